/*
 * Supplies a tab view and a fragment for each ViewPager page through the IndicatorViewPager
 * library, taking fragments and titles from two lists indexed by the same position. Each tab shows
 * its title in two text views: test_tv sized to 1.3 times the measured text width, and
 * test_tv_gone 60 px wider than that. A red dot shows only on the tab whose title equals
 * notity_name, and only while the public counter nums is above zero. Changes to nums or to the
 * divider flag are applied only when getViewForTab builds a tab again.
 */
package com.wb.baselib.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.wb.baselib.R;

import java.util.List;

public class ViewPageTabRedAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private Context mContext;
    private List<Fragment> fragmentList;
    private boolean isShowLine = false;
    private List<String> titles;
    /**
     * Count that drives the red dot; only values above zero show it, and only on the tab titled
     * notity_name.
     */
    public int nums = 0;
    public interface CourselistCall {
        void getPageNum(int items);
    }
    public String notity_name = "";

    /**
     * titles needs at least as many entries as fragment, since getCount uses the fragment list
     * size and getViewForTab reads titles at the same position.
     */
    public ViewPageTabRedAdapter(FragmentManager fragmentManager, Context context, List<Fragment> fragment, List<String> strs, String notity_name) {
        super(fragmentManager);
        this.fragmentList = fragment;
        this.mContext = context;
        titles = strs;
        this.notity_name = notity_name;
    }
    public void setShowLine(boolean showLine){
        this.isShowLine = showLine;
    }
    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public View getViewForTab(final int position, View convertView, ViewGroup container) {
        // A recycled tab view is reused as is, and every field below is reset, so nothing from its
        // earlier position is left over.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.course_list_tab_red_item, container, false);
        }
        TextView TextView = convertView.findViewById(R.id.test_tv_gone);
        TextView textView = convertView.findViewById(R.id.test_tv);
        View viewRight = convertView.findViewById(R.id.right_v);
        textView.setText(titles.get(position));
        TextView.setText(titles.get(position));
        // For text measuring 100 px, test_tv gets 130 px and test_tv_gone gets 190 px.
        int textwidth = (int) (1.3f * getTextWidth(textView));

        TextView.setWidth(textwidth+60);
        textView.setWidth(textwidth);
        ImageView imageView_red = convertView.findViewById(R.id.image_red);
        if (titles.get(position).equals(notity_name)) {
            if(nums > 0){
                imageView_red.setVisibility(View.VISIBLE);
            }else {
                imageView_red.setVisibility(View.GONE);
            }
        } else {
            imageView_red.setVisibility(View.GONE);
        }
        //是否设置分割线
        if(isShowLine){
            // With dividers on, the first tab gets none, so a line appears only between
            // neighbouring tabs.
            if(position==0){
                viewRight.setVisibility(View.GONE);
            }else{
                viewRight.setVisibility(View.VISIBLE);
            }
        }else{
            viewRight.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 根据tab内容获取文本宽度
     */
    private int getTextWidth(TextView textView) {
        // A null view measures as width 0.
        if (textView == null) {
            return 0;
        }
        Rect bounds = new Rect();
        String text = textView.getText().toString();
        Paint paint = textView.getPaint();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Adding bounds.left to the width gives the right edge measured from the drawing origin;
        // for example, left 2 and width 98 give 100.
        int width = bounds.left + bounds.width(); //获取字符串的宽度
        return width;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragmentList.get(position);
    }

}
