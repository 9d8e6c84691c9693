/*
 * Drives a three-way switch inside one list row, where zaigang_tv, tiaoxiu_tv and waichu_tv each
 * pair with an indicator view and one of three RecyclerViews. A tap on any label runs clickSelect
 * over all three pairs, so one pair is highlighted with its list shown while the other two lists
 * leave the layout. The constructor fills the nine fields and then simulates a tap on zaigang_tv,
 * so a new holder starts with recyclerview_1 showing.
 */
package com.melnono.oa.ui.home.preScheduledCourse.select;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class SelectViewHolder extends BaseViewHolder {

    /**
     * Pairs go by position: zaigang with recyclerview_1, tiaoxiu with recyclerview_2, waichu with
     * recyclerview_3.
     */
    public TextView zaigang_tv, tiaoxiu_tv, waichu_tv;
    public View zaigang_v, tiaoxiu_v, waichu_v;
    public RecyclerView recyclerview_1, recyclerview_2, recyclerview_3;

    public SelectViewHolder(View itemView) {
        super(itemView);

        initView();
    }

    private void initView() {
        zaigang_tv = $$(R.id.zaigang_tv);
        tiaoxiu_tv = $$(R.id.tiaoxiu_tv);
        waichu_tv = $$(R.id.waichu_tv);
        zaigang_v = $$(R.id.zaigang_v);
        tiaoxiu_v = $$(R.id.tiaoxiu_v);
        waichu_v = $$(R.id.waichu_v);
        recyclerview_1 = $$(R.id.recyclerview_1);
        recyclerview_2 = $$(R.id.recyclerview_2);
        recyclerview_3 = $$(R.id.recyclerview_3);

        // Each listener passes true for its own pair and false for the other two, so after any tap
        // exactly one list is visible.
        zaigang_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSelect(true, zaigang_tv, zaigang_v, recyclerview_1);
                clickSelect(false, tiaoxiu_tv, tiaoxiu_v, recyclerview_2);
                clickSelect(false, waichu_tv, waichu_v, recyclerview_3);
            }
        });

        tiaoxiu_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSelect(false, zaigang_tv, zaigang_v, recyclerview_1);
                clickSelect(true, tiaoxiu_tv, tiaoxiu_v, recyclerview_2);
                clickSelect(false, waichu_tv, waichu_v, recyclerview_3);
            }
        });

        waichu_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSelect(false, zaigang_tv, zaigang_v, recyclerview_1);
                clickSelect(false, tiaoxiu_tv, tiaoxiu_v, recyclerview_2);
                clickSelect(true, waichu_tv, waichu_v, recyclerview_3);
            }
        });

        // performClick runs the listener set just above, so it must come after the
        // setOnClickListener calls or the starting state would not be applied.
        zaigang_tv.performClick();
    }

    /**
     * INVISIBLE keeps the indicator's space so the labels do not shift between states, while GONE
     * takes the list out of layout so only the selected list fills the row.
     */
    public void clickSelect(Boolean isClick, TextView tv, View v, RecyclerView recyclerView) {
        if (isClick) {
            tv.setTextColor(Color.parseColor("#4A88FB"));
            v.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            tv.setTextColor(Color.parseColor("#373D46"));
            v.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

}
