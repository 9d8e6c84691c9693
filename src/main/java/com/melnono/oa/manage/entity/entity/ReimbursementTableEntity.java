/*
 * Describes the columns of a goods expense detail table for the SmartTable library: @SmartTable
 * names the table, and each @SmartColumn gives a header, with id setting the column order.
 */
package com.melnono.oa.manage.entity.entity;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "商品费用明细")
public class ReimbursementTableEntity {

    /**
     * fixed keeps this column in place during horizontal scrolling, and autoMerge joins adjacent
     * rows that hold the same name into one cell.
     */
    @SmartColumn(id = 1, name = "费用名称", fixed = true, autoMerge = true)
    public String name;
    @SmartColumn(id = 2, name = "商品名称",width = 120)
    public String goods;
    @SmartColumn(id = 3, name = "商品编号")
    public String goodsNo;

    @SmartColumn(id = 4, name = "部门")
    public String org;
    @SmartColumn(id = 5, name = "事业部")
    public String businessUnit;
    @SmartColumn(id = 6, name = "人分")
    public int workTime;

    @SmartColumn(id = 7, name = "是否包餐")
    public String hasFood;
    @SmartColumn(id = 8, name = "是否包住宿")
    public String hasRoom;
    @SmartColumn(id = 9, name = "费用成本（元）")
    public String cost;
}
