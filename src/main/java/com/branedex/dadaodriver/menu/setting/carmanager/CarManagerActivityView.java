package com.branedex.dadaodriver.menu.setting.carmanager;

import com.branedex.common.ui.baseview.BaseActivityView;

/**
 * 车辆管理View
 */
public interface CarManagerActivityView extends BaseActivityView {
}
