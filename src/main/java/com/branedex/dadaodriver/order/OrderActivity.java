/*
 * Hosts the order screen for one order at a time. It reads a bundle from the launching intent that
 * holds an OrderBean and two launch flags, and keeps the screen on. Each lifecycle event goes to
 * the view model, which does the map and order work. The activity is also the OrderActivityView,
 * so the view model can read the order and flags back, change the title or ask for the GPS prompt.
 * start() writes the bundle under the same keys that getOrderBean, fromHistory and fromPush read.
 */
package com.branedex.dadaodriver.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityOrderBinding;
import com.branedex.dadaodriver.order.bean.OrderBean;

public class OrderActivity extends BaseActivity<ActivityOrderBinding, OrderActivityViewModel>
        implements OrderActivityView {

    /**
     * Key of the single bundle extra; the order and both flags travel inside this bundle, not as
     * top-level intent extras.
     */
    public static final String KEY_EXTRA_BUNDLE = "bundle";

    private static final String KEY_FROM_HISTORY = "from_history";

    public static final String KEY_FROM_PUSH = "from_push";

    /**
     * Bundle from the latest intent; null when the intent carried none, in which case getOrderBean
     * returns null and both flags return false.
     */
    private Bundle mBundle;

    @Override
    protected OrderActivityViewModel setViewModel() {
        return new OrderActivityViewModel(mContentBinding, this);
    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_order;
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        mBundle = getIntent().getBundleExtra(KEY_EXTRA_BUNDLE);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The map is set up only here with the saved state; onNewIntent runs init again but never
        // calls setUpMap.
        getmViewModel().setUpMap(savedInstanceState);
        getmViewModel().init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the bundle so that init reads the new order and flags; getIntent() still
        // returns the first intent, which is why every read goes through mBundle.
        mBundle = intent.getBundleExtra(KEY_EXTRA_BUNDLE);
        getmViewModel().init();
    }

    /**
     * 保存地图当前的状态
     *
     * @param outState bundle
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getmViewModel().onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        // The view model is told before the base class handles each of these lifecycle events.
        getmViewModel().onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        getmViewModel().onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        getmViewModel().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1110 is the request code openGps uses to open the location settings; any result other
        // than RESULT_OK calls openGps again, which shows the dialog only if GPS is still off.
        if (requestCode == 1110 && resultCode != RESULT_OK) {
            openGps();
        }
    }

    @Override
    public void setActionBarTitle(String title) {
        mActionBarBean.setTitle(title);
    }

    @Override
    public OrderBean getOrderBean() {
        if (mBundle != null) {
            // The order is stored under OrderBean's class name, the same key start() uses.
            return mBundle.getParcelable(OrderBean.class.getName());
        }
        return null;
    }

    @Override
    public void openGps() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            boolean statusOfGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!statusOfGPS) {
                // The dialog cannot be cancelled, so it closes only through a button; the negative
                // button only closes it.
                new AlertDialog.Builder(this)
                        .setMessage("订单界面需要打开GPS提升定位精确度，否则不能计算里程。现在开启？")
                        .setCancelable(false).setNegativeButton("取消", (dialog, which) -> {
                }).setPositiveButton("确定", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 1110);
                }).create().show();
            }
        }
    }

    @Override
    public boolean fromHistory() {
        if (mBundle != null) {
            return mBundle.getBoolean(KEY_FROM_HISTORY, false);
        }
        return false;
    }

    @Override
    public boolean fromPush() {
        if (mBundle != null) {
            return mBundle.getBoolean(KEY_FROM_PUSH, false);
        }
        return false;
    }

    public static void start(Activity activity, OrderBean orderBean, boolean fromHistory, boolean fromPush, boolean closeCurrent) {
        Intent intent = new Intent(activity, OrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(OrderBean.class.getName(), orderBean);
        bundle.putBoolean(KEY_FROM_HISTORY, fromHistory);
        bundle.putBoolean(KEY_FROM_PUSH, fromPush);
        intent.putExtra(KEY_EXTRA_BUNDLE, bundle);
        activity.startActivity(intent);
        // With closeCurrent the calling activity finishes right after the start, so it leaves the
        // back stack.
        if (closeCurrent) activity.finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling, finishing the activity, happens only
        // if the view model does it.
        getmViewModel().onBackPressed();
    }
}
