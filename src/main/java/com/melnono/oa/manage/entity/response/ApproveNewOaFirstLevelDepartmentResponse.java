/*
 * Wraps a reply whose "data" array Gson parses into a list of NewOaFirstLevelDepartmentEntity
 * items, left null if the key is absent.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.NewOaFirstLevelDepartmentEntity;

import java.util.List;

public class ApproveNewOaFirstLevelDepartmentResponse extends BaseResponse {

    @SerializedName("data")
    public List<NewOaFirstLevelDepartmentEntity> data;
}
