/*
 * A plain View whose every constructor sets the shape_progress drawable as its background, so it
 * looks the same whether built in code or inflated from a layout.
 */
package com.alrerio.www.module_main.love.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alrerio.www.module_main.R;

public class ProcessView extends View {
    public ProcessView(Context context) {
        super(context);
        setBackground(ContextCompat.getDrawable(context, R.drawable.shape_progress));
    }

    public ProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(ContextCompat.getDrawable(context, R.drawable.shape_progress));
    }

    /**
     * The background is set after super, so it replaces any background given by XML attributes or
     * defStyleAttr.
     */
    public ProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(ContextCompat.getDrawable(context, R.drawable.shape_progress));
    }
}
