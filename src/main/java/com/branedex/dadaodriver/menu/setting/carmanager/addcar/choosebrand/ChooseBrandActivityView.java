/*
 * View contract for the brand picker, visible only inside its package and adding nothing to
 * BaseActivityView.
 */
package com.branedex.dadaodriver.menu.setting.carmanager.addcar.choosebrand;

import com.branedex.common.ui.baseview.BaseActivityView;

interface ChooseBrandActivityView extends BaseActivityView {
}
