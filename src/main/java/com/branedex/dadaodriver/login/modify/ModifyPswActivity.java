package com.branedex.dadaodriver.login.modify;

import android.app.Activity;

import com.branedex.common.Preference.PreferenceImpl;
import com.branedex.dadaodriver.login.register.RegisterPswActivity;

/** Password change: 3 the login password (old and new), 6 the pay password with the SMS code. */
public class ModifyPswActivity extends RegisterPswActivity {

    public static void start(Activity activity, int type, String smsCode) {
        // The phone is the stored user name of the logged-in driver, so callers pass only the type
        // and the code.
        activity.startActivity(intent(activity, ModifyPswActivity.class, type,
                PreferenceImpl.getDriverPreference().getUserName(), smsCode));
    }
}
