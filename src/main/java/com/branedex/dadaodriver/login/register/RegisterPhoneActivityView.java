package com.branedex.dadaodriver.login.register;

import com.branedex.common.ui.baseview.BaseActivityView;

/**
 * What the phone-entry view model needs from its screen: the verify type.
 */
public interface RegisterPhoneActivityView extends BaseActivityView {
    int getVerifyType();
}
