/*
 * Wires the search screen's delete icon and cancel text to the activity's one onClick handler, and
 * removes that wiring again on unbind.
 */
package com.melnono.oa.ui.home.work.sitemanagement.selectparticipant;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnono.oa.R;

public class SearchContactActivity_ViewBinding implements Unbinder {
  private SearchContactActivity target;

  private View mIvDeleteView;

  private View mTvCancelView;

  public SearchContactActivity_ViewBinding(SearchContactActivity target) {
    // Searching from the window's decor view lets IDs anywhere in the activity's layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  public SearchContactActivity_ViewBinding(final SearchContactActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the ID is not found under source; the description string names the bound method in
    // that error.
    view = Utils.findRequiredView(source, R.id.mIvDelete, "method 'onClick'");
    mIvDeleteView = view;
    // The debouncing listener drops rapid repeat clicks, so a burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onClick'");
    mTvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are cleared before the references are dropped, so the views stop calling into the
    // released activity.
    mIvDeleteView.setOnClickListener(null);
    mIvDeleteView = null;
    mTvCancelView.setOnClickListener(null);
    mTvCancelView = null;
  }
}
