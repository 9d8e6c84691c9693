/*
 * Enumerates the row kinds of the contacts list, pairing each with a display name and the int
 * view-type code that ContactRecycleViewAdapter switches on; the int constants are kept separately
 * so they can serve as switch case labels.
 */
package com.melnono.oa.ui.home.contacts;

public enum ContactType{
    /**
     * 列表放置的顺序
     */
    ORGANIZATION("示例教育", ContactType.ORGANIZATION_TYPE),
    CONTACT("我关注的人",ContactType.CONTACT_TYPE),
    ORGANIZATION_ITEM("",ContactType.ORGANIZATION_ITEM_TYPE),
    CONTACT_ITEM("",ContactType.CONTACT_ITEM_TYPE),
    RESEARCH("",ContactType.RESEARCH_TYPE),
    DEVIDER_ITEM("",ContactType.DEVIDER_TYPE),
    POST_ITEM("",ContactType.POST_ITEM_TYPE);


    private int type;
    String typeName;
    /**
     * Codes run 0 to 6 and each must stay unique, because RecyclerView treats them as distinct
     * view types.
     */
    public static final int ORGANIZATION_TYPE=0;
    public static final int CONTACT_TYPE =1;
    public static final int ORGANIZATION_ITEM_TYPE=2;
    public static final int CONTACT_ITEM_TYPE=3;
    public static final int RESEARCH_TYPE=4;
    public static final int DEVIDER_TYPE=5;
    public static final int POST_ITEM_TYPE=6;

    ContactType(String typeName,int type) {
        this.typeName = typeName;
        this.setType(type);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
