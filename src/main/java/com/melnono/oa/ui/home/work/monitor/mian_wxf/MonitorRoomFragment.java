/*
 * Shows a paged list of monitored places for one address, split into room-type tabs, with a filter
 * popup and a statistics dialog. The arguments give the id path and address id. initView then asks
 * the presenter for room types, filter options, statistics and page 1 of the list, and each answer
 * comes back through one of the *Back or *Fail methods. All list requests share the single
 * getRoomListRequestBean, so tabs, filters, pull-to-refresh, load-more and address changes each
 * edit its fields before resending it. The page counter in that bean also decides, on each
 * response, whether the adapter replaces or appends its data.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.utils.AccountManage;
import com.melnono.oa.manage.entity.response.FiltrateBean;
import com.melnono.oa.manage.entity.response.FiltrateResponse;
import com.melnono.oa.manage.entity.response.GetRoomListRequestBean;
import com.melnono.oa.manage.entity.response.PlaceListResponse;
import com.melnono.oa.manage.entity.response.RoomType;
import com.melnono.oa.manage.entity.response.RoomTypeResponse;
import com.melnono.oa.manage.entity.response.SelectedAddressBean;
import com.melnono.oa.manage.entity.response.StatsticsResponse;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.mian_wxf.adapter.PlaceAdapter;
import com.melnono.oa.ui.home.work.monitor.mian_wxf.pop.RoomFiltratePop;
import com.melnono.oa.ui.home.work.monitor.mian_wxf.pop.StatsticsDialog;
import com.melnono.oa.ui.home.work.monitor.mian_wxf.view.AnimationUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wb.baselib.utils.ToastUtils;

import java.util.List;

/**
 * 监控列表
 */
public class MonitorRoomFragment extends BaseFragment<MonitorRoomContract.MonitorRoomView, MonitorRoomPresenter> implements MonitorRoomContract.MonitorRoomView, View.OnClickListener, PopupWindow.OnDismissListener, DialogInterface.OnDismissListener {
    /**
     * Bundle argument keys, written by getInstance and read back in onCreateView.
     */
    private static final String ID_PATH = "idPath";
    private static final String ID_ADDRESS = "idAddress";
    private static final String FROM_ACTIVITY_ID_PATH = "fromActivityIdPath";
    private PlaceAdapter placeAdapter;
    /**
     * Refresh and load-more layouts kept from the last listener call, so that a response or
     * failure can end their spinner; both stay null until the user first pulls.
     */
    private RefreshLayout refreshlayout;
    private RefreshLayout loadmoreRefresh;

    private MonitorPlaceHolder monitorPlaceHolder;
    /**
     * Single request object reused for every place-list call; its page, filter and location fields
     * are changed in place rather than rebuilt.
     */
    private GetRoomListRequestBean getRoomListRequestBean = new GetRoomListRequestBean();
    /**
     * Location is read once when the fragment is built, then copied into the request in initView.
     */
    private String lon = AccountManage.getLongitude();
    private String lat = AccountManage.getLatitude();
    /**
     * Built lazily on the first filter click, and dropped in getFiltrateBack so that new filter
     * options get a fresh popup.
     */
    private PopupWindow filtratePop;
    private RoomFiltratePop roomFiltratePop;

    //房间分类
    private List<RoomType> roomTypeList;
    //筛选项
    private FiltrateBean filtrateBean;

    /**
     * Created only when statistics load, which is also the only point where the button that shows
     * it gets its click listener.
     */
    private StatsticsDialog dialog;


    /**
     * When id_path is empty, onCreateView falls back to fromActivityIdPath instead.
     */
    public static MonitorRoomFragment getInstance(String id_path, String id_address, String fromActivityIdPath) {
        MonitorRoomFragment monitorRoomFragment = new MonitorRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ID_PATH, id_path);
        bundle.putString(ID_ADDRESS, id_address);
        bundle.putString(FROM_ACTIVITY_ID_PATH, fromActivityIdPath);
        monitorRoomFragment.setArguments(bundle);
        return monitorRoomFragment;
    }


    @Override
    protected void handleEventBus(EventBusEntity entity) {
        // A new address restarts paging at 1, clears the four filter fields and reloads tabs and
        // filter options for it; the place list is not requested directly here.
        if (entity != null && entity.getTypeStr().equals("MONITOR_SELECT_ADDRESS")) {
            // The entity's object is cast without a check, so this type string must always carry a
            // SelectedAddressBean.
            SelectedAddressBean selectedAddressBean = (SelectedAddressBean) entity.getObject();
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

    /**
     * Current id path, kept apart from the request bean so the room type and filter calls can use
     * it.
     */
    private String id_path;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The id path falls back to fromActivityIdPath when idPath is empty or missing; e.g.
        // getInstance("", "7", "1/3") gives id_path "1/3" and address_id "7".
        if (getArguments() != null) {
            id_path = TextUtils.isEmpty(getArguments().getString(ID_PATH)) ? getArguments().getString(FROM_ACTIVITY_ID_PATH) : getArguments().getString(ID_PATH);
            getRoomListRequestBean.id_path = id_path;
            address_id = getArguments().getString(ID_ADDRESS);
            getRoomListRequestBean.address_id = address_id;
        }
        // initView dereferences monitorPlaceHolder, which is only assigned in initViewBean, so
        // that must have run before this point.
        initView();
        return view;
    }

    private void initView() {
        // The four requests run side by side; only the list call shows the loading dialog, which
        // getPlaceListBack or getListFail then dismisses.
        mPresenter.getRoomType(id_path, address_id);
        mPresenter.getFiltrate(id_path, address_id);
        mPresenter.getStatstics();
        getRoomListRequestBean.lon = lon;
        getRoomListRequestBean.lat = lat;
        mPresenter.getPlaceList(getRoomListRequestBean);

        if (!hasLoadingDialog())
            showLoadingDialog();

        monitorPlaceHolder.tvReLoad.setOnClickListener(this);

        monitorPlaceHolder.sRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadmoreRefresh = refreshLayout;
                // A finish delayed by 100000 ms keeps the spinner up until the response or failure
                // finishes it early; the page is bumped before the call and rolled back by
                // getListFail if it fails.
                loadmoreRefresh.finishLoadMore(100000);
                getRoomListRequestBean.page += 1;
                mPresenter.getPlaceList(getRoomListRequestBean);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshlayout = refreshLayout;
                // Same long-delay finish as load-more; a refresh always restarts at page 1 with
                // the current filters.
                refreshlayout.finishRefresh(100000);
                getRoomListRequestBean.page = 1;
                mPresenter.getPlaceList(getRoomListRequestBean);
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_monitor_room;
    }

    @Override
    protected MonitorRoomPresenter initPresenter() {
        return new MonitorRoomPresenter(getActivity());
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        // The holder is kept so the view callbacks can reach the tab layout, list, empty view and
        // error view.
        monitorPlaceHolder = new MonitorPlaceHolder(view, getActivity());
        return monitorPlaceHolder;
    }

    @Override
    public void getRoomTypeBack(RoomTypeResponse roomTypeResponse) {
        // Non-zero codes are ignored, leaving the old tabs in place.
        if (roomTypeResponse.code == 0) {
            this.roomTypeList = roomTypeResponse.data;
            // Tabs are rebuilt from scratch on each successful load, for example after an address
            // change.
            monitorPlaceHolder.tabLayout.removeAllTabs();
            // With no room types there are no tabs to drive loading, so the list is requested
            // here, unless a loading dialog is already up, which is taken as a request in flight.
            if (roomTypeList == null || roomTypeList.size() == 0) {
                if (!hasLoadingDialog()) {
                    showLoadingDialog();
                    mPresenter.getPlaceList(getRoomListRequestBean);
                }
                return;
            }
            // Tabs are added first and named in a second pass; tab i always maps to roomTypeList
            // index i.
            for (int i = 0; i < roomTypeList.size(); i++) {
                monitorPlaceHolder.tabLayout.addTab(monitorPlaceHolder.tabLayout.newTab());
            }
            // Tab 0 is selected before the listener below is attached, so this selection does not
            // reach that listener.
            monitorPlaceHolder.tabLayout.getTabAt(0).select();
            for (int i = 0; i < roomTypeList.size(); i++) {
                monitorPlaceHolder.tabLayout.getTabAt(i).setText(roomTypeList.get(i).name);
            }
            monitorPlaceHolder.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Switching type restarts at page 1 and filters by that type's id.
                    getRoomListRequestBean.page = 1;
                    getRoomListRequestBean.place_type_id = roomTypeList.get(tab.getPosition()).id;
                    position1 = tab.getPosition();
                    // Keeps an already built filter popup on the same place type as the tab.
                    if (filtratePop != null) {
                        roomFiltratePop.setPosition1(position1);
                    }
                    // A visible loading dialog is treated as a request in flight, so the switch
                    // only updates the bean and the next request uses it.
                    if (hasLoadingDialog())
                        return;
                    showLoadingDialog();
                    mPresenter.getPlaceList(getRoomListRequestBean);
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

    /**
     * Index of the last selected tab, given to the filter popup as its initial place type.
     */
    private int position1 = 0;

    @Override
    public void getFiltrateBack(FiltrateResponse filtratePop) {
        // On success the options are stored and the popup is discarded so the next click rebuilds
        // it with them; the filter button only gets its listener once options exist.
        if (filtratePop.code == 0) {
            this.filtrateBean = filtratePop.data;
            this.filtratePop = null;
            monitorPlaceHolder.ivFiltrare.setOnClickListener(this);
        }
    }

    /**
     * Current address id, kept alongside id_path for the room type and filter calls.
     */
    private String address_id;

    @Override
    public void getPlaceListBack(PlaceListResponse placeListResponse) {
        // Both indicators are finished whichever gesture started the request; a null one means
        // that gesture was never used.
        dismissLoadingDialog();
        if (refreshlayout != null) {
            refreshlayout.finishRefresh();
        }
        if (loadmoreRefresh != null) {
            loadmoreRefresh.finishLoadMore();
        }
        if (placeListResponse.code == 0) {
            // Page 1 either replaces the content or shows the empty view; later pages are appended
            // as they arrive. The adapter is created by the first non-empty page 1, or by a later
            // page if there is none yet.
            if (getRoomListRequestBean.page == 1) {
                // An empty page 1 hides the list and shows the empty view, but leaves the
                // adapter's old data as it is.
                if (placeListResponse.data.getData().size() == 0) {
                    monitorPlaceHolder.rclContent.setVisibility(View.GONE);
                    monitorPlaceHolder.rlDataEmpty.setVisibility(View.VISIBLE);
                    monitorPlaceHolder.rlErr.setVisibility(View.GONE);
                } else {
                    monitorPlaceHolder.rclContent.setVisibility(View.VISIBLE);
                    monitorPlaceHolder.rlDataEmpty.setVisibility(View.GONE);
                    monitorPlaceHolder.rlErr.setVisibility(View.GONE);
                    if (placeAdapter == null) {
                        placeAdapter = new PlaceAdapter(placeListResponse.data, getActivity());
                        monitorPlaceHolder.rclContent.setLayoutManager(new LinearLayoutManager(getActivity()));
                        monitorPlaceHolder.rclContent.setAdapter(placeAdapter);
                    } else {
                        placeAdapter.refreshData(placeListResponse.data);
                    }
                }
            } else {
                // A later page that arrives with no adapter yet builds one from that page alone.
                if (placeAdapter == null) {
                    placeAdapter = new PlaceAdapter(placeListResponse.data, getActivity());
                    monitorPlaceHolder.rclContent.setLayoutManager(new LinearLayoutManager(getActivity()));
                    monitorPlaceHolder.rclContent.setAdapter(placeAdapter);
                } else {
                    placeAdapter.addData(placeListResponse.data);
                }
                // An empty later page leaves the visibility of the list and empty view unchanged.
                if (placeListResponse.data.getData().size() > 0) {
                    monitorPlaceHolder.rclContent.setVisibility(View.VISIBLE);
                    monitorPlaceHolder.rlDataEmpty.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public void getStatsticsBack(StatsticsResponse statsticsBean) {
        if (statsticsBean.code == 0) {
            // The dialog is built once per successful response and reused on each click.
            dialog = new StatsticsDialog(statsticsBean.data, getActivity());
            monitorPlaceHolder.ivStatstics.setOnClickListener(this);
            monitorPlaceHolder.ivStatstics.setVisibility(View.VISIBLE);
            // While the list scrolls the statistics button animates out, and it animates back in
            // once scrolling stops.
            monitorPlaceHolder.rclContent.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {//IDLE＝空闲状态
                        AnimationUtil.ObIn(monitorPlaceHolder.ivStatstics);
                    } else {//拖动或惯性滑动状态
                        AnimationUtil.ObOut(monitorPlaceHolder.ivStatstics);
                    }
                }

            });
            monitorPlaceHolder.ivStatstics.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getStatsticsFail(NetError error) {
        // Only error code 100500 hides the statistics button; other failures leave it as it was.
        if (error.getmErrorCode() == 100500) {
            monitorPlaceHolder.ivStatstics.setVisibility(View.GONE);
        }
    }

    @Override
    public void getListFail(NetError error) {
        dismissLoadingDialog();
        // Rolls back the load-more increment so the next attempt asks for the same page: page 3
        // failing returns to 2, and the next load-more asks for 3 again. Page 1 is never lowered.
        if (getRoomListRequestBean.page > 1) {
            getRoomListRequestBean.page -= 1;
        }
        // The error view replaces the list only when nothing is shown yet; with data on screen the
        // list stays and the server message is toasted.
        if (placeAdapter == null || placeAdapter.getRoomListBean() == null || placeAdapter.getRoomListBean().getData().size() == 0) {
            monitorPlaceHolder.rclContent.setVisibility(View.GONE);
            monitorPlaceHolder.rlDataEmpty.setVisibility(View.GONE);
            monitorPlaceHolder.rlErr.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showToast(getContext(), error.getmServerMessage());
        }
        if (refreshlayout != null) {
            refreshlayout.finishRefresh();
        }
        if (loadmoreRefresh != null) {
            loadmoreRefresh.finishLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Reload resends the bean unchanged, so it retries the same page and filters.
        if (id == R.id.reload_data_tv) {
            mPresenter.getPlaceList(getRoomListRequestBean);
        } else if (id == R.id.ivFiltrare) {
            // The popup is built on first use and reused until getFiltrateBack clears it.
            if (filtratePop == null) {
                roomFiltratePop = new RoomFiltratePop(getActivity(), position1, new RoomFiltratePop.CallCack() {
                    @Override
                    public void sure(int position1, int position2, int position3, int position4) {
                        backgroundAlpha(1.0f);
                        // The four indexes pick entries from the matching filtrateBean lists; the
                        // place-type index is also used as a tab index, so filter place types and
                        // tabs must come in the same order.
                        getRoomListRequestBean.place_type_id = filtrateBean.place_type.get(position1).id;
                        getRoomListRequestBean.camera_have = filtrateBean.camera_have.get(position2).value;
                        getRoomListRequestBean.camera_brand = filtrateBean.camera_brand.get(position3).value;
                        getRoomListRequestBean.camera_status = filtrateBean.camera_status.get(position4).value;
                        // Selecting the tab keeps the tabs in step with the chosen type before
                        // page 1 is requested with all four filters.
                        monitorPlaceHolder.tabLayout.getTabAt(position1).select();
                        getRoomListRequestBean.page = 1;
                        mPresenter.getPlaceList(getRoomListRequestBean);
                    }
                }, filtrateBean);
                filtratePop = roomFiltratePop.getPopupWindow();
                filtratePop.setOnDismissListener(this);
            }
            // The window is dimmed while the popup shows; onDismiss() restores full opacity.
            backgroundAlpha(0.5f); //透明度
            filtratePop.showAtLocation(monitorPlaceHolder.llPlaceFragment, Gravity.RIGHT, 0, 0);
        } else if (id == R.id.ivStatstics) {
            // dialog is non-null here because this listener is only set in getStatsticsBack, after
            // the dialog is created.
            dialog.show();
            dialog.setOnDismissListener(this);
            backgroundAlpha(0.5f);
        }
    }

    /**
     * Sets the alpha of the whole activity window, from 0 (transparent) to 1 (opaque); 0.5 dims it
     * behind the popup or dialog.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Popup dismissal, including after sure(), restores the window alpha.
     */
    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }

    /**
     * Dismissing the statistics dialog restores the window alpha.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        backgroundAlpha(1f);
    }
}
