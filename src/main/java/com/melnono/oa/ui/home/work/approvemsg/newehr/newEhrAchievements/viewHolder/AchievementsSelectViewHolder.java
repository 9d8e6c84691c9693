/*
 * Holds the header widgets of an achievements selection screen: a search container, a first title
 * container, a second title label, and a template name container with its label.
 */
package com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrAchievements.viewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class AchievementsSelectViewHolder extends BaseViewHolder {

    public LinearLayout searchLl;
    public LinearLayout title1Ll;
    public TextView title2Tv;
    public LinearLayout templateNameLl;
    public TextView templateNameTv;

    public AchievementsSelectViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        title1Ll = $$(R.id.title1_ll);
        searchLl = $$(R.id.search_ll);
        title2Tv = $$(R.id.title2_tv);
        // Both the template name container and its text are exposed, so callers can reach either
        // one separately.
        templateNameLl = $$(R.id.template_name_ll);
        templateNameTv = $$(R.id.template_name_tv);
    }
}
