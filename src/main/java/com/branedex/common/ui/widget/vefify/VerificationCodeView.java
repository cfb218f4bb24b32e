/*
 * Shows a six-digit code as six bordered boxes, while the digits are really typed into one
 * EditText laid over them. The EditText has transparent text and background and no cursor, so taps
 * and the keyboard reach it while only the boxes show. Its TextWatcher copies each character into
 * its box and reports to InputCompleteListener. Reading and writing the code both go through the
 * EditText, so setInputContent() updates the boxes and may fire the listener just as typing does.
 */
package com.branedex.common.ui.widget.vefify;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branedex.common.R;
import com.branedex.common.utils.ResUtils;

/** Six digit boxes over one hidden edit text. */
public class VerificationCodeView extends RelativeLayout {

    private static final int ET_NUMBER = 6;

    private final TextView[] mBoxes = new TextView[ET_NUMBER];
    private final EditText mEditText;
    private InputCompleteListener mListener;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Box side and row height of 44 dp, such as 132 px at density 3.0.
        int size = (int) (44 * density);
        LinearLayout boxes = new LinearLayout(context);
        boxes.setGravity(Gravity.CENTER);
        for (int i = 0; i < ET_NUMBER; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(ResUtils.getColor(context, R.color.color_text_main));
            GradientDrawable border = new GradientDrawable();
            // The border is one dp wide, cut to whole pixels: density 2.75 gives 2 px.
            border.setStroke((int) density, ResUtils.getColor(context, R.color.common_code_box));
            box.setBackground(border);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            boxes.addView(box, params);
            mBoxes[i] = box;
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, size));

        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Digits only and at most six, so the text never outgrows the boxes.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ET_NUMBER)});
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.addTextChangedListener(new TextWatcher() {
            private int mBefore;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Length before the edit, kept so afterTextChanged can tell a deletion from an
                // addition.
                mBefore = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < ET_NUMBER; i++) {
                    // Boxes past the end of the text are cleared, so deleting the last digit
                    // empties its box.
                    mBoxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // With no listener set, the boxes still update.
                if (mListener == null) {
                    return;
                }
                // A shorter text counts as a deletion: "123456" to "12345" calls deleteContent,
                // and "12345" to "123456" reaches six and calls inputComplete. A text of the same
                // length, or one that grows but stays below six, calls neither.
                if (s.length() < mBefore) {
                    mListener.deleteContent();
                } else if (s.length() == ET_NUMBER) {
                    mListener.inputComplete();
                }
            }
        });
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, size));
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        mListener = listener;
    }

    public String getInputContent() {
        return mEditText.getText().toString();
    }

    public void setInputContent(String content) {
        mEditText.setText(content);
    }

    public int getEtNumber() {
        return ET_NUMBER;
    }

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }
}
