/*
 * Shows the agent (proxy) screen: a grid of two tiles, one opening the new EHR web page and one
 * the new OA web page at their proxy lists, each with a count badge. The tiles are built once in
 * init and their views are kept in fields. Every onResume asks the server for both counts, and
 * each reply updates that tile's badge through setCount. A no-network banner is toggled by
 * netStatus on resume and on NET_WORK_CHANGE events, and tapping it opens a notice screen. The
 * presenter's view callbacks write counts into the same two badges.
 */
package com.melnono.oa.ui.home.work.agent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.baijiayun.livecore.utils.DisplayUtils;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.NetworkUtil;
import com.melnono.oa.common.utils.SharedPreferencesUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.QueryCountTaskEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.response.ApproveNewOaCountResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.approve.ApproveStatisticService;
import com.melnono.oa.manage.service.impl.approve.IApproveNewEhrCount;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.entity.ApproveStatisticEntityForView;
import com.melnono.oa.ui.home.NoNetNoticeActivity;
import com.melnono.oa.ui.home.work.approvemsg.approvaltype.ApprovalTypeContracts;
import com.melnono.oa.ui.home.work.approvemsg.approvaltype.ApprovalTypePresenter;
import com.melnono.oa.ui.home.work.approvemsg.approvaltype.ApprovalTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrRequestEntity.NewEhrApplyCountApply;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newehrwebview.NewOaWebViewNewEhrActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaWebViewActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import retrofit2.Call;

public class MyAgentActivity extends BaseActivity  <ApprovalTypeContracts.View, ApprovalTypePresenter > implements ApprovalTypeContracts.View{

    private ApprovalTypeViewHolder mApprovalTypeViewHolder;
    private ApprovalTypePresenter mApprovalTypePresenter;
    private HeadTitleBuilder mHeadTitleBuilder;
    private int mValue = 1;
    private int mCount = 0;
    /**
     * Tile views returned by addItem, kept so that the badge inside each one can be found and
     * updated when a count reply arrives later.
     */
    private View mNewEhrView;
    private View mNewOaView;

    /**
     * Created in init, so getNewEhrApplyCount must not run before init. onResume always follows
     * onCreate in the lifecycle, which keeps this order.
     */
    private ApproveStatisticService approveStatisticService;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so they are already set during the base class
        // setup.
        getIntentData();
        super.onCreate(savedInstanceState);
        // init dereferences mApprovalTypeViewHolder, which is assigned only in initViewBean, so it
        // has to run after super.onCreate, where the holder is expected to be created.
        init();

    }

    private void getIntentData() {
        // When the extras are missing, the defaults are 1 for "value" and 0 for "count".
        mValue = getIntent().getIntExtra("value", 1);
        mCount = getIntent().getIntExtra("count", 0);
    }

    private void init(){
        mApprovalTypeViewHolder.noNetLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent (MyAgentActivity.this , NoNetNoticeActivity.class);
                startActivity(intent);
            }
        });

        approveStatisticService = new ApproveStatisticService();

        // Both tiles start at count 0, so their badges stay hidden until a reply arrives. The
        // order of the addItem calls sets the order of the tiles in the grid.
        mNewEhrView = addItem(R.drawable.icon_newprocess, 0 , "人事流程新", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The EHR web screen takes its address under different extra keys than the OA
                // screen opened below, so the two click handlers are not interchangeable.
                Intent intent = new Intent(mContext, NewOaWebViewNewEhrActivity.class);
                intent.putExtra("useOtherUrl",true);
                intent.putExtra("useOtherUrlStr", BaseConfig.INSTANCE.getmNewEhrUrl()+"/ehr-app/#/proxy?listType=5");
                mContext.startActivity(intent);
            }
        }); // 新ehr

         mNewOaView = addItem(R.drawable.new_oa_icon,0 , "新OA", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =  new Intent(mContext, NewOaWebViewActivity.class);
                intent.putExtra("IS_FROM_WHERE","IS_FROM_POXY_PAGE");
                intent.putExtra("url", BaseConfig.INSTANCE.getmNewOaUrl()+"/app/dist/index.html#proxyList");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Inflates one tile, fills in its icon, badge and title, adds it to the grid and returns it so
     * the caller can update the badge later.
     */
    private View addItem(int drawableId, int count, String title, View.OnClickListener onClickListener){
        View view = View.inflate(mContext, R.layout.approval_type_item, null);
        ImageView iconIv = view.findViewById(R.id.icon_iv);
        TextView numberCountTv = view.findViewById(R.id.number_count);
        TextView titleTv = view.findViewById(R.id.title);
        iconIv.setImageResource(drawableId);
        setCount(numberCountTv , count);
        titleTv.setText(title);
        // Only the icon gets the listener, so a tap on the title or on the badge does nothing.
        iconIv.setOnClickListener(onClickListener);
        GridLayout.LayoutParams param =new GridLayout.LayoutParams();
        // Undefined start positions with weight 1 let GridLayout place the tiles in sequence and
        // share spare space evenly, while each tile is fixed at 90dp converted to pixels.
        param.columnSpec= GridLayout.spec(GridLayout.UNDEFINED,1,1f);
        param.rowSpec=GridLayout.spec(GridLayout.UNDEFINED,1,1f);
        param.height = DisplayUtils.dip2px(this,90);
        param.width =DisplayUtils.dip2px(this, 90);
        mApprovalTypeViewHolder.mGridLayout.addView(view, param);
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, so the badges and the banner are refreshed after
        // leaving the web pages.
        getNewEhrApplyCount(); // 新ehr
        getNewOaCount(); // 新OA
        netStatus(NetworkUtil.isNetworkAvailable(this));
    }

    /**
     * 新OA
     */
    private void getNewOaCount() {
        if(ServiceFactory.getInstance().getIehrService() == null)
            return;

        showLoadingDialog();

        Call call = ServiceFactory.getInstance().getiNewOaService().approveNewOaCount();
        ServiceFactory.getInstance().httpINewOARequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {
                dismissLoadingDialog();
                ApproveNewOaCountResponse response = (ApproveNewOaCountResponse) baseResponse;
                if (response != null && response.data != null){
                    // A zero agentNum leaves the badge as it was instead of hiding it. For
                    // example, a badge showing 5 keeps showing 5 if the server now returns 0.
                    if (response.data.agentNum != 0){
                        TextView textView = mNewOaView.findViewById(R.id.number_count);
                        setCount(textView , response.data.agentNum);
                    }
                }
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {
                dismissLoadingDialog();
                // On failure the server's message is shown as a short toast, and the badge is left
                // unchanged.
                ToastAlert.showShort(netError.getmServerMessage());
            }
        });
    }

    /**
     * Caps the badge text at two digits. For example, 150 shows "99+", 7 shows "7", and 0 or a
     * negative count hides the badge.
     */
    private void setCount(TextView textView , int count){
        if(count > 99){
            textView.setVisibility(View.VISIBLE);
            textView.setText("99+");
        }else if(count > 0){
            textView.setVisibility(View.VISIBLE);
            textView.setText(""+count);
        }else{
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * 人事流程新
     */
    public synchronized void getNewEhrApplyCount(){
        showLoadingDialog();
        NewEhrApplyCountApply newEhrApplyCountApply = new NewEhrApplyCountApply();
        User user = BeanManager.getInstance().getUserInfo();
        // The logged-in user's id is preferred. The stored value under "staffId111" is used only
        // when there is no user or the user's id is 0.
        if(user != null && user.userId != 0){
            newEhrApplyCountApply.staffId = BeanManager.getInstance().getUserInfo().userId;
        }else{
            newEhrApplyCountApply.staffId = SharedPreferencesUtil.getNewIntance().readLong("staffId111");
        }

        // With no usable staff id the request is not sent, so the EHR badge keeps its current
        // state.
        if(newEhrApplyCountApply.staffId == null || newEhrApplyCountApply.staffId == 0){
            return;
        }
        approveStatisticService.getNewEhrApplyCount(new IApproveNewEhrCount() {
            @Override
            public void success(ApproveStatisticEntityForView entity) {
                dismissLoadingDialog();
                if(entity != null){
                    // A null entity is ignored, because newFunction would dereference it.
                    newFunction(mNewEhrView, entity);
                }
            }

            @Override
            public void failure(NetError error) {
                dismissLoadingDialog();
                ToastAlert.showShort(error.getmServerMessage());
            }
        },newEhrApplyCountApply);
    }



    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Only the NET_WORK_CHANGE event type is handled, and the banner is re-evaluated from the
        // current connectivity. Any other event type is ignored.
        if ("NET_WORK_CHANGE".equals(eventBusMsg.getTypeStr())) {
            netStatus(NetworkUtil.isNetworkAvailable(mContext));
        }
    }

    @Override
    protected ApprovalTypePresenter initPresenter() {
        mApprovalTypePresenter = new ApprovalTypePresenter(this);
        return mApprovalTypePresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        mApprovalTypeViewHolder = new ApprovalTypeViewHolder(contentView);
        return mApprovalTypeViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.approval_type_layout;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilderBasic) {
        mHeadTitleBuilder = headTitleBuilderBasic;
        // Sets the middle header text to "代理"; the builder is also kept in mHeadTitleBuilder.
        headTitleBuilderBasic.setMidtText("代理");
    }

    /**
     * Hides the no-network banner when there is a connection and shows it when there is none.
     */
    public void netStatus(boolean hasNet) {
        if (hasNet) {
            mApprovalTypeViewHolder.noNetLl.setVisibility(View.GONE);
        } else {
            mApprovalTypeViewHolder.noNetLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getApprovalInfoSuccess(ApproveStatisticEntityForView entity, QueryCountTaskEntity countEntity) {

    }

    @Override
    public void getApprovalInfoFail(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }


    @Override
    public void getMaterialCountSuccess(int num, int materialNum) {

    }

    @Override
    public void getMaterialCountFail(String errorMsg) {
        dismissLoadingDialog();
    }


    @Override
    public void markReadedSuccess() {

    }

    @Override
    public void markReadedFail(String errorMsg) {
        ToastAlert.showShort(errorMsg);
        dismissLoadingDialog();
    }

    @Override
    public void getIApproveNewOaCountSuccess(ApproveStatisticEntityForView entity) {
        dismissLoadingDialog();
        // The presenter's count callbacks feed the same badges as the direct requests, using
        // agentMeCount. The entity must be non-null, because newFunction reads its field.
        newFunction(mNewOaView, entity);
    }

    @Override
    public void getIApproveNewOaCountFail(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }

    @Override
    public void getIApproveNewEhrCountSuccess(ApproveStatisticEntityForView entity) {
        dismissLoadingDialog();
        newFunction(mNewEhrView, entity);
    }

    /**
     * Accepts either tile view returned by addItem, despite the parameter name, and applies
     * agentMeCount to that tile's badge through setCount.
     */
    private void newFunction(View mNewOaView, ApproveStatisticEntityForView entity) {
        TextView numberCountTv = mNewOaView.findViewById(R.id.number_count);
        setCount(numberCountTv , entity.agentMeCount);
    }

    @Override
    public void getIApproveNewEhrCountFail(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }


}
