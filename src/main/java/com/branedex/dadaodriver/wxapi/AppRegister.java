/*
 * Registers the app with the WeChat SDK whenever a broadcast arrives, reading the WeChat app id
 * from string resources.
 */
package com.branedex.dadaodriver.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    /**
     * Creates a new API object on each broadcast and passes null at creation, so the app id is
     * supplied only through registerApp.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {

        // 将该app注册到微信
        WXAPIFactory.createWXAPI(context, null).registerApp(ResUtils.getString(context, R.string.app_id_wx));
    }
}
