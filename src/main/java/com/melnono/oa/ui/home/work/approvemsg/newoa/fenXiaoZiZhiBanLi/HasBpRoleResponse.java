/*
 * Gson-mapped response whose data field holds a list of entries, each giving a name and a node
 * string; the entries are Serializable so they can travel in Intents or Bundles.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.fenXiaoZiZhiBanLi;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class HasBpRoleResponse extends BaseResponse{
    @SerializedName("data")
    public List<HasBpRoleEntity> data;

    public static class HasBpRoleEntity implements Serializable{
        @SerializedName("name")
        public String name;
        @SerializedName("node")
        public String node;
    }
}
