/*
 * A plain view painted in the shooting colour, used as a progress segment.
 */
package com.melnono.oa.ui.home.work.workorder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melnono.oa.R;

/**
 * All three constructors set the same background, so it looks alike whether created in code or
 * inflated.
 */
public class ProcessView extends View {
    public ProcessView(Context context) {
        super(context);
        setBackgroundColor(ContextCompat.getColor(context,R.color.colorshoott));
    }

    public ProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ContextCompat.getColor(context,R.color.colorshoott));
    }

    public ProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(ContextCompat.getColor(context,R.color.colorshoott));
    }
}
