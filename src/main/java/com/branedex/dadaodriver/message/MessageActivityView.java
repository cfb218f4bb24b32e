package com.branedex.dadaodriver.message;

import com.branedex.common.ui.baseview.BaseActivityView;

/**
 * Adds nothing to BaseActivityView.
 */
public interface MessageActivityView extends BaseActivityView {
}
