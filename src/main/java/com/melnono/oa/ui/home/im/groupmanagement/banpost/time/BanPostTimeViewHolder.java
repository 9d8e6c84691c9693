/*
 * Holds the duration screen's views: initView, run once from the constructor, stores the results
 * of $$ for three icons, three row layouts and the grid. BanPostTimeActivity pairs them by number,
 * taking clicks on mSelectorLLn and swapping the image of mSelectorN, so ids 1, 2 and 3 must stay
 * matched.
 */
package com.melnono.oa.ui.home.im.groupmanagement.banpost.time;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.rongcloudwidget.IMGroupGridView;

public class BanPostTimeViewHolder extends BaseViewHolder {
    public ImageView mSelector1;
    public ImageView mSelector2;
    public ImageView mSelector3;
    public IMGroupGridView mAvatarView;
    public LinearLayout mSelectorLL1;
    public LinearLayout mSelectorLL2;
    public LinearLayout mSelectorLL3;

    public BanPostTimeViewHolder(View convertView) {
        super(convertView);
        initView();
    }

    private void initView() {
        mSelector1 = $$(R.id.select_icon_iv_1);
        mSelector2 = $$(R.id.select_icon_iv_2);
        mSelector3 = $$(R.id.select_icon_iv_3);
        mAvatarView = $$(R.id.gridview);
        mSelectorLL1 = $$(R.id.select_icon_ll_1);
        mSelectorLL2 = $$(R.id.select_icon_ll_2);
        mSelectorLL3 = $$(R.id.select_icon_ll_3);
    }
}
