/*
 * Deposit top-up screen. It builds its view model, sets the title and runs init, which registers a
 * payment broadcast receiver. onResume reloads the deposit figure, and onDestroy unregisters that
 * receiver before the base teardown.
 */
package com.branedex.dadaodriver.menu.wallet.balance.bail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityBailBinding;

/**
 * 保证金充值页面
 */
public class BailActivity extends BaseActivity<ActivityBailBinding, BailActivityViewMode> implements BailActivityView {


    @Override
    protected BailActivityViewMode setViewModel() {
        return new BailActivityViewMode(mContentBinding,this);
    }


    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        mActionBarBean.setTitle(ResUtils.getString(R.string.tip_bail_recharge));
        getmViewModel().init();
    }

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,BailActivity.class));
    }


    @Override
    protected void onResume() {
        super.onResume();
        getmViewModel().getBalance();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration made in init. This runs before super.onDestroy, while the
        // activity is still available to unregister from.
        getmViewModel().unRegisterWXPayResultReceiver();
        super.onDestroy();
    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_bail;
    }
}
