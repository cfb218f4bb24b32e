package com.branedex.dadaodriver.menu.order;

import com.branedex.common.ui.baseview.BaseActivityView;

/**
 * View contract for the history screen; it adds nothing beyond BaseActivityView.
 */
public interface HistoryOrderActivityView extends BaseActivityView {
}
