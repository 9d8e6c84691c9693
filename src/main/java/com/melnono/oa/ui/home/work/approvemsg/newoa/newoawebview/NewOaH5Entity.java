/*
 * Gson-mapped data for the web page, holding apply identifiers, a user, a list type and a nested
 * obj of this same type.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.entity.User;

public class NewOaH5Entity {
    public String appliCode;
    public String appliType;
    public String version;
    public String id;
    public String applicationId;
    public String appliId;
    @SerializedName("obj")
    public NewOaH5Entity obj;
    @SerializedName("user")
    public User user;
    public Integer listType;
}
