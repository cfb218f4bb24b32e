package com.branedex.dadaodriver.menu.setting.provision;

import com.branedex.common.ui.baseview.BaseActivityView;

/**
 * View of the provision text: which text it shows.
 */
public interface LawProvisionActivityView extends BaseActivityView {
    /** 1 legal provisions, 2 pricing rules. */
    int getType();
}
