package com.branedex.dadaodriver.login.register.verify;

import com.branedex.common.ui.baseview.BaseActivityView;

/**
 * View of the SMS code screen: the phone the code went to and what the code is for.
 */
public interface RegisterVerifyActivityView extends BaseActivityView {
    String getRegisterPhone();

    /**
     * 1 register, 2 reset the login password, 4 change the phone, 5 set the pay password,
     * 6 change the pay password, 7 reset the pay password.
     */
    int getVerifyType();

    /** A code sent again for the same phone. */
    void setVerifyCode(String code);
}
