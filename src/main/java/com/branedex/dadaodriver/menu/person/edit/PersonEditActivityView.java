/*
 * View contract for the nickname edit screen; it adds nothing to BaseActivityView.
 */
package com.branedex.dadaodriver.menu.person.edit;

import com.branedex.common.ui.baseview.BaseActivityView;

public interface PersonEditActivityView extends BaseActivityView {
}
