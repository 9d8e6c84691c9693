/*
 * One province with its cities, for a two-level picker. Gson fills privnce and cityList, and
 * getPickerViewText supplies the label for the first column.
 */
package com.melnono.oa.manage.entity.entity;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 开户行所在地：一个省及其城市列表，省名即选择器第一列显示的文字
 */
public class OpeningBankEntity implements Serializable, IPickerViewData {

    /**
     * The JSON key is spelled "privnce". Renaming it here would stop Gson from filling the
     * province.
     */
    @SerializedName("privnce")
    private Area privnce;
    @SerializedName("cityList")
    private List<Area> cityList;

    public Area getPrivnce() {
        return privnce;
    }

    public List<Area> getCityList() {
        return cityList;
    }

    @Override
    public String getPickerViewText() {
        // Returns an empty label instead of throwing when the province is missing.
        return privnce == null ? "" : privnce.getName();
    }

    /**
     * 省或城市
     */
    public static class Area implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
