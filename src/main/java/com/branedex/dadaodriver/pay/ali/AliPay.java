/*
 * Runs an Alipay payment off the main thread and reports the outcome on it. payV2 starts a new
 * thread because PayTask.payV2 returns only once the payment flow ends. It then posts to a Handler
 * on the main looper, so the callback always runs on the main thread. Any status other than "9000"
 * is also reported to the server before payFailure is called.
 */
package com.branedex.dadaodriver.pay.ali;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.branedex.common.http.Result;
import com.branedex.dadaodriver.http.RetrofitRequest;

import java.util.Map;

/** Pays with Alipay's PayTask; a result other than "9000" goes to the server and the caller. */
public class AliPay {

    private static final String SUCCESS = "9000";

    private final Activity mActivity;

    public AliPay(Activity activity) {
        mActivity = activity;
    }

    public void payV2(String payOrderNo, String orderInfo, AliPayCallback callback) {
        // Created on the calling thread but bound to the main looper, so the worker's post lands
        // on the main thread whichever thread called payV2.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
            String status = result.get("resultStatus");
            // Either value is null if its key is missing from the map; a null status fails the
            // SUCCESS check and takes the failure path.
            String memo = result.get("memo");
            main.post(() -> {
                if (SUCCESS.equals(status)) {
                    callback.paySuccess();
                } else {
                    // The server's answer is ignored, and payFailure is called at once without
                    // waiting for it.
                    RetrofitRequest.getInstance().payResult(payOrderNo, status, memo, new RetrofitRequest.ResultListener() {
                        @Override
                        public void onSuccess(Result result) {
                        }
                    });
                    callback.payFailure(status, memo);
                }
            });
        }).start();
    }
}
