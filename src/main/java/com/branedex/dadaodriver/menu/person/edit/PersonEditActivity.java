/*
 * Hosts the nickname edit screen. The base activity inflates activity_person_edit and builds the
 * view model, and onActivityStart titles the screen and calls init, which fills the field from the
 * stored driver. start opens the screen without extras.
 */
package com.branedex.dadaodriver.menu.person.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityPersonEditBinding;

public class PersonEditActivity extends BaseActivity<ActivityPersonEditBinding, PersonEditActivityViewMode>
        implements PersonEditActivityView {

    @Override
    protected int setContentResId() {
        return R.layout.activity_person_edit;
    }

    @Override
    protected PersonEditActivityViewMode setViewModel() {
        return new PersonEditActivityViewMode(mContentBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        mActionBarBean.setTitle(getString(R.string.tip_person_edit));
        // Without this call, the field stays blank and the layout's viewmode variable stays unset.
        getmViewModel().init();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PersonEditActivity.class));
    }
}
