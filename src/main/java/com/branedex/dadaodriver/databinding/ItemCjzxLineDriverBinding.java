/*
 * Shows one order of a line dispatch: setOrderbean fills the member and address texts and keeps
 * the bean, and setViewmode makes the navigation text pass that kept bean to the view model.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.main.bean.CJZXOrderBean;
import com.branedex.dadaodriver.main.cjzx.tostart.ToStartViewModel;

/**
 * Binding of item_cjzx_line_driver: one order of a line dispatch with its pay state and actions.
 */
public class ItemCjzxLineDriverBinding extends BaseBinding {
    public final TextView tvMember;
    public final TextView tvAddress;
    public final TextView tvAddAmount;
    public final TextView payStatus;
    public final TextView payOrder;
    public final TextView navi;
    public final TextView cancelOrder;
    private CJZXOrderBean mOrderbean;
    private ToStartViewModel mViewmodel;

    public ItemCjzxLineDriverBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvMember = root.findViewById(R.id.tv_member);
        tvAddress = root.findViewById(R.id.tv_address);
        tvAddAmount = root.findViewById(R.id.tv_add_amount);
        payStatus = root.findViewById(R.id.pay_status);
        payOrder = root.findViewById(R.id.pay_order);
        navi = root.findViewById(R.id.navi);
        cancelOrder = root.findViewById(R.id.cancel_order);
    }

    public void setOrderbean(CJZXOrderBean orderbean) {
        mOrderbean = orderbean;
        // Name and phone are joined by two spaces, so name "A" and phone "123" give "A  123"; the
        // address joins pickup and destination with an arrow, giving "X → Y".
        tvMember.setText(orderbean.getMemberName() + "  " + orderbean.getMemberPhone());
        tvAddress.setText(orderbean.getReservationAddress() + " → " + orderbean.getDestinationAddress());
    }

    public void setViewmodel(ToStartViewModel viewmodel) {
        mViewmodel = viewmodel;
        // The lambda reads mOrderbean when tapped, so the two setters may run in either order and
        // a recycled row navigates with its current bean; a tap before any setOrderbean passes
        // null.
        navi.setOnClickListener(v -> viewmodel.naviClick(mOrderbean));
    }
}
