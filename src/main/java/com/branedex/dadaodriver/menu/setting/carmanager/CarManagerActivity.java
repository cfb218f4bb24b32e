/*
 * Shows the car management screen. The base activity inflates activity_car_manager and builds the
 * view model from the content binding and this activity. onActivityStart then sets the action bar
 * title and calls init, which hands the view model to the layout. start opens the screen from any
 * activity, and showDeleteTip shows the delete-success message.
 */
package com.branedex.dadaodriver.menu.setting.carmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityCarManagerBinding;

/**
 * 车辆管理Activity
 */
public class CarManagerActivity extends BaseActivity<ActivityCarManagerBinding, CarManagerActivityViewMode> implements CarManagerActivityView {


    @Override
    protected CarManagerActivityViewMode setViewModel() {
        return new CarManagerActivityViewMode(mContentBinding, this);
    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_car_manager;
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        mActionBarBean.setTitle(ResUtils.getString(R.string.tip_car_manager));
        // Runs after the title is set; init binds the view model, so layout clicks such as add-car
        // only work once it has run.
        getmViewModel().init();
    }

    public static void start(Activity activity) {
        // No extras are attached, so the screen always opens with no input state.
        Intent intent = new Intent(activity, CarManagerActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    public void showDeleteTip() {
        showTip(ResUtils.getString(R.string.tip_delete_success));
    }
}
