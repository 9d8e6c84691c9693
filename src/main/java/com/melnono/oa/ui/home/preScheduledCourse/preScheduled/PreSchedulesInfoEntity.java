/*
 * One mutable row for a single date, shared by the activity and the adapter. It holds the choice
 * and remark flag for each half, the remark texts, the ids of saved entries, the raw date key, and
 * which half was tapped last.
 */
package com.melnono.oa.ui.home.preScheduledCourse.preScheduled;

import java.io.Serializable;

public class PreSchedulesInfoEntity implements Serializable{
    public  String shijian;//填写日期
    public  String shangwu;//上午
    public  String xiawu;//下午
    public  boolean showEditTextSW = false;
    public  boolean showEditTextXW = false;

    public  Long morningId;
    public  Long afternoonId;

    public  String shijianValue;
    public  int clickType = -1;//0上午，1下午
    public  String shangWuBz;//上午备注
    public  String xiaWuBz;//下午备注
}
