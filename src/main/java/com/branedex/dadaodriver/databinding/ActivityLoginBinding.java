/*
 * Finds the phone label, password field, login button and forget-password link of the login
 * layout, and wires the two clickable views to the view model.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.login.login.LoginActivityViewModel;

public class ActivityLoginBinding extends BaseBinding {
    public final TextView tvPhone;
    public final EditText etPassword;
    public final Button btnLogin;
    public final TextView tvForget;

    public ActivityLoginBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvPhone = root.findViewById(R.id.tv_phone);
        etPassword = root.findViewById(R.id.et_password);
        btnLogin = root.findViewById(R.id.btn_login);
        tvForget = root.findViewById(R.id.tv_forget);
    }

    /**
     * Only lambdas that capture viewmode are installed, so the model is first touched on a click;
     * calling this again replaces both listeners with ones for the newer model.
     */
    public void setViewmode(LoginActivityViewModel viewmode) {
        btnLogin.setOnClickListener(v -> viewmode.loginClick());
        tvForget.setOnClickListener(v -> viewmode.forgetClick());
    }
}
