/*
 * Shared constants; YUAN_CHINA holds the Unicode yen/yuan sign U+00A5, "¥".
 */
package com.melnono.oa.common.utils;

/**
 * 常量<br/>
 */
public class Constants {
    public final static String  YUAN_CHINA = "\u00A5";
}
