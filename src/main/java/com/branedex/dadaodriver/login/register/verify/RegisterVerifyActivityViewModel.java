/*
 * Drives the SMS code screen. init binds this view model, shows the target number, registers
 * finish actions on Messenger tokens and starts the resend countdown. Once every digit is entered,
 * the code is checked with the server. On success, the verify type taken from the view picks the
 * next step: a password screen, a modify-password screen, or for type 4 a login-name update
 * followed by a delayed return to login. Tapping the countdown fetches an image captcha, shows it
 * in a dialog and uses the typed image code to request a new SMS code. login builds device and
 * location parameters, calls the password login and stores the session in the driver preference.
 */
package com.branedex.dadaodriver.login.register.verify;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.kelin.mvvmlight.messenger.Messenger;
import com.branedex.common.Preference.PreferenceImpl;
import com.branedex.common.amap.LocationHelper;
import com.branedex.common.http.Result;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.common.ui.widget.dialog.CustomDialog;
import com.branedex.common.ui.widget.vefify.VerificationCodeView;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityRegisterVerifyBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.login.LoginMainActivity;
import com.branedex.dadaodriver.login.modify.ModifyPswActivity;
import com.branedex.dadaodriver.login.params.LoginParams;
import com.branedex.dadaodriver.login.register.RegisterPswActivity;
import com.branedex.dadaodriver.main.MainActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <per>
 * 验证码页面
 * </per>
 * <act>
 * 1.发送验证码
 * 2.更换手机号
 * </act>
 */

public class RegisterVerifyActivityViewModel extends BaseViewModel<ActivityRegisterVerifyBinding, RegisterVerifyActivityView> {
    public RegisterVerifyActivityViewModel(ActivityRegisterVerifyBinding mBinding, RegisterVerifyActivityView mView) {
        super(mBinding, mView);
    }

    @Override
    protected void init() {
        // The layout binding gets this view model so its expressions can call back into it.
        getmBinding().setViewmode(this);

        // 设置文本
        getmBinding().verifyPhone.setText(ResUtils.getString(R.string.register_verify_info2) + " +86 " + getmView().getRegisterPhone());

        // Only verify type 2 listens on token "5". Every type finishes this activity when token
        // "12" or "13" is sent, with the activity as the registration owner.
        if (getmView().getVerifyType() == 2) {
            Messenger.getDefault().register(getmView().getmActivity(), "5", () -> {
                getmView().getmActivity().finish();
            });
        }
        Messenger.getDefault().register(getmView().getmActivity(), "12", () -> {
            getmView().getmActivity().finish();
        });

        Messenger.getDefault().register(getmView().getmActivity(), "13", () -> {
            getmView().getmActivity().finish();
        });

        // 启动倒计时
        getmBinding().countDown.start(null);
        VerificationCodeView verifyCode = getmBinding().verifyCode;
        // The resend click handler is attached after the countdown has already been started.
        countdownClicklistener();
        verifyCode.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // The check fires only when the entered text has as many characters as the view's
                // configured digit count, for example 6 of 6; shorter input does nothing.
                if (verifyCode.getInputContent().length() == verifyCode.getEtNumber()) {
                    // Hides the keyboard, then asks the server whether this code matches the
                    // registered phone.
                    KeyboardUtils.hideSoftInput(verifyCode);
                    RetrofitRequest.getInstance().isSmsCaptcha(
                            getmView().getRegisterPhone(),
                            verifyCode.getInputContent(),
                            new RetrofitRequest.ResultListener() {
                                @Override
                                public void onSuccess(Result result) {
                                    Boolean data = (Boolean) result.getData();
                                    // A false result means the server rejected the code, so a
                                    // warning tip is shown and the screen stays open for another
                                    // attempt.
                                    if (!data) {
                                        getmView().showTip(getmView().getmActivity().getString(R.string.register_verify_warn));
                                        return;
                                    }
                                    // Each verify type passes its own number to the next screen
                                    // together with the entered code. Types 1, 2, 5 and 7 also
                                    // pass the phone, while type 6 passes only the code.
                                    switch (getmView().getVerifyType()) {
                                        case 1:
                                            // Type 1 finishes this screen before starting the next
                                            // one. finish only schedules destruction, so the
                                            // activity is still valid as the context for start.
                                            getmView().getmActivity().finish();
                                            RegisterPswActivity.start(getmView().getmActivity(), 1, getmView().getRegisterPhone(), verifyCode.getInputContent());
                                            break;
                                        case 2:
                                            RegisterPswActivity.start(getmView().getmActivity(), 2, getmView().getRegisterPhone(), verifyCode.getInputContent());
                                            break;
                                        case 5:
                                            RegisterPswActivity.start(getmView().getmActivity(), 5, getmView().getRegisterPhone(), verifyCode.getInputContent());
                                            break;
                                        case 6:
                                            ModifyPswActivity.start(getmView().getmActivity(), 6, verifyCode.getInputContent());
                                            break;
                                        case 7:
                                            RegisterPswActivity.start(getmView().getmActivity(), 7, getmView().getRegisterPhone(), verifyCode.getInputContent());
                                            break;
                                        case 4://更换手机号
                                            // Sends the new phone and the code to update the login
                                            // name; nothing else happens here until that call
                                            // succeeds.
                                            RetrofitRequest.getInstance().updateLoginName(RegisterVerifyActivityViewModel.this,
                                                    getmView().getRegisterPhone(),
                                                    verifyCode.getInputContent(),
                                                    new RetrofitRequest.ResultListener() {
                                                        @Override
                                                        public void onSuccess(Result result) {
                                                            // On success the stored user name becomes the new
                                                            // phone, token "7" is broadcast and a success tip is
                                                            // shown.
                                                            PreferenceImpl.getDriverPreference().setUserName(getmView().getRegisterPhone());
                                                            Messenger.getDefault().sendNoMsg("7");
                                                            getmView().showTip(getmView().getmActivity().getString(R.string.modify_phone_success));
                                                            // The login screen opens two seconds later on the
                                                            // main thread, so the tip is visible before the
                                                            // screen changes; the delayed call is handed to
                                                            // addSubscription.
                                                            addSubscription(Observable.just(1)
                                                                    .delay(2, TimeUnit.SECONDS)
                                                                    .subscribeOn(Schedulers.io())
                                                                    .observeOn(AndroidSchedulers.mainThread())
                                                                    .subscribe(integer ->
                                                                            LoginMainActivity.start(getmView().getmActivity(), false)));
                                                        }
                                                    });
                                            break;
                                        // Any other verify type accepts the code without moving
                                        // on.
                                        default:
                                            break;
                                    }
                                }
                            });

                }
            }

            @Override
            public void deleteContent() {

            }
        });
    }

    /**
     * Logs in with a user name and password, then opens the main screen flagged as coming from
     * registration.
     */
    public void login(String username, String psw) {
        // The parameters read IMSI and IMEI, which need READ_PHONE_STATE. Without that grant the
        // method returns silently and no login request is made.
        if (ActivityCompat.checkSelfPermission(getmView().getmActivity(), Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Coordinates stay empty strings when the location helper has no current fix, so the
        // request still goes out without a position.
        String latitude = "";
        String longtitude = "";
        AMapLocation location = LocationHelper.getInstance().getCurrentLocation();
        if (null != location) {
            latitude = String.valueOf(location.getLatitude());
            longtitude = String.valueOf(location.getLongitude());
        }
        // Besides the credentials, the parameters carry fixed "0" and "android" values, the IPv4
        // address, IMSI, IMEI, MAC address and the two coordinates.
        LoginParams params = new LoginParams(username, psw, "0", "android", NetworkUtils.getIPAddress(true),
                PhoneUtils.getIMSI(), PhoneUtils.getIMEI(), DeviceUtils.getMacAddress(),
                latitude, longtitude);
        RetrofitRequest.getInstance().loginByPwd(RegisterVerifyActivityViewModel.this, params, new RetrofitRequest.ResultListener<Result>() {
            @Override
            public void onSuccess(Result<Result> result) {
                // The result data is stored as the token. The login flag, user name and password
                // are saved before token "2" is broadcast and MainActivity starts, which finishes
                // this activity.
                PreferenceImpl.getDriverPreference().setIsLogin(true);
                PreferenceImpl.getDriverPreference().setToken(String.valueOf(result.getData()));
                PreferenceImpl.getDriverPreference().setUserName(username);
                PreferenceImpl.getDriverPreference().setPassword(psw);
                Messenger.getDefault().sendNoMsg("2");
                MainActivity.start(getmView().getmActivity(),true);
            }
        });
    }


    /**
     * Wires the countdown view so a tap requests an image captcha for the phone, then asks for a
     * new SMS code through a dialog.
     */
    public void countdownClicklistener() {
        // canClick is set to false before the click listener is attached.
        getmBinding().countDown.canClick = false;
        getmBinding().countDown.setOnClickListener(v -> {
            RetrofitRequest.getInstance().getGraphVerifyCode(RegisterVerifyActivityViewModel.this,
                    getmView().getRegisterPhone(),
                    new RetrofitRequest.ResultListener<byte[]>() {
                        @Override
                        public void onSuccess(Result<byte[]> result) {
                            CustomDialog dialog = new CustomDialog(getmView().getmActivity());
                            // The dialog shows the captcha image bytes returned by the server,
                            // with an empty string as its first argument.
                            dialog.showGraphVerifyDialog("",result.getData(), new CustomDialog.OnClickVerifyListener() {
                                @Override
                                public void onOK(View view, String mCode) {
                                    // An empty image code only shows a tip and leaves the dialog
                                    // open.
                                    if (StringUtils.isEmpty(mCode)) {
                                        getmView().showTip(ResUtils.getString(R.string.tip_dialog_verify_input));
                                        return;
                                    }
                                    RetrofitRequest.getInstance().getSmsCaptcha(RegisterVerifyActivityViewModel.this,
                                            getmView().getRegisterPhone(), mCode, new RetrofitRequest.ResultListener() {
                                                @Override
                                                public void onSuccess(Result result) {
                                                    // Only a successful SMS request closes the dialog,
                                                    // restarts the countdown through clickview, shows
                                                    // the sent tip and stores the returned data as the
                                                    // verify code on the view.
                                                    dialog.dismiss();
                                                    getmBinding().countDown.clickview();
                                                    getmView().showTip(getmView().getmActivity().getString(R.string.info_verify));
                                                    getmView().setVerifyCode(String.valueOf(result.getData()));
                                                }
                                            });
                                }

                                @Override
                                public void onRefresh(View view) {
                                    // Refresh fetches a new image for the same phone and swaps it
                                    // into the open dialog.
                                    RetrofitRequest.getInstance().getGraphVerifyCode(
                                            RegisterVerifyActivityViewModel.this,getmView().getRegisterPhone(),
                                            new RetrofitRequest.ResultListener<byte[]>() {
                                                @Override
                                                public void onSuccess(Result<byte[]> result) {
                                                    dialog.refreshGraphVerifyDialog(result.getData());
                                                }
                                            });
                                }

                                @Override
                                public void onCancel(View view) {
                                }
                            });
                        }
                    });
        });
    }

}
