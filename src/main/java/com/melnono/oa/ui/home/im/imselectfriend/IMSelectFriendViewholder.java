/*
 * Holds the views of the friend-selection screen. The constructor calls initView, which looks up
 * each field from its layout id, so the fields are set as soon as the holder exists. The screen
 * includes the strip of selected friends in a horizontal scroll view and the full friend
 * RecyclerView with its SideBar and letter dialog. It also holds the empty-state views and the
 * search input row.
 */
package com.melnono.oa.ui.home.im.imselectfriend;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.rongcloudwidget.SideBar;

public class IMSelectFriendViewholder extends BaseViewHolder {
    public LinearLayout mSelectedFriendsLl;//已经选择好友的集合
    public RecyclerView disFriendRv;//显示的所有好友
    public SideBar mSidBar;
    public TextView dialogTv;//实现sisrbar
    public LinearLayout friendEmptyLl;//好友空使用
    public TextView friendEmptyAddfriendTv;//好友空使用
    public TextView friendEmptyTipTv;//加载好友的显示
    public LinearLayout mSelectedFriendsParentLl;//选择好之后显示的总控件
    public HorizontalScrollView horizontalScrollView;//已选好友的横向滚动控件
    public LinearLayout searchWordLl;//添加选择之后的输入框

    public IMSelectFriendViewholder(View view) {
        super(view);
        // Runs after super(view) so the lookups have the item view to search.
        initView();
    }

    private void initView() {
        mSelectedFriendsLl = (LinearLayout) $$(R.id.ll_selected_friends);
        disFriendRv = (RecyclerView) $$(R.id.dis_friendlistview);
        mSidBar = (SideBar) $$(R.id.dis_sidrbar);
        dialogTv = (TextView) $$(R.id.dis_dialog);
        friendEmptyLl = (LinearLayout) $$(R.id.friend_empty_ll);
        mSelectedFriendsParentLl = (LinearLayout) $$(R.id.ll_selected_friends_parent_ll);
        friendEmptyAddfriendTv = (TextView) $$(R.id.friend_empty_addfriend_tv);
        friendEmptyTipTv = (TextView) $$(R.id.friend_empty_tip_tv);
        horizontalScrollView = (HorizontalScrollView) $$(R.id.horizontal_scroll_view);
        searchWordLl = (LinearLayout) $$(R.id.search_word_ll);
    }
}
