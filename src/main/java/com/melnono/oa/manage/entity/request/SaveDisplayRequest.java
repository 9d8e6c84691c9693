/*
 * Sends the whole list of app display entries to save as the layout, keeping the list order in the
 * JSON array.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.AppDisplayEntity;

import java.util.List;

/**
 * 保存功能显示布局
 */
public class SaveDisplayRequest extends BaseRequest {
    @SerializedName("appDisplayList")
    public List<AppDisplayEntity> appDisplayList;
}
