/*
 * Gson-mapped H5 payload holding a user, a nested object of the same type, and application type,
 * code, version and list type fields.
 */
package com.melnono.oa.ui.home.work.approvemsg.newehr.newehrwebview;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.entity.User;

public class NewOaH5Entity {
    @SerializedName("user")
    public User user;

    @SerializedName("obj")
    public NewOaH5Entity obj;

    public String appliType;
    public String appliCode;
    public String version;
    public Integer listType;//0:进入历史记录,1:进入待处理,2:进入已处理
}
