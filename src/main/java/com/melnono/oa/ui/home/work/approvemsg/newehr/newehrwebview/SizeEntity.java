package com.melnono.oa.ui.home.work.approvemsg.newehr.newehrwebview;

public class SizeEntity {
    //获取的height
    public int height;
    //上次的总高度
    public int count;
    //所有的总高度 = height + count
    public int allHeight;
    /**
     * Unlike the int fields, this can hold a fractional value.
     */
    public double newHeight;
}
