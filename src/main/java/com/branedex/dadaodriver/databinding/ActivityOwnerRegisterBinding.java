package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.menu.person.ownerregister.OwnerRegisterActivityViewMode;

/**
 * Binding of activity_owner_register: the certificate photo rows and the submit button.
 */
public class ActivityOwnerRegisterBinding extends BaseBinding {
    public final RecyclerView rvCertificate;
    public final Button btnSubmit;
    private OwnerRegisterActivityViewMode mViewmode;

    public ActivityOwnerRegisterBinding(DataBindingComponent component, View root) {
        super(component, root);
        rvCertificate = root.findViewById(R.id.rv_certificate);
        btnSubmit = root.findViewById(R.id.btn_submit);
    }

    public void setViewmode(OwnerRegisterActivityViewMode viewmode) {
        mViewmode = viewmode;
        btnSubmit.setOnClickListener(v -> viewmode.submitClick());
    }
}
