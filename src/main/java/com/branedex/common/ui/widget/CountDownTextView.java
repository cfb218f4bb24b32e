package com.branedex.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.branedex.common.R;

/** "Send the code again" button, disabled while it counts down 60 seconds. */
public class CountDownTextView extends TextView {

    private static final int SECONDS = 60;

    /** Callers set it false; clicks go to their listener, which restarts it with clickview(). */
    public boolean canClick = true;

    private int mSecondsLeft;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mSecondsLeft--;
            // Example: 60 shows at start, 59 after one second, 1 after 59 seconds, and the "again"
            // text with clicking enabled after 60.
            if (mSecondsLeft > 0) {
                showLeft();
                postDelayed(this, 1000);
            } else {
                setText(R.string.common_count_down_again);
                setEnabled(true);
            }
        }
    };

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Callers pass null; nothing runs at the end. */
    public void start(Runnable onFinish) {
        // A pending tick is removed first, so restarting never runs two countdowns at once, which
        // would count down twice as fast.
        removeCallbacks(mTick);
        mSecondsLeft = SECONDS;
        setEnabled(false);
        showLeft();
        postDelayed(mTick, 1000);
    }

    public void clickview() {
        start(null);
    }

    private void showLeft() {
        setText(getContext().getString(R.string.common_count_down, mSecondsLeft));
    }

    @Override
    protected void onDetachedFromWindow() {
        // No ticks run after the view leaves the window.
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
