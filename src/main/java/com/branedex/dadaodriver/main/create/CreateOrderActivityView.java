/*
 * Marker view contract for the create-order screen, adding nothing to BaseActivityView.
 */
package com.branedex.dadaodriver.main.create;

import com.branedex.common.ui.baseview.BaseActivityView;

public interface CreateOrderActivityView extends BaseActivityView {
}
