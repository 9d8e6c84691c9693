/*
 * Looks up the read-receipt screen's header, tab and pager widgets once, at construction, and
 * exposes them as public fields so the activity and its callbacks can use them directly.
 */
package com.melnono.oa.ui.home.im.readreceiptdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.rongcloudwidget.SelectableRoundedImageView;

public class ReadReceiptDetailViewholder extends BaseViewHolder {
    public SelectableRoundedImageView selectableRoundedImageView; // 发送人、头像
    public TextView uerNameTv; // 发送人名字
    public TextView sendTimeTv; // 发送人群公告的时间
    public TextView sendMessageContentTv; // 群公告的内容
    public TabLayout tabLayout; // 群公告装载tablayout的外部容器控件
    /**
     * Container bound to the read_status_fl id.
     */
    public FrameLayout frameLayout;
    public ViewPager viewpage; // 群公告装载Fragment的外部容器控件
    /**
     * Made visible by the activity when a notice result comes back null.
     */
    public RelativeLayout emptyNoticeRl;

    /**
     * Every field is assigned before the constructor returns.
     */
    public ReadReceiptDetailViewholder(View view) {
        super(view);
        initView();
    }

    /**
     * Each lookup is cast to the widget type its field declares, so an id bound to a different
     * widget class fails here with a ClassCastException.
     */
    private void initView() {
        selectableRoundedImageView = (SelectableRoundedImageView) $$(R.id.uername_avatar);
        uerNameTv = (TextView) $$(R.id.uername_tv);
        sendTimeTv = (TextView) $$(R.id.send_time_tv);
        sendMessageContentTv = (TextView) $$(R.id.send_message_content_tv);
        tabLayout = (TabLayout) $$(R.id.tablayout);
        frameLayout = (FrameLayout) $$(R.id.read_status_fl);
        viewpage = (ViewPager) $$(R.id.viewpage);
        emptyNoticeRl = (RelativeLayout) $$(R.id.empty_notice_rl);
    }
}
