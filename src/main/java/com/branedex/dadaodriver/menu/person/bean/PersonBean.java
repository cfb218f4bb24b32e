/*
 * Holds the logged-in driver's profile record, which includes a nested DriverLicense of five
 * string values. Each field carries a @ParamNames annotation naming a key equal to the field's own
 * name. Every field has a plain getter and setter with no checks or conversion.
 * PersonActivityViewMode loads it from DBHelper by user name and uses driverHeader, driverNickname
 * and driverIdcard. toString prints every field, quoting strings but not numbers or the nested
 * license.
 */
package com.branedex.dadaodriver.menu.person.bean;

import com.branedex.common.http.ParamNames;
import com.branedex.common.ui.bean.BaseBean;

public class PersonBean extends BaseBean {

    /**
     * The int fields (loginId, id, companyId, recommendPeople) hold 0 until set, unlike the String
     * fields, which hold null.
     */
    @ParamNames("loginId")
    private int loginId;
    /**
     * A separate key from loginId; the two values are stored independently and nothing here ties
     * one to the other.
     */
    @ParamNames("id")
    private int id;
    @ParamNames("loginUsername")
    private String loginUsername;
    @ParamNames("loginType")
    private String loginType;
    @ParamNames("driverName")
    private String driverName;
    /**
     * Shown through StringUtils.getNickName as the profile header name; a missing bean passes null
     * there.
     */
    @ParamNames("driverNickname")
    private String driverNickname;
    @ParamNames("companyName")
    private String companyName;
    @ParamNames("driverTelephone")
    private String driverTelephone;
    @ParamNames("driverSex")
    private String driverSex;
    /**
     * Passed as the image source to ShowImageUtils.showImageViewToCircle, together with the
     * default head resource. When the bean is missing, null is passed in its place.
     */
    @ParamNames("driverHeader")
    private String driverHeader;
    @ParamNames("driverAccount")
    private String driverAccount;
    @ParamNames("driverType")
    private String driverType;
    @ParamNames("driverTypeName")
    private String driverTypeName;
    @ParamNames("driverStatus")
    private String driverStatus;
    @ParamNames("driverAccountStatus")
    private String driverAccountStatus;
    @ParamNames("profession")
    private String profession;
    @ParamNames("personalSignature")
    private String personalSignature;
    /**
     * The only field PersonActivityViewMode uses to decide certification. Any non-empty value,
     * tested with TextUtils.isEmpty, marks the driver certified, while null or "" does not.
     */
    @ParamNames("driverIdcard")
    private String driverIdcard;
    @ParamNames("driverLicenseNumber")
    private String driverLicenseNumber;
    /**
     * A long, not a String, so it holds 0 until set and toString prints it without quotes.
     */
    @ParamNames("driverLicenseGetDate")
    private long driverLicenseGetDate;
    @ParamNames("cruisingTaxDriverFlag")
    private String cruisingTaxDriverFlag;
    @ParamNames("quasiDrivingModel")
    private String quasiDrivingModel;
    @ParamNames("driverBlackListFlag")
    private String driverBlackListFlag;
    @ParamNames("serviceType")
    private String serviceType;
    @ParamNames("workType")
    private String workType;
    @ParamNames("driverEmail")
    private String driverEmail;
    @ParamNames("companyId")
    private int companyId;
    @ParamNames("recommendPeople")
    private int recommendPeople;
    @ParamNames("recommendTelephone")
    private String recommendTelephone;
    @ParamNames("introducerName")
    private String introducerName;
    @ParamNames("emergencyContactName")
    private String emergencyContactName;
    @ParamNames("emergencyContactTelephone")
    private String emergencyContactTelephone;
    @ParamNames("emergencyContactAddress")
    private String emergencyContactAddress;
    /**
     * This nested object shares the key name driverLicense with a String field inside
     * DriverLicense, but the two sit at different levels of the record.
     */
    @ParamNames("driverLicense")
    private DriverLicense driverLicense;

    /**
     * Leaves every String field and the nested license null and every number at 0.
     */
    public PersonBean() {
    }

    /**
     * Parameters follow the field declaration order. Since most of them are Strings, swapping two
     * still compiles, so callers must match positions exactly.
     */
    public PersonBean(int loginId, int id, String loginUsername, String loginType, String driverName, String driverNickname, String companyName, String driverTelephone, String driverSex, String driverHeader, String driverAccount, String driverType, String driverTypeName, String driverStatus, String driverAccountStatus, String profession, String personalSignature, String driverIdcard, String driverLicenseNumber, long driverLicenseGetDate, String cruisingTaxDriverFlag, String quasiDrivingModel, String driverBlackListFlag, String serviceType, String workType, String driverEmail, int companyId, int recommendPeople, String recommendTelephone, String introducerName, String emergencyContactName, String emergencyContactTelephone, String emergencyContactAddress, DriverLicense driverLicense) {
        this.loginId = loginId;
        this.id = id;
        this.loginUsername = loginUsername;
        this.loginType = loginType;
        this.driverName = driverName;
        this.driverNickname = driverNickname;
        this.companyName = companyName;
        this.driverTelephone = driverTelephone;
        this.driverSex = driverSex;
        this.driverHeader = driverHeader;
        this.driverAccount = driverAccount;
        this.driverType = driverType;
        this.driverTypeName = driverTypeName;
        this.driverStatus = driverStatus;
        this.driverAccountStatus = driverAccountStatus;
        this.profession = profession;
        this.personalSignature = personalSignature;
        this.driverIdcard = driverIdcard;
        this.driverLicenseNumber = driverLicenseNumber;
        this.driverLicenseGetDate = driverLicenseGetDate;
        this.cruisingTaxDriverFlag = cruisingTaxDriverFlag;
        this.quasiDrivingModel = quasiDrivingModel;
        this.driverBlackListFlag = driverBlackListFlag;
        this.serviceType = serviceType;
        this.workType = workType;
        this.driverEmail = driverEmail;
        this.companyId = companyId;
        this.recommendPeople = recommendPeople;
        this.recommendTelephone = recommendTelephone;
        this.introducerName = introducerName;
        this.emergencyContactName = emergencyContactName;
        this.emergencyContactTelephone = emergencyContactTelephone;
        this.emergencyContactAddress = emergencyContactAddress;
        this.driverLicense = driverLicense;
    }

    /**
     * The accessors below store and return values exactly as given, with no copy, trimming or
     * validation. Any object field can be set to null.
     */
    public int getLoginId() {
        return loginId;
    }

    public void setLoginId(int loginId) {
        this.loginId = loginId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLoginUsername() {
        return loginUsername;
    }

    public void setLoginUsername(String loginUsername) {
        this.loginUsername = loginUsername;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverNickname() {
        return driverNickname;
    }

    public void setDriverNickname(String driverNickname) {
        this.driverNickname = driverNickname;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDriverTelephone() {
        return driverTelephone;
    }

    public void setDriverTelephone(String driverTelephone) {
        this.driverTelephone = driverTelephone;
    }

    public String getDriverSex() {
        return driverSex;
    }

    public void setDriverSex(String driverSex) {
        this.driverSex = driverSex;
    }

    public String getDriverHeader() {
        return driverHeader;
    }

    public void setDriverHeader(String driverHeader) {
        this.driverHeader = driverHeader;
    }

    public String getDriverAccount() {
        return driverAccount;
    }

    public void setDriverAccount(String driverAccount) {
        this.driverAccount = driverAccount;
    }

    public String getDriverType() {
        return driverType;
    }

    public void setDriverType(String driverType) {
        this.driverType = driverType;
    }

    public String getDriverTypeName() {
        return driverTypeName;
    }

    public void setDriverTypeName(String driverTypeName) {
        this.driverTypeName = driverTypeName;
    }

    public String getDriverStatus() {
        return driverStatus;
    }

    public void setDriverStatus(String driverStatus) {
        this.driverStatus = driverStatus;
    }

    public String getDriverAccountStatus() {
        return driverAccountStatus;
    }

    public void setDriverAccountStatus(String driverAccountStatus) {
        this.driverAccountStatus = driverAccountStatus;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    public String getDriverIdcard() {
        return driverIdcard;
    }

    /**
     * Once the stored record carries an empty or null value here, the profile screen shows the
     * not-certified label and a click opens CertificateActivity.
     */
    public void setDriverIdcard(String driverIdcard) {
        this.driverIdcard = driverIdcard;
    }

    public String getDriverLicenseNumber() {
        return driverLicenseNumber;
    }

    public void setDriverLicenseNumber(String driverLicenseNumber) {
        this.driverLicenseNumber = driverLicenseNumber;
    }

    public long getDriverLicenseGetDate() {
        return driverLicenseGetDate;
    }

    public void setDriverLicenseGetDate(long driverLicenseGetDate) {
        this.driverLicenseGetDate = driverLicenseGetDate;
    }

    public String getCruisingTaxDriverFlag() {
        return cruisingTaxDriverFlag;
    }

    public void setCruisingTaxDriverFlag(String cruisingTaxDriverFlag) {
        this.cruisingTaxDriverFlag = cruisingTaxDriverFlag;
    }

    public String getQuasiDrivingModel() {
        return quasiDrivingModel;
    }

    public void setQuasiDrivingModel(String quasiDrivingModel) {
        this.quasiDrivingModel = quasiDrivingModel;
    }

    public String getDriverBlackListFlag() {
        return driverBlackListFlag;
    }

    public void setDriverBlackListFlag(String driverBlackListFlag) {
        this.driverBlackListFlag = driverBlackListFlag;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getDriverEmail() {
        return driverEmail;
    }

    public void setDriverEmail(String driverEmail) {
        this.driverEmail = driverEmail;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getRecommendPeople() {
        return recommendPeople;
    }

    public void setRecommendPeople(int recommendPeople) {
        this.recommendPeople = recommendPeople;
    }

    public String getRecommendTelephone() {
        return recommendTelephone;
    }

    public void setRecommendTelephone(String recommendTelephone) {
        this.recommendTelephone = recommendTelephone;
    }

    public String getIntroducerName() {
        return introducerName;
    }

    public void setIntroducerName(String introducerName) {
        this.introducerName = introducerName;
    }

    public String getEmergencyContactName() {
        return emergencyContactName;
    }

    public void setEmergencyContactName(String emergencyContactName) {
        this.emergencyContactName = emergencyContactName;
    }

    public String getEmergencyContactTelephone() {
        return emergencyContactTelephone;
    }

    public void setEmergencyContactTelephone(String emergencyContactTelephone) {
        this.emergencyContactTelephone = emergencyContactTelephone;
    }

    public String getEmergencyContactAddress() {
        return emergencyContactAddress;
    }

    public void setEmergencyContactAddress(String emergencyContactAddress) {
        this.emergencyContactAddress = emergencyContactAddress;
    }

    /**
     * Returns the nested object itself, so changes made through its setters show up in this bean.
     */
    public DriverLicense getDriverLicense() {
        return driverLicense;
    }

    public void setDriverLicense(DriverLicense driverLicense) {
        this.driverLicense = driverLicense;
    }

    /**
     * Example: a bean built with the no-argument constructor prints loginId=0, id=0,
     * loginUsername='null' and so on, and ends with driverLicense=null. A non-null license prints
     * through its own toString.
     */
    @Override
    public String toString() {
        return "PersonBean{" +
                "loginId=" + loginId +
                ", id=" + id +
                ", loginUsername='" + loginUsername + '\'' +
                ", loginType='" + loginType + '\'' +
                ", driverName='" + driverName + '\'' +
                ", driverNickname='" + driverNickname + '\'' +
                ", companyName='" + companyName + '\'' +
                ", driverTelephone='" + driverTelephone + '\'' +
                ", driverSex='" + driverSex + '\'' +
                ", driverHeader='" + driverHeader + '\'' +
                ", driverAccount='" + driverAccount + '\'' +
                ", driverType='" + driverType + '\'' +
                ", driverTypeName='" + driverTypeName + '\'' +
                ", driverStatus='" + driverStatus + '\'' +
                ", driverAccountStatus='" + driverAccountStatus + '\'' +
                ", profession='" + profession + '\'' +
                ", personalSignature='" + personalSignature + '\'' +
                ", driverIdcard='" + driverIdcard + '\'' +
                ", driverLicenseNumber='" + driverLicenseNumber + '\'' +
                ", driverLicenseGetDate=" + driverLicenseGetDate +
                ", cruisingTaxDriverFlag='" + cruisingTaxDriverFlag + '\'' +
                ", quasiDrivingModel='" + quasiDrivingModel + '\'' +
                ", driverBlackListFlag='" + driverBlackListFlag + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", workType='" + workType + '\'' +
                ", driverEmail='" + driverEmail + '\'' +
                ", companyId=" + companyId +
                ", recommendPeople=" + recommendPeople +
                ", recommendTelephone='" + recommendTelephone + '\'' +
                ", introducerName='" + introducerName + '\'' +
                ", emergencyContactName='" + emergencyContactName + '\'' +
                ", emergencyContactTelephone='" + emergencyContactTelephone + '\'' +
                ", emergencyContactAddress='" + emergencyContactAddress + '\'' +
                ", driverLicense=" + driverLicense +
                '}';
    }


    /**
     * Groups five String values and is static, so it can be built without an enclosing PersonBean.
     * Both of its constructors take a driverPhoto argument, so no instance is created without
     * passing one, although that argument may be null.
     */
    public static class DriverLicense {

        @ParamNames("driverPhoto")
        private String driverPhoto;
        @ParamNames("qualificationCertificate")
        private String qualificationCertificate;
        @ParamNames("driverLicense")
        private String driverLicense;
        @ParamNames("cardPhotoBack")
        private String cardPhotoBack;
        @ParamNames("cardPhotoFront")
        private String cardPhotoFront;

        /**
         * Sets only driverPhoto; the other four fields stay null.
         */
        public DriverLicense(String driverPhoto) {
            this.driverPhoto = driverPhoto;
        }

        /**
         * Arguments are all Strings and are assigned in declaration order, so their positions must
         * match exactly.
         */
        public DriverLicense(String driverPhoto, String qualificationCertificate, String driverLicense, String cardPhotoBack, String cardPhotoFront) {
            this.driverPhoto = driverPhoto;
            this.qualificationCertificate = qualificationCertificate;
            this.driverLicense = driverLicense;
            this.cardPhotoBack = cardPhotoBack;
            this.cardPhotoFront = cardPhotoFront;
        }

        public String getDriverPhoto() {
            return driverPhoto;
        }

        public void setDriverPhoto(String driverPhoto) {
            this.driverPhoto = driverPhoto;
        }

        public String getQualificationCertificate() {
            return qualificationCertificate;
        }

        public void setQualificationCertificate(String qualificationCertificate) {
            this.qualificationCertificate = qualificationCertificate;
        }

        public String getDriverLicense() {
            return driverLicense;
        }

        public void setDriverLicense(String driverLicense) {
            this.driverLicense = driverLicense;
        }

        public String getCardPhotoBack() {
            return cardPhotoBack;
        }

        public void setCardPhotoBack(String cardPhotoBack) {
            this.cardPhotoBack = cardPhotoBack;
        }

        public String getCardPhotoFront() {
            return cardPhotoFront;
        }

        public void setCardPhotoFront(String cardPhotoFront) {
            this.cardPhotoFront = cardPhotoFront;
        }

        /**
         * The output starts with "driverLicense{", which is what PersonBean.toString shows after
         * "driverLicense=".
         */
        @Override
        public String toString() {
            return "driverLicense{" +
                    "driverPhoto='" + driverPhoto + '\'' +
                    ", qualificationCertificate='" + qualificationCertificate + '\'' +
                    ", driverLicense='" + driverLicense + '\'' +
                    ", cardPhotoBack='" + cardPhotoBack + '\'' +
                    ", cardPhotoFront='" + cardPhotoFront + '\'' +
                    '}';
        }
    }
}
