/*
 * A car record exchanged with the server through fields mapped by ParamNames. The add-car form
 * edits it in place and the car list shows it. id has only a getter, so its value comes from the
 * server.
 */
package com.branedex.dadaodriver.menu.setting.carmanager.bean;

import com.branedex.common.http.ParamNames;
import com.branedex.common.ui.bean.BaseBean;

/** A car of the driver; id 0 = not saved yet. */
public class CarInfoBean extends BaseBean {

    /**
     * Read by CarListView and sent to the server when a car is deleted.
     */
    @ParamNames("id")
    private int id;
    /**
     * A province character followed by the number, for example 京A12345; the form splits it at the
     * first character.
     */
    @ParamNames("plateNo")
    private String plateNo;
    @ParamNames("brandId")
    private int brandId;
    @ParamNames("brandName")
    private String brandName;
    /**
     * Stays 0 until a model is picked, and the form refuses to save while it is 0.
     */
    @ParamNames("modelId")
    private int modelId;
    @ParamNames("modelName")
    private String modelName;
    @ParamNames("color")
    private String color;
    /**
     * The URL returned by the image upload; while it is empty, the form blocks saving.
     */
    @ParamNames("photoUrl")
    private String photoUrl;

    public int getId() {
        return id;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
