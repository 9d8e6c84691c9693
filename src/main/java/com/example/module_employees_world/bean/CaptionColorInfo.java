/*
 * Holds one caption color choice as a hex string, plus whether it is the selected entry.
 */
package com.example.module_employees_world.bean;

/**
 * 字幕颜色项："#AARRGGBB" 颜色值和是否选中。
 */
public class CaptionColorInfo {
    public String mColorValue;
    public boolean mSelected;

    public CaptionColorInfo(String colorValue, boolean selected) {
        mColorValue = colorValue;
        mSelected = selected;
    }
}
