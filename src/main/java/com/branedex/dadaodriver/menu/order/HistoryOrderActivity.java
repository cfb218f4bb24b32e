/*
 * Hosts the order history screen. The base activity inflates the layout and builds the view model,
 * and onActivityStart then sets the title and starts the load through init. start opens the screen
 * without extras.
 */
package com.branedex.dadaodriver.menu.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityHistoryOrderBinding;

/**
 * The driver's past orders; a tap opens one read-only on the order screen.
 */
public class HistoryOrderActivity extends BaseActivity<ActivityHistoryOrderBinding, HistoryOrderViewModel>
        implements HistoryOrderActivityView {

    @Override
    protected int setContentResId() {
        return R.layout.activity_history_order;
    }

    @Override
    protected HistoryOrderViewModel setViewModel() {
        return new HistoryOrderViewModel(mContentBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        mActionBarBean.setTitle(ResUtils.getString(R.string.order_history));
        // init runs only here. It hooks up the list's empty view and requests the orders, so each
        // start of the activity loads once.
        getmViewModel().init();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, HistoryOrderActivity.class));
    }
}
