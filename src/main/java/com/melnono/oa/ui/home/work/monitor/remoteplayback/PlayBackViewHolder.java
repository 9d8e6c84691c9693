/*
 * Looks up every control of the playback screen once from the inflated root, using the base
 * class's $$ helper. The controls are the title bar, the video surface with its loading and pause
 * overlays, the recording timer and its dot, the toggle buttons for playback, sound, capture,
 * recording and full screen, the date label, and the recordings list with its loading and empty
 * states. Fields are package-private, so code in this package reads them directly after
 * construction.
 */
package com.melnono.oa.ui.home.work.monitor.remoteplayback;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 监控回放页的控件
 */
public class PlayBackViewHolder extends BaseViewHolder {
    RelativeLayout rlPlayBackTitle;
    ImageView ivPlayBackImageView;
    TextView tvPlayBackTime;
    RelativeLayout rlPlayBackRoot;
    SurfaceView surfaceView;
    ProgressBar pbPlayBack;
    ImageView ivPlayBackPause;
    ImageView ivPlayBackBack;
    LinearLayout llPlayBackTimer;
    ImageView ivPlayBackTimerPoint;
    TextView tvPlayBackTimer;
    ImageView ivPlayBackEnable;
    ImageView ivPlayBackVoiceEnable;
    ImageView ivPlayBackCaupter;
    ImageView ivPlayBackRecord;
    /**
     * Named with a tv prefix but bound to an ImageView, the full-screen button.
     */
    ImageView tvPlayBackFullScreen;
    TextView tvPlayBackDate;
    ProgressBar pbPlayBackList;
    LinearLayout llNoVideo;
    /**
     * The list whose pinned header SectionListAdapter updates while scrolling.
     */
    PinnedHeaderListView pinnedHeaderListView;

    public PlayBackViewHolder(View view) {
        super(view);
        rlPlayBackTitle = $$(R.id.rl_play_back_title);
        ivPlayBackImageView = $$(R.id.iv_back_imageview);
        tvPlayBackTime = $$(R.id.tv_play_back_time);
        rlPlayBackRoot = $$(R.id.rl_play_back_root);
        surfaceView = $$(R.id.play_back_surface_view);
        pbPlayBack = $$(R.id.pb_play_back);
        ivPlayBackPause = $$(R.id.iv_play_back_pause);
        ivPlayBackBack = $$(R.id.iv_play_back_back);
        llPlayBackTimer = $$(R.id.ll_play_back_timer);
        ivPlayBackTimerPoint = $$(R.id.iv_play_back_timer_point);
        tvPlayBackTimer = $$(R.id.tv_play_back_timer);
        ivPlayBackEnable = $$(R.id.iv_paly_back_enable);
        ivPlayBackVoiceEnable = $$(R.id.iv_paly_back_voice_enable);
        ivPlayBackCaupter = $$(R.id.iv_paly_back_caupter);
        ivPlayBackRecord = $$(R.id.iv_paly_back_record);
        tvPlayBackFullScreen = $$(R.id.iv_play_back_full_screen);
        tvPlayBackDate = $$(R.id.tv_play_back_date);
        pbPlayBackList = $$(R.id.pb_play_back_list);
        llNoVideo = $$(R.id.ll_no_video);
        pinnedHeaderListView = $$(R.id.pinned_header_list_view);
    }
}
