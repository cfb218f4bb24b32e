package com.branedex.dadaodriver.menu.update;

import com.branedex.common.http.ParamNames;
import com.branedex.common.ui.bean.BaseBean;

/** The newest version; coerce "1" = forced. */
public class UpdateBean extends BaseBean {

    @ParamNames("version")
    private int version;
    @ParamNames("versionNo")
    private String versionNo;
    @ParamNames("filePath")
    private String filePath;
    @ParamNames("coerce")
    private String coerce;

    public int getVersion() {
        return version;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getCoerce() {
        return coerce;
    }
}
