/*
 * Carries the data for a driver registration: name, ID card number, phone, the date the licence
 * was obtained as a long, and a nested DriverLicense with five photo references. Each field is
 * annotated with a parameter name equal to its field name. DriverLicense is an inner, non-static
 * class, so an instance needs an enclosing object, for example params.new DriverLicense(...). Its
 * fields have no accessors here, so values can be set only through its five-argument constructor.
 */
package com.branedex.dadaodriver.menu.person.ownerregister.params;

import com.branedex.common.http.ParamNames;
import com.branedex.common.ui.bean.BaseBean;

public class OwnerRegiserParams extends BaseBean {
    /**
     * 司机姓名
     */
    @ParamNames("driverName")
    private String driverName;
    /**
     * 司机身份证号
     */
    @ParamNames("driverIdcard")
    private String driverIdcard;
    /**
     * 司机电话
     */
    @ParamNames("driverTelephone")
    private String driverTelephone;
    /**
     * 司机牌照领取日期
     */
    @ParamNames("driverLicenseGetDate")
    private long driverLicenseGetDate;

    /**
     * 司机所需认证信息
     */
    @ParamNames("driverLicense")
    private DriverLicense driverLicense;

    /**
     * Leaves the strings and driverLicense null and driverLicenseGetDate at 0.
     */
    public OwnerRegiserParams() {
    }

    /**
     * Stores the arguments as given, with no checks; a null driverLicense is kept.
     */
    public OwnerRegiserParams(String driverName, String driverIdcard, String driverTelephone, long driverLicenseGetDate, DriverLicense driverLicense) {
        this.driverName = driverName;
        this.driverIdcard = driverIdcard;
        this.driverTelephone = driverTelephone;
        this.driverLicenseGetDate = driverLicenseGetDate;
        this.driverLicense = driverLicense;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverIdcard() {
        return driverIdcard;
    }

    public void setDriverIdcard(String driverIdcard) {
        this.driverIdcard = driverIdcard;
    }

    public String getDriverTelephone() {
        return driverTelephone;
    }

    public void setDriverTelephone(String driverTelephone) {
        this.driverTelephone = driverTelephone;
    }

    public long getDriverLicenseGetDate() {
        return driverLicenseGetDate;
    }

    public void setDriverLicenseGetDate(long driverLicenseGetDate) {
        this.driverLicenseGetDate = driverLicenseGetDate;
    }

    public DriverLicense getDriverLicense() {
        return driverLicense;
    }

    public void setDriverLicense(DriverLicense driverLicense) {
        this.driverLicense = driverLicense;
    }

    /**
     * Prints driverLicense through its own toString, or as null when it is unset.
     */
    @Override
    public String toString() {
        return "OwnerRegiserParams{" +
                "driverName='" + driverName + '\'' +
                ", driverIdcard='" + driverIdcard + '\'' +
                ", driverTelephone='" + driverTelephone + '\'' +
                ", driverLicenseGetDate=" + driverLicenseGetDate +
                ", driverLicense=" + driverLicense +
                '}';
    }

    // 添加的认证信息
    public class DriverLicense {

        //身份证 正面面
        @ParamNames("cardPhotoFront")
        private String cardPhotoFront;

        //身份证 背面
        @ParamNames("cardPhotoBack")
        private String cardPhotoBack;

        //驾驶证
        @ParamNames("driverLicense")
        private String driverLicense;

        //司机照片
        @ParamNames("driverPhoto")
        private String driverPhoto;

        //从业资格证
        @ParamNames("qualificationCertificate")
        private String qualificationCertificate;

        /**
         * Leaves all five photo fields null.
         */
        public DriverLicense() {
        }

        /**
         * Argument order matches field order: ID front, ID back, licence, driver photo,
         * qualification certificate.
         */
        public DriverLicense(String cardPhotoFront, String cardPhotoBack, String driverLicense, String driverPhoto, String qualificationCertificate) {
            this.cardPhotoFront = cardPhotoFront;
            this.cardPhotoBack = cardPhotoBack;
            // Inside the inner class, this name refers to its own String field, which shadows the
            // outer field of the same name.
            this.driverLicense = driverLicense;
            this.driverPhoto = driverPhoto;
            this.qualificationCertificate = qualificationCertificate;
        }

        /**
         * Lists all five fields, so the outer toString shows the full photo set.
         */
        @Override
        public String toString() {
            return "DriverLicense{" +
                    "cardPhotoFront='" + cardPhotoFront + '\'' +
                    ", cardPhotoBack='" + cardPhotoBack + '\'' +
                    ", driverLicense='" + driverLicense + '\'' +
                    ", driverPhoto='" + driverPhoto + '\'' +
                    ", qualificationCertificate='" + qualificationCertificate + '\'' +
                    '}';
        }
    }
}
