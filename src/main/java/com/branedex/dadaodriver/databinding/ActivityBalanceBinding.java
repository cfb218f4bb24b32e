package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.common.ui.widget.text.SuperTextView;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.menu.wallet.balance.BalanceActivityViewMode;

/**
 * Binding of activity_balance: balance, recharge and withdraw, deposit and U-car rows.
 */
public class ActivityBalanceBinding extends BaseBinding {
    public final TextView tvBalance;
    public final Button btnRecharge;
    public final Button btnWithdraw;
    public final SuperTextView tvBail;
    public final SuperTextView tvMyUcar;
    private BalanceActivityViewMode mViewmode;

    public ActivityBalanceBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvBalance = root.findViewById(R.id.tv_balance);
        btnRecharge = root.findViewById(R.id.btn_recharge);
        btnWithdraw = root.findViewById(R.id.btn_withdraw);
        tvBail = root.findViewById(R.id.tv_bail);
        tvMyUcar = root.findViewById(R.id.tv_my_ucar);
    }

    public void setViewmode(BalanceActivityViewMode viewmode) {
        mViewmode = viewmode;
        btnRecharge.setOnClickListener(v -> viewmode.rechargeClick());
        btnWithdraw.setOnClickListener(v -> viewmode.withdrawClick());
        tvBail.setOnClickListener(v -> viewmode.bailClick());
        tvMyUcar.setOnClickListener(v -> viewmode.myucarClick());
    }
}
