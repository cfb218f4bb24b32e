/*
 * Request body for password login. Each field is sent under the name given in its @ParamNames. The
 * constructor fills every field once, and nothing here changes them later. Latitude and longitude
 * are strings; the login caller passes empty strings when no location fix exists. The device
 * fields come from the caller's network, phone and device utilities, so this bean does no reading
 * of its own.
 */
package com.branedex.dadaodriver.login.params;

import com.branedex.common.http.ParamNames;
import com.branedex.common.ui.bean.BaseBean;

/** Login by password; loginType "0" = driver. */
public class LoginParams extends BaseBean {

    @ParamNames("loginName")
    private String loginName;
    @ParamNames("password")
    private String password;
    @ParamNames("loginType")
    private String loginType;
    @ParamNames("deviceType")
    private String deviceType;
    @ParamNames("ip")
    private String ip;
    @ParamNames("imsi")
    private String imsi;
    @ParamNames("imei")
    private String imei;
    @ParamNames("mac")
    private String mac;
    @ParamNames("latitude")
    private String latitude;
    @ParamNames("longitude")
    private String longitude;

    /**
     * Every parameter is a String, so swapping two arguments still compiles but sends values under
     * the wrong names; keep the caller's order matched to this list.
     */
    public LoginParams(String loginName, String password, String loginType, String deviceType, String ip, String imsi, String imei, String mac, String latitude, String longitude) {
        this.loginName = loginName;
        this.password = password;
        this.loginType = loginType;
        this.deviceType = deviceType;
        this.ip = ip;
        this.imsi = imsi;
        this.imei = imei;
        this.mac = mac;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
