/*
 * Plain serializable holder of six lesson display strings; without @SerializedName, any Gson
 * mapping would use these field names as they stand.
 */
package com.melnono.oa.ui.home.preScheduledCourse;

import java.io.Serializable;

public class PaiKeInfoEntity implements Serializable{
    /**
     * 班级
     **/
    public String banji;
    /**
     * 地点
     **/
    public String didian;
    /**
     * 科目
     **/
    public String kemu;
    /**
     * 人数
     **/
    public String renshu;
    /**
     * 时间
     **/
    public String shijian;
    /**
     * 总时长
     **/
    public String zongshichang;
}
