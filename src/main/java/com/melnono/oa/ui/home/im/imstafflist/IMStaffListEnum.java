/*
 * Lists the modes a staff-list screen can run in, each with a description read by getMsg and a
 * title string read by getTitle.
 */
package com.melnono.oa.ui.home.im.imstafflist;

/**
 * Only the first four constants map to a row layout in IMStaffListAdapter.getItemViewType.
 */
public enum  IMStaffListEnum {
    /**
     * //群成员功能
     */
    GROUP_NEMBER_FUNCTION("群成员功能","全部成员"),
     //好友申请列表功能
    FRIEND_APPLY_LIST_FUNCTION("好友申请列表功能","联系人申请"),
     //群组界面功能
    GROUP_PAGE_FUNCTION("群组界面功能","群组"),
    //显示下属功能
    UNDERSTRAPPER_PAGE_FUNCTION("显示下属功能","下属"),
    /**
     * 选择群(创建普通群，进行群聊)
     */
    SELECT_MY_IMGROUP("可以选择群","我的群聊"),

    /**
     * 选择我关注的人
     */
    SELECT_MY_FLLOW("我关注的人","我关注的人"),

    /**
     * 我的服务号
     */
    FLLOW_PUBLIC_SERVICE_LIST("我的服务号","服务号"),

    /**
     * 选择单个人（选择日志的收件人）
     */
    LOG_SELECT_PERSON("日志选择","日志选择");

    /**
     * Both strings are set once by the constructor and are only read after that.
     */
    private String msg;
    private String title;

    IMStaffListEnum(String msg,String title){
        this.msg = msg;
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }
    public String getTitle() {
        return title;
    }
}
