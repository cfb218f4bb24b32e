package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.branedex.common.databinding.BaseBinding;

/**
 * Binding of activity_to_start_foot, the (empty) footer of the line-dispatch list.
 */
public class ActivityToStartFootBinding extends BaseBinding {

    /**
     * No views are looked up; only the root is kept, through the base class.
     */
    public ActivityToStartFootBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
