/*
 * Marker contract for the city picker screen that adds nothing beyond BaseActivityView.
 */
package com.branedex.dadaodriver.main.addrselector.city;

import com.branedex.common.ui.baseview.BaseActivityView;

public interface ChooseCityView extends BaseActivityView {
}
