/*
 * Holds one order of a line dispatch as the server sends it. Each field carries its server field
 * name in ParamNames, and the getters only read the stored values; nothing here sets or checks
 * them.
 */
package com.branedex.dadaodriver.main.bean;

import com.branedex.common.http.ParamNames;
import com.branedex.common.ui.bean.BaseBean;

import java.math.BigDecimal;

/** An order of a line dispatch; realAmount is null until the fee is confirmed. */
public class CJZXOrderBean extends BaseBean {

    /**
     * Primitive int and long fields cannot be null, so they read 0 when never set, unlike the
     * object fields.
     */
    @ParamNames("id")
    private int id;
    @ParamNames("memberName")
    private String memberName;
    @ParamNames("memberPhone")
    private String memberPhone;
    @ParamNames("reservationAddress")
    private String reservationAddress;
    @ParamNames("destinationAddress")
    private String destinationAddress;
    @ParamNames("orderSource")
    private int orderSource;
    @ParamNames("payStatus")
    private String payStatus;
    @ParamNames("shuttleType")
    private String shuttleType;
    /**
     * Amounts are BigDecimal and may be null, so check for null before arithmetic. Compare them
     * with compareTo, since equals treats 2.0 and 2.00 as different.
     */
    @ParamNames("realAmount")
    private BigDecimal realAmount;
    @ParamNames("estimateAmount")
    private BigDecimal estimateAmount;
    @ParamNames("addAmount")
    private BigDecimal addAmount;
    @ParamNames("orderTime")
    private long orderTime;
    @ParamNames("reservationTime")
    private long reservationTime;

    public int getId() {
        return id;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public String getReservationAddress() {
        return reservationAddress;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getShuttleType() {
        return shuttleType;
    }

    public BigDecimal getRealAmount() {
        return realAmount;
    }

    public BigDecimal getEstimateAmount() {
        return estimateAmount;
    }

    public BigDecimal getAddAmount() {
        return addAmount;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public long getReservationTime() {
        return reservationTime;
    }
}
