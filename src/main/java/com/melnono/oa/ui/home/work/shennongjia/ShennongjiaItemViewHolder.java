/*
 * Holds the views of one grid cell (an icon, a label, the outer item container and the inner
 * content container), set once in the constructor so the adapter only changes their visibility,
 * text and click listeners.
 */
package com.melnono.oa.ui.home.work.shennongjia;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ShennongjiaItemViewHolder extends BaseViewHolder {

    public ImageView mImageView;
    public TextView mTextView;
    public LinearLayout mItemLl;
    public LinearLayout mContentLl;

    public ShennongjiaItemViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        mImageView = (ImageView) $$(R.id.image);
        mTextView = (TextView) $$(R.id.text);
        mItemLl = (LinearLayout) $$(R.id.item_ll);
        mContentLl = (LinearLayout) $$(R.id.content_ll);
    }

}
