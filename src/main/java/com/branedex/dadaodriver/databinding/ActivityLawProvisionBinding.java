/*
 * Looks up the content text view of the law-provision screen and later hands it, with the view
 * model's mContent, to the inherited bindText.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.menu.setting.provision.LawProvisionActivityViewModel;

public class ActivityLawProvisionBinding extends BaseBinding {
    public final TextView tvContent;

    public ActivityLawProvisionBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvContent = root.findViewById(R.id.tv_content);
    }

    /**
     * The view model must not be null, because its mContent is read during this call.
     */
    public void setViewmode(LawProvisionActivityViewModel viewmode) {
        bindText(tvContent, viewmode.mContent);
    }
}
