/*
 * Binds the views of a three-tab gift list screen and drives its tab switching and its two-step
 * send button. Each tab shows one of three RecyclerView and SmartRefreshLayout pairs, swaps the
 * header art and animated icon, stores the tab in currentIndex and reports it through
 * TabClickListener.tabClick. The first tap on button_tv enters edit mode by showing cancel_iv and
 * calling editList(true). The second tap takes the selected items from the current tab's
 * GiftListAdapter, posts them on EventBus, shows a dialog and resets edit mode two seconds later.
 * The visibility of cancel_iv is the shared flag that tells which step the button is in, and the
 * setOneKeyGift overloads keep the button's count label current.
 */
package com.melnono.oa.ui.home.homePage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.response.NewPersonListResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchGiftActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The Context must be a GiftListNewActivity, because the back button casts it in order to finish
 * the screen. All three RecyclerViews must hold a GiftListAdapter before the send button's second
 * tap or the flow that follows it.
 */
public class GiftListNewActivityViewHolder extends BaseViewHolder {
    private Context context;
    public RecyclerView recyclerView1,recyclerView2,recyclerView3;
    public SmartRefreshLayout smartRefreshLayout1,smartRefreshLayout2,smartRefreshLayout3;
    public RelativeLayout empty_rl1,empty_rl2,empty_rl3;
    public TextView msgIdTv1,msgIdTv2,msgIdTv3;
    public ImageView top_iv,middle_iv;
    public LinearLayout back_ll;
    public TextView tab1_tv,tab2_tv,tab3_tv;
    public TextView tab1_view,tab2_view,tab3_view;
    public TextView tip_tv,button_tv;
    public ImageView cancel_iv,icon_iv;
    public ImageView gift_search_iv;
    /**
     * Optional. Every call on it is null-checked, so the holder works without a listener, but the
     * host then never hears about tab changes or edit mode.
     */
    private TabClickListener tabClickListener;
    /**
     * Holds 1, 2 or 3 for the tab on show. It starts at 1 without any tab click, so the send
     * button works on recyclerView1 until another tab is tapped. It is also copied into item.type
     * for each item that gets sent.
     */
    private int currentIndex = 1;
    public GiftListNewActivityViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        // Runs after context is assigned, because initView loads the animated icon through Glide
        // with that context.
        initView();
    }

    private void initView() {
        recyclerView1 = $$(R.id.contact_research_recycleview1);
        // All three lists get this same listener. Scrolling the content up (dy > 0) shows the
        // search button, scrolling down (dy < 0) hides it, and dy == 0 leaves it as it is.
        // gift_search_iv is assigned further down in initView, which is fine because the callback
        // only fires once scrolling happens.
        recyclerView1.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy < 0) {
                    Log.i("sddsds", "下滑");
                    gift_search_iv.setVisibility(View.GONE);
                } else if (dy > 0) {
                    Log.i("sddsds", "上滑");
                    gift_search_iv.setVisibility(View.VISIBLE);
                }

            }
        });
        smartRefreshLayout1 = $$(R.id.refreshLayout1);
        recyclerView2 = $$(R.id.contact_research_recycleview2);
        recyclerView2.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy < 0) {
                    Log.i("sddsds", "下滑");
                    gift_search_iv.setVisibility(View.GONE);
                } else if (dy > 0) {
                    Log.i("sddsds", "上滑");
                    gift_search_iv.setVisibility(View.VISIBLE);
                }

            }

        });
        smartRefreshLayout2 = $$(R.id.refreshLayout2);
        recyclerView3 = $$(R.id.contact_research_recycleview3);
        recyclerView3.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy < 0) {
                    Log.i("sddsds", "下滑");
                    gift_search_iv.setVisibility(View.GONE);
                } else if (dy > 0) {
                    Log.i("sddsds", "上滑");
                    gift_search_iv.setVisibility(View.VISIBLE);
                }

            }

        });
        smartRefreshLayout3 = $$(R.id.refreshLayout3);
        empty_rl1 = $$(R.id.approval_empty_layout_rl1);
        msgIdTv1 = $$(R.id.msg_id_tv1);
        // Each empty-state layout gets its "no messages" text from code, not from the layout.
        msgIdTv1.setText("暂无消息");
        empty_rl2 = $$(R.id.approval_empty_layout_rl2);
        msgIdTv2 = $$(R.id.msg_id_tv2);
        msgIdTv2.setText("暂无消息");
        empty_rl3 = $$(R.id.approval_empty_layout_rl3);
        msgIdTv3 = $$(R.id.msg_id_tv3);
        msgIdTv3.setText("暂无消息");
        top_iv = $$(R.id.top_iv);
        middle_iv = $$(R.id.middle_iv);
        back_ll = $$(R.id.back_ll);
        tab1_tv = $$(R.id.tab1_tv);
        tab1_view = $$(R.id.tab1_view);
        tab2_tv = $$(R.id.tab2_tv);
        tab2_view = $$(R.id.tab2_view);
        tab3_tv = $$(R.id.tab3_tv);
        tab3_view = $$(R.id.tab3_view);
        tip_tv = $$(R.id.tip_tv);
        button_tv = $$(R.id.button_tv);
        cancel_iv = $$(R.id.cancel_iv);
        icon_iv = $$(R.id.icon_iv);
        // The starting icon matches the one the tab 1 handler loads, so the header is consistent
        // before any tab is tapped.
        Glide.with(context).asGif().load(R.drawable.shengri_icon).into(icon_iv);
        gift_search_iv = $$(R.id.gift_search_iv);
        gift_search_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the contact search screen with two fixed string extras, parentpage and
                // title, whatever tab is showing.
                Intent intent = new Intent(context, ContactResearchGiftActivity.class);
                intent.putExtra("parentpage", "OrganizationStructure");
                intent.putExtra("title", "通讯录");
                context.startActivity(intent);
            }
        });
        // Casts context to GiftListNewActivity. Any other Context type throws ClassCastException
        // on tap.
        back_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((GiftListNewActivity) context).finish();
            }
        });
        tab1_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tab handler also leaves edit mode on screen: cancel_iv is hidden and the
                // outline style and default label come back. Only tabClick(n) is sent, though, and
                // editList(false) is not called.
                currentIndex = 1;
                cancel_iv.setVisibility(View.GONE);
                button_tv.setBackgroundResource(R.drawable.blue_corner_border12_1);
                button_tv.setTextColor(Color.parseColor("#F8A64A"));
                recyclerView1.setVisibility(View.VISIBLE);
                smartRefreshLayout1.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.GONE);
                smartRefreshLayout2.setVisibility(View.GONE);
                recyclerView3.setVisibility(View.GONE);
                smartRefreshLayout3.setVisibility(View.GONE);
                // All three tabs are restyled on each click, so exactly one ends up highlighted.
                clickTab(tab1_tv, tab1_view, true);
                clickTab(tab2_tv, tab2_view, false);
                clickTab(tab3_tv, tab3_view, false);
                top_iv.setBackgroundResource(R.drawable.shengri_top);
                middle_iv.setBackgroundResource(R.drawable.shengri_middle);
                Glide.with(context).asGif().load(R.drawable.shengri_icon).into(icon_iv);
                if (tabClickListener != null) {
                    tabClickListener.tabClick(1);
                }
                button_tv.setText("一键送祝福");
            }
        });
        tab2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentIndex = 2;
                cancel_iv.setVisibility(View.GONE);
                button_tv.setBackgroundResource(R.drawable.blue_corner_border12_1);
                button_tv.setTextColor(Color.parseColor("#F8A64A"));
                recyclerView1.setVisibility(View.GONE);
                smartRefreshLayout1.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.VISIBLE);
                smartRefreshLayout2.setVisibility(View.VISIBLE);
                recyclerView3.setVisibility(View.GONE);
                smartRefreshLayout3.setVisibility(View.GONE);

                clickTab(tab1_tv, tab1_view, false);
                clickTab(tab2_tv, tab2_view, true);
                clickTab(tab3_tv, tab3_view, false);
                top_iv.setBackgroundResource(R.drawable.xinren_top);
                middle_iv.setBackgroundResource(R.drawable.xinren_middle);
                Glide.with(context).asGif().load(R.drawable.xinren_icon).into(icon_iv);
                if (tabClickListener != null) {
                    tabClickListener.tabClick(2);
                }
                button_tv.setText("一键送祝福");
            }
        });
        tab3_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentIndex = 3;
                cancel_iv.setVisibility(View.GONE);
                button_tv.setBackgroundResource(R.drawable.blue_corner_border12_1);
                button_tv.setTextColor(Color.parseColor("#F8A64A"));
                recyclerView1.setVisibility(View.GONE);
                smartRefreshLayout1.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.GONE);
                smartRefreshLayout2.setVisibility(View.GONE);
                recyclerView3.setVisibility(View.VISIBLE);
                smartRefreshLayout3.setVisibility(View.VISIBLE);

                clickTab(tab1_tv, tab1_view, false);
                clickTab(tab2_tv, tab2_view, false);
                clickTab(tab3_tv, tab3_view, true);
                top_iv.setBackgroundResource(R.drawable.ruzhi_top);
                middle_iv.setBackgroundResource(R.drawable.ruzhi_middle);
                Glide.with(context).asGif().load(R.drawable.ruzhi_icon).into(icon_iv);
                if (tabClickListener != null) {
                    tabClickListener.tabClick(3);
                }
                button_tv.setText("一键送祝福");
            }
        });
        button_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // GONE means not editing. In that case this tap only turns on edit mode and the
                // filled white-text style. Nothing is sent.
                if (cancel_iv.getVisibility() == View.GONE) {
                    if (tabClickListener != null) {
                        tabClickListener.editList(true);
                    }
                    cancel_iv.setVisibility(View.VISIBLE);
                    button_tv.setBackgroundResource(R.drawable.cornor_blue_12);
                    button_tv.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    List<NewPersonListResponse.NewPersonItem> list = null;
                    List<NewPersonListResponse.NewPersonItem> sendList = new ArrayList<>();
                    boolean hasSent = false;
                    // Picks the adapter of the tab on show. The cast needs a GiftListAdapter to be
                    // attached to that list.
                    switch (currentIndex) {
                        case 1:
                            list = ((GiftListAdapter) recyclerView1.getAdapter()).getList();
                            break;
                        case 2:
                            list = ((GiftListAdapter) recyclerView2.getAdapter()).getList();
                            break;
                        case 3:
                            list = ((GiftListAdapter) recyclerView3.getAdapter()).getList();
                            break;
                    }
                    if (list != null) {


                        // Every selected item is deselected, but only those with isClick 0 are
                        // marked sent and queued. Example: three selected items, one of which
                        // already has isClick 1. All three are cleared, two get isClick 1 and type
                        // currentIndex and go into sendList, and hasSent becomes true.
                        for (NewPersonListResponse.NewPersonItem item : list) {
                            if (item.isSelected) {
                                item.isSelected = false;
                                if (item.isClick == 0) {
                                    item.isClick = 1;
                                    item.type = currentIndex;
                                    sendList.add(item);
                                }
                                hasSent = true;
                            }
                        }
                    }
                    if (sendList.size() > 0) {
                        // Posted only when at least one new item was queued. Subscribers elsewhere
                        // pick up the "SEND_IM_MSG_LIST" key and the list.
                        EventBus.getDefault().post(new EventBusEntity("SEND_IM_MSG_LIST", sendList));
                    }
                    // hasSent counts selected items even if they were already sent. When nothing
                    // was selected, the toast asks the user to choose recipients first, edit mode
                    // stays on, and no dialog or delayed reset follows.
                    if (!hasSent) {
                        ToastAlert.showShort("请先选择祝福对象!");
                        return;
                    }
                    // leave edit mode once the blessing dialog has been shown for a while
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // currentIndex is read when the runnable runs, two seconds later. If
                            // the tab changed in between, edit mode is turned off on the adapter
                            // of the tab shown at that point. This path does not call
                            // editList(false).
                            switch (currentIndex) {
                                case 1:
                                    ((GiftListAdapter) recyclerView1.getAdapter()).setEdit(false);
                                    break;
                                case 2:
                                    ((GiftListAdapter) recyclerView2.getAdapter()).setEdit(false);
                                    break;
                                case 3:
                                    ((GiftListAdapter) recyclerView3.getAdapter()).setEdit(false);
                                    break;
                            }
                            button_tv.setText("一键送祝福");
                            cancel_iv.setVisibility(View.GONE);
                            button_tv.setBackgroundResource(R.drawable.blue_corner_border12_1);
                            button_tv.setTextColor(Color.parseColor("#F8A64A"));
                        }
                    },2000);
                    // The dialog appears at once with the current tab index, before the 2000 ms
                    // reset runs.
                    AlertDialogUtils.showShengRiDialog(context,currentIndex,true);
                }
            }
        });
        cancel_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel tells the host editList(false) and restores the idle look. It does not
                // touch the adapters directly.
                if (tabClickListener != null) {
                    tabClickListener.editList(false);
                }
                button_tv.setText("一键送祝福");
                cancel_iv.setVisibility(View.GONE);
                button_tv.setBackgroundResource(R.drawable.blue_corner_border12_1);
                button_tv.setTextColor(Color.parseColor("#F8A64A"));
            }
        });
    }

    /**
     * Only clears the isSelected flags and does not notify the adapter. Rows redraw only when the
     * caller refreshes them.
     */
    public void cancelSelect(GiftListAdapter adapter) {

        for (NewPersonListResponse.NewPersonItem item : adapter.getList()) {
            if (item.isSelected) {
                item.isSelected = false;
            }
        }

    }

    /**
     * Refreshes the rows first and then counts the selected items. For example, 2 selected gives
     * "确认送出(2)" and 0 gives the plain label. Unlike the int overload, it sets the text even
     * outside edit mode.
     */
    public void setOneKeyGift(GiftListAdapter adapter) {
        adapter.notifyDataSetChanged();
        int selectedCount = 0;
        for (NewPersonListResponse.NewPersonItem item : adapter.getList()) {
            if (item.isSelected) {
                selectedCount++;
            }
        }

        if (selectedCount > 0) {
            button_tv.setText("确认送出(" + selectedCount + ")");
        }else{
            button_tv.setText("确认送出");
        }
    }

    /**
     * Only changes the label while cancel_iv is visible, so a count from the host cannot replace
     * the default label outside edit mode.
     */
    public void setOneKeyGift(int count) {
        if (cancel_iv.getVisibility() == View.VISIBLE) {
            if (count > 0) {
                button_tv.setText("确认送出(" + count + ")");
            }else{
                button_tv.setText("确认送出");
            }
        }
    }

    /**
     * The selected tab gets 16sp text and a visible underline. Others get 14sp and INVISIBLE, not
     * GONE, so the underline keeps its space and the tab row does not shift.
     */
    private void clickTab(TextView tabTv, TextView tabView, boolean isSelect) {
        if (isSelect) {
            tabTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tabView.setVisibility(View.VISIBLE);
        } else {
            tabTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tabView.setVisibility(View.INVISIBLE);
        }
    }

    public void setTabClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * tabClick receives 1, 2 or 3. editList gets true when the send button enters edit mode and
     * false from cancel_iv.
     */
    public interface TabClickListener {
        void tabClick(int page);

        void editList(boolean isEdit);
    }
}
