/*
 * Turns a list of GameLabel into colored tag views, one GradientTextView each, inside the
 * inherited wrapping layout.
 */
package com.melnono.oa.ui.view.labelview.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.melnono.oa.ui.view.labelview.entity.GameLabel;
import com.melnono.oa.ui.view.labelview.view.base.GradientTextView;
import com.melnono.oa.ui.view.linearlayout.NewlineLinearLayout;

import java.util.List;

/**
 * 一组色块标签，放不下时自动换行
 */
public class LabelListView extends NewlineLinearLayout {

    /**
     * Applied when labels are created, so setSize must be called before setData to affect them.
     */
    private int textSize = 12;

    public LabelListView(Context context) {
        super(context);
    }

    public LabelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 标签字号（sp），对之后 setData 的标签生效
     */
    public void setSize(int textSize) {
        this.textSize = textSize;
    }

    public void setData(List<GameLabel> labels) {
        // Old labels are always removed first, so each call replaces the set and a null list just
        // leaves the view empty.
        removeAllViews();
        if (labels == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        for (GameLabel label : labels) {
            GradientTextView textView = new GradientTextView(getContext())
                    .setBackgroundColor(label.backgroudColor)
                    .setStrokeColor(label.strokeColor)
                    .setStrokeRadius(2)
                    .setTextSize(textSize);
            // build reads the colors and radius set above, so it has to come after the chained
            // setters.
            textView.build();
            textView.setTextColor(Color.WHITE);
            textView.setText(label.name);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // A 6 dp gap to the next label and 4 dp below, which separates wrapped lines; at
            // density 2 these are 12 and 8 px.
            params.rightMargin = (int) (6 * density);
            params.bottomMargin = (int) (4 * density);
            addView(textView, params);
        }
    }
}
