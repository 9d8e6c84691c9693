/*
 * Int codes that rows of the home work list use as view types, plus an enum of work-item kinds;
 * the ints drive switch statements, so each must stay distinct.
 */
package com.melnono.oa.ui.home.work;

public class WorkRecycleViewItemType {


    public static final int BANNER_TYPE = 0;
    public static final int OA_FUNCTION_TITLE_TYPE = 1;
    //工作流程类型
    public static final int OA_WORKFLOW_TYPE = 2;
    //OA业务
    public static final int OA_FUNCTION_CONTENT_TYPE = 3;
    //Holder
    public static final int OA_PLACEVIEW_TYPE = 4;

    public static final int OA_CHECKON_TYPE = 8;
    public static final int SEPERATE_LINE = 9;
    /**
     * Set on a bean through setOaworktype; PLACEHOLDTYPE marks the placeholder cell.
     */
    public enum OAWORKTYPE{

        PLACEHOLDTYPE ,
        BUSINESSTRIP,
        GOUOUT  ,
        ASKFORLEAVE,
        WORKOVERTIME ,
        FORGETCLOCKIN ,
        UICONFIG
    }
}
