package com.melnono.oa.ui.home.logDemand;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * Views for the five-tab bar. Slot i of tabRlArrays, tabTvArrays and tabIvArrays belongs to the
 * same tab, and to mFragments[i] in LogMainActivity.
 */
public class LogMainViewHolder extends BaseViewHolder {
    public RelativeLayout[] tabRlArrays;
    public TextView[] tabTvArrays;
    public ImageView[] tabIvArrays;
    public FrameLayout frameLayout;
    public LinearLayout homeNewsLl;
    public View sperateLineView;
    public ImageView unknowReadStatusIv;
    protected LogMainViewHolder(View itemView) {
        super(itemView);
        // Fixed at 5; LogMainActivity indexes all three arrays from 0 to 4.
        tabRlArrays=new RelativeLayout[5];
        tabTvArrays=new TextView[5];
        tabIvArrays=new ImageView[5];
        initView();
    }

    private void initView(){
        frameLayout=(FrameLayout)$$(R.id.homefragment);
        tabRlArrays[0]= (RelativeLayout) $$(R.id.home_rb_work);
        tabRlArrays[1]= (RelativeLayout) $$(R.id.home_rb_news);
        tabRlArrays[2]= (RelativeLayout) $$(R.id.home_rb_contacts);
        // Slot 3 is the agent tab, which LogMainActivity hides until refreshData shows it.
        tabRlArrays[3]= (RelativeLayout) $$(R.id.home_agent);
        tabRlArrays[4]= (RelativeLayout) $$(R.id.home_msg);
        sperateLineView=$$(R.id.sperate_line_view);

        tabTvArrays[0]=(TextView)$$(R.id.home_rb_work_tv);
        tabTvArrays[1]=(TextView)$$(R.id.home_rb_news_tv);
        tabTvArrays[2]=(TextView)$$(R.id.home_rb_contacts_tv);
        tabTvArrays[3]=(TextView)$$(R.id.daili_tv);
        tabTvArrays[4]=(TextView)$$(R.id.xiaoxi_tv);

        tabIvArrays[0]=(ImageView) $$(R.id.home_rb_work_iv);
        tabIvArrays[1]=(ImageView) $$(R.id.home_rb_news_iv);
        tabIvArrays[2]=(ImageView) $$(R.id.home_rb_contacts_iv);
        tabIvArrays[3]=(ImageView) $$(R.id.daili_iv);
        tabIvArrays[4]=(ImageView) $$(R.id.xiaoxi_iv);
        homeNewsLl=(LinearLayout)$$(R.id.home_news_ll);

        // Shown by LogMainActivity only while unReadCount > 0.
        unknowReadStatusIv=(ImageView)$$(R.id.unknow_read_status_iv);
    }
}
