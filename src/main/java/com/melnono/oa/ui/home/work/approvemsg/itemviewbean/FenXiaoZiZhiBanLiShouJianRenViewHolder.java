/*
 * Holds the widgets of the recipient section of the distribution qualification form: phone and
 * address edit texts, the person picker rows and avatar, and a separator line. The constructor
 * tags the row view with this holder, keeps it, and assigns each widget field in initView. No
 * listeners are set here.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 功  能：分销资质办理——收件人 ViewHolder
 */
public class FenXiaoZiZhiBanLiShouJianRenViewHolder extends BaseViewHolder {

    public View view;
    public TextView jsr_select_tv;
    public RelativeLayout select_sqr_rl;
    public EditText sjh_et,yjdz_et;
    public LinearLayout person_ll,sqr_ll;
    public CircleImageView pic_civ;
    public TextView select_sqr_tv;
    public View line_view;
    public ImageView sqr_select_iv;

    public FenXiaoZiZhiBanLiShouJianRenViewHolder(View itemView) {
        super(itemView);
        itemView.setTag(this);
        // The tag lets code that has only the row view recover this holder with getTag().
        this.view = itemView;
        initView();
    }

    private void initView() {
        jsr_select_tv = $$(R.id.jsr_select_tv);
        select_sqr_rl = $$(R.id.select_sqr_rl);
        sjh_et = $$(R.id.sjh_et);
        yjdz_et = $$(R.id.yjdz_et);
        person_ll = $$(R.id.person_ll);
        pic_civ = $$(R.id.pic_civ);
        select_sqr_tv = $$(R.id.select_sqr_tv);
        sqr_ll = $$(R.id.sqr_ll);
        sqr_select_iv = $$(R.id.sqr_select_iv);
        line_view = $$(R.id.line_view);
    }

    public View getViewForNewOa() {
        return view;
    }
}
