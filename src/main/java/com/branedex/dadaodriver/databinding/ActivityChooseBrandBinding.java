/*
 * Exposes the keyword field and indexed list of the brand picker. The only tap wired here is
 * cancel, whose view is found from the root and calls cancelClick.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.EditText;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.menu.setting.carmanager.addcar.choosebrand.ChooseBrandViewModel;

import me.yokeyword.indexablerv.IndexableLayout;

public class ActivityChooseBrandBinding extends BaseBinding {
    public final EditText edtKeyword;
    public final IndexableLayout indexLayout;

    public ActivityChooseBrandBinding(DataBindingComponent component, View root) {
        super(component, root);
        edtKeyword = root.findViewById(R.id.edt_keyword);
        indexLayout = root.findViewById(R.id.index_layout);
    }

    public void setViewModel(ChooseBrandViewModel viewModel) {
        // The view model is not stored in a field. The lambda holds it for as long as the listener
        // stays on the cancel view.
        getRoot().findViewById(R.id.tv_cancel).setOnClickListener(v -> viewModel.cancelClick());
    }
}
