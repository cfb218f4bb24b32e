/*
 * Finds the amount field and the two payment rows of the recharge screen, and sends the recharge
 * button's clicks to the view model.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.EditText;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.common.ui.widget.text.SuperTextView;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.menu.wallet.recharge.RechargeActivityViewMode;

public class ActivityRechargeBinding extends BaseBinding {
    public final EditText edtAccount;
    /**
     * These two rows get no listener here, so any handling of them has to be attached by the code
     * that holds this binding.
     */
    public final SuperTextView tvAlipay;
    public final SuperTextView tvWechat;

    public ActivityRechargeBinding(DataBindingComponent component, View root) {
        super(component, root);
        edtAccount = root.findViewById(R.id.edt_account);
        tvAlipay = root.findViewById(R.id.tv_alipay);
        tvWechat = root.findViewById(R.id.tv_wechat);
    }

    public void setViewmode(RechargeActivityViewMode viewmode) {
        getRoot().findViewById(R.id.btn_recharge).setOnClickListener(v -> viewmode.rechargeClick());
    }
}
