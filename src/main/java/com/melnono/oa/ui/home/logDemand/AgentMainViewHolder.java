/*
 * Looks up, by resource id, every widget of the agent log layout and exposes them as public
 * fields, so a fragment such as AgenetLogFragment can wire listeners and toggle visibility
 * directly. All lookups run once in the constructor through the base class's $$ helper, and the
 * empty-state message starts as "暂无内容" until a caller overwrites it. Besides the list, refresh
 * layout and title buttons, it binds a text input, an emoji grid and several send buttons.
 */
package com.melnono.oa.ui.home.logDemand;

import android.content.Context;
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

public class AgentMainViewHolder extends BaseViewHolder {
    private Context context;
    private ClickListener clickListener;
    public ImageView ivleft;
    public ImageView ivClose;
    public TextView tvTitle;
    public RecyclerView recyclerView;
    public SmartRefreshLayout smartRefreshLayout;
    public RelativeLayout empty_rl;
    public ImageView filterIv;
    public ImageView settingIv;
    public RelativeLayout approvalEmptyLayoutRl;
    public TextView msgIdTv;
    public ImageView closeIv;

    public LinearLayout common_title_ui_ll;

    public TextView jietu_tv;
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

    public AgentMainViewHolder(View rootView, Context mContext) {
        super(rootView);
        this.context = mContext;
        // Runs the lookups before the constructor returns, so every field is filled as soon as the
        // holder exists.
        initView();
    }

    private void initView() {
        ivleft = (ImageView) $$(R.id.iv_left);
        ivClose = (ImageView) $$(R.id.iv_close);
        tvTitle = (TextView) $$(R.id.tv_title);
        recyclerView = (RecyclerView) $$(R.id.contact_research_recycleview);
        smartRefreshLayout = (SmartRefreshLayout) $$(R.id.refreshLayout);
        empty_rl = (RelativeLayout) $$(R.id.approval_empty_layout_rl);
        filterIv = (ImageView) $$(R.id.filter_iv);
        settingIv = (ImageView) $$(R.id.setting_iv);
        // Bound to the same id as empty_rl, so both fields point at the same view and either one
        // toggles the same empty state.
        approvalEmptyLayoutRl = (RelativeLayout) $$(R.id.approval_empty_layout_rl);
        msgIdTv = (TextView) $$(R.id.msg_id_tv);
        // Default empty-state text; AgenetLogFragment replaces it with its own message when it has
        // no members.
        msgIdTv.setText("暂无内容");
        closeIv = (ImageView) $$(R.id.close_iv);
        common_title_ui_ll = (LinearLayout) $$(R.id.common_title_ui_ll);

        jietu_tv = (TextView) $$(R.id.jietu_tv);
        mainSayEt = (EditText) $$(R.id.main_say_et);
        softLl = (LinearLayout) $$(R.id.soft_ll);
        viewHideSoftLl = (LinearLayout) $$(R.id.view_hide_soft_ll);
        mViewEmoji = (RelativeLayout) $$(R.id.mViewEmoji);
        emojiIv = (ImageView) $$(R.id.emoji_iv);
        myGridView = (GridView) $$(R.id.myGridView);
        deleteBtn = (Button) $$(R.id.delete_btn);
        send1Btn = (Button) $$(R.id.send1_btn);
        send2Btn = (Button) $$(R.id.send2_btn);
        showRl = (RelativeLayout) $$(R.id.show_rl);
        sendBtn = (Button) $$(R.id.send_btn);
        clickView = $$(R.id.click_view);

    }

    /**
     * Stores the callback, replacing any earlier one.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Callback contract for choosing a person, identified by list position.
     */
    public interface ClickListener {
        void clickSelectPerson(int position);
    }

}
