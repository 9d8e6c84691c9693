/*
 * Wires the live split-screen activity's layout to its fields and click handling through
 * ButterKnife's Utils lookups. The constructor looks up each id under the given root view and
 * casts it into the matching activity field. For each clickable id it also keeps the view in a
 * field of its own and attaches a debounced listener that forwards to the activity's single
 * onViewClicked(View). unbind() may run only once: it clears the activity's view fields and then
 * detaches every listener it attached, so neither side keeps holding the other.
 */
package com.melnono.oa.ui.home.work.monitor.livesplit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnono.oa.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class LiveSplitScreenActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind(), which uses it to detect a second call.
     */
    private LiveSplitScreenActivity target;
    /**
     * Each of these holds a clickable view only so that unbind() can remove its listener; the
     * activity keeps its own typed reference where it has one.
     */
    private View livePlayEnableView;
    private View liveVoiceEnableView;
    private View liveDpiView;
    private View splitScreenTalkView;
    private View splitScreenCaupterView;
    private View splitScreenRecordView;
    private View splitLiveBackView;

    /**
     * Uses the window's decor view as the search root, so every id may sit anywhere in the
     * activity's window; call this after the content view is set, or the required lookups throw.
     */
    public LiveSplitScreenActivity_ViewBinding(LiveSplitScreenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LiveSplitScreenActivity_ViewBinding(final LiveSplitScreenActivity target, View source) {
        this.target = target;

        View livePlayEnable;
        // findRequiredView throws IllegalStateException if the id is absent, and the quoted
        // description names the field and method in that message; castView fails likewise when the
        // view is not the expected type.
        livePlayEnable = Utils.findRequiredView(source, R.id.iv_live_paly_enable, "field 'ivLivePalyEnable' and method 'onViewClicked'");
        target.ivLivePalyEnable = Utils.castView(livePlayEnable, R.id.iv_live_paly_enable, "field 'ivLivePalyEnable'", ImageView.class);
        livePlayEnableView = livePlayEnable;
        // DebouncingOnClickListener suppresses clicks that follow too quickly on a previous one.
        // Every listener here calls the same onViewClicked with the clicked view, so the activity
        // must tell the views apart itself.
        livePlayEnable.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View liveVoiceEnable;
        liveVoiceEnable = Utils.findRequiredView(source, R.id.iv_live_voice_enable, "field 'ivLiveVoiceEnable' and method 'onViewClicked'");
        target.ivLiveVoiceEnable = Utils.castView(liveVoiceEnable, R.id.iv_live_voice_enable, "field 'ivLiveVoiceEnable'", ImageView.class);
        liveVoiceEnableView = liveVoiceEnable;
        liveVoiceEnable.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View liveDpi;
        liveDpi = Utils.findRequiredView(source, R.id.iv_live_dpi, "field 'ivLiveDpi' and method 'onViewClicked'");
        // Cast to TextView, not ImageView like its neighbours, so the activity's ivLiveDpi field
        // must be a TextView type.
        target.ivLiveDpi = Utils.castView(liveDpi, R.id.iv_live_dpi, "field 'ivLiveDpi'", TextView.class);
        liveDpiView = liveDpi;
        liveDpi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound to a field but given no listener, as are rlSplitScreenTalk and
        // ivSplitScreenTalking below.
        target.vpLiveSplitScreen = Utils.findRequiredViewAsType(source, R.id.vp_live_split_screen, "field 'vpLiveSplitScreen'", ViewPager.class);
        View splitScreenTalk;
        splitScreenTalk = Utils.findRequiredView(source, R.id.iv_split_screen_talk, "field 'ivSplitScreenTalk' and method 'onViewClicked'");
        target.ivSplitScreenTalk = Utils.castView(splitScreenTalk, R.id.iv_split_screen_talk, "field 'ivSplitScreenTalk'", ImageView.class);
        splitScreenTalkView = splitScreenTalk;
        splitScreenTalk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlSplitScreenTalk = Utils.findRequiredViewAsType(source, R.id.rl_split_screen_talk, "field 'rlSplitScreenTalk'", AutoRelativeLayout.class);
        View splitScreenCaupter;
        splitScreenCaupter = Utils.findRequiredView(source, R.id.iv_split_screen_caupter, "field 'ivSplitScreenCaupter' and method 'onViewClicked'");
        target.ivSplitScreenCaupter = Utils.castView(splitScreenCaupter, R.id.iv_split_screen_caupter, "field 'ivSplitScreenCaupter'", ImageView.class);
        splitScreenCaupterView = splitScreenCaupter;
        splitScreenCaupter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View splitScreenRecord;
        splitScreenRecord = Utils.findRequiredView(source, R.id.iv_split_screen_record, "field 'ivSplitScreenRecord' and method 'onViewClicked'");
        target.ivSplitScreenRecord = Utils.castView(splitScreenRecord, R.id.iv_split_screen_record, "field 'ivSplitScreenRecord'", ImageView.class);
        splitScreenRecordView = splitScreenRecord;
        splitScreenRecord.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivSplitScreenTalking = Utils.findRequiredViewAsType(source, R.id.iv_split_screen_talking, "field 'ivSplitScreenTalking'", ImageView.class);
        View tvSplitLiveBack;
        // Click-only binding: the view is not stored on the activity, only here so that unbind can
        // reach it.
        tvSplitLiveBack = Utils.findRequiredView(source, R.id.tv_split_live_back, "method 'onViewClicked'");
        splitLiveBackView = tvSplitLiveBack;
        tvSplitLiveBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LiveSplitScreenActivity target = this.target;
        // Clearing target before any other work makes a second unbind fail at this check instead
        // of dereferencing views already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLivePalyEnable = null;
        target.ivLiveVoiceEnable = null;
        target.ivLiveDpi = null;
        target.vpLiveSplitScreen = null;
        target.ivSplitScreenTalk = null;
        target.rlSplitScreenTalk = null;
        target.ivSplitScreenCaupter = null;
        target.ivSplitScreenRecord = null;
        target.ivSplitScreenTalking = null;

        // Removing the listener drops the anonymous listener, which captures the activity, from
        // the view.
        livePlayEnableView.setOnClickListener(null);
        livePlayEnableView = null;
        liveVoiceEnableView.setOnClickListener(null);
        liveVoiceEnableView = null;
        liveDpiView.setOnClickListener(null);
        liveDpiView = null;
        splitScreenTalkView.setOnClickListener(null);
        splitScreenTalkView = null;
        splitScreenCaupterView.setOnClickListener(null);
        splitScreenCaupterView = null;
        splitScreenRecordView.setOnClickListener(null);
        splitScreenRecordView = null;
        splitLiveBackView.setOnClickListener(null);
        splitLiveBackView = null;
    }
}
