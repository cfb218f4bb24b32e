/*
 * Turns the server's pay-info JSON into a WeChat PayReq and sends it. The result does not come
 * back from pay; it arrives later through WXPayEntryActivity's broadcast. The payOrderNo from the
 * same JSON is kept for getmPayOrderNo.
 */
package com.branedex.dadaodriver.wxapi;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Sends a WeChat pay request; WXPayEntryActivity broadcasts the answer as WXPay.class.getName(). */
public class WXPay {

    private final IWXAPI mWXApi;

    private String mPayOrderNo;

    public WXPay(Activity activity) {
        // The API is created with the app id from resources, while pay registers the id read from
        // the JSON before sending.
        mWXApi = WXAPIFactory.createWXAPI(activity, ResUtils.getString(activity, R.string.app_id_wx));
    }

    public void pay(String payInfoJson) {
        // A key missing from the JSON leaves the matching request field null; no error is raised
        // here.
        JSONObject json = JSON.parseObject(payInfoJson);
        // Overwritten on each call, so getmPayOrderNo reports only the latest payment's number.
        mPayOrderNo = json.getString("payOrderNo");
        PayReq req = new PayReq();
        req.appId = json.getString("appid");
        req.partnerId = json.getString("partnerid");
        req.prepayId = json.getString("prepayid");
        req.packageValue = json.getString("package");
        req.nonceStr = json.getString("noncestr");
        req.timeStamp = json.getString("timestamp");
        req.sign = json.getString("sign");
        mWXApi.registerApp(req.appId);
        mWXApi.sendReq(req);
    }

    public String getmPayOrderNo() {
        return mPayOrderNo;
    }
}
