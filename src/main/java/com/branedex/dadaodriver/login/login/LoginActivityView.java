package com.branedex.dadaodriver.login.login;

import com.branedex.common.ui.baseview.BaseActivityView;

/**
 * What the login view model needs from its screen: the phone being logged in.
 */
public interface LoginActivityView extends BaseActivityView {
    String getPhone();
}
