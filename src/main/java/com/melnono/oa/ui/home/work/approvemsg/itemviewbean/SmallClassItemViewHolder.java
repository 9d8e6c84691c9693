/*
 * Keeps the widgets of one repeatable small-class entry in an approval form, including copy and
 * delete icons and a title. The constructor stores this holder as the item view's tag and keeps
 * the view itself, and then initView casts the result for each layout id into its field. Code that
 * has only the row view can therefore reach this holder and all its widgets. getViewForNewOa hands
 * the same row back for scrolling.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class SmallClassItemViewHolder extends BaseViewHolder{
    public EditText classNameEt;//大客户名称
    public EditText buyPersonsCountEt;//购买套数
    public EditText leanrnTimeCountEt;//学习时长
    public EditText smallClassNameEt;//小班名称
    public EditText smallClassStudentsCountEt;//小班学员数量
    public EditText resonEt;//申请原因
    public EditText describeEt;//描述

    //复制删除图标
    public ImageView copyIv;
    public ImageView deleteIv;
    public TextView itemTitle;
    public TextView startTimeTv;
    public TextView endTimeTv;
    public TextView resonTv;
    public TextView describeTv;
    public View view;
    public SmallClassItemViewHolder(View v){
        super(v);
        // Tagging the row with this holder lets code that receives only the view cast getTag back
        // to SmallClassItemViewHolder.
        v.setTag(this);
        view = v;
        initView();
    }


    private void initView(){
        copyIv = (ImageView) $$(R.id.copy_iv);
        deleteIv = (ImageView) $$(R.id.delete_iv);
        itemTitle = (TextView) $$(R.id.item_title);
        classNameEt = (EditText) $$(R.id.class_name_et);
        buyPersonsCountEt = (EditText) $$(R.id.buy_persons_count_et);
        leanrnTimeCountEt = (EditText) $$(R.id.leanrn_time_count_et);
        smallClassNameEt = (EditText) $$(R.id.small_class_name_et);
        smallClassStudentsCountEt = (EditText) $$(R.id.small_class_students_count_et);
        resonEt = (EditText) $$(R.id.reson_et);
        describeEt = (EditText) $$(R.id.describe_et);
        startTimeTv = (TextView) $$(R.id.start_time_tv);
        endTimeTv = (TextView) $$(R.id.end_time_tv);
        resonTv = (TextView) $$(R.id.reson_tv);
        describeTv = (TextView) $$(R.id.describe_tv);

    }

    /**
     * 获取条目页面，用于指定区域滚动
     */
    public View getViewForNewOa() {
        return view;
    }
}
