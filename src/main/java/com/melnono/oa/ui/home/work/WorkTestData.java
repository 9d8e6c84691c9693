/*
 * Holds, as one instance for the whole process, the default home page row list and a single
 * placeholder app cell. The instance is created when the class loads, and the placeholder is built
 * once in the constructor, so every getPlacehold caller gets the same object. The row list starts
 * empty, and setDefaultCommonHomeUiPage fills a fresh one with four fixed rows: banner, workflow,
 * check-on and place view. WorkFragmentBean carries a row type plus either a local drawable id or
 * a network icon URL, depending on the constructor.
 */
package com.melnono.oa.ui.home.work;

import com.melnono.oa.R;

import java.util.ArrayList;
import java.util.List;

public class WorkTestData {

    public List<WorkFragmentBean> list = new ArrayList<>();
    public WorkFragmentBean placehold ;

    private static WorkTestData workTestData = new WorkTestData();

    private WorkTestData(){
        // An app cell, marked as the placeholder work type.
        placehold = new WorkFragmentBean(WorkRecycleViewItemType.OA_FUNCTION_CONTENT_TYPE, "" , R.drawable.home_clock_in) ;
        placehold.setOaworktype(WorkRecycleViewItemType.OAWORKTYPE.PLACEHOLDTYPE);
    }

    public WorkFragmentBean getPlacehold(){

        return placehold ;
    }


    public void setDefaultCommonHomeUiPage(){
        // A new list instead of a clear, so a reference to list taken earlier keeps its old rows.
        list = new ArrayList<>();
        initData();
    }

    public void initData() {
        // Clearing first means repeated calls leave exactly four rows instead of appending
        // duplicates.
        list.clear();
        list.add(new WorkFragmentBean(WorkRecycleViewItemType.BANNER_TYPE, "" , 0));
        list.add(new WorkFragmentBean(WorkRecycleViewItemType.OA_WORKFLOW_TYPE, "" , 0));
        list.add(new WorkFragmentBean(WorkRecycleViewItemType.OA_CHECKON_TYPE, "" , 0));
        list.add(new WorkFragmentBean(WorkRecycleViewItemType.OA_PLACEVIEW_TYPE, "" , 0));
    }




    public static  WorkTestData getInstance(){
        return workTestData ;
    }


    public static class WorkFragmentBean {
        public int type;
        public String title;
        public String url ;
        int resourceId ;
        String iconUrl;
        public int applicationTypeId;
        boolean isNetConfig =false ;
        WorkRecycleViewItemType.OAWORKTYPE oaworktype ;
        boolean showMoreConfig = false  ;
        int appGroupId = 0 ;

        public WorkFragmentBean(int type, String title , int resourceId) {
            this.type = type;
            this.title = title;
            this.resourceId = resourceId ;
        }

        /**
         * A null appGroupId becomes 0, matching the field default, instead of failing on unboxing.
         */
        public WorkFragmentBean(int type, String title , int resourceId , boolean showMoreConfig , Integer appGroupId){
            this.type = type ;
            this.title = title ;
            this.resourceId = resourceId ;
            this.showMoreConfig = showMoreConfig ;
            if(null == appGroupId){
                this.appGroupId = 0 ;
            }else {
                this.appGroupId = appGroupId ;
            }

        }

        /**
         * For network-configured cells, the url argument goes to iconUrl, not to url, and
         * resourceId stays 0.
         */
        public WorkFragmentBean(int type , String title , String url , int applicationTypeId , boolean isNetConfig){

            this.type = type ;
            this.title = title ;
            this.iconUrl = url ;
            this.applicationTypeId = applicationTypeId ;
            this.isNetConfig = isNetConfig ;
        }

        public void setUrl(String url){
           this.url = url ;
        }

        public void setOaworktype(WorkRecycleViewItemType.OAWORKTYPE oaWorkType){
            this.oaworktype = oaWorkType ;
        }



    }

}
