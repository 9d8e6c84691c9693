/*
 * Connects MinePushActivity's bound view fields to the inflated layout and disconnects them again.
 * The constructors look up each id under the given root view and store the view in the matching
 * field. unbind nulls those fields and the stored target, so it can run only once.
 */
package com.melnono.oa.ui.home.work.monitor.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.oa.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MinePushActivity_ViewBinding implements Unbinder {
  private MinePushActivity target;

  public MinePushActivity_ViewBinding(MinePushActivity target) {
    // With no root given, the activity window's decor view is searched, which contains the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public MinePushActivity_ViewBinding(MinePushActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.ivTitleReturn = Utils.findRequiredViewAsType(source, R.id.ivTitleReturn, "field 'ivTitleReturn'", ImageView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    target.llCityChoose = Utils.findRequiredViewAsType(source, R.id.llCityChoose, "field 'llCityChoose'", LinearLayout.class);
    target.rvPushList = Utils.findRequiredViewAsType(source, R.id.rv_push_list, "field 'rvPushList'", RecyclerView.class);
    target.searchContentLayout = Utils.findRequiredViewAsType(source, R.id.search_content_layout, "field 'searchContentLayout'", LinearLayout.class);
    target.llSearchList = Utils.findRequiredViewAsType(source, R.id.ll_search_list, "field 'llSearchList'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MinePushActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivTitleReturn = null;
    target.tvAddr = null;
    target.llCityChoose = null;
    target.rvPushList = null;
    target.searchContentLayout = null;
    target.llSearchList = null;
  }
}
