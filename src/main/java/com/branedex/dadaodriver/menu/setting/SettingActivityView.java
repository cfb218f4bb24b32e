/*
 * Marks the settings screen's view contract; it adds no methods to BaseActivityView.
 */
package com.branedex.dadaodriver.menu.setting;

import com.branedex.common.ui.baseview.BaseActivityView;

public interface SettingActivityView extends BaseActivityView {
}
