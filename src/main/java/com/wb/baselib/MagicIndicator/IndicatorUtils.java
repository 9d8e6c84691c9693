/*
 * Builds a row of equally wide TextView tabs inside a MagicIndicator and links it to a ViewPager
 * both ways: tapping a tab sets the pager's current item, and a page-change listener recolours the
 * tabs. The selected and normal colours are fixed once per call and shared by both callbacks
 * through select. select also runs once before any swipe, so the page that is current at setup
 * time is highlighted at once.
 */
package com.wb.baselib.MagicIndicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 给 ViewPager 配一行标题标签：点标签切页，翻页时高亮当前标签。
 * style 为 "neixun" 时用内训的蓝色，否则用红色。
 */
public class IndicatorUtils {

    public static void initIndicator(final ViewPager viewPager, MagicIndicator magicIndicator,
                                     List<String> titles, Context context, String style) {
        final int selectedColor = "neixun".equals(style) ? Color.parseColor("#007AFF") : Color.parseColor("#FD092B");
        final int normalColor = Color.parseColor("#666666");
        LinearLayout tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        final List<TextView> tabViews = new ArrayList<>();
        // The titles list alone decides how many tabs appear; the pager's adapter is not
        // consulted.
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(context);
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(v -> viewPager.setCurrentItem(index));
            // Width 0 with weight 1 splits the row evenly, so 4 titles each get a quarter of the
            // width.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tabViews.add(tab);
        }
        // Clears earlier content so a repeat call replaces the row instead of stacking a second
        // one.
        magicIndicator.removeAllViews();
        magicIndicator.addView(tabs, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        select(tabViews, viewPager.getCurrentItem(), selectedColor, normalColor);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(tabViews, position, selectedColor, normalColor);
            }
        });
    }

    private static void select(List<TextView> tabs, int position, int selectedColor, int normalColor) {
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            // Only the tab at position gets the selected colour and bold text; a position outside
            // the list leaves every tab normal.
            tab.setTextColor(i == position ? selectedColor : normalColor);
            tab.setTypeface(i == position ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
