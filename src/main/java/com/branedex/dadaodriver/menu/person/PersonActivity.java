/*
 * Hosts the driver profile screen: it binds the activity_person layout to a PersonActivityViewMode
 * and sets up the action bar with a back icon, a background color and a right-side text action. It
 * then asks the view model to fill the screen. On every resume it fetches the certification status
 * from the server, and the right action opens PersonEditActivity.
 */
package com.branedex.dadaodriver.menu.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.kelin.mvvmlight.messenger.Messenger;
import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityPersonBinding;
import com.branedex.dadaodriver.menu.person.edit.PersonEditActivity;

public class PersonActivity extends BaseActivity<ActivityPersonBinding, PersonActivityViewMode>
        implements PersonActivityView {

    @Override
    protected int setContentResId() {
        return R.layout.activity_person;
    }

    @Override
    protected PersonActivityViewMode setViewModel() {
        return new PersonActivityViewMode(mContentBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        mActionBarBean.setTitle("");
        mActionBarBean.setLeft(ResUtils.getDrawable(R.mipmap.ic_back_black_circle));
        mActionBarBean.setBgColor(ResUtils.getColor(this, R.color.color_title));
        mActionBarBean.setRightTv(ResUtils.getString(R.string.tip_people_modify));
        // init() registers a Messenger receiver with this activity as its owner, and onDestroy
        // removes it.
        getmViewModel().init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first, so coming back from any started screen
        // refreshes the owner-register row.
        getmViewModel().getDriverCertificationStatus();
    }

    @Override
    protected void onRightTvActionClick(View v) {
        super.onRightTvActionClick(v);
        PersonEditActivity.start(this);
    }


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PersonActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receivers registered against this activity, including the "3" receiver added
        // in PersonActivityViewMode.init.
        Messenger.getDefault().unregister(this);
    }
}
