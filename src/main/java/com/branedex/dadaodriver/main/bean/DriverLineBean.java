/*
 * Bindable link between a driver id and a route id, with the route's display name. The full
 * constructor assigns fields without notifying. Each setter stores its value and then notifies
 * with a fixed id, and the lineId id matches the other route beans. With the no-argument
 * constructor, the ints stay 0 until set.
 */
package com.branedex.dadaodriver.main.bean;

import android.databinding.Bindable;

import com.branedex.common.http.ParamNames;
import com.branedex.common.ui.bean.BaseBean;

public class DriverLineBean extends BaseBean {
    @ParamNames("driverId")
    private int driverId;
    @ParamNames("lineName")
    private String lineName;
    @ParamNames("lineId")
    private int lineId;

    public DriverLineBean() {
    }

    /**
     * Arguments run driverId, lineName, lineId; the two ints sit on either side of the name, so
     * swapped int arguments still compile.
     */
    public DriverLineBean(int driverId, String lineName, int lineId) {
        this.driverId = driverId;
        this.lineName = lineName;
        this.lineId = lineId;
    }

    @Bindable
    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
        notifyPropertyChanged(41);
    }

    @Bindable
    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
        notifyPropertyChanged(70);
    }

    @Bindable
    public int getLineId() {
        return lineId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
        notifyPropertyChanged(69);
    }

    @Override
    public String toString() {
        return "DriverLineBean{" +
                "driverId=" + driverId +
                ", lineName='" + lineName + '\'' +
                ", lineId=" + lineId +
                '}';
    }
}
