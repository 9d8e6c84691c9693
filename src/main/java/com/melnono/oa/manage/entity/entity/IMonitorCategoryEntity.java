/*
 * Models a category tree as four nested node types: the root, then ChildBeanXX, ChildBeanX and
 * ChildBean. Every node holds id, cat_name, parent_id, id_path and an isclick flag. Each level
 * except the last holds a child list of the next type, so the tree can hold at most four levels.
 * Calling toString on a root prints the whole subtree, because each list's toString calls toString
 * on its elements, one level after another.
 */
package com.melnono.oa.manage.entity.entity;

import java.io.Serializable;
import java.util.List;

public class IMonitorCategoryEntity implements Serializable {
    /**
     * id : 76
     * cat_name : 测试
     * parent_id : 75
     * id_path : 75-76
     */

    public int id;
    public String cat_name;
    public int parent_id;
    /**
     * In the samples, id_path joins the ancestor ids and the node's own id with dashes: node 81,
     * whose parent is 76 under root 75, has 75-76-81.
     */
    public String id_path;
    /**
     * child : [{"id":81,"cat_name":"测试-树形-2","parent_id":76,"id_path":"75-76-81","child":[]}]
     */
    public boolean isclick;
    /**
     * In the samples, child holds nodes whose parent_id equals this node's id. An empty array
     * gives an empty list, while an absent child key leaves the field null, which toString prints
     * as null.
     */
    public List<ChildBeanXX> child;

    @Override
    public String toString() {
        return "IMonitorCategoryEntity{" +
                "id=" + id +
                ", cat_name='" + cat_name + '\'' +
                ", parent_id=" + parent_id +
                ", id_path='" + id_path + '\'' +
                ", isclick=" + isclick +
                ", child=" + child +
                '}';
    }

    public static class ChildBeanXX implements Serializable {
        /**
         * id : 85
         * cat_name : 测试-树形-22
         * parent_id : 81
         * id_path : 75-76-81-85
         * child : [{"id":103,"cat_name":"亮瞎系端","parent_id":85,"id_path":"75-76-81-85-103","child":[]},{"id":105,"cat_name":"测试联动-555","parent_id":85,"id_path":"75-76-81-85-105","child":[]}]
         */

        public int id;
        public String cat_name;
        public int parent_id;
        public String id_path;
        public boolean isclick;
        /**
         * Only the two middle levels declare type; the root and ChildBean have no such field.
         */
        public int type;//1.场所  2.地区
        /**
         * child : [{"id":96,"cat_name":"教室啊啊","parent_id":83,"id_path":"75-76-81-83-96"},{"id":123,"cat_name":"工控机啊","parent_id":83,"id_path":"75-76-81-83-123"}]
         */


        public List<ChildBeanX> child;

        @Override
        public String toString() {
            return "ChildBeanXX{" +
                    "id=" + id +
                    ", cat_name='" + cat_name + '\'' +
                    ", parent_id=" + parent_id +
                    ", id_path='" + id_path + '\'' +
                    ", isclick=" + isclick +
                    ", type=" + type +
                    ", child=" + child +
                    '}';
        }

        public static class ChildBeanX implements Serializable {
            /**
             * id : 96
             * cat_name : 教室啊啊
             * parent_id : 83
             * id_path : 75-76-81-83-96
             */

            public int id;
            public String cat_name;
            public int parent_id;
            public String id_path;
            public boolean isclick;
            public int type;//1.场所  2.地区
            public List<ChildBean> child;

            @Override
            public String toString() {
                return "ChildBeanX{" +
                        "id=" + id +
                        ", cat_name='" + cat_name + '\'' +
                        ", parent_id=" + parent_id +
                        ", id_path='" + id_path + '\'' +
                        ", isclick=" + isclick +
                        ", type=" + type +
                        ", child=" + child +
                        '}';
            }

            /**
             * ChildBean declares no child list, so it is always a leaf. A child key at this depth
             * has no field to hold it.
             */
            public static class ChildBean implements Serializable {
                public int id;
                public String cat_name;
                public int parent_id;
                public String id_path;
                /**
                 * isclick is absent from every sample node, so it starts false on each node at
                 * every level. Each node keeps its own flag.
                 */
                public boolean isclick;

                @Override
                public String toString() {
                    return "ChildBean{" +
                            "id=" + id +
                            ", cat_name='" + cat_name + '\'' +
                            ", parent_id=" + parent_id +
                            ", id_path='" + id_path + '\'' +
                            ", isclick=" + isclick +
                            '}';
                }
            }
        }
    }
}
