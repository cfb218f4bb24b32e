/*
 * Tests the app's order and database helpers under Robolectric against the real app database. Fee
 * points are stored and looked up per order, the order log holds times per action, and the order
 * cache keeps only the newest entries. LocationReceiver turns broadcast fixes into fee points, and
 * the city table is seeded only once. All tests share the OrderHelper singleton and its database,
 * so tests that use the order cache or the metering flag clear them before and after.
 */
package com.branedex.dadaodriver.database;

import android.content.Intent;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.branedex.dadaodriver.database.entity.CalFeeEntity;
import com.branedex.dadaodriver.database.greendao.AMapCityEntityDao;
import com.branedex.dadaodriver.location.LocationReceiver;
import com.branedex.dadaodriver.order.OrderHelper;
import com.branedex.dadaodriver.order.bean.OrderBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** OrderHelper, DBHelper and LocationReceiver on the app's real database. */
@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
    /**
     * OrderHelper is a singleton, so its cached orders and metering flag carry over from one test
     * to the next in a run.
     */
    private final OrderHelper helper = OrderHelper.getInstance();

    /**
     * The null id lets the DAO assign one. The time is passed twice, once as the long and once as
     * a double, so each point differs from the others.
     */
    private static CalFeeEntity point(long orderId, long time, String isPush) {
        return new CalFeeEntity(null, orderId, 30.0, 120.0, time, (double) time, isPush);
    }

    private static OrderBean order(String json) {
        return new Gson().fromJson(json, OrderBean.class);
    }

    /**
     * Calls the receiver directly with the layout it reads: an AMapLocation under "AMAPLOCATION"
     * inside a Bundle stored under "BUNDLE". The longitude is fixed, so only latitude and time
     * vary.
     */
    private static void send(double lat, long time) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(lat);
        location.setLongitude(120.0);
        location.setTime(time);
        Bundle bundle = new Bundle();
        bundle.putParcelable("AMAPLOCATION", location);
        new LocationReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(LocationReceiver.RECEIVER_ACTION_LOCATION).putExtra("BUNDLE", bundle));
    }

    @Test
    public void feePoints_latestAndGpsErrorsPerOrder_orderLogTimePerAction() {
        // Order 5 gets three points inserted out of time order and order 6 gets one, so each
        // lookup has to select by time and by order id.
        helper.insertCalFeeEntity(point(5, 2000, "1"));
        helper.insertCalFeeEntity(point(5, 3000, "0"));
        helper.insertCalFeeEntity(point(5, 1000, "1"));
        helper.insertCalFeeEntity(point(6, 9000, "1"));
        // The latest locTime (3000) wins, not the last inserted point (1000).
        assertEquals(3000L, (long) helper.getCalFeeEntity(5).getLocTime());
        // The count of 2 matches order 5's two points flagged "1" (times 2000 and 1000). Order 6's
        // point is not counted.
        assertEquals(2, helper.getCalFeeGpsErrorEntity(5).size());
        // Deletion takes an OrderBean and goes by its id, so a bean parsed from {"id":5} alone is
        // enough.
        helper.deleteCalFeeEntity(order("{\"id\":5}"));
        assertNull(helper.getCalFeeEntity(5));
        helper.insertOrderLogEntity(5, 123456L, 2);
        // The log is keyed by order id and action. An action never logged reads back as 0, not as
        // null.
        assertEquals(123456L, helper.getOrderLogTime(5, 2));
        assertEquals(0L, helper.getOrderLogTime(5, 3));
    }

    /** Fixes become fee points of the metered cached orders, only while metering is on. */
    @Test
    public void locationReceiverStoresPointsOnlyWhileMetering() {
        // Start from an empty cache, since other tests may have left orders in it.
        helper.clearOrders();
        // Two cached orders that differ in serviceType and carpoolFlag. Only the first is expected
        // to collect points.
        helper.setOrder(1, order("{\"id\":1,\"serviceType\":2,\"carpoolFlag\":\"0\"}"));
        helper.setOrder(2, order("{\"id\":2,\"serviceType\":1,\"carpoolFlag\":\"1\"}"));
        // Metering is off, so this fix is dropped.
        send(30.0, 1_000_000);
        assertNull(helper.getCalFeeEntity(1));
        helper.setNeedCalDis(true);
        // The first fix while metering is on starts the track. The next one, 0.009° of latitude
        // later, adds about 0.009 × 111 km ≈ 1.0 km, checked within 10 m.
        send(30.0, 1_000_000);
        send(30.009, 1_060_000); // ~1 km in a minute
        assertEquals(1000, helper.getCalFeeEntity(1).getDistance(), 10);
        assertNull(helper.getCalFeeEntity(2));
        // Reset the shared flag and cache so later tests start clean.
        helper.setNeedCalDis(false);
        helper.clearOrders();
    }

    @Test
    public void orderCache_keepsNewestTwo() {
        helper.clearOrders();
        OrderBean five = new OrderBean();
        helper.setOrder(5, new OrderBean());
        helper.setOrder(7, new OrderBean());
        // Setting id 5 again swaps its bean but does not make it the newest. Adding 9 then evicts
        // 5 and leaves [7, 9].
        helper.setOrder(5, five);
        assertEquals(five, helper.getOrderBeanById(5));
        helper.setOrder(9, new OrderBean());
        assertEquals(Arrays.asList(7, 9), helper.getmOrderIds());
        helper.clearOrders();
    }

    @Test
    public void citySeed_onceAndQueries() {
        DBHelper db = DBHelper.getInstance();
        // The second call must not seed again: 60 rows in total, 33 of them at city level.
        db.initAMapCityEntityIfNeeded();
        db.initAMapCityEntityIfNeeded();
        AMapCityEntityDao dao = db.getDaoSession().getAMapCityEntityDao();
        assertEquals(60, dao.count());
        assertEquals(33, dao.queryBuilder().where(AMapCityEntityDao.Properties.Level.eq("city")).count());
        // The name LIKE together with the city level selects exactly one row, which unique()
        // needs.
        assertEquals("330100", dao.queryBuilder().where(AMapCityEntityDao.Properties.Name.like("%杭州%"),
                AMapCityEntityDao.Properties.Level.eq("city")).unique().getAdcode());
    }
}
