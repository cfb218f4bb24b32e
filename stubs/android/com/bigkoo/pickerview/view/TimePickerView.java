// Stand-in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView), which is
// not served: a dialog with the app's custom layout and a plain DatePicker limited to the range.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {

    private final TimePickerBuilder builder;
    private final Dialog dialog;
    private final DatePicker picker;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        ViewGroup container = root;
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(builder.context).inflate(builder.layoutRes, root, false);
            root.addView(custom);
            View box = custom.findViewById(builder.context.getResources()
                    .getIdentifier("timepicker", "id", builder.context.getPackageName()));
            if (box instanceof ViewGroup) {
                container = (ViewGroup) box;
            }
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        }
        picker = new DatePicker(builder.context);
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        picker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), null);
        if (builder.startDate != null) {
            picker.setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            picker.setMaxDate(builder.endDate.getTimeInMillis());
        }
        container.addView(picker);
        dialog = new Dialog(builder.context);
        dialog.setContentView(root);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the chosen day (time of day from setDate) to the OnTimeSelectListener. */
    public void returnData() {
        Calendar chosen = (Calendar) (builder.date != null ? builder.date : Calendar.getInstance()).clone();
        chosen.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        builder.listener.onTimeSelect(chosen.getTime(), null);
    }
}
