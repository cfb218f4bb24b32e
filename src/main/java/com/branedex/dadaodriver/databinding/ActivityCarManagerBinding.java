package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.menu.setting.carmanager.CarListView;
import com.branedex.dadaodriver.menu.setting.carmanager.CarManagerActivityViewMode;

/**
 * Binding of activity_car_manager: the driver's cars and the add button.
 */
public class ActivityCarManagerBinding extends BaseBinding {
    public final CarListView rvCar;
    public final Button btnAddCar;
    private CarManagerActivityViewMode mViewmode;

    public ActivityCarManagerBinding(DataBindingComponent component, View root) {
        super(component, root);
        rvCar = root.findViewById(R.id.rv_car);
        btnAddCar = root.findViewById(R.id.btn_add_car);
    }

    public void setViewmode(CarManagerActivityViewMode viewmode) {
        mViewmode = viewmode;
        btnAddCar.setOnClickListener(v -> viewmode.addcarClick());
    }
}
