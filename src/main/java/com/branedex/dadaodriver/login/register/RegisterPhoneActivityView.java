package com.branedex.dadaodriver.login.register;

import com.branedex.common.ui.baseview.BaseActivityView;

/**
 * View of the phone entry: the verify type its SMS code is for.
 */
public interface RegisterPhoneActivityView extends BaseActivityView {
    int getVerifyType();
}
