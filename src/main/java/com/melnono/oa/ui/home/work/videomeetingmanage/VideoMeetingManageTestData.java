/*
 * Builds a fixed sample list of six items: one with type 0 followed by five with type 1. Each call
 * returns a new ArrayList. The type field is package-private, so only code in this package can
 * read it.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage;

import java.util.ArrayList;
import java.util.List;

public class VideoMeetingManageTestData {
    public  static  class VideoMeetingManageItemBean{
        int type;
        public VideoMeetingManageItemBean(int type){
            this.type=type;
        }
    }

    public static List<VideoMeetingManageItemBean> getData(){
        List<VideoMeetingManageItemBean> data=new ArrayList<>();
        data.add(new  VideoMeetingManageItemBean(0));
        data.add(new  VideoMeetingManageItemBean(1));
        data.add(new  VideoMeetingManageItemBean(1));
        data.add(new  VideoMeetingManageItemBean(1));
        data.add(new  VideoMeetingManageItemBean(1));
        data.add(new  VideoMeetingManageItemBean(1));
        return  data;
    }
}
