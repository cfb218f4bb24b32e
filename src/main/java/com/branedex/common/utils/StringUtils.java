package com.branedex.common.utils;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.branedex.common.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text rules of the app: phone numbers, names shown, money amounts, dates.
 */
public class StringUtils {

    private static final String MOBILE_REGEX = "^1[3-9]\\d{9}$";
    private static final int NICK_NAME_MAX = 10;

    /**
     * China mainland mobile number: 11 digits, starting 13 to 19.
     */
    public static boolean isMobileNumber(String s) {
        return s != null && s.matches(MOBILE_REGEX);
    }

    /**
     * Name to show: a default text when empty, a mobile number with its middle four digits hidden
     * (138****5678), a long name cut to ten characters and "...".
     */
    public static String getNickName(String s) {
        if (TextUtils.isEmpty(s)) {
            return ResUtils.getString(R.string.common_nick_name_default);
        }
        if (isMobileNumber(s)) {
            return s.substring(0, 3) + "****" + s.substring(7);
        }
        if (s.length() > NICK_NAME_MAX) {
            return s.substring(0, NICK_NAME_MAX) + "...";
        }
        return s;
    }

    public static String millis2StringFormat(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Normalises a typed money amount: "12." gives "12", ".5" gives "0.5", "007" gives "7", more
     * than two decimals are cut ("1.239" gives "1.23"); text that is no amount gives "".
     */
    public static String getCorrectAccount(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        try {
            BigDecimal amount = new BigDecimal(s.trim()).setScale(2, RoundingMode.DOWN);
            return amount.signum() == 0 ? "0" : amount.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * One line describing a fix, for the log.
     */
    public static String getLocationStr(AMapLocation location) {
        if (location == null) {
            return "定位失败: 无结果";
        }
        if (location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            return "定位失败: 错误码 " + location.getErrorCode() + " " + location.getErrorInfo();
        }
        return "定位成功: 经度 " + location.getLongitude() + " 纬度 " + location.getLatitude()
                + " 城市 " + location.getCity() + " 区域码 " + location.getAdCode()
                + " 地址 " + location.getAddress();
    }
}
