/*
 * Drives password login and the forgotten-password path. loginClick checks that a password was
 * entered and that READ_PHONE_STATE is granted. It then sends the credentials with device
 * identifiers and the last known location. A successful login stores the login flag, token, user
 * name and password, then fetches the driver profile. On that success it saves the profile, binds
 * the push alias to the login id, sends the Messenger tokens "1" and "2", and opens the main
 * screen. forgetClick reuses the captcha and SMS flow with verify type 2. The screen finishes
 * itself when token "5" is sent.
 */
package com.branedex.dadaodriver.login.login;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.igexin.sdk.PushManager;
import com.kelin.mvvmlight.messenger.Messenger;
import com.branedex.common.Preference.PreferenceImpl;
import com.branedex.common.amap.LocationHelper;
import com.branedex.common.http.Result;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.database.DBHelper;
import com.branedex.dadaodriver.databinding.ActivityLoginBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.login.params.LoginParams;
import com.branedex.dadaodriver.login.register.RegisterPhoneActivityViewModel;
import com.branedex.dadaodriver.main.MainActivity;
import com.branedex.dadaodriver.menu.person.bean.PersonBean;
import com.branedex.dadaodriver.push.jpush.TagAliasOperatorHelper;

/** 密码登录，忘记密码 */
public class LoginActivityViewModel extends BaseViewModel<ActivityLoginBinding, LoginActivityView> {

    public LoginActivityViewModel(ActivityLoginBinding mBinding, LoginActivityView mView) {
        super(mBinding, mView);
    }

    @Override
    protected void init() {
        getmBinding().setViewmode(this);
        getmBinding().tvPhone.setText(getmView().getPhone());
        // The activity is the recipient, so LoginActivity.onDestroy can drop this registration.
        Messenger.getDefault().register(getmView().getmActivity(), "5", () -> getmView().getmActivity().finish());
    }

    public void loginClick() {
        String phone = getmView().getPhone();
        String psw = getmBinding().etPassword.getText().toString();
        if (TextUtils.isEmpty(psw)) {
            getmView().showTip(ResUtils.getString(R.string.login_input_password));
            return;
        }
        // Without the permission a request is raised and this tap is abandoned; the login runs on
        // a later tap once it is granted.
        if (!askPhoneState(getmView().getmActivity())) {
            getmView().showTip(ResUtils.getString(R.string.tip_need_phone_state));
            return;
        }
        // Empty strings are sent when no location fix has been received yet.
        String latitude = "";
        String longitude = "";
        AMapLocation location = LocationHelper.getInstance().getCurrentLocation();
        if (null != location) {
            latitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(location.getLongitude());
        }
        LoginParams params = new LoginParams(phone, psw, "0", "android", NetworkUtils.getIPAddress(true),
                PhoneUtils.getIMSI(), PhoneUtils.getIMEI(), DeviceUtils.getMacAddress(), latitude, longitude);
        RetrofitRequest.getInstance().loginByPwd(this, params, new RetrofitRequest.ResultListener<Result>() {
            @Override
            public void onSuccess(Result<Result> result) {
                PreferenceImpl.getDriverPreference().setIsLogin(true);
                // The token is whatever the login result's data turns into as a string.
                PreferenceImpl.getDriverPreference().setToken(String.valueOf(result.getData()));
                PreferenceImpl.getDriverPreference().setUserName(phone);
                PreferenceImpl.getDriverPreference().setPassword(psw);
                // The profile request starts only after the token and credentials have been
                // stored.
                RetrofitRequest.getInstance().getDriverInfo(LoginActivityViewModel.this, new RetrofitRequest.ResultListener<PersonBean>() {
                    @Override
                    public void onSuccess(Result<PersonBean> result) {
                        PersonBean person = result.getData();
                        DBHelper.getInstance().insertOrUpdatePersonal(person);
                        // The push alias is the profile's login id, not the phone number.
                        bindAlias(String.valueOf(person.getLoginId()));
                        Messenger.getDefault().sendNoMsg("1");
                        Messenger.getDefault().sendNoMsg("2");
                        MainActivity.start(getmView().getmActivity(), false);
                    }
                });
            }
        });
    }

    /** Pushes go to the driver's login id, on JPush and Getui alike. */
    private void bindAlias(String alias) {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean(TagAliasOperatorHelper.ACTION_SET, null, alias, true);
        // The current shared sequence number tags this JPush request, and the number is
        // incremented afterwards, so the next alias call uses a new one.
        TagAliasOperatorHelper.getInstance().handleAction(getmView().getmActivity(), TagAliasOperatorHelper.sequence, tagAliasBean);
        PushManager.getInstance().bindAlias(getmView().getmActivity(), alias);
        TagAliasOperatorHelper.sequence++;
    }

    public void forgetClick() {
        // Same captcha and SMS steps as registration, but the code screen gets verify type 2.
        RegisterPhoneActivityViewModel.sendSmsCode(this, getmView().getPhone(), 2);
    }

    /** The login sends the phone's identity: true when READ_PHONE_STATE is granted, else asks. */
    public static boolean askPhoneState(Activity activity) {
        // Already granted returns true straight away; otherwise the system dialog is raised with
        // request code 1.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        return false;
    }
}
