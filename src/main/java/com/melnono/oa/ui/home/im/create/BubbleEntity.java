/*
 * A plain data holder pairing an int resource id and a menu name with a nullable Integer id. The
 * constants number FUZHI through YUYIN consecutively from 0 to 7.
 */
package com.melnono.oa.ui.home.im.create;

public class BubbleEntity {
    public int resId;
    public String menuName;
    public static final int FUZHI = 0;
    public static final int ZHUANFA = FUZHI + 1;
    public static final int SHANCHU = ZHUANFA + 1;
    public static final int CHEHUI = SHANCHU + 1;
    public static final int DUOXUAN = CHEHUI + 1;
    public static final int SHOUCANG = DUOXUAN + 1;
    public static final int FENXIANG = SHOUCANG + 1;
    public static final int YUYIN = FENXIANG + 1;
    public Integer id;

}
