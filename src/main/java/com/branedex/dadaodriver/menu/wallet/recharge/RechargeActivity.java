/*
 * Hosts the account recharge screen. It supplies a RechargeActivityViewMode bound to the
 * activity_recharge layout, with itself as the view, and sets the title on start before calling
 * the view model's init. That init registers the WeChat pay result receiver, which onDestroy
 * unregisters.
 */
package com.branedex.dadaodriver.menu.wallet.recharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityRechargeBinding;

/**
 * <pre>
 *     desc   : 账户充值界面
 * </pre>
 */
public class RechargeActivity extends BaseActivity<ActivityRechargeBinding, RechargeActivityViewMode>
        implements RechargeActivityView {


    @Override
    protected RechargeActivityViewMode setViewModel() {
        return new RechargeActivityViewMode(mContentBinding, this);
    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        mActionBarBean.setTitle(ResUtils.getString(R.string.tip_recharge_account));
        getmViewModel().init();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, RechargeActivity.class));
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the receiver registered during init is released
        // while the activity is still available to getmActivity.
        getmViewModel().unRegisterWXPayResultReceiver();
        super.onDestroy();
    }
}
