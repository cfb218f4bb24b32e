package com.branedex.dadaodriver.order.bean;

import com.branedex.common.http.ParamNames;
import com.branedex.common.ui.bean.BaseBean;

public class FeeBean extends BaseBean {

    @ParamNames("itemId")
    private int itemId;
    @ParamNames("itemName")
    private String itemName;
    @ParamNames("totalFee")
    private float totalFee;
    @ParamNames("startingAmount")
    private float startingAmount;
    @ParamNames("distanceAmount")
    private float distanceAmount;
    @ParamNames("calculaTimeAmount")
    private float calculaTimeAmount;
    @ParamNames("waitingFee")
    private float waitingFee;

    public int getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public float getTotalFee() {
        return totalFee;
    }

    public float getStartingAmount() {
        return startingAmount;
    }

    public float getDistanceAmount() {
        return distanceAmount;
    }

    public float getCalculaTimeAmount() {
        return calculaTimeAmount;
    }

    public float getWaitingFee() {
        return waitingFee;
    }
}
