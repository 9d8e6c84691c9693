/*
 * Holds the views of the conversation screen's layout, each looked up once by id, so callers use
 * these public fields instead of repeated lookups. The layout holds the chat fragment's container,
 * a message tip, a personal signature row and a scrolling tips bar with notice and close icons.
 */
package com.melnono.oa.ui.home.im.conversation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ConversationViewholder extends BaseViewHolder {

    public FrameLayout frameLayout;// 聊天界面的fragment
    public TextView messageTipTv;
    public RelativeLayout personalSighRl;// 设置个人签名
    public ImageView rightIv;
    public TextView personSignContentTv;
    public RelativeLayout tipsRl;// 滚动提示
    public ImageView noticeIv;
    public TextView tipsTitleTv;// 标题
    public ImageView closeIv;
    public TextView tipsContentTv;// 滚动内容

    public ConversationViewholder(View itemView) {
        super(itemView);
        // The lookups run in the constructor, so every field is assigned before the holder is
        // returned.
        initView();
    }

    private void initView() {
        frameLayout = $$(R.id.conversation);
        messageTipTv = $$(R.id.message_tip_tv);
        personalSighRl = $$(R.id.personal_sigh_rl);
        rightIv = $$(R.id.right_iv);
        personSignContentTv = $$(R.id.person_sign_content_tv);
        tipsRl = $$(R.id.tips_rl);
        noticeIv = $$(R.id.notice_iv);
        tipsTitleTv = $$(R.id.tips_title_tv);
        closeIv = $$(R.id.close_iv);
        tipsContentTv = $$(R.id.tips_content_tv);
    }
}
