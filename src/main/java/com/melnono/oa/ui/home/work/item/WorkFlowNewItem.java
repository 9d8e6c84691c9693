/*
 * Holder for a ViewPager with a row of up to eight indicator views in a LinearLayout. setCanView
 * shows the first count indicators and hides the rest, and hides the whole row when count is zero.
 * switchPosition gives the indicator for the given page a highlight colour and every other
 * indicator a pale colour. viewList keeps the indicators in order, so a page index maps straight
 * to its view.
 */
package com.melnono.oa.ui.home.work.item;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WorkFlowNewItem extends BaseViewHolder {
    public ViewPager indexViewpage;
    public LinearLayout indexLl;
    public View index1;
    public View index2;
    public View index3;
    public View index4;
    public View index5;
    public View index6;
    public View index7;
    public View index8;

    /**
     * Filled in initView in display order, so list index 0 is index1 and index 7 is index8.
     */
    public List<View> viewList = new ArrayList<>();

    public WorkFlowNewItem(View v) {
        super(v);
        initView();
    }

    private void initView() {
        indexViewpage = $$(R.id.index_viewpage);
        indexLl = $$(R.id.index_ll);
        index1 = $$(R.id.index1);
        index2 = $$(R.id.index2);
        index3 = $$(R.id.index3);
        index4 = $$(R.id.index4);
        index5 = $$(R.id.index5);
        index6 = $$(R.id.index6);
        index7 = $$(R.id.index7);
        index8 = $$(R.id.index8);

        viewList.add(index1);
        viewList.add(index2);
        viewList.add(index3);
        viewList.add(index4);
        viewList.add(index5);
        viewList.add(index6);
        viewList.add(index7);
        viewList.add(index8);
    }

    /**
     * Call this before switchPosition; that method colours all eight views, including hidden ones.
     */
    public void setCanView(int count) {
        // Zero uses INVISIBLE rather than GONE, so the row keeps its space in the layout while
        // nothing shows.
        if (count == 0) {
            indexLl.setVisibility(View.INVISIBLE);
        } else {
            indexLl.setVisibility(View.VISIBLE);
        }
        // All eight are hidden first, so a count smaller than in the previous call leaves no stale
        // indicators visible.
        index1.setVisibility(View.GONE);
        index2.setVisibility(View.GONE);
        index3.setVisibility(View.GONE);
        index4.setVisibility(View.GONE);
        index5.setVisibility(View.GONE);
        index6.setVisibility(View.GONE);
        index7.setVisibility(View.GONE);
        index8.setVisibility(View.GONE);
        // Example: count 3 makes index1 to index3 VISIBLE and leaves index4 to index8 GONE. Counts
        // above 8 show all eight because the switch has no case past 8, and a negative count shows
        // none while the row itself stays VISIBLE.
        for (int i = 1; i <= count; i++) {
            switch (i) {
                case 1:
                    index1.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    index2.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    index3.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    index4.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    index5.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    index6.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    index7.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    index8.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    public void switchPosition(int position) {
        // Position is zero-based, so 0 highlights index1; a position outside 0 to 7 matches no
        // indicator and leaves all eight pale.
        for (int i = 0; i < 8; i++) {
            if (position == i) {
                viewList.get(i).setBackgroundColor(Color.parseColor("#FF0089FE"));
            } else {
                viewList.get(i).setBackgroundColor(Color.parseColor("#FFE8F4FF"));
            }
        }
    }
}
