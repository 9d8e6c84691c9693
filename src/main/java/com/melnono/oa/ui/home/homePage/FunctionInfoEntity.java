/*
 * Plain data holder pairing an id with a display name and an icon string.
 */
package com.melnono.oa.ui.home.homePage;

public class FunctionInfoEntity {
    public Long id;
    public String name;
    public String icon;

}
