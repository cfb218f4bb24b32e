/*
 * Exposes the balance label and bail row of the balance screen. Setting the view model sends taps
 * on recharge, withdraw, the bail row and the my-ucar entry to their handlers.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.common.ui.widget.text.SuperTextView;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.menu.wallet.balance.BalanceActivityViewMode;

public class ActivityBalanceBinding extends BaseBinding {
    public final TextView tvBalance;
    public final SuperTextView tvBail;

    public ActivityBalanceBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvBalance = root.findViewById(R.id.tv_balance);
        tvBail = root.findViewById(R.id.tv_bail);
    }

    public void setViewmode(BalanceActivityViewMode viewmode) {
        // Three of the four tap targets have no field and are looked up from the root here. An id
        // missing from the layout makes the matching line throw NullPointerException.
        getRoot().findViewById(R.id.btn_recharge).setOnClickListener(v -> viewmode.rechargeClick());
        getRoot().findViewById(R.id.btn_withdraw).setOnClickListener(v -> viewmode.withdrawClick());
        tvBail.setOnClickListener(v -> viewmode.bailClick());
        getRoot().findViewById(R.id.tv_my_ucar).setOnClickListener(v -> viewmode.myucarClick());
    }
}
