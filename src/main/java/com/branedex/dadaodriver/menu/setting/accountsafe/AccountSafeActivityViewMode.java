/*
 * Drives the rows and clicks of the account-security screen. init reads the logged-in person from
 * the local database, binds itself to the layout, fills the rows through refreshView and asks the
 * server whether a pay password exists. It then registers three Messenger handlers keyed to the
 * activity: two finish the screen and one repeats the pay-password check. Certification state
 * comes from the stored ID card number and gates the certificate click. The pay-password flag
 * chooses which verification mode opens after a graphic code and SMS captcha round trip.
 */
package com.branedex.dadaodriver.menu.setting.accountsafe;

import android.text.TextUtils;
import android.view.View;

import com.kelin.mvvmlight.messenger.Messenger;
import com.branedex.common.Preference.PreferenceImpl;
import com.branedex.common.http.Result;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.common.ui.widget.dialog.CustomDialog;
import com.branedex.common.utils.ResUtils;
import com.branedex.common.utils.StringUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.database.DBHelper;
import com.branedex.dadaodriver.databinding.ActivityAccountSafeBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.login.modify.ModifyPhoneActivity;
import com.branedex.dadaodriver.login.modify.ModifyPswActivity;
import com.branedex.dadaodriver.login.register.verify.RegisterVerifyActivity;
import com.branedex.dadaodriver.menu.person.bean.PersonBean;
import com.branedex.dadaodriver.menu.person.identification.CertificateActivity;

/**
 * @Package com.branedex.dadaodriver.menu.setting.accountsafe
 */
public class AccountSafeActivityViewMode
        extends BaseViewModel<ActivityAccountSafeBinding, AccountSafeActivityView>{

    /**
     * Read from the local database for the stored user name, in init and again on each
     * refreshView.
     */
    private PersonBean mPersonBean;
    /**
     * Set only by refreshView. While it is true, certificateClick shows a tip instead of opening
     * the certificate screen.
     */
    private boolean isCertificate;
    /**
     * Stays false until checkPayPwdSet succeeds, so a pay-password click made before the reply
     * arrives opens verification mode 5, as if no password were set.
     */
    private boolean isSetPayPsw = false;
    public AccountSafeActivityViewMode(ActivityAccountSafeBinding mBinding, AccountSafeActivityView mView) {
        super(mBinding, mView);
    }

    /**
     * Called once from onActivityStart. Every registration uses the activity as receiver, which
     * matches the single unregister call in the activity's onDestroy.
     */
    @Override
    protected void init() {
        mPersonBean = DBHelper.getInstance().getLoginPerson(PreferenceImpl.getDriverPreference().getUserName());
        getmBinding().setViewmode(this);
        refreshView();
        checkPayPwdSet();

        // A message on token 6 or on token 5 finishes the hosting activity.
        Messenger.getDefault().register(getmView().getmActivity(), "6", ()->{
            getmView().getmActivity().finish();
        });

        Messenger.getDefault().register(getmView().getmActivity(), "5", ()->{
            getmView().getmActivity().finish();
        });

        // A message on token 12 queries the server again, so the pay-password row can switch
        // between its set and modify labels while the screen stays open.
        Messenger.getDefault().register(getmView().getmActivity(), "12", ()->{
            checkPayPwdSet();
        });
    }

    public void refreshView(){
        // Certified means a non-empty ID card number on the stored person, read again on each
        // refresh; a null person counts as not certified.
        mPersonBean = DBHelper.getInstance().getLoginPerson(PreferenceImpl.getDriverPreference().getUserName());
        isCertificate = mPersonBean != null && !TextUtils.isEmpty(mPersonBean.getDriverIdcard());
        // A certified person gets the yes label in the main-page colour. Otherwise the row shows
        // the no label in the secondary text colour. For example, a stored person with an empty ID
        // card number shows no, in secondary colour.
        getmBinding().tvCertificate.setRightString(ResUtils.getString(isCertificate?
                R.string.tip_identification_yes:R.string.tip_identification_no));
        getmBinding().tvCertificate.setRightTextColor(ResUtils.getColor(isCertificate?
                R.color.color_main_page:R.color.color_text_second));

        // The phone row shows the stored user name as passed through StringUtils.getNickName. It
        // is read again on every refresh, so a changed preference value appears on the next
        // resume.
        getmBinding().tvModifyPhone.setRightString(StringUtils.getNickName(PreferenceImpl
                .getDriverPreference().getUserName()));
    }

    /**
     * Relies on isCertificate from the last refreshView. A certified driver gets a tip; anyone
     * else is sent to CertificateActivity.
     */
    public void certificateClick(){
        if (isCertificate){
            getmView().showTip(ResUtils.getString(R.string.tip_no_certification_required));
            return;
        }
        CertificateActivity.start(getmView().getmActivity());
    }

    public void setpswClick(){
        ModifyPswActivity.start(getmView().getmActivity(),3,"");
    }

    /**
     * The reply's data is unboxed into isSetPayPsw. True labels the row with the modify text, and
     * false labels it with the setting text.
     */
    public void checkPayPwdSet(){
        RetrofitRequest.getInstance().checkPayPwdSet(this,
                new RetrofitRequest.ResultListener() {
                    @Override
                    public void onSuccess(Result result) {
                        isSetPayPsw = (boolean) result.getData();
                        getmBinding().tvSetPayPsw
                                .setRightString(ResUtils.getString(isSetPayPsw?
                                        R.string.tip_to_modify:R.string.tip_to_setting));
                    }
                });
    }

    /**
     * Runs in three steps. It fetches a graphic code image for the stored user name and shows it
     * in a dialog. On OK it requests an SMS captcha with the typed code, and once that succeeds it
     * closes the dialog and opens RegisterVerifyActivity. The user name is read once here, so
     * every request made from one dialog uses the same value.
     */
    public void setpaypswClick(){
        String userName = PreferenceImpl.getDriverPreference().getUserName();
        RetrofitRequest.getInstance().getGraphVerifyCode(this, userName,
                new RetrofitRequest.ResultListener<byte[]>() {
                    @Override
                    public void onSuccess(Result<byte[]> result) {
                        CustomDialog dialog = new CustomDialog(AccountSafeActivityViewMode.this
                                .getmView().getmActivity());
                        dialog.showGraphVerifyDialog("", result.getData(), new CustomDialog.OnClickVerifyListener() {
                            @Override
                            public void onOK(View v, String verifyCode) {
                                // An empty code only shows a tip and leaves the dialog open for
                                // another try.
                                if (com.blankj.utilcode.util.StringUtils.isEmpty(verifyCode)){
                                    getmView().showTip(ResUtils.getString(R.string.tip_dialog_verify_input));
                                    return;
                                }
                                RetrofitRequest.getInstance().getSmsCaptcha(AccountSafeActivityViewMode.this,
                                        userName, verifyCode, new RetrofitRequest.ResultListener() {
                                            @Override
                                            public void onSuccess(Result result) {
                                                dialog.dismiss();
                                                // Mode 5 opens when no pay password is known to be
                                                // set, and mode 6 when one is. For example, an
                                                // earlier server reply of true leads to mode 6.
                                                if (!isSetPayPsw){
                                                    RegisterVerifyActivity.start(getmView().getmActivity(),5,
                                                            userName,"");
                                                }else {
                                                    RegisterVerifyActivity.start(getmView().getmActivity(),6,
                                                            userName,"");
                                                }
                                            }
                                        });
                            }

                            @Override
                            public void onRefresh(View v) {
                                // Refresh fetches a new image for the same user name and swaps it
                                // into the existing dialog instead of building another one.
                                RetrofitRequest.getInstance().getGraphVerifyCode(AccountSafeActivityViewMode.this,
                                        userName, new RetrofitRequest.ResultListener<byte[]>() {
                                            @Override
                                            public void onSuccess(Result<byte[]> result) {
                                                dialog.refreshGraphVerifyDialog(result.getData());
                                            }
                                        });
                            }

                            @Override
                            public void onCancel(View v) {

                            }
                        });
                    }
                });
    }

    public void modifyphoneClick(){
        ModifyPhoneActivity.start(getmView().getmActivity());
    }
}
