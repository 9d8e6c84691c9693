/*
 * Holds one page of discussion posts together with its page number, total and unread count.
 */
package com.example.module_employees_world.bean;

import java.io.Serializable;
import java.util.List;

public class CommunityDiscussBean implements Serializable {
    public int current_page,total,un_read;
    public List<DiscussListBean> list;
}
