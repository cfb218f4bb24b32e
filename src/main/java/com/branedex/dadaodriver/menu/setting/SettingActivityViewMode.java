/*
 * Drives the settings screen. init loads the logged-in driver's record, restores the traffic and
 * voice switches from preferences and sends each change to the server, shows the app version, and
 * registers handlers for messages "5" and "6". The public click methods, bound through the layout,
 * open sub-screens, check for updates, cancel the account or log out. Logout runs in order:
 * confirm dialog, userDate sends a journal record, the logout request, then on success LoginOut
 * unbinds push aliases, broadcasts "14" and clears the login flag before the screen closes.
 * mPersonBean is set only in init and is read by userDate, so init must run first.
 */
package com.branedex.dadaodriver.menu.setting;

import android.text.TextUtils;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.igexin.sdk.PushManager;
import com.kelin.mvvmlight.messenger.Messenger;
import com.branedex.common.Preference.PreferenceImpl;
import com.branedex.common.amap.LocationHelper;
import com.branedex.common.http.Result;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.common.ui.web.WebviewActivity;
import com.branedex.common.ui.widget.dialog.CustomDialog;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.database.DBHelper;
import com.branedex.dadaodriver.databinding.ActivitySettingBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.login.params.UserParams;
import com.branedex.dadaodriver.menu.person.bean.PersonBean;
import com.branedex.dadaodriver.menu.setting.accountsafe.AccountSafeActivity;
import com.branedex.dadaodriver.menu.setting.applyroute.ApplyCJZXRouteActivity;
import com.branedex.dadaodriver.menu.setting.carmanager.CarManagerActivity;
import com.branedex.dadaodriver.menu.setting.provision.LawProvisionActivity;
import com.branedex.dadaodriver.menu.update.UpdateAppManager;
import com.branedex.dadaodriver.menu.update.UpdateBean;
import com.branedex.dadaodriver.push.jpush.TagAliasOperatorHelper;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingActivityViewMode extends BaseViewModel<ActivitySettingBinding, SettingActivityView> {
    /**
     * A snapshot taken in init; LoginOut reads a fresh copy from the database instead.
     */
    private PersonBean mPersonBean;

    public SettingActivityViewMode(ActivitySettingBinding mBinding, SettingActivityView mView) {
        super(mBinding, mView);
    }

    @Override
    protected void init() {
        // Looked up by the stored user name; userDate needs a record here.
        mPersonBean = DBHelper.getInstance().getLoginPerson(PreferenceImpl.getDriverPreference().getUserName());
        getmBinding().setViewmode(this);
        //实时路况
        getmBinding().tvRealtimeRoad.setSwitchIsChecked(PreferenceImpl.getClientPreference().getBoolean("LUK_ENABLE", true));
        // The preference is written before the request, and the request result is ignored, so the
        // switch and the stored value change even if the server call fails. The state sent is
        // inverted: turning on stores true and sends 0, turning off stores false and sends 1.
        getmBinding().tvRealtimeRoad.setSwitchCheckedChangeListener((compoundButton, isChecked) -> {
            getmView().showTip("实时路况" + (isChecked ? "开启" : "关闭"));
            int state = 1;
            if (isChecked) {
                PreferenceImpl.getClientPreference().put("LUK_ENABLE", true);
                state = 0;
            } else {
                PreferenceImpl.getClientPreference().put("LUK_ENABLE", false);
            }

            RetrofitRequest.getInstance().getRealTimeTraffic(state, new RetrofitRequest.ResultListener<Result>() {
                @Override
                public void onSuccess(Result<Result> result) {

                }
            });
        });
        //语音提示
        getmBinding().tvVoicePrompt.setSwitchIsChecked(PreferenceImpl.getDriverPreference().getBoolean("VOICE_ENABLE", true));
        // Writes VOICE_ENABLE and NAVI_VOICE_ENABLE together so both stay equal. These go in the
        // driver preference rather than the client one used for traffic, and the same inverted
        // state is sent: 0 for on, 1 for off.
        getmBinding().tvVoicePrompt.setSwitchCheckedChangeListener((compoundButton, isChecked) -> {

            int state = 1;
            if (isChecked) {
                PreferenceImpl.getDriverPreference().put("VOICE_ENABLE", true);
                PreferenceImpl.getDriverPreference().put("NAVI_VOICE_ENABLE", true);
                state = 0;
            } else {
                PreferenceImpl.getDriverPreference().put("VOICE_ENABLE", false);
                PreferenceImpl.getDriverPreference().put("NAVI_VOICE_ENABLE", false);
            }
            RetrofitRequest.getInstance().setVoicePrompt(state, new RetrofitRequest.ResultListener<Result>() {
                @Override
                public void onSuccess(Result<Result> result) {

                }
            });

        });
        //版本更新
        getmBinding().tvVersionUpdate.setRightString(AppUtils.getAppVersionName());
        // Messages "6" and "5" run the same steps: LoginOut unbinds push aliases and clears the
        // login flag, then the screen closes.
        Messenger.getDefault().register(getmView().getmActivity(), "6", () -> {
            LoginOut();
            getmView().getmActivity().finish();
        });
        Messenger.getDefault().register(getmView().getmActivity(), "5", () -> {
            LoginOut();
            getmView().getmActivity().finish();
        });
    }

    //账户安全
    public void accountsafeClick() {
        AccountSafeActivity.start(getmView().getmActivity());
    }

    //注销账户
    public void aboutAccountClick() {
        // On confirm, the account is cancelled on the server; only on success is message "20"
        // broadcast and the process killed, and a refusal is shown as a tip.
        new CustomDialog(getmView().getmActivity()).showWarningSpanDialog(0, "注销账户"
                , null, true, "取消", "确定", ResUtils.getColor(R.color.color_main_page), new CustomDialog.OnClickListener() {
                    @Override
                    public void onOK(View view) {
                        RetrofitRequest.getInstance().cancelAccount(SettingActivityViewMode.this, new RetrofitRequest.ResultListener<Result>() {
                            @Override
                            public void onSuccess(Result<Result> result) {
                                Messenger.getDefault().sendNoMsg("20");
                                System.exit(0);
                            }
                        });
                    }

                    @Override
                    public void onCancel(View view) {
                    }
                });
    }

    //车辆管理
    public void carmanagerClick() {
        CarManagerActivity.start(getmView().getmActivity());
    }

    //申请巡游出租车中心服务路线
    public void applyrouteClick() {
        ApplyCJZXRouteActivity.start(getmView().getmActivity());
    }

    //计价规则
    public void valuationruleClick() {
        // The same screen serves pricing rules here and legal terms in lawprovisionClick; the int
        // argument, 2 here and 1 there, selects between them.
        LawProvisionActivity.start(getmView().getmActivity(), 2);
    }

    //版本更新
    public void versionupdateClick() {
        if (isClicked()) return;
        RetrofitRequest.getInstance().getNewestVersion(this, new RetrofitRequest.ResultListener<UpdateBean>() {
            @Override
            public void onSuccess(Result<UpdateBean> result) {
                UpdateBean updateBean = result.getData();
                // Updates only when the server's version code is above the installed one and a
                // file path is set. For example, server 12 against installed 11 downloads, while
                // 11 against 11 does nothing. Null data also does nothing, and no tip says the app
                // is current.
                if (updateBean != null && updateBean.getVersion() > AppUtils.getAppVersionCode() && !TextUtils.isEmpty(updateBean.getFilePath())) {
                    // The file is named app name plus versionNo plus .apk. A coerce value of "1"
                    // makes the update forced; any other value, null included, does not.
                    UpdateAppManager.getInstance().updateForce(getmView().getmActivity(), updateBean.getFilePath(), AppUtils.getAppName() +updateBean.getVersionNo()+ ".apk", TextUtils.equals(updateBean.getCoerce(), "1"), null);
                }

            }
        });
    }

    //法律条款
    public void lawprovisionClick() {
        LawProvisionActivity.start(getmView().getmActivity(), 1);
    }

    //关于我们
    public void aboutusClick() {
        WebviewActivity.start(getmView().getmActivity(), "https://app.example/operate/h5/aboutus");
    }

    //退出登录
    public void loginoutClick() {
        // When not logged in, only a tip is shown and no request is sent.
        if (!PreferenceImpl.getDriverPreference().getIsLogin()) {
            getmView().showTip(ResUtils.getString(R.string.tip_logout_no_need));
            return;
        }
        new CustomDialog(getmView().getmActivity()).ShowConfirmDialog(R.string.tip_dialog_logout_title, 0, 0, true, new CustomDialog.OnClickListener() {
            @Override
            public void onOK(View view) {
                // Sent before the logout request and regardless of its outcome, so the journal
                // record goes out even if logout fails.
                userDate();
                RetrofitRequest.getInstance().loginOut(SettingActivityViewMode.this, new RetrofitRequest.ResultListener<Result>() {
                    @Override
                    public void onSuccess(Result<Result> result) {
                        LoginOut();
                        getmView().showTip(ResUtils.getString(R.string.tip_logout_success));
                        // Closes the screen two seconds after success, switching to the main
                        // thread to call finish.
                        addSubscription(Observable.just(1).delay(2, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(integer -> getmView().getmActivity().finish()));

                    }
                });
            }

            @Override
            public void onCancel(View view) {

            }
        });


    }

    private void userDate() {
        String driverName;
        // Falls back to the nickname only when the name is null; an empty name is sent as is.
        driverName = mPersonBean.getDriverName() != null ? mPersonBean.getDriverName() : mPersonBean.getDriverNickname();
        String latitude = "";
        String longitude = "";
        AMapLocation aMapLocation = LocationHelper.getInstance().getCurrentLocation();
        // Without a current location, latitude and longitude are sent as empty strings.
        if (aMapLocation != null) {
            latitude = String.valueOf(aMapLocation.getLatitude());
            longitude = String.valueOf(aMapLocation.getLongitude());
        }
        UserParams userParams = new UserParams(driverName, String.valueOf(mPersonBean.getId()), NetworkUtils.getIPAddress(true),
                mPersonBean.getDriverTelephone(), DeviceUtils.getMacAddress(), PhoneUtils.getIMSI(),
                PhoneUtils.getIMEI(), "0", latitude, longitude);
        // The response is not used.
        RetrofitRequest.getInstance().saveJournalLog(this, userParams, new RetrofitRequest.ResultListener<Result>() {
            @Override
            public void onSuccess(Result<Result> result) {

            }
        });
    }

    private void LoginOut() {
        //注销别名
        PersonBean mPersonBean = DBHelper.getInstance().getLoginPerson(PreferenceImpl.getDriverPreference().getUserName());
        // The alias is the driver's loginId as a string, read from a fresh database lookup; the
        // same alias is then unbound from the second push service.
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean(3, null, String.valueOf(mPersonBean.getLoginId()), true);
        TagAliasOperatorHelper.getInstance().handleAction(getmView().getmActivity(), TagAliasOperatorHelper.sequence, tagAliasBean);
        // Uses the current sequence, the same one just passed to handleAction, as this call's
        // string sequence number.
        boolean result = PushManager.getInstance().unBindAlias(getmView().getmActivity(), tagAliasBean.getAlias(), true, String.valueOf(TagAliasOperatorHelper.sequence));
        LogUtils.i("gtpush unBindAlias: " + result);
        // Incremented after both calls so the next alias operation gets a new sequence number.
        TagAliasOperatorHelper.sequence++;
        // Broadcasts "14", then clears the login flag that loginoutClick checks.
        Messenger.getDefault().sendNoMsg("14");
        PreferenceImpl.getDriverPreference().setIsLogin(false);

    }
}
