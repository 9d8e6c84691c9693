/*
 * Binds the create-meeting layout's theme input and next-step button for
 * CreateImmediatelyMeetingActivity. The activity reads the theme text and listens for taps on the
 * button.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.immidiatelymeeting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 即时会议ViewHolder

 */

public class CreateImmediatelyMeetingViewHolder extends BaseViewHolder {

    public EditText immediatelyThemeTv;//即时会议主题
    public Button nextBtn;//下一步按钮


    public CreateImmediatelyMeetingViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        // Both casts assume the layout's widget types, and a mismatch throws ClassCastException
        // while the holder is constructed.
        immediatelyThemeTv = (EditText) $$(R.id.immediately_theme_tv);
        nextBtn = (Button) $$(R.id.next_step_btn);
    }
}
