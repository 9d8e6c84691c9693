/*
 * Shows the approval hub, a grid of tiles with one tile per approval area, each with a red count
 * badge and an icon click that opens that area's list or web page. The mode mValue and the
 * mark-all count mCount come from the launching intent, and mValue picks which counter fills every
 * badge: 1 uses the from-me counters, 2 the waiting-on-me counters and 3 the notify-to-me counter.
 * onStart asks the presenter for the personnel, reimbursement, material, new OA and new EHR
 * counts, and each result callback updates one tile's badge. onResume fetches the teacher-intake
 * count directly over HTTP and refreshes the no-network bar, and network-change events also
 * refresh that bar.
 */
package com.melnono.oa.ui.home.work.approvemsg.approvaltype;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.baijiayun.livecore.utils.DisplayUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.umeng.UmengTrackWrap;
import com.melnono.oa.common.utils.NetworkUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.entity.entity.QueryCountTaskEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.entity.ApproveStatisticEntityForView;
import com.melnono.oa.ui.home.NoNetNoticeActivity;
import com.melnono.oa.ui.home.work.approvemsg.material.MaterialApprovalListActivity;
import com.melnono.oa.ui.home.work.approvemsg.newapprovallist.NewApprovalListActivity;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrRequestEntity.NewEhrApplyCountApply;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newehrwebview.NewOaWebViewNewEhrActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaWebViewActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.alrerio.www.module_main.api.AppServiceApi;
import com.alrerio.www.module_main.teacherQualification.TeacherQualificationListActivity;

import io.reactivex.disposables.Disposable;

public class ApprovalTypeActivity extends BaseActivity<ApprovalTypeContracts.View,ApprovalTypePresenter> implements ApprovalTypeContracts.View{

    /**
     * Mode from the intent extra "value", default 1; every badge and the mark-all button branch on
     * it, and a value other than 1, 2 or 3 leaves every badge at its hidden start state.
     */
    private int mValue = 1;
    /**
     * Tile roots are kept so that count callbacks can find each tile's number_count badge; mShiZi
     * stays null in mode 3 because that tile is never added.
     */
    private View mEhrView,mReimburstmentView,mMaterialView,mNewOaView,mNewEhrView,mShiZi;
    private ApprovalTypePresenter mApprovalTypePresenter;
    private ApprovalTypeViewHolder mApprovalTypeViewHolder;
    /**
     * Intent extra "count", default 0; zero suppresses the mark-all button in the title bar.
     */
    private int mCount = 0;
    private HeadTitleBuilder mHeadTitleBuilder;
    private LinearLayout noNetLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read first, so mValue and mCount are already set for every later step of
        // creation.
        getIntentData();
        super.onCreate(savedInstanceState);
        // init dereferences mApprovalTypeViewHolder, which is assigned only in initViewBean, so it
        // must run after that hook has been called.
        init();
    }

    private void getIntentData() {
        mValue = getIntent().getIntExtra("value", 1);
        mCount = getIntent().getIntExtra("count", 0);
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.approval_type_layout;
    }

    private void init() {
        // Tapping the no-network bar opens a separate notice page.
        mApprovalTypeViewHolder.noNetLl.setOnClickListener((view)->{
            Intent intent = new Intent(ApprovalTypeActivity.this, NoNetNoticeActivity.class);//字面意思：无网页面
            startActivity(intent);
        });

        // Tiles are appended to the grid in call order, so the order of these addItem calls is the
        // on-screen order; each starts with count 0, so its badge stays hidden until a count
        // callback arrives.
        mEhrView = addItem(R.drawable.ehr_type_icon,0, "人事流程审批",
                view -> {
                    Intent intent = new Intent(mContext, NewApprovalListActivity.class);
                    intent.putExtra("value",mValue);
                    intent.putExtra("isEhr",true);
                    mContext.startActivity(intent);
                });
        mNewEhrView = addItem(R.drawable.icon_newprocess,0, "人事流程新",
                view -> {
                    Intent intent = new Intent(mContext, NewOaWebViewNewEhrActivity.class);
                    intent.putExtra("value",mValue);
                    mContext.startActivity(intent);
                });
        // Opens the same list activity as the personnel tile, told apart by isEhr set to false.
        mReimburstmentView = addItem(R.drawable.reimbursement_type_icon,0 ,"报销审批"
                , view -> {
                    Intent intent = new Intent(mContext, NewApprovalListActivity.class);
                    intent.putExtra("value",mValue);
                    intent.putExtra("isEhr",false); //表示是报销
                    mContext.startActivity(intent);
                });
        mMaterialView = addItem(R.drawable.material_type_icon,0, "物资管理",
                view -> {
                    Intent intent = new Intent(mContext, MaterialApprovalListActivity.class);
                    intent.putExtra("value",mValue);
                    intent.putExtra("isEhr",true);
                    mContext.startActivity(intent);
                });
        mNewOaView = addItem(R.drawable.new_oa_icon,0, "新OA",
                view -> {
                    // The web view gets the configured new-OA base URL plus /app/dist/index.html,
                    // and it receives the mode under LIST_TYPE rather than "value".
                    Intent intent = new Intent(mContext, NewOaWebViewActivity.class);
                    intent.putExtra("IS_FROM_WHERE", "IS_FROM_LIST_PAGE");
                    intent.putExtra("LIST_TYPE", mValue);
                    intent.putExtra("url",
                            BaseConfig.INSTANCE.getmNewOaUrl() + "/app/dist/index.html");
                    mContext.startActivity(intent);
                });
        //mValue 为 3 时不显示师资入库
        if (mValue != 3) {
            // This is the only tile that opens its page through a static start helper, which
            // receives the mode directly.
            mShiZi = addItem(R.drawable.shizi_beijing,0, "师资入库",
                    view -> TeacherQualificationListActivity.Companion.start(this, mValue));
        }
    }

    /**
     * Inflates one tile and sets its icon, title and badge. The click is wired to the icon only,
     * not to the whole tile. The tile is appended to the grid at 90 by 90 dp with weight 1 for
     * both row and column, so spare space is shared evenly. Returns the tile root so callers can
     * later look up its badge.
     */
    private View addItem(int iconDrawable,int count, String title, View.OnClickListener onClickListener) {
        View item  = View.inflate(mContext,R.layout.approval_type_item,null);
        ImageView icon_iv  = item.findViewById(R.id.icon_iv);
        TextView count_tv  = item.findViewById(R.id.number_count);
        TextView title_tv  = item.findViewById(R.id.title);
        //设置图标和红点
        icon_iv.setImageResource(iconDrawable);
        setCount(count_tv, count);
        title_tv.setText(title);
        //设置点击监听
        icon_iv.setOnClickListener(onClickListener);
        //设置  子View 在GridLayout布局中的配置
        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
        layoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED,1, 1f);
        layoutParams.rowSpec = GridLayout.spec(GridLayout.UNDEFINED,1, 1f);
        layoutParams.height = DisplayUtils.dip2px(this,90);
        layoutParams.width = DisplayUtils.dip2px(this,90);
        mApprovalTypeViewHolder.mGridLayout.addView(item,layoutParams);
        return item;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception thrown while starting the teacher-intake request is swallowed so the
        // network check below still runs.
        try {
            getNeiXunData();
        } catch (Exception ignore) {

        }
        // Re-checked on every resume because connectivity can change while the page is hidden.
        netStatus(NetworkUtil.isNetworkAvailable(this));
    }


    /**
     * Badge rule: counts over 99 show "99+", counts from 1 to 99 show the number, and zero or a
     * negative count hides the badge; e.g. 150 shows 99+, 7 shows 7 and 0 hides it.
     */
    private void setCount(TextView textView,int count){
        if(count>99){
            textView.setVisibility(View.VISIBLE);
            textView.setText("99+");
        }else if(count>0){
            textView.setVisibility(View.VISIBLE);
            textView.setText(""+count);
        }else{
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Counts are refreshed on every start, so returning from a detail page updates the badges;
        // the presenter is null only before initPresenter has run.
        if(mApprovalTypePresenter!=null){
            mApprovalTypePresenter.getApprovalInfo();
            mApprovalTypePresenter.getApproveNewOaCount();
            NewEhrApplyCountApply newEhrApplyCountApply = new NewEhrApplyCountApply();
            // The user id is sent as staffId; the presenter sends no request when it is null or 0,
            // so the new EHR badge keeps its previous state.
            newEhrApplyCountApply.staffId = BeanManager.getInstance().getUserInfo().userId;
            //这是最新的人事流程
            mApprovalTypePresenter.getApproveNewEhrCount(newEhrApplyCountApply);
        }
    }

    @Override
    protected ApprovalTypePresenter initPresenter() {
        // The presenter is kept in a field as well as returned, so lifecycle methods and click
        // handlers can call it directly.
        mApprovalTypePresenter =  new  ApprovalTypePresenter(this);
        return mApprovalTypePresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        mApprovalTypeViewHolder = new ApprovalTypeViewHolder(contentView);
        return mApprovalTypeViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // Kept so that markReadedSuccess can clear the right-hand text later.
        mHeadTitleBuilder = headTitleBuilder;
        headTitleBuilder.setMidtText("审批");
        // 无数据不显示一键已读功能
        if (mCount == 0) { return; }

        // The mark-all button exists only in mode 3 with a non-zero count. It shows a loading
        // dialog and sends type 4, and the dialog is closed later by markReadedFail or by the
        // count refresh that follows success.
        if (mValue == 3) {
            headTitleBuilder.setRightText("一键已读")
                    .setRightTextViewViewListener(v -> {
                        showLoadingDialog();
                        mApprovalTypePresenter.markReaded(4);
                    });
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Network-change events refresh the no-network bar while the page is open.
        if("NET_WORK_CHANGE".equals(eventBusMsg.getTypeStr())){
            netStatus(NetworkUtil.isNetworkAvailable(mContext));
        }
    }

    public void netStatus(boolean netOk) {
        if(netOk){
            mApprovalTypeViewHolder.noNetLl.setVisibility(View.GONE);
        }else{
            mApprovalTypeViewHolder.noNetLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The presenter calls this once per source, with the other argument null, so each branch
     * updates only its own tile. The first argument feeds the personnel tile and the second feeds
     * the reimbursement tile. In mode 3 the reimbursement badge is forced to 0 and so is hidden.
     */
    @Override
    public void getApprovalInfoSuccess(ApproveStatisticEntityForView approveStatisticEntityForView
            , QueryCountTaskEntity queryCountTaskEntity) {
        dismissLoadingDialog();
        if(approveStatisticEntityForView!=null){
            TextView textView = mEhrView.findViewById(R.id.number_count);
            if(mValue == 1){
                setCount(textView,approveStatisticEntityForView.allApplyBeginFromMe);
            }else if(mValue == 2){
                setCount(textView,approveStatisticEntityForView.waitApplyByMe);
            }else if(mValue == 3){
                setCount(textView,approveStatisticEntityForView.notifyToMe);
            }
        }
        if(queryCountTaskEntity!=null){
            TextView textView = mReimburstmentView.findViewById(R.id.number_count);
            if(mValue == 1){
                setCount(textView,queryCountTaskEntity.submittingNum);
            }else if(mValue == 2){
                setCount(textView,queryCountTaskEntity.approvingNum);
            }else if(mValue == 3){
                setCount(textView,0);
            }
        }

    }

    @Override
    public void getApprovalInfoFail(String errorMsg) {
        dismissLoadingDialog();
        // A failure only closes the dialog and logs an analytics event; the badges keep their
        // previous values.
        UmengTrackWrap.onEvent("审批页getApprovalInfoFail(String errorMsg):"+errorMsg);
    }

    @Override
    public void getMaterialCountSuccess(int toHandle, int submitted) {
        dismissLoadingDialog();
        TextView textView = mMaterialView.findViewById(R.id.number_count);
        if(mValue == 1){
            setCount(textView,submitted);
        }else if(mValue == 2){
            setCount(textView,toHandle);
        }else if(mValue == 3){
            setCount(textView,0);
        }
    }

    /**
     * 获取内训的角标数据
     */
    private void getNeiXunData() {
        // Fetches the teacher-intake badge count for the current user id; the result is a generic
        // Gson map, so numbers in it arrive as Double.
        long code = BeanManager.getInstance().getUserInfo().userId;
        AppServiceApi appServiceApi = HttpManager.newInstance().getService(AppServiceApi.class);
        HttpManager.newInstance().commonRequest(appServiceApi.getCountProcess(code)
            , new BaseObserver<Result<LinkedTreeMap>>(AppUtils.getContext()) {

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(Result<LinkedTreeMap> linkedTreeMapResult) {

                    LinkedTreeMap data = linkedTreeMapResult.getData();
                    try {
                        // Mode 1 reads applyingStore and mode 2 reads approvingStore, truncating
                        // the Double to int, so 12.0 becomes 12. A missing key, a value of the
                        // wrong type or an absent tile throws inside the try, the catch swallows
                        // it, and the badge stays unchanged.
                        TextView textView = mShiZi.findViewById(R.id.number_count);
                        if(mValue == 1){
                            //待结束我申请的
                            int value = new Double((Double) data.get("applyingStore")).intValue();
                            setCount(textView, value);
                        }else if(mValue == 2){
                            int value = new Double((Double) data.get("approvingStore")).intValue();
                            setCount(textView, value);
                        }
                    } catch (Exception e) {
                    }


            }

                @Override
                public void onFail(ApiException e) {
                    // A failure is only logged as an analytics event.
                    UmengTrackWrap.onEvent("审批页获取内训数据getNeiXunData():" +e.message);
                }

                @Override
                public void onComplete() {

                }
            }, null);
    }

    @Override
    public void getMaterialCountFail(String errorMsg) {
        // A material count failure only closes the loading dialog, with no logging.
        dismissLoadingDialog();
    }

    @Override
    public void markReadedSuccess() {
        // The button text is cleared after success, and the getApprovalInfo refresh that follows
        // closes the loading dialog opened on tap.
        if (mHeadTitleBuilder != null) {
            mHeadTitleBuilder.setRightText("");
        }
        ToastAlert.showShort("一键已读消息重置成功");
        mApprovalTypePresenter.getApprovalInfo();
    }

    @Override
    public void markReadedFail(String errorMsg) {
        ToastAlert.showShort(errorMsg);
        dismissLoadingDialog();
    }

    @Override
    public void getIApproveNewOaCountSuccess(ApproveStatisticEntityForView approveStatisticEntityForView) {
        dismissLoadingDialog();
        // The new OA and new EHR tiles share the same counter mapping through newFunction.
        newFunction(mNewOaView,approveStatisticEntityForView);
    }

    @Override
    public void getIApproveNewOaCountFail(String errorMsg) {
        dismissLoadingDialog();
        UmengTrackWrap.onEvent("审批页getIApproveNewOaCountFail(String errorMsg) :"+errorMsg);
    }

    @Override
    public void getIApproveNewEhrCountSuccess(ApproveStatisticEntityForView approveStatisticEntityForView) {
        dismissLoadingDialog();
        newFunction(mNewEhrView,approveStatisticEntityForView);
    }

    /**
     * Applies the personnel-style mapping to the given tile: mode 1 shows allApplyBeginFromMe,
     * mode 2 shows waitApplyByMe, and mode 3 shows notifyToMe.
     */
    private void newFunction(View newOaView, ApproveStatisticEntityForView approveStatisticEntityForView) {
        TextView textView = newOaView.findViewById(R.id.number_count);
        if(mValue == 1){
            setCount(textView,approveStatisticEntityForView.allApplyBeginFromMe);
        }else if(mValue == 2){
            setCount(textView,approveStatisticEntityForView.waitApplyByMe);
        }else if(mValue == 3){
            setCount(textView,approveStatisticEntityForView.notifyToMe);
        }
    }

    @Override
    public void getIApproveNewEhrCountFail(String errorMsg) {
        dismissLoadingDialog();
        UmengTrackWrap.onEvent("审批页getIApproveNewEhrCountFail(String errorMsg):"+errorMsg);
    }
}
