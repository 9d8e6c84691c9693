/*
 * Holds one page of the projects the user donated to. Each entry has a title, image, donation
 * count, summed amount as a long and the project's donation id.
 */
package com.alrerio.www.module_main.love.bean;

import java.io.Serializable;
import java.util.List;

public class MyDonationListBean implements Serializable {

    public int total;
    public List<ListBean> list;

    public static class ListBean implements Serializable{

        public String title;
        public String image;
        public String total_count;
        public long total_money;
        public String donation_id;
    }
}
