package com.branedex.dadaodriver.menu.wallet.balance.detail;

import android.support.v7.widget.LinearLayoutManager;

import com.branedex.common.http.Result;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.common.utils.StringUtils;
import com.branedex.dadaodriver.databinding.ActivityListBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.menu.adapter.TextRowAdapter;
import com.branedex.dadaodriver.menu.wallet.balance.detail.bean.BalanceDetailBean;

import java.math.RoundingMode;
import java.util.List;

/**
 * The balance's movements from the server, newest as the server orders them.
 */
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
        getmBinding().rvList.setLayoutManager(new LinearLayoutManager(getmView().getmActivity()));
        getmBinding().rvList.setAdapter(adapter);
        RetrofitRequest.getInstance().getBalanceDetail(this, new RetrofitRequest.ResultListener<List<BalanceDetailBean>>() {
            @Override
            public void onSuccess(Result<List<BalanceDetailBean>> result) {
                adapter.setData(result.getData());
                getmView().showContent(adapter.getItemCount() == 0 ? 3 : 1);
            }
        });
    }
}
