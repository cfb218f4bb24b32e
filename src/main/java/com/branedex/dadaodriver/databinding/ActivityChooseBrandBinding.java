package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.menu.setting.carmanager.addcar.choosebrand.ChooseBrandViewModel;

import me.yokeyword.indexablerv.IndexableLayout;

/**
 * Binding of activity_choose_brand: keyword, cancel and the indexed brand list.
 */
public class ActivityChooseBrandBinding extends BaseBinding {
    public final EditText edtKeyword;
    public final TextView tvCancel;
    public final IndexableLayout indexLayout;
    private ChooseBrandViewModel mViewModel;

    public ActivityChooseBrandBinding(DataBindingComponent component, View root) {
        super(component, root);
        edtKeyword = root.findViewById(R.id.edt_keyword);
        tvCancel = root.findViewById(R.id.tv_cancel);
        indexLayout = root.findViewById(R.id.index_layout);
    }

    public void setViewModel(ChooseBrandViewModel viewModel) {
        mViewModel = viewModel;
        tvCancel.setOnClickListener(v -> viewModel.cancelClick());
    }
}
