/*
 * Wraps a list of course entries whose public fields are set directly, with no methods or checks.
 */
package com.alrerio.www.module_main.main.bean;

import java.util.List;

public class HomeCourseBean2 {

    public List<HomeCourseEveBean> list;

    /**
     * A non-static inner class, so creating one with new needs an enclosing HomeCourseBean2
     * instance.
     */
    public class HomeCourseEveBean {
        public int limit_num;
        public int surplus_num;
        public String start_date;
        public String end_date;
        public String start_end_date;
        public int is_buy;
        public int id;
        public String title;
        public String subtitle;
        public String cover;
        public String teacher;
        public String address;
        public String type;
        public int study_count;
        public String details;
        public String countdown;
        public String department;
        public boolean is_certificate;
    }

}
