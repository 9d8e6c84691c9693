/*
 * Binds the views of a log screen layout to public fields for a screen to use, and passes two taps
 * on to a ClickListener: tapping the view with id emoji_iv33232 reports clickSelectPerson(1), and
 * tapping at_hide_img reports clickSelectPerson(2). The listener is optional; taps before
 * setClickListener is called, or after it is given null, do nothing.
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

public class LogSubordinateViewHolder extends BaseViewHolder {

    private Context context;

    public ImageView ivleft;
    public ImageView ivClose;
    public TextView tvTitle;
    public RecyclerView recyclerView;
    public SmartRefreshLayout smartRefreshLayout;
    /**
     * empty_rl and approvalEmptyLayoutRl are both bound to approval_empty_layout_rl, so they refer
     * to the same view.
     */
    public RelativeLayout empty_rl;
    public ImageView filterIv;
    public ImageView settingIv;
    public RelativeLayout approvalEmptyLayoutRl;
    public TextView msgIdTv;
    public ImageView closeIv;
    public LinearLayout common_title_ui_ll;
    public TextView jietu_tv;
    public TextView at_tv;
    public ImageView atHideImg;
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


    public LogSubordinateViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // Binding happens in the constructor, so every field is set once construction ends.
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
        // The placeholder text is set once, at bind time.
        msgIdTv.setText("暂无内容");
        closeIv = $$(R.id.close_iv);
        common_title_ui_ll = $$(R.id.common_title_ui_ll);
        jietu_tv = $$(R.id.jietu_tv);
        // at_tv is typed as a TextView although its id is emoji_iv33232.
        at_tv = $$(R.id.emoji_iv33232);
        at_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after construction still takes
                // effect.
                if (clickListener != null) {
                    clickListener.clickSelectPerson(1);
                }
            }
        });
        atHideImg = $$(R.id.at_hide_img);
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
        atHideImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.clickSelectPerson(2);
                }
            }
        });


    }

    /**
     * Declared after initView, but the click handlers only read it when tapped, so it may be set
     * at any time.
     */
    private ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * type is 1 for the at_tv tap and 2 for the atHideImg tap.
     */
    public interface ClickListener {
        void clickSelectPerson(int type);
    }
}
