/*
 * Finds the start, end and date fields and the submit button of the route application screen by
 * id. Setting the view model turns a tap on each field into a call to a select handler, and a tap
 * on the button into applySureClick.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.menu.setting.applyroute.ApplyCJZXRouteActivityViewModel;

/**
 * Binding of activity_apply_cjzx_route: start, end and date fields and the submit button.
 */
public class ActivityApplyCjzxRouteBinding extends BaseBinding {
    public final EditText editStart;
    public final EditText editEnd;
    public final EditText editTime;
    public final Button btnApply;
    private ApplyCJZXRouteActivityViewModel mViewModel;

    public ActivityApplyCjzxRouteBinding(DataBindingComponent component, View root) {
        super(component, root);
        editStart = root.findViewById(R.id.edit_start);
        editEnd = root.findViewById(R.id.edit_end);
        editTime = root.findViewById(R.id.edit_time);
        btnApply = root.findViewById(R.id.btn_apply);
    }

    public void setViewModel(ApplyCJZXRouteActivityViewModel viewModel) {
        mViewModel = viewModel;
        // The lambdas capture the viewModel argument, so calling setViewModel again replaces all
        // four listeners.
        editStart.setOnClickListener(v -> viewModel.selectStartClick());
        editEnd.setOnClickListener(v -> viewModel.selectEndClick());
        editTime.setOnClickListener(v -> viewModel.selectTimeClick());
        btnApply.setOnClickListener(v -> viewModel.applySureClick());
    }
}
