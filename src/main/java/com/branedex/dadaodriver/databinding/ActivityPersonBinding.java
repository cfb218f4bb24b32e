/*
 * Finds the avatar, name and two menu rows of the person screen; setViewmode wires the two rows to
 * view-model handlers, while the avatar and name get nothing here.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.common.ui.widget.text.SuperTextView;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.menu.person.PersonActivityViewMode;

public class ActivityPersonBinding extends BaseBinding {
    public final ImageView imgHead;
    public final TextView tvName;
    public final SuperTextView tvCertificate;
    public final SuperTextView tvOwnerRegister;

    public ActivityPersonBinding(DataBindingComponent component, View root) {
        super(component, root);
        imgHead = root.findViewById(R.id.img_head);
        tvName = root.findViewById(R.id.tv_name);
        tvCertificate = root.findViewById(R.id.tv_certificate);
        tvOwnerRegister = root.findViewById(R.id.tv_owner_register);
    }

    /**
     * Both listeners only capture viewmode, so a null model fails on the click rather than here; a
     * later call replaces the listeners.
     */
    public void setViewmode(PersonActivityViewMode viewmode) {
        tvCertificate.setOnClickListener(v -> viewmode.certificateClick());
        tvOwnerRegister.setOnClickListener(v -> viewmode.ownerRegisterClick());
    }
}
