/*
 * Finds the map, the location text and three action buttons of the main screen; setViewmode routes
 * each button to its own view-model handler and ties the location text to mAddress.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.main.MainActivityViewModel;

public class ActivityMainBinding extends BaseBinding {
    /**
     * Receives no calls here; driving the map's lifecycle stays with whoever owns this binding.
     */
    public final MapView mapView;
    public final TextView tvLocation;
    public final Button btnCreateOrder;
    public final Button btnWork;
    public final Button btnLineDispatch;

    public ActivityMainBinding(DataBindingComponent component, View root) {
        super(component, root);
        mapView = root.findViewById(R.id.map_view);
        tvLocation = root.findViewById(R.id.tv_location);
        btnCreateOrder = root.findViewById(R.id.btn_create_order);
        btnWork = root.findViewById(R.id.btn_work);
        btnLineDispatch = root.findViewById(R.id.btn_line_dispatch);
    }

    public void setViewmode(MainActivityViewModel viewmode) {
        btnCreateOrder.setOnClickListener(v -> viewmode.createOrderClick());
        btnWork.setOnClickListener(v -> viewmode.workClick());
        btnLineDispatch.setOnClickListener(v -> viewmode.lineDispatchClick());
        // Unlike the click lambdas, this reads viewmode.mAddress immediately, so viewmode must be
        // non-null.
        bindText(tvLocation, viewmode.mAddress);
    }
}
