/*
 * Runs once per process before any activity. Utils.init comes first because the context-free calls
 * in ResUtils depend on it; then DBHelper and TTSController are set up, and LocationServe is
 * started last.
 */
package com.branedex.dadaodriver;

import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.branedex.dadaodriver.database.DBHelper;
import com.branedex.dadaodriver.iflytek.TTSController;
import com.branedex.dadaodriver.location.LocationServe;

/** Sets up utilities, database and speech, and starts the location service. */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        DBHelper.init(this);
        TTSController.init(this);
        startService(new Intent(this, LocationServe.class));
    }
}
