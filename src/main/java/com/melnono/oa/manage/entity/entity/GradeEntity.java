package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

public class GradeEntity {
    
    /**
     * gradeLevel : 职系或序列ID
     * gradeLevelName : 职级名称
     * gradeLevelStr : 职级 例如 职级11
     * id : 职级等级
     * name : 职级编制
     */
    @SerializedName("gradeLevel")
    public Integer gradeLevel;
    
    /**
     * All fields are boxed, so each may be null when its key is missing.
     */
    @SerializedName("gradeLevelName")
    public String gradeLevelName;
    
    @SerializedName("gradeLevelStr")
    public String gradeLevelStr;
    
    @SerializedName("id")
    public Integer id;
    
    @SerializedName("name")
    public String name;
}
