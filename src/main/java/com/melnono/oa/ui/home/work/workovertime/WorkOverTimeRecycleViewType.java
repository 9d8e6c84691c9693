/*
 * A mutable pair of item type and count for one row of the overtime list, with public fields that
 * the constructor sets.
 */
package com.melnono.oa.ui.home.work.workovertime;

/**
 * 描述：加班申请列表的一行：条目类型和该类型下的内容数量
 */
public class WorkOverTimeRecycleViewType {
    public int type;
    public int amount;

    public WorkOverTimeRecycleViewType(int type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
