package com.branedex.common.ui.baseview;

import android.app.Activity;

/**
 * What a view model may ask of its screen.
 */
public interface BaseActivityView {

    Activity getmActivity();

    /** Short message at the bottom of the screen. */
    void showTip(String tip);

    /** Shows or hides the shared action bar. */
    void showToolbar(boolean show);

    /** Shows or hides the waiting dialog with the default text. */
    void showProgress(boolean show, int type);

    void showProgress(boolean show, String msg, int type);

    /** 1 shows the content, 3 the "no data" text. */
    void showContent(int state);

    /** The server refused the login token. */
    void noAuth();
}
