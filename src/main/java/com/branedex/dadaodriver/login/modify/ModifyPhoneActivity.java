package com.branedex.dadaodriver.login.modify;

import android.app.Activity;
import android.content.Intent;

import com.branedex.dadaodriver.login.register.RegisterPhoneActivity;

/**
 * New phone of the account: as the registration's phone entry, with verify type 4 (the code
 * screen then changes the login name).
 */
public class ModifyPhoneActivity extends RegisterPhoneActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ModifyPhoneActivity.class).putExtra(KEY_TYPE, 4));
    }
}
