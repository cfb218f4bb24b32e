/*
 * A car model read from the server: its own id and name plus the id and name of its brand, so one
 * pick carries everything AddCarActivityViewMode copies into a car.
 */
package com.branedex.dadaodriver.menu.setting.carmanager.addcar.choosebrand.bean;

import com.branedex.common.http.ParamNames;
import com.branedex.common.ui.bean.BaseBean;

public class CarModelBean extends BaseBean {

    @ParamNames("id")
    private int id;
    @ParamNames("modelName")
    private String modelName;
    @ParamNames("brandId")
    private int brandId;
    @ParamNames("brandName")
    private String brandName;

    public int getId() {
        return id;
    }

    public String getModelName() {
        return modelName;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }
}
