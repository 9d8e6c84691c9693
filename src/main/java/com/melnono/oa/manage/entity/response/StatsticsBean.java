/*
 * Every value is a string, including num and grow. The server's formatting is kept as sent, and
 * arithmetic needs parsing first. grow_flag is compared as text, for example "1".equals(flag).
 */
package com.melnono.oa.manage.entity.response;

/**
 * 一项统计：name：num unit，较昨日 grow_type grow unit；grow_flag 为 "-1"、"0" 或 "1"
 */
public class StatsticsBean {
    private String name;
    private String num;
    private String unit;
    private String grow_flag;
    private String grow_type;
    private String grow;

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getUnit() {
        return unit;
    }

    public String getGrow_flag() {
        return grow_flag;
    }

    public String getGrow_type() {
        return grow_type;
    }

    public String getGrow() {
        return grow;
    }
}
