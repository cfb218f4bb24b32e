/*
 * Password-login screen. start passes the phone number as an extra, and getPhone hands it back to
 * LoginActivityViewModel, which does the input handling and the requests. onActivityStart sets the
 * back icon and title, then calls the view model's init. onDestroy unregisters this activity from
 * the Messenger, which undoes the "5" registration that init makes with this activity as
 * recipient.
 */
package com.branedex.dadaodriver.login.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.kelin.mvvmlight.messenger.Messenger;
import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityLoginBinding;

/** Password login for a phone that has an account. */
public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginActivityViewModel> implements LoginActivityView {
    private static final String KEY_PHONE = "phone";

    public static void start(Activity activity, String phone) {
        activity.startActivity(new Intent(activity, LoginActivity.class).putExtra(KEY_PHONE, phone));
    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginActivityViewModel setViewModel() {
        return new LoginActivityViewModel(mContentBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        mActionBarBean.setLeft(ResUtils.getDrawable(R.mipmap.ic_back_black));
        mActionBarBean.setTitle(ResUtils.getString(R.string.login_login));
        getmViewModel().init();
    }

    @Override
    public String getPhone() {
        // Returns null if the activity was started without the phone extra.
        return getIntent().getStringExtra(KEY_PHONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Messenger.getDefault().unregister(this);
    }
}
