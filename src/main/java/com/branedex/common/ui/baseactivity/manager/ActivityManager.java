/*
 * Keeps a static list of activities, added in BaseActivity.onCreate and removed in its onDestroy,
 * so finishAll can finish every screen still open.
 */
package com.branedex.common.ui.baseactivity.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The open screens, so all can be closed at once. */
public class ActivityManager {

    private static final List<Activity> sActivities = new ArrayList<>();

    public static void add(Activity activity) {
        sActivities.add(activity);
    }

    public static void remove(Activity activity) {
        sActivities.remove(activity);
    }

    public static void finishAll() {
        // Loops over a copy so that remove can run during the loop. clear then empties the list
        // even before the finished screens reach onDestroy.
        for (Activity activity : new ArrayList<>(sActivities)) {
            activity.finish();
        }
        sActivities.clear();
    }
}
