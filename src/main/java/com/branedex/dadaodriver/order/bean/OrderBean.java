/*
 * Holds one order as the server sends it and carries it between screens. Each field is tied by
 * @ParamNames to a key equal to its own name, and the class has no setters, so an instance is
 * filled by deserialization, as PushMessageReceiver does with Gson. Parcelable is built on Java
 * serialization: writeToParcel writes the whole object and CREATOR reads it back. A bundle can
 * therefore carry it under any key, and the reader gets a separate deserialized copy whose changes
 * never reach the sender's instance.
 */
package com.branedex.dadaodriver.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.branedex.common.http.ParamNames;
import com.branedex.common.ui.bean.BaseBean;

/** An order of the driver; parcelled through Java serialization. */
public class OrderBean extends BaseBean implements Parcelable {

    /** orderStatus values. */
    public static final int STATUS_ACCEPTED = 1;
    /**
     * Values 2, 7 and 8 get no name here, and an orderStatus that was never filled reads as 0,
     * which matches no constant.
     */
    public static final int STATUS_ARRIVED = 3;
    public static final int STATUS_IN_SERVICE = 4;
    public static final int STATUS_SERVICE_END = 5;
    public static final int STATUS_FINISHED = 6;
    public static final int STATUS_CANCELLED = 9;

    /**
     * A primitive int, so a payload without an id leaves 0 rather than null; PushMessageReceiver
     * uses this value as the key under which it caches the order.
     */
    @ParamNames("id")
    private int id;
    @ParamNames("orderNo")
    private String orderNo;
    /**
     * Boxed like memberId, couponId and companyId, so an absent value reads as null, unlike the
     * int fields; unboxing such a null into an int throws NullPointerException.
     */
    @ParamNames("driverId")
    private Integer driverId;
    @ParamNames("driverPhone")
    private String driverPhone;
    @ParamNames("driverName")
    private String driverName;
    @ParamNames("orderStatus")
    private int orderStatus;
    @ParamNames("clientType")
    private String clientType;
    @ParamNames("memberId")
    private Integer memberId;
    @ParamNames("memberName")
    private String memberName;
    @ParamNames("memberPhone")
    private String memberPhone;
    @ParamNames("dispatchType")
    private String dispatchType;
    @ParamNames("carpoolFlag")
    private String carpoolFlag;
    /**
     * Held as a long, while FeeParams keeps its waitingTime in an int, so copying one into the
     * other needs a narrowing cast.
     */
    @ParamNames("waitingTime")
    private long waitingTime;
    @ParamNames("consumeTime")
    private long consumeTime;
    @ParamNames("realDistance")
    private double realDistance;
    /**
     * The money amounts are floats, which keep about seven significant digits, so sums of several
     * amounts can be off by small fractions; this class does no rounding.
     */
    @ParamNames("realAmount")
    private float realAmount;
    @ParamNames("discountAmount")
    private float discountAmount;
    @ParamNames("waitingFee")
    private float waitingFee;
    @ParamNames("distanceAmount")
    private float distanceAmount;
    @ParamNames("calculaTimeAmount")
    private float calculaTimeAmount;
    @ParamNames("startingAmount")
    private float startingAmount;
    @ParamNames("roadToll")
    private float roadToll;
    @ParamNames("otherCharges")
    private float otherCharges;
    @ParamNames("addFlag")
    private String addFlag;
    @ParamNames("addAmount")
    private float addAmount;
    @ParamNames("couponId")
    private Integer couponId;
    @ParamNames("orderSource")
    private int orderSource;
    @ParamNames("companyId")
    private Integer companyId;
    @ParamNames("companyName")
    private String companyName;
    @ParamNames("serviceType")
    private int serviceType;
    @ParamNames("serviceItem")
    private int serviceItem;
    @ParamNames("remoteAmount")
    private float remoteAmount;
    @ParamNames("estimateAmount")
    private float estimateAmount;
    @ParamNames("orderFee")
    private float orderFee;
    @ParamNames("reservationAddress")
    private String reservationAddress;
    @ParamNames("destinationAddress")
    private String destinationAddress;
    /**
     * The destination coordinates default to 0 when absent, and 0,0 is a real position, so a
     * missing destination cannot be told apart from one at that point.
     */
    @ParamNames("endLatitude")
    private double endLatitude;
    @ParamNames("endLongitude")
    private double endLongitude;
    @ParamNames("serviceName")
    private String serviceName;
    @ParamNames("serviceItemName")
    private String serviceItemName;
    @ParamNames("takeTaxi")
    private String takeTaxi;

    public int getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Integer getDriverId() {
        return driverId;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public String getDriverName() {
        return driverName;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getClientType() {
        return clientType;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public String getDispatchType() {
        return dispatchType;
    }

    public String getCarpoolFlag() {
        return carpoolFlag;
    }

    public long getWaitingTime() {
        return waitingTime;
    }

    public long getConsumeTime() {
        return consumeTime;
    }

    public double getRealDistance() {
        return realDistance;
    }

    public float getRealAmount() {
        return realAmount;
    }

    public float getDiscountAmount() {
        return discountAmount;
    }

    public float getWaitingFee() {
        return waitingFee;
    }

    public float getDistanceAmount() {
        return distanceAmount;
    }

    public float getCalculaTimeAmount() {
        return calculaTimeAmount;
    }

    public float getStartingAmount() {
        return startingAmount;
    }

    public float getRoadToll() {
        return roadToll;
    }

    public float getOtherCharges() {
        return otherCharges;
    }

    public String getAddFlag() {
        return addFlag;
    }

    public float getAddAmount() {
        return addAmount;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getServiceType() {
        return serviceType;
    }

    public int getServiceItem() {
        return serviceItem;
    }

    public float getRemoteAmount() {
        return remoteAmount;
    }

    public float getEstimateAmount() {
        return estimateAmount;
    }

    public float getOrderFee() {
        return orderFee;
    }

    public String getReservationAddress() {
        return reservationAddress;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceItemName() {
        return serviceItemName;
    }

    public String getTakeTaxi() {
        return takeTaxi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeSerializable accepts only a Serializable, so this compiles because OrderBean is
        // Serializable through BaseBean; every non-transient field, BaseBean's included, is
        // written.
        dest.writeSerializable(this);
    }

    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel source) {
            // The cast holds because the matching write is always this class's writeToParcel; the
            // result is a new object, not the instance that was written.
            return (OrderBean) source.readSerializable();
        }

        @Override
        public OrderBean[] newArray(int size) {
            // Only allocates; the slots start null until Parcel fills them.
            return new OrderBean[size];
        }
    };
}
