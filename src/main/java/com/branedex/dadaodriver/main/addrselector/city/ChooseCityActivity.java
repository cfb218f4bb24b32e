/*
 * Hosts the city picker screen. It inflates activity_choose_city, gives its binding and itself to
 * a ChooseCityViewModel, and calls that view model's init once the base class reports the activity
 * has started.
 */
package com.branedex.dadaodriver.main.addrselector.city;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityChooseCityBinding;

public class ChooseCityActivity extends BaseActivity<ActivityChooseCityBinding,
        ChooseCityViewModel> implements ChooseCityView {
    @Override
    protected int setContentResId() {
        return R.layout.activity_choose_city;
    }

    @Override
    protected ChooseCityViewModel setViewModel() {
        return new ChooseCityViewModel(mContentBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        getmViewModel().init();
    }

    /**
     * The caller receives the choice in onActivityResult under requestCode; on RESULT_OK the
     * picked city is an extra keyed by AMapCityEntity's class name.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ChooseCityActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}
