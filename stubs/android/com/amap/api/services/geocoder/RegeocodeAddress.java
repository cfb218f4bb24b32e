// Stand-in for the AMap search SDK's RegeocodeAddress (com.amap.api:search).
package com.amap.api.services.geocoder;

/** Reverse geocoding answer: city, the city's area code and "province+city" as address. */
public class RegeocodeAddress {
    private final String province;
    private final String city;
    private final String adCode;

    public RegeocodeAddress(String province, String city, String adCode) {
        this.province = province;
        this.city = city;
        this.adCode = adCode;
    }

    public String getCity() { return city; }
    public String getAdCode() { return adCode; }

    /**
     * Holds only province and city, while the real address is fuller.
     */
    public String getFormatAddress() {
        return province == null || province.equals(city) ? city : province + city;
    }
}
