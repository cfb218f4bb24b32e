/*
 * Finds the info block, avatar, name, score block, score text and order text of the navigation
 * header layout once; no data is bound here, so every value is set through these public fields.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;

public class NavigationHeaderBinding extends BaseBinding {
    public final LinearLayout llInfo;
    public final ImageView imgHead;
    public final TextView tvName;
    public final LinearLayout llScore;
    public final TextView tvScore;
    public final TextView tvOrder;

    /**
     * An id absent from the layout leaves its final field null for the life of this binding.
     */
    public NavigationHeaderBinding(DataBindingComponent component, View root) {
        super(component, root);
        llInfo = root.findViewById(R.id.ll_info);
        imgHead = root.findViewById(R.id.img_head);
        tvName = root.findViewById(R.id.tv_name);
        llScore = root.findViewById(R.id.ll_score);
        tvScore = root.findViewById(R.id.tv_score);
        tvOrder = root.findViewById(R.id.tv_order);
    }
}
