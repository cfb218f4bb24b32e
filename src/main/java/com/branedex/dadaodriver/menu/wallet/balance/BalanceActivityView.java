/*
 * Marker view contract for the balance screen; it adds nothing to BaseActivityView.
 */
package com.branedex.dadaodriver.menu.wallet.balance;

import com.branedex.common.ui.baseview.BaseActivityView;

public interface BalanceActivityView extends BaseActivityView {
}
