/*
 * Serializable wrapper that lets SelectCityActivity send its city list to the search page as an
 * Intent extra.
 */
package com.melnono.oa.ui.commonui.selectcity;

import com.melnono.oa.manage.entity.entity.CityEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 城市集合实体
 */

public class CityCollectionEntity  implements Serializable{
    public List<CityEntity> cityEntityList;
}
