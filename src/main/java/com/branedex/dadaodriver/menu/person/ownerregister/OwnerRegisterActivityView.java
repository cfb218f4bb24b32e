/*
 * View contract for the owner registration screen, adding nothing to BaseActivityView.
 */
package com.branedex.dadaodriver.menu.person.ownerregister;

import com.branedex.common.ui.baseview.BaseActivityView;

public interface OwnerRegisterActivityView extends BaseActivityView {
}
