package com.branedex.dadaodriver.menu.wallet.balance.bean;

import com.branedex.common.http.ParamNames;
import com.branedex.common.ui.bean.BaseBean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The wallet: balance and frozen deposit, in yuan with two decimals.
 */
public class BalanceBean extends BaseBean implements Serializable {

    @ParamNames("money")
    private BigDecimal money;
    @ParamNames("frozenMoney")
    private BigDecimal frozenMoney;

    public BigDecimal getMoney() {
        return money;
    }

    public BigDecimal getFrozenMoney() {
        return frozenMoney;
    }
}
