/*
 * Connects the activity's click handling to nine views. For each id it looks up a required view in
 * the source, keeps a reference to it, and installs a debouncing listener that forwards the click
 * to the target's onClick(View). The one-argument constructor uses the window's decor view as the
 * source. unbind clears every listener and reference, and a second call throws because target is
 * already null.
 */
package com.melnono.oa.ui.home.work.sitemanagement.chooseplace;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnono.oa.R;

public class SelectPlaceAllActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null and uses it there as the marker that binding is already cleared.
   */
  private SelectPlaceAllActivity target;

  private View ivReserverBackView;

  private View mIvReseSettingView;

  private View mTvReseSettingView;

  private View tvReserverTitleView;

  private View mIvCommonTitleDownWhiteView;

  private View mTvNowSelectView;

  private View mTvResidentSelectView;

  private View mTvAllAreaView;

  private View mTvAllPlaceView;

  public SelectPlaceAllActivity_ViewBinding(SelectPlaceAllActivity target) {
    // Searches the whole window decor view, so the ids must be present in the activity's installed
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPlaceAllActivity_ViewBinding(final SelectPlaceAllActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source and names the 'onClick' method in
    // its message, so a layout lacking any of these ids stops binding here.
    view = Utils.findRequiredView(source, R.id.iv_reserver_back, "method 'onClick'");
    ivReserverBackView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after an earlier one, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The single View argument selects the activity's switch-on-id onClick rather than its
        // three-argument list overloads.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvReseSetting, "method 'onClick'");
    mIvReseSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvReseSetting, "method 'onClick'");
    mTvReseSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reserver_title, "method 'onClick'");
    tvReserverTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvCommonTitleDownWhite, "method 'onClick'");
    mIvCommonTitleDownWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvNowSelect, "method 'onClick'");
    mTvNowSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvResidentSelect, "method 'onClick'");
    mTvResidentSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two 'all' views are bound the same way as the others; which action runs depends only on
    // the view id checked inside target.onClick.
    view = Utils.findRequiredView(source, R.id.mTvAllArea, "method 'onClick'");
    mTvAllAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvAllPlace, "method 'onClick'");
    mTvAllPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against unbinding twice; the check has to come before target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // anonymous listeners that capture target.
    ivReserverBackView.setOnClickListener(null);
    ivReserverBackView = null;
    mIvReseSettingView.setOnClickListener(null);
    mIvReseSettingView = null;
    mTvReseSettingView.setOnClickListener(null);
    mTvReseSettingView = null;
    tvReserverTitleView.setOnClickListener(null);
    tvReserverTitleView = null;
    mIvCommonTitleDownWhiteView.setOnClickListener(null);
    mIvCommonTitleDownWhiteView = null;
    mTvNowSelectView.setOnClickListener(null);
    mTvNowSelectView = null;
    mTvResidentSelectView.setOnClickListener(null);
    mTvResidentSelectView = null;
    mTvAllAreaView.setOnClickListener(null);
    mTvAllAreaView = null;
    mTvAllPlaceView.setOnClickListener(null);
    mTvAllPlaceView = null;
  }
}
