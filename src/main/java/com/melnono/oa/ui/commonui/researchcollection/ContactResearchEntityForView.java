package com.melnono.oa.ui.commonui.researchcollection;

/**
 * @description:页面传值对象实体
 */

public class ContactResearchEntityForView {
    /**
     * 展示头像信息
     */
    public int id;
    /**
     * 展示内容（包括人的姓名）
     */
    public String content;
}
