/*
 * Holds the layout's FrameLayout with id conversationlist, the same container into which
 * MessageMergeActivity adds its message display fragment.
 */
package com.melnono.oa.ui.home.im.messagemerge;

import android.view.View;
import android.widget.FrameLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class MessageMergeViewholder extends BaseViewHolder {

    public FrameLayout messageFrameLayout;

    public MessageMergeViewholder(View view){
        super(view);
        initView();
    }

    private void initView() {
        messageFrameLayout =$$(R.id.conversationlist);
    }
}
