/*
 * Finds the container and icon of one certificate row and, in setBean, writes the bean's
 * certificate text into a text view that is found by id on each call.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.menu.person.ownerregister.bean.OwnerRegiserItemBean;

public class ItemOwnerRegisterBinding extends BaseBinding {
    public final LinearLayout llItemCertificate;
    public final ImageView certificateIcon;

    public ItemOwnerRegisterBinding(DataBindingComponent component, View root) {
        super(component, root);
        llItemCertificate = root.findViewById(R.id.ll_item_certificate);
        certificateIcon = root.findViewById(R.id.certificate_icon);
    }

    /**
     * Only the text is set and the icon and container are left as they are; the bean must be
     * non-null.
     */
    public void setBean(OwnerRegiserItemBean bean) {
        ((TextView) getRoot().findViewById(R.id.tv_certificate_text)).setText(bean.getCertificateText());
    }
}
