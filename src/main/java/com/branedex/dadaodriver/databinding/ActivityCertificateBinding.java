package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.menu.person.identification.CertificateActivityViewMode;

/**
 * Binding of activity_certificate: real name, ID card and the submit button.
 */
public class ActivityCertificateBinding extends BaseBinding {
    public final TextView tvIdentiDemand;
    public final EditText edtRealName;
    public final EditText edtIdCard;
    public final Button btnCertificate;
    private CertificateActivityViewMode mViewmode;

    public ActivityCertificateBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvIdentiDemand = root.findViewById(R.id.tv_identi_demand);
        edtRealName = root.findViewById(R.id.edt_real_name);
        edtIdCard = root.findViewById(R.id.edt_id_card);
        btnCertificate = root.findViewById(R.id.btn_certificate);
    }

    public void setViewmode(CertificateActivityViewMode viewmode) {
        mViewmode = viewmode;
        btnCertificate.setOnClickListener(v -> viewmode.certificateClick());
    }
}
