/*
 * Holds one participant entry: an avatar, a name and a close icon, bound from $$ in the
 * constructor so callers can use the public fields right away.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class PeopleItemViewHolder extends BaseViewHolder {
    public CircleImageView personCircleview;
    public ImageView closeIv;
    public TextView nameTv;
    public PeopleItemViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Fills all three fields; the ids must be present in the item layout passed in as itemView.
     */
    private void initView(){
        personCircleview = $$(R.id.person_circleview);
        closeIv = $$(R.id.close_iv);
        nameTv = $$(R.id.name_tv);
    }
}
