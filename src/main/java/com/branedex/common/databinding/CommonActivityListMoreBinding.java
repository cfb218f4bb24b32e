/*
 * Binds the list screen layout by finding its header and footer frames, the pull-to-refresh
 * container and the recycler view by id. BaseListMoreActivity then inflates the header and footer
 * layouts into the two frames and sets up the list.
 */
package com.branedex.common.databinding;

import android.databinding.DataBindingComponent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.branedex.common.R;

public class CommonActivityListMoreBinding extends BaseBinding {

    public final FrameLayout header;
    public final SwipeRefreshLayout refresh;
    public final RecyclerView recyclerView;
    public final FrameLayout footer;

    public CommonActivityListMoreBinding(DataBindingComponent component, View root) {
        super(component, root);
        header = root.findViewById(R.id.header);
        refresh = root.findViewById(R.id.refresh);
        recyclerView = root.findViewById(R.id.recycler_view);
        footer = root.findViewById(R.id.footer);
    }
}
