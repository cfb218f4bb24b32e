/*
 * Holds the order screen's views and, in setViewModel, connects the info text, the fee text, and
 * the status button's label, visibility and click to the view model.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.order.OrderActivityViewModel;

/**
 * Binding of activity_order: the map, the order text, the fee and the next-status button.
 */
public class ActivityOrderBinding extends BaseBinding {
    /**
     * The map gets no calls here; its lifecycle belongs to the owner of this binding.
     */
    public final MapView mapView;
    public final TextView tvOrderInfo;
    public final TextView tvFee;
    public final Button btnStatus;
    private OrderActivityViewModel mViewModel;

    public ActivityOrderBinding(DataBindingComponent component, View root) {
        super(component, root);
        mapView = root.findViewById(R.id.map_view);
        tvOrderInfo = root.findViewById(R.id.tv_order_info);
        tvFee = root.findViewById(R.id.tv_fee);
        btnStatus = root.findViewById(R.id.btn_status);
    }

    public void setViewModel(OrderActivityViewModel viewModel) {
        mViewModel = viewModel;
        bindText(tvOrderInfo, viewModel.mOrderInfo);
        bindText(tvFee, viewModel.mFee);
        // The same button is bound twice: its label comes from mAction and its visibility from
        // mShowAction, so the two change independently.
        bindText(btnStatus, viewModel.mAction);
        bindVisible(btnStatus, viewModel.mShowAction);
        btnStatus.setOnClickListener(v -> viewModel.statusClick());
    }
}
