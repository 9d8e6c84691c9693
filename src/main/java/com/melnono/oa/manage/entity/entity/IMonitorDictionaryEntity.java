/*
 * Holds one dictionary entry as plain public fields: id, ordering weight, display name, value and
 * a selection flag.
 */
package com.melnono.oa.manage.entity.entity;

public class IMonitorDictionaryEntity {


    /**
     * id:1,
     * order_weight:4,
     * name:"字典名称",
     * value:'字典值',      * 弹窗点击对比项是'选择'和'全部'的时候value是空,name显示选择内容
     * isclick:boolean    *true表示选择字典
     */
    public int id;
    public int order_weight;
    public String name;
    public String value;
    public boolean isclick;
}
