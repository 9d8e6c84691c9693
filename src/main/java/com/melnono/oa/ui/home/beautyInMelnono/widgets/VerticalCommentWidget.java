/*
 * Shows a post's comments as a vertical stack of TextViews, one row per CommentBean that has a
 * display span. addComments either replaces the existing rows or appends to them. Each row carries
 * its bean's getCommentBean() value as its tag. Clicks and long presses hand the row view itself
 * to CommentListener, so the listener reads the comment from the view's tag.
 */
package com.melnono.oa.ui.home.beautyInMelnono.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.ui.home.beautyInMelnono.beans.CommentBean;

import java.util.List;

/**
 * 帖子下的评论列表：一条评论一行，点击、长按交给 CommentListener；每行的 tag 是接口返回的那条评论
 */
public class VerticalCommentWidget extends LinearLayout {

    /**
     * Both callbacks receive the row TextView, not the bean.
     */
    public interface CommentListener {
        void clickComment(View comment);

        void longClickComment(View comment);
    }

    /**
     * May be null; rows then ignore clicks but still consume long presses.
     */
    private CommentListener commentListener;

    public VerticalCommentWidget(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public VerticalCommentWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * @param isAppend false 时先清掉原有的评论
     */
    public void addComments(List<CommentBean> commentBeans, boolean isAppend) {
        // Clearing happens before the null check, so addComments(null, false) leaves the widget
        // empty.
        if (!isAppend) {
            removeAllViews();
        }
        if (commentBeans == null) {
            return;
        }
        // 3dp in pixels, truncated rather than rounded, used as top and bottom padding of each
        // row.
        int padding = (int) (3 * getResources().getDisplayMetrics().density);
        for (CommentBean commentBean : commentBeans) {
            // Beans without a span get no row at all.
            if (commentBean.getCommentContentSpan() == null) {
                continue;
            }
            TextView commentTv = new TextView(getContext());
            commentTv.setText(commentBean.getCommentContentSpan());
            commentTv.setTextColor(Color.parseColor("#333333"));
            commentTv.setTextSize(14);
            commentTv.setPadding(0, padding, 0, padding);
            commentTv.setTag(commentBean.getCommentBean());
            commentTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentListener != null) {
                        commentListener.clickComment(v);
                    }
                }
            });
            commentTv.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (commentListener != null) {
                        commentListener.longClickComment(v);
                    }
                    // Returns true even when no listener is set, so the long press is always
                    // consumed.
                    return true;
                }
            });
            addView(commentTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
