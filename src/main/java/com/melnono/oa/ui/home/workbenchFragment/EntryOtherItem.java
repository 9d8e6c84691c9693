/*
 * Holds one list-style entry row: round icon, title, detail text, next arrow, two texts whose ids
 * name can-add and added states, and a content container. Every field is fetched with $$ once, in
 * the constructor, so whoever binds the row can set them directly.
 */
package com.melnono.oa.ui.home.workbenchFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class EntryOtherItem extends BaseViewHolder {
  public CircleImageView entryCircleview;
  public TextView titleTv;
  public TextView detailTv;
  public ImageView nextIv;
  public LinearLayout fragmentWorkOperateContentLl;
  public TextView canAddTv;
  public TextView addedTv;

  public EntryOtherItem(View itemView) {
    super(itemView);
    initView();
  }

  private void initView() {
    entryCircleview = $$(R.id.entry_circleview);
    titleTv = $$(R.id.title_tv);
    detailTv = $$(R.id.detail_tv);
    nextIv = $$(R.id.next_iv);
    canAddTv = $$(R.id.can_add_tv);
    addedTv = $$(R.id.added_tv);
    fragmentWorkOperateContentLl = $$(R.id.fragment_work_operate_content_ll);
  }
}
