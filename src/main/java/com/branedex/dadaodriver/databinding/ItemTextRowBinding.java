/*
 * Holds the single text view of a one-line list row, found by id when the binding is built.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;

public class ItemTextRowBinding extends BaseBinding {
    public final TextView tvText;

    public ItemTextRowBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvText = root.findViewById(R.id.tv_text);
    }
}
