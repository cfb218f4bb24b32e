/*
 * A car brand as received from the server, with id, name and first word mapped by ParamNames. It
 * also serves as an entry of the indexablerv list, which reads and writes its index field through
 * brandName.
 */
package com.branedex.dadaodriver.menu.setting.carmanager.addcar.choosebrand.bean;

import com.branedex.common.http.ParamNames;
import com.branedex.common.ui.bean.BaseBean;
import me.yokeyword.indexablerv.IndexableEntity;

/** A car brand; the index list groups it by brandFirstWord. */
public class CarBrandBean extends BaseBean implements IndexableEntity {

    @ParamNames("id")
    private int id;
    @ParamNames("brandName")
    private String brandName;
    @ParamNames("brandFirstWord")
    private String brandFirstWord;

    public int getId() {
        return id;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandFirstWord() {
        return brandFirstWord;
    }

    @Override
    public String getFieldIndexBy() {
        // The index list uses brandName as the field it indexes.
        return brandName;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        // Writing the index field replaces brandName itself.
        this.brandName = indexField;
    }

    /**
     * The pinyin passed in is dropped; nothing stores it.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
    }
}
