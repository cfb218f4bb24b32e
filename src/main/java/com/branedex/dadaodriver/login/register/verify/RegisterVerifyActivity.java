package com.branedex.dadaodriver.login.register.verify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.kelin.mvvmlight.messenger.Messenger;
import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityRegisterVerifyBinding;

/**
 * <per>
 * 验证码页面
 * </per>
 * The SMS code typed here is checked by the view model, which then goes on by the verify type.
 */
public class RegisterVerifyActivity extends BaseActivity<ActivityRegisterVerifyBinding, RegisterVerifyActivityViewModel>
        implements RegisterVerifyActivityView {
    private static final String KEY_TYPE = "verify_type";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_CODE = "code";

    public static void start(Activity activity, int verifyType, String phone, String code) {
        Intent intent = new Intent(activity, RegisterVerifyActivity.class);
        intent.putExtra(KEY_TYPE, verifyType);
        intent.putExtra(KEY_PHONE, phone);
        intent.putExtra(KEY_CODE, code);
        activity.startActivity(intent);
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
        setVerifyCode(getIntent().getStringExtra(KEY_CODE));
    }

    @Override
    public String getRegisterPhone() {
        return getIntent().getStringExtra(KEY_PHONE);
    }

    @Override
    public int getVerifyType() {
        return getIntent().getIntExtra(KEY_TYPE, 1);
    }

    /**
     * Fills the boxes with a code the server handed back; empty (the code goes by SMS) clears them.
     */
    @Override
    public void setVerifyCode(String code) {
        mContentBinding.verifyCode.setInputContent(code);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view model registered "5", "12" and "13" under this activity.
        Messenger.getDefault().unregister(this);
    }
}
