/*
 * Holds a section view with a nested RecyclerView, a section title, a second title text and a
 * background view. All four are fetched once through $$ on their layout ids when the holder is
 * built.
 */
package com.melnono.oa.ui.home.workbenchFragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class EntryMiddleItem extends BaseViewHolder {
  RecyclerView mRecyclerView;
  TextView workTitleTv;

  TextView titleTv;
  View appBackgroundView;

  protected EntryMiddleItem(View itemView) {
    super(itemView);
    initView();
  }

  private void initView() {
    mRecyclerView = $$(R.id.recycler_view);
    workTitleTv = $$(R.id.work_title_tv);
    titleTv = $$(R.id.title_tv);
    appBackgroundView = $$(R.id.app_background_view);
  }
}
