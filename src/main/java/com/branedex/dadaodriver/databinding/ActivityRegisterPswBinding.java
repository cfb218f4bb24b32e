/*
 * Finds the old, new and repeated password fields and the confirm button of the password step,
 * forwarding confirm clicks to the view model.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.login.register.RegisterPswActivityViewModel;

public class ActivityRegisterPswBinding extends BaseBinding {
    public final EditText etOldPsw;
    public final EditText etPsw;
    public final EditText etPswAgain;
    public final Button btnSure;

    public ActivityRegisterPswBinding(DataBindingComponent component, View root) {
        super(component, root);
        etOldPsw = root.findViewById(R.id.et_old_psw);
        etPsw = root.findViewById(R.id.et_psw);
        etPswAgain = root.findViewById(R.id.et_psw_again);
        btnSure = root.findViewById(R.id.btn_sure);
    }

    public void setViewmode(RegisterPswActivityViewModel viewmode) {
        // The three fields' text is not read here; sureClick is called with no arguments, and a
        // later setViewmode replaces this listener.
        btnSure.setOnClickListener(v -> viewmode.sureClick());
    }
}
