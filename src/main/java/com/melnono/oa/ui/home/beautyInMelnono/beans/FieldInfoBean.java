/*
 * Carries the ids, codes and names of a place's area, province, city and district in one
 * serializable object that can be passed between components.
 */
package com.melnono.oa.ui.home.beautyInMelnono.beans;

import java.io.Serializable;

public class FieldInfoBean implements Serializable {
    public Long areaId;
    public String areaName;
    public String cityCode;
    public Long cityId;
    public String cityName;
    public String districtCode;
    public Long districtId;
    public String districtName;
    public String proCode;
    public Long proId;
    public String proName;

}
