/*
 * Looks up the four rows of the account-safety screen by id. Once a view model is given, each
 * row's tap calls the matching handler on it.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.common.ui.widget.text.SuperTextView;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.menu.setting.accountsafe.AccountSafeActivityViewMode;

public class ActivityAccountSafeBinding extends BaseBinding {
    public final SuperTextView tvCertificate;
    public final SuperTextView tvSetPsw;
    public final SuperTextView tvSetPayPsw;
    public final SuperTextView tvModifyPhone;

    /**
     * Each view is looked up once, here. If an id is missing from the layout, its field is null
     * and setViewmode then throws.
     */
    public ActivityAccountSafeBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvCertificate = root.findViewById(R.id.tv_certificate);
        tvSetPsw = root.findViewById(R.id.tv_set_psw);
        tvSetPayPsw = root.findViewById(R.id.tv_set_pay_psw);
        tvModifyPhone = root.findViewById(R.id.tv_modify_phone);
    }

    public void setViewmode(AccountSafeActivityViewMode viewmode) {
        // The lambdas capture viewmode, so calling setViewmode again replaces all four listeners
        // with ones for the new view model.
        tvCertificate.setOnClickListener(v -> viewmode.certificateClick());
        tvSetPsw.setOnClickListener(v -> viewmode.setpswClick());
        tvSetPayPsw.setOnClickListener(v -> viewmode.setpaypswClick());
        tvModifyPhone.setOnClickListener(v -> viewmode.modifyphoneClick());
    }
}
