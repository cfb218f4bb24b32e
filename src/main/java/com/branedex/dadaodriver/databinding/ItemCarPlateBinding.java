/*
 * Finds the row container and the plate text of one car-plate list item; no data is bound here.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;

public class ItemCarPlateBinding extends BaseBinding {
    public final LinearLayout llItemPlate;
    /**
     * Typed as TextView, which an EditText in the layout would also satisfy.
     */
    public final TextView edtCarPlate;

    public ItemCarPlateBinding(DataBindingComponent component, View root) {
        super(component, root);
        llItemPlate = root.findViewById(R.id.ll_item_plate);
        edtCarPlate = root.findViewById(R.id.edt_car_plate);
    }
}
