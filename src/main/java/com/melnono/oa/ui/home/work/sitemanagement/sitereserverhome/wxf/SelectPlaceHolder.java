/*
 * Looks up the select-place screen's views once through BaseViewHolder's $$ helper, for
 * SelectPlaceActivity to use directly through its fields. initView also adjusts the shared title
 * bar, hiding the share icon and showing the city chooser.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectPlaceHolder extends BaseViewHolder {
    SmartRefreshLayout rl_refresh;
    RecyclerView rv_datalist;
    RelativeLayout rlTitle;
    TextView tv_title;
    LinearLayout ll_drop;
    LinearLayout llEuipmen,llPeopleNum;
    TextView tvEuipment;
    TextView tvPeopleNum;
    ImageView ivEquipment;
    ImageView ivPeopleNum;
    View llReserceNull;
    LinearLayout ll_city_choose;
    TextView tvAddr;
    private Context mContext;
    protected SelectPlaceHolder(View contentView, Context context) {
        super(contentView);
        mContext = context;
        initView();
    }
    private void initView() {
        tv_title= $$(R.id.tv_title);
        rlTitle= $$(R.id.rlTitle);
        ll_drop = $$(R.id.ll_drop);
        llEuipmen = $$(R.id.llEuipmen);
        llPeopleNum= $$(R.id.llPeopleNum);
        rl_refresh= $$(R.id.rl_refresh);
        rv_datalist = $$(R.id.rv_datalist);
        tvEuipment= $$(R.id.tvEuipment);
        tvPeopleNum= $$(R.id.tvPeopleNum);
        ivEquipment= $$(R.id.ivEquipment);
        ivPeopleNum= $$(R.id.ivPeopleNum);
        llReserceNull= $$(R.id.llReserceNull);
        ll_city_choose= $$(R.id.ll_city_choose);
        // These two views are looked up inside rlTitle, the title bar, rather than through $$.
        rlTitle.findViewById(R.id.iv_title_share).setVisibility(View.GONE);
        rlTitle.findViewById(R.id.ll_city_choose).setVisibility(View.VISIBLE);
        // The location label is also found inside the title bar. SelectPlaceActivity limits it to
        // one line and sets its text from initData.
        tvAddr= rlTitle.findViewById(R.id.tvAddr);
    }
}
