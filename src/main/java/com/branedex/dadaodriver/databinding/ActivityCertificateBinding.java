/*
 * Exposes the requirement note, real-name field and ID-card field of the certificate screen. The
 * certificate button's tap is sent to the view model.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.menu.person.identification.CertificateActivityViewMode;

public class ActivityCertificateBinding extends BaseBinding {
    public final TextView tvIdentiDemand;
    public final EditText edtRealName;
    public final EditText edtIdCard;

    public ActivityCertificateBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvIdentiDemand = root.findViewById(R.id.tv_identi_demand);
        edtRealName = root.findViewById(R.id.edt_real_name);
        edtIdCard = root.findViewById(R.id.edt_id_card);
    }

    public void setViewmode(CertificateActivityViewMode viewmode) {
        // The button has no field and is looked up from the root here. The click passes nothing to
        // certificateClick.
        getRoot().findViewById(R.id.btn_certificate).setOnClickListener(v -> viewmode.certificateClick());
    }
}
