/*
 * Holds a start address with its longitude and latitude, an end address with its own pair, and a
 * time as one data-binding bean. Each field carries a @ParamNames key equal to its own name. Each
 * setter stores its value and then calls notifyPropertyChanged with that property's fixed id, so
 * views bound to the matching @Bindable getter read it again. The all-arguments constructor fills
 * every field at once without sending any change notice.
 */
package com.branedex.dadaodriver.menu.setting.applyroute.params;

import android.databinding.Bindable;

import com.branedex.common.http.ParamNames;
import com.branedex.common.ui.bean.BaseBean;

public class ApplyCJZXParams extends BaseBean {
    @ParamNames("reservationAddress")
    private String reservationAddress;
    @ParamNames("startLongitude")
    private double startLongitude;
    @ParamNames("startLatitude")
    private double startLatitude;
    @ParamNames("endLongitude")
    private double endLongitude;
    @ParamNames("endLatitude")
    private double endLatitude;
    @ParamNames("destinationAddress")
    private String destinationAddress;
    @ParamNames("time")
    private long time;

    /**
     * Leaves every field at its Java default (null addresses, 0.0 coordinates, 0 time) until the
     * setters or data binding fill it.
     */
    public ApplyCJZXParams() {

    }

    @Bindable
    public String getReservationAddress() {
        return reservationAddress;
    }

    public void setReservationAddress(String reservationAddress) {
        this.reservationAddress = reservationAddress;
        // Notification comes after the assignment, so observers that re-read the getter see the
        // new value.
        notifyPropertyChanged(124);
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
    public long getTime() {
        return time;
    }

    /**
     * The time is stored as given; no unit or range check is done here.
     */
    public void setTime(long time) {
        this.time = time;
        notifyPropertyChanged(152);
    }


    /**
     * Assigns all seven fields directly, with no notifyPropertyChanged calls, so views already
     * bound to this object are not refreshed by it.
     */
    public ApplyCJZXParams(String reservationAddress, double startLongitude, double startLatitude, double endLongitude, double endLatitude, String destinationAddress,long time) {
        this.reservationAddress = reservationAddress;
        this.startLongitude = startLongitude;
        this.startLatitude = startLatitude;
        this.endLongitude = endLongitude;
        this.endLatitude = endLatitude;
        this.destinationAddress = destinationAddress;
        this.time=time;
    }
}
