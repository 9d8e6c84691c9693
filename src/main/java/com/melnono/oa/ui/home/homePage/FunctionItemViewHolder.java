/*
 * Holds the views of one function item: right after the base constructor runs, initView assigns
 * the public image, name and container fields from their layout ids, so they are ready to bind
 * once construction ends.
 */
package com.melnono.oa.ui.home.homePage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class FunctionItemViewHolder extends BaseViewHolder {

    public CircleImageView functionNameCi;
    public TextView functionNameTv;
    public LinearLayout contactResearchItemLl;

    public FunctionItemViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        functionNameCi = $$(R.id.function_name_ci);
        functionNameTv = $$(R.id.function_name_tv);
        contactResearchItemLl = $$(R.id.contact_research_item_ll);
    }
}
