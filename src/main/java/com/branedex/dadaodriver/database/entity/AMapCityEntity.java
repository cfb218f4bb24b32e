/*
 * Holds one row of the city table and serves as an entry in the indexable list. The list library
 * indexes by getFieldIndexBy(), which returns the name, and setFieldIndexBy() overwrites that
 * name; no pinyin is kept. Being Serializable lets a city travel in an intent or bundle.
 */
package com.branedex.dadaodriver.database.entity;

import java.io.Serializable;

import me.yokeyword.indexablerv.IndexableEntity;

/** A province or city of the city table, seeded from assets/amap_city.csv. */
public class AMapCityEntity implements IndexableEntity, Serializable {

    /**
     * DBHelper creates each seeded row with a null id.
     */
    private Long id;
    private String adcode;
    private String name;
    private String level;
    private Double latitude;
    private Double longitude;

    public AMapCityEntity(Long id, String adcode, String name, String level, Double latitude,
                          Double longitude) {
        this.id = id;
        this.adcode = adcode;
        this.name = name;
        this.level = level;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.name = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
    }
}
