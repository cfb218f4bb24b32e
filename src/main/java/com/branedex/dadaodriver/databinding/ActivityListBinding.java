package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;

/**
 * Binding of activity_list: a plain list screen (car models, balance movements, messages).
 */
public class ActivityListBinding extends BaseBinding {
    public final RecyclerView rvList;

    public ActivityListBinding(DataBindingComponent component, View root) {
        super(component, root);
        rvList = root.findViewById(R.id.rv_list);
    }
}
