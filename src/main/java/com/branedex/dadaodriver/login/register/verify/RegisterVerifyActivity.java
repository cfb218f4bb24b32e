/*
 * Screen for the SMS code step, started with a verify type, a phone and a code to prefill. After
 * setting the back icon and title it initialises the view model, then writes the passed code into
 * the code input. The type and phone are not copied anywhere; they are read from the intent each
 * time the view model asks.
 */
package com.branedex.dadaodriver.login.register.verify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.kelin.mvvmlight.messenger.Messenger;
import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityRegisterVerifyBinding;

/** 验证码页面 */
public class RegisterVerifyActivity extends BaseActivity<ActivityRegisterVerifyBinding, RegisterVerifyActivityViewModel>
        implements RegisterVerifyActivityView {
    private static final String KEY_TYPE = "verify_type";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_CODE = "code";

    public static void start(Activity activity, int verifyType, String phone, String code) {
        activity.startActivity(new Intent(activity, RegisterVerifyActivity.class)
                .putExtra(KEY_TYPE, verifyType).putExtra(KEY_PHONE, phone).putExtra(KEY_CODE, code));
    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_register_verify;
    }

    @Override
    protected RegisterVerifyActivityViewModel setViewModel() {
        return new RegisterVerifyActivityViewModel(mContentBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        mActionBarBean.setLeft(ResUtils.getDrawable(R.mipmap.ic_back_black));
        mActionBarBean.setTitle(ResUtils.getString(R.string.tip_verify));
        getmViewModel().init();
        // Runs after the view model's init, so the code is written into a binding whose view model
        // is already set up. A missing extra is passed on as null.
        setVerifyCode(getIntent().getStringExtra(KEY_CODE));
    }

    @Override
    public String getRegisterPhone() {
        return getIntent().getStringExtra(KEY_PHONE);
    }

    @Override
    public int getVerifyType() {
        // Falls back to 1, register, when the extra is missing.
        return getIntent().getIntExtra(KEY_TYPE, 1);
    }

    @Override
    public void setVerifyCode(String code) {
        // Writes into the code widget, unlike the password screen, which keeps the code in a
        // field.
        mContentBinding.verifyCode.setInputContent(code);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes Messenger registrations held for this activity, so broadcasts sent after it is
        // gone do not reach it.
        Messenger.getDefault().unregister(this);
    }
}
