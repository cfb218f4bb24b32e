// Stand-in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView): a dialog
// with the app's custom layout and a plain DatePicker limited to the range.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {

    private final TimePickerBuilder builder;
    private final Dialog dialog;
    private final DatePicker picker;

    /**
     * The library falls back to the current time and a default year range, but this stub needs
     * setDate, setRangDate and setLayoutRes with a listener before build, and reads them without
     * null checks.
     */
    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        Context context = builder.context;
        View custom = LayoutInflater.from(context).inflate(builder.layoutRes, null);
        ViewGroup box = custom.findViewById(context.getResources().getIdentifier("timepicker", "id", context.getPackageName()));
        builder.customListener.customLayout(custom);
        picker = new DatePicker(context);
        Calendar date = builder.date;
        picker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), null);
        picker.setMinDate(builder.startDate.getTimeInMillis());
        picker.setMaxDate(builder.endDate.getTimeInMillis());
        box.addView(picker);
        dialog = new Dialog(context);
        dialog.setContentView(custom);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the chosen day (time of day from setDate) to the listener. */
    public void returnData() {
        Calendar chosen = (Calendar) builder.date.clone();
        chosen.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        builder.listener.onTimeSelect(chosen.getTime(), null);
    }
}
