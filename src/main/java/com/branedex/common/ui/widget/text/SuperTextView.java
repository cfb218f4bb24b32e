/*
 * Builds a settings row in code: a left TextView filled from the layout's android:text, and a
 * right-aligned horizontal group holding a text, a check box and a switch. The check box and the
 * switch start hidden, and the setter that configures either one makes it visible for good. The
 * right text is always present and stays empty until setRightString(). Setters return this, so
 * calls chain, as in setRightString(...).setSwitchIsChecked(true).
 */
package com.branedex.common.ui.widget.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.branedex.common.R;
import com.branedex.common.utils.ResUtils;

/** Settings row: android:text on the left; text, check box or switch (once used) right. */
public class SuperTextView extends RelativeLayout {

    /**
     * Public, so callers can read or set the check box directly; it stays hidden until
     * setCheckBoxCheckedChangeListener() shows it.
     */
    public CheckBox rightCheckBox;
    private final TextView mRightText;
    private final Switch mSwitch;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 15 dp of side padding in pixels, such as 45 px at density 3.0; there is no vertical
        // padding, so the row height comes from the layout.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);

        TextView left = newText(R.color.color_text_main, 15);
        // Reads only android:text from the XML attributes. Index 0 is that one attribute, and the
        // array is recycled once read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        left.setText(a.getText(0));
        a.recycle();
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(left, leftParams);

        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        mRightText = newText(R.color.color_text_second, 14);
        right.addView(mRightText);
        rightCheckBox = new CheckBox(context);
        rightCheckBox.setVisibility(GONE);
        right.addView(rightCheckBox);
        mSwitch = new Switch(context);
        mSwitch.setVisibility(GONE);
        right.addView(mSwitch);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The right group is pinned to the right edge and centred vertically, like the left text.
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(right, rightParams);
    }

    public SuperTextView setRightString(CharSequence text) {
        mRightText.setText(text);
        return this;
    }

    public SuperTextView setRightTextColor(int color) {
        mRightText.setTextColor(color);
        return this;
    }

    public SuperTextView setSwitchIsChecked(boolean checked) {
        mSwitch.setVisibility(VISIBLE);
        mSwitch.setChecked(checked);
        return this;
    }

    public SuperTextView setSwitchCheckedChangeListener(OnSwitchCheckedChangeListener listener) {
        mSwitch.setVisibility(VISIBLE);
        // Adapts the listener to the switch's own listener type, so callers implement only the
        // interface declared here.
        mSwitch.setOnCheckedChangeListener(listener::onCheckedChanged);
        return this;
    }

    public SuperTextView setCheckBoxCheckedChangeListener(OnCheckBoxCheckedChangeListener listener) {
        rightCheckBox.setVisibility(VISIBLE);
        rightCheckBox.setOnCheckedChangeListener(listener::onCheckedChanged);
        return this;
    }

    private TextView newText(int colorRes, int sp) {
        TextView text = new TextView(getContext());
        text.setTextColor(ResUtils.getColor(getContext(), colorRes));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return text;
    }

    public interface OnSwitchCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }

    public interface OnCheckBoxCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }
}
