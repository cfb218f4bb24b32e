/*
 * Holds the certificate list of the owner registration screen and sends submit-button clicks to
 * the view model.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.menu.person.ownerregister.OwnerRegisterActivityViewMode;

public class ActivityOwnerRegisterBinding extends BaseBinding {
    public final RecyclerView rvCertificate;

    public ActivityOwnerRegisterBinding(DataBindingComponent component, View root) {
        super(component, root);
        rvCertificate = root.findViewById(R.id.rv_certificate);
    }

    public void setViewmode(OwnerRegisterActivityViewMode viewmode) {
        // The submit button is looked up on each call rather than kept as a field, and btn_submit
        // must exist in the layout for the call to succeed.
        getRoot().findViewById(R.id.btn_submit).setOnClickListener(v -> viewmode.submitClick());
    }
}
