/*
 * Adds only constructors, so measuring and wrapping are exactly those of NewlineLinearLayout.
 */
package com.melnono.oa.ui.view.linearlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 自动换行的横向布局（新 OA 关联单据用），排版同 {@link NewlineLinearLayout}
 */
public class NewlineLinearLayoutNew extends NewlineLinearLayout {

    public NewlineLinearLayoutNew(Context context) {
        super(context);
    }

    public NewlineLinearLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
