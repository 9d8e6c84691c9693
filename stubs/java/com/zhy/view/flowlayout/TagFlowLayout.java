// Stand-in for FlowLayout (com.zhy.view.flowlayout): a small working replacement, members the app calls only.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A FlowLayout filled from a TagAdapter; a tap on a tag goes to OnTagClickListener. */
public class TagFlowLayout extends FlowLayout {

    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTag(adapter, i);
        }
    }

    private <T> void addTag(TagAdapter<T> adapter, final int position) {
        final View tag = adapter.getView(this, position, adapter.getItem(position));
        if (tag.getParent() != null) ((android.view.ViewGroup) tag.getParent()).removeView(tag);
        addView(tag);
        tag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap only calls the listener: no tag is marked as selected, unlike the
                // library's TagFlowLayout, which by default toggles the checked state of the
                // tapped tag.
                if (onTagClickListener != null) onTagClickListener.onTagClick(tag, position, TagFlowLayout.this);
            }
        });
    }
}
