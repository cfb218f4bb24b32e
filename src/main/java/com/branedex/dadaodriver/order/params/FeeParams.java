/*
 * Gathers the inputs of a fee query through setters only, each field tied by @ParamNames to a key
 * of the same name. Nothing is checked, and fields left unset stay 0, which is the value an
 * estimate needs for time and waitingTime.
 */
package com.branedex.dadaodriver.order.params;

import com.branedex.common.http.ParamNames;
import com.branedex.common.ui.bean.BaseBean;

/** Fee query; time and waitingTime in minutes (0 for an estimate). */
public class FeeParams extends BaseBean {

    /**
     * Unlike the int counts beside it, distance is a float; no range is enforced, so zero or
     * negative values are kept as given.
     */
    @ParamNames("distance")
    private float distance;
    @ParamNames("type")
    private int type;
    @ParamNames("itemId")
    private int itemId;
    @ParamNames("peoples")
    private int peoples;
    @ParamNames("time")
    private int time;
    @ParamNames("waitingTime")
    private int waitingTime;

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setPeoples(int peoples) {
        this.peoples = peoples;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setWaitingTime(int waitingTime) {
        this.waitingTime = waitingTime;
    }
}
