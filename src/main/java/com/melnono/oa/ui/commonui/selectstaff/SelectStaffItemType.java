/*
 * Integer view-type codes that the adapter stores in its row-type list and switches on in
 * onCreateViewHolder. Codes used as view types must stay distinct, because RecyclerView pools and
 * reuses holders by view type.
 */
package com.melnono.oa.ui.commonui.selectstaff;

public class SelectStaffItemType {

    //联系人标题
    public static final int CONTACTS_TITLE_TYPE = 1;
    //联系人内容
    public static final int CONTACTS_DETAIL_TYPE = 2;
    //组织架构标题
    public static final int ORGANIZATION_STRUCTURE_TITLE_TYPE = 3;
    //组织架构组明细
    public static final int ORGANIZATION_STRUCTURE_DETAIL_TYPE = 4;
    //已选择人员布局
    public static final int HAD_SELECT_PERSON_TIEM = 5;
    //组织架构下的人员布局
    public static final int ORGANIZATION_STRUCTURE_PERSONAL_DETAIL_TYPE = 6;
    //组织架构原始标题
    public static final int ORGANIZATION_STRUCTURE_TITLE_TYPE_ORIGIN = 7;
    //组织架构下的跟随组Item
    public static final int ORGANIZATION_STRUCTURE_GROUP_ITEM_TYPE_ORIGIN = 8;
    //分割线
    public static final int DEVIDER_DECORATATION_TYPE = 9;
    public static final int USE_POST = 10;

    public static final int ORGANIZATION_STRUCTURE_GROUP = 666;
    public static final int MY_GROUP = 667;
    public static final int MY_FOLLOW = 668;


}
