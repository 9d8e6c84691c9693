// Stand-in for CuteIndicator (com.djk.library): a small working replacement, members the app calls only.
package com.djk.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row that holds a pager's page dots. The app only finds it in its layout (the emoji panel)
 * and sets nothing on it, so it stays an empty row.
 */
public class CuteIndicator extends LinearLayout {

    public CuteIndicator(Context context) {
        super(context);
    }

    public CuteIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
