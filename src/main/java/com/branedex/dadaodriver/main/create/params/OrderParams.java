/*
 * Holds one shared, observable set of order-creation values: driver details, pickup and
 * destination addresses with coordinates, service, pricing and flag fields, and the passenger
 * count. getInstance lazily creates a single OrderParams and hands the same object to every
 * caller, so values written by one screen stay visible to later ones until a setter overwrites
 * them. Each @Bindable getter pairs with a setter that stores the value and then calls
 * notifyPropertyChanged with a fixed integer id. toString dumps every field into one line.
 */
package com.branedex.dadaodriver.main.create.params;

import android.databinding.Bindable;

import com.branedex.common.http.ParamNames;
import com.branedex.common.ui.bean.BaseBean;

/**
 * Field defaults matter: the boxed driverId and splineId start as null, numeric fields as 0 or
 * 0.0, and String fields as null, so for the primitives an unset value cannot be told apart from a
 * real zero.
 */
public class OrderParams extends BaseBean{

    /**
     * The lazily created shared instance; once set, this class never clears or replaces it.
     */
    private static OrderParams mInstance;

    /**
     * The outer null test skips the lock once the instance exists, and the inner test, made while
     * holding the class lock, stops two threads that both saw null from each building an object.
     * The implicit constructor stays public, so new OrderParams() elsewhere gives a separate
     * object that getInstance never returns.
     */
    public static OrderParams getInstance(){
        if(mInstance == null){
            synchronized (OrderParams.class){
                if(mInstance == null){
                    mInstance = new OrderParams();
                }
            }
        }
        return mInstance;
    }

    /**
     * 司机ID
     */
    @ParamNames("driverId")
    private Integer driverId;
    /**
     * 司机名称
     */
    @ParamNames("driverName")
    private String driverName;
    /**
     * 司机电话
     */
    @ParamNames("driverPhone")
    private String driverPhone;
    /**
     * 行程(公里)
     */
    @ParamNames("orderDistance")
    private double orderDistance;
    /**
     * 上车地址
     */
    @ParamNames("reservationAddress")
    private String reservationAddress;
    /**
     * 上车点经度
     */
    @ParamNames("startLongitude")
    private double startLongitude;
    /**
     * 上车点纬度
     */
    @ParamNames("startLatitude")
    private double startLatitude;
    /**
     * 目的地经度
     */
    @ParamNames("endLongitude")
    private double endLongitude;
    /**
     * 目的地纬度
     */
    @ParamNames("endLatitude")
    private double endLatitude;
    /**
     * 目的地详细地址
     */
    @ParamNames("destinationAddress")
    private String destinationAddress;
    /**
     * 订单来源
     */
    @ParamNames("orderSource")
    private int orderSource;
    /**
     * 服务类型
     */
    @ParamNames("serviceType")
    private int serviceType;
    /**
     * 市内包车类型
     */
    @ParamNames("serviceItem")
    private int serviceItem;
    /**
     * 客户电话
     */
    @ParamNames("orderPhone")
    private String orderPhone;
    /**
     * 预估费用
     */
    @ParamNames("estimateAmount")
    private float estimateAmount;
    /**
     * 拼车标识
     */
    @ParamNames("carpoolFlag")
    private String carpoolFlag;
    /**
     * 预约标识
     */
    @ParamNames("appointmentFlag")
    private String appointmentFlag;
    /**
     * 客户端类型
     */
    @ParamNames("clientType")
    private String clientType;
    /**
     * 加价标识
     */
    @ParamNames("addFlag")
    private String addFlag;
    /**
     * 加价金额
     */
    @ParamNames("addAmount")
    private String addAmount;
    /**
     * 乘车人数
     */
    @ParamNames("orderMembers")
    private int orderMembers;
    /**
     * 服务级别名
     */
    @ParamNames("serviceName")
    private String serviceName;
    /**
     * 服务类型名
     */
    @ParamNames("serviceItemName")
    private String serviceItemName;
    @ParamNames("takeTaxi")
    private String takeTaxi;
    /**
     * Boxed like driverId, so it can hold null, and toString then prints splineId=null.
     */
    @ParamNames("splineId")
    private Integer splineId;
    @ParamNames("offsetFee")
    private float offsetFee;

    @Bindable
    public Integer getDriverId() {
        return driverId;
    }

    /**
     * Accepts null because the field is boxed; the notification fires even when the new value
     * equals the old one.
     */
    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
        notifyPropertyChanged(41);
    }

    @Bindable
    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
        notifyPropertyChanged(42);
    }

    @Bindable
    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
        notifyPropertyChanged(43);
    }

    @Bindable
    public double getOrderDistance() {
        return orderDistance;
    }

    /**
     * Stored as given, with no unit conversion or range check; negative or NaN distances pass
     * through.
     */
    public void setOrderDistance(double orderDistance) {
        this.orderDistance = orderDistance;
        notifyPropertyChanged(88);
    }

    @Bindable
    public String getReservationAddress() {
        return reservationAddress;
    }

    public void setReservationAddress(String reservationAddress) {
        this.reservationAddress = reservationAddress;
        notifyPropertyChanged(124);
    }

    @Bindable
    public double getStartLongitude() {
        return startLongitude;
    }

    /**
     * Longitude and latitude are set separately and each setter notifies on its own, so observers
     * may see a new longitude with the old latitude until the second setter runs.
     */
    public void setStartLongitude(double startLongitude) {
        this.startLongitude = startLongitude;
        notifyPropertyChanged(145);
    }

    @Bindable
    public double getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(double startLatitude) {
        this.startLatitude = startLatitude;
        notifyPropertyChanged(144);
    }

    @Bindable
    public double getEndLongitude() {
        return endLongitude;
    }

    public void setEndLongitude(double endLongitude) {
        this.endLongitude = endLongitude;
        notifyPropertyChanged(49);
    }

    @Bindable
    public double getEndLatitude() {
        return endLatitude;
    }

    public void setEndLatitude(double endLatitude) {
        this.endLatitude = endLatitude;
        notifyPropertyChanged(48);
    }

    @Bindable
    public String getDestinationAddress() {
        return destinationAddress;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
        notifyPropertyChanged(35);
    }

    @Bindable
    public int getOrderSource() {
        return orderSource;
    }

    /**
     * No range check; any int is stored, and an unset source reads as 0.
     */
    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
        notifyPropertyChanged(98);
    }

    @Bindable
    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
        notifyPropertyChanged(135);
    }

    @Bindable
    public int getServiceItem() {
        return serviceItem;
    }

    public void setServiceItem(int serviceItem) {
        this.serviceItem = serviceItem;
        notifyPropertyChanged(131);
    }

    @Bindable
    public String getOrderPhone() {
        return orderPhone;
    }

    public void setOrderPhone(String orderPhone) {
        this.orderPhone = orderPhone;
        notifyPropertyChanged(96);
    }

    @Bindable
    public float getEstimateAmount() {
        return estimateAmount;
    }

    /**
     * estimateAmount is a float while addAmount is kept as a String, so callers convert between
     * them themselves; this class does no arithmetic on either.
     */
    public void setEstimateAmount(float estimateAmount) {
        this.estimateAmount = estimateAmount;
        notifyPropertyChanged(53);
    }

    @Bindable
    public String getCarpoolFlag() {
        return carpoolFlag;
    }

    public void setCarpoolFlag(String carpoolFlag) {
        this.carpoolFlag = carpoolFlag;
        notifyPropertyChanged(16);
    }

    @Bindable
    public String getAppointmentFlag() {
        return appointmentFlag;
    }

    public void setAppointmentFlag(String appointmentFlag) {
        this.appointmentFlag = appointmentFlag;
        notifyPropertyChanged(8);
    }

    @Bindable
    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
        notifyPropertyChanged(20);
    }

    @Bindable
    public String getAddFlag() {
        return addFlag;
    }

    public void setAddFlag(String addFlag) {
        this.addFlag = addFlag;
        notifyPropertyChanged(6);
    }

    @Bindable
    public int getOrderMembers() {
        return orderMembers;
    }

    /**
     * The passenger count is not checked, so zero or negative counts are stored as given.
     */
    public void setOrderMembers(int orderMembers) {
        this.orderMembers = orderMembers;
        notifyPropertyChanged(93);
    }

    @Bindable
    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
        notifyPropertyChanged(133);
    }

    @Bindable
    public String getServiceItemName() {
        return serviceItemName;
    }

    public void setServiceItemName(String serviceItemName) {
        this.serviceItemName = serviceItemName;
        notifyPropertyChanged(132);
    }

    @Bindable
    public String getTakeTaxi() {
        return takeTaxi;
    }

    public void setTakeTaxi(String takeTaxi) {
        this.takeTaxi = takeTaxi;
        notifyPropertyChanged(151);
    }

    @Bindable
    public String getAddAmount() {
        return addAmount;
    }

    public void setAddAmount(String addAmount) {
        this.addAmount = addAmount;
        notifyPropertyChanged(5);
    }

    @Bindable
    public Integer getSplineId() {
        return splineId;
    }

    public void setSplineId(Integer splineId) {
        this.splineId = splineId;
        notifyPropertyChanged(139);
    }

    @Bindable
    public float getOffsetFee() {
        return offsetFee;
    }

    public void setOffsetFee(float offsetFee) {
        this.offsetFee = offsetFee;
        notifyPropertyChanged(86);
    }

    @Override
    public String toString() {
        // Builds one line from all 26 instance fields in declaration order; String values are
        // wrapped in single quotes, so an unset driverName gives driverName='null' while an unset
        // driverId gives driverId=null.
        return "OrderParams{" +
                "driverId=" + driverId +
                ", driverName='" + driverName + '\'' +
                ", driverPhone='" + driverPhone + '\'' +
                ", orderDistance=" + orderDistance +
                ", reservationAddress='" + reservationAddress + '\'' +
                ", startLongitude=" + startLongitude +
                ", startLatitude=" + startLatitude +
                ", endLongitude=" + endLongitude +
                ", endLatitude=" + endLatitude +
                ", destinationAddress='" + destinationAddress + '\'' +
                ", orderSource=" + orderSource +
                ", serviceType=" + serviceType +
                ", serviceItem=" + serviceItem +
                ", orderPhone='" + orderPhone + '\'' +
                ", estimateAmount=" + estimateAmount +
                ", carpoolFlag='" + carpoolFlag + '\'' +
                ", appointmentFlag='" + appointmentFlag + '\'' +
                ", clientType='" + clientType + '\'' +
                ", addFlag='" + addFlag + '\'' +
                ", addAmount='" + addAmount + '\'' +
                ", orderMembers=" + orderMembers +
                ", serviceName='" + serviceName + '\'' +
                ", serviceItemName='" + serviceItemName + '\'' +
                ", takeTaxi='" + takeTaxi + '\'' +
                ", splineId=" + splineId +
                ", offsetFee=" + offsetFee +
                '}';
    }
}
