/*
 * Shows one page of the members returned by LogService.leaderListAll for the staff number given to
 * setInitData, with the given title in the header. Creating the view wires the close, filter and
 * back buttons, turns off refresh and load-more, and requests the member list at once. Each
 * returned entry is copied into a GiveLikeBean.ListBean and handed to SubordinateAdapter. An empty
 * or failed result shows the "暂无成员" placeholder instead. Leaving goes either to HomeActivity or
 * through an EventBus "BACK_TO_OTHER" event.
 */
package com.melnono.oa.ui.home.logDemand;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.module_employees_world.bean.GiveLikeBean;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.logDemand.services.ILogFristArrayListener;
import com.melnono.oa.ui.home.logDemand.services.LogFristApply;
import com.melnono.oa.ui.home.logDemand.services.LogFristDataObjectResponse;
import com.melnono.oa.ui.home.logDemand.services.LogService;
import com.melnono.oa.ui.home.work.WorkPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubordinateListFragment extends BaseFragment {

    private SubordinateListViewHolder subordinateListViewHolder;
    private String title;
    private LogService logService;
    private String staffNo;
    private SubordinateAdapter subordinateAdapter;

    public SubordinateListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initControl reads subordinateListViewHolder, which is assigned only in initViewBean, so
        // it runs after the base view creation here.
        View contextView = super.onCreateView(inflater, container, savedInstanceState);

        initControl();

        return contextView;
    }

    /**
     * Must be called before the view is created, because initControl fetches with staffNo and
     * writes title into the header straight away; later calls do not change the list already
     * shown.
     */
    public void setInitData(String staffNo, String title) {
        this.staffNo = staffNo;
        this.title = title;
    }

    private void getMyLog() {
        subordinateListViewHolder.tvTitle.setText(title);
        showLoadingDialog();
        // The request carries only the staff number, with no page data, since the list call
        // returns all members in one response.
        LogFristApply logFristApply = new LogFristApply(mContext, false);
        logFristApply.staffNo = staffNo;
        dismissLoadingDialog();
        showLoadingDialog();
        logService.leaderListAll(new ILogFristArrayListener() {
            @Override
            public void getLogFristDataArraySuccess(List<LogFristDataObjectResponse> obj) {
                dismissLoadingDialog();
                // A null list and an empty list both fall through to the placeholder branch.
                if (obj != null && obj.size() > 0) {
                    subordinateListViewHolder.approvalEmptyLayoutRl.setVisibility(View.GONE);

                    // Copies each entry's avatar, chineseName and staffNo onto a new bean, so the
                    // adapter only receives GiveLikeBean.ListBean objects.
                    List<GiveLikeBean.ListBean> list = new ArrayList<>();
                    for (LogFristDataObjectResponse logFristDataObjectResponse : obj) {
                        GiveLikeBean.ListBean bean = new GiveLikeBean.ListBean();
                        bean.setAvatar(logFristDataObjectResponse.avatar);
                        bean.setName(logFristDataObjectResponse.chineseName);
                        bean.setStaffNo(logFristDataObjectResponse.staffNo);
                        list.add(bean);
                    }
                    subordinateAdapter.setmFruitList(list);

                } else {
                    subordinateListViewHolder.approvalEmptyLayoutRl.setVisibility(View.VISIBLE);
                    subordinateListViewHolder.msgIdTv.setText("暂无成员");
                }
            }

            @Override
            public void getLogFristDataArrayFailure(String errorStr) {
                // A failure is shown the same way as an empty result, and the error text is not
                // displayed.
                dismissLoadingDialog();
                subordinateListViewHolder.approvalEmptyLayoutRl.setVisibility(View.VISIBLE);
                subordinateListViewHolder.msgIdTv.setText("暂无成员");
            }
        }, logFristApply);
    }

    private void initControl() {
        logService = new LogService();
        //关闭
        subordinateListViewHolder.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes to HomeActivity with no extras instead of posting the back event.
                startActivityWithOutExtras(HomeActivity.class);

            }
        });

        // Both gestures are off because the whole member list arrives in one call, so there is
        // nothing to page.
        subordinateListViewHolder.smartRefreshLayout.setEnableRefresh(false);
        subordinateListViewHolder.smartRefreshLayout.setEnableLoadMore(false);

        // The adapter starts with an empty list and is filled only by getMyLog's success callback.
        subordinateAdapter = new SubordinateAdapter(new ArrayList<GiveLikeBean.ListBean>(), mContext);
        //使用线性布局
        subordinateListViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        subordinateListViewHolder.recyclerView.setAdapter(subordinateAdapter);
        subordinateListViewHolder.filterIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the filter screen, but the filter values are not applied to the member
                // request in this fragment.
                startActivityWithOutExtras(MyLogShaiXuanActivity.class);
            }
        });

        // INVISIBLE hides the settings icon but keeps its space in the title bar.
        subordinateListViewHolder.settingIv.setVisibility(View.INVISIBLE);

        subordinateListViewHolder.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves this screen by posting BACK_TO_OTHER on the default EventBus rather than
                // starting an activity.
                EventBus.getDefault().post(new EventBusEntity("BACK_TO_OTHER", null));
            }
        });
        //获取成员列表
        getMyLog();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusBean) {
        eventBusBean.getTypeStr();
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        subordinateListViewHolder = new SubordinateListViewHolder(rootView);

        return subordinateListViewHolder;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragement_subordinate_list;
    }

    @Override
    protected WorkPresenter initPresenter() {
        // No presenter is used, and every request goes through LogService directly.
        return null;
    }
}
