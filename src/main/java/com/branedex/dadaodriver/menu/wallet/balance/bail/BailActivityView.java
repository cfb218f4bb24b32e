/*
 * Marker view contract for the deposit screen; it adds nothing to BaseActivityView.
 */
package com.branedex.dadaodriver.menu.wallet.balance.bail;

import com.branedex.common.ui.baseview.BaseActivityView;

public interface BailActivityView extends BaseActivityView {
}
