/*
 * Shows three paged staff lists, one at a time: today's birthdays (type 1), recent new staff (type
 * 2) and hire anniversaries (type 3), each in its own RecyclerView inside a pull-to-refresh
 * layout. The starting list comes from the intent extra "type". Tab clicks from the view holder
 * change the type field, switch the visible layout and load page 1 when that list has not paged
 * past it. requestData routes to one of three StaffDataService calls, and their callbacks feed
 * getDataAction, which replaces or appends adapter contents and preselects up to 20 entries whose
 * isClick is 0. A "SEND_IM_MSG_SEARCH" bus event marks the matching entry as clicked and reposts
 * it as "SEND_IM_MSG".
 */
package com.melnono.oa.ui.home.homePage;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.manage.entity.entity.PageDto1;
import com.melnono.oa.manage.entity.request.NotificationListRequest;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewPersonListResponse;
import com.melnono.oa.manage.service.impl.follow.StaffDataService;
import com.melnono.oa.manage.service.impl.versionlist.INewPersonNewRequestListener;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.checkin.mobileClock.MobileClockPresenter;
import com.melnono.oa.ui.home.work.workorder.DimensUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Overrides the BaseActivity hooks at the bottom (presenter, view holder, title, layout, bus
 * events); all list state lives in the parallel fields suffixed 1, 2 and 3, one set per list type.
 */
public class GiftListNewActivity extends BaseActivity {
    /**
     * Assigned only in initViewBean and dereferenced by nearly every other method, so it must be
     * set before initControl runs.
     */
    private GiftListNewActivityViewHolder giftListActivityViewHolder;

    //个人生日列表
    private GiftListAdapter giftListAdapter1;
    //新人列表
    private GiftListAdapter giftListAdapter2;
    //入职周年列表
    private GiftListAdapter giftListAdapter3;

    private MobileClockPresenter mobileClockPresenter;

    private LinearLayoutManager linearLayoutManager1;
    private LinearLayoutManager linearLayoutManager2;
    private LinearLayoutManager linearLayoutManager3;

    private HeadTitleBuilder  currentHeadTitleBuilder;
    private StaffDataService staffDataService;
    /**
     * Active list: 1 birthdays, 2 new staff, 3 anniversaries; a missing extra gives 1, and any
     * other value matches no case in the switches, so nothing is titled, shown or loaded.
     */
    private int type = 1;

    /**
     * One-based page number last requested for each list; the value 1 means only the first page is
     * held, and tabClick reloads a list only in that state.
     */
    private int currentIndex1 = 1;
    private int currentIndex2 = 1;
    private int currentIndex3 = 1;
    /**
     * Page size sent with every request; the preselection loops cap at a literal 20 rather than
     * reading this field, so changing it leaves that cap unchanged.
     */
    private int pageSize = 20;

    /**
     * Total count from the last successful response of each list, kept so tabClick can restore the
     * tip text without a new request.
     */
    private int personCount1;
    private int personCount2;
    private int personCount3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that any hook the base class calls during its onCreate,
        // such as setHeadTitle which switches on type, already sees the extra.
        type = getIntent().getIntExtra("type", 1);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it dereferences giftListActivityViewHolder, which only
        // initViewBean assigns.
        initControl();
    }

    private void initControl() {
        // Stretches the top image to the full screen width at a fixed 70dp height; the cast
        // requires its parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) giftListActivityViewHolder.top_iv.getLayoutParams();
        layoutParams.width = DimensUtils.getScreenWidth(this);
        layoutParams.height = DensityUtil.dip2px(this,70);
        giftListActivityViewHolder.top_iv.setLayoutParams(layoutParams);

        giftListActivityViewHolder.setTabClickListener(new GiftListNewActivityViewHolder.TabClickListener() {
            @Override
            public void editList(boolean isEdit) {
                    // cancelSelect is applied to all three adapters, not only the active one,
                    // before the new edit state is set.
                    giftListActivityViewHolder.cancelSelect(giftListAdapter1);
                    giftListActivityViewHolder.cancelSelect(giftListAdapter2);
                    giftListActivityViewHolder.cancelSelect(giftListAdapter3);
                switch (type) {
                    case 1:
                        giftListAdapter1.setEdit(isEdit);
                        if(isEdit){
                            // index rises only when an entry is selected, so this picks the first
                            // 20 entries with isClick 0 wherever they sit: 25 entries with
                            // positions 3 and 5 clicked select 20 entries, running up to position
                            // 22.
                            int index = 1;
                            for(NewPersonListResponse.NewPersonItem item:giftListAdapter1.getList()){
                                if(index<=20&&item.isClick==0){
                                    item.isSelected=true;
                                    index++;
                                }
                            }
                            giftListActivityViewHolder.setOneKeyGift(giftListAdapter1);
                        }


                        break;
                    case 2:
                        giftListAdapter2.setEdit(isEdit);
                        if(isEdit){
                            // Here index rises on every entry, so only positions 1 to 20 are
                            // considered and clicked ones among them stay unselected: with
                            // positions 3 and 5 clicked, 18 entries are selected.
                            int index = 1;
                            for(NewPersonListResponse.NewPersonItem item:giftListAdapter2.getList()){
                                if(index<=20&&item.isClick==0){
                                    item.isSelected=true;
                                }
                                index++;
                            }
                            giftListActivityViewHolder.setOneKeyGift(giftListAdapter2);
                        }

                        break;
                    case 3:
                        giftListAdapter3.setEdit(isEdit);
                        if(isEdit){
                            // Same position-based cap as the new-staff branch above.
                            int index = 1;
                            for(NewPersonListResponse.NewPersonItem item:giftListAdapter3.getList()){
                                if(index<=20&&item.isClick==0){
                                    item.isSelected=true;
                                }
                                index++;
                            }
                            giftListActivityViewHolder.setOneKeyGift(giftListAdapter3);
                        }

                        break;
                }
            }
            @Override
            public void tabClick(int type) {
                // Switching tabs turns edit mode off on all three lists.
                giftListAdapter1.setEdit(false);
                giftListAdapter2.setEdit(false);
                giftListAdapter3.setEdit(false);
                GiftListNewActivity.this.type = type;
                switch (type) {
                    case 1:
                        giftListActivityViewHolder.smartRefreshLayout1.setVisibility(View.VISIBLE);
                        giftListActivityViewHolder.smartRefreshLayout2.setVisibility(View.GONE);
                        giftListActivityViewHolder.smartRefreshLayout3.setVisibility(View.GONE);
                        // Loads only while the list is still on page 1, so a list that has paged
                        // further just gets its tip back from personCount1. A list that holds only
                        // page 1 is fetched again on every visit: birthdays, then new staff, then
                        // birthdays sends two birthday requests.
                        if (currentIndex1 == 1) {
                            requestData();
                        } else {
                            giftListActivityViewHolder.tip_tv.setText("今日" + personCount1 + "位同事过生日哦～");
                        }
                        break;
                    case 2:
                        giftListActivityViewHolder.smartRefreshLayout1.setVisibility(View.GONE);
                        giftListActivityViewHolder.smartRefreshLayout2.setVisibility(View.VISIBLE);
                        giftListActivityViewHolder.smartRefreshLayout3.setVisibility(View.GONE);
                        if (currentIndex2 == 1) {
                            requestData();
                        } else {
                            giftListActivityViewHolder.tip_tv.setText("今日" + personCount2 + "位新同事报道哦～");
                        }


                        break;
                    case 3:
                        giftListActivityViewHolder.smartRefreshLayout1.setVisibility(View.GONE);
                        giftListActivityViewHolder.smartRefreshLayout2.setVisibility(View.GONE);
                        giftListActivityViewHolder.smartRefreshLayout3.setVisibility(View.VISIBLE);
                        if (currentIndex3 == 1) {
                            requestData();
                        } else {
                            giftListActivityViewHolder.tip_tv.setText("今日是" + personCount3 + "位同事的入职周年日哦～");
                        }

                        break;
                }
            }
        });

        // Must be assigned before requestData first runs, since all three fetch methods call it.
        staffDataService=new StaffDataService();
        // Pull-to-refresh and load-more are both enabled on all three lists.
        giftListActivityViewHolder.smartRefreshLayout1.setEnableLoadMore(true);
        giftListActivityViewHolder.smartRefreshLayout1.setEnableRefresh(true);
        giftListActivityViewHolder.smartRefreshLayout2.setEnableLoadMore(true);
        giftListActivityViewHolder.smartRefreshLayout2.setEnableRefresh(true);
        giftListActivityViewHolder.smartRefreshLayout3.setEnableLoadMore(true);
        giftListActivityViewHolder.smartRefreshLayout3.setEnableRefresh(true);

        //-- 个人生日

        giftListAdapter1 = new GiftListAdapter(this, 1);
        // A gift tap inside the list reports this adapter to the view holder, the same call
        // editList makes after preselection.
        giftListAdapter1.setGiftListListener(new GiftListAdapter.GiftListListener() {
            @Override
            public void clickGift() {
                giftListActivityViewHolder.setOneKeyGift(giftListAdapter1);
            }
        });

        giftListActivityViewHolder.recyclerView1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change hides the soft keyboard; onScrolled adds nothing beyond
                // the superclass.
                hideSoftKeyword();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        linearLayoutManager1 = new LinearLayoutManager(this);
        giftListActivityViewHolder.recyclerView1.setLayoutManager(linearLayoutManager1);
        giftListActivityViewHolder.recyclerView1.setAdapter(giftListAdapter1);
        // Pull resets the page to 1 and load-more raises it before requesting. requestData chooses
        // the service call from type, not from which layout fired, so it depends on type matching
        // the visible list, which tabClick keeps in step.
        giftListActivityViewHolder.smartRefreshLayout1.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentIndex1 = 1;
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request; the failure path in getBirthDay and the empty-page
                // path in getDataAction both lower it again.
                currentIndex1++;
                requestData();
            }
        });


        //-- 新人Adapter

        giftListAdapter2 = new GiftListAdapter(this, 2);
        // Same wiring as the birthday list, for adapter 2 and its own page counter.
        giftListAdapter2.setGiftListListener(new GiftListAdapter.GiftListListener() {
            @Override
            public void clickGift() {
                giftListActivityViewHolder.setOneKeyGift(giftListAdapter2);
            }
        });

        giftListActivityViewHolder.recyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hideSoftKeyword();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        linearLayoutManager2 = new LinearLayoutManager(this);
        giftListActivityViewHolder.recyclerView2.setLayoutManager(linearLayoutManager2);
        giftListActivityViewHolder.recyclerView2.setAdapter(giftListAdapter2);
        // Refresh and load-more for the new-staff list, driving currentIndex2 the same way as the
        // birthday list.
        giftListActivityViewHolder.smartRefreshLayout2.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentIndex2 = 1;
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                currentIndex2++;
                requestData();
            }
        });

        //-- 入职周年Adapter

        giftListAdapter3 = new GiftListAdapter(this, 3);
        // Same wiring as the birthday list, for adapter 3.
        giftListAdapter3.setGiftListListener(new GiftListAdapter.GiftListListener() {
            @Override
            public void clickGift() {
                giftListActivityViewHolder.setOneKeyGift(giftListAdapter3);
            }
        });

        giftListActivityViewHolder.recyclerView3.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hideSoftKeyword();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        linearLayoutManager3 = new LinearLayoutManager(this);
        giftListActivityViewHolder.recyclerView3.setLayoutManager(linearLayoutManager3);
        giftListActivityViewHolder.recyclerView3.setAdapter(giftListAdapter3);
        // Refresh and load-more for the anniversary list, driving currentIndex3.
        giftListActivityViewHolder.smartRefreshLayout3.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentIndex3 = 1;
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                currentIndex3++;
                requestData();
            }
        });
        // Sets the empty-state text only for the starting list and clicks its tab as a user tap
        // would; the other lists' empty texts are not set here, and a type outside 1 to 3 clicks
        // no tab.
        switch (type) {
            case 1:
                giftListActivityViewHolder.msgIdTv1.setText("历史上的今天没有同事出生");
                giftListActivityViewHolder.tab1_tv.performClick();
                break;
            case 2:
                giftListActivityViewHolder.msgIdTv2.setText("近期没有新人加入");
                giftListActivityViewHolder.tab2_tv.performClick();
                break;
            case 3:
                giftListActivityViewHolder.msgIdTv3.setText("历史上的今天没有人加入公司");
                giftListActivityViewHolder.tab3_tv.performClick();
                break;
        }
    }

    /**
     * Dispatches on the current type; a type outside 1 to 3 sends no request.
     */
    private void requestData() {

        switch (type) {
            case 1:
                getBirthDay();
                break;
            case 2:
                getXinRen();

                break;
            case 3:
                getZhouNian();

                break;


        }
    }

    /**
     * Requests page currentIndex1 of pageSize entries. On success it records the count, updates
     * the tip, finishes both the refresh and load-more states and hands the list to getDataAction.
     */
    private void getBirthDay() {
        showLoadingDialog();
        // A fresh request object per call, so the page number sent is the value of currentIndex1
        // at the moment of sending.
        NotificationListRequest notificationListRequest=new NotificationListRequest();
        notificationListRequest.pageDto=new PageDto1();
        notificationListRequest.pageDto.pageSize=pageSize;
        notificationListRequest.pageDto.pageNum=currentIndex1;
        staffDataService.birthday(new INewPersonNewRequestListener() {
            @Override
            public void requestSuccess(List<NewPersonListResponse.NewPersonItem> list,final int count) {
                dismissLoadingDialog();
                // count arrives alongside the list and is shown as is, independent of how many
                // entries this page holds.
                personCount1 = count;
                giftListActivityViewHolder.tip_tv.setText("今日" + count + "位同事过生日哦～");
                giftListActivityViewHolder.smartRefreshLayout1.finishRefresh();
                giftListActivityViewHolder.smartRefreshLayout1.finishLoadMore();

                // getDataAction reads type and the page counters when the response arrives, not
                // when the request was sent.
                getDataAction(list);

            }

            @Override
            public void requestFailure(NetError error) {
                dismissLoadingDialog();
                giftListActivityViewHolder.smartRefreshLayout1.finishRefresh();
                giftListActivityViewHolder.smartRefreshLayout1.finishLoadMore();
                // After a failure on a later page the page number goes back one, so the next load
                // more asks for the same page again.
                if (currentIndex1 > 1) {
                    currentIndex1--;
                }
                ToastAlert.showShort(error.getmServerMessage());
            }
        },notificationListRequest);


    }

    /**
     * Same flow as getBirthDay for the new-staff list and currentIndex2, except that getDataAction
     * runs before the tip text and the finish calls.
     */
    private void getXinRen() {
        showLoadingDialog();
        NotificationListRequest notificationListRequest=new NotificationListRequest();
        notificationListRequest.pageDto=new PageDto1();
        notificationListRequest.pageDto.pageSize=pageSize;
        notificationListRequest.pageDto.pageNum=currentIndex2;

        staffDataService.newStaff(new INewPersonNewRequestListener() {
            @Override
            public void requestSuccess(List<NewPersonListResponse.NewPersonItem> list,final int count) {
                dismissLoadingDialog();
                personCount2 = count;
                getDataAction(list);
                giftListActivityViewHolder.tip_tv.setText("今日" + count + "位新同事报道哦～");
                giftListActivityViewHolder.smartRefreshLayout2.finishRefresh();
                giftListActivityViewHolder.smartRefreshLayout2.finishLoadMore();
            }

            @Override
            public void requestFailure(NetError error) {
                dismissLoadingDialog();
                // A failed later page takes the page number back one, as in getBirthDay.
                if (currentIndex2 > 1) {
                    currentIndex2--;
                }
                giftListActivityViewHolder.smartRefreshLayout2.finishRefresh();
                giftListActivityViewHolder.smartRefreshLayout2.finishLoadMore();
                ToastAlert.showShort(error.getmServerMessage());

            }
        },notificationListRequest);


    }

    /**
     * Same flow as getBirthDay for the anniversary list and currentIndex3.
     */
    private void getZhouNian() {
        showLoadingDialog();
        NotificationListRequest notificationListRequest=new NotificationListRequest();
        notificationListRequest.pageDto=new PageDto1();
        notificationListRequest.pageDto.pageSize=pageSize;
        notificationListRequest.pageDto.pageNum=currentIndex3;
        staffDataService.anniversary(new INewPersonNewRequestListener() {
            @Override
            public void requestSuccess(List<NewPersonListResponse.NewPersonItem> list,final int count) {
                dismissLoadingDialog();
                personCount3 = count;
                getDataAction(list);
                giftListActivityViewHolder.tip_tv.setText("今日是" + count + "位同事的入职周年日哦～");
                giftListActivityViewHolder.smartRefreshLayout3.finishRefresh();
                giftListActivityViewHolder.smartRefreshLayout3.finishLoadMore();
            }

            @Override
            public void requestFailure(NetError error) {
                dismissLoadingDialog();
                // A failed later page takes the page number back one, so the next load-more asks
                // for it again; page 1 stays at 1.
                if (currentIndex3 > 1) {
                    currentIndex3--;
                }
                giftListActivityViewHolder.smartRefreshLayout3.finishRefresh();
                giftListActivityViewHolder.smartRefreshLayout3.finishLoadMore();
                ToastAlert.showShort(error.getmServerMessage());
            }
        },notificationListRequest);


    }

    /**
     * Applies a successful page to whichever list the current type names: preselection and a reset
     * of the one-key gift count on page 1, then replace or append.
     */
    private void getDataAction(List<NewPersonListResponse.NewPersonItem> list) {

            if((type == 1&&currentIndex1 ==1)||(type==2&&currentIndex2==1)||(type==3&&currentIndex3==1)){
                // index starts at 1 and rises only on selection, so index-1 is the number
                // selected: 30 unclicked entries give 20, 8 give 8, all clicked give 0.
                int index = 1;
                for(NewPersonListResponse.NewPersonItem item:list){
                    if(index<=20&&item.isClick==0){
                        item.isSelected=true;
                        index++;
                    }
                }
                giftListActivityViewHolder.setOneKeyGift(index-1);

            }



        switch (type) {
            case 1:
                // Page 1 clears the held list before replacing it, so a refresh never keeps rows
                // from earlier pages; an empty answer swaps in an empty list and shows the empty
                // layout.
                if (currentIndex1 == 1) {
                    giftListAdapter1.getList().clear();
                    if (list == null || list.size() == 0) {
                        giftListAdapter1.setList(new ArrayList<NewPersonListResponse.NewPersonItem>());
                        giftListActivityViewHolder.empty_rl1.setVisibility(View.VISIBLE);
                    } else {
                        giftListActivityViewHolder.empty_rl1.setVisibility(View.GONE);
                        giftListAdapter1.setList(list);
                    }
                } else {
                    // A later page that comes back empty takes the index back one: with pages 1
                    // and 2 held, an empty page 3 leaves currentIndex1 at 2, so the next load-more
                    // asks for page 3 again.
                    if (list != null && list.size() != 0) {
                        giftListAdapter1.getList().addAll(list);
                        giftListAdapter1.notifyDataSetChanged();
                    } else {
                        currentIndex1--;
                    }
                }
                break;
            case 2:
                // Same replace-or-append rules for the new-staff list and currentIndex2.
                if (currentIndex2 == 1) {
                    giftListAdapter2.getList().clear();
                    if (list == null || list.size() == 0) {
                        giftListAdapter2.setList(new ArrayList<NewPersonListResponse.NewPersonItem>());
                        giftListActivityViewHolder.empty_rl2.setVisibility(View.VISIBLE);
                    } else {
                        giftListActivityViewHolder.empty_rl2.setVisibility(View.GONE);
                        giftListAdapter2.setList(list);
                    }
                } else {
                    if (list != null && list.size() != 0) {
                        giftListAdapter2.getList().addAll(list);
                        giftListAdapter2.notifyDataSetChanged();
                    } else {
                        currentIndex2--;
                    }
                }

                break;
            case 3:
                // Same replace-or-append rules for the anniversary list and currentIndex3.
                if (currentIndex3 == 1) {
                    giftListAdapter3.getList().clear();
                    if (list == null || list.size() == 0) {
                        giftListAdapter3.setList(new ArrayList<NewPersonListResponse.NewPersonItem>());
                        giftListActivityViewHolder.empty_rl3.setVisibility(View.VISIBLE);
                    } else {
                        giftListActivityViewHolder.empty_rl3.setVisibility(View.GONE);
                        giftListAdapter3.setList(list);
                    }
                } else {
                    if (list != null && list.size() != 0) {
                        giftListAdapter3.getList().addAll(list);
                        giftListAdapter3.notifyDataSetChanged();
                    } else {
                        currentIndex3--;
                    }
                }
                break;


        }
    }


    @Override
    protected void handleEventBus(EventBusEntity eventBus) {
        // Only "SEND_IM_MSG_SEARCH" is handled; other event types are ignored.
        switch (eventBus.getTypeStr()) {
            case "SEND_IM_MSG_SEARCH":
                // The payload is cast to FollowDataItem, and its own type field, not the visible
                // tab, picks which list is searched.
                FollowDataResponse.FollowDataItem item=(FollowDataResponse.FollowDataItem)eventBus.getObject();
                switch (item.type){
                    case 1:
                        // Marks the first entry with the same staffNo as clicked, which keeps it
                        // out of later preselection, reposts that list entry as "SEND_IM_MSG" and
                        // stops. With no match nothing is posted, but the adapter is still
                        // refreshed.
                        for(NewPersonListResponse.NewPersonItem item1:giftListAdapter1.getList()) {
                            if(item.staffNo.equals(item1.staffNo)){
                                item1.isClick=1;
                                EventBus.getDefault().post(new EventBusEntity("SEND_IM_MSG",item1));
                                break;
                            }
                        }
                        giftListAdapter1.notifyDataSetChanged();
                        break;
                    case 2:
                        // Same lookup in the new-staff list.
                        for(NewPersonListResponse.NewPersonItem item1:giftListAdapter2.getList()) {
                            if(item.staffNo.equals(item1.staffNo)){
                                item1.isClick=1;
                                EventBus.getDefault().post(new EventBusEntity("SEND_IM_MSG",item1));
                                break;
                            }
                        }
                        giftListAdapter2.notifyDataSetChanged();
                        break;
                    case 3:
                        // Same lookup in the anniversary list.
                        for(NewPersonListResponse.NewPersonItem item1:giftListAdapter3.getList()) {
                            if(item.staffNo.equals(item1.staffNo)){
                                item1.isClick=1;
                                EventBus.getDefault().post(new EventBusEntity("SEND_IM_MSG",item1));
                                break;
                            }
                        }
                        giftListAdapter3.notifyDataSetChanged();
                        break;
                }

                break;
        }
    }


    @Override
    protected MobileClockPresenter initPresenter() {
        // Stores the presenter in its field and returns it to the base class.
        return mobileClockPresenter = new MobileClockPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(final View contentView) {
        // Builds the view holder from the content view and this Activity, and keeps it in the
        // field that the rest of the class works through.
        giftListActivityViewHolder = new GiftListNewActivityViewHolder(contentView, this);
        return giftListActivityViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        // Keeps the builder and titles the screen from type, which onCreate has already read from
        // the intent; an unknown type leaves the title text unset.
        currentHeadTitleBuilder = builder;
        switch (type) {
            case 1:
                builder.getMidTextView().setText("今天生日名单");
                break;
            case 2:
                builder.getMidTextView().setText("本月新人名单");
                break;
            case 3:
                builder.getMidTextView().setText("入职周年名单");
                break;
        }

        // Shows the back arrow together with a text label.
        builder.getBackImageView().setVisibility(View.VISIBLE);
        builder.setLeftText("返回");
    }

    @Override
    protected int setLayoutResouceID() {
        // Layout resource handed to the base class for this screen.
        return R.layout.activity_gift_list_new;
    }
}
