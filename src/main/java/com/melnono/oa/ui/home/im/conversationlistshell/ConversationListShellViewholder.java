package com.melnono.oa.ui.home.im.conversationlistshell;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ConversationListShellViewholder  extends BaseViewHolder {
    public TextView unreadTv;
    public FrameLayout conversationListFrameLayout;
    public TextView contentTv;
    public TextView timeTv;
    public RelativeLayout emailRl;
    public ImageView homePageSearchIv;
    public ImageView homePageAddIv;

    public ConversationListShellViewholder(View view) {
        super(view);
        this.initView();
    }
    private void initView(){
        conversationListFrameLayout = $$(R.id.conversationlist);
        unreadTv = $$(R.id.unread_tv);
        contentTv = $$(R.id.content_tv);
        timeTv = $$(R.id.time_tv);
        emailRl = $$(R.id.email_rl);
        homePageSearchIv = $$(R.id.home_page_search_iv);
        homePageAddIv = $$(R.id.home_page_add_iv);
    }
}
