package com.branedex.dadaodriver.database;

import com.branedex.dadaodriver.database.entity.AMapCityEntity;
import com.branedex.dadaodriver.database.entity.CalFeeEntity;
import com.branedex.dadaodriver.database.greendao.AMapCityEntityDao;
import com.branedex.dadaodriver.menu.person.bean.PersonBean;
import com.branedex.dadaodriver.order.OrderHelper;
import com.branedex.dadaodriver.order.bean.OrderBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** OrderHelper and DBHelper on the app's real database. */
@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    private final OrderHelper helper = OrderHelper.getInstance();

    private static CalFeeEntity point(long orderId, long time, String isPush) {
        return new CalFeeEntity(null, orderId, 30.0, 120.0, time, (double) time, isPush);
    }

    @Test
    public void feePoints_latestAndGpsErrorsPerOrder_deletedWithOrder() {
        helper.insertCalFeeEntity(point(5, 2000, "1"));
        helper.insertCalFeeEntity(point(5, 3000, "0"));
        helper.insertCalFeeEntity(point(5, 1000, "1"));
        helper.insertCalFeeEntity(point(6, 9000, "1"));

        assertEquals(3000L, (long) helper.getCalFeeEntity(5).getLocTime());
        assertNull(helper.getCalFeeEntity(0));
        List<CalFeeEntity> errors = helper.getCalFeeGpsErrorEntity(5);
        assertEquals(2, errors.size());
        assertEquals(2000L, (long) errors.get(0).getLocTime());

        helper.deleteCalFeeEntity(new Gson().fromJson("{\"id\":5}", OrderBean.class));
        assertNull(helper.getCalFeeEntity(5));
        assertEquals(9000L, (long) helper.getCalFeeEntity(6).getLocTime());
    }

    @Test
    public void orderLogTime_perOrderAndAction() {
        helper.insertOrderLogEntity(5, 123456L, 2);
        assertEquals(123456L, helper.getOrderLogTime(5, 2));
        assertEquals(0L, helper.getOrderLogTime(5, 3));
        assertEquals(0L, helper.getOrderLogTime(0, 2));
    }

    @Test
    public void orderCache_keepsNewestTwo() {
        helper.clearOrders();
        OrderBean five = new OrderBean();
        OrderBean nine = new OrderBean();
        helper.setOrder(5, new OrderBean());
        helper.setOrder(7, new OrderBean());
        helper.setOrder(5, five);
        assertEquals(Arrays.asList(5, 7), helper.getmOrderIds());
        assertEquals(five, helper.getOrderBeanById(5));
        helper.setOrder(9, nine);
        assertEquals(Arrays.asList(7, 9), helper.getmOrderIds());
        assertNull(helper.getOrderBeanById(5));
        helper.removeOrder(7);
        assertEquals(Arrays.asList(9), helper.getmOrderIds());
        helper.clearOrders();
    }

    @Test
    public void citySeed_onceAndQueries() {
        DBHelper db = DBHelper.getInstance();
        db.initAMapCityEntityIfNeeded();
        db.initAMapCityEntityIfNeeded();
        AMapCityEntityDao dao = db.getDaoSession().getAMapCityEntityDao();
        assertEquals(60, dao.count());
        List<AMapCityEntity> cities = dao.queryBuilder().where(AMapCityEntityDao.Properties.Level.eq("city")).list();
        assertEquals(33, cities.size());
        AMapCityEntity hz = dao.queryBuilder().where(AMapCityEntityDao.Properties.Name.like("%杭州%"),
                AMapCityEntityDao.Properties.Level.eq("city")).unique();
        assertEquals("330100", hz.getAdcode());
        assertEquals(120.153576, hz.getLongitude(), 1e-6);
    }

    @Test
    public void person_storedPerUserNameAndReplaced() {
        DBHelper db = DBHelper.getInstance();
        Gson gson = new Gson();
        db.insertOrUpdatePersonal(gson.fromJson("{\"loginUsername\":\"13800000000\",\"driverName\":\"张三\"}", PersonBean.class));
        db.insertOrUpdatePersonal(gson.fromJson("{\"loginUsername\":\"13800000000\",\"driverName\":\"李四\"}", PersonBean.class));
        assertEquals("李四", db.getLoginPerson("13800000000").getDriverName());
        assertNull(db.getLoginPerson("13900000000"));
        assertNull(db.getLoginPerson(null));
    }
}
