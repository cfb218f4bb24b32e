/*
 * Bean of a user's identity, device and position, keyed by @ParamNames for a request. All ten
 * fields are Strings set once by the constructor. userName and userId identify the user; ip, mac,
 * imsi and imei describe the device; latitude and longitude give the position as text.
 */
package com.branedex.dadaodriver.login.params;

import com.branedex.common.http.ParamNames;
import com.branedex.common.ui.bean.BaseBean;

/** Device and place of a user for the server's journal; userType "0" = driver. */
public class UserParams extends BaseBean {

    @ParamNames("userName")
    private String userName;
    @ParamNames("userId")
    private String userId;
    @ParamNames("ip")
    private String ip;
    @ParamNames("phone")
    private String phone;
    @ParamNames("mac")
    private String mac;
    @ParamNames("imsi")
    private String imsi;
    @ParamNames("imei")
    private String imei;
    @ParamNames("userType")
    private String userType;
    @ParamNames("latitude")
    private String latitude;
    @ParamNames("longitude")
    private String longitude;

    /**
     * The order differs from LoginParams (phone precedes mac, and mac precedes imsi and imei); all
     * are Strings, so a mismatched order still compiles.
     */
    public UserParams(String userName, String userId, String ip, String phone, String mac, String imsi, String imei, String userType, String latitude, String longitude) {
        this.userName = userName;
        this.userId = userId;
        this.ip = ip;
        this.phone = phone;
        this.mac = mac;
        this.imsi = imsi;
        this.imei = imei;
        this.userType = userType;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
