package com.branedex.dadaodriver.login.register;

import com.branedex.dadaodriver.login.register.verify.RegisterVerifyActivityView;

/** As the code screen's view, so that its view model can log in from here. */
public interface RegisterPswActivityView extends RegisterVerifyActivityView {
    /**
     * The SMS code carried over from the code screen, sent with the new password.
     */
    String getVerifyCode();
}
