/*
 * Holds one certificate entry for the owner registration list: a photo path and its caption text,
 * each annotated with a parameter name equal to its field name. The adapter binds it to a row and
 * shows a placeholder while the icon is null or empty.
 */
package com.branedex.dadaodriver.menu.person.ownerregister.bean;

import com.branedex.common.http.ParamNames;
import com.branedex.common.ui.bean.BaseBean;

public class OwnerRegiserItemBean extends BaseBean {

    /**
     * 证件照片
     */
    @ParamNames("certificateIcon")
    private String certificateIcon;

    /**
     * 证件说明文字
     */
    @ParamNames("certificateText")
    private String certificateText;

    /**
     * Leaves both fields null, which the adapter renders as the add placeholder.
     */
    public OwnerRegiserItemBean() {

    }

    public OwnerRegiserItemBean(String certificateIcon, String certificateText) {
        this.certificateIcon = certificateIcon;
        this.certificateText = certificateText;
    }

    public String getCertificateIcon() {
        return certificateIcon;
    }

    public void setCertificateIcon(String certificateIcon) {
        this.certificateIcon = certificateIcon;
    }

    public String getCertificateText() {
        return certificateText;
    }

    public void setCertificateText(String certificateText) {
        this.certificateText = certificateText;
    }

    @Override
    public String toString() {
        return "OwnerRegiserItemBean{" +
                "certificateIcon='" + certificateIcon + '\'' +
                ", certificateText='" + certificateText + '\'' +
                '}';
    }
}
