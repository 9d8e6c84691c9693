/*
 * Holds the home screen's views: the page container, the four bottom tabs as parallel arrays of
 * container, label and icon indexed by tab, two red-dot badges, and an email overlay with a back
 * control and a WebView. All lookups happen once, in the constructor.
 */
package com.melnono.oa.ui.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 首页视图：页面容器、底部四个tab（首页、消息、工作台、我的）、红点，以及盖在上面的网页邮箱
 */
public class HomeViewHolder extends BaseViewHolder {
    public FrameLayout frameLayout;
    public RelativeLayout tabRelativelayout;
    public RelativeLayout[] tabRlArrays;
    public TextView[] tabTvArrays;
    public ImageView[] tabIvArrays;
    public ImageView reddotTv;   // 版本更新红点（我的）
    public ImageView reddot1Tv;  // 公共服务红点（消息）
    public LinearLayout emailLl;
    public LinearLayout backLl;
    public WebView emailWv;

    public HomeViewHolder(View itemView) {
        super(itemView);
        // 下标即tab序号：0 首页，1 消息，2 工作台，3 我的
        tabRlArrays = new RelativeLayout[4];
        tabTvArrays = new TextView[4];
        tabIvArrays = new ImageView[4];
        initView();
    }

    private void initView() {
        frameLayout = $$(R.id.homefragment);
        tabRelativelayout = $$(R.id.home_tab_rl);

        // The same index must refer to the same tab in all three arrays. Entry 0 of each array is
        // the work-ids group, 1 news, 2 contacts, 3 me.
        tabRlArrays[0] = $$(R.id.home_rb_work);
        tabRlArrays[1] = $$(R.id.home_rb_news);
        tabRlArrays[2] = $$(R.id.home_rb_contacts);
        tabRlArrays[3] = $$(R.id.home_rb_me);

        tabTvArrays[0] = $$(R.id.home_rb_work_tv);
        tabTvArrays[1] = $$(R.id.home_rb_news_tv);
        tabTvArrays[2] = $$(R.id.home_rb_contacts_tv);
        tabTvArrays[3] = $$(R.id.home_rb_me_tv);

        tabIvArrays[0] = $$(R.id.home_rb_work_iv);
        tabIvArrays[1] = $$(R.id.home_rb_news_iv);
        tabIvArrays[2] = $$(R.id.home_rb_contacts_iv);
        tabIvArrays[3] = $$(R.id.home_rb_me_iv);

        reddotTv = $$(R.id.reddot_tv);
        reddot1Tv = $$(R.id.reddot1_tv);

        // The overlay container, its back control and the WebView that shows the mail page.
        emailLl = $$(R.id.email_ll);
        backLl = $$(R.id.email_back_ll);
        emailWv = $$(R.id.email_wv);
    }
}
