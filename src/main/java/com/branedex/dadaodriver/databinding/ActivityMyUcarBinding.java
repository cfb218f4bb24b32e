/*
 * Shows six spannable figures from the view model, each found by id and kept in step with its
 * observable field; only tvTime is held as a field.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.menu.wallet.ucar.myucar.MyUcarActivityViewMode;

public class ActivityMyUcarBinding extends BaseBinding {
    public final TextView tvTime;

    public ActivityMyUcarBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvTime = root.findViewById(R.id.tv_time);
    }

    /**
     * Call once per binding: each bindSpan adds a callback that is never removed, so the fields of
     * an earlier model would keep writing into these views.
     */
    public void setViewModel(MyUcarActivityViewMode viewModel) {
        bindSpan(R.id.tv_my_nums_this_month, viewModel.myNumsThisMonth);
        bindSpan(R.id.tv_my_income_last_month, viewModel.myIncomeLastMonth);
        bindSpan(R.id.tv_all_money_this_month, viewModel.allMoneyThisMonth);
        bindSpan(R.id.tv_nums_this_month, viewModel.numsThisMonth);
        bindSpan(R.id.tv_all_money_last_month, viewModel.allMoneyLastMonth);
        bindSpan(R.id.tv_nums_last_month, viewModel.numsLastMonth);
    }

    /** As bindText, but keeps the spans (sizes, colours). */
    private void bindSpan(int id, ObservableField<SpannableString> field) {
        // Each id must exist under the root, because the result is used without a null check.
        TextView view = getRoot().findViewById(id);
        view.setText(field.get());
        field.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // ObservableField notifies on the thread that called set, so the field must be set
                // on the main thread for this TextView update.
                view.setText(field.get());
            }
        });
    }
}
