/*
 * One province and its childs list. Both levels carry the same two fields, id_path and cat_name.
 */
package com.melnono.oa.manage.entity.response;

import java.util.List;

/**
 * 选择地址弹窗的第一级（省）及其第二级（childs）
 */
public class ProvineceBean {
    private String id_path;
    private String cat_name;
    /**
     * childs is null when the key is missing. Second-level entries have no childs of their own, so
     * the tree stops at two levels.
     */
    private List<ChildsBean> childs;

    public String getId_path() {
        return id_path;
    }

    public String getCat_name() {
        return cat_name;
    }

    public List<ChildsBean> getChilds() {
        return childs;
    }

    public static class ChildsBean {
        private String id_path;
        private String cat_name;

        public String getId_path() {
            return id_path;
        }

        public String getCat_name() {
            return cat_name;
        }
    }
}
