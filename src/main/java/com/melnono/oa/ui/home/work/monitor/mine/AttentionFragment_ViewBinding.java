/*
 * Butter Knife binding for AttentionFragment. It looks up the list, refresh layout and empty-state
 * views in the given root view and assigns them to the fragment's fields, then nulls those fields
 * on unbind.
 */
package com.melnono.oa.ui.home.work.monitor.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.oa.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttentionFragment_ViewBinding implements Unbinder {
  private AttentionFragment target;

  public AttentionFragment_ViewBinding(AttentionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view cannot be cast to the
    // requested class; the quoted field name is used in the message.
    target.rvAtteionList = Utils.findRequiredViewAsType(source, R.id.rv_atteion_list, "field 'rvAtteionList'", RecyclerView.class);
    target.llSearchList = Utils.findRequiredViewAsType(source, R.id.ll_search_list, "field 'llSearchList'", SmartRefreshLayout.class);
    target.llReserceNull = Utils.findRequiredViewAsType(source, R.id.llReserceNull, "field 'llReserceNull'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AttentionFragment target = this.target;
    // A second unbind throws, since the first call sets target to null. Nulling the fields removes
    // the fragment's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAtteionList = null;
    target.llSearchList = null;
    target.llReserceNull = null;
  }
}
