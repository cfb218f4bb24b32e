/*
 * Binding for a layout with no views to look up; it only sets up the shared base over the root
 * view.
 */
package com.branedex.common.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class LayoutDefalutBinding extends BaseBinding {

    public LayoutDefalutBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
