/*
 * Lists what view models and subscribers may ask of a screen: its activity, tips, the toolbar, the
 * progress dialog, the content state and the not-logged-in exit. BaseActivity implements each of
 * these.
 */
package com.branedex.common.ui.baseview;

import android.app.Activity;

public interface BaseActivityView {

    Activity getmActivity();

    void showTip(String tip);

    void showToolbar(boolean show);

    void showProgress(boolean show, int type);

    void showProgress(boolean show, String msg, int type);

    /** 1 shows the content, 3 the "no data" text. */
    void showContent(int state);

    void noAuth();
}
