/*
 * Binds LeChengLivePlayActivity's view fields to views found under a root view, and sends clicks
 * on six of those views to the activity's single onViewClicked method. The one-argument
 * constructor uses the activity window's decor view as the root. The two-argument constructor
 * looks up each view by resource id and assigns it to the matching activity field. For each
 * clickable view it also keeps a private reference, so that unbind can detach the listener later.
 * unbind clears the activity fields and the listeners, and it can succeed only once, because it
 * nulls target on the first call.
 */
package com.melnono.oa.ui.home.work.monitor.live.lechengdevices;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnono.oa.R;

public class LeChengLivePlayActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value means the bindings are already cleared, which is the
   * state unbind checks for.
   */
  private LeChengLivePlayActivity target;

  /**
   * These views carry click listeners and are kept apart from the activity fields so unbind can
   * reach them; rl_real_play_history has no activity field, so this reference is its only handle.
   */
  private View ivLechengLivePalyEnableView;
  private View ivLechengLiveVoiceEnableView;
  private View ivLechengLiveDpiView;
  private View tvLechengLiveBackView;
  private View ivLechengFullScreenView;
  private View rlRealPlayHistoryView;

  public LeChengLivePlayActivity_ViewBinding(LeChengLivePlayActivity target) {
    // The decor view covers the whole window, so this must run after the activity's content is
    // set, or the required lookups below will not find their ids.
    this(target, target.getWindow().getDecorView());
  }

  public LeChengLivePlayActivity_ViewBinding(final LeChengLivePlayActivity target, View source) {
    this.target = target;

    target.flLivePlay = Utils.findRequiredViewAsType(source, R.id.fl_live_play, "field 'flLivePlay'", FrameLayout.class);
    target.flLive = Utils.findRequiredViewAsType(source, R.id.fl_live, "field 'flLive'", FrameLayout.class);
    View view;
    // findRequiredView fails if the id is missing from the root, and the description string names
    // both the field and the click method, so the error points at what was being bound.
    view = Utils.findRequiredView(source, R.id.iv_lecheng_live_paly_enable, "field 'ivLechengLivePalyEnable' and method 'onViewClicked'");
    // castView fails if the view is not an ImageView, so the layout element's type must match this
    // field's type.
    target.ivLechengLivePalyEnable = Utils.castView(view, R.id.iv_lecheng_live_paly_enable, "field 'ivLechengLivePalyEnable'", ImageView.class);
    ivLechengLivePalyEnableView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click has
    // been handled on the main thread, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method, so the activity must tell the views apart by p0's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lecheng_live_voice_enable, "field 'ivLechengLiveVoiceEnable' and method 'onViewClicked'");
    target.ivLechengLiveVoiceEnable = Utils.castView(view, R.id.iv_lecheng_live_voice_enable, "field 'ivLechengLiveVoiceEnable'", ImageView.class);
    ivLechengLiveVoiceEnableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lecheng_live_dpi, "field 'ivLechengLiveDpi' and method 'onViewClicked'");
    // Cast to TextView, so the layout element with this id must be a TextView or a subclass of it.
    target.ivLechengLiveDpi = Utils.castView(view, R.id.iv_lecheng_live_dpi, "field 'ivLechengLiveDpi'", TextView.class);
    ivLechengLiveDpiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonTitleUiRl = Utils.findRequiredViewAsType(source, R.id.common_title_ui_rl, "field 'commonTitleUiRl'", RelativeLayout.class);
    target.pbLechengProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_lecheng_progressbar, "field 'pbLechengProgressBar'", ProgressBar.class);
    target.tvLechengLiveFlow = Utils.findRequiredViewAsType(source, R.id.tv_lecheng_live_flow, "field 'tvLechengLiveFlow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_lecheng_live_back, "field 'tvLechengLiveBack' and method 'onViewClicked'");
    target.tvLechengLiveBack = Utils.castView(view, R.id.tv_lecheng_live_back, "field 'tvLechengLiveBack'", TextView.class);
    tvLechengLiveBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lecheng_live_full_screen, "field 'ivLechengFullScreen' and method 'onViewClicked'");
    target.ivLechengFullScreen = Utils.castView(view, R.id.iv_lecheng_live_full_screen, "field 'ivLechengFullScreen'", ImageView.class);
    ivLechengFullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvLivePlay = Utils.findRequiredViewAsType(source, R.id.rv_live_play, "field 'rvLivePlay'", RecyclerView.class);
    // Only a click listener is attached here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.rl_real_play_history, "method 'onViewClicked'");
    rlRealPlayHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LeChengLivePlayActivity target = this.target;
    // A second unbind, or one made after the bindings are cleared, fails here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field resets, so even a reentrant call would reach the guard
    // above.
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind; any later use of a
    // field will hit null.
    target.flLivePlay = null;
    target.flLive = null;
    target.ivLechengLivePalyEnable = null;
    target.ivLechengLiveVoiceEnable = null;
    target.ivLechengLiveDpi = null;
    target.commonTitleUiRl = null;
    target.pbLechengProgressBar = null;
    target.tvLechengLiveFlow = null;
    target.tvLechengLiveBack = null;
    target.ivLechengFullScreen = null;
    target.rvLivePlay = null;

    // Each anonymous listener holds the activity, so removing it stops a view that outlives the
    // activity from keeping that activity alive.
    ivLechengLivePalyEnableView.setOnClickListener(null);
    ivLechengLivePalyEnableView = null;
    ivLechengLiveVoiceEnableView.setOnClickListener(null);
    ivLechengLiveVoiceEnableView = null;
    ivLechengLiveDpiView.setOnClickListener(null);
    ivLechengLiveDpiView = null;
    tvLechengLiveBackView.setOnClickListener(null);
    tvLechengLiveBackView = null;
    ivLechengFullScreenView.setOnClickListener(null);
    ivLechengFullScreenView = null;
    rlRealPlayHistoryView.setOnClickListener(null);
    rlRealPlayHistoryView = null;
  }
}
