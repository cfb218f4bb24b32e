package com.branedex.dadaodriver.menu.setting.accountsafe;

import com.branedex.common.ui.baseview.BaseActivityView;

/**
 * @Package com.branedex.dadaodriver.menu.setting.accountsafe
 */
public interface AccountSafeActivityView extends BaseActivityView{
}
