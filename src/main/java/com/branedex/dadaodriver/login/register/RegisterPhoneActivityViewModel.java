/*
 * Handles phone entry and the captcha-then-SMS sequence. nextClick rejects a number that is not a
 * mobile number. For type 4 it also rejects the stored user name, then calls sendSmsCode.
 * sendSmsCode is static and takes any view model whose view is a BaseActivityView, so the login
 * screen reuses it for type 2. It fetches a captcha image for the phone and shows it in a dialog.
 * A non-empty code requests the SMS code, and that request's success closes the dialog and opens
 * RegisterVerifyActivity with the same type and phone. Refresh replaces the image in the open
 * dialog. The screen finishes on Messenger token "13" or "7".
 */
package com.branedex.dadaodriver.login.register;

import android.text.TextUtils;
import android.view.View;

import com.kelin.mvvmlight.messenger.Messenger;
import com.branedex.common.Preference.PreferenceImpl;
import com.branedex.common.http.Result;
import com.branedex.common.ui.baseview.BaseActivityView;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.common.ui.widget.dialog.CustomDialog;
import com.branedex.common.utils.ResUtils;
import com.branedex.common.utils.StringUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityRegisterPhoneBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.login.register.verify.RegisterVerifyActivity;

/** 输入手机号：图形验证码，发送短信验证码 */
public class RegisterPhoneActivityViewModel extends BaseViewModel<ActivityRegisterPhoneBinding, RegisterPhoneActivityView> {

    public RegisterPhoneActivityViewModel(ActivityRegisterPhoneBinding mBinding, RegisterPhoneActivityView mView) {
        super(mBinding, mView);
    }

    @Override
    protected void init() {
        getmBinding().setViewmode(this);
        // Both registrations use the activity as recipient, which RegisterPhoneActivity.onDestroy
        // unregisters.
        Messenger.getDefault().register(getmView().getmActivity(), "13", () -> getmView().getmActivity().finish());
        Messenger.getDefault().register(getmView().getmActivity(), "7", () -> getmView().getmActivity().finish());
    }

    public void nextClick() {
        String phone = getmBinding().etPhone.getText().toString();
        if (!StringUtils.isMobileNumber(phone)) {
            getmView().showTip(ResUtils.getString(R.string.please_input_right_number));
            return;
        }
        // The login screen stores the phone as the user name, so type 4 refuses a "new" number
        // equal to the current one.
        if (getmView().getVerifyType() == 4 && TextUtils.equals(phone, PreferenceImpl.getDriverPreference().getUserName())) {
            getmView().showTip(ResUtils.getString(R.string.tip_phone_same));
            return;
        }
        sendSmsCode(this, phone, getmView().getVerifyType());
    }

    /** Captcha image dialog, then the SMS code, then the code screen for verifyType. */
    public static void sendSmsCode(BaseViewModel<?, ? extends BaseActivityView> vm, String phone, int verifyType) {
        // The view is captured once so the nested callbacks can reach the activity and show tips.
        BaseActivityView view = vm.getmView();
        RetrofitRequest.getInstance().getGraphVerifyCode(vm, phone, new RetrofitRequest.ResultListener<byte[]>() {
            @Override
            public void onSuccess(Result<byte[]> result) {
                CustomDialog dialog = new CustomDialog(view.getmActivity());
                dialog.showGraphVerifyDialog("", result.getData(), new CustomDialog.OnClickVerifyListener() {
                    @Override
                    public void onOK(View dialogView, String code) {
                        // An empty code only shows a tip; the dialog stays open for another try.
                        if (TextUtils.isEmpty(code)) {
                            view.showTip(ResUtils.getString(R.string.tip_dialog_verify_input));
                            return;
                        }
                        RetrofitRequest.getInstance().getSmsCaptcha(vm, phone, code, new RetrofitRequest.ResultListener() {
                            @Override
                            public void onSuccess(Result result) {
                                // The dialog closes only in this success callback, after the SMS
                                // request succeeds.
                                dialog.dismiss();
                                RegisterVerifyActivity.start(view.getmActivity(), verifyType, phone, "");
                            }
                        });
                    }

                    // Cancel adds no action of its own here.
                    @Override
                    public void onCancel(View dialogView) {
                    }

                    @Override
                    public void onRefresh(View dialogView) {
                        // Refresh requests a new image for the same phone and swaps it into the
                        // dialog already shown, without opening a second dialog.
                        RetrofitRequest.getInstance().getGraphVerifyCode(vm, phone, new RetrofitRequest.ResultListener<byte[]>() {
                            @Override
                            public void onSuccess(Result<byte[]> result) {
                                dialog.refreshGraphVerifyDialog(result.getData());
                            }
                        });
                    }
                });
            }
        });
    }
}
