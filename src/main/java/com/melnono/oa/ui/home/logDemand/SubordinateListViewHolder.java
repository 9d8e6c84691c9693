/*
 * Binds every view of the subordinate list layout once, at construction, through the base class's
 * $$ lookup by resource id. The views are exposed as public fields, which SubordinateListFragment
 * reads and updates directly. msgIdTv is given the default text "暂无内容" until a caller replaces it.
 */
package com.melnono.oa.ui.home.logDemand;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubordinateListViewHolder extends BaseViewHolder {

    /**
     * ivleft here and ivLeft below are both bound to R.id.iv_left, so they are the same view. The
     * fragment attaches its back handler through ivLeft.
     */
    public ImageView ivleft, ivClose;
    public TextView tvTitle;

    public RecyclerView recyclerView;
    public SmartRefreshLayout smartRefreshLayout;

    /**
     * empty_rl and approvalEmptyLayoutRl are both bound to approval_empty_layout_rl. Changing the
     * visibility of either one affects the same placeholder.
     */
    public RelativeLayout empty_rl;
    public ImageView filterIv, settingIv;

    public RelativeLayout approvalEmptyLayoutRl;
    public TextView msgIdTv;

    public ImageView closeIv;

    public LinearLayout common_title_ui_ll;
    public TextView jietu_tv;
    public ImageView ivLeft;
    public EditText mainSayEt;
    public LinearLayout softLl;
    public LinearLayout viewHideSoftLl;
    public RelativeLayout mViewEmoji;
    public ImageView emojiIv;
    public GridView myGridView;
    public Button deleteBtn;
    public Button send1Btn;
    public Button send2Btn;
    public RelativeLayout showRl;
    public Button sendBtn;

    public View clickView;

    public SubordinateListViewHolder(View itemView) {
        super(itemView);
        // All lookups happen here, so every field is set before the constructor returns.
        initView();
    }

    private void initView() {
        ivleft = $$(R.id.iv_left);
        ivClose = $$(R.id.iv_close);
        tvTitle = $$(R.id.tv_title);

        recyclerView = $$(R.id.contact_research_recycleview);
        smartRefreshLayout = $$(R.id.refreshLayout);

        empty_rl = $$(R.id.approval_empty_layout_rl);
        filterIv = $$(R.id.filter_iv);
        settingIv = $$(R.id.setting_iv);

        approvalEmptyLayoutRl = $$(R.id.approval_empty_layout_rl);
        msgIdTv = $$(R.id.msg_id_tv);
        // Default placeholder text; SubordinateListFragment overwrites it with "暂无成员" when the
        // member list is empty or fails.
        msgIdTv.setText("暂无内容");
        closeIv = $$(R.id.close_iv);

        common_title_ui_ll = $$(R.id.common_title_ui_ll);
        jietu_tv = $$(R.id.jietu_tv);
        ivLeft = $$(R.id.iv_left);
        mainSayEt = $$(R.id.main_say_et);

        softLl = $$(R.id.soft_ll);
        viewHideSoftLl = $$(R.id.view_hide_soft_ll);
        mViewEmoji = $$(R.id.mViewEmoji);
        emojiIv = $$(R.id.emoji_iv);
        myGridView = $$(R.id.myGridView);
        deleteBtn = $$(R.id.delete_btn);
        send1Btn = $$(R.id.send1_btn);
        send2Btn = $$(R.id.send2_btn);
        showRl = $$(R.id.show_rl);
        sendBtn = $$(R.id.send_btn);

        clickView = $$(R.id.click_view);
    }
}
