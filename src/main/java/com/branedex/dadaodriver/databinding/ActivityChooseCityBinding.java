/*
 * Exposes the keyword field, cancel label, current-location label and indexed list of the city
 * picker. Setting the view model links tvLoc's text to viewModel.mLoc through bindText and sends
 * cancel taps to cancelClick.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.main.addrselector.city.ChooseCityViewModel;

import me.yokeyword.indexablerv.IndexableLayout;

/**
 * Binding of activity_choose_city: keyword, cancel, current-city label and the indexed list.
 */
public class ActivityChooseCityBinding extends BaseBinding {
    public final EditText edtKeyword;
    public final TextView tvCancel;
    public final TextView tvLoc;
    public final IndexableLayout indexLayout;
    private ChooseCityViewModel mViewModel;

    public ActivityChooseCityBinding(DataBindingComponent component, View root) {
        super(component, root);
        edtKeyword = root.findViewById(R.id.edt_keyword);
        tvCancel = root.findViewById(R.id.tv_cancel);
        tvLoc = root.findViewById(R.id.tv_loc);
        indexLayout = root.findViewById(R.id.index_layout);
    }

    public void setViewModel(ChooseCityViewModel viewModel) {
        mViewModel = viewModel;
        // tvLoc's text is linked to mLoc through BaseBinding.bindText, not set once here.
        bindText(tvLoc, viewModel.mLoc);
        // edtKeyword and indexLayout get no listener here and are left to other code through their
        // public fields.
        tvCancel.setOnClickListener(v -> viewModel.cancelClick());
    }
}
