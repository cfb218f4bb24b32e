/*
 * Hosts the phone-entry login screen. It gives BaseActivity its layout and view model, then sets
 * up the title bar in onActivityStart before calling the view model's init. The start helpers open
 * the screen, and onDestroy removes the Messenger handlers that init registered.
 */
package com.branedex.dadaodriver.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.kelin.mvvmlight.messenger.Messenger;
import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityLoginMainBinding;

public class LoginMainActivity extends BaseActivity<ActivityLoginMainBinding, LoginMainActivityViewModel> implements LoginMainActivityView {
    @Override
    protected int setContentResId() {
        return R.layout.activity_login_main;
    }

    @Override
    protected LoginMainActivityViewModel setViewModel() {
        return new LoginMainActivityViewModel(mContentBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        mActionBarBean.setLeft(ResUtils.getDrawable(R.mipmap.ic_back_black));
        mActionBarBean.setTitle("");
        mActionBarBean.setBgColor(ResUtils.getColor(this, R.color.color_title));

        // init registers Messenger tokens against this activity; they stay active until onDestroy.
        getmViewModel().init();
    }

    public static void start(Context context, boolean isStartCompleteTask) {
        Intent intent = new Intent(context, LoginMainActivity.class);
        // NEW_TASK lets callers without an activity context, such as an application context, start
        // the screen.
        if (isStartCompleteTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startLogin(Activity context) {
        Intent intent = new Intent(context, LoginMainActivity.class);
        context.startActivity(intent);
        // Finishes the calling activity so Back does not return to it.
        context.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the handlers that the view model registered with this activity as recipient, so
        // later messages do not try to finish a destroyed screen.
        Messenger.getDefault().unregister(this);
    }
}
