/*
 * Fills the nickname field from the local record of the logged-in driver. On save, it checks the
 * name, sends it to the server, then updates that record, sends the refresh message, shows a tip
 * and closes. mPersonBean is read once in init and reused in the save callback, so init has to run
 * before saveClick. If no local record exists, the server still receives the name but nothing is
 * written locally.
 */
package com.branedex.dadaodriver.menu.person.edit;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.kelin.mvvmlight.messenger.Messenger;
import com.branedex.common.Preference.PreferenceImpl;
import com.branedex.common.http.Result;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.database.DBHelper;
import com.branedex.dadaodriver.databinding.ActivityPersonEditBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.menu.person.bean.PersonBean;

/**
 * Saves the nickname on the server and in the stored driver; "3" redraws the person screen.
 */
public class PersonEditActivityViewMode extends BaseViewModel<ActivityPersonEditBinding, PersonEditActivityView> {
    /**
     * Null when the database has no record for the stored user name.
     */
    private PersonBean mPersonBean;

    public PersonEditActivityViewMode(ActivityPersonEditBinding binding, PersonEditActivityView view) {
        super(binding, view);
    }

    @Override
    protected void init() {
        getmBinding().setViewmode(this);
        // The record is looked up by the user name kept in the driver preferences.
        mPersonBean = DBHelper.getInstance().getLoginPerson(PreferenceImpl.getDriverPreference().getUserName());
        if (mPersonBean != null) {
            getmBinding().edtNickname.setText(mPersonBean.getDriverNickname());
        }
    }

    public void saveClick() {
        // The keyboard is hidden before any tip is shown, whether or not the name passes the
        // check.
        KeyboardUtils.hideSoftInput(getmBinding().edtNickname);
        String nickName = getmBinding().edtNickname.getText().toString().trim();
        // trim makes a name of only spaces count as empty, so it gets a tip and no request is
        // sent.
        if (StringUtils.isEmpty(nickName)) {
            getmView().showTip(ResUtils.getString(R.string.tip_input_nickname));
            return;
        }
        RetrofitRequest.getInstance().updateNickName(this, nickName, new RetrofitRequest.ResultListener<Result>() {
            @Override
            public void onSuccess(Result<Result> result) {
                // The local write happens only after the server accepts, so a failed request
                // leaves the stored name unchanged.
                if (mPersonBean != null) {
                    mPersonBean.setDriverNickname(nickName);
                    DBHelper.getInstance().insertOrUpdatePersonal(mPersonBean);
                }
                // Sent with no payload after the local write, so a receiver that reads the
                // database sees the new name.
                Messenger.getDefault().sendNoMsg("3");
                getmView().showTip(ResUtils.getString(R.string.tip_modify_success));
                getmView().getmActivity().finish();
            }
        });
    }
}
