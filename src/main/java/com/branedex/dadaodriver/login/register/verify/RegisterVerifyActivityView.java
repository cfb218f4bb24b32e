package com.branedex.dadaodriver.login.register.verify;

import com.branedex.common.ui.baseview.BaseActivityView;

public interface RegisterVerifyActivityView extends BaseActivityView {
    /**
     * The phone the SMS code was sent to, read from the screen's start extras.
     */
    String getRegisterPhone();

    /** 1 register, 2 reset login password, 4 change phone, 5-7 set/change/reset pay password. */
    int getVerifyType();

    /**
     * Implementations differ: one fills the input, the other keeps a field.
     */
    void setVerifyCode(String code);
}
