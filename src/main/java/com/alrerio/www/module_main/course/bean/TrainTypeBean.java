/*
 * Holds one training post type read from JSON, with each annotated field bound to its own
 * snake_case key.
 */
package com.alrerio.www.module_main.course.bean;

import com.google.gson.annotations.SerializedName;

public class TrainTypeBean {


    @SerializedName("id")
    public Integer id;
    @SerializedName("train_post_type_name")
    public String trainPostTypeName;
    @SerializedName("deleted_at")
    public Object deletedAt;
    @SerializedName("create_id")
    public Integer createId;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("updated_at")
    public String updatedAt;
    /**
     * Has no annotation, so Gson matches it by the field name itself.
     */
    public boolean isSelect;


}
