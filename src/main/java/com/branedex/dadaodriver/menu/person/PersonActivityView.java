/*
 * An empty view contract for the profile screen that adds nothing to BaseActivityView.
 */
package com.branedex.dadaodriver.menu.person;

import com.branedex.common.ui.baseview.BaseActivityView;

public interface PersonActivityView extends BaseActivityView {


}
