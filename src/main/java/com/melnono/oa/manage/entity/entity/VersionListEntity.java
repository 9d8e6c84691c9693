/*
 * Serializable Gson model of one release note: version, date, forced-update flag, title and typed
 * detail lines.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VersionListEntity implements Serializable {

    @SerializedName("version")
    public String versionName;//版本号
    @SerializedName("date")
    public String date;//更新日期
    /**
     * Boxed Boolean, so null when absent; unboxing a null throws.
     */
    @SerializedName("isEnforceUpdate")
    public Boolean isEnforceUpdate;//是否强制更新
    @SerializedName("versionTitle")
    public String versionTitle;//版本大标题
    @SerializedName("detail")
    public List<VersionListEntityCell> detail;//详情
    public static class VersionListEntityCell {
        @SerializedName("descp")
        public String descp;//内容
        /**
         * Primitive int, so a missing type reads 0, which the note lists as the first type.
         */
        @SerializedName("type")
        public int type;//0 => 内置  1=> 新增   2 => 修复  3 => 图标   4 => 功能  5 => 体验   6 => 数据  7 => 颜色  8 => 文案

    }


}
