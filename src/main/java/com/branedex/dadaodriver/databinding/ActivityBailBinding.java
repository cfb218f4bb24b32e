/*
 * Exposes the bail label, amount list and protocol link of the bail screen. Protocol taps and taps
 * on the recharge button are sent to the view model.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.menu.wallet.balance.bail.BailActivityViewMode;

public class ActivityBailBinding extends BaseBinding {
    public final TextView tvBail;
    public final RecyclerView rvAmount;
    public final TextView tvProtocol;

    public ActivityBailBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvBail = root.findViewById(R.id.tv_bail);
        rvAmount = root.findViewById(R.id.rv_amount);
        tvProtocol = root.findViewById(R.id.tv_protocol);
    }

    public void setViewmode(BailActivityViewMode viewmode) {
        tvProtocol.setOnClickListener(v -> viewmode.protocolClick());
        // The recharge button has no field and is found from the root when the view model is set.
        // If the id is missing from the layout, this line throws.
        getRoot().findViewById(R.id.btn_recharge).setOnClickListener(v -> viewmode.rechargeClick());
    }
}
