package com.branedex.dadaodriver.menu.wallet.balance.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityListBinding;

public class BalanceDetailActivity extends BaseActivity<ActivityListBinding, BalanceDetailActivityViewMode>
        implements BalanceDetailActivityView {

    @Override
    protected int setContentResId() {
        return R.layout.activity_list;
    }

    @Override
    protected BalanceDetailActivityViewMode setViewModel() {
        return new BalanceDetailActivityViewMode(mContentBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        mActionBarBean.setTitle(getString(R.string.tip_balance_detail));
        getmViewModel().init();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BalanceDetailActivity.class));
    }
}
