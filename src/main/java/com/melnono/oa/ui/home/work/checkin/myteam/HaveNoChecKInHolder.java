/*
 * Holds the list and empty-state panel of the not-signed-in team layout, bound in the constructor
 * so the fragment can use the public fields at once.
 */
package com.melnono.oa.ui.home.work.checkin.myteam;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class HaveNoChecKInHolder extends BaseViewHolder {
  public RecyclerView recyclerView;
  public RelativeLayout emptyRl;

  public HaveNoChecKInHolder(View view) {
    super(view);
    initView();
  }

  private void initView() {
    recyclerView=$$(R.id.recycler_view);
    emptyRl=$$(R.id.empty_rl);
  }
}
