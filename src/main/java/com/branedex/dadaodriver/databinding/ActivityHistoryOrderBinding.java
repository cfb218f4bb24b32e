/*
 * Finds the order list and the empty-state label by id. It wires no listeners and takes no view
 * model, so any code that fills the list or shows the note works through these two public fields.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;

/**
 * Binding of activity_history_order: the driver's past orders, or the empty note.
 */
public class ActivityHistoryOrderBinding extends BaseBinding {
    public final ListView listOrder;
    public final TextView tvEmpty;

    public ActivityHistoryOrderBinding(DataBindingComponent component, View root) {
        super(component, root);
        listOrder = root.findViewById(R.id.list_order);
        tvEmpty = root.findViewById(R.id.tv_empty);
    }
}
