/*
 * Binds the team log screen's views and runs two flows on them: a two-step guide overlay and a
 * four-tab selector. The constructor calls initView, which looks up every view, wires the filter
 * button, schedules the guide check and attaches the tab listeners. The guide shows tipe1, then
 * tipe2, until a tipe2 tap saves the "teamLogShowImg" preference; later visits find it and show
 * the search bar. Tab taps and showFragements go through clickSelectButton, which records
 * clickIndex, restyles the tab labels and underline views, and reports the index to the registered
 * ClickListener.
 */
package com.melnono.oa.ui.home.logDemand;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.liveuibase.utils.DisplayUtils;
import com.melnono.oa.R;
import com.melnono.oa.common.utils.SharedPreferencesUtil;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.logDemand.teamLog.NoScrollViewPager;
import com.melnono.oa.ui.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamMainViewHolder extends BaseViewHolder {
    /**
     * Index of the selected tab, from 0 to 3 when set by the handlers in this class. It starts at
     * 0, so a tap on all_ll is ignored until another tab has been chosen.
     */
    private int clickIndex = 0;
    private ClickListener clickListener;
    /**
     * Used for the screen width in the guide layout and cast to BaseActivity when the filter icon
     * is tapped, so it must be a BaseActivity.
     */
    private Context context;
    public ImageView ivleft;
    public ImageView ivClose;
    public TextView tvTitle;

    public RecyclerView recyclerView;
    public SmartRefreshLayout smartRefreshLayout;
    public RelativeLayout empty_rl;
    public ImageView filterIv;
    public ImageView settingIv;
    public LinearLayout searchInputLl;
    public RelativeLayout approvalEmptyLayoutRl;
    public TextView msgIdTv;
    public ImageView closeIv;

    public LinearLayout common_title_ui_ll;
    public TextView jietu_tv;

    public EditText hideEdittext;
    public EditText contactResearchEdittext;
    public ImageView cleanCleanIv;
    public ImageView shaixuanIv;
    public RecyclerView searchRv;
    public RelativeLayout searchRl;
    public FrameLayout searchEmptyFl;

    //聊天界面的控件
    public EditText mainSayEt;//输入框
    public LinearLayout softLl;//盛装软件盘的最终初始状态大小的View
    public LinearLayout viewHideSoftLl;//点击空白区域后回收软键盘的View
    public RelativeLayout mViewEmoji;
    public ImageView emojiIv;
    public GridView myGridView;
    public Button deleteBtn;
    public Button send1Btn;
    public Button send2Btn;
    public RelativeLayout showRl;
    public Button sendBtn;
    public View clickView;
    private LinearLayout tipe1_ll;
    private LinearLayout tipe2_ll;
    private ImageView tipe1_iv;
    private ImageView tipe2_iv;

    public NoScrollViewPager myViewPager;

    public LinearLayout select_total_ll;
    public RelativeLayout all_ll;
    public RelativeLayout ribao_ll;
    public RelativeLayout zhoubao_ll;
    public RelativeLayout yuebao_ll;
    public TextView all_tv;
    public TextView ribao_tv;
    public TextView zhoubao_tv;
    public TextView yuebao_tv;
    public View click1;
    public View click2;
    public View click3;
    public View click4;
    public LinearLayout click1Ll;
    public LinearLayout click2Ll;
    public LinearLayout click3Ll;
    public LinearLayout click4Ll;
    public RelativeLayout lineRl;

    /**
     * Views are bound here in the constructor, so the public fields are set as soon as the holder
     * exists.
     */
    public TeamMainViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        initView();
    }

    private void initView() {
        ivleft = $$(R.id.iv_left);
        ivClose = $$(R.id.iv_close);
        tvTitle = $$(R.id.tv_title);
        recyclerView = $$(R.id.contact_research_recycleview);
        smartRefreshLayout = $$(R.id.refreshLayout);
        // empty_rl and approvalEmptyLayoutRl are looked up with the same id, so both fields refer
        // to one view.
        empty_rl = $$(R.id.approval_empty_layout_rl);
        filterIv = $$(R.id.filter_iv);
        settingIv = $$(R.id.setting_iv);
        searchInputLl = $$(R.id.search_input_ll);
        approvalEmptyLayoutRl = $$(R.id.approval_empty_layout_rl);
        msgIdTv = $$(R.id.msg_id_tv);
        msgIdTv.setText("暂无内容");
        closeIv = $$(R.id.close_iv);
        common_title_ui_ll = $$(R.id.common_title_ui_ll);
        jietu_tv = $$(R.id.jietu_tv);

        hideEdittext = $$(R.id.hide_edittext);
        contactResearchEdittext = $$(R.id.contact_research_edittext);
        cleanCleanIv = $$(R.id.clean_clean_iv);
        shaixuanIv = $$(R.id.shaixuan_iv);
        searchRv = $$(R.id.search_rv);
        searchRl = $$(R.id.search_rl);
        searchEmptyFl = $$(R.id.search_empty_fl);
        // The cast below throws ClassCastException if the constructor was given a Context that is
        // not a BaseActivity.
        shaixuanIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).startActivityWithOutExtras(LogTeamShaiXuanActivity.class);
            }
        });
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

        tipe1_ll = $$(R.id.tipe1_ll);
        tipe2_ll = $$(R.id.tipe2_ll);
        tipe1_iv = $$(R.id.tipe1_iv);
        tipe2_iv = $$(R.id.tipe2_iv);
        // Posting defers the check until initView has returned and the view has had a layout pass.
        // By then select_total_ll, which is assigned further down, is no longer null.
        tipe1_iv.post(new Runnable() {
            @Override
            public void run() {
                // The guide shows only when nothing is stored under "teamLogShowImg". The tipe2
                // handler below is the only place in this class that writes that key.
                if (!StringUtils.isHaveStringValue(SharedPreferencesUtil.getNewIntance().readString("teamLogShowImg"))) {
                    searchInputLl.setVisibility(View.GONE);
                    select_total_ll.setVisibility(View.GONE);

                    //如果为空或者没有值
                    int height = (int) (1.86 * DisplayUtils.getScreenWidth(context));
                    // This cast assumes both tipe images sit directly inside a LinearLayout. With
                    // any other parent the cast throws ClassCastException.
                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) tipe1_iv.getLayoutParams();
                    layoutParams1.height = height;
                    tipe1_iv.setLayoutParams(layoutParams1);

                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) tipe2_iv.getLayoutParams();
                    layoutParams2.height = height;
                    tipe2_iv.setLayoutParams(layoutParams2);

                    tipe1_ll.setVisibility(View.VISIBLE);
                } else {
                    searchInputLl.setVisibility(View.VISIBLE);
                }
            }
        });
        // Step one of the guide: tapping the first image swaps it for the second. Nothing is saved
        // yet, so leaving now shows the guide again next time.
        tipe1_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipe1_ll.setVisibility(View.GONE);
                tipe2_ll.setVisibility(View.VISIBLE);
            }
        });
        // Step two ends the guide. It restores the search bar and tab row and saves a value under
        // "teamLogShowImg". Any non-empty stored value is enough to skip the guide on later
        // visits.
        tipe2_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInputLl.setVisibility(View.VISIBLE);
                select_total_ll.setVisibility(View.VISIBLE);
                tipe2_ll.setVisibility(View.GONE);
                SharedPreferencesUtil.getNewIntance().saveString("teamLogShowImg", "3444343");
            }
        });

        myViewPager = $$(R.id.myViewPager);
        select_total_ll = $$(R.id.select_total_ll);
        all_ll = $$(R.id.all_ll);
        ribao_ll = $$(R.id.ribao_ll);
        zhoubao_ll = $$(R.id.zhoubao_ll);
        yuebao_ll = $$(R.id.yuebao_ll);
        all_tv = $$(R.id.all_tv);
        ribao_tv = $$(R.id.ribao_tv);
        zhoubao_tv = $$(R.id.zhoubao_tv);
        yuebao_tv = $$(R.id.yuebao_tv);
        click1 = $$(R.id.click1);
        click2 = $$(R.id.click2);
        click3 = $$(R.id.click3);
        click4 = $$(R.id.click4);
        click1Ll = $$(R.id.click1_ll);
        click2Ll = $$(R.id.click2_ll);
        click3Ll = $$(R.id.click3_ll);
        click4Ll = $$(R.id.click4_ll);
        lineRl = $$(R.id.line_rl);

        // Each tab handler returns early when its index is already selected, so repeated taps do
        // not notify the listener again. The handlers use indexes 0 to 3 for all, ribao, zhoubao
        // and yuebao.
        all_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickIndex == 0) {
                    return;
                }
                clickSelectButton(0);
            }
        });
        ribao_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickIndex == 1) {
                    return;
                }
                clickSelectButton(1);
            }
        });
        zhoubao_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickIndex == 2) {
                    return;
                }
                clickSelectButton(2);
            }
        });
        yuebao_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickIndex == 3) {
                    return;
                }
                clickSelectButton(3);
            }
        });
    }

    //展示哪几个Fragment
    public void showFragements(boolean showTitle, boolean showRiBao, boolean showZhouBao, boolean showYueBao) {
        // The all tab (all_ll, click1Ll) is never hidden here and keeps its layout visibility. The
        // other three tabs show or hide together with their underline containers.
        if (showTitle == true) {
            select_total_ll.setVisibility(View.VISIBLE);
            lineRl.setVisibility(View.VISIBLE);
            if (showRiBao == true) {
                ribao_ll.setVisibility(View.VISIBLE);
                click2Ll.setVisibility(View.VISIBLE);
            } else {
                ribao_ll.setVisibility(View.GONE);
                click2Ll.setVisibility(View.GONE);
            }
            if (showZhouBao == true) {
                zhoubao_ll.setVisibility(View.VISIBLE);
                click3Ll.setVisibility(View.VISIBLE);
            } else {
                zhoubao_ll.setVisibility(View.GONE);
                click3Ll.setVisibility(View.GONE);
            }
            if (showYueBao == true) {
                yuebao_ll.setVisibility(View.VISIBLE);
                click4Ll.setVisibility(View.VISIBLE);
            } else {
                yuebao_ll.setVisibility(View.GONE);
                click4Ll.setVisibility(View.GONE);
            }
        } else {
            select_total_ll.setVisibility(View.GONE);
            lineRl.setVisibility(View.GONE);
        }
        // Always resets to the all tab and notifies the listener, even if index 0 was already
        // selected. If setClickListener has not been called yet, this first notification is lost.
        clickSelectButton(0);
    }

    //显示哪个Fragment
    private void clickSelectButton(int index) {
        // The index is stored before the switch runs, so the tab handlers' early-return guards
        // always compare against the latest selection.
        clickIndex = index;
        // Any index outside 0 to 3 matches no case. In that case no label is restyled, but the
        // index is still stored and sent to the listener.
        switch (index) {
            case 0:
                clickTextStatus(true, all_tv, click1);
                clickTextStatus(false, ribao_tv, click2);
                clickTextStatus(false, zhoubao_tv, click3);
                clickTextStatus(false, yuebao_tv, click4);
                break;
            case 1:
                clickTextStatus(false, all_tv, click1);
                clickTextStatus(true, ribao_tv, click2);
                clickTextStatus(false, zhoubao_tv, click3);
                clickTextStatus(false, yuebao_tv, click4);
                break;
            case 2:
                clickTextStatus(false, all_tv, click1);
                clickTextStatus(false, ribao_tv, click2);
                clickTextStatus(true, zhoubao_tv, click3);
                clickTextStatus(false, yuebao_tv, click4);
                break;
            case 3:
                clickTextStatus(false, all_tv, click1);
                clickTextStatus(false, ribao_tv, click2);
                clickTextStatus(false, zhoubao_tv, click3);
                clickTextStatus(true, yuebao_tv, click4);
                break;
        }
        // The listener is optional. Without one, only the tab styling changes.
        if (clickListener != null) {
            clickListener.showWhitchFragement(index);
        }
    }

    //更该选中按钮的状态
    private void clickTextStatus(boolean isClick, TextView clickView, View view) {
        // The selected tab gets the green text color and a visible underline view. Unselected tabs
        // get the dark grey color.
        if (isClick == true) {
            clickView.setTextColor(Color.parseColor("#00C792"));
            view.setVisibility(View.VISIBLE);
        } else {
            clickView.setTextColor(Color.parseColor("#373D46"));
            // INVISIBLE rather than GONE keeps each underline's space in the layout, so the tab
            // row does not shift when the selection changes.
            view.setVisibility(View.INVISIBLE);
        }
    }

    public interface ClickListener {
        /**
         * Receives the selected index, from 0 to 3 when called from this class's tab handlers and
         * from showFragements.
         */
        void showWhitchFragement(int type);
    }

    /**
     * Replaces any previous listener. Call it before showFragements so the initial index 0
     * notification is delivered.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
