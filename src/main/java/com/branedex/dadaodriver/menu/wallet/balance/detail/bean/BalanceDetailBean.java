package com.branedex.dadaodriver.menu.wallet.balance.detail.bean;

import com.branedex.common.http.ParamNames;
import com.branedex.common.ui.bean.BaseBean;

import java.math.BigDecimal;

/**
 * One move of the wallet: type (充值, 提现, 保证金...), amount (negative = out), time in ms.
 */
public class BalanceDetailBean extends BaseBean {

    @ParamNames("id")
    private int id;
    @ParamNames("type")
    private String type;
    @ParamNames("amount")
    private BigDecimal amount;
    @ParamNames("createTime")
    private long createTime;
    @ParamNames("remark")
    private String remark;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getRemark() {
        return remark;
    }
}
