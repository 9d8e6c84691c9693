/*
 * LinearLayout that always stacks its children vertically.
 */
package com.melnono.oa.ui.view.dropDownMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 筛选下拉菜单的容器：上方为菜单栏，下方为内容，竖直排列
 */
public class DropDownMenu extends LinearLayout {

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so an orientation given in the XML attributes is overridden.
        setOrientation(VERTICAL);
    }
}
