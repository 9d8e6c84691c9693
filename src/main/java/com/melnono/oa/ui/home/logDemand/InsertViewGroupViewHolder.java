/*
 * Manages a LinearLayout of form rows that callers add, duplicate after a given row, or remove at
 * run time. Every change except removeAllView ends in refreshViewGroup, which rewrites the "n."
 * counter on each row so the numbering stays in sequence. Rows are matched by object identity,
 * never by position or data. getChilds recovers the WriteLogItemViewHolder stored on each row as a
 * view tag under R.id.tag_position. Every child must contain title_ll, input_ll and count_tv
 * views, because renumbering looks them up without checks.
 */
package com.melnono.oa.ui.home.logDemand;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class InsertViewGroupViewHolder extends BaseViewHolder {
    public LinearLayout insertViewGroup;
    public int type = -1;
    public boolean isNeedSetTitle = true;
    public String titleName = "明细";

    public InsertViewGroupViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        insertViewGroup = (LinearLayout) $$(R.id.insert_viewgroup);
    }


    /**
     * Finds the row whose copy_iv is exactly v and inserts copyView right after it, or appends it
     * when that row is last. If no row matches, copyView is not added, but the counters are still
     * refreshed.
     */
    public void copyView(ImageView v, View copyView) {
        int length = insertViewGroup.getChildCount();
        for (int index = 0; index < length; index++) {
            View v1 = insertViewGroup.getChildAt(index);
            ImageView copyIv = (ImageView) v1.findViewById(R.id.copy_iv);
            if (copyIv == v) {
                if (index + 1 < length) {
                    insertViewGroup.addView(copyView, index + 1);
                } else {
                    insertViewGroup.addView(copyView);
                }
                break;
            }

        }
        refreshViewGroup();
    }

    public void insertView(View copyView) {
        insertViewGroup.addView(copyView);
        refreshViewGroup();
    }

    public void insertView(int index, View copyView) {
        insertViewGroup.addView(copyView, index);
        refreshViewGroup();
    }

    /**
     * Returns the child index of v, compared by identity, or -1 when v is not a direct child.
     */
    public int whitchIndex(View v) {
        int length = insertViewGroup.getChildCount();
        int index = -1;
        for (int i = 0; i < length; i++) {
            View thisView = insertViewGroup.getChildAt(i);
            if (thisView == v) {
                index = i;
                break;
            }
        }
        return index;
    }


    /**
     * The list follows child order, and a row without that tag yields a null entry.
     */
    public List<WriteLogItemViewHolder> getChilds() {
        List<WriteLogItemViewHolder> writeLogItemViewHolders = new ArrayList<>();
        int length = insertViewGroup.getChildCount();
        for (int i = 0; i < length; i++) {
            View v1 = insertViewGroup.getChildAt(i);
            WriteLogItemViewHolder writeLogItemViewHolder = (WriteLogItemViewHolder) v1.getTag(R.id.tag_position);
            writeLogItemViewHolders.add(writeLogItemViewHolder);
        }


        return writeLogItemViewHolders;
    }

    public void removeAllView() {
        insertViewGroup.removeAllViews();
    }


    /**
     * Numbering restarts at 1 at each row whose title is visible and advances only on rows whose
     * input is visible. For rows A (title and input visible), B (input visible) and C (title and
     * input visible), the labels are 1., 2., 1.
     */
    public void refreshViewGroup() {
        int i = 1;
        int length = insertViewGroup.getChildCount();
        for (int index = 0; index < length; index++) {
            View v1 = insertViewGroup.getChildAt(index);
            LinearLayout titleLl = v1.findViewById(R.id.title_ll);
            if (titleLl.getVisibility() == View.VISIBLE) {
                i = 1;
            }
            LinearLayout inputLl = v1.findViewById(R.id.input_ll);
            TextView countTv = (TextView) v1.findViewById(R.id.count_tv);
            if (inputLl.getVisibility() == View.VISIBLE) {
                countTv.setText(i + ".");
                i++;
            }
        }
    }

    public void removeView(View v) {
        insertViewGroup.removeView(v);
        refreshViewGroup();
    }
}
