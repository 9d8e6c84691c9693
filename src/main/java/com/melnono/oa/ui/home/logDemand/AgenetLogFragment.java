/*
 * Shows the agent log member list: a caller hands in log responses, each becomes a row with its
 * leader's avatar, name and staff number, and tapping a row posts an "AGENT_LOG" event on the
 * default EventBus. The list is kept in a field and redrawn by refreshView both when it is set and
 * on each resume, so data set before the view exists still appears later. initControl needs the
 * view holder that initViewBean creates.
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
import com.melnono.oa.ui.home.logDemand.services.LogFristDataObjectResponse;
import com.melnono.oa.ui.home.logDemand.services.LogService;
import com.melnono.oa.ui.home.work.WorkPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/****
 * 工作日志==代办Fragment
 */
public class AgenetLogFragment extends BaseFragment {
    /**
     * Created in initControl with an empty list and refilled by refreshView each time data is
     * drawn.
     */
    private SubordinateAdapter subordinateAdapter;
    /**
     * Latest data from the setter; null and an empty list both lead to the empty-state view.
     */
    private List<LogFristDataObjectResponse> logFristDataObjectResponses;
    private LogService logService;
    private AgentMainViewHolder logSubordinateViewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initControl dereferences logSubordinateViewHolder, which only initViewBean assigns, so
        // it must run after the view and its holder are created here.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initControl();
        return view;
    }

    /**
     * Stores the list and draws it at once; if this comes before the view exists, the draw is
     * skipped and onResume does it later.
     */
    public void setLogFristDataObjectResponses(List<LogFristDataObjectResponse> logFristDataObjectResponses) {
        this.logFristDataObjectResponses = logFristDataObjectResponses;
        refreshView();
    }


    public void refreshView() {
        // Guards calls that arrive before initViewBean has created the holder.
        if (logSubordinateViewHolder == null) {
            return;
        }
        if (logFristDataObjectResponses != null && logFristDataObjectResponses.size() > 0) {
            logSubordinateViewHolder.approvalEmptyLayoutRl.setVisibility(View.GONE);
            // 成员列表用负责人信息做展示
            List<GiveLikeBean.ListBean> bean = new ArrayList<>();
            GiveLikeBean.ListBean giveBean;
            // One row per response, in list order: three responses give three rows, each taking
            // leaderImage, leaderName and leaderCode as avatar, name and staff number.
            for (LogFristDataObjectResponse respons : logFristDataObjectResponses) {
                giveBean = new GiveLikeBean.ListBean();
                giveBean.setAvatar(respons.leaderImage);
                giveBean.setName(respons.leaderName);
                giveBean.setStaffNo(respons.leaderCode);
                bean.add(giveBean);
            }
            subordinateAdapter.setmFruitList(bean);
        } else {
            logSubordinateViewHolder.approvalEmptyLayoutRl.setVisibility(View.VISIBLE);
            // Replaces the holder's default "暂无内容" text with the no-members message.
            logSubordinateViewHolder.msgIdTv.setText("暂无成员");
        }
    }

    private void initControl() {
        logService = new LogService();

        logSubordinateViewHolder.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityWithOutExtras(HomeActivity.class);
            }
        });

        // Pull-to-refresh and load-more are both off, so rows change only through
        // setLogFristDataObjectResponses.
        logSubordinateViewHolder.smartRefreshLayout.setEnableRefresh(false);
        logSubordinateViewHolder.smartRefreshLayout.setEnableLoadMore(false);

        subordinateAdapter = new SubordinateAdapter(new ArrayList<GiveLikeBean.ListBean>(), mContext);
        subordinateAdapter.setClickPeopleListener(new SubordinateAdapter.ClickPeopleListener() {
            @Override
            public void clickPeople(GiveLikeBean.ListBean userInfoBean) {
                // Rebuilds a response from the tapped row: the staff number, which came from
                // leaderCode, becomes userCode, so a row built from leader code X posts userCode X
                // with that name and avatar.
                LogFristDataObjectResponse response = new LogFristDataObjectResponse();
                response.userCode = userInfoBean.getStaffNo();
                response.userName = userInfoBean.getName();
                response.userImag = userInfoBean.getAvatar();
                // Subscribers on the default bus get this entity tagged "AGENT_LOG" with the
                // person as payload.
                EventBus.getDefault().post(new EventBusEntity("AGENT_LOG", response));
            }
        });
        logSubordinateViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        logSubordinateViewHolder.recyclerView.setAdapter(subordinateAdapter);

        logSubordinateViewHolder.filterIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityWithOutExtras(MyLogShaiXuanActivity.class);
            }
        });
        logSubordinateViewHolder.settingIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityWithOutExtras(SettingActivity.class);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Redraws from the stored list, covering data that was set while the view was not yet
        // built.
        refreshView();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        eventBusEntity.getTypeStr();
    }

    @Override
    protected WorkPresenter initPresenter() {
        return null;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        // Kept in a field as well, since initControl and refreshView reach every widget through
        // it.
        logSubordinateViewHolder = new AgentMainViewHolder(view, mContext);
        return logSubordinateViewHolder;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragement_agent_log;
    }
}
