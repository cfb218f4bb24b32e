/*
 * Passes a click on to onNoDoubleClick only when at least a second has passed since the last
 * accepted click.
 */
package com.branedex.common.ui.callback;

import android.os.SystemClock;
import android.view.View;

/** Ignores a click within a second of the last accepted one. */
public abstract class PerfectClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY = 1000;
    /**
     * Starts one delay in the past, so the first click always passes.
     */
    private long mLastClickTime = -MIN_CLICK_DELAY;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClickTime >= MIN_CLICK_DELAY) {
            // Only accepted clicks move the time, unlike BaseViewModel.isClicked, so clicks at 0,
            // 600 and 1000 ms let the first and third through.
            mLastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View view);
}
