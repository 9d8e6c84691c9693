/*
 * Item view holder for an official-business stamp-use row with copy and delete icons, a title, the
 * chosen company and stamp type texts, and the seal-type layout. The constructor tags the root
 * view with this holder before assigning fields, so code holding only the row view can recover the
 * holder with getTag.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOaStampUseDetailsOfficialBusinessViewHolder extends BaseViewHolder {

    public View view;
    public ImageView copyIv;
    public ImageView deleteIv;
    public TextView selectCompanyCaseTv;
    public TextView itemTitle;
    public TextView stampTypeTv;
    public LinearLayout sealTypeLl;




    public NewOaStampUseDetailsOfficialBusinessViewHolder(View rootView) {
        super(rootView);
        rootView.setTag(this);
        view = rootView;
        initView();
    }

    private void initView() {
        copyIv = $$(R.id.copy_iv);
        deleteIv = $$(R.id.delete_iv);

        selectCompanyCaseTv = $$(R.id.select_company_case_tv);
        itemTitle = $$(R.id.item_title);
        stampTypeTv = $$(R.id.stamp_type_tv);
        sealTypeLl = $$(R.id.seal_type_ll);
    }


    public View getViewForNewOa() {
        return view;
    }
}
