/*
 * Shows a paged, filterable list of monitoring cameras and acts as the view for
 * MonitorListPresenter. On create it asks for the device location. The presenter's answer lands in
 * afterLocationInitData, which either fetches a monitor token first or loads page one plus the
 * branch categories and the place-type dictionary. Search events, the area and place pickers,
 * pull-to-refresh and load-more all send the same eight filter fields to getLiveList. The show*
 * callbacks then advance pageID and close whichever spinner was opened. A missing token that
 * cannot be recovered sends the user back to the home screen.
 */
package com.melnono.oa.ui.home.work.monitor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.utils.AccountManage;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.config.TokenConfig;
import com.melnono.oa.manage.entity.entity.IMonitorCategoryEntity;
import com.melnono.oa.manage.entity.entity.IMonitorDictionaryEntity;
import com.melnono.oa.manage.entity.entity.IMonitorListEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.work.monitor.item.SpaceItemDecoration;
import com.melnono.oa.ui.home.work.monitor.map.MapActivity;
import com.melnono.oa.ui.utils.StatusBarUtil;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 类描述：监控的主页面
 */

public class MonitorListActivity extends BaseActivity<IMonitorListContract.IMonitorListView, MonitorListPresenter> implements IMonitorListContract.IMonitorListView, View.OnClickListener {
    /**
     * Assigned only in initViewBean. onCreate uses it right after super.onCreate, so it must
     * already be set by then.
     */
    private MonitorListViewHolder monitorListViewHolder;
    /**
     * These are the layouts last handed to the refresh and load-more callbacks. They stay null
     * until the user first pulls, which is why every use is null-checked.
     */
    private RefreshLayout refreshLayout, loadmoreRefresh;
    private String wd = "";
    /**
     * Next page to request. It starts at 1, is reset to 1 by refresh, search and filter changes,
     * and goes up by one on each page that returns rows.
     */
    private int pageID = 1;
    /**
     * These filter fields are sent with every list request; a new search clears all four of them
     * to empty strings.
     */
    private String place_type_id = "";
    private String cat_id_path = "";
    private String class_id_path = "";
    private String address_id = "";
    /**
     * Start as the last coordinates saved by AccountManage and are replaced once a fresh fix
     * arrives in afterLocationInitData.
     */
    private String lon = AccountManage.getLongitude(), lat = AccountManage.getLatitude();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //先获取位置
        mPresenter.getLocationData();

        // The dialog is dismissed by whichever show* callback answers the first list request.
        showLoadingDialog();
        setStatusLayout(Color.parseColor("#FFFFFF"));
        // Switches the status bar to light mode; the value returned by the first call is passed
        // into the second.
        int mm = StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.StatusBarLightMode(this, mm, true);
        // The spacing decoration is added once here, since RecyclerView stacks every decoration
        // that is added.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(6, 2);
        monitorListViewHolder.mrvDatalist.addItemDecoration(spaceItemDecoration);

        //初始化view
        initView();
    }

    private void initView() {
        //点击事件
        monitorListViewHolder.ivCalendar.setOnClickListener(this);
        monitorListViewHolder.ivMap.setOnClickListener(this);
        monitorListViewHolder.llInput.setOnClickListener(this);
        monitorListViewHolder.mrlAreas.setOnClickListener(this);
        monitorListViewHolder.mrlPlace.setOnClickListener(this);
        monitorListViewHolder.ivReturn.setOnClickListener(this);
        monitorListViewHolder.llPop.setOnClickListener(this);
        monitorListViewHolder.llPop_classroom.setOnClickListener(this);
        monitorListViewHolder.llPop_place.setOnClickListener(this);
        monitorListViewHolder.llPlace.setOnClickListener(this);
        monitorListViewHolder.llArea_classroom.setOnClickListener(this);
        monitorListViewHolder.llArea.setOnClickListener(this);
        //下拉刷新上拉加载的监听
        monitorListViewHolder.mrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Keeps the layout so the show* callbacks can close its spinner later.
                loadmoreRefresh = refreshlayout;
                // SmartRefreshLayout's delayed finish acts as a fallback: the spinner closes
                // itself after 100000 ms if no callback closes it first.
                refreshlayout.finishLoadMore(100000);
                // Requests pageID as it stands. For example, after page 1 succeeded pageID is 2,
                // so this asks for page 2.
                mPresenter.getLiveList(pageID, wd, place_type_id, cat_id_path, class_id_path, lon, lat, address_id);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshLayout = refreshlayout;
                refreshlayout.finishRefresh(100000);
                // Goes back to page 1 while keeping the current filters; showList then moves
                // pageID to 2.
                pageID = 1;
                mPresenter.getLiveList(pageID, wd, place_type_id, cat_id_path, class_id_path, lon, lat, address_id);
            }
        });
    }

    /**
     * 接受搜索的内容值返回
     *
     * @param eventBusMsg
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        //显示的时候两个地方要清空
        if (eventBusMsg != null) {
            // Only "search" events act here; their payload becomes the keyword wd.
            String type = eventBusMsg.getTypeStr();
            if (type.equals("search")) {
                // A new search resets the area and place labels, along with their filter fields
                // below, so the keyword is never combined with older picks.
                monitorListViewHolder.mtvAreas.setText(getResources().getText(R.string.top_search_all_areas));
                monitorListViewHolder.mtvPlace.setText(getResources().getText(R.string.top_search_all_places));

                String msgInfo = eventBusMsg.getMsgInfo();
                wd = msgInfo;

                // An empty keyword puts the placeholder text back. onClick relies on that text to
                // tell an empty search box from a real query.
                if (TextUtils.isEmpty(msgInfo)) {
                    monitorListViewHolder.tv_show.setText(getResources().getText(R.string.top_search));
                } else {
                    monitorListViewHolder.tv_show.setText(wd);
                }
                place_type_id = "";
                cat_id_path = "";
                class_id_path = "";
                address_id = "";
                // Clears the picker selections held by the view holder so they match the cleared
                // filter fields.
                monitorListViewHolder.clearAllLevelItemData();
                pageID = 1;
                mPresenter.getLiveList(pageID, wd, place_type_id, cat_id_path, class_id_path, lon, lat, address_id);
            }
        }
    }


    @Override
    protected MonitorListPresenter initPresenter() {
        return new MonitorListPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        monitorListViewHolder = new MonitorListViewHolder(rootView, this);
        return monitorListViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_monitor;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.iv_return:
                finish();
                break;
            //搜索
            case R.id.ll_monitor_main_input:
                Intent intent = new Intent(mContext, SearchActivity.class);
                // The box shows either the placeholder or the last keyword. Only a real keyword is
                // passed on; otherwise an empty string is sent.
                if (!TextUtils.equals(monitorListViewHolder.tv_show.getText().toString(), getResources().getText(R.string.top_search))) {
                    intent.putExtra("search_content", monitorListViewHolder.tv_show.getText().toString());
                } else {
                    intent.putExtra("search_content", "");
                }
                startActivity(intent);
                overridePendingTransition(R.anim.search_pop_into, R.anim.search_pop_out);
                break;
            //地图
            case R.id.iv_monitor_main_map:
                startActivityWithOutExtras(MapActivity.class);
                break;
            case R.id.ll_pop_classroom:
            case R.id.ll_pop:
            case R.id.ll_pop_place:
            case R.id.ll_place:
            case R.id.ll_area_classroom:
            case R.id.ll_area:
                // Any of these six views toggles the popup.
                monitorListViewHolder.popShowOrDismiss();
                break;
            //区域的跳转
            case R.id.rl_areas:
                monitorListViewHolder.itemArea(new MonitorListViewHolder.areaCallBack() {
                    @Override
                    public void onClickItemArea(String id_path, String addressId, String type) {
                        // Type "1" filters by address_id; any other type filters by cat_id_path.
                        // The other field is cleared, so the two never apply together. For
                        // example, type "2" with id_path "x" sends address_id "" and cat_id_path
                        // "x".
                        pageID = 1;
                        if ("1".equals(type)) {
                            address_id = addressId;
                            cat_id_path = "";
                        } else {
                            address_id = "";
                            cat_id_path = id_path;
                        }
                        mPresenter.getLiveList(pageID, wd, place_type_id, cat_id_path, class_id_path, lon, lat, address_id);
                    }
                });
                break;
            //场所的跳转
            case R.id.rl_place:
                //回调
                monitorListViewHolder.itemPlace(new MonitorListViewHolder.placeListThirdCallBack() {
                    @Override
                    public void onClickItemPlace(String data) {
                        // Only the place type changes; the keyword, area and other filters stay as
                        // they are.
                        place_type_id = data;
                        pageID = 1;
                        mPresenter.getLiveList(pageID, wd, place_type_id, cat_id_path, class_id_path, lon, lat, address_id);
                    }
                });
                break;
            default:
                break;
        }
    }


    @Override
    public void afterLocationInitData(String lat, String lon) {
        // The token counts as missing when it is empty or equals TokenConfig.TOKEN_NULL. In that
        // case the presenter fetches one, and its setTokenValue runs the first loads instead of
        // this method.
        boolean isMonitorTokenNull = TextUtils.isEmpty(BeanManager.getInstance().getUserInfo().monitor_token) || BeanManager.getInstance().getUserInfo().monitor_token.equals(TokenConfig.TOKEN_NULL);
        if (isMonitorTokenNull) {
            //去获取一次
            mPresenter.getMonitorToken();
        } else {
            // Coordinates are stored only on this branch. On the token branch the presenter reads
            // them from AccountManage, which received the same fix just before this call.
            this.lon = lon;
            this.lat = lat;
            mPresenter.getLiveList(pageID, wd, place_type_id, cat_id_path, class_id_path, lon, lat, address_id);
            mPresenter.getCategoryData("branch");
            mPresenter.getDictionaryData("place_type");
        }
    }

    @Override
    public void showList(IMonitorListEntity data) {
        dismissLoadingDialog();
        // Counting up only after rows arrive means a failed or empty page is retried rather than
        // skipped.
        pageID++;
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (loadmoreRefresh != null) {
            loadmoreRefresh.finishLoadMore();
        }
        monitorListViewHolder.monitorListData(data);
    }

    @Override
    public void showLoadMoreList(IMonitorListEntity data) {
        dismissLoadingDialog();
        // Same bookkeeping as showList, but the rows are appended to the list instead of replacing
        // it.
        pageID++;
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (loadmoreRefresh != null) {
            loadmoreRefresh.finishLoadMore();
        }
        monitorListViewHolder.monitorListMoreData(data);
    }

    @Override
    public void showListFail() {
        dismissLoadingDialog();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (loadmoreRefresh != null) {
            loadmoreRefresh.finishLoadMore();
        }
    }

    @Override
    public void showListEmpty() {
        dismissLoadingDialog();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        // The empty state is handed to the view holder, and pageID stays at 1.
        monitorListViewHolder.monitorListDataEmpty();
    }

    @Override
    public void showListOver() {
        // Runs when a later page has no rows. pageID is left unchanged, so the next load-more asks
        // for the same page again.
        dismissLoadingDialog();
        if (loadmoreRefresh != null) {
            loadmoreRefresh.finishLoadMore();
        }
    }

    @Override
    public void monitorTokenNull() {
        // Reached when the token fetch failed and no cached token exists; the user is sent home
        // and this screen closes.
        startActivityWithOutExtras(HomeActivity.class);
        finish();
    }

    @Override
    public void showCategoryData(String alias, List<IMonitorCategoryEntity> data) {
        // Category data for an alias, such as "branch", is handed to the view holder under that
        // alias.
        monitorListViewHolder.saveData(alias, data);
    }

    @Override
    public void showDictionaryData(String alias, List<IMonitorDictionaryEntity> data) {
        // Dictionary entries for an alias, such as "place_type", go to the view holder's place
        // list.
        monitorListViewHolder.rvShowData_place(alias, data);
    }


}
