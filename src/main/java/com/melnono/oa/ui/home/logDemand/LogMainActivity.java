package com.melnono.oa.ui.home.logDemand;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.baijiahulian.common.cache.sp.SharePreferenceUtil;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.service.impl.newoa.INewOaUserInfo;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.home.HomePresenter;
import com.melnono.oa.ui.home.IHomeContract;
import com.melnono.oa.ui.home.logDemand.agentLog.AgentTeamLogFragment;
import com.melnono.oa.ui.home.logDemand.services.ILogFristArrayListener;
import com.melnono.oa.ui.home.logDemand.services.ILogFristObjectListener;
import com.melnono.oa.ui.home.logDemand.services.LogFristApply;
import com.melnono.oa.ui.home.logDemand.services.LogFristDataObjectResponse;
import com.melnono.oa.ui.home.logDemand.services.LogService;
import com.melnono.oa.ui.home.logDemand.teamLog.XiaShuLogFragment;
import com.melnono.oa.ui.home.logDemand.teamLog.XiaShuTeamLogFragment;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.prase.GsonUtils;

import java.util.List;

/**
 * Hosts five tab pages in R.id.homefragment. Tab index i means the same tab in mFragments and in
 * each LogMainViewHolder array. Detail pages from the event bus are stacked above the tabs on the
 * back stack.
 */
public class LogMainActivity extends BaseActivity<IHomeContract.IHomeView, HomePresenter> {

    private static final String TAG="LogMainActivity";
    private boolean showTeam;
    private int currentIndex;
    private Fragment[] mFragments;
    private FragmentTransaction mFragmentTransaction;
    private HeadTitleBuilder headTitleBuilder;
    private NewOaApplyService newOaApplyService;
    private LogService logService;
    private UserInfoDto currentUserInfoDto;

    private LogMainViewHolder logMainViewHolder;
    private RelativeLayout agentLogRelativeLayout;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_log_main;
    }

    @Override
    protected HomePresenter initPresenter() {
        return null;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read once, from the launching intent. When true, the screen opens on the team tab (index
        // 2). A later intent passed to onNewIntent does not re-read it.
        showTeam=getIntent().getBooleanExtra("showTeam",false);
        super.onCreate(savedInstanceState);
        // initControl dereferences logMainViewHolder, which is assigned only in initViewBean, so
        // it must run after super.onCreate.
        initControl();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initControl() {
        // The order is fixed: index 3 is cast to AgenetLogFragment in refreshAgent and index 4 to
        // MyLogMsgFragment in handleEventBus. Reordering breaks those casts.
        mFragments = new Fragment[]{new WriteLogFragment(),new ReadLogFragment()
                ,new LogSubordinateFragment(),new AgenetLogFragment(),new MyLogMsgFragment()};
        boolean restored=false;
        for (int i=0;i<mFragments.length;i++){
            Fragment old=getSupportFragmentManager().findFragmentByTag(TAG+i);
            if(old!=null){
                mFragments[i]=old;
                restored=true;
                if(!old.isHidden()){
                    currentIndex=i;
                }
            }
        }
        // On a fresh start only tab 0 is added; it matches currentIndex's default of 0. On
        // recreation the restored tabs are reused and currentIndex follows the visible one. The
        // other tabs are added lazily the first time setIndexSelected reaches them.
        if(!restored){
            mFragmentTransaction = getSupportFragmentManager().beginTransaction();
            mFragmentTransaction.add(R.id.homefragment, mFragments[0], TAG+0)
                    .commitAllowingStateLoss();
        }
        refrashTextView(currentIndex);
        if(logMainViewHolder.tabRlArrays==null){
            return;
        }
        for (int i=0;i<logMainViewHolder.tabRlArrays.length;i++){
            RelativeLayout layout=logMainViewHolder.tabRlArrays[i];
            if(i==0){
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setIndexSelected(0);
                    }
                });
            }else if(i==1){
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setIndexSelected(1);
                    }
                });
            }else if(i==2){
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setIndexSelected(2);
                    }
                });
            }else if(i==3){
                // agent tab stays hidden until the server reports agents
                agentLogRelativeLayout=layout;
                layout.setVisibility(View.GONE);
                // Every tap on the agent tab reloads the agent list, even when the tab was already
                // selected.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setIndexSelected(3);
                        refreshAgent();
                    }
                });
            }else if(i==4){
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setIndexSelected(4);
                    }
                });
            }
        }
        newOaApplyService=new NewOaApplyService();
        // The Handler is created on the main thread, so the fetch starts there 3000 ms after
        // setup. Until it succeeds, currentUserInfoDto stays null.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                newOaApplyService.getComputerSubsidyApplyInitData(new INewOaUserInfo() {
                    @Override
                    public void success(UserInfoDto info) {
                       currentUserInfoDto=info;
                        SharePreferenceUtil sharePreferenceUtil=new SharePreferenceUtil(LogMainActivity.this);
                        // Stored as JSON under "userDetailInfo". Readers of that key must parse
                        // the UserInfoDto shape.
                        sharePreferenceUtil.putString("userDetailInfo", GsonUtils.newInstance().GsonToString(currentUserInfoDto));
                    }

                    @Override
                    public void failure(NetError error) {
                        // On failure nothing is retried; currentUserInfoDto keeps its previous
                        // value.
                        ToastAlert.showShort("获取用户信息失败");
                    }
                });

            }
        },3000);
        // This runs after the listeners are bound and tab 0 is committed, so the switch hides tab
        // 0 and adds tab 2.
        if (showTeam && !restored){
            setIndexSelected(2);
        }
    }


    /**
     * Creates the LogService on first use. A non-empty list is pushed into the fragment at index
     * 3; a failure hides the agent tab.
     */
    private void refreshAgent(){
        if(logService==null){
            logService=new LogService();
        }
        showLoadingDialog();
        logService.getAgentList(new ILogFristArrayListener() {
            @Override
            public void getLogFristDataArraySuccess(List<LogFristDataObjectResponse> datas) {
                dismissLoadingDialog();
                // A null or empty list leaves the fragment's earlier data unchanged.
                if(datas!=null&&datas.size()>0){
                    AgenetLogFragment agenetLogFragment=(AgenetLogFragment) mFragments[3];
                    agenetLogFragment.setLogFristDataObjectResponses(datas);
                }
            }

            @Override
            public void getLogFristDataArrayFailure(String msg) {
                dismissLoadingDialog();
                agentLogRelativeLayout.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Refetches summary counts. agentCount > 0 shows the agent tab and unReadCount > 0 shows the
     * unread dot. A null response hides both.
     */
    private void refreshData(){
        if(logService==null){
            logService=new LogService();
        }
        showLoadingDialog();
        LogFristApply logFristApply=new LogFristApply(mContext);
        logFristApply.type="0";
        logService.getWeeklyMessage(new ILogFristObjectListener() {
            @Override
            public void getLogFristDataObjectSuccess(LogFristDataObjectResponse object) {
                dismissLoadingDialog();
                if(object!=null&&object.agentCount>0){
                    agentLogRelativeLayout.setVisibility(View.VISIBLE);
                }else{
                    agentLogRelativeLayout.setVisibility(View.GONE);
                }

                if(object!=null&&object.unReadCount>0){
                    logMainViewHolder.unknowReadStatusIv.setVisibility(View.VISIBLE);
                }else{
                    logMainViewHolder.unknowReadStatusIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void getLogFristDataObjectFailure(String msg) {
                dismissLoadingDialog();
                // A failure hides the agent tab but leaves the unread dot as it was.
                agentLogRelativeLayout.setVisibility(View.GONE);
            }
        },logFristApply);


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the agent tab and unread dot follow the server after returning
        // from other screens.
        refreshData();
    }

    /**
     * Switches to tab curIndex and does nothing when it is already selected. Any detail pages
     * pushed by handleEventBus are popped first, so a tab switch always lands on the bare tab.
     */
    private void setIndexSelected(int curIndex) {
        if (currentIndex == curIndex) {
            return;
        }
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        int cnt = getSupportFragmentManager().getBackStackEntryCount();

        // Each popBackStack call queues removal of one entry, so cnt calls clear the whole stack.
        for (int i = 0; i < cnt; i++) {
            getSupportFragmentManager().popBackStack();
        }

        mFragmentTransaction.hide(mFragments[currentIndex]);

            // If adding or showing throws, the error is only logged. The hide still commits and
            // currentIndex still moves to curIndex.
            try {
                if (!mFragments[curIndex].isAdded()) {
                    mFragmentTransaction.add(R.id.homefragment, mFragments[curIndex], TAG+curIndex)
                            .show(mFragments[curIndex]);
                } else {
                    mFragmentTransaction.show(mFragments[curIndex]);
                }
            }catch (Exception e){
               Log.e(TAG,e.getMessage());
            }

        mFragmentTransaction.commitAllowingStateLoss();
        currentIndex = curIndex;
        refrashTextView(curIndex);
    }

    /**
     * Dispatches on getTypeStr(). The three detail cases add a fresh fragment over the current tab
     * and push it on the back stack; "BACK_TO_OTHER" pops one entry.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        switch (eventBusEntity.getTypeStr()){
            case "STAFF_PEOPLE_NO":
                 mFragmentTransaction = getSupportFragmentManager().beginTransaction();
                 SubordinateLogFragment subordinateLogFragment=new SubordinateLogFragment();
                 subordinateLogFragment.setDataFromOther(eventBusEntity.getMsgInfo());
                 mFragmentTransaction.add(R.id.homefragment, subordinateLogFragment)
                        .show(subordinateLogFragment);
                mFragmentTransaction.addToBackStack(null);
                mFragmentTransaction.commitAllowingStateLoss();
                break;
            case "STAFF_PEOPLE_NO_NEW":
                // getObject() must hold a non-null LogFristDataObjectResponse; otherwise the cast
                // or the showXiaShu read throws.
                LogFristDataObjectResponse dataObjectResponse=(LogFristDataObjectResponse)eventBusEntity.getObject();
                // showXiaShu true opens XiaShuLogFragment, otherwise XiaShuTeamLogFragment. Both
                // get the same response object.
                if(dataObjectResponse.showXiaShu){
                    mFragmentTransaction = getSupportFragmentManager().beginTransaction();
                    XiaShuLogFragment xiaShuLogFragment=new XiaShuLogFragment();
                    xiaShuLogFragment.setDataFromOther(dataObjectResponse);
                    mFragmentTransaction.add(R.id.homefragment, xiaShuLogFragment)
                            .show(xiaShuLogFragment);
                    mFragmentTransaction.addToBackStack(null);
                    mFragmentTransaction.commitAllowingStateLoss();
                }else{
                    mFragmentTransaction = getSupportFragmentManager().beginTransaction();
                    XiaShuTeamLogFragment xiaShuTeamLogFragment=new XiaShuTeamLogFragment();
                    xiaShuTeamLogFragment.setDataFromOther(dataObjectResponse);
                    mFragmentTransaction.add(R.id.homefragment, xiaShuTeamLogFragment).show(xiaShuTeamLogFragment);
                    mFragmentTransaction.addToBackStack(null);
                    mFragmentTransaction.commitAllowingStateLoss();
                }
                break;
            case "AGENT_LOG":
                 // Same precondition: getObject() must be a LogFristDataObjectResponse.
                 LogFristDataObjectResponse logFristDataObjectResponse=(LogFristDataObjectResponse)eventBusEntity.getObject();
                 mFragmentTransaction = getSupportFragmentManager().beginTransaction();
                 AgentTeamLogFragment agentTeamLogFragment=new AgentTeamLogFragment();
                 agentTeamLogFragment.setDataFromOther(logFristDataObjectResponse);
                mFragmentTransaction.add(R.id.homefragment, agentTeamLogFragment).show(agentTeamLogFragment);
                mFragmentTransaction.addToBackStack(null);
                mFragmentTransaction.commitAllowingStateLoss();
                break;
            case "BACK_TO_OTHER":
                getSupportFragmentManager().popBackStack();
                break;
            case "IS_FROM_MSG":
                // Refreshes the message tab at index 4 whether or not it has been added yet.
                MyLogMsgFragment myLogMsgFragment=(MyLogMsgFragment)mFragments[4];
                myLogMsgFragment.refreshData();
                break;
                default:
                    break;
        }
    }

    /**
     * Sets the label and icon of every tab. The selected tab gets #00C792 and its selected
     * drawable; the others get #373D46. tabIvArrays must be at least as long as tabTvArrays.
     */
    private void refrashTextView(int currIndex) {
        for (int i = 0; i < logMainViewHolder.tabTvArrays.length; i++) {
            TextView tabTv = logMainViewHolder.tabTvArrays[i];
            ImageView tabIv = logMainViewHolder.tabIvArrays[i];
            if(i==0){
                tabTv.setText("填写日志");
                if (currIndex == i) {
                    tabTv.setTextColor(Color.parseColor("#00C792"));
                    tabIv.setImageResource(R.drawable.icon_write_selected);
                } else {
                    tabTv.setTextColor(Color.parseColor("#373D46"));
                    tabIv.setImageResource(R.drawable.icon_write_normal);
                }
            }else if(i==1){
                tabTv.setText("我的日志");
                if (currIndex == i) {
                    tabTv.setTextColor(Color.parseColor("#00C792"));
                    tabIv.setImageResource(R.drawable.icon_log_selected);
                } else {
                    tabTv.setTextColor(Color.parseColor("#373D46"));
                    tabIv.setImageResource(R.drawable.icon_log_normal);
                }
            }else if(i==2){
                tabTv.setText("团队日志");
                if (currIndex == i) {
                    tabTv.setTextColor(Color.parseColor("#00C792"));
                    tabIv.setImageResource(R.drawable.icon_team_selected);
                } else {
                    tabTv.setTextColor(Color.parseColor("#373D46"));
                    tabIv.setImageResource(R.drawable.icon_team_normal);
                }
            }else if(i==3){
                tabTv.setText("代理日志");
                if (currIndex == i) {
                    tabTv.setTextColor(Color.parseColor("#00C792"));
                    tabIv.setImageResource(R.drawable.icon_agent_selected);
                } else {
                    tabTv.setTextColor(Color.parseColor("#373D46"));
                    tabIv.setImageResource(R.drawable.icon_agent_normal);
                }
            }else if(i==4){
                tabTv.setText("我的消息");
                if (currIndex == i) {
                    tabTv.setTextColor(Color.parseColor("#00C792"));
                    tabIv.setImageResource(R.drawable.icon_information_selected);
                } else {
                    tabTv.setTextColor(Color.parseColor("#373D46"));
                    tabIv.setImageResource(R.drawable.icon_information_normal);
                }
            }

        }
    }

    @Override
    protected LogMainViewHolder initViewBean(View contentView) {
        logMainViewHolder = new LogMainViewHolder(contentView);
        return logMainViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // This screen shows no title bar from the base header.
        headTitleBuilder.setHeadLayoutInVisible();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only getIntent() sees the new intent; showTeam keeps its value from onCreate.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These static filter fields outlive this activity. Resetting them makes the next open
        // start with empty times and type -1 in both filter screens.
        MyLogShaiXuanActivity.myShaiXuanEndTime="";
        MyLogShaiXuanActivity.myShaiXuanStartTime="";
        MyLogShaiXuanActivity.myShaiXuanType=-1;
        LogShaiXuanActivity.myShaiXuanEndTime="";
        LogShaiXuanActivity.myShaiXuanStartTime="";
        LogShaiXuanActivity.myShaiXuanType=-1;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
