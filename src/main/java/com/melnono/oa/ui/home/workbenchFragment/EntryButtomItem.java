/*
 * Holds a section view that pairs a nested RecyclerView with a title text, fetching both with $$
 * on their layout ids once, at construction.
 */
package com.melnono.oa.ui.home.workbenchFragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class EntryButtomItem extends BaseViewHolder {
  RecyclerView mRecyclerView;
  TextView workTitleTv;

  protected EntryButtomItem(View itemView) {
    super(itemView);
    initView();
  }

  private void initView() {
    mRecyclerView = $$(R.id.recycler_view);
    workTitleTv = $$(R.id.work_title_tv);
  }
}
