package com.branedex.dadaodriver.menu.wallet.balance.detail;

import com.branedex.common.ui.baseview.BaseActivityView;

public interface BalanceDetailActivityView extends BaseActivityView {
}
