/*
 * Runs continuous location updates in a started service, kept in the foreground by a notification
 * handed to the location client. The first onStartCommand starts the client through LocationHelper
 * with aMapLocationListener, and isStarted makes later starts do nothing. Each successful fix is
 * broadcast to LocationReceiver and its area code is saved in the driver preference. When a fix
 * carries no area code, the code comes from a reverse-geocode lookup instead. onDestroy stops the
 * updates and takes the client out of background mode.
 */
package com.branedex.dadaodriver.location;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.branedex.common.Preference.PreferenceImpl;
import com.branedex.common.amap.LocationHelper;
import com.branedex.common.amap.MapUtils;
import com.branedex.common.utils.StringUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.main.MainActivity;

public class LocationServe extends Service {

    /**
     * Notification id passed with the notification to enableBackgroundLocation.
     */
    public static final int NOTICE_ID = 100;

    private static final String NOTIFICATION_CHANNEL_NAME = "BackgroundLocation";

    private NotificationManager notificationManager = null;

    /**
     * Makes buildNotification create the channel only once per service instance.
     */
    private boolean isCreateChannel = false;

    private AMapLocationClient mLocationClient = null;

    /**
     * Set after the first start, so repeated onStartCommand calls do not restart the client.
     */
    private boolean isStarted = false;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.i("onStartCommand......");
        if (!isStarted) {
            startLocation();
            isStarted = true;
        }

        // START_STICKY asks the system to recreate the service if it is killed; the new instance
        // starts with isStarted false and starts location again.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding gets no interface.
        return null;
    }

    @SuppressLint("NewApi")
    private Notification buildNotification() {

        Notification.Builder builder = null;
        // Channels exist from API 26 on, and there the builder must name a channel; this code uses
        // the package name as the channel id.
        if (android.os.Build.VERSION.SDK_INT >= 26) {

            if (null == notificationManager) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            String channelId = getPackageName();
            if (!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);//是否开启指示灯
                notificationChannel.setLightColor(Color.BLUE);//指示灯颜色
                notificationChannel.setShowBadge(true);//是否在桌面图标上显示角标
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }
            builder = new Notification.Builder(getApplicationContext(), channelId);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }

        Intent nfIntent = new Intent(this, MainActivity.class);
        nfIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Tapping the notification opens MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, nfIntent, 0);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.front_noti_content_text))
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent);

        return builder.build();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops updates first, then leaves background mode so the notification set up in
        // startLocation no longer holds the client in the foreground.
        stopLocation();
        if (null != mLocationClient) {
            mLocationClient.disableBackgroundLocation(true);
        }

    }

    private void startLocation() {
        // Stops any earlier client first; LocationHelper receives the existing client, which may
        // be null, and returns the client to keep.
        stopLocation();
        mLocationClient = LocationHelper.getInstance().startContinueLocation(this, mLocationClient, aMapLocationListener);
        // Background location shows the notification under NOTICE_ID, which keeps updates going
        // while the app is not visible.
        mLocationClient.enableBackgroundLocation(NOTICE_ID, buildNotification());
        LogUtils.i("startLocation......");
    }

    void stopLocation() {
        LocationHelper.getInstance().stopContinueLocation(mLocationClient);
    }

    private void sendLocationBroadcast(AMapLocation aMapLocation) {
        // Receivers must read the fix under "AMAPLOCATION" from the Bundle stored as "BUNDLE".
        Intent receiverIntent = new Intent(LocationReceiver.RECEIVER_ACTION_LOCATION);
        // From API 26 manifest receivers get few implicit broadcasts, so an explicit component is
        // set.
        if (DeviceUtils.getSDKVersionCode() >= 26) {
            receiverIntent.setComponent(new ComponentName(AppUtils.getAppPackageName(), LocationReceiver.RECEIVER_ACTION_LOCATION));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("AMAPLOCATION", aMapLocation);
        receiverIntent.putExtra("BUNDLE", bundle);
        sendBroadcast(receiverIntent);
    }

    /***
     * 定位监听
     */
    AMapLocationListener aMapLocationListener = location -> {
        // Called for each fix; fixes whose error code is not success are only logged.
        LogUtils.i("onLocationChanged......" + StringUtils.getLocationStr(location));
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {

            // Broadcasts the fix before the area code is updated, so receivers may still see the
            // previous stored code.
            LocationServe.this.sendLocationBroadcast(location);

            //获取到的adCode为空，就进行再次逆地址编码操作。
            if (TextUtils.isEmpty(location.getAdCode())) {
                // The lookup is asynchronous; the stored area code changes only when the address
                // is non-null and the result code is 1000, otherwise the old value stays.
                MapUtils.doReGeoSearch(LocationServe.this, location.getLatitude(), location.getLongitude(), (result, address, rCode) -> {
                    if (null == address || rCode != 1000) {
                        return;
                    }
                    PreferenceImpl.getDriverPreference().setAreaCode(address.getAdCode());
                });

            } else {
                PreferenceImpl.getDriverPreference().setAreaCode(location.getAdCode());
            }

        }
    };

}
