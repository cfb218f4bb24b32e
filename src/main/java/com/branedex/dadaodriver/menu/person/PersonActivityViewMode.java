/*
 * Drives the profile screen from two sources. The first is the locally stored PersonBean for the
 * logged-in user name, which gives the avatar, the nickname and whether an ID card number is
 * present. The second is a certification status string kept in driver preferences under
 * CERTIFICATION_STATUS. initView reads both and paints the whole screen, while
 * getDriverCertificationStatus fetches a fresh status, saves it and repaints only the
 * owner-register row. A Messenger message with token "3" reruns initView, and the two click
 * handlers open the certification or owner-registration screens.
 */
package com.branedex.dadaodriver.menu.person;

import android.text.TextUtils;

import com.kelin.mvvmlight.messenger.Messenger;
import com.branedex.common.Preference.PreferenceImpl;
import com.branedex.common.http.Result;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.common.utils.ResUtils;
import com.branedex.common.utils.StringUtils;
import com.branedex.common.utils.imageload.ShowImageUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.database.DBHelper;
import com.branedex.dadaodriver.databinding.ActivityPersonBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.menu.person.bean.PersonBean;
import com.branedex.dadaodriver.menu.person.identification.CertificateActivity;
import com.branedex.dadaodriver.menu.person.ownerregister.OwnerRegisterActivity;
import com.branedex.dadaodriver.menu.person.ownerregister.enums.DriverEnum;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PersonActivityViewMode extends BaseViewModel<ActivityPersonBinding, PersonActivityView> {

    /**
     * Keeps its previous value when no stored PersonBean is found, because initView assigns it
     * only inside the null check.
     */
    private boolean isCertificate = false;
    /**
     * A status key that is compared against DriverEnum.AuditStatus keys; initView assigns it,
     * falling back to "0" when nothing is stored, before it calls updateOwnerRegisterView.
     */
    private String certificationStatus;

    public PersonActivityViewMode(ActivityPersonBinding mBinding, PersonActivityView mView) {
        super(mBinding, mView);
    }

    @Override
    protected void init() {
        getmBinding().setViewmode(this);
        initView();
        // The receiver is tied to the activity rather than to this view model, which is why
        // PersonActivity.onDestroy unregisters the activity.
        Messenger.getDefault().register(getmView().getmActivity(), "3", () -> initView());
    }

    private PersonBean mPersonBean;
    public void initView() {
        mPersonBean = DBHelper.getInstance().getLoginPerson(PreferenceImpl.getDriverPreference().getUserName());
        String head = null;
        String nickName = null;
        if (mPersonBean != null) {
            head = mPersonBean.getDriverHeader();
            nickName = mPersonBean.getDriverNickname();
            isCertificate = !TextUtils.isEmpty(mPersonBean.getDriverIdcard());
        }
        certificationStatus = PreferenceImpl.getDriverPreference().getString("CERTIFICATION_STATUS", "0");
        ShowImageUtils.showImageViewToCircle(getmView()
                        .getmActivity(),
                head,
                R.mipmap.ic_person_defaulthead, getmBinding().imgHead);
        getmBinding().tvName.setText(StringUtils.getNickName(nickName));
        // The label and its color both follow isCertificate, so the two always agree for this row.
        getmBinding().tvCertificate.setRightString(ResUtils.getString(isCertificate ? R.string.tip_identification_yes : R.string.tip_identification_no));
        getmBinding().tvCertificate.setRightTextColor(ResUtils.getColor(isCertificate ? R.color.color_main_page : R.color.color_text_second));
        updateOwnerRegisterView();
    }


    /**
     * 获取司机认证状态并刷新车主注册状态
     */
    public void getDriverCertificationStatus() {
        RetrofitRequest.getInstance().getDriverCertificationStatus(this,
                new RetrofitRequest.ResultListener<HashMap>() {
                    @Override
                    public void onSuccess(Result<HashMap> result) {
                        // Every key of the returned map is taken as a status, and the values are
                        // ignored. With several entries each one is saved and painted in turn, so
                        // the last one iterated wins. An empty map leaves the stored status as it
                        // was. Example: data {"2": x} saves "2" and shows AuditStatus's label for
                        // "2".
                        Iterator iterator = result.getData().entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) iterator.next();
                            String str = (String) entry.getKey();
                            PreferenceImpl.getDriverPreference().put("CERTIFICATION_STATUS", str);
                            certificationStatus = str;
                            updateOwnerRegisterView();
                        }
                    }
                });
    }

    public void updateOwnerRegisterView() {
        // The text comes from AuditStatus's key-to-label map, and the color comes from
        // isCertificationSuccess.
        getmBinding().tvOwnerRegister.setRightString(DriverEnum.AuditStatus.getMap().get(certificationStatus));
        getmBinding().tvOwnerRegister.setRightTextColor(ResUtils.getColor(isCertificationSuccess() ? R.color.color_main_page : R.color.color_text_second));
    }


    public void certificateClick() {
        // An ID card number already on file counts as certified, so only a tip is shown and no
        // screen opens.
        if (this.isCertificate) {
            getmView().showTip(ResUtils.getString(R.string.tip_no_certification_required));
            return;
        }
        CertificateActivity.start(getmView().getmActivity());
    }

    public void ownerRegisterClick() {
        OwnerRegisterActivity.start(getmView().getmActivity());
    }

    private boolean isCertificationSuccess() {
        // Only these three keys count as failure. Any other value, including one the enum does not
        // list, counts as success and gets the main-page color.
        if (certificationStatus.equals(DriverEnum.AuditStatus.FirstNoPass.getKey()) || certificationStatus.equals(DriverEnum.AuditStatus.ReviewNoPass.getKey()) || certificationStatus.equals(DriverEnum.AuditStatus.Uncertified.getKey())) {
            return false;
        }
        return true;
    }

}
