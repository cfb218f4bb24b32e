/*
 * Plain holder for fatigue settings: a face-check flag, a fatigue time, a remind time, a fatigue
 * flag and a tolls flag. Its getters carry no Bindable annotation and its setters send no change
 * notification, so a setter call does not refresh bound views. fatigueRemindTime is the only field
 * without a ParamNames annotation.
 */
package com.branedex.dadaodriver.main.bean;

import com.branedex.common.http.ParamNames;
import com.branedex.common.ui.bean.BaseBean;

public class FatigueBean extends BaseBean {
    @ParamNames("faceCheckFlag")
    private int faceCheckFlag;
    private String fatigueRemindTime;
    @ParamNames("fatigueTime")
    private String fatigueTime;
    @ParamNames("fatigueFlag")
    private int fatigueFlag;
    @ParamNames("tollsFlag")
    private int tollsFlag;

    public int getFaceCheckFlag() {
        return faceCheckFlag;
    }

    public void setFaceCheckFlag(int faceCheckFlag) {
        this.faceCheckFlag = faceCheckFlag;
    }

    public String getFatigueRemindTime() {
        return fatigueRemindTime;
    }

    public void setFatigueRemindTime(String fatigueRemindTime) {
        this.fatigueRemindTime = fatigueRemindTime;
    }

    public String getFatigueTime() {
        return fatigueTime;
    }

    public void setFatigueTime(String fatigueTime) {
        this.fatigueTime = fatigueTime;
    }

    public int getFatigueFlag() {
        return fatigueFlag;
    }

    public void setFatigueFlag(int fatigueFlag) {
        this.fatigueFlag = fatigueFlag;
    }

    public int getTollsFlag() {
        return tollsFlag;
    }

    public void setTollsFlag(int tollsFlag) {
        this.tollsFlag = tollsFlag;
    }
}
