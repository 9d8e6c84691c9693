/*
 * Holds the views of one rich row in the news list: icon, title, time, text, a detail text inside
 * its own relative layout, a separator, three linear layouts and a nested RecyclerView. All are
 * looked up once, from the constructor.
 */
package com.melnono.oa.ui.home.news.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ShennongjiaItem extends BaseViewHolder {
    public ImageView mIcon;

    public TextView mTitle;

    public TextView mTime;

    public TextView mText;

    public TextView mDetail;

    public RecyclerView mRecyclerView;

    public View mSeperateView;

    public LinearLayout mLinearLayout;

    public LinearLayout mLabelLl;

    public LinearLayout mItemLl;

    public RelativeLayout mDetailLayout;



    public ShennongjiaItem(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Every field here is assigned from an id in the row layout before the holder can be bound.
     */
    private void initView(){
        mIcon = $$(R.id.image);
        mTitle = $$(R.id.title);
        mTime = $$(R.id.time);
        mText  = $$(R.id.text);
        // The detail text is looked up under the id content4.
        mDetail = $$(R.id.content4);
        mSeperateView = $$(R.id.seperate_view);
        mDetailLayout = $$(R.id.detail_layout);
        mRecyclerView = $$(R.id.recycler_view);
        mLinearLayout = $$(R.id.linear_layout);
        mLabelLl = $$(R.id.label_ll);
        mItemLl = $$(R.id.item_ll);
    }

}
