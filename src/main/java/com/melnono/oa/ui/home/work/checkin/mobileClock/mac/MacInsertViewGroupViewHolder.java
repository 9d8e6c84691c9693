/*
 * Manages a LinearLayout that holds MAC address rows. Each row's root view carries its
 * MacItemViewHolder as its tag. Inserting, removing or copying a row calls refreshViewGroup, which
 * renumbers only the rows in input status (2) as "MAC地址1", "MAC地址2" and so on, and hides the
 * delete icon on the first of them. removeAllView clears the container without renumbering, since
 * no rows remain. whitchIndex and getChilds only read the current children.
 */
package com.melnono.oa.ui.home.work.checkin.mobileClock.mac;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MacInsertViewGroupViewHolder extends BaseViewHolder {
    public MacInsertViewGroupViewHolder(View rootView) {
        super(rootView);
        initView();
    }
    public LinearLayout insertViewGroup;
    private void initView() {
        insertViewGroup = (LinearLayout) $$(R.id.insert_viewgroup);
    }

    public int type = -1;
    public boolean isNeedSetTitle = true;
    public String titleName = "明细";


    /**
     * 插入一个view
     *
     * @param view
     */
    public void insertView(View view) {
        // Appends the row at the end, then renumbers all rows.
        this.insertViewGroup.addView(view);
        refreshViewGroup();
    }

    /**
     * The index follows LinearLayout.addView: a value past the child count throws
     * IndexOutOfBoundsException.
     */
    public void insertView(int index, View view) {
        this.insertViewGroup.addView(view,index);
        refreshViewGroup();
    }

    /**
     * 找出view所在的位置，找不到返回-1
     *
     * @param view
     * @return
     */
    public int whitchIndex(View view) {
        int childCount = this.insertViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = this.insertViewGroup.getChildAt(i);
            // Compares by identity, so only the exact view instance matches, not an equal-looking
            // one.
            if (childView == view) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取到所有对应条目holder
     *
     * @return
     */
    public List<MacItemViewHolder> getChilds() {
        List<MacItemViewHolder> childs = new ArrayList<>();
        int childCount = insertViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = insertViewGroup.getChildAt(i);
            // Reads the tag stored under the R.id.tag_position key, not the plain tag that
            // refreshViewGroup uses. A child without that keyed tag adds null to the list.
            MacItemViewHolder tag = (MacItemViewHolder) childAt.getTag(R.id.tag_position);
            childs.add(tag);
        }
        return childs;
    }

    /**
     * 删除所有holder
     */
    public void removeAllView() {
        insertViewGroup.removeAllViews();
    }
    /**
     * 移除一个view
     *
     * @param view
     */
    public void removeView(View view) {
        this.insertViewGroup.removeView(view);
        refreshViewGroup();
    }

    /**
     * Every child's plain tag must be a MacItemViewHolder: another object throws
     * ClassCastException and a missing tag throws NullPointerException. Example: statuses [2, 3,
     * 2, 2] become labels MAC地址1 (delete hidden), unchanged, MAC地址2 and MAC地址3.
     */
    public void refreshViewGroup() {
        int indexValue = 0;

            int childCount = this.insertViewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view1 = this.insertViewGroup.getChildAt(i);
                MacItemViewHolder itemViewHolder = (MacItemViewHolder) view1.getTag();
                // 只给输入状态的条目编号
                if (itemViewHolder.getStatus() != 2) {
                    continue;
                }
                    itemViewHolder.count_tv.setText("MAC地址" + (++indexValue));
                    // Hiding the delete icon on the first numbered row means the last remaining
                    // input row cannot be deleted from its own icon.
                    if (indexValue == 1) {
                        itemViewHolder.shanchu_iv.setVisibility(View.INVISIBLE);
                    } else {
                        itemViewHolder.shanchu_iv.setVisibility(View.VISIBLE);
                }
            }

        }

    /**
     * Finds the row whose copy_iv is the given image and inserts view1 directly after it. Example:
     * with 3 rows and a match at index 1, view1 goes to index 2. With a match at index 2, ++i
     * gives 3, which is not below 3, so view1 is appended. If no row matches, nothing is inserted,
     * but the rows are still renumbered.
     */
    public void copyView(ImageView copyIv, View view1) {
                int childCount = this.insertViewGroup.getChildCount();

                for (int i = 0; i < childCount; i++) {
                    View view = this.insertViewGroup.getChildAt(i);
                    // Rows without a copy_iv return null here, which never equals a non-null
                    // copyIv.
                    ImageView copy_iv = view.findViewById(R.id.copy_iv);
                    if (copy_iv == copyIv) {
                        if (++i < childCount) {
                            this.insertViewGroup.addView(view1, i);
                        } else {
                            this.insertViewGroup.addView(view1);
                        }
                        break;
                    }
                }
                refreshViewGroup();
    }


}
