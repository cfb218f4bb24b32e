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

/**
 * Binding of activity_my_ucar: the statistics time and the six U-car figures.
 */
public class ActivityMyUcarBinding extends BaseBinding {
    public final TextView tvTime;
    public final TextView tvMyNumsThisMonth;
    public final TextView tvMyIncomeLastMonth;
    public final TextView tvAllMoneyThisMonth;
    public final TextView tvNumsThisMonth;
    public final TextView tvAllMoneyLastMonth;
    public final TextView tvNumsLastMonth;
    private MyUcarActivityViewMode mViewModel;

    public ActivityMyUcarBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvTime = root.findViewById(R.id.tv_time);
        tvMyNumsThisMonth = root.findViewById(R.id.tv_my_nums_this_month);
        tvMyIncomeLastMonth = root.findViewById(R.id.tv_my_income_last_month);
        tvAllMoneyThisMonth = root.findViewById(R.id.tv_all_money_this_month);
        tvNumsThisMonth = root.findViewById(R.id.tv_nums_this_month);
        tvAllMoneyLastMonth = root.findViewById(R.id.tv_all_money_last_month);
        tvNumsLastMonth = root.findViewById(R.id.tv_nums_last_month);
    }

    public void setViewModel(MyUcarActivityViewMode viewModel) {
        mViewModel = viewModel;
        bindSpan(tvMyNumsThisMonth, viewModel.myNumsThisMonth);
        bindSpan(tvMyIncomeLastMonth, viewModel.myIncomeLastMonth);
        bindSpan(tvAllMoneyThisMonth, viewModel.allMoneyThisMonth);
        bindSpan(tvNumsThisMonth, viewModel.numsThisMonth);
        bindSpan(tvAllMoneyLastMonth, viewModel.allMoneyLastMonth);
        bindSpan(tvNumsLastMonth, viewModel.numsLastMonth);
    }

    /** As bindText, but keeps the spans (sizes and colours) of the text. */
    private static void bindSpan(TextView view, ObservableField<SpannableString> field) {
        view.setText(field.get());
        field.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                view.setText(field.get());
            }
        });
    }
}
