/*
 * Holds the widgets of one repeatable hand-over entry in an approval form. The department, post,
 * time, the person handing over and the receiver are shown as text, and a row with an avatar lets
 * the user pick a person. The constructor keeps the row view and sets it as its own tag before
 * initView fills the fields. Code holding only the row can then get back to this holder, and
 * getViewForNewOa returns the row so it can be scrolled to.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeShuYingJiFenXiaoItemViewHolder extends BaseViewHolder {
    public TextView xxbm_tv;//信息部门
    public TextView gwzw_tv;//岗位职务
    public TextView sj_tv;//时间
    public TextView jsr_select_tv;//交出人
    public TextView select_sqr_tv;//接收人
    public RelativeLayout select_sqr_rl;
    public LinearLayout person_ll;
    public CircleImageView pic_civ;

    //复制删除图标
    public ImageView copyIv;
    public ImageView deleteIv;
    public TextView itemTitle;
    public View view;

    public TeShuYingJiFenXiaoItemViewHolder(View v) {
        super(v);
        view = v;
        v.setTag(this);
        initView();
    }


    private void initView() {
        copyIv = (ImageView) $$(R.id.copy_iv);
        deleteIv = (ImageView) $$(R.id.delete_iv);
        itemTitle = (TextView) $$(R.id.item_title);
        xxbm_tv = (TextView) $$(R.id.xxbm_tv);
        gwzw_tv = (TextView) $$(R.id.gwzw_tv);
        sj_tv = (TextView) $$(R.id.sj_tv);
        jsr_select_tv = (TextView) $$(R.id.jsr_select_tv);
        select_sqr_tv = (TextView) $$(R.id.select_sqr_tv);
        select_sqr_rl = (RelativeLayout) $$(R.id.select_sqr_rl);
        person_ll = (LinearLayout) $$(R.id.person_ll);
        pic_civ = (CircleImageView) $$(R.id.pic_civ);
    }

    /**
     * 获取条目页面，用于指定区域滚动
     */
    public View getViewForNewOa() {
        return view;
    }
}
