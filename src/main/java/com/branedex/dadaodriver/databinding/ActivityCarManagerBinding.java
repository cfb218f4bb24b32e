/*
 * Wires the car manager screen's only tap target, the add-car button, to the view model. The
 * button is looked up from the root when the view model is set, and no view is kept in a field.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.menu.setting.carmanager.CarManagerActivityViewMode;

public class ActivityCarManagerBinding extends BaseBinding {

    public ActivityCarManagerBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    public void setViewmode(CarManagerActivityViewMode viewmode) {
        getRoot().findViewById(R.id.btn_add_car).setOnClickListener(v -> viewmode.addcarClick());
    }
}
