package com.branedex.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.branedex.common.R;

/**
 * "Send the code again" button: while counting down it shows the seconds left and can't be
 * clicked; at 0 it asks to send again and is clickable.
 */
public class CountDownTextView extends TextView {

    private static final int SECONDS = 60;

    /** True: a click starts the count-down itself; false: the owner calls {@link #clickview()}. */
    public boolean canClick = true;

    private int mLeft;
    private Runnable mOnFinish;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mLeft--;
            if (mLeft > 0) {
                showLeft();
                postDelayed(this, 1000);
            } else {
                setText(R.string.common_count_down_again);
                setEnabled(true);
                if (mOnFinish != null) {
                    mOnFinish.run();
                }
            }
        }
    };

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts counting from 60 seconds; onFinish (may be null) runs at 0.
     */
    public void start(Runnable onFinish) {
        mOnFinish = onFinish;
        removeCallbacks(mTick);
        mLeft = SECONDS;
        setEnabled(false);
        showLeft();
        postDelayed(mTick, 1000);
    }

    /** Counts down again after a new code was sent. */
    public void clickview() {
        start(mOnFinish);
    }

    @Override
    public boolean performClick() {
        if (canClick && isEnabled()) {
            start(mOnFinish);
        }
        return super.performClick();
    }

    private void showLeft() {
        setText(getContext().getString(R.string.common_count_down, mLeft));
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
