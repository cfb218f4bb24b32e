package com.branedex.dadaodriver.push.getui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.branedex.dadaodriver.order.OrderActivity;
import com.branedex.dadaodriver.order.OrderHelper;
import com.branedex.dadaodriver.order.bean.OrderBean;
import com.google.gson.Gson;
import com.igexin.sdk.PushConsts;

/**
 * Receives the orders pushed to the driver (payload: an OrderBean as JSON): caches the order,
 * announces it and opens it on the order screen.
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String payload = intent.getStringExtra(PushConsts.KEY_PAYLOAD);
        // Broadcasts with no payload, or an empty one, are ignored.
        if (TextUtils.isEmpty(payload)) return;
        OrderBean orderBean = new Gson().fromJson(payload, OrderBean.class);
        OrderHelper.getInstance().setOrder(orderBean.getId(), orderBean);
        OrderHelper.getInstance().newOrderSpeak(orderBean);
        // The extras OrderActivity.start puts; a receiver has no activity to start it from.
        Bundle bundle = new Bundle();
        // Parcelled through OrderBean's Java serialization, keyed by its class name.
        bundle.putParcelable(OrderBean.class.getName(), orderBean);
        bundle.putBoolean(OrderActivity.KEY_FROM_PUSH, true);
        // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a context that is
        // not an activity.
        context.startActivity(new Intent(context, OrderActivity.class).putExtra(OrderActivity.KEY_EXTRA_BUNDLE, bundle)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
