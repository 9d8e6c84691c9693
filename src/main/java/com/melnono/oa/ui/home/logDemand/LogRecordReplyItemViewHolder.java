/*
 * Holds the four views of one reply row in a log record (avatar, user name, time and content).
 * Each one is filled once in the constructor from its layout id through the base class helper, so
 * an adapter can bind reply data to the public fields without looking views up again.
 */
package com.melnono.oa.ui.home.logDemand;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class LogRecordReplyItemViewHolder extends BaseViewHolder {
    public AppCompatImageView replayAvatarImg;
    public AppCompatTextView replayUsernameTv;
    public AppCompatTextView replayTimeTv;
    public AppCompatTextView replayContentTv;

    public LogRecordReplyItemViewHolder(View view) {
        super(view);
        replayAvatarImg = $$(R.id.replay_avatar_img);
        replayUsernameTv = $$(R.id.replay_username_tv);
        replayTimeTv = $$(R.id.replay_time_tv);
        replayContentTv = $$(R.id.replay_content_tv);
    }
}
