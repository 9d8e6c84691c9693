package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//开课班次数据实体
public class ClassDataEntity implements Serializable {

    // className    班次名称
    // classNo      班次编号
    // csstId       班次id
    // teacherName  老师名
    // teahcerType  老师属性名称


    //可选择情况
    public boolean isSelect = false;

    //班次编号
    public String feedbackNo;

    /**********************************************************************/

    //班次id
    @SerializedName("csstId")
    public Long csstId;
    //班次名称
    @SerializedName("className")
    public String className;

    //班次编号
    @SerializedName("classNo")
    public String classNo;

    //老师名
    @SerializedName("teacherName")
    public String teacherName;

    //老师属性名
    @SerializedName("teahcerType")
    public String teahcerType;

    //科目
    @SerializedName("subject")
    public ClassDataNodeEntity subject;

    //阶段
    @SerializedName("stage")
    public ClassDataNodeEntity stage;

    //节点
    @SerializedName("node")
    public ClassDataNodeEntity node;

}
