package com.branedex.dadaodriver.menu.wallet.balance.detail.bean;

import com.branedex.common.http.ParamNames;
import com.branedex.common.ui.bean.BaseBean;

import java.math.BigDecimal;

/** One move of the wallet; amount negative = out. */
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
