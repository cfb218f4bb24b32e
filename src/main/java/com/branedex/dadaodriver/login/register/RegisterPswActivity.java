/*
 * Screen where a new password is typed after the SMS code step. Its start intent carries the
 * verify type, the phone and the code. onActivityStart picks the title from the type, keeps the
 * code in a field and then initialises the view model. When the driver confirms, the view model
 * reads the type, phone and code back through the view interface.
 */
package com.branedex.dadaodriver.login.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityRegisterPswBinding;

/** New password after the SMS code: 1 register, 2 reset the login password, 5 and 7 pay password. */
public class RegisterPswActivity extends BaseActivity<ActivityRegisterPswBinding, RegisterPswActivityViewModel>
        implements RegisterPswActivityView {
    private static final String KEY_TYPE = "verify_type";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_CODE = "code";

    /**
     * The SMS code from the start intent. It is kept in memory rather than in a widget, and
     * getVerifyCode returns it for the request.
     */
    private String mCode;

    public static void start(Activity activity, int type, String phone, String smsCode) {
        activity.startActivity(intent(activity, RegisterPswActivity.class, type, phone, smsCode));
    }

    /**
     * Builds an intent for whichever screen class is passed, with the same three extras this
     * screen reads back. The keys used here and in the getters must stay the same.
     */
    protected static Intent intent(Activity activity, Class<?> screen, int type, String phone, String smsCode) {
        return new Intent(activity, screen).putExtra(KEY_TYPE, type).putExtra(KEY_PHONE, phone).putExtra(KEY_CODE, smsCode);
    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_register_psw;
    }

    @Override
    protected RegisterPswActivityViewModel setViewModel() {
        return new RegisterPswActivityViewModel(mContentBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        // The array is indexed by verify type minus one, so type 2 gives index 1, the reset-login
        // title. The type must be between 1 and 7, or the lookup goes out of range.
        int[] titles = {R.string.tip_set_login_psw, R.string.tip_reset_login_psw, R.string.tip_modify_login_psw, 0,
                R.string.tip_set_pay_psw, R.string.tip_modify_pay_psw, R.string.tip_set_pay_psw};
        mActionBarBean.setLeft(ResUtils.getDrawable(R.mipmap.ic_back_black));
        mActionBarBean.setTitle(ResUtils.getString(titles[getVerifyType() - 1]));
        // The code is stored before init, so getVerifyCode already returns it when the first
        // confirm runs.
        setVerifyCode(getIntent().getStringExtra(KEY_CODE));
        getmViewModel().init();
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
        mCode = code;
    }

    @Override
    public String getVerifyCode() {
        return mCode;
    }
}
