/*
 * Holds the five widgets of an immediate meeting row, filled once from $$ in the constructor. It
 * has a start time but no end time, join type, avatars or action containers.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ImmediatelyMeetingViewHolder extends BaseViewHolder {
    public TextView immediatelyMeetingThemeTv;
    public TextView immediatelyCountDownTv;
    public ImageView immediatelyMeetingIconIv;
    public TextView immediatelyMeetingStartTimeTv;
    public TextView immediatelyMeetingPresenterTv;

    public ImmediatelyMeetingViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Runs once from the constructor, so every field is set before the holder is returned.
     */
    private void initView(){
        immediatelyMeetingThemeTv =$$(R.id.immediately_meeting_theme_tv);
        immediatelyCountDownTv = $$(R.id.meeting_countdown__tv);
        immediatelyMeetingIconIv = $$(R.id.immediately_meeting_status_iv);
        immediatelyMeetingStartTimeTv = $$(R.id.immediately_meeting_starttime_content_tv);
        immediatelyMeetingPresenterTv = $$(R.id.meeting_presenter_content_tv);
    }
}
