/*
 * Lists the kinds of search the screen can run, and each constant is given a Chinese display
 * title.
 */
package com.melnono.oa.ui.commonui.researchcollection;

/**
 * 关于搜索的枚举类
 */
public enum SearchEnum {
    //视频会议的搜索
    MEETING_SEARCH("视频会议的搜索"),
    //通讯录的搜索
    CONTRACT_SEARCH("通讯录的搜索"),
    //城市的搜索
    CITY_SEARCH("城市的搜索"),
    //供应商的搜索
    SUPPLIER("供应商的搜索"),
    //分摊的搜索
    SHARE_SEARCH("分摊的搜索"),
    //借款单的搜索
    BORROW_SEARCH("借款单的搜索"),
    //设备的搜索
    EQUIPMENT_SEARCH("设备的搜索"),
    /**
     * Catch-all kind for searches that no other constant covers.
     */
    OTHER("其他"),
    //银行的搜索
    BANK_SEARCH("银行的搜索"),
    //支行的搜索
    BRANCH_BANK_SEARCH("支行的搜索"),
    //分校的搜搜索
    BRANCH_SCHOOL_SEARCH("分校的搜索"),
    ;
    private String title;

    SearchEnum(String titleMsg) {
        this.title = titleMsg;
    }
}
