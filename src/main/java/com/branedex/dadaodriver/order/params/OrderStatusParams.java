/*
 * Carries an order's values under @ParamNames keys, one key per field, filled only through
 * setters. The fields follow OrderBean's with three differences: the coupon key is memberCouponId
 * where OrderBean has couponId, and there are no reservationAddress or takeTaxi fields. Nothing is
 * validated and there are no getters, so any field left unset stays at its Java default: 0 for the
 * primitives, null for the boxed and String fields.
 */
package com.branedex.dadaodriver.order.params;

import com.branedex.common.http.ParamNames;
import com.branedex.common.ui.bean.BaseBean;

public class OrderStatusParams extends BaseBean {

    @ParamNames("id")
    private int id;
    @ParamNames("orderNo")
    private String orderNo;
    /**
     * Boxed, like memberId, memberCouponId and companyId, so leaving it unset keeps null and can
     * be told apart from an explicit 0; the int fields cannot make that distinction.
     */
    @ParamNames("driverId")
    private Integer driverId;
    @ParamNames("driverPhone")
    private String driverPhone;
    @ParamNames("driverName")
    private String driverName;
    /**
     * A plain int with no check against OrderBean's STATUS_ constants, so any value is kept,
     * including 0 from a field never set.
     */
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
     * Taken as a long, the same type OrderBean exposes, so OrderBean's getWaitingTime and
     * getConsumeTime pass straight across without a cast.
     */
    @ParamNames("waitingTime")
    private long waitingTime;
    @ParamNames("consumeTime")
    private long consumeTime;
    @ParamNames("realDistance")
    private double realDistance;
    /**
     * The amounts are floats, as in OrderBean, so values copied from a fetched order need no
     * conversion on the way in.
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
    /**
     * Receives the value OrderBean exposes as getCouponId, but under the memberCouponId key rather
     * than couponId.
     */
    @ParamNames("memberCouponId")
    private Integer memberCouponId;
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
    @ParamNames("destinationAddress")
    private String destinationAddress;
    /**
     * Defaults to 0 when not set, and 0 is a valid latitude, so an unset end point looks the same
     * as a real one at the equator.
     */
    @ParamNames("endLatitude")
    private double endLatitude;
    @ParamNames("endLongitude")
    private double endLongitude;
    @ParamNames("serviceName")
    private String serviceName;
    @ParamNames("serviceItemName")
    private String serviceItemName;

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    /**
     * The new status simply replaces the old one, with no check on the order of steps; for
     * example, setting STATUS_FINISHED (6) on an order still at STATUS_ACCEPTED (1) is accepted.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public void setDispatchType(String dispatchType) {
        this.dispatchType = dispatchType;
    }

    public void setCarpoolFlag(String carpoolFlag) {
        this.carpoolFlag = carpoolFlag;
    }

    public void setWaitingTime(long waitingTime) {
        this.waitingTime = waitingTime;
    }

    public void setConsumeTime(long consumeTime) {
        this.consumeTime = consumeTime;
    }

    public void setRealDistance(double realDistance) {
        this.realDistance = realDistance;
    }

    public void setRealAmount(float realAmount) {
        this.realAmount = realAmount;
    }

    public void setDiscountAmount(float discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setWaitingFee(float waitingFee) {
        this.waitingFee = waitingFee;
    }

    public void setDistanceAmount(float distanceAmount) {
        this.distanceAmount = distanceAmount;
    }

    public void setCalculaTimeAmount(float calculaTimeAmount) {
        this.calculaTimeAmount = calculaTimeAmount;
    }

    public void setStartingAmount(float startingAmount) {
        this.startingAmount = startingAmount;
    }

    public void setRoadToll(float roadToll) {
        this.roadToll = roadToll;
    }

    public void setOtherCharges(float otherCharges) {
        this.otherCharges = otherCharges;
    }

    public void setAddFlag(String addFlag) {
        this.addFlag = addFlag;
    }

    public void setAddAmount(float addAmount) {
        this.addAmount = addAmount;
    }

    /**
     * Accepts null, which is also the field's initial value.
     */
    public void setMemberCouponId(Integer memberCouponId) {
        this.memberCouponId = memberCouponId;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setServiceItem(int serviceItem) {
        this.serviceItem = serviceItem;
    }

    public void setRemoteAmount(float remoteAmount) {
        this.remoteAmount = remoteAmount;
    }

    public void setEstimateAmount(float estimateAmount) {
        this.estimateAmount = estimateAmount;
    }

    public void setOrderFee(float orderFee) {
        this.orderFee = orderFee;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    public void setEndLatitude(double endLatitude) {
        this.endLatitude = endLatitude;
    }

    public void setEndLongitude(double endLongitude) {
        this.endLongitude = endLongitude;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceItemName(String serviceItemName) {
        this.serviceItemName = serviceItemName;
    }
}
