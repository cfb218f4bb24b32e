/*
 * Receives location broadcasts that carry an AMapLocation in a bundle and stores it as the current
 * location. While metering is on, it adds one fee point to the database for each metered order.
 * Each fee point holds a cumulative distance. The step from that order's newest IsPush "0" point
 * is added, unless covering it in the elapsed time would need more than MAX_SPEED; then the
 * distance is carried over unchanged and the point is flagged "1". The order ids are copied into a
 * new list before the loop, so the loop does not iterate the helper's own collection.
 */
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

/** LocationServe's fixes: the current location and, while metering, fee points of metered orders. */
public class LocationReceiver extends BroadcastReceiver {

    /** Also the component class name: LocationServe uses it as such. */
    public static final String RECEIVER_ACTION_LOCATION = "com.branedex.dadaodriver.location.LocationReceiver";

    /** Metres per second (about 200 km/h) that no car covers; a longer jump is a GPS error. */
    private static final double MAX_SPEED = 55;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getBundleExtra("BUNDLE");
        if (bundle == null) return;
        // AMapLocation comes from the AMap library, so the bundle needs that library's class
        // loader before getParcelable can unparcel it.
        bundle.setClassLoader(AMapLocation.class.getClassLoader());
        AMapLocation location = bundle.getParcelable("AMAPLOCATION");
        if (location == null) return;
        LocationHelper.getInstance().setCurrentLocation(location);

        OrderHelper orderHelper = OrderHelper.getInstance();
        // Only the current location is kept when metering is off or no order ids are held.
        if (!orderHelper.isNeedCalDis() || orderHelper.getmOrderIds() == null) return;
        for (Integer orderId : new ArrayList<>(orderHelper.getmOrderIds())) {
            if (orderHelper.isNeedCalDisOrder(orderHelper.getOrderBeanById(orderId))) {
                orderHelper.insertCalFeeEntity(feePoint(orderId, location));
            }
        }
    }

    /** Adds the step from the order's last good point, unless too fast: then a GPS error ("1"). */
    private static CalFeeEntity feePoint(int orderId, AMapLocation location) {
        // Takes this order's newest entity with IsPush "0", ordered by LocTime descending;
        // limit(1) lets unique() return a single row or null.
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
            // Integer division drops partial seconds, so 1500 ms gives 1 s; the floor of 1 still
            // gives same-millisecond or out-of-order fixes a 55 m allowance. Example: fixes 10 s
            // apart allow 550 m, so a 600 m step is flagged.
            long seconds = Math.max(1, (location.getTime() - last.getLocTime()) / 1000);
            error = step[0] > MAX_SPEED * seconds;
            // A flagged step adds 0, so the point keeps the previous total distance.
            distance = last.getDistance() + (error ? 0 : step[0]);
        }
        // An order's first point has no predecessor, so it starts at distance 0 with flag "0".
        return new CalFeeEntity(null, (long) orderId, location.getLatitude(), location.getLongitude(),
                location.getTime(), distance, error ? "1" : "0");
    }
}
