/*
 * Holds the widgets of one row in the distribution activity book list, so an adapter can read and
 * fill them directly. The constructor tags the row view with this holder, keeps the view, then
 * runs initView, which assigns each widget field from its R.id. The fields are ready as soon as
 * construction returns. No listeners are set here, so any click or text behaviour comes from the
 * code using the holder.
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
 * 功  能：分销活动用书条目 ViewHolder
 */
public class FenXiaoHuoDongYongShuItemViewHolder extends BaseViewHolder {

    public ImageView copyIv,deleteIv;
    public TextView itemTitle,syTv,shrdhTv;
    public View view;
    public CircleImageView circleImageView;
    public TextView select_sqr_tv,myTv,jsr_select_tv;
    public LinearLayout person_ll,sqr_ll;
    public RelativeLayout select_sqr_rl;
    public ImageView sqr_select_iv;
    public EditText tsmcEt,txmEt,djEt,dgslEt,zkEt,shrdzEt;

    public FenXiaoHuoDongYongShuItemViewHolder(View itemView) {
        super(itemView);
        // Stored as the view's tag so code that has only the row view can get this holder back
        // through getTag().
        itemView.setTag(this);
        this.view = itemView;
        initView();
    }

    private void initView() {
        copyIv = $$(R.id.copy_iv);
        deleteIv = $$(R.id.delete_iv);
        itemTitle = $$(R.id.item_title);
        tsmcEt = $$(R.id.tsmc_et);
        txmEt = $$(R.id.txm_et);
        djEt = $$(R.id.dj_et);
        dgslEt = $$(R.id.dgsl_et);
        myTv = $$(R.id.my_tv);
        zkEt = $$(R.id.zk_et);
        syTv = $$(R.id.sy_tv);
        sqr_ll = $$(R.id.sqr_ll);
        sqr_select_iv = $$(R.id.sqr_select_iv);
        jsr_select_tv = $$(R.id.jsr_select_tv);
        person_ll = $$(R.id.person_ll);
        circleImageView = $$(R.id.pic_civ);
        select_sqr_tv = $$(R.id.select_sqr_tv);
        select_sqr_rl = $$(R.id.select_sqr_rl);
        shrdhTv = $$(R.id.shrdh_tv);
        shrdzEt = $$(R.id.shrdz_et);
    }

    /**
     * Returns the same row view passed to the constructor.
     */
    public View getViewForNewOa() {
        return view;
    }

}
