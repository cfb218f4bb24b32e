/*
 * View contract for the model list, adding the brand id whose models are loaded.
 */
package com.branedex.dadaodriver.menu.setting.carmanager.addcar.choosebrand.choosemodel;

import com.branedex.common.ui.baseview.BaseActivityView;

public interface ChooseModelActivityView extends BaseActivityView {
    int getBrandId();
}
