/*
 * Bindable holder for an address search: a city, an area code and a query word. Each setter stores
 * its value and then calls notifyPropertyChanged with its own fixed id. Neither constructor sends
 * a notification.
 */
package com.branedex.dadaodriver.main.bean;

import android.databinding.Bindable;

import com.branedex.common.ui.bean.BaseBean;

public class ChooseAddressBean extends BaseBean {
    private String city;
    private String adCode;
    private String queryWord;

    public ChooseAddressBean() {
    }

    public ChooseAddressBean(String city, String adCode, String queryWord) {
        this.city = city;
        this.adCode = adCode;
        this.queryWord = queryWord;
    }

    @Bindable
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
        notifyPropertyChanged(18);
    }

    @Bindable
    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
        notifyPropertyChanged(3);
    }

    @Bindable
    public String getQueryWord() {
        return queryWord;
    }

    public void setQueryWord(String queryWord) {
        this.queryWord = queryWord;
        notifyPropertyChanged(118);
    }

    /**
     * A null field prints as 'null' inside its quotes.
     */
    @Override
    public String toString() {
        return "ChooseAddressBean{" +
                "city='" + city + '\'' +
                ", adCode='" + adCode + '\'' +
                ", queryWord='" + queryWord + '\'' +
                '}';
    }
}
