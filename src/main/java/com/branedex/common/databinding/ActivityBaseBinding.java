/*
 * Binds the base screen layout. The drawer, navigation view, content frame and empty-state text
 * are found by id. The included action bar gets its own ActionbarBaseBinding, built over the view
 * with id actionbar.
 */
package com.branedex.common.databinding;

import android.databinding.DataBindingComponent;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.branedex.common.R;

public class ActivityBaseBinding extends BaseBinding {

    public final DrawerLayout drawer;
    public final NavigationView navigation;
    public final ActionbarBaseBinding actionbar;
    public final FrameLayout content;
    public final TextView emptyView;

    public ActivityBaseBinding(DataBindingComponent component, View root) {
        super(component, root);
        drawer = root.findViewById(R.id.drawer);
        navigation = root.findViewById(R.id.navigation);
        // Built over the include's root, so the action bar ids are searched only inside it; if the
        // view is missing, the nested constructor fails on a null root.
        actionbar = new ActionbarBaseBinding(component, root.findViewById(R.id.actionbar));
        content = root.findViewById(R.id.content);
        emptyView = root.findViewById(R.id.empty_view);
    }
}
