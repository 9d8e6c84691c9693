/*
 * Holds one template list row with two labels, the template name and its detail name, both set
 * once in the constructor.
 */
package com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrAchievements.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class TemplateItemViewHolder extends BaseViewHolder {

    public TextView templateNameTv;
    public TextView templateDetailsNameTv;

    public TemplateItemViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        templateNameTv = $$(R.id.template_name_tv);
        templateDetailsNameTv = $$(R.id.template_details_name_tv);
    }
}
