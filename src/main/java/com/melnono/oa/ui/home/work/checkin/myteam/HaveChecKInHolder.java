/*
 * Holds the refresh container, the list and the empty-state panel of the signed-in team layout,
 * bound once so the fragment can use the public fields directly.
 */
package com.melnono.oa.ui.home.work.checkin.myteam;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HaveChecKInHolder extends BaseViewHolder {
  public SmartRefreshLayout refreshLayout;
  public RecyclerView recyclerView;
  public RelativeLayout emptyRl;
  /**
   * Views are bound in the constructor, so every field is ready as soon as the holder exists;
   * HaveCheckInFragment.initControl relies on that.
   */
  public HaveChecKInHolder(View view) {
    super(view);
    initView();
  }

  private void initView() {
    refreshLayout=$$(R.id.refreshLayout);
    recyclerView=$$(R.id.recyclerView);
    emptyRl=$$(R.id.empty_rl);
  }
}
