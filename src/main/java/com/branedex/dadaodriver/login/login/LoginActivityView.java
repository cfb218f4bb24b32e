package com.branedex.dadaodriver.login.login;

import com.branedex.common.ui.baseview.BaseActivityView;

/**
 * View of the password login: the phone that logs in.
 */
public interface LoginActivityView extends BaseActivityView {
    String getPhone();
}
