/*
 * Holds the views of a live-play screen as public fields, which are filled in once from resource
 * ids when the holder is built, so that other code can drive playback, recording, talk and
 * full-screen controls directly. setData then reveals controls according to a permission bean. It
 * only ever sets views to VISIBLE and never hides any. A control shown by one call therefore stays
 * shown even if a later call passes a bean with that flag off.
 */
package com.melnono.oa.ui.home.work.monitor.live;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.detail.addressdetail.AddressDetailResponse;
import com.videogo.widget.CheckTextButton;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class LivePlayViewHolder extends BaseViewHolder {
    public SurfaceView mSvRealPlay;
    public LoadingTextView mRealPlayPlayLoading;
    public TextView tvLiveBack;
    public TextView tvLiveFlow;
    public ImageView ivLivePalyEnable;
    public ImageView ivLiveVoiceEnable;
    public TextView ivLiveDpi;
    public CheckTextButton ivLiveFullScreen;
    public AutoLinearLayout mllCall;
    public AutoLinearLayout mllCaupter;
    public AutoLinearLayout mllRecord;
    public AutoLinearLayout mRealPlayRecordLy;
    public ImageView mRealPlayRecordIv;
    public TextView mRealPlayRecordTv;
    public AutoLinearLayout mllOperation;
    public AutoRelativeLayout mRlRealPlayRoot;
    public AutoLinearLayout mllFullScreen;
    public ImageView mIvScreenCaupter;
    public ImageView mIvScreenRecord;
    public AutoRelativeLayout rl_full_screen_talk;
    public ImageView mIvLivePlayAll;
    public RecyclerView mRvLivePlay;
    public AutoRelativeLayout rlRealPlayHistory;
    public ImageView ivFullScreenTalking;
    public ImageView ivFullScreenTalk;
    public AutoRelativeLayout rl_live_play_title;
    public AutoLinearLayout ll_real_play_contral;
    public RelativeLayout common_title_ui_rl;
    /**
     * Binding happens inside the constructor, so every field is already assigned before any caller
     * can reach setData.
     */
    protected LivePlayViewHolder(View view) {
        super(view);
        initView();

    }

    /**
     * Each field is assigned from the resource id of the matching view. The field types must match
     * the views those ids name in the layout.
     */
    private void initView() {
        mSvRealPlay = $$(R.id.realplay_sv);
        mRealPlayPlayLoading = $$(R.id.realplay_loading);
        tvLiveBack = $$(R.id.tv_live_back);
        tvLiveFlow = $$(R.id.tv_live_flow);
        ivLivePalyEnable = $$(R.id.iv_live_paly_enable);
        ivLiveVoiceEnable = $$(R.id.iv_live_voice_enable);
        ivLiveDpi = $$(R.id.iv_live_dpi);
        ivLiveFullScreen = $$(R.id.iv_live_full_screen);
        mllCall = $$(R.id.ll_call);
        mllCaupter = $$(R.id.ll_caupter);
        mllRecord = $$(R.id.ll_record);
        mRealPlayRecordLy = $$(R.id.realplay_record_ly);
        mRealPlayRecordIv = $$(R.id.realplay_record_iv);
        mRealPlayRecordTv = $$(R.id.realplay_record_tv);
        mllOperation = $$(R.id.ll_operation);
        mRlRealPlayRoot = $$(R.id.rl_real_play_root);
        mllFullScreen = $$(R.id.ll_full_screen);
        mIvScreenCaupter = $$(R.id.iv_full_screen_caupter);
        mIvScreenRecord = $$(R.id.iv_full_screen_record);
        rl_full_screen_talk = $$(R.id.rl_full_screen_talk);
        mIvLivePlayAll = $$(R.id.iv_live_play_all);
        mRvLivePlay = $$(R.id.rv_live_play);
        rlRealPlayHistory = $$(R.id.rl_real_play_history);
        ivFullScreenTalking = $$(R.id.iv_full_screen_talking);
        ivFullScreenTalk = $$(R.id.iv_full_screen_talk);
        rl_live_play_title = $$(R.id.rl_live_play_title);
        ll_real_play_contral = $$(R.id.ll_real_play_contral);
        common_title_ui_rl = $$(R.id.common_title_ui_rl);

    }

    // Shows the controls the user has permission for
    public void setData(AddressDetailResponse.AddressDetail.PermissionsBean permissionsBean) {
        // A null bean changes nothing, so every view keeps whatever visibility it already had.
        if (null != permissionsBean) {
            // The shared control bar ll_real_play_contral is made visible by any one of
            // screenshot, talkback or video. For example, a bean with only talkback true shows the
            // bar, the call button and the full-screen talk area, and leaves the capture and
            // record controls as they were. Each permission reveals both its normal-mode control
            // and its full-screen counterpart.
            if (permissionsBean.screenshot) {
                ll_real_play_contral.setVisibility(View.VISIBLE);
                mllCaupter.setVisibility(View.VISIBLE);
                mIvScreenCaupter.setVisibility(View.VISIBLE);
            }
            if (permissionsBean.talkback) {
                ll_real_play_contral.setVisibility(View.VISIBLE);
                mllCall.setVisibility(View.VISIBLE);
                rl_full_screen_talk.setVisibility(View.VISIBLE);
            }
            if (permissionsBean.video) {
                ll_real_play_contral.setVisibility(View.VISIBLE);
                mllRecord.setVisibility(View.VISIBLE);
                mIvScreenRecord.setVisibility(View.VISIBLE);
            }
            // History playback sits outside the control bar, so a bean with only historyVideos
            // true shows the history entry without showing the bar.
            if (permissionsBean.historyVideos) {
                rlRealPlayHistory.setVisibility(View.VISIBLE);
            }

        }
    }

}
