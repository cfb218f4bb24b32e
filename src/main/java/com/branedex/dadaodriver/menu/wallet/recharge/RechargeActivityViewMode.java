/*
 * Drives the recharge form. init wires the two payment rows as a single choice, limits the amount
 * field to decimal numbers and registers a receiver for WeChat pay results. The checked row sets
 * paytype, and rechargeClick checks the amount and paytype before asking the server for a recharge
 * order. The server's pay data then goes either to AliPay, whose success callback finishes the
 * activity, or to WXPay, whose outcome comes back as a broadcast handled by WXPayResultReceiver.
 * init must run before any click or check event, because checkBoxes and the receiver are created
 * there.
 */
package com.branedex.dadaodriver.menu.wallet.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.branedex.common.http.Result;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.common.ui.widget.text.SuperTextView;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityRechargeBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.pay.ali.AliPay;
import com.branedex.dadaodriver.pay.ali.AliPayCallback;
import com.branedex.dadaodriver.wxapi.WXPay;

import java.math.BigDecimal;
import java.util.Map;

/**
 * <pre>
 *     desc   : 充值界面viewmode
 * </pre>
 */
public class RechargeActivityViewMode extends BaseViewModel<ActivityRechargeBinding, RechargeActivityView>
        implements SuperTextView.OnCheckBoxCheckedChangeListener, TextView.OnEditorActionListener, View.OnClickListener {

    /**
     * 支付宝
     */
    public static final int TYPE_ALIPAY = 1;
    /**
     * 微信
     */
    public static final int TYPE_WECHAT = 2;


    /**
     * 输入的充值金额
     */
    private String account;

    /**
     * 支付类型 2 支付宝 3 微信
     */
    private String paytype;

    /**
     * 支付类型，单选
     */
    private CheckBox[] checkBoxes;

    /**
     * 微信支付
     */
    private WXPay wxPay;

    /**
     * 接收微信支付结果的广播
     */
    private WXPayResultReceiver mWxPayResultReceiver;

    public RechargeActivityViewMode(ActivityRechargeBinding mBinding, RechargeActivityView mView) {
        super(mBinding, mView);
    }

    @Override
    protected void init() {
        getmBinding().setViewmode(this);

        getmBinding().tvAlipay.setCheckBoxCheckedChangeListener(this);
        getmBinding().tvWechat.setCheckBoxCheckedChangeListener(this);
        getmBinding().tvAlipay.setOnClickListener(this);
        getmBinding().tvWechat.setOnClickListener(this);

        CheckBox alipay = getmBinding().tvAlipay.rightCheckBox;
        CheckBox wxpay = getmBinding().tvWechat.rightCheckBox;
        // The checkboxes get ids 1 and 2 so onCheckedChanged can tell them apart; these ids are
        // not the server pay types, which are the strings "2" and "3".
        alipay.setId(TYPE_ALIPAY);
        wxpay.setId(TYPE_WECHAT);

        checkBoxes = new CheckBox[]{alipay, wxpay};

        // Digits plus a decimal point, so an amount like 12.5 can be typed.
        getmBinding().edtAccount.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        getmBinding().edtAccount.setOnEditorActionListener(this);

        registerWXPayResultReceiver();
    }

    /**
     * 充值
     */
    public void rechargeClick() {
        // The amount is re-read on every click, so account always holds the text as it is at that
        // moment.
        account = getmBinding().edtAccount.getText().toString();
        //没有输入金额
        if (StringUtils.isEmpty(account)) {
            getmView().showTip(ResUtils.getString(R.string.tip_input_account));
            return;
        }
        //不是金额，或金额是0
        if (com.branedex.common.utils.StringUtils.getCorrectAccount(account).isEmpty() || Double.valueOf(account) == 0) {
            // Reached when getCorrectAccount returns an empty string or the text parses to zero,
            // so "0.00" is rejected either way; the zero test uses Double while the request builds
            // a BigDecimal from the same text.
            getmView().showTip(ResUtils.getString(R.string.tip_input_account_real));
            return;
        }
        //没有选择支付方式
        if (StringUtils.isEmpty(paytype)) {
            // paytype stays empty until a box is checked, and it is emptied again whenever a
            // checkbox change ends unchecked.
            getmView().showTip(ResUtils.getString(R.string.tip_select_pay_type));
            return;
        }

        // The amount is sent as a BigDecimal built from the raw text and the pay type as the int 2
        // or 3; only onSuccess is handled here.
        RetrofitRequest.getInstance().recharge(this, new BigDecimal(account), Integer.parseInt(paytype),
                new RetrofitRequest.ResultListener<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        // The data is cast unchecked to a string map; the Alipay branch reads
                        // payOrderNo and orderString from it and the WeChat branch passes the
                        // whole map on as JSON.
                        Map<String, String> payInfo = (Map<String, String>) result.getData();

                        // paytype is read when the response arrives, so the branch follows the row
                        // checked at that moment, not the one checked at click time.
                        if (TextUtils.equals("2", paytype)) {//支付宝支付
                            try {
                                final String orderNo = payInfo.get("payOrderNo");
                                String orderString = payInfo.get("orderString");
                                new AliPay(getmView().getmActivity()).payV2(orderNo, orderString, new AliPayCallback() {
                                    @Override
                                    public void paySuccess() {
                                        // A confirmed Alipay payment closes the recharge screen.
                                        getmView().getmActivity().finish();
                                    }

                                    @Override
                                    public void payFailure(String code, String payOrderNo) {
                                    }
                                });
                            } catch (Exception e) {
                                // Any exception from reading the map or starting AliPay is printed
                                // and otherwise ignored.
                                e.printStackTrace();
                            }
                        } else if (TextUtils.equals("3", paytype)) {//微信支付
                            // Kept in a field so the receiver can read its pay order number when
                            // it reports a cancel or an error.
                            wxPay = new WXPay(getmView().getmActivity());
                            wxPay.pay(JSON.toJSONString(payInfo));
                        }
                    }
                });

    }


    /**
     * 注册广播接收器，接受微信支付返回的结果
     */
    private void registerWXPayResultReceiver() {
        mWxPayResultReceiver = new WXPayResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        // The action is the WXPay class name, the same value onReceive checks before acting.
        filter.addAction(WXPay.class.getName());
        getmView().getmActivity().registerReceiver(mWxPayResultReceiver, filter);
    }

    /**
     * 取消对微信支付结果的监听
     */
    void unRegisterWXPayResultReceiver() {
        // The null check covers an activity destroyed before init ran, when no receiver was
        // registered.
        if (mWxPayResultReceiver != null) {
            getmView().getmActivity().unregisterReceiver(mWxPayResultReceiver);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // On Done the text is replaced by getCorrectAccount's form of it, the field loses focus
        // and the keyboard is hidden.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String account = getmBinding().edtAccount.getText().toString();
            getmBinding().edtAccount.setText(com.branedex.common.utils.StringUtils.getCorrectAccount(account));
            getmBinding().edtAccount.clearFocus();
            KeyboardUtils.hideSoftInput(getmBinding().edtAccount);
        }
        // Returning false leaves the action unconsumed, so the editor's default handling also
        // runs.
        return false;
    }


    @Override
    public void onClick(View v) {
        // Tapping a row sets its box to checked instead of toggling it, so tapping a row that is
        // already selected keeps it selected.
        switch (v.getId()) {
            case R.id.tv_alipay://点击支付宝
                getmBinding().tvAlipay.rightCheckBox.setChecked(true);
                break;
            case R.id.tv_wechat://点击微信
                getmBinding().tvWechat.rightCheckBox.setChecked(true);
                break;

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every box is cleared and paytype emptied first, then the box that fired is put back to
        // its new state, which leaves at most one box checked.
        for (int i = 0; i < checkBoxes.length; i++) {//取消所有CheckBox的选中状态
            checkBoxes[i].setChecked(false);
            paytype = "";
        }
        buttonView.setChecked(isChecked);//新选中的CheckBox选中状态
        // An uncheck leaves both boxes clear and paytype empty, so rechargeClick will ask for a
        // pay type.
        if (!isChecked) {
            return;//如果是取消选中状态，不用再往下操作
        }
        // Checkbox id 1 maps to server pay type "2" and id 2 maps to "3".
        switch (buttonView.getId()) {
            case TYPE_ALIPAY:
                paytype = "2";
                break;
            case TYPE_WECHAT:
                paytype = "3";
                break;
        }
    }


    /**
     * 微信支付结果广播
     */
    public class WXPayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WXPay.class.getName().equals(intent.getAction())) {
                // A missing result code defaults to 2, which matches no case and shows the
                // unknown-result tip.
                int result = intent.getIntExtra("KEY_WX_PAY_RESULT_CODE", 2);
                String resultStr = intent.getStringExtra("KEY_WX_PAY_RESULT_STRING");
                switch (result) {
                    // Success only shows a tip; the screen stays open, unlike the Alipay path.
                    case 0://成功
                        getmView().showTip("支付成功");
                        break;
                    case -2://用户取消
                        getmView().showTip("用户取消微信支付");
                        // A cancel is reported to the server with code "6001" and the WeChat
                        // result string; wxPay is null when no WeChat order was started from this
                        // screen.
                        if (wxPay != null) {
                            RetrofitRequest.getInstance().payResult(wxPay.getmPayOrderNo(), "6001", resultStr, new RetrofitRequest.ResultListener() {
                                @Override
                                public void onSuccess(Result result) {

                                }
                            });
                        }
                        break;
                    case -1://错误
                        getmView().showTip("微信支付发生错误");
                        // An error is reported the same way with code "-1"; neither report acts on
                        // the reply.
                        if (wxPay != null) {
                            RetrofitRequest.getInstance()
                                    .payResult(wxPay.getmPayOrderNo(), "-1", resultStr, new RetrofitRequest.ResultListener() {
                                        @Override
                                        public void onSuccess(Result result) {

                                        }
                                    });
                        }
                        break;
                    default:
                        getmView().showTip("微信支付：未知信息");
                        break;
                }

            }
        }
    }
}
