/*
 * Phone-entry screen for the SMS-code flow. The verify type travels as an Intent extra;
 * ModifyPhoneActivity reuses this screen by starting it with type 4. onActivityStart picks the
 * title from the type, then hands input and requests to RegisterPhoneActivityViewModel. onDestroy
 * unregisters the activity from the Messenger, which removes the "13" and "7" registrations its
 * view model makes with this activity as recipient.
 */
package com.branedex.dadaodriver.login.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.kelin.mvvmlight.messenger.Messenger;
import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityRegisterPhoneBinding;

/** Phone entry that gets an SMS code: 1 registers the phone, 4 changes it. */
public class RegisterPhoneActivity extends BaseActivity<ActivityRegisterPhoneBinding, RegisterPhoneActivityViewModel>
        implements RegisterPhoneActivityView {
    /**
     * Protected so subclasses such as ModifyPhoneActivity can put the type under the same key.
     */
    protected static final String KEY_TYPE = "verify_type";

    public static void start(Activity activity, int type) {
        activity.startActivity(new Intent(activity, RegisterPhoneActivity.class).putExtra(KEY_TYPE, type));
    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_register_phone;
    }

    @Override
    protected RegisterPhoneActivityViewModel setViewModel() {
        return new RegisterPhoneActivityViewModel(mContentBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        mActionBarBean.setLeft(ResUtils.getDrawable(R.mipmap.ic_back_black));
        // Type 4 gets the modify-phone title; every other type gets the registration title.
        mActionBarBean.setTitle(ResUtils.getString(getVerifyType() == 4 ? R.string.tip_modify_phone : R.string.tip_register));
        getmViewModel().init();
    }

    @Override
    public int getVerifyType() {
        // A missing extra means registration (type 1).
        return getIntent().getIntExtra(KEY_TYPE, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Messenger.getDefault().unregister(this);
    }
}
