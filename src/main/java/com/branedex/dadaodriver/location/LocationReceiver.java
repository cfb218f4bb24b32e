package com.branedex.dadaodriver.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.branedex.common.amap.LocationHelper;
import com.branedex.dadaodriver.database.DBHelper;
import com.branedex.dadaodriver.database.entity.CalFeeEntity;
import com.branedex.dadaodriver.database.greendao.CalFeeEntityDao;
import com.branedex.dadaodriver.order.OrderHelper;

import java.util.ArrayList;

/**
 * Receives LocationServe's fixes: each becomes the current location and, while an order is being
 * metered (OrderHelper.isNeedCalDis()), a fee point of every cached order that is metered.
 */
public class LocationReceiver extends BroadcastReceiver {

    /** Both the action and the component class name of the broadcast. */
    public static final String RECEIVER_ACTION_LOCATION = "com.branedex.dadaodriver.location.LocationReceiver";

    /** Metres per second (about 200 km/h) that no car covers; a longer jump is a GPS error. */
    private static final double MAX_SPEED = 55;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getBundleExtra("BUNDLE");
        if (bundle == null) return;
        bundle.setClassLoader(AMapLocation.class.getClassLoader());
        AMapLocation location = bundle.getParcelable("AMAPLOCATION");
        if (location == null) return;
        LocationHelper.getInstance().setCurrentLocation(location);

        OrderHelper orderHelper = OrderHelper.getInstance();
        if (!orderHelper.isNeedCalDis() || orderHelper.getmOrderIds() == null) return;
        for (Integer orderId : new ArrayList<>(orderHelper.getmOrderIds())) {
            if (orderHelper.isNeedCalDisOrder(orderHelper.getOrderBeanById(orderId))) {
                orderHelper.insertCalFeeEntity(feePoint(orderId, location));
            }
        }
    }

    /**
     * The fix as a fee point of the order: the distance from the order's last good point is added
     * unless reaching it would take more than MAX_SPEED, which marks the point a GPS error
     * (isPush "1") that adds nothing.
     */
    private static CalFeeEntity feePoint(int orderId, AMapLocation location) {
        CalFeeEntity last = DBHelper.getInstance().getDaoSession().getCalFeeEntityDao().queryBuilder()
                .where(CalFeeEntityDao.Properties.OrderId.eq(orderId), CalFeeEntityDao.Properties.IsPush.eq("0"))
                .orderDesc(CalFeeEntityDao.Properties.LocTime)
                .limit(1)
                .unique();
        double distance = 0;
        boolean error = false;
        if (last != null) {
            float[] step = new float[1];
            Location.distanceBetween(last.getLatitude(), last.getLongitude(),
                    location.getLatitude(), location.getLongitude(), step);
            long seconds = Math.max(1, (location.getTime() - last.getLocTime()) / 1000);
            error = step[0] > MAX_SPEED * seconds;
            distance = last.getDistance() + (error ? 0 : step[0]);
        }
        return new CalFeeEntity(null, (long) orderId, location.getLatitude(), location.getLongitude(),
                location.getTime(), distance, error ? "1" : "0");
    }
}
