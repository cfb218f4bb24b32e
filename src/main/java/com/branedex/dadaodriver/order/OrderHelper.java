/*
 * Process-wide singleton for order bookkeeping. It caches at most two orders by id, oldest first,
 * and decides which orders need mileage counted. It copies an order into status request params and
 * announces a new order by voice after waking the screen. It also wraps greenDAO queries on two
 * tables: fee location records and order action log entries, both keyed by order id. The three
 * cache mutators lock on the class object, the same lock getInstance uses.
 */
package com.branedex.dadaodriver.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;

import com.blankj.utilcode.util.Utils;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.database.DBHelper;
import com.branedex.dadaodriver.database.entity.CalFeeEntity;
import com.branedex.dadaodriver.database.entity.OrderLogEntity;
import com.branedex.dadaodriver.database.greendao.CalFeeEntityDao;
import com.branedex.dadaodriver.database.greendao.OrderLogEntityDao;
import com.branedex.dadaodriver.iflytek.TTSController;
import com.branedex.dadaodriver.order.bean.OrderBean;
import com.branedex.dadaodriver.order.params.OrderStatusParams;

import org.greenrobot.greendao.query.Query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderHelper {

    private static OrderHelper mInstance;

    /**
     * Cache capacity; setOrder evicts the oldest id once this many are held.
     */
    private static final int ORDER_COUNT = 2;

    private boolean mNeedCalDis;

    /**
     * Ids in insertion order, oldest first; created by the first setOrder, so null before that.
     */
    private ArrayList<Integer> mOrderIds = null;

    /**
     * setOrder, removeOrder and clearOrders keep its keys equal to the ids in mOrderIds.
     */
    private HashMap<Integer, OrderBean> mOrderMap = null;

    private OrderHelper() {
    }

    /**
     * Checks a second time inside the class lock, so two threads racing on the first call build
     * only one instance.
     */
    public static OrderHelper getInstance() {
        if (mInstance == null) {
            synchronized (OrderHelper.class) {
                if (mInstance == null) {
                    mInstance = new OrderHelper();
                }
            }
        }
        return mInstance;
    }

    public boolean isNeedCalDis() {
        return mNeedCalDis;
    }

    public void setNeedCalDis(boolean needCalDis) {
        mNeedCalDis = needCalDis;
    }

    /**
     * Service types 2, 4, 7 and 8 always count mileage and type 1 counts it only when not
     * carpooled; every other type, and a null order, returns false.
     */
    public boolean isNeedCalDisOrder(OrderBean orderBean) {
        if (orderBean != null) {
            switch (orderBean.getServiceType()) {
                case 1:
                    //服务类型 1 只有非拼车订单计算里程
                    if (Integer.valueOf(orderBean.getCarpoolFlag()) == 0) {
                        return true;
                    }
                    break;
                case 2:
                case 4:
                case 7:
                case 8:
                    return true;
            }
        }
        return false;
    }

    /**
     * Returns the internal list itself, not a copy, so callers see later changes; it is null until
     * the first setOrder.
     */
    public ArrayList<Integer> getmOrderIds() {
        return mOrderIds;
    }

    public OrderBean getOrderBeanById(int orderId) {
        if (mOrderMap == null) return null;
        return mOrderMap.get(orderId);
    }

    @SuppressLint("UseSparseArrays")
    public void setOrder(int orderId, OrderBean orderBean) {
        synchronized (OrderHelper.class) {
            if (mOrderIds == null) {
                mOrderIds = new ArrayList<>();
            }
            // An id already cached keeps its place; a new id is appended, and when two are already
            // held the oldest is dropped from both list and map first, e.g. ids [5, 7] plus 9
            // become [7, 9].
            if (!mOrderIds.contains(orderId)) {
                if (mOrderIds.size() >= ORDER_COUNT) {
                    if (mOrderMap != null) {
                        mOrderMap.remove(mOrderIds.get(0));
                    }
                    mOrderIds.remove(0);
                }
                mOrderIds.add(orderId);
            }
            if (mOrderMap == null) {
                mOrderMap = new HashMap<>();
            }
            // Runs for new and existing ids alike, so setting a cached id again replaces its bean
            // but does not move it in eviction order.
            mOrderMap.put(orderId, orderBean);
        }
    }

    public void removeOrder(Integer orderId) {
        synchronized (OrderHelper.class) {
            if (mOrderIds != null) {
                // orderId is an Integer, so this is remove(Object) by value; with an int, ids [3,
                // 7] and orderId 3 would instead remove index 3.
                mOrderIds.remove(orderId);
            }
            if (mOrderMap != null) {
                mOrderMap.remove(orderId);
            }
        }
    }

    public void clearOrders() {
        synchronized (OrderHelper.class) {
            if (mOrderIds != null) {
                mOrderIds.clear();
            }
            if (mOrderMap != null) {
                mOrderMap.clear();
            }
        }
    }

    /**
     * Copies the order's fields one by one into a new params object; the order must be non-null,
     * and its coupon id goes to the member coupon id field.
     */
    public OrderStatusParams orderBean2StatusParams(OrderBean orderBean) {
        OrderStatusParams statusParams = new OrderStatusParams();
        statusParams.setId(orderBean.getId());
        statusParams.setOrderNo(orderBean.getOrderNo());
        statusParams.setDriverId(orderBean.getDriverId());
        statusParams.setDriverPhone(orderBean.getDriverPhone());
        statusParams.setDriverName(orderBean.getDriverName());
        statusParams.setOrderStatus(orderBean.getOrderStatus());
        statusParams.setClientType(orderBean.getClientType());
        statusParams.setMemberId(orderBean.getMemberId());
        statusParams.setMemberName(orderBean.getMemberName());
        statusParams.setMemberPhone(orderBean.getMemberPhone());
        statusParams.setDispatchType(orderBean.getDispatchType());
        statusParams.setCarpoolFlag(orderBean.getCarpoolFlag());
        statusParams.setWaitingTime(orderBean.getWaitingTime());
        statusParams.setConsumeTime(orderBean.getConsumeTime());
        statusParams.setRealDistance(orderBean.getRealDistance());
        statusParams.setRealAmount(orderBean.getRealAmount());
        statusParams.setDiscountAmount(orderBean.getDiscountAmount());
        statusParams.setWaitingFee(orderBean.getWaitingFee());
        statusParams.setDistanceAmount(orderBean.getDistanceAmount());
        statusParams.setCalculaTimeAmount(orderBean.getCalculaTimeAmount());
        statusParams.setStartingAmount(orderBean.getStartingAmount());
        statusParams.setRoadToll(orderBean.getRoadToll());
        statusParams.setOtherCharges(orderBean.getOtherCharges());
        statusParams.setAddFlag(orderBean.getAddFlag());
        statusParams.setAddAmount(orderBean.getAddAmount());
        statusParams.setMemberCouponId(orderBean.getCouponId());
        statusParams.setOrderSource(orderBean.getOrderSource());
        statusParams.setCompanyId(orderBean.getCompanyId());
        statusParams.setCompanyName(orderBean.getCompanyName());
        statusParams.setServiceType(orderBean.getServiceType());
        statusParams.setServiceItem(orderBean.getServiceItem());
        statusParams.setRemoteAmount(orderBean.getRemoteAmount());
        statusParams.setEstimateAmount(orderBean.getEstimateAmount());
        statusParams.setOrderFee(orderBean.getOrderFee());
        statusParams.setDestinationAddress(orderBean.getDestinationAddress());
        statusParams.setEndLatitude(orderBean.getEndLatitude());
        statusParams.setEndLongitude(orderBean.getEndLongitude());
        statusParams.setServiceName(orderBean.getServiceName());
        statusParams.setServiceItemName(orderBean.getServiceItemName());
        return statusParams;
    }

    /**
     * Builds one sentence for text-to-speech: the new-order lead, the service name, an optional
     * metered-taxi phrase, an optional thank-you fee, then the pickup and destination addresses.
     */
    public void newOrderSpeak(OrderBean orderBean) {
        wakeUp();
        StringBuilder orderSpeak = new StringBuilder();
        orderSpeak.append("来新订单了!");
        String serviceName = orderBean.getServiceName();
        //服务类型 8 播报为 U-Car
        if (orderBean.getServiceType() == 8)
            serviceName = "U-Car";
        orderSpeak.append(serviceName).append("订单，");
        // The metered-taxi phrase is added only for service type 3 when takeTaxi is 1.
        if (orderBean.getServiceType() == 3 &&
                Integer.valueOf(orderBean.getTakeTaxi()) == 1) {
            orderSpeak.append(ResUtils.getString(R.string.order_taxi_by_meter));
        }
        // The fee is spoken only when the flag is 1 and the amount is positive; flag 1 with amount
        // 5 adds the thank-you fee phrase with 5 and the currency unit.
        if (Integer.valueOf(orderBean.getAddFlag()) == 1
                && orderBean.getAddAmount() > 0) {
            orderSpeak.append("，另加感谢费").append(orderBean.getAddAmount())
                    .append("元。");
        }
        orderSpeak.append("从")
                .append(orderBean.getReservationAddress())
                .append("到")
                .append(orderBean.getDestinationAddress());
        TTSController.getInstance().startSpeaking(orderSpeak.toString(), null);
    }

    /**
     * Static, so it can run without the singleton; it does nothing when the screen is already on.
     */
    public static void wakeUp() {
        PowerManager pm = (PowerManager) Utils.getApp().getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn();
        if (!isScreenOn) {
            // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is taken; the lock is
            // released right away, and the 10000 ms timeout caps how long it could be held.
            PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                    PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
            wakeLock.acquire(10000L);
            wakeLock.release();
        }
    }

    /**
     * Latest fee record for the order by location time; returns null for a non-positive id or when
     * the order has no records.
     */
    public CalFeeEntity getCalFeeEntity(int orderId) {
        if (orderId > 0) {
            return DBHelper.getInstance().getDaoSession().getCalFeeEntityDao()
                    .queryBuilder()
                    .where(CalFeeEntityDao.Properties.OrderId.eq(orderId))
                    .orderDesc(CalFeeEntityDao.Properties.LocTime)
                    .limit(1)
                    .unique();
        }
        return null;
    }

    /**
     * All of the order's records whose IsPush is "1", newest first; returns null for a
     * non-positive id and may return an empty list.
     */
    public List<CalFeeEntity> getCalFeeGpsErrorEntity(int orderId) {
        if (orderId > 0) {
            Query<CalFeeEntity> query = DBHelper.getInstance().getDaoSession().getCalFeeEntityDao()
                    .queryBuilder()
                    .where(CalFeeEntityDao.Properties.OrderId.eq(orderId)
                            , CalFeeEntityDao.Properties.IsPush.eq("1"))
                    .orderDesc(CalFeeEntityDao.Properties.LocTime)
                    .build();
            return query.list();
        }
        return null;
    }

    public void insertCalFeeEntity(CalFeeEntity entity) {
        DBHelper.getInstance().getDaoSession().insert(entity);
    }

    /**
     * Collects every fee record of the order and deletes them in a single transaction.
     */
    public void deleteCalFeeEntity(OrderBean orderBean) {
        List<CalFeeEntity> list = null;
        if (orderBean.getId() > 0) {
            Query<CalFeeEntity> query = DBHelper.getInstance().getDaoSession().getCalFeeEntityDao()
                    .queryBuilder()
                    .where(CalFeeEntityDao.Properties.OrderId.eq(orderBean.getId()))
                    .orderDesc(CalFeeEntityDao.Properties.LocTime)
                    .build();
            list = query.list();
        }
        DBHelper.getInstance().getDaoSession().getCalFeeEntityDao().deleteInTx(list);
    }

    /**
     * Time of the first log entry that matches both order and action; returns 0 when there is
     * none, the stored time is null or the id is not positive.
     */
    public long getOrderLogTime(int orderId, int action) {
        long time = 0;
        if (orderId > 0) {
            OrderLogEntity entity = DBHelper.getInstance().getDaoSession().getOrderLogEntityDao()
                    .queryBuilder()
                    .where(OrderLogEntityDao.Properties.OrderId.eq(orderId)
                            , OrderLogEntityDao.Properties.Action.eq(action))
                    .limit(1)
                    .unique();
            if (entity != null && entity.getTime() != null)
                time = entity.getTime();
            return time;
        }
        return time;
    }

    /**
     * Stores order id, time and action as Long values, the types the entity constructor takes.
     */
    public void insertOrderLogEntity(int orderId, long time, int action) {
        DBHelper.getInstance().getDaoSession().insert(
                new OrderLogEntity(Long.valueOf(orderId), Long.valueOf(time), Long.valueOf(action)));
    }
}
