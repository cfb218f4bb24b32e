/*
 * Checks the new-password form and sends one of several requests, chosen by the verify type read
 * from the view. init shows the old-password field only for type 3 and switches both entry fields
 * to numeric password input for pay-password types. sureClick validates in a fixed order and calls
 * the matching request. On success, done shows a tip, sends a token through Messenger and closes
 * the screen, opening login first where the login password changed.
 */
package com.branedex.dadaodriver.login.register;

import android.text.InputType;
import android.view.View;

import com.kelin.mvvmlight.messenger.Messenger;
import com.branedex.common.http.Result;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityRegisterPswBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.login.LoginMainActivity;
import com.branedex.dadaodriver.login.login.LoginActivityViewModel;
import com.branedex.dadaodriver.login.register.verify.RegisterVerifyActivityViewModel;

/** 设置密码：注册，重置/修改登录密码，设置/修改支付密码 */
public class RegisterPswActivityViewModel extends BaseViewModel<ActivityRegisterPswBinding, RegisterPswActivityView> {
    /**
     * The six-character minimum applies to every type, pay passwords included.
     */
    private static final int MIN_LENGTH = 6;

    public RegisterPswActivityViewModel(ActivityRegisterPswBinding mBinding, RegisterPswActivityView mView) {
        super(mBinding, mView);
    }

    @Override
    protected void init() {
        getmBinding().setViewmode(this);
        getmBinding().etOldPsw.setVisibility(getmView().getVerifyType() == 3 ? View.VISIBLE : View.GONE);
        // The pay password (5, 6, 7) is six digits.
        if (getmView().getVerifyType() >= 5) {
            int digits = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
            getmBinding().etPsw.setInputType(digits);
            getmBinding().etPswAgain.setInputType(digits);
        }
    }

    public void sureClick() {
        int type = getmView().getVerifyType();
        String phone = getmView().getRegisterPhone();
        String code = getmView().getVerifyCode();
        String oldPsw = getmBinding().etOldPsw.getText().toString();
        String psw = getmBinding().etPsw.getText().toString();
        // Only the modify type needs the old password; the other types send the SMS code instead.
        if (type == 3 && oldPsw.isEmpty()) {
            getmView().showTip(ResUtils.getString(R.string.modify_input_old_password));
            return;
        }
        // Length is checked before the match, so "abc12" (five characters) reports too short even
        // when both boxes agree.
        if (psw.length() < MIN_LENGTH) {
            getmView().showTip(ResUtils.getString(R.string.tip_password_short));
            return;
        }
        if (!psw.equals(getmBinding().etPswAgain.getText().toString())) {
            getmView().showTip(ResUtils.getString(R.string.tip_password_differ));
            return;
        }
        switch (type) {
            case 1:
                // Registration stops here with a tip when the phone-state permission check returns
                // false, and no request is sent.
                if (!LoginActivityViewModel.askPhoneState(getmView().getmActivity())) {
                    getmView().showTip(ResUtils.getString(R.string.tip_need_phone_state));
                    return;
                }
                RetrofitRequest.getInstance().register(this, phone, code, psw, new RetrofitRequest.ResultListener<Result>() {
                    @Override
                    public void onSuccess(Result<Result> result) {
                        // After the token is sent, the driver is logged in with the new phone and
                        // password. This goes through a verify view model built with no binding
                        // and this screen as its view, which the types allow because this view
                        // extends the verify screen's view.
                        Messenger.getDefault().sendNoMsg("13");
                        new RegisterVerifyActivityViewModel(null, getmView()).login(phone, psw);
                    }
                });
                break;
            case 2:
                RetrofitRequest.getInstance().resetPassword(this, phone, code, psw, new RetrofitRequest.ResultListener<Result>() {
                    @Override
                    public void onSuccess(Result<Result> result) {
                        done("5", true);
                    }
                });
                break;
            case 3:
                // Sends only the old and new password; the phone and SMS code are not used on this
                // path.
                RetrofitRequest.getInstance().modifyPassword(this, oldPsw, psw, new RetrofitRequest.ResultListener<Result>() {
                    @Override
                    public void onSuccess(Result<Result> result) {
                        done("6", true);
                    }
                });
                break;
            default:
                // 5, 6, 7: the pay password
                RetrofitRequest.getInstance().setPayPassword(this, code, psw, new RetrofitRequest.ResultListener<Result>() {
                    @Override
                    public void onSuccess(Result<Result> result) {
                        done("12", false);
                    }
                });
                break;
        }
    }

    /**
     * The token reaches Messenger receivers before the screen finishes. With loginAgain the login
     * screen is opened first; types 2 and 3 ask for that, the pay-password branch does not.
     */
    private void done(String token, boolean loginAgain) {
        getmView().showTip(ResUtils.getString(R.string.tip_psw_success));
        Messenger.getDefault().sendNoMsg(token);
        if (loginAgain) {
            LoginMainActivity.start(getmView().getmActivity(), false);
        }
        getmView().getmActivity().finish();
    }
}
