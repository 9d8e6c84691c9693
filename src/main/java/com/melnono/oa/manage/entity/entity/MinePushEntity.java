/*
 * Holds a paged, two-level list of push records: each DataBean groups entries under one date
 * string, and each ListBean is a single entry with a number, unit and name.
 */
package com.melnono.oa.manage.entity.entity;

import com.melnono.oa.ui.home.work.monitor.item.PushGroupItem;
import com.melnono.oa.ui.home.work.monitor.item.PushSubItem;
import com.melnono.oa.ui.view.treerecyclerview.annotation.TreeDataType;

import java.io.Serializable;
import java.util.List;

public class MinePushEntity implements Serializable{

    public int total;
    public int pages;
    public List<DataBean> data;

    /**
     * TreeDataType binds date groups to PushGroupItem and their entries to PushSubItem for the
     * tree list view.
     */
    @TreeDataType(iClass = PushGroupItem.class)
    public static class DataBean implements Serializable {

        public String date;
        public List<ListBean> list;

        @TreeDataType(iClass = PushSubItem.class)
        public static class ListBean implements Serializable {

            public String num;
            public String unit;
            public String name;
        }
    }
}
