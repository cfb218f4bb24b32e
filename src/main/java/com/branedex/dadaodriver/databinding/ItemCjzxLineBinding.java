/*
 * Looks up, once, the pickup type, start and end texts, fee block, expand icon and tag container
 * of one line-dispatch item, and fills none of them.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;

/**
 * Binding of item_cjzx_line: one line dispatch with its fee total and its order rows.
 */
public class ItemCjzxLineBinding extends BaseBinding {
    public final TextView pickupType;
    public final TextView start;
    public final TextView end;
    public final LinearLayout layoutFee;
    public final TextView fee;
    /**
     * Only found here; this binding attaches no click or other behaviour to the icon.
     */
    public final ImageView imgOpen;
    /**
     * Only the container is held; this binding does not track any child views added to it.
     */
    public final LinearLayout layoutTag;

    public ItemCjzxLineBinding(DataBindingComponent component, View root) {
        super(component, root);
        pickupType = root.findViewById(R.id.pickup_type);
        start = root.findViewById(R.id.start);
        end = root.findViewById(R.id.end);
        layoutFee = root.findViewById(R.id.layout_fee);
        fee = root.findViewById(R.id.fee);
        imgOpen = root.findViewById(R.id.img_open);
        layoutTag = root.findViewById(R.id.layout_tag);
    }
}
