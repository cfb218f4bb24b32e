/*
 * Drives the deposit top-up flow. The user picks an amount from a grid of six fixed values, taps
 * recharge, and chooses a method in an action sheet; recharge then asks the server for a deposit
 * order. The reply is routed by payType to the Alipay wrapper, to WXPay, or treated as already
 * paid for balance. Each success path ends in paySuccess, which shows a tip and closes the screen
 * a second later. WeChat results come back as broadcasts caught by an inner receiver registered in
 * init.
 */
package com.branedex.dadaodriver.menu.wallet.balance.bail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.branedex.common.http.Result;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityBailBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.menu.wallet.balance.bail.adapter.BailAmountAdapter;
import com.branedex.dadaodriver.menu.wallet.balance.bean.BalanceBean;
import com.branedex.dadaodriver.pay.ali.AliPay;
import com.branedex.dadaodriver.pay.ali.AliPayCallback;
import com.branedex.dadaodriver.wxapi.WXPay;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BailActivityViewMode extends BaseViewModel<ActivityBailBinding,BailActivityView> {

    /**
     * Amount choices shown in the grid, refilled by initView.
     */
    List<String> bailAmountList = new ArrayList<>();
    /**
     * Chosen amount as a decimal string. It starts at "100", so recharge has an amount even if no
     * grid item is tapped.
     */
    String bailAmount = "100";
    /**
     * Payment code, both sent to the server and used to route its reply: "2" is Alipay, "1" is
     * balance and "3" is WeChat. It is null until a method is chosen.
     */
    String payType;
    /**
     * Kept after a WeChat payment starts, so the receiver can report that order number back to the
     * server.
     */
    WXPay wxPay;
    WXPayResultReceiver  mWxPayResultReceiver;

    public BailActivityViewMode(ActivityBailBinding binding,BailActivityView view) {
        super(binding,view);
    }

    @Override
    protected void init() {
        getmBinding().setViewmode(this);
        Drawable drawable = ResUtils.getDrawable(R.mipmap.ic_cjzx_tip);
        // setCompoundDrawables uses the drawable's bounds as given, so they are set here to a 36
        // by 36 pixel box.
        drawable.setBounds(0,0,36,36);
        getmBinding().tvProtocol.setCompoundDrawables(drawable,null,null,null);
        // Registered once per init; BailActivity.onDestroy releases it through
        // unRegisterWXPayResultReceiver.
        registerWXPayResultReceiver();
        initView();
    }

    public void initView(){
        // Cleared first, so calling initView again does not duplicate the six amounts.
        bailAmountList.clear();
        bailAmountList.add("100");
        bailAmountList.add("200");
        bailAmountList.add("300");
        bailAmountList.add("500");
        bailAmountList.add("1000");
        bailAmountList.add("1200");

        // With three columns, the six amounts lay out as two rows.
        getmBinding().rvAmount.setLayoutManager(new GridLayoutManager(getmView().getmActivity(),3, RecyclerView.VERTICAL,false));
        BailAmountAdapter adapter  = new BailAmountAdapter();
        adapter.setData(bailAmountList);
        getmBinding().rvAmount.setAdapter(adapter);
        adapter.setOnItemClickListener((position, item) -> {
            // A tap replaces bailAmount with that item's own string, for example "500".
            bailAmount = item;
        });


    }




    public void protocolClick(){

    }


    public void rechargeClick(){
        // The position in this array decides payType: 0 is Alipay (code "2") and 1 is balance
        // (code "1").
        String [] stringItems = {ResUtils.getString(R.string.tip_alipay),ResUtils.getString(R.string.tip_balance)};
        final ActionSheetDialog dialog = new ActionSheetDialog(getmView().getmActivity(), stringItems, null);
        // The back key does not close the sheet. Choosing an item starts recharge and then
        // dismisses the sheet.
        dialog.setCancelable(false);
        dialog.title(ResUtils.getString(R.string.tip_select)).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            switch (position){
                case 0:
                    payType = "2";
                    break;
                case 1:
                    payType = "1";
                    break;
            }
            recharge();
            dialog.dismiss();
        });
    }

    public void recharge(){
        // Both guards treat null and the empty string alike, and each shows a tip instead of
        // sending a request.
        if (StringUtils.isEmpty(bailAmount)){
            getmView().showTip(ResUtils.getString(R.string.tip_select_amount));
            return;
        }

        if (StringUtils.isEmpty(payType)){
            getmView().showTip(ResUtils.getString(R.string.tip_select_pay_type));
            return;
        }
        // The amount is sent as a BigDecimal and the method as an int; for example, "200" and "2"
        // become 200 and 2.
        RetrofitRequest.getInstance().deposit(this, new BigDecimal(bailAmount), Integer.parseInt(payType), new RetrofitRequest.ResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                // The data is read as a raw map whose keys depend on the chosen method.
                Map payInfo = (Map) result.getData();
                if (TextUtils.equals("2",payType)) {
                    // 支付宝
                    try {
                        // For Alipay, the map supplies payOrderNo and orderString. A value that is
                        // not a String throws a ClassCastException, which the catch below absorbs,
                        // so no payment starts.
                        String payOrderNo = (String) payInfo.get("payOrderNo");
                        String orderInfo = (String) payInfo.get("orderString");
                        new AliPay(getmView().getmActivity()).payV2(payOrderNo,orderInfo, new AliPayCallback() {
                            @Override
                            public void paySuccess() {
                                BailActivityViewMode.this.paySuccess();
                            }

                            @Override
                            public void payFailure(String code, String msg) {

                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else if (TextUtils.equals("3",payType)){
                    // 微信
                    wxPay = new WXPay(getmView().getmActivity());
                    // The whole map is serialised back to JSON for WXPay. The outcome arrives
                    // later through WXPayResultReceiver, not through this callback.
                    wxPay.pay(JSON.toJSONString(payInfo));
                }else if (TextUtils.equals("1",payType)){
                    //余额
                    paySuccess();
                }

            }
        });
    }


    private void registerWXPayResultReceiver() {
        mWxPayResultReceiver = new WXPayResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // The high priority only matters when the broadcast is sent as an ordered broadcast.
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        // The action is WXPay's class name, so only broadcasts carrying exactly that action reach
        // onReceive.
        intentFilter.addAction(WXPay.class.getName());
        getmView().getmActivity().registerReceiver(mWxPayResultReceiver, intentFilter);
    }

    void unRegisterWXPayResultReceiver() {
        // Skips unregistering when init never created the receiver.
        if (mWxPayResultReceiver != null)
            getmView().getmActivity().unregisterReceiver(mWxPayResultReceiver);
    }

    public class WXPayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (WXPay.class.getName().equals(intent.getAction())) {
                // A missing result code defaults to 2, which matches no case and falls to the
                // default tip.
                int wxPayResultCode = intent.getIntExtra("KEY_WX_PAY_RESULT_CODE", 2);
                String wxPayResultInfo = intent.getStringExtra("KEY_WX_PAY_RESULT_STRING");
                switch (wxPayResultCode) {
                    default:
                        getmView().showTip("微信支付：未知信息");
                        break;
                    // 支付成功
                    case 0:
                        getmView().showTip("支付成功");
                        paySuccess();
                        break;
                    // 支付出错
                    case -1:
                        getmView().showTip("微信支付发生错误");
                        if (wxPay != null){
                            // A failed payment is reported for the stored order with code "-1" and
                            // WeChat's result text; the server's reply is ignored.
                            RetrofitRequest.getInstance().payResult(wxPay.getmPayOrderNo(), "-1", wxPayResultInfo, new RetrofitRequest.ResultListener() {
                                @Override
                                public void onSuccess(Result result) {

                                }
                            });
                        }

                        break;
                    // 用户取消
                    case -2:
                        getmView().showTip("用户取消微信支付");
                        if (wxPay != null){
                            // A user cancel is reported with code "6001", not -2, along with the
                            // result text.
                            RetrofitRequest.getInstance().payResult(wxPay.getmPayOrderNo(), "6001", wxPayResultInfo, new RetrofitRequest.ResultListener() {
                                @Override
                                public void onSuccess(Result result) {

                                }
                            });
                        }
                        break;
                }
            }
        }
    }

    private void paySuccess(){
        getmView().showTip("支付成功");
        // Waits one second, then finishes the activity on the main thread, so the success tip can
        // show first. The timer is registered through addSubscription.
        addSubscription(Observable.just(1).delay(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
            getmView().getmActivity().finish();
        }));
    }

    public void getBalance(){
        RetrofitRequest.getInstance().getAccount(this, new RetrofitRequest.ResultListener<BalanceBean>() {
            @Override
            public void onSuccess(Result<BalanceBean> result) {
                BalanceBean balanceBean = result.getData();
                // Only the frozen money is shown here, to two decimals; for example, 50 becomes
                // 50.00.
                getmBinding().tvBail.setText(balanceBean.getFrozenMoney().setScale(2)+"");
            }
        });
    }
}
