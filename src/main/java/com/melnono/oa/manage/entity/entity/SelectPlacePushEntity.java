/*
 * Serializable holder for a current place and a resident place, each given as id, name and city,
 * plus a current category id and name.
 */
package com.melnono.oa.manage.entity.entity;

import java.io.Serializable;

public class SelectPlacePushEntity implements Serializable {
    public String currentPlaceId;
    public String currentPlaceName;
    public String currentPlaceCity;
    public String currentInfCatId;//现vip城市
    public String currentInfCatName;//现vip城市

    public String residentPlaceId;
    public String residentPlaceName;
    public String residentPlaceCity;

    /**
     * Leaves every field null.
     */
    public SelectPlacePushEntity() {

    }

    /**
     * Parameters follow a different order from the fields, with currentInfCatId last, and this
     * constructor leaves currentInfCatName null.
     */
    public SelectPlacePushEntity(String currentPlaceId, String currentPlaceName, String currentPlaceCity, String residentPlaceId, String residentPlaceName, String residentPlaceCity,
                                 String currentInfCatId) {
        this.currentPlaceId = currentPlaceId;
        this.currentPlaceName = currentPlaceName;
        this.currentPlaceCity = currentPlaceCity;
        this.residentPlaceId = residentPlaceId;
        this.residentPlaceName = residentPlaceName;
        this.residentPlaceCity = residentPlaceCity;
        this.currentInfCatId = currentInfCatId;
    }
}
