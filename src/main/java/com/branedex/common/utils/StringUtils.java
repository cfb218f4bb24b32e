/*
 * Static helpers that work independently, sharing only the mobile-number pattern used by both
 * isMobileNumber and getNickName.
 */
package com.branedex.common.utils;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.branedex.common.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Text rules: phone numbers, names shown, money amounts, dates. */
public class StringUtils {

    /**
     * Eleven digits: a 1, then 3 to 9, then nine more, such as 13812345678.
     */
    private static final String MOBILE_REGEX = "^1[3-9]\\d{9}$";
    private static final int NICK_NAME_MAX = 10;

    public static boolean isMobileNumber(String s) {
        return s != null && s.matches(MOBILE_REGEX);
    }

    /** Default text when empty; 138****5678 for a mobile number; long names cut. */
    public static String getNickName(String s) {
        if (TextUtils.isEmpty(s)) {
            return ResUtils.getString(R.string.common_nick_name_default);
        }
        // Checked before the length cut, because an 11-digit number would otherwise be cut to ten
        // characters.
        if (isMobileNumber(s)) {
            // Keeps the first three and the last four digits: 13812345678 gives 138****5678.
            return s.substring(0, 3) + "****" + s.substring(7);
        }
        if (s.length() > NICK_NAME_MAX) {
            // A name longer than ten characters keeps ten: "abcdefghijkl" gives "abcdefghij...".
            return s.substring(0, NICK_NAME_MAX) + "...";
        }
        return s;
    }

    public static String millis2StringFormat(long millis, String pattern) {
        // Formats in the device's default locale and time zone, with a new formatter on each call.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Typed money amount, cut to two decimals ("1.239" gives "1.23"); not an amount gives "". */
    public static String getCorrectAccount(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        try {
            // DOWN drops extra digits toward zero, so "-1.239" gives "-1.23". Text that is not a
            // number, such as "1.2.3", throws and gives "".
            BigDecimal amount = new BigDecimal(s.trim()).setScale(2, RoundingMode.DOWN);
            // Zero returns "0" directly. Other amounts lose trailing zeros, so "2.50" gives "2.5",
            // and toPlainString keeps "100" from turning into "1E+2".
            return amount.signum() == 0 ? "0" : amount.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** For the log. */
    public static String getLocationStr(AMapLocation location) {
        if (location == null) {
            return "no fix";
        }
        if (location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            return "error " + location.getErrorCode() + " " + location.getErrorInfo();
        }
        // Longitude comes before latitude.
        return location.getLongitude() + "," + location.getLatitude() + " " + location.getCity() + " "
                + location.getAdCode() + " " + location.getAddress();
    }
}
