/*
 * Shows a paged, filterable list of monitored rooms for one id path, with room-type tabs, a filter
 * pop-up and a statistics dialog. When the view is created, it asks the presenter for room types,
 * filter options, statistics and page 1 of the room list. Each answer comes back through one of
 * the ...Back or ...Fail callbacks, which rebuild the tabs, enable the filter and statistics
 * buttons, or fill the RecyclerView. Every list request uses the single getRoomListRequestBean, so
 * tabs, filters, address events, pull-to-refresh and load more each edit its fields and page
 * before asking again. Pop-ups dim the window to half alpha, and both dismiss listeners restore
 * it.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.utils.AccountManage;
import com.melnono.oa.manage.entity.response.FiltrateBean;
import com.melnono.oa.manage.entity.response.FiltrateResponse;
import com.melnono.oa.manage.entity.response.GetRoomListRequestBean;
import com.melnono.oa.manage.entity.response.RoomListResponse;
import com.melnono.oa.manage.entity.response.RoomType;
import com.melnono.oa.manage.entity.response.RoomTypeResponse;
import com.melnono.oa.manage.entity.response.SelectedAddressBean;
import com.melnono.oa.manage.entity.response.StatsticsLimitBean;
import com.melnono.oa.manage.entity.response.StatsticsResponse;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.mian_wxf.adapter.RoomAdapter;
import com.melnono.oa.ui.home.work.monitor.mian_wxf.pop.RoomFiltratePop;
import com.melnono.oa.ui.home.work.monitor.mian_wxf.pop.StatsticsDialog;
import com.melnono.oa.ui.home.work.monitor.mian_wxf.view.AnimationUtil;
import com.melnono.oa.ui.home.work.sitemanagement.DateTimeUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wb.baselib.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MonitorPlaceFragment extends BaseFragment<MonitorPlaceContract.MonitorPlaceView,
        MonitorPlacePresenter> implements MonitorPlaceContract.MonitorPlaceView, View.OnClickListener,
        PopupWindow.OnDismissListener, DialogInterface.OnDismissListener {

    private static final String ARG_IDPATH = "idPath";
    private static final String ARG_LONGITUD = "longitude";
    private static final String ARG_LATITUDE = "latitude";
    private MonitorPlaceHolder monitorPlaceHolder;
    private String id_path;

    /**
     * Builds the fragment with the id path stored in its arguments; onCreate reads it back into
     * id_path.
     */
    public static MonitorPlaceFragment getInstance(String idPath) {
        MonitorPlaceFragment monitorPlaceFragment = new MonitorPlaceFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_IDPATH, idPath);
        monitorPlaceFragment.setArguments(bundle);

        return monitorPlaceFragment;
    }

    /**
     * 接收地址选择事件
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusBean) {
        if (eventBusBean != null) {
            // Only the address-selection event is handled: it switches the request to the new
            // address, restarts at page 1 and clears the camera and place-type filters. This
            // method itself requests no room list, only room types and filter options. Any reload
            // of the list with the reset bean has to come from those callbacks.
            if (eventBusBean.getTypeStr().equals("MONITOR_SELECT_ADDRESS")) {
                SelectedAddressBean selectedAddressBean = (SelectedAddressBean) eventBusBean.getObject();
                getRoomListRequestBean.address_id = selectedAddressBean.getAddress_id();
                getRoomListRequestBean.id_path = selectedAddressBean.getId_path();
                getRoomListRequestBean.page = 1;
                id_path = selectedAddressBean.getId_path();
                address_id = selectedAddressBean.getAddress_id();
                mPresenter.getRoomType(id_path, address_id);
                mPresenter.getFiltrate(id_path, address_id);
                getRoomListRequestBean.camera_brand = "";
                getRoomListRequestBean.camera_status = "";
                getRoomListRequestBean.camera_have = "";
                getRoomListRequestBean.place_type_id = "";
            }
        }
    }

    @Override
    protected MonitorPlacePresenter initPresenter() {
        return new MonitorPlacePresenter(getActivity());
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        // The holder is kept so that later callbacks can reach the fragment's views.
        monitorPlaceHolder = new MonitorPlaceHolder(view, getActivity());
        return monitorPlaceHolder;
    }

    /**
     * The one request object for every room-list call; its page field drives paging, and tabs, the
     * filter pop-up and address events edit its filter fields.
     */
    private GetRoomListRequestBean getRoomListRequestBean = new GetRoomListRequestBean();


    /**
     * 当前经度
     */
    private String lon = AccountManage.getLongitude();
    /**
     * 当前纬度
     */
    private String lat = AccountManage.getLatitude();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            id_path = getArguments().getString(ARG_IDPATH);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initView uses monitorPlaceHolder, which initViewBean assigns, so it runs only after the
        // base class has built the view.
        initView();
        return view;
    }

    /**
     * 机房类型列表
     */
    private List<RoomType> roomTypeList;
    /**
     * Set only by the address-selection event, so it is still null when initView passes it on at
     * first load.
     */
    private String address_id;

    private void initView() {

        // Room types, filter options, statistics and page 1 of the list are all requested here;
        // each answer is handled by its own callback and touches only its own part of the screen.
        mPresenter.getRoomType(id_path, address_id);
        mPresenter.getFiltrate(id_path, address_id);
        mPresenter.getStatstics();
        getRoomListRequestBean.lon = lon;
        getRoomListRequestBean.lat = lat;
        getRoomListRequestBean.id_path = id_path;

        // The loading dialog shown here is dismissed by getRoomListBack or getListFail.
        if (!hasLoadingDialog()) {
            showLoadingDialog();
        }
        mPresenter.getRoomList(getRoomListRequestBean);

        monitorPlaceHolder.tvReLoad.setOnClickListener(this);

        monitorPlaceHolder.sRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                loadmoreRefresh = refreshlayout;
                // finishLoadMore(100000) keeps the footer spinning for up to 100 seconds, and
                // getRoomListBack or getListFail closes it sooner through the saved layout. The
                // page is advanced before the request, and getListFail steps it back if the
                // request fails.
                loadmoreRefresh.finishLoadMore(100000);
                getRoomListRequestBean.page++;
                mPresenter.getRoomList(getRoomListRequestBean);
            }

            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                MonitorPlaceFragment.this.refreshlayout = refreshlayout;
                // Uses the same long delay as load more; the page goes back to 1 so that
                // getRoomListBack replaces the list instead of appending.
                refreshlayout.finishRefresh(100000);
                getRoomListRequestBean.page = 1;
                mPresenter.getRoomList(getRoomListRequestBean);
            }
        });

    }

    private StatsticsDialog dialog;
    /**
     * Index of the last selected room-type tab, passed to the filter pop-up so it opens on the
     * same place type.
     */
    private int position1 = 0;
    /**
     * Kept so the response callbacks can stop the pull-to-refresh and load-more indicators.
     */
    private RefreshLayout refreshlayout;
    private RefreshLayout loadmoreRefresh;

    //=========================接口回调=========================================================

    @Override
    public void getRoomTypeBack(RoomTypeResponse roomTypeResponse) {
        if (roomTypeResponse.code == 0) {
            roomTypeList = roomTypeResponse.data;
            // Tabs are rebuilt from scratch on each successful answer, such as the one after an
            // address change.
            monitorPlaceHolder.tabLayout.removeAllTabs();
            // With no room types there are no tabs, so the list is requested here directly, unless
            // a showing loading dialog means another request is in progress.
            if (null == roomTypeList || roomTypeList.size() == 0) {
                if (!hasLoadingDialog()) {
                    showLoadingDialog();
                    mPresenter.getRoomList(getRoomListRequestBean);
                }
                return;
            }
            for (int i = 0; i < roomTypeList.size(); i++) {
                monitorPlaceHolder.tabLayout.addTab(monitorPlaceHolder.tabLayout.newTab(), false);
            }

            // Tab 0 exists because the list is non-empty here. It is selected before the listener
            // below is attached, so that listener does not react to this selection.
            monitorPlaceHolder.tabLayout.getTabAt(0).select();
            for (int i = 0; i < roomTypeList.size(); i++) {
                monitorPlaceHolder.tabLayout.getTabAt(i).setText(roomTypeList.get(i).name);
            }

            monitorPlaceHolder.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    getRoomListRequestBean.page = 1;
                    // The tab position indexes roomTypeList directly, so the tabs must stay in the
                    // order they were added.
                    getRoomListRequestBean.place_type_id = roomTypeList.get(tab.getPosition()).id;
                    position1 = tab.getPosition();
                    if (filtratePop != null) {
                        roomFiltratePop.setPosition1(position1);
                    }
                    // A request is sent only when no loading dialog is showing; while one is, the
                    // tab change still updates the bean but sends nothing.
                    if (!hasLoadingDialog()) {
                        showLoadingDialog();
                        mPresenter.getRoomList(getRoomListRequestBean);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });


        }
    }

    private RoomFiltratePop roomFiltratePop;
    private PopupWindow filtratePop;
    private FiltrateBean filtrateBean;

    @Override
    public void getFiltrateBack(FiltrateResponse filtrateResponse) {
        if (filtrateResponse.code == 0) {
            filtrateBean = filtrateResponse.data;
            // Dropping the old pop-up makes the next filter-button click rebuild it with the new
            // options; this class gives the button no click listener before the first successful
            // answer.
            filtratePop = null;
            monitorPlaceHolder.ivFiltrare.setOnClickListener(this);
        }
    }

    private RoomAdapter roomAdapter;

    @Override
    public void getRoomListBack(RoomListResponse roomListResponse) {
        // Indicators and the loading dialog are closed for every answer, successful or not, before
        // the code is checked.
        if (refreshlayout != null) {
            refreshlayout.finishRefresh();
        }
        if (loadmoreRefresh != null) {
            loadmoreRefresh.finishLoadMore();
        }
        dismissLoadingDialog();
        if (roomListResponse.code == 0) {
            if (roomListResponse.data.getData() != null) {
                // Page 1 replaces the content and other pages append; for example, after load more
                // moves the page to 3, the answer goes through addData.
                if (getRoomListRequestBean.page == 1) {
                    // An empty page 1 shows the empty layout and still hands the empty data to any
                    // existing adapter, so a later getListFail sees zero rows and shows the error
                    // layout instead of a toast.
                    if (roomListResponse.data.getData().size() == 0) {
                        monitorPlaceHolder.rclContent.setVisibility(View.GONE);
                        monitorPlaceHolder.rlDataEmpty.setVisibility(View.VISIBLE);
                        if (null != roomAdapter) {
                            roomAdapter.refreshData(roomListResponse.data);
                        }
                        monitorPlaceHolder.rlErr.setVisibility(View.GONE);
                    } else {
                        monitorPlaceHolder.rclContent.setVisibility(View.VISIBLE);
                        monitorPlaceHolder.rlDataEmpty.setVisibility(View.GONE);
                        monitorPlaceHolder.rlErr.setVisibility(View.GONE);
                        // The adapter and layout manager are created on the first non-empty page 1,
                        // unless a later page created them already, and reused after that.
                        if (null == roomAdapter) {
                            roomAdapter = new RoomAdapter(roomListResponse.data, getActivity());
                            monitorPlaceHolder.rclContent.setLayoutManager(new LinearLayoutManager(getActivity()));
                            monitorPlaceHolder.rclContent.setAdapter(roomAdapter);
                        } else {
                            roomAdapter.refreshData(roomListResponse.data);
                        }
                    }
                } else {
                    // Pages after 1 append to the adapter, creating it if page 1 was empty.
                    if (null == roomAdapter) {
                        monitorPlaceHolder.rclContent.setVisibility(View.VISIBLE);
                        monitorPlaceHolder.rlDataEmpty.setVisibility(View.GONE);
                        roomAdapter = new RoomAdapter(roomListResponse.data, getActivity());
                        monitorPlaceHolder.rclContent.setLayoutManager(new LinearLayoutManager(getActivity()));
                        monitorPlaceHolder.rclContent.setAdapter(roomAdapter);
                    } else {
                        roomAdapter.addData(roomListResponse.data);
                    }
                }
            }
        }
    }

    @Override
    public void getStatsticsBack(StatsticsResponse response) {
        if (response.code == 0) {
            // A successful answer records that statistics are available and tells other screens
            // through EventBus; getStatsticsFail records false for one error code.
            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("SAVE_MONITOR_STATISTICS", true);
            EventBus.getDefault().post(new EventBusEntity("MONITOR_STATSTCS", new StatsticsLimitBean(true)));
            dialog = new StatsticsDialog(response.data, getActivity());
            // The statistics button is wired only after the dialog exists, so the click handler
            // can call dialog.show().
            monitorPlaceHolder.ivStatstics.setOnClickListener(this);
            String lastDate = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("LAST_OPEN_DATE",
                    "0000-00-00");
            String currentDate = DateTimeUtil.getCurrentDate("yyyy-MM-dd");

            // The dialog opens on its own at most once per calendar day: the stored yyyy-MM-dd
            // date of the last automatic opening is compared with today's, and today's date is
            // saved after showing. The "0000-00-00" default never matches today, so the first run
            // shows it.
            if (!lastDate.equals(currentDate)) {
                dialog.show();
                dialog.setOnDismissListener(this);
                backgroundAlpha(0.5f);
                CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("LAST_OPEN_DATE", currentDate);
            }
            monitorPlaceHolder.ivStatstics.setVisibility(View.VISIBLE);

            // While the list scrolls, the statistics button is animated out; it comes back when
            // scrolling stops.
            monitorPlaceHolder.rclContent.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        AnimationUtil.ObIn(monitorPlaceHolder.ivStatstics);
                    } else  {
                        AnimationUtil.ObOut(monitorPlaceHolder.ivStatstics);
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
            monitorPlaceHolder.ivStatstics.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void getListFail(NetError netError) {
        dismissLoadingDialog();
        // Steps the page back so that the next load more asks for the failed page again. For
        // example, a failed page 3 leaves page 2, and load more then requests 3. Page 1 stays 1.
        if (getRoomListRequestBean.page > 1) {
            getRoomListRequestBean.page--;
        }
        // If rows are already shown, they stay and only the server message is toasted; otherwise
        // the error layout with its reload button replaces the list.
        if (null != roomAdapter && null != roomAdapter.getRoomListBean()
                && roomAdapter.getRoomListBean().getData().size() != 0) {
            ToastUtils.showToast(getContext(), netError.getmServerMessage());
        } else {
            monitorPlaceHolder.rclContent.setVisibility(View.GONE);
            monitorPlaceHolder.rlDataEmpty.setVisibility(View.GONE);
            monitorPlaceHolder.rlErr.setVisibility(View.VISIBLE);
        }
        if (refreshlayout != null) {
            refreshlayout.finishRefresh();
        }
        if (loadmoreRefresh != null) {
            loadmoreRefresh.finishLoadMore();
        }


    }

    @Override
    public void getStatsticsFail(NetError netError) {
        // Only error code 100500 marks statistics unavailable and hides the button; other failures
        // change nothing here.
        if (netError.getmErrorCode() == 100500) {
            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("SAVE_MONITOR_STATISTICS", false);
            EventBus.getDefault().post(new EventBusEntity("MONITOR_STATSTCS", new StatsticsLimitBean(false)));
            monitorPlaceHolder.ivStatstics.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivFiltrare:
                // The pop-up is built once per set of filter options; getFiltrateBack clears it
                // when new options arrive.
                if (filtratePop == null) {
                    roomFiltratePop = new RoomFiltratePop(getActivity(), position1, new RoomFiltratePop.CallCack() {
                        @Override
                        public void sure(int position1, int position2, int position3, int position4) {
                            backgroundAlpha(1f);
                            // Each index picks an entry from the matching filtrateBean list. The
                            // place-type index is also used as a tab index, so
                            // filtrateBean.place_type and the tabs must be in the same order.
                            getRoomListRequestBean.place_type_id = filtrateBean.place_type.get(position1).id;
                            getRoomListRequestBean.camera_have = filtrateBean.camera_have.get(position2).value;
                            getRoomListRequestBean.camera_brand = filtrateBean.camera_brand.get(position3).value;
                            getRoomListRequestBean.camera_status = filtrateBean.camera_status.get(position4).value;
                            monitorPlaceHolder.tabLayout.getTabAt(position1).select();
                            getRoomListRequestBean.page = 1;
                            if (!hasLoadingDialog()) {
                                showLoadingDialog();
                            }
                            mPresenter.getRoomList(getRoomListRequestBean);
                        }
                    }, filtrateBean);
                    filtratePop = roomFiltratePop.getPopupWindow();
                    filtratePop.setOnDismissListener(this);
                }
                // The window is dimmed here and restored by onDismiss() when the pop-up closes.
                backgroundAlpha(0.5f);
                filtratePop.showAtLocation(monitorPlaceHolder.llPlaceFragment, Gravity.RIGHT
                        , 0, 0);

                break;
            case R.id.ivStatstics:
                dialog.show();
                dialog.setOnDismissListener(this);
                backgroundAlpha(0.5f);
                break;
            case R.id.reload_data_tv:
                if (!hasLoadingDialog()) {
                    showLoadingDialog();
                }
                // Retries the list with the current bean unchanged, keeping its filters and page.
                mPresenter.getRoomList(getRoomListRequestBean);
                break;
        }
    }

    /**
     * Sets the alpha of the whole activity window: 0.5f dims it behind a pop-up or dialog, and 1f
     * restores it. It goes through getActivity(), so the fragment must be attached.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        backgroundAlpha(1f);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_monitor_place;
    }


}
