/*
 * One place type: id is used for querying and name is shown on the tab.
 */
package com.melnono.oa.manage.entity.response;

/**
 * 场所类型（场所列表的一个标签页）
 */
public class RoomType {
    public String id;
    public String name;
}
