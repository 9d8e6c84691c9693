/*
 * Keeps references to the playback screen's widgets in public fields, so other code can reach them
 * directly. The constructor fills every field by calling $$ with a layout id.
 */
package com.melnono.oa.ui.home.work.monitor.remoteplayback.lecheng;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.zhy.autolayout.AutoRelativeLayout;

public class LeChengPlayBackViewHolder extends BaseViewHolder {
    public RecyclerView rv_play_back;
    public ImageView iv_paly_back_enable, iv_paly_back_voice_enable, iv_play_back_full_screen, ivBack;
    public TextView iv_paly_back_date, tvTitleDate;
    public FrameLayout record_window, record_window_content;
    public TextView novideo_img;
    public ProgressBar pbPlayBack;
    public TextView tvBack;
    public AutoRelativeLayout rlTitle;

    /**
     * The fields are only filled by initView, so they are set once the constructor returns.
     */
    protected LeChengPlayBackViewHolder(View view) {
        super(view);
        initView(view);
    }

    private void initView(View view) {
        rv_play_back = $$(R.id.rv_play_back);
        iv_paly_back_enable = $$(R.id.iv_paly_back_enable);
        iv_paly_back_voice_enable = $$(R.id.iv_paly_back_voice_enable);
        iv_paly_back_date = $$(R.id.iv_paly_back_date);
        iv_play_back_full_screen = $$(R.id.iv_play_back_full_screen);
        record_window = $$(R.id.record_window);
        record_window_content = $$(R.id.record_window_content);
        // From here on, the field names differ from their ids: pbPlayBack, tvBack, rlTitle, ivBack
        // and tvTitleDate each map to an id with another name.
        pbPlayBack = $$(R.id.pb_playback_progressbar);
        tvBack = $$(R.id.tv_lecheng_playback);
        rlTitle = $$(R.id.rl_play_back_title);
        ivBack = $$(R.id.iv_back_imageview);
        tvTitleDate = $$(R.id.tv_play_back_time);
        novideo_img = $$(R.id.novideo_img);
    }
}
