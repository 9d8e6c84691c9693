/*
 * Groups one magazine's info with its article list, in which each element holds one category's
 * articles.
 */
package com.example.module_employees_world.bean;

import java.io.Serializable;
import java.util.List;

public class CommunityManaBean implements Serializable {
    public MagazineInfoBean magazine_info;
    public List<ManaArticleListBean> article_list;
}
