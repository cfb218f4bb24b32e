package com.branedex.dadaodriver.menu.wallet.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityWithdrawBinding;
import com.branedex.dadaodriver.menu.wallet.balance.bean.BalanceBean;

public class WithdrawActivity extends BaseActivity<ActivityWithdrawBinding, WithdrawActivityViewMode>
        implements WithdrawActivityView {

    @Override
    protected int setContentResId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected WithdrawActivityViewMode setViewModel() {
        return new WithdrawActivityViewMode(mContentBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        mActionBarBean.setTitle(getString(R.string.tip_withdraw));
        getmViewModel().init();
    }

    public static void start(Activity activity, BalanceBean balanceBean) {
        activity.startActivity(new Intent(activity, WithdrawActivity.class).putExtra("balancebean", balanceBean));
    }

    @Override
    public BalanceBean getBalanceBean() {
        return (BalanceBean) getIntent().getSerializableExtra("balancebean");
    }
}
