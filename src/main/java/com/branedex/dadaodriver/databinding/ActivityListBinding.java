/*
 * Holds the one recycler view of a list layout, found by id once in the constructor; no adapter or
 * layout manager is set here.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;

public class ActivityListBinding extends BaseBinding {
    public final RecyclerView rvList;

    public ActivityListBinding(DataBindingComponent component, View root) {
        super(component, root);
        rvList = root.findViewById(R.id.rv_list);
    }
}
