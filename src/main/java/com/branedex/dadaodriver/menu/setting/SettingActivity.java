/*
 * Hosts the settings screen. The base class gets its view model and layout from the two overrides.
 * onActivityStart sets the title and runs the view model's init, and onDestroy unregisters this
 * activity from the messenger.
 */
package com.branedex.dadaodriver.menu.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.kelin.mvvmlight.messenger.Messenger;
import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivitySettingBinding;

public class SettingActivity extends BaseActivity<ActivitySettingBinding, SettingActivityViewMode> implements SettingActivityView {
    @Override
    protected SettingActivityViewMode setViewModel() {

        return new SettingActivityViewMode(mContentBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        mActionBarBean.setTitle(ResUtils.getString(R.string.tip_setting));
        getmViewModel().init();
    }

    /**
     * Starts the screen from any activity, with no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the messenger, which init uses through the view's
        // activity to register the "5" and "6" handlers.
        Messenger.getDefault().unregister(this);
    }
}
