/*
 * A plain holder for an option's display name and its isNeedReceive flag.
 */
package com.melnono.oa.manage.entity.entity;

/**
 * 打卡记录筛选有效选项时使用
 */

public class OptionEntity {
    public int position;//只是为了position传递使用
    public String name;
    public boolean isNeedReceive;

}
