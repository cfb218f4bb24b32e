/*
 * Backs the identification form. init loads the stored person for the logged-in user name; if an
 * ID number is already stored, it shows a tip and closes the screen after two seconds.
 * certificateClick checks the name and the 18-digit ID format locally, then sends both to the
 * server. On success it saves them to the local database, broadcasts a Messenger message and
 * closes the screen after one second. mPersonBean is shared by both paths and stays null until a
 * successful submission creates it, if the database had none.
 */
package com.branedex.dadaodriver.menu.person.identification;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.kelin.mvvmlight.messenger.Messenger;
import com.branedex.common.Preference.PreferenceImpl;
import com.branedex.common.http.Result;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.database.DBHelper;
import com.branedex.dadaodriver.databinding.ActivityCertificateBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.menu.person.bean.PersonBean;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CertificateActivityViewMode extends BaseViewModel<ActivityCertificateBinding, CertificateActivityView> {
    /**
     * Person record for the logged-in user name. It is null when the database holds none, and it
     * is filled in only after the server accepts a submission.
     */
    private PersonBean mPersonBean;

    public CertificateActivityViewMode(ActivityCertificateBinding binding, CertificateActivityView view) {
        super(binding, view);
    }

    @Override
    protected void init() {
        mPersonBean = DBHelper.getInstance().getLoginPerson(PreferenceImpl.getDriverPreference().getUserName());
        // Exposes this object to the layout's data binding.
        getmBinding().setViewmode(this);
        Drawable drawable = ResUtils.getDrawable(R.mipmap.ic_person_tip);
        // setCompoundDrawables draws nothing for a drawable without bounds, so a 30 by 30 pixel
        // box is set first.
        drawable.setBounds(0, 0, 30, 30);
        getmBinding().tvIdentiDemand.setCompoundDrawables(drawable, null, null, null);

        // A stored ID number means verification is already done, so the form is not shown for
        // long.
        if (mPersonBean != null && !TextUtils.isEmpty(mPersonBean.getDriverIdcard())) {
            getmView().showTip(ResUtils.getString(R.string.tip_no_certification_required));
            // The two-second delay leaves the tip visible. The subscription is kept by the base
            // class, and finish runs on the main thread.
            addSubscription(Observable.just(1).delay(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                        getmView().getmActivity().finish();
                    }));
        }
    }

    public void certificateClick() {
        KeyboardUtils.hideSoftInput(getmBinding().edtRealName);
        String realName = getmBinding().edtRealName.getText().toString();
        String identification = getmBinding().edtIdCard.getText().toString();
        // Checks run in order: name present, ID present, ID format. The first failure shows its
        // tip and returns without any request.
        if (StringUtils.isEmpty(realName)) {
            getmView().showTip(ResUtils.getString(R.string.tip_input_real_name));
            return;
        }
        if (StringUtils.isEmpty(identification)) {
            getmView().showTip(ResUtils.getString(R.string.tip_input_id_card));
            return;
        }
        // Only 18-character ID numbers pass this check, so a 15-digit number is rejected here.
        if (!RegexUtils.isIDCard18(identification)) {
            getmView().showTip(ResUtils.getString(R.string.tip_identification_warn));
            return;
        }
        RetrofitRequest.getInstance().certificate(this, realName, identification, new RetrofitRequest.ResultListener<Result>() {
            @Override
            public void onSuccess(Result<Result> result) {
                getmView().showTip(ResUtils.getString(R.string.tip_identification_success));
                // Local record is updated only after the server accepts, so the database keeps the
                // confirmed name and number; with no stored record yet, one is made for this user.
                if (mPersonBean == null) {
                    mPersonBean = new PersonBean();
                    mPersonBean.setLoginUsername(PreferenceImpl.getDriverPreference().getUserName());
                }
                mPersonBean.setDriverName(realName);
                mPersonBean.setDriverIdcard(identification);
                DBHelper.getInstance().insertOrUpdatePersonal(mPersonBean);
                // Broadcasts token "3" with no payload to Messenger registrants, after the
                // database write.
                Messenger.getDefault().sendNoMsg("3");
                // Closes after one second on the main thread, shorter than the two-second wait in
                // init.
                addSubscription(Observable.just(1).delay(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                            getmView().getmActivity().finish();
                        }));
            }
        });
    }
}
