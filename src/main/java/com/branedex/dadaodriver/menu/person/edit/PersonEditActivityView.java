package com.branedex.dadaodriver.menu.person.edit;

import com.branedex.common.ui.baseview.BaseActivityView;

/**
 * Adds nothing to BaseActivityView.
 */
public interface PersonEditActivityView extends BaseActivityView {
}
