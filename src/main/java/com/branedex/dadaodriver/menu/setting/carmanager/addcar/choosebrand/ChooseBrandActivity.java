/*
 * Hosts the brand picker with the toolbar hidden. The view model's init sets up the indexed brand
 * list and the search box, and it finishes this activity once a car model has been chosen.
 * onDestroy unregisters the activity from the default Messenger, because the view model registered
 * under this activity.
 */
package com.branedex.dadaodriver.menu.setting.carmanager.addcar.choosebrand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.kelin.mvvmlight.messenger.Messenger;
import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityChooseBrandBinding;

/**
 * 选择品牌
 */
public class ChooseBrandActivity extends BaseActivity<ActivityChooseBrandBinding, ChooseBrandViewModel> implements ChooseBrandActivityView {


    @Override
    protected ChooseBrandViewModel setViewModel() {
        return new ChooseBrandViewModel(mContentBinding, this);
    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_choose_brand;
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        showToolbar(false);
        getmViewModel().init();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ChooseBrandActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Messenger.getDefault().unregister(this);
    }
}
