/*
 * Wraps a server reply whose JSON "data" array Gson parses into a list of id and name entities.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.IdAndNameEntity;

import java.util.List;

public class AddressResponse extends BaseResponse {

    @SerializedName("data")
    public List<IdAndNameEntity> idAndNameEntities;
}
