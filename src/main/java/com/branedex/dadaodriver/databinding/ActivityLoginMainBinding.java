/*
 * Finds the phone entry, agreement checkbox, agreement text, next button and register link of the
 * first login screen; setViewmode then wires two clicks and fills the agreement text.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.login.LoginMainActivityViewModel;

public class ActivityLoginMainBinding extends BaseBinding {
    public final EditText loginPhone;
    public final CheckBox checkbox;
    public final TextView protocol;
    public final Button btnNext;
    public final TextView tvRegister;

    public ActivityLoginMainBinding(DataBindingComponent component, View root) {
        super(component, root);
        loginPhone = root.findViewById(R.id.login_phone);
        checkbox = root.findViewById(R.id.checkbox);
        protocol = root.findViewById(R.id.protocol);
        btnNext = root.findViewById(R.id.btn_next);
        tvRegister = root.findViewById(R.id.tv_register);
    }

    public void setViewmode(LoginMainActivityViewModel viewmode) {
        btnNext.setOnClickListener(v -> viewmode.nextClick());
        tvRegister.setOnClickListener(v -> viewmode.registerClick());
        // The raw login_protocol string is passed through the view model's setText and the
        // returned value is shown; this runs once per setViewmode, so the text is not refreshed
        // afterwards.
        protocol.setText(viewmode.setText(getRoot().getContext().getString(R.string.login_protocol)));
    }
}
