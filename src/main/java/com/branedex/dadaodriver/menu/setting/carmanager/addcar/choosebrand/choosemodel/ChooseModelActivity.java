/*
 * Hosts the model list for one brand. start puts the brand id in the intent under "brand_id", the
 * base activity inflates the shared list layout and builds the view model, and onActivityStart
 * titles the screen before init loads.
 */
package com.branedex.dadaodriver.menu.setting.carmanager.addcar.choosebrand.choosemodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityListBinding;

public class ChooseModelActivity extends BaseActivity<ActivityListBinding, ChooseModelActivityViewModel>
        implements ChooseModelActivityView {

    @Override
    protected int setContentResId() {
        return R.layout.activity_list;
    }

    @Override
    protected ChooseModelActivityViewModel setViewModel() {
        return new ChooseModelActivityViewModel(mContentBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        mActionBarBean.setTitle(getString(R.string.tip_choose_model));
        getmViewModel().init();
    }

    public static void start(Activity activity, int brandId) {
        activity.startActivity(new Intent(activity, ChooseModelActivity.class).putExtra("brand_id", brandId));
    }

    @Override
    public int getBrandId() {
        // Returns 0 when the screen was started without the extra, and the model request is then
        // sent with 0.
        return getIntent().getIntExtra("brand_id", 0);
    }
}
