/*
 * Connects the back and menu views of MineReserveDetailActivity to its onClick through debouncing
 * click listeners, so rapid repeat taps are dropped. The one-argument constructor looks the views
 * up in the window's decor view, and findRequiredView fails if either id is absent. unbind
 * detaches both listeners and drops the references, and a second call throws because target is
 * already null.
 */
package com.melnono.oa.ui.home.work.sitemanagement.minereserve;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnono.oa.R;

public class MineReserveDetailActivity_ViewBinding implements Unbinder {
  private MineReserveDetailActivity target;

  private View viewReserverBack;

  private View viewReserverSearch;

  public MineReserveDetailActivity_ViewBinding(MineReserveDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineReserveDetailActivity_ViewBinding(final MineReserveDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_reserver_back, "method 'onClick'");
    viewReserverBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reserver_search, "method 'onClick'");
    viewReserverSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewReserverBack.setOnClickListener(null);
    viewReserverBack = null;
    viewReserverSearch.setOnClickListener(null);
    viewReserverSearch = null;
  }
}
