/*
 * Finds the amount field and the available-balance text of the withdrawal screen, and sends
 * withdraw-button clicks, looked up by id at bind time, to the view model.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.menu.wallet.withdraw.WithdrawActivityViewMode;

public class ActivityWithdrawBinding extends BaseBinding {
    public final EditText edtAmount;
    /**
     * Gets no text in this binding; filling it is left to the binding's owner.
     */
    public final TextView tvAvailable;

    public ActivityWithdrawBinding(DataBindingComponent component, View root) {
        super(component, root);
        edtAmount = root.findViewById(R.id.edt_amount);
        tvAvailable = root.findViewById(R.id.tv_available);
    }

    public void setViewmode(WithdrawActivityViewMode viewmode) {
        getRoot().findViewById(R.id.btn_withdraw).setOnClickListener(v -> viewmode.withdrawClick());
    }
}
