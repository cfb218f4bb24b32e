package com.branedex.dadaodriver.menu.setting.applyroute;

import com.branedex.common.ui.baseview.BaseActivityView;

/**
 * @Package com.branedex.dadaodriver.menu.setting.applyroute
 */
public interface ApplyCJZXRouteActivityView extends BaseActivityView{
}
