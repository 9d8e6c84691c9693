/*
 * Looks up and keeps the views of the contact-selection screen's layout: the swipe-menu list with
 * its refresh layout, the empty, network-error and friend-empty panels, a bottom tip line, and a
 * header with close, title, confirm and select-all controls. All fields are public so the screen
 * that owns the holder can use them directly.
 */
package com.melnono.oa.ui.home.im.imstafflist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 功能描述: 选择联系人界面（用于绑定视图)
 */
public class IMStaffListViewSelectHolder  extends BaseViewHolder {
      /**
       * 列表
       */
      public SwipeMenuRecyclerView recyclerView;
      /**
       * 下拉刷新,上拉加载更多
       */
      public SmartRefreshLayout smartRefreshLayout;

      /**
       * 无数据view
       */
      public RelativeLayout emptyRl;

      /**
       * 网络错误view
       */
      public RelativeLayout netErrorRl;

      /**
       * 重新加载textview
       */
      public TextView reLoadTv;


      //无数据的布局
      public LinearLayout friendEmptyLl;

      public ImageView friendEmptyIv;

      public TextView friendEmptyTv;

      //添加好友的
      public TextView friendEmptyAddfriendTv;

      //下端提示文字
      public TextView researchTipTv;

      /**
       * 关闭按钮
       */
      public TextView closeTv;

      /**
       * 标题
       */
      public TextView titleTv;

      /**
       * 确定按钮
       */
      public TextView determineTv;

      /**
       * 全选按钮
       */
      public ImageView allSelectIv;

      public LinearLayout allSelectLl;


    /**
     * All fields are filled right after super(itemView) returns, so they are ready as soon as
     * construction ends.
     */
    public IMStaffListViewSelectHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView(){
        // Each field is bound to one view id of the screen's layout, so renaming an id in the
        // layout means changing it here too.
        recyclerView = $$(R.id.recycleview);
        smartRefreshLayout = $$(R.id.refreshLayout);
        emptyRl = $$(R.id.approval_empty_layout_rl);
        netErrorRl = $$(R.id.approval_net_error_layout_rl);
        reLoadTv = $$(R.id.reload_data_tv);

        // The friend-empty panel and its icon, text and add-friend prompt are looked up apart from
        // emptyRl, which is a separate empty-state view.
        friendEmptyLl = $$(R.id.friend_empty_ll);
        friendEmptyIv = $$(R.id.friend_empty_iv);
        friendEmptyTv = $$(R.id.friend_empty_tv);
        friendEmptyAddfriendTv = $$(R.id.friend_empty_addfriend_tv);
        researchTipTv = $$(R.id.research_tip_tv);
        closeTv = $$(R.id.close_tv);
        titleTv = $$(R.id.title_tv);
        determineTv = $$(R.id.determine_tv);

        // The select-all icon and its surrounding layout are kept as two fields, so the icon and
        // the area around it can each be handled on their own.
        allSelectIv = $$(R.id.all_select_iv);
        allSelectLl = $$(R.id.all_select_ll);
    }
}
