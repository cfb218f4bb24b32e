package com.branedex.dadaodriver.menu.wallet.ucar.myucar.bean;

import com.branedex.common.http.ParamNames;
import com.branedex.common.ui.bean.BaseBean;

import java.math.BigDecimal;

public class MyUcarBean extends BaseBean {

    @ParamNames("myNumsThisMonth")
    private int myNumsThisMonth;
    @ParamNames("myIncomeLastMonth")
    private BigDecimal myIncomeLastMonth;
    @ParamNames("allMoneyThisMonth")
    private BigDecimal allMoneyThisMonth;
    @ParamNames("numsThisMonth")
    private int numsThisMonth;
    @ParamNames("allMoneyLastMonth")
    private BigDecimal allMoneyLastMonth;
    @ParamNames("numsLastMonth")
    private int numsLastMonth;

    public int getMyNumsThisMonth() {
        return myNumsThisMonth;
    }

    public BigDecimal getMyIncomeLastMonth() {
        return myIncomeLastMonth;
    }

    public BigDecimal getAllMoneyThisMonth() {
        return allMoneyThisMonth;
    }

    public int getNumsThisMonth() {
        return numsThisMonth;
    }

    public BigDecimal getAllMoneyLastMonth() {
        return allMoneyLastMonth;
    }

    public int getNumsLastMonth() {
        return numsLastMonth;
    }
}
