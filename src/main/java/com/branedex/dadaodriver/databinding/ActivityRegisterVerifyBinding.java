/*
 * Finds the phone label, code entry and countdown text of the verification step, and leaves all
 * three views to the code that owns this binding.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.common.ui.widget.CountDownTextView;
import com.branedex.common.ui.widget.vefify.VerificationCodeView;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.login.register.verify.RegisterVerifyActivityViewModel;

public class ActivityRegisterVerifyBinding extends BaseBinding {
    public final TextView verifyPhone;
    /**
     * Held with their widget types, so their own methods can be reached without casts.
     */
    public final VerificationCodeView verifyCode;
    public final CountDownTextView countDown;

    public ActivityRegisterVerifyBinding(DataBindingComponent component, View root) {
        super(component, root);
        verifyPhone = root.findViewById(R.id.verify_phone);
        verifyCode = root.findViewById(R.id.verify_code);
        countDown = root.findViewById(R.id.count_down);
    }

    /** The layout binds nothing of the view model. */
    public void setViewmode(RegisterVerifyActivityViewModel viewmode) {
    }
}
