/*
 * Bindable record of a company route: its id, start and end names, and a check status string. Each
 * ParamNames value repeats its field's name. Each setter stores the value, then fires
 * notifyPropertyChanged with its own fixed id. setLineId sends the same id as the lineId setters
 * of DriverLineBean and LineDispatchBean.
 */
package com.branedex.dadaodriver.main.bean;

import android.databinding.Bindable;

import com.branedex.common.http.ParamNames;
import com.branedex.common.ui.bean.BaseBean;

public class CompanyLineBean extends BaseBean {
    /**
     * Kept as a raw string; nothing here limits which values it may hold.
     */
    @ParamNames("checkStatus")
    private String checkStatus;
    @ParamNames("endName")
    private String endName;
    @ParamNames("lineId")
    private int lineId;
    @ParamNames("startName")
    private String startName;

    @Bindable
    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
        notifyPropertyChanged(17);
    }

    @Bindable
    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
        notifyPropertyChanged(50);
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
    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
        notifyPropertyChanged(146);
    }

    /**
     * lineId prints unquoted; the string fields print quoted, so a null shows as 'null'.
     */
    @Override
    public String toString() {
        return "CompanyLineBean{" +
                "checkStatus='" + checkStatus + '\'' +
                ", endName='" + endName + '\'' +
                ", lineId=" + lineId +
                ", startName='" + startName + '\'' +
                '}';
    }
}
