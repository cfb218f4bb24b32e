package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.menu.wallet.balance.bail.BailActivityViewMode;

/**
 * Binding of activity_bail: paid deposit, amount grid, protocol and the pay button.
 */
public class ActivityBailBinding extends BaseBinding {
    public final TextView tvBail;
    public final RecyclerView rvAmount;
    public final TextView tvProtocol;
    public final Button btnRecharge;
    private BailActivityViewMode mViewmode;

    public ActivityBailBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvBail = root.findViewById(R.id.tv_bail);
        rvAmount = root.findViewById(R.id.rv_amount);
        tvProtocol = root.findViewById(R.id.tv_protocol);
        btnRecharge = root.findViewById(R.id.btn_recharge);
    }

    public void setViewmode(BailActivityViewMode viewmode) {
        mViewmode = viewmode;
        tvProtocol.setOnClickListener(v -> viewmode.protocolClick());
        btnRecharge.setOnClickListener(v -> viewmode.rechargeClick());
    }
}
