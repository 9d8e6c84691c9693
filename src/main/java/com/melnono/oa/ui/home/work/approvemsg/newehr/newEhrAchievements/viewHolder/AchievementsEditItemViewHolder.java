/*
 * Holds the widgets of one achievements edit row as public fields: an index label, an
 * empty-content container, a filled-content label and a details container.
 */
package com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrAchievements.viewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class AchievementsEditItemViewHolder extends BaseViewHolder {
    public TextView indexTv;
    public LinearLayout noContentLl;
    public TextView haveContentTv;
    public LinearLayout knowDetailsLl;

    public AchievementsEditItemViewHolder(View rootView) {
        super(rootView);
        // Runs inside the constructor, so every field is set as soon as the holder exists.
        initView();
    }

    private void initView() {
        knowDetailsLl = $$(R.id.know_details_ll);
        indexTv = $$(R.id.index_tv);
        noContentLl = $$(R.id.no_content_ll);
        haveContentTv = $$(R.id.have_content_tv);
    }
}
