package com.branedex.dadaodriver.menu.wallet.withdraw;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.branedex.common.http.Result;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityWithdrawBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.menu.wallet.balance.bean.BalanceBean;

import java.math.BigDecimal;

public class WithdrawActivityViewMode extends BaseViewModel<ActivityWithdrawBinding, WithdrawActivityView> {
    private BalanceBean mBalanceBean;

    public WithdrawActivityViewMode(ActivityWithdrawBinding binding, WithdrawActivityView view) {
        super(binding, view);
    }

    @Override
    protected void init() {
        getmBinding().setViewmode(this);
        mBalanceBean = getmView().getBalanceBean();
        if (mBalanceBean != null) {
            showBalance();
            return;
        }
        RetrofitRequest.getInstance().getAccount(this, new RetrofitRequest.ResultListener<BalanceBean>() {
            @Override
            public void onSuccess(Result<BalanceBean> result) {
                mBalanceBean = result.getData();
                showBalance();
            }
        });
    }

    private void showBalance() {
        getmBinding().tvAvailable.setText(String.format(ResUtils.getString(R.string.tip_withdraw_available),
                mBalanceBean.getMoney().setScale(2)));
    }

    public void withdrawClick() {
        KeyboardUtils.hideSoftInput(getmBinding().edtAmount);
        String text = getmBinding().edtAmount.getText().toString().trim();
        if (StringUtils.isEmpty(text)) {
            getmView().showTip(ResUtils.getString(R.string.tip_withdraw_input));
            return;
        }
        if (!text.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(text).signum() == 0) {
            getmView().showTip(ResUtils.getString(R.string.tip_input_account_real));
            return;
        }
        BigDecimal amount = new BigDecimal(text);
        if (mBalanceBean == null || amount.compareTo(mBalanceBean.getMoney()) > 0) {
            getmView().showTip(ResUtils.getString(R.string.tip_withdraw_over));
            return;
        }
        RetrofitRequest.getInstance().withdraw(this, amount, new RetrofitRequest.ResultListener<Result>() {
            @Override
            public void onSuccess(Result<Result> result) {
                getmView().showTip(ResUtils.getString(R.string.tip_withdraw_success));
                getmView().getmActivity().finish();
            }
        });
    }
}
