/*
 * Holds a BannerBean list and one HomeCourseBean2 in public fields, nothing else.
 */
package com.alrerio.www.module_main.main.bean;

import java.util.List;

public class HomeBean {
    public List<BannerBean> banner;
    public HomeCourseBean2 courseBean2;


}
