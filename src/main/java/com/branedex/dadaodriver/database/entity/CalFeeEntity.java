package com.branedex.dadaodriver.database.entity;

/**
 * One location fix of a metered order: distance is the metered metres up to this fix; isPush "1"
 * marks a GPS-error fix (adds nothing), "0" a good one.
 */
public class CalFeeEntity {

    /**
     * The id is null until the row is stored.
     */
    private Long id;
    private Long orderId;
    private Double latitude;
    private Double longitude;
    private Long locTime;
    /**
     * Running total: the order's metered distance is the value on its latest fix, so summing rows
     * would count it again.
     */
    private Double distance;
    /**
     * This is a String, so compare it to "1" or "0" with equals, not ==.
     */
    private String isPush;

    public CalFeeEntity(Long id, Long orderId, Double latitude, Double longitude, Long locTime,
                        Double distance, String isPush) {
        this.id = id;
        this.orderId = orderId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.locTime = locTime;
        this.distance = distance;
        this.isPush = isPush;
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

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Long getLocTime() {
        return locTime;
    }

    public Double getDistance() {
        return distance;
    }

    public String getIsPush() {
        return isPush;
    }
}
