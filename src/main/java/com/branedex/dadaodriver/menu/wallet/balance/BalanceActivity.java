/*
 * Shows the wallet balance screen. It creates its view model, sets the title and a right-side text
 * action, then runs init. Tapping that text opens the balance detail screen. The balance is
 * fetched again in onResume, so the figures refresh each time the screen comes back to the front.
 */
package com.branedex.dadaodriver.menu.wallet.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityBalanceBinding;
import com.branedex.dadaodriver.menu.wallet.balance.detail.BalanceDetailActivity;

/**
 * 我的余额  页面
 */
public class BalanceActivity extends BaseActivity<ActivityBalanceBinding, BalanceActivityViewMode> implements BalanceActivityView{


    @Override
    protected BalanceActivityViewMode setViewModel() {
        return new BalanceActivityViewMode(mContentBinding,this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        mActionBarBean.setTitle(ResUtils.getString(R.string.tip_my_wallet));
        mActionBarBean.setRightTv(ResUtils.getString(R.string.tip_balance_detail));
        // The right-side text is styled directly on the action bar binding, at 13sp in the title
        // colour.
        mActionbarBaseBinding.rightTv.setTextColor(ResUtils.getColor(R.color.color_title));
        mActionbarBaseBinding.rightTv.setTextSize(13);
        getmViewModel().init();
    }


    /**
     * 点击详情
     * @param view
     */
    @Override
    protected void onRightTvActionClick(View view) {
        super.onRightTvActionClick(view);
        BalanceDetailActivity.start(getmActivity());

    }

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,BalanceActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than once at start means the balance also updates after returning
        // from the withdraw, recharge or deposit screens.
        getmViewModel().getBalance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_balance;
    }

}
