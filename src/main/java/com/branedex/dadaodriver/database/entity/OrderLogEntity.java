/*
 * Holds one logged order action: its order id, time and action code. The constructor leaves id
 * null, and OrderLogEntityDao fills it in after an insert or when a row is read back.
 */
package com.branedex.dadaodriver.database.entity;

/** When an order went through an action (e.g. the driver's arrival). */
public class OrderLogEntity {

    /**
     * Null until the row is stored or loaded, because the constructor never sets it.
     */
    private Long id;
    private Long orderId;
    private Long time;
    private Long action;

    public OrderLogEntity(Long orderId, Long time, Long action) {
        this.orderId = orderId;
        this.time = time;
        this.action = action;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOrderId() {
        return orderId;
    }

    public Long getTime() {
        return time;
    }

    public Long getAction() {
        return action;
    }
}
