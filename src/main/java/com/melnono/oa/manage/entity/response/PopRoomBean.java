/*
 * Third-level place choice, holding only an id and a name behind getters.
 */
package com.melnono.oa.manage.entity.response;

/**
 * 选择地址弹窗的第三级：场所
 */
public class PopRoomBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
