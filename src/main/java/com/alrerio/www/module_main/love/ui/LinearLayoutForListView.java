/*
 * Vertical LinearLayout that shows every adapter item at once as a child view, for a page where a
 * ListView would sit inside a scrolling container. setAdapter sets the adapter's change callback
 * so that each change rebuilds all the children. Clicks go to the current OnItemClickListener with
 * the item's view, data and position.
 */
package com.alrerio.www.module_main.love.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.alrerio.www.module_main.love.adapter.LinearLayoutBaseAdapter;

/**
 * 竖向排列适配器所有条目的 LinearLayout（放在滚动页面里代替 ListView）；
 * 适配器 notifyDataSetChanged 时重建条目，点条目回调 OnItemClickListener。
 */
public class LinearLayoutForListView extends LinearLayout {

    private LinearLayoutBaseAdapter adapter;
    private OnItemClickListener onItemClickListener;

    public LinearLayoutForListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * The adapter's change callback is set to rebuild this layout, and the first bind runs at
     * once, so the adapter must be ready before this call.
     */
    public void setAdapter(LinearLayoutBaseAdapter adapter) {
        this.adapter = adapter;
        adapter.setNotifyDataSetChangedIF(new MNotifyDataSetChangedIF() {
            @Override
            public void changed() {
                bindViews();
            }
        });
        bindViews();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Rebuilds from scratch: all children are removed and getView runs for every position, so each
     * change costs work in proportion to the item count.
     */
    private void bindViews() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View item = adapter.getView(i);
            // position is copied into a final local so each click reports the index its view was
            // built with. The listener field is read at click time, so setting it after setAdapter
            // still works.
            final int position = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClicked(item, adapter.getItem(position), position);
                    }
                }
            });
            addView(item);
        }
    }

    /**
     * 适配器数据变化的回调
     */
    public interface MNotifyDataSetChangedIF {
        void changed();
    }

    public interface OnItemClickListener {
        void onItemClicked(View view, Object data, int position);
    }
}
