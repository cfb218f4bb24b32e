/*
 * Binds the shared action bar layout by looking up its left icon, title, right container, right
 * text and right icon by id, once, in the constructor. An id missing from the given view leaves
 * that field null.
 */
package com.branedex.common.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branedex.common.R;

public class ActionbarBaseBinding extends BaseBinding {

    public final ImageView leftImg;
    public final TextView tvTitle;
    public final View rightLayout;
    public final TextView rightTv;
    public final ImageView rightImg;

    public ActionbarBaseBinding(DataBindingComponent component, View root) {
        super(component, root);
        leftImg = root.findViewById(R.id.left_img);
        tvTitle = root.findViewById(R.id.tv_title);
        rightLayout = root.findViewById(R.id.right_layout);
        rightTv = root.findViewById(R.id.right_tv);
        rightImg = root.findViewById(R.id.right_img);
    }
}
