/*
 * Looks up the private chat detail views once, in the constructor, and exposes them as public
 * fields so PrivateChatDetailActivity can wire click and checked listeners and fill in the peer's
 * name and avatar. The two SwitchButtons show the conversation's pinned and do-not-disturb states;
 * the two SelectableRoundedImageViews are the peer's avatar and the view that opens contact
 * selection.
 */
package com.melnono.oa.ui.home.im.privatechatdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.rongcloudwidget.SelectableRoundedImageView;
import com.kyleduo.switchbutton.SwitchButton;

public class PrivateChatDetailViewholder extends BaseViewHolder {

    public LinearLayout cleanMessageLl;
    public SelectableRoundedImageView friendHeaderSRIV, mAddView;
    public SwitchButton messageTopSb, messageNotificationSb;

    public TextView friendNameTv;

    public LinearLayout acSearchMessagesLl;
    public LinearLayout jubaoLl;

    public PrivateChatDetailViewholder(View view) {
        super(view);
        initView();
    }

    /**
     * Every field is filled here, so all of them are set once the constructor returns.
     */
    private void initView() {
        cleanMessageLl = $$(R.id.clean_friend);
        friendHeaderSRIV = $$(R.id.friend_header);
        mAddView = $$(R.id.add_iv);
        messageTopSb = $$(R.id.sw_freind_top);
        messageNotificationSb = $$(R.id.sw_friend_notfaction);

        friendNameTv = $$(R.id.friend_name);

        acSearchMessagesLl = $$(R.id.ac_ll_search_messages);
        jubaoLl = $$(R.id.jubao_ll);
    }
}
