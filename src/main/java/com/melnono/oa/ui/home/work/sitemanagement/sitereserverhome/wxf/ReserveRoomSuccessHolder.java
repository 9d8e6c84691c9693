/*
 * Finds and keeps the views of the booking confirmation layout at construction, so the success
 * screen can fill them and attach click listeners. The title bar's share icon is hidden.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ReserveRoomSuccessHolder extends BaseViewHolder {
    /**
     * All lookups run in the constructor, so the fields are set before the activity reads them.
     */
    protected ReserveRoomSuccessHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        initView();

    }
    private Context mContext;
    TextView tv_success_theme; //会议主题
    TextView tv_success_time; //会议时间
    TextView tv_success_name;// 接待人
    TextView tv_success_phone;   //  电话
    TextView tv_success_member; //  参会人员
    TextView tv_success_myreserve;  //我的预定
    TextView tv_success_lookroom; //查看会议

    //头部
    ImageView ivTitleShare;
    ImageView ivTitleReturn;
    private void initView() {

        ivTitleShare = (ImageView) $$(R.id.iv_title_share);
        // Hidden right after the lookup. The second lookup of the same id at the end only assigns
        // the field again.
        ivTitleShare.setVisibility(View.GONE);
        tv_success_theme= (TextView) $$(R.id.tv_success_theme);
        tv_success_time= (TextView) $$(R.id.tv_success_time);
        tv_success_name= (TextView) $$(R.id.tv_success_name);
        tv_success_phone= (TextView) $$(R.id.tv_success_phone);
        tv_success_member= (TextView) $$(R.id.tv_success_member);
        tv_success_myreserve= (TextView) $$(R.id.tv_success_myreserve);
        tv_success_lookroom= (TextView) $$(R.id.tv_success_lookroom);
        //头部返回
        ivTitleReturn= (ImageView) $$(R.id.iv_title_return);
        ivTitleShare = (ImageView) $$(R.id.iv_title_share);
}}
