/*
 * Callbacks the home screen offers its view model for refreshing the drawer header, scores,
 * message icon and layout.
 */
package com.branedex.dadaodriver.main;

import com.branedex.common.ui.baseview.BaseActivityView;

interface MainActivityView extends BaseActivityView {
    void updateNavigationHead();
    void updateDriverOrderInfos();
    void updateMessageStatus(boolean isAllRead);
    boolean IsRegister();
    int getActionBarHeight();
}
