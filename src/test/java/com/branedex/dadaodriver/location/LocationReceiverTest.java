package com.branedex.dadaodriver.location;

import android.content.Intent;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.branedex.common.amap.LocationHelper;
import com.branedex.dadaodriver.database.entity.CalFeeEntity;
import com.branedex.dadaodriver.order.OrderHelper;
import com.branedex.dadaodriver.order.bean.OrderBean;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** Fixes become fee points of the metered cached orders, only while metering is on. */
@RunWith(RobolectricTestRunner.class)
public class LocationReceiverTest {

    private final OrderHelper helper = OrderHelper.getInstance();

    private AMapLocation send(double lat, double lng, long time) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(time);
        Bundle bundle = new Bundle();
        bundle.putParcelable("AMAPLOCATION", location);
        new LocationReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(LocationReceiver.RECEIVER_ACTION_LOCATION).putExtra("BUNDLE", bundle));
        return location;
    }

    private static OrderBean order(String json) {
        return new Gson().fromJson(json, OrderBean.class);
    }

    @After
    public void tearDown() {
        helper.setNeedCalDis(false);
        helper.clearOrders();
    }

    @Test
    public void storesPointsOnlyWhileMeteringMeteredOrders() {
        helper.setOrder(1, order("{\"id\":1,\"serviceType\":2,\"carpoolFlag\":\"0\"}"));
        helper.setOrder(2, order("{\"id\":2,\"serviceType\":1,\"carpoolFlag\":\"1\"}"));

        AMapLocation fix = send(30.0, 120.0, 1_000_000);
        assertSame(fix, LocationHelper.getInstance().getCurrentLocation());
        assertNull(helper.getCalFeeEntity(1));

        helper.setNeedCalDis(true);
        send(30.0, 120.0, 1_000_000);
        send(30.009, 120.0, 1_060_000);            // ~1 km in a minute
        assertEquals(1000, helper.getCalFeeEntity(1).getDistance(), 10);
        send(31.0, 120.0, 1_070_000);              // ~110 km in 10 s: GPS error
        CalFeeEntity latest = helper.getCalFeeEntity(1);
        assertEquals("1", latest.getIsPush());
        assertEquals(1000, latest.getDistance(), 10);
        assertEquals(1, helper.getCalFeeGpsErrorEntity(1).size());
        send(30.018, 120.0, 1_120_000);            // back on the road, from the last good point
        assertEquals(2000, helper.getCalFeeEntity(1).getDistance(), 20);
        assertNull(helper.getCalFeeEntity(2));
    }
}
