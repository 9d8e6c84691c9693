// Stand-in for AutoLayout (com.zhy.autolayout): a small working replacement, members the app calls only.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The app's layouts give sizes in dp, which Android already fits to the screen, so this is a plain
 * LinearLayout: there are no design-size px values to convert.
 */
public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
