package com.branedex.dadaodriver.menu.person.bean;

import com.branedex.common.http.ParamNames;
import com.branedex.common.ui.bean.BaseBean;

import java.math.BigDecimal;

public class PersonOrderBean extends BaseBean {

  /**
   * BigDecimal keeps decimal values exact and holds null until set, whereas the int fields hold 0.
   */
  @ParamNames("avgScore")
  private BigDecimal avgScore;
  @ParamNames("driverOnlineTime")
  private int driverOnlineTime;
  @ParamNames("orderCount")
  private int orderCount;
  @ParamNames("todayOrderCount")
  private int todayOrderCount;
  @ParamNames("todayIncome")
  private BigDecimal todayIncome;

  public PersonOrderBean() {
  }

  /**
   * The first and last parameters are both BigDecimal, so swapping avgScore and todayIncome
   * compiles without error.
   */
  public PersonOrderBean(BigDecimal avgScore, int driverOnlineTime, int orderCount, int todayOrderCount, BigDecimal todayIncome) {
    this.avgScore = avgScore;
    this.driverOnlineTime = driverOnlineTime;
    this.orderCount = orderCount;
    this.todayOrderCount = todayOrderCount;
    this.todayIncome = todayIncome;
  }

  public BigDecimal getAvgScore() {
    return avgScore;
  }

  public void setAvgScore(BigDecimal avgScore) {
    this.avgScore = avgScore;
  }

  public int getDriverOnlineTime() {
    return driverOnlineTime;
  }

  public void setDriverOnlineTime(int driverOnlineTime) {
    this.driverOnlineTime = driverOnlineTime;
  }

  public int getOrderCount() {
    return orderCount;
  }

  public void setOrderCount(int orderCount) {
    this.orderCount = orderCount;
  }

  public int getTodayOrderCount() {
    return todayOrderCount;
  }

  public void setTodayOrderCount(int todayOrderCount) {
    this.todayOrderCount = todayOrderCount;
  }

  public BigDecimal getTodayIncome() {
    return todayIncome;
  }

  public void setTodayIncome(BigDecimal todayIncome) {
    this.todayIncome = todayIncome;
  }

  /**
   * BigDecimal values print with their scale kept: a score of 4.50 prints avgScore=4.50, and an
   * unset one prints avgScore=null.
   */
  @Override
  public String toString() {
    return "PersonOrderBean{" +
            "avgScore=" + avgScore +
            ", driverOnlineTime=" + driverOnlineTime +
            ", orderCount=" + orderCount +
            ", todayOrderCount=" + todayOrderCount +
            ", todayIncome=" + todayIncome +
            '}';
  }
}
