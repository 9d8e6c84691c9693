/*
 * Butter Knife binding for AttentionFragmentS. It finds the list, refresh layout and empty-state
 * views inside the given root view and stores them in the fragment's fields, then clears those
 * fields again on unbind.
 */
package com.melnono.oa.ui.home.work.monitor.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.oa.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttentionFragmentS_ViewBinding implements Unbinder {
  private AttentionFragmentS target;

  public AttentionFragmentS_ViewBinding(AttentionFragmentS target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted name appears in that error.
    target.rvAtteionList = Utils.findRequiredViewAsType(source, R.id.rv_atteion_list, "field 'rvAtteionList'", RecyclerView.class);
    target.llSearchList = Utils.findRequiredViewAsType(source, R.id.ll_search_list, "field 'llSearchList'", SmartRefreshLayout.class);
    target.llReserceNull = Utils.findRequiredViewAsType(source, R.id.llReserceNull, "field 'llReserceNull'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AttentionFragmentS target = this.target;
    // Only one unbind is allowed, because target is nulled on the first call and a second call
    // throws. Clearing the fields drops the fragment's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAtteionList = null;
    target.llSearchList = null;
    target.llReserceNull = null;
  }
}
