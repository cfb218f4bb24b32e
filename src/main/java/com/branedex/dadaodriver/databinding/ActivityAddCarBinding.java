/*
 * Exposes the plate list, plate-number field, brand label and car image of the add-car screen.
 * Taps on the brand label, the image and the save button are sent to the view model.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.menu.setting.carmanager.addcar.AddCarActivityViewMode;

public class ActivityAddCarBinding extends BaseBinding {
    public final RecyclerView rvPlate;
    public final EditText edtPlateNumber;
    public final TextView tvBrand;
    public final ImageView imgCar;

    public ActivityAddCarBinding(DataBindingComponent component, View root) {
        super(component, root);
        rvPlate = root.findViewById(R.id.rv_plate);
        edtPlateNumber = root.findViewById(R.id.edt_plate_number);
        tvBrand = root.findViewById(R.id.tv_brand);
        imgCar = root.findViewById(R.id.img_car);
    }

    public void setViewmode(AddCarActivityViewMode viewmode) {
        // Only tvBrand and imgCar get listeners among the fields. rvPlate and edtPlateNumber get
        // none here.
        tvBrand.setOnClickListener(v -> viewmode.brandClick());
        imgCar.setOnClickListener(v -> viewmode.photoClick());
        // The save button has no field, so it is found from the root each time setViewmode runs.
        // If the id is missing from the layout, this line throws.
        getRoot().findViewById(R.id.btn_save).setOnClickListener(v -> viewmode.saveClick());
    }
}
