package com.branedex.dadaodriver.login.modify;

import android.app.Activity;
import android.content.Intent;

import com.branedex.dadaodriver.login.register.RegisterPhoneActivity;

/** New phone of the account: the registration's phone entry with verify type 4. */
public class ModifyPhoneActivity extends RegisterPhoneActivity {

    public static void start(Activity activity) {
        // Type 4 gives the inherited screen the modify-phone title and refuses the current phone.
        activity.startActivity(new Intent(activity, ModifyPhoneActivity.class).putExtra(KEY_TYPE, 4));
    }
}
