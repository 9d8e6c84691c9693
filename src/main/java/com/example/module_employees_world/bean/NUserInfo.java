/*
 * Holds one user's profile as Gson reads it from JSON: identity and contact fields, role and admin
 * ids, ban state, staff record fields, department node and avatar. The class is not Serializable,
 * and each field is filled only from its annotated key.
 */
package com.example.module_employees_world.bean;

import com.google.gson.annotations.SerializedName;

public class NUserInfo {


    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("sex")
    public int sex;
    @SerializedName("integral")
    public int integral;
    @SerializedName("visit_date")
    public String visitDate;
    @SerializedName("remember_token")
    public String rememberToken;
    /**
     * Typed Object, so Gson keeps the raw JSON value: null, a String, or a Double for a number.
     */
    @SerializedName("created_at")
    public Object createdAt;
    @SerializedName("updated_at")
    public String updatedAt;
    @SerializedName("role_id")
    public int roleId;
    @SerializedName("admin_id")
    public int adminId;
    /**
     * Also typed Object, so a missing or null banned_date reads as null, and a date string arrives
     * as a String.
     */
    @SerializedName("banned_date")
    public Object bannedDate;
    @SerializedName("is_banned")
    public int isBanned;
    /**
     * Read as an int, so a non-numeric value under this key makes Gson's parse throw.
     */
    @SerializedName("staffNo")
    public int staffNo;
    @SerializedName("staffStatus")
    public int staffStatus;
    @SerializedName("entryDate")
    public String entryDate;
    @SerializedName("idType")
    public int idType;
    @SerializedName("idNo")
    public String idNo;
    @SerializedName("birthday")
    public String birthday;
    @SerializedName("workEmail")
    public String workEmail;
    @SerializedName("workEmailPrefix")
    public String workEmailPrefix;
    @SerializedName("avatar")
    public String avatar;
    /**
     * nodeId and nodeId_name come from separate keys, and nothing here checks that the name
     * belongs to the id.
     */
    @SerializedName("nodeId")
    public int nodeId;
    @SerializedName("nodeId_name")
    public String nodeIdName;
    @SerializedName("positionId")
    public int positionId;
}
