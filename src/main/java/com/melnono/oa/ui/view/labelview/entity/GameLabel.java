/*
 * Plain label data read by LabelListView.setData: the text plus two color strings.
 */
package com.melnono.oa.ui.view.labelview.entity;

/**
 * 一个标签：文字及背景、边框颜色（6 位十六进制 RGB，不带 #，例如 "F16164"）
 */
public class GameLabel {

    public String name;
    public String backgroudColor;
    public String strokeColor;
}
