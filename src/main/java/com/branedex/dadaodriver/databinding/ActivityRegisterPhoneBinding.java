/*
 * Finds the phone field and next button of the registration phone step and forwards next clicks to
 * the view model.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.login.register.RegisterPhoneActivityViewModel;

public class ActivityRegisterPhoneBinding extends BaseBinding {
    public final EditText etPhone;
    public final Button btnNext;

    public ActivityRegisterPhoneBinding(DataBindingComponent component, View root) {
        super(component, root);
        etPhone = root.findViewById(R.id.et_phone);
        btnNext = root.findViewById(R.id.btn_next);
    }

    public void setViewmode(RegisterPhoneActivityViewModel viewmode) {
        // nextClick takes no arguments, so this binding passes nothing from etPhone along.
        btnNext.setOnClickListener(v -> viewmode.nextClick());
    }
}
