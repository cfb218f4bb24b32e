package com.branedex.dadaodriver.login.register;

import com.branedex.dadaodriver.login.register.verify.RegisterVerifyActivityView;

/**
 * View of the password screen: the verify type and phone (as the code screen's, so the code
 * screen's view model can log in from here) and the checked SMS code.
 */
public interface RegisterPswActivityView extends RegisterVerifyActivityView {
    String getVerifyCode();
}
