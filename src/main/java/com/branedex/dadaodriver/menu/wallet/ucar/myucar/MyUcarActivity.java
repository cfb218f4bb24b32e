/*
 * Hosts the screen filled by MyUcarActivityViewMode over the activity_my_ucar layout, with itself
 * as the view. It sets the tip_my_ucar title on start and then calls init, which loads the
 * figures. The start helper launches it from any activity without extras.
 */
package com.branedex.dadaodriver.menu.wallet.ucar.myucar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityMyUcarBinding;

/**
 * <pre>
 *     desc   : 我的城际拼车
 * </pre>
 */
public class MyUcarActivity extends BaseActivity<ActivityMyUcarBinding, MyUcarActivityViewMode>
        implements MyUcarActivityView {
    @Override
    protected MyUcarActivityViewMode setViewModel() {
        return new MyUcarActivityViewMode(mContentBinding, this);
    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_my_ucar;
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        mActionBarBean.setTitle(ResUtils.getString(R.string.tip_my_ucar));
        getmViewModel().init();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyUcarActivity.class));
    }

    @Override
    protected void onDestroy() {
        // onDestroy and onResume add nothing beyond the base class behaviour.
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
