package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.menu.wallet.withdraw.WithdrawActivityViewMode;

/**
 * Binding of activity_withdraw: amount, available balance and the withdraw button.
 */
public class ActivityWithdrawBinding extends BaseBinding {
    public final EditText edtAmount;
    public final TextView tvAvailable;
    public final Button btnWithdraw;
    private WithdrawActivityViewMode mViewmode;

    public ActivityWithdrawBinding(DataBindingComponent component, View root) {
        super(component, root);
        edtAmount = root.findViewById(R.id.edt_amount);
        tvAvailable = root.findViewById(R.id.tv_available);
        btnWithdraw = root.findViewById(R.id.btn_withdraw);
    }

    public void setViewmode(WithdrawActivityViewMode viewmode) {
        mViewmode = viewmode;
        btnWithdraw.setOnClickListener(v -> viewmode.withdrawClick());
    }
}
