/*
 * Shows one piece of text passed in the launching intent under the key "text", and closes the
 * screen when the text or its surrounding layout is tapped. initViewBean stores the view holder
 * that onCreate later fills. No presenter, event handling or header title is set up.
 */
package com.melnono.oa.ui.home.im.messagedetail;

import android.os.Bundle;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

public class MessageDetailActivity extends BaseActivity {
    private MessageDetailViewHolder mMessageDetailViewHolder;
    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        mMessageDetailViewHolder = new MessageDetailViewHolder(contentView);
        return mMessageDetailViewHolder;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter backs this screen.
        return null;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing extra yields null, which setText shows as an empty view.
        CharSequence content = getIntent().getCharSequenceExtra("text");
        // mMessageDetailViewHolder is only assigned in initViewBean, and the lines below assume
        // the base onCreate has already called it.
        super.onCreate(savedInstanceState);
        mMessageDetailViewHolder.mTv.setText(content);
        // A tap on the text or on the outer layout both end the activity, so the whole screen acts
        // as a close button.
        mMessageDetailViewHolder.mTv.setOnClickListener(v ->{
            finish();
        });
        mMessageDetailViewHolder.mLl.setOnClickListener(v ->{
            finish();
        });
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {

    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_message_detail;
    }
}
