package com.branedex.dadaodriver.menu.wallet.balance.detail;

import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.common.utils.StringUtils;
import com.branedex.dadaodriver.databinding.ActivityListBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.menu.adapter.TextRowAdapter;
import com.branedex.dadaodriver.menu.wallet.balance.detail.bean.BalanceDetailBean;

import java.math.RoundingMode;

public class BalanceDetailActivityViewMode extends BaseViewModel<ActivityListBinding, BalanceDetailActivityView> {

    public BalanceDetailActivityViewMode(ActivityListBinding binding, BalanceDetailActivityView view) {
        super(binding, view);
    }

    @Override
    protected void init() {
        TextRowAdapter<BalanceDetailBean> adapter = new TextRowAdapter<>(bean -> bean.getType() + "    "
                + bean.getAmount().setScale(2, RoundingMode.HALF_UP) + "\n"
                + StringUtils.millis2StringFormat(bean.getCreateTime(), "yyyy-MM-dd HH:mm")
                + "  " + (bean.getRemark() == null ? "" : bean.getRemark()));
        RetrofitRequest.getInstance().getBalanceDetail(this, adapter.showIn(getmBinding().rvList, getmView()));
    }
}
