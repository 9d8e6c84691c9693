/*
 * Parses a reply whose "data" object carries two city lists, freqUsedList and queryList, both of
 * CityEntity; either stays null when its key is absent.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.CityEntity;

import java.io.Serializable;
import java.util.List;

public class CityResponse extends BaseResponse {

    @SerializedName("data")
    public CityCollectionEntity cityCollectionEntity;

    public static class CityCollectionEntity implements Serializable{

        @SerializedName("freqUsedList")
        public List<CityEntity> freqUsedList;

        @SerializedName("queryList")
        public List<CityEntity> queryList;

    }
}
