/*
 * Describes one dispatch on a route: line and dispatch ids, start and end addresses with
 * coordinates, a start time, seat counts, status, member seat, price and shuttle type. It is
 * bindable, with each setter storing its value and then notifying with a fixed id. It is also
 * Parcelable, so it can travel in an Intent or Bundle. writeToParcel and the Parcel constructor
 * must list the same fields in the same order and with the same types. A field added to one side
 * only shifts every later read.
 */
package com.branedex.dadaodriver.main.bean;

import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import com.branedex.common.http.ParamNames;
import com.branedex.common.ui.bean.BaseBean;

public class LineDispatchBean extends BaseBean implements Parcelable {

    @ParamNames("startAddress")
    private String startAddress;
    @ParamNames("lineId")
    private int lineId;
    @ParamNames("id")
    private int id;
    /**
     * Held as a long and parcelled with writeLong/readLong; this class fixes no unit for it.
     */
    @ParamNames("startDate")
    private long startDate;
    @ParamNames("endAddress")
    private String endAddress;
    /**
     * Start and end each have their own latitude and longitude pair, all doubles.
     */
    @ParamNames("endLatitude")
    private double endLatitude;
    @ParamNames("startDispatch")
    private String startDispatch;
    @ParamNames("startLatitude")
    private double startLatitude;
    @ParamNames("seatNum")
    private int seatNum;
    /**
     * Free seats are stored apart from seatNum.
     */
    @ParamNames("freeNum")
    private int freeNum;
    @ParamNames("endLongitude")
    private double endLongitude;
    @ParamNames("startLongitude")
    private double startLongitude;
    @ParamNames("status")
    private String status;
    @ParamNames("memberSeat")
    private String memberSeat;
    /**
     * Kept as a string, so no rounding or arithmetic happens here.
     */
    @ParamNames("price")
    private String price;
    @ParamNames("shuttleType")
    private String shuttleType;

    @Bindable
    public String getShuttleType() {
        return shuttleType;
    }

    public void setShuttleType(String shuttleType) {
        this.shuttleType = shuttleType;
        notifyPropertyChanged(136);
    }

    @Bindable
    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
        notifyPropertyChanged(140);
    }

    @Bindable
    public int getLineId() {
        return lineId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
        notifyPropertyChanged(69);
    }

    @Bindable
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
        notifyPropertyChanged(59);
    }

    @Bindable
    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
        notifyPropertyChanged(141);
    }

    @Bindable
    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
        notifyPropertyChanged(46);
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
    public String getStartDispatch() {
        return startDispatch;
    }

    public void setStartDispatch(String startDispatch) {
        this.startDispatch = startDispatch;
        notifyPropertyChanged(142);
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
    public int getSeatNum() {
        return seatNum;
    }

    public void setSeatNum(int seatNum) {
        this.seatNum = seatNum;
        notifyPropertyChanged(130);
    }

    @Bindable
    public int getFreeNum() {
        return freeNum;
    }

    /**
     * Any int is accepted; nothing compares it with seatNum.
     */
    public void setFreeNum(int freeNum) {
        this.freeNum = freeNum;
        notifyPropertyChanged(57);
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
    public double getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(double startLongitude) {
        this.startLongitude = startLongitude;
        notifyPropertyChanged(145);
    }

    @Bindable
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
        notifyPropertyChanged(149);
    }

    @Bindable
    public String getMemberSeat() {
        return memberSeat;
    }

    public void setMemberSeat(String memberSeat) {
        this.memberSeat = memberSeat;
        notifyPropertyChanged(81);
    }

    @Bindable
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
        notifyPropertyChanged(117);
    }

    @Override
    public String toString() {
        return "LineDispatchBean{" +
                "shuttleType='" + shuttleType + '\'' +
                ", startAddress='" + startAddress + '\'' +
                ", lineId=" + lineId +
                ", id=" + id +
                ", startDate=" + startDate +
                ", endAddress='" + endAddress + '\'' +
                ", endLatitude=" + endLatitude +
                ", startDispatch='" + startDispatch + '\'' +
                ", startLatitude=" + startLatitude +
                ", seatNum=" + seatNum +
                ", freeNum=" + freeNum +
                ", endLongitude=" + endLongitude +
                ", startLongitude=" + startLongitude +
                ", status='" + status + '\'' +
                ", memberSeat='" + memberSeat + '\'' +
                ", price='" + price + '\'' +
                '}';
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument one, so this one is
     * written out.
     */
    public LineDispatchBean() {
    }

    /**
     * Zero means no file descriptors are among the written fields.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all sixteen fields, starting with shuttleType even though it is declared last. flags
     * is not consulted. Null strings survive, because writeString and readString carry null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shuttleType);
        dest.writeString(this.startAddress);
        // lineId and id are adjacent ints, so swapping them on one side would silently exchange
        // the values rather than fail.
        dest.writeInt(this.lineId);
        dest.writeInt(this.id);
        dest.writeLong(this.startDate);
        dest.writeString(this.endAddress);
        dest.writeDouble(this.endLatitude);
        dest.writeString(this.startDispatch);
        dest.writeDouble(this.startLatitude);
        dest.writeInt(this.seatNum);
        dest.writeInt(this.freeNum);
        dest.writeDouble(this.endLongitude);
        dest.writeDouble(this.startLongitude);
        dest.writeString(this.status);
        dest.writeString(this.memberSeat);
        dest.writeString(this.price);
    }

    /**
     * Reads back in exactly the order writeToParcel used. Only CREATOR and subclasses can call it.
     */
    protected LineDispatchBean(Parcel in) {
        this.shuttleType = in.readString();
        this.startAddress = in.readString();
        this.lineId = in.readInt();
        this.id = in.readInt();
        this.startDate = in.readLong();
        this.endAddress = in.readString();
        this.endLatitude = in.readDouble();
        this.startDispatch = in.readString();
        this.startLatitude = in.readDouble();
        this.seatNum = in.readInt();
        this.freeNum = in.readInt();
        this.endLongitude = in.readDouble();
        this.startLongitude = in.readDouble();
        this.status = in.readString();
        this.memberSeat = in.readString();
        this.price = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of nulls of the requested
     * size.
     */
    public static final Creator<LineDispatchBean> CREATOR = new Creator<LineDispatchBean>() {
        @Override
        public LineDispatchBean createFromParcel(Parcel source) {
            return new LineDispatchBean(source);
        }

        @Override
        public LineDispatchBean[] newArray(int size) {
            return new LineDispatchBean[size];
        }
    };
}
