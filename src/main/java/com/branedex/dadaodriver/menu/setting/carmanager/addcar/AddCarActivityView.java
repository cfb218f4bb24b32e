/*
 * Lets the add-car view model read the car passed in at launch; a null result is the case that
 * AddCarActivity titles as adding a car.
 */
package com.branedex.dadaodriver.menu.setting.carmanager.addcar;

import com.branedex.common.ui.baseview.BaseActivityView;
import com.branedex.dadaodriver.menu.setting.carmanager.bean.CarInfoBean;

/**
 * 添加车辆
 */
public interface AddCarActivityView extends BaseActivityView {
    CarInfoBean getCarInfoBean();
}
