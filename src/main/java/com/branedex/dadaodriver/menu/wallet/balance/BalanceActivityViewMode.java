/*
 * Holds the balance screen's logic. It exposes itself to the data-binding layout as its viewmode
 * variable and sends each button to its target screen. It also loads the account from the server,
 * keeping the last loaded BalanceBean in a field.
 */
package com.branedex.dadaodriver.menu.wallet.balance;

import com.branedex.common.http.Result;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.dadaodriver.databinding.ActivityBalanceBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.menu.wallet.balance.bail.BailActivity;
import com.branedex.dadaodriver.menu.wallet.balance.bean.BalanceBean;
import com.branedex.dadaodriver.menu.wallet.recharge.RechargeActivity;
import com.branedex.dadaodriver.menu.wallet.ucar.myucar.MyUcarActivity;
import com.branedex.dadaodriver.menu.wallet.withdraw.WithdrawActivity;

public class BalanceActivityViewMode extends BaseViewModel<ActivityBalanceBinding,BalanceActivityView> {


    /**
     * Set only by a successful getBalance, so it stays null until the first reply arrives.
     */
    BalanceBean balanceBean;

    public BalanceActivityViewMode(ActivityBalanceBinding binding,BalanceActivityView view) {
        super(binding,view);
    }

    @Override
    protected void init() {
        getmBinding().setViewmode(this);
    }


    public void withdrawClick(){

        // Hands over whatever account was loaded last, which is null if no fetch has succeeded
        // yet.
        WithdrawActivity.start(getmView().getmActivity(),balanceBean);
    }

    /**
     * 充值
     */
    public void rechargeClick(){
        RechargeActivity.start(getmView().getmActivity());
    }


    public void detailClick(){
    }

    /**
     * 保证金充值
     */
    public void bailClick(){
        BailActivity.start(getmView().getmActivity());
    }

    /**
     * 我的U车
     */
    public void myucarClick(){
        MyUcarActivity.start(getmView().getmActivity());
    }

    public void getBalance(){
        RetrofitRequest.getInstance().getAccount(this, new RetrofitRequest.ResultListener<BalanceBean>() {
            @Override
            public void onSuccess(Result<BalanceBean> result) {
                balanceBean = result.getData();
                // Amounts are shown with two decimal places, for example 12.5 becomes 12.50. The
                // frozen money fills the deposit row.
                getmBinding().tvBalance.setText(balanceBean.getMoney().setScale(2)+"");
                getmBinding().tvBail.setRightString(balanceBean.getFrozenMoney().setScale(2)+"");
            }
        });
    }
}
