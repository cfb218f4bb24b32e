package com.branedex.dadaodriver.menu.wallet.withdraw;

import com.branedex.common.ui.baseview.BaseActivityView;
import com.branedex.dadaodriver.menu.wallet.balance.bean.BalanceBean;

public interface WithdrawActivityView extends BaseActivityView {
    BalanceBean getBalanceBean();
}
