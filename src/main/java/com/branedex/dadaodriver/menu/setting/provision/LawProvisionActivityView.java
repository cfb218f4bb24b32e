package com.branedex.dadaodriver.menu.setting.provision;

import com.branedex.common.ui.baseview.BaseActivityView;

public interface LawProvisionActivityView extends BaseActivityView {
    int getType();
}
