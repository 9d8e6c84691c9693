/*
 * Holds the widgets of one repeatable request entry: three editable fields for sl, remark and dd,
 * several text rows such as address_tv and reason_wordaccount_tv, and a row with an avatar for
 * choosing a person. Like the other repeatable entries, the constructor keeps the row view and
 * tags it with this holder before initView casts each layout id into its field. getViewForNewOa
 * returns that row so it can be scrolled to.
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

public class TqSelectItemViewHolder extends BaseViewHolder {

    /**
     * These three EditText fields are the only editable inputs in the entry; every other value
     * field is a TextView.
     */
    public EditText sl_et,remark_et,dd_et;
    public ImageView sqr_select_iv;
    public TextView address_tv, fx_tv,fb_tv,xxzx_tv,shrdh_tv,select_sqr_tv,jsr_select_tv,reason_wordaccount_tv;
    public RelativeLayout select_sqr_rl;
    public LinearLayout person_ll;
    public CircleImageView pic_civ;

    //复制删除图标
    public ImageView copyIv;
    public ImageView deleteIv;
    public TextView itemTitle;
    public View view;
    public TqSelectItemViewHolder(View v) {
        super(v);
        view = v;
        v.setTag(this);
        initView();
    }


    private void initView() {
        copyIv = (ImageView) $$(R.id.copy_iv);
        deleteIv = (ImageView) $$(R.id.delete_iv);
        itemTitle = (TextView) $$(R.id.item_title);
        pic_civ = (CircleImageView) $$(R.id.pic_civ);
        select_sqr_rl = (RelativeLayout) $$(R.id.select_sqr_rl);
        sqr_select_iv = (ImageView) $$(R.id.sqr_select_iv);
        jsr_select_tv = (TextView) $$(R.id.jsr_select_tv);
        select_sqr_tv = (TextView) $$(R.id.select_sqr_tv);
        person_ll = (LinearLayout) $$(R.id.person_ll);
        fx_tv = (TextView) $$(R.id.fx_tv);
        fb_tv = (TextView) $$(R.id.fb_tv);
        xxzx_tv = (TextView) $$(R.id.xxzx_tv);
        sl_et = (EditText) $$(R.id.sl_et);
        dd_et = (EditText) $$(R.id.dd_et);
        shrdh_tv = (TextView) $$(R.id.shrdh_tv);
        remark_et = (EditText) $$(R.id.remark_et);
        address_tv = (TextView) $$(R.id.address_tv);
        reason_wordaccount_tv = (TextView) $$(R.id.reason_wordaccount_tv);
    }

    /**
     * 获取条目页面，用于指定区域滚动
     */
    public View getViewForNewOa() {
        return view;
    }
}
