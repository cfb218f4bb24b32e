package com.branedex.dadaodriver.menu.wallet.balance.bean;

import com.branedex.common.http.ParamNames;
import com.branedex.common.ui.bean.BaseBean;

import java.math.BigDecimal;

public class BalanceBean extends BaseBean {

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
