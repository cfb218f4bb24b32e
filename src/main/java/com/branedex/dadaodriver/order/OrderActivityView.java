/*
 * Contract the order view model uses to reach its screen: set the title, read the order and launch
 * flags, and ask for GPS.
 */
package com.branedex.dadaodriver.order;

import com.branedex.common.ui.baseview.BaseActivityView;
import com.branedex.dadaodriver.order.bean.OrderBean;

public interface OrderActivityView extends BaseActivityView {

    /**
     * 设置 actionbar 标题
     * */
    void setActionBarTitle(String title);

    OrderBean getOrderBean();

    void openGps();

    boolean fromHistory();

    boolean fromPush();
}
