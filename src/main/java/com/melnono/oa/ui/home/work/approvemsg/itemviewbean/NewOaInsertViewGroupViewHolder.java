/*
 * Manages a LinearLayout of repeated detail rows. Rows can be appended, inserted just below a
 * given row, or removed. After each of these changes refreshViewGroup walks every child. It shows
 * delete icons only when more than one row exists, titles each row as titleName plus its 1-based
 * position, and shows the optional item_title view on the first row only, when isNeedSetTitle is
 * true. refreshViewGroup expects every child to contain views with ids delete_iv and
 * title_name_tv.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOaInsertViewGroupViewHolder extends BaseViewHolder {
    public LinearLayout insertViewGroup;
    public int type = -1;
    /**
     * item是否要显示标题
     */
    public boolean isNeedSetTitle = true;
    /**
     * Prefix for row titles, so the rows read 明细1, 明细2, and so on in order.
     */
    public String titleName="明细";
    public NewOaInsertViewGroupViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        insertViewGroup = (LinearLayout) $$(R.id.insert_viewgroup);
    }

    /*
       复制view，按照复制的那一行，在他的下一行插入一个View;
     */
    public void copyView(ImageView copyImageView, View insertView) {
        int childCount = insertViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = insertViewGroup.getChildAt(i);
            ImageView itemCopyImageView = itemView.findViewById(R.id.copy_iv);
            // Rows are matched by identity of their copy_iv view. If no row matches, nothing is
            // inserted but the rows are still refreshed.
            if (itemCopyImageView == copyImageView) {
                // Example with three rows: a match in row 0 inserts at index 1. A match in row 2
                // makes i equal 3, which is not less than 3, so the view is appended.
                if (++i < childCount) {
                    insertViewGroup.addView(insertView, i);
                } else {
                    insertViewGroup.addView(insertView);
                }
                break;
            }
        }
        refreshViewGroup();
    }

    public void insertView(View insertView) {
        insertViewGroup.addView(insertView);
        refreshViewGroup();
    }

    /**
     * Does not call refreshViewGroup, because no rows remain to renumber.
     */
    public void removeAllView() {
        insertViewGroup.removeAllViews();
    }

    public void refreshViewGroup() {
        int childCount = insertViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemViewLt = insertViewGroup.getChildAt(i);
            ImageView deleteIv = itemViewLt.findViewById(R.id.delete_iv);
            // A single row hides its delete icon with INVISIBLE, which keeps its layout space, so
            // the last remaining row offers no delete.
            if (childCount == 1) {
                deleteIv.setVisibility(View.INVISIBLE);
            } else if (childCount > 1) {
                deleteIv.setVisibility(View.VISIBLE);
            }
            TextView titleNameTv = itemViewLt.findViewById(R.id.title_name_tv);
            titleNameTv.setText(titleName+(i + 1));
            // The 1-based position is also stored as a tag, so later code can read a row's current
            // number without parsing the title text.
            titleNameTv.setTag(R.id.tag_object, (i + 1));

            TextView recoverDetailTitleTv = itemViewLt.findViewById(R.id.item_title);
            if (recoverDetailTitleTv != null) {
                if (isNeedSetTitle) {
                    if (i == 0) {
                        recoverDetailTitleTv.setVisibility(View.VISIBLE);
                    } else {
                        recoverDetailTitleTv.setVisibility(View.GONE);
                    }
                } else {
                    recoverDetailTitleTv.setVisibility(View.GONE);
                }
            }
        }
    }

    public void removeView(View view) {
        insertViewGroup.removeView(view);
        refreshViewGroup();
    }


}
