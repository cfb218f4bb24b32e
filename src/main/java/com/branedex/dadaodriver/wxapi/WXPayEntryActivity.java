/*
 * Receives WeChat's reply through the intent it is started with or given again, and lets the
 * IWXAPI parse it. If the reply is a pay response, its code and message are rebroadcast under the
 * action WXPay.class.getName(). The activity then closes.
 */
package com.branedex.dadaodriver.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.branedex.dadaodriver.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Broadcasts WeChat's pay result (code 0 paid, -1 error, -2 cancelled) to the deposit and recharge screens.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, getString(R.string.app_id_wx));
        // onCreate and onNewIntent both route through handle, so a reply delivered to an instance
        // that is already running is processed as well.
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest reply.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // handleIntent returns false for an intent that is not a WeChat reply; the activity then
        // closes without broadcasting.
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type are not rebroadcast, but the activity still finishes.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent(WXPay.class.getName());
            // Receivers of the broadcast read the result under these two extra keys.
            intent.putExtra("KEY_WX_PAY_RESULT_CODE", resp.errCode);
            intent.putExtra("KEY_WX_PAY_RESULT_STRING", resp.errStr);
            sendBroadcast(intent);
        }
        finish();
    }
}
