/*
 * Shows one probation work-target approval entry and lets the current user approve, reject or
 * recall it. onCreate reads the entry id and request type from the intent and sets up a 12-column
 * grid whose cell widths come from the adapter's item types. It then asks the presenter for the
 * detail, which answers through getDataSuccess or getDataFailure. The loaded entity decides which
 * action bar is shown, and each action sends a status code and a suggestion through applySuggess.
 * On success the activity posts a refresh event carrying the id and the new status, then closes.
 */
package com.melnono.oa.ui.home.work.approvemsg.probationtargetmodapply;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.ApplyDetailHelper;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalEventBusEntity;
import com.melnono.oa.ui.home.work.approvemsg.IApplyDetailDialogListener;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 试用期工作目标修改申请的界面
 */
public class ProbationTargetModApplyActivity extends BaseActivity<IProbationTargetModApplyContract.IProbationTargetModApplyView, ProbationTargetModApplyPresenter> implements IProbationTargetModApplyContract.IProbationTargetModApplyView {

    /**
     * Assigned in initViewBean; initControl and every callback below read their views through it,
     * so it must be set before initControl runs.
     */
    private ProbationTargetModApplyViewHolder probationTargetModApplyViewHolder;

    /**
     * -1 marks a missing intent extra, and in that case reRequest makes no load request.
     */
    private long id;//列表项的ID
    private int applyReqType;
    private int applyType;

    private HeadTitleBuilder headTitleBuilder;
    /**
     * Reassigned on each span lookup, so it follows the adapter's current items.
     */
    private List<Integer> integerList;
    private ProbationTargetSetApplyAdapter probationTargetSetApplyAdapter;
    /**
     * The same object initPresenter returns, kept with its concrete type for the getData and
     * applySuggess calls.
     */
    private ProbationTargetModApplyPresenter probationTargetModApplyPresenter;

    // RecyclerView的默认总列宽
    private static final int RECYCLERVIEW_SPANCOUNT = 12;
    private GridLayoutManager gridLayoutManager=null;

    private ApplyDetailHelper applyDetailHelper = new ApplyDetailHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras are read before initControl because reRequest inside it uses id.
        id = getIntent().getLongExtra("id",-1);
        applyReqType = getIntent().getIntExtra("applyReqType",0);
        initControl();

    }

    private void initControl(){

        probationTargetSetApplyAdapter = new ProbationTargetSetApplyAdapter(this);

        //1.初始化布局管理器
        gridLayoutManager=new GridLayoutManager(this,RECYCLERVIEW_SPANCOUNT);
        //2.设置SpanSizeLookup
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //3.根据需求设置列宽
                integerList = probationTargetSetApplyAdapter.getTypeList();
                // With 12 columns, type 5 spans 4, so three such cells share a row, and type 8
                // spans 3, so four share a row. Any other type fills the whole row. The position
                // indexes the adapter's type list, which needs one entry per item.
                if (integerList.get(position) == 5){//类型5列宽为4
                    return 4;
                }else if(integerList.get(position) == 8){//类型8列宽为3
                    return 3;
                }else{
                    return 12-0;
                }
            }
        });

        probationTargetModApplyViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        probationTargetModApplyViewHolder.recyclerView.setAdapter(probationTargetSetApplyAdapter);

        reRequest();

        // The retry view reloads without the id check that reRequest makes, so it requests even
        // when id is -1.
        probationTargetModApplyViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                probationTargetModApplyPresenter.getData(id,applyReqType,applyType);
            }
        });
    }

    /**
     * Starts the first load only for a real id, and shows the loading dialog that getDataSuccess
     * or getDataFailure later dismisses.
     */
    private void reRequest(){
        if (id != -1){
            showLoadingDialog();
            probationTargetModApplyPresenter.getData(id,applyReqType,applyType);
        }
    }


    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_probationtargetmodapply;
    }

    @Override
    protected ProbationTargetModApplyPresenter initPresenter() {
        probationTargetModApplyPresenter = new ProbationTargetModApplyPresenter(this);
        return probationTargetModApplyPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View mRootView) {
        probationTargetModApplyViewHolder = new ProbationTargetModApplyViewHolder(mRootView);
        return probationTargetModApplyViewHolder;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {

        this.headTitleBuilder = builder;
        // This title is a placeholder: getDataSuccess replaces it once the operator is known,
        // which is why the builder is kept in headTitleBuilder.
        builder.setLeftText(getResources().getString(R.string.back_word)).setMidtText("试用期工作目标审批");
    }

    @Override
    public void getDataSuccess(final ApplyDetailCellEntity applyDetailCellEntity) {
        dismissLoadingDialog();

        // The helper decides from the entity whether the user gets approve and reject buttons, a
        // recall button, or neither; with neither, the whole action area is hidden.
        if (applyDetailHelper.isShowFormLayout(applyDetailCellEntity)){
            probationTargetModApplyViewHolder.applyDetailLl.setVisibility(View.VISIBLE);
            probationTargetModApplyViewHolder.applyRecallLl.setVisibility(View.GONE);

            probationTargetModApplyViewHolder.passTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyDetailHelper.showApplyAgreeDialog(ProbationTargetModApplyActivity.this, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String suggestMsg, TDialog dialog) {
                            showLoadingDialog();
                            // Status 0 is sent for approval, and the suggestion may be empty here,
                            // unlike on the reject path.
                            probationTargetModApplyPresenter.applySuggess(id,0,suggestMsg);
                        }
                    });
                }
            });

            probationTargetModApplyViewHolder.rejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    applyDetailHelper.showApplyRejectDialog(ProbationTargetModApplyActivity.this, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String suggestMsg, TDialog dialog) {
                            // A rejection needs a non-empty opinion; without one the dialog stays
                            // open and a toast asks for it, and no request is sent.
                            if (!TextUtils.isEmpty(suggestMsg)){
                                dialog.dismiss();
                                showLoadingDialog();
                                // Status 1 marks the rejection.
                                probationTargetModApplyPresenter.applySuggess(id,1,suggestMsg);
                            }else{
                                ToastAlert.showShort("请输入驳回意见");
                            }

                        }
                    });

                }
            });

        }else if(applyDetailHelper.isShowRecallFormLayout(applyDetailCellEntity)){
            probationTargetModApplyViewHolder.applyRecallLl.setVisibility(View.VISIBLE);
            probationTargetModApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            probationTargetModApplyViewHolder.applyRecallLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ApplyDetailHelper.showAlertDialog(ProbationTargetModApplyActivity.this, "确定撤回？", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog dialog) {
                            showLoadingDialog();
                            // Recall sends status 2 with an empty suggestion; choosing cancel
                            // sends nothing.
                            probationTargetModApplyPresenter.applySuggess(id,2,"");
                        }

                        @Override
                        public void clickCancel(TDialog dialog) {

                        }
                    });

                }
            });
        }else{
            probationTargetModApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            probationTargetModApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            probationTargetModApplyViewHolder.fragmentLl.setVisibility(View.GONE);
        }

        // Whichever layout was chosen, a successful load hides any network-error view left by an
        // earlier failure and shows the content.
        probationTargetModApplyViewHolder.netErrorFragment.setVisibility(View.GONE);
        probationTargetModApplyViewHolder.contentFragment.setVisibility(View.VISIBLE);

        // The adapter's type list, filled from this entity, is also what getSpanSize reads to size
        // each cell.
        probationTargetSetApplyAdapter.setData(applyDetailCellEntity);

        if (applyDetailCellEntity.operatePersonalEntity != null){
            // Compares the operator's id with the logged-in user's id. A match gives a "my
            // application" title; otherwise the operator's name is put before the title. Without
            // an operator, the title set in setHeadTitle stays.
            if (applyDetailCellEntity.operatePersonalEntity.id == BeanManager.getInstance().getUserInfo().userId) {
                headTitleBuilder.setMidtText("我的试用期工作目标申请");
            }else{
                headTitleBuilder.setMidtText(applyDetailCellEntity.operatePersonalEntity.name + "的试用期工作目标申请");
            }
        }

    }

    @Override
    public void getDataFailure(String errorMsg) {
        dismissLoadingDialog();

        // Both branches swap the content for the error view, and only the way the message is shown
        // differs. The no-connection message appears as a toast, and any other non-empty message
        // appears as an alert dialog. A null message shows the error view with no text.
        if (errorMsg != null && errorMsg.equals("网络未连接，请连接后重试")){
            probationTargetModApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            probationTargetModApplyViewHolder.contentFragment.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastAlert.showShort(errorMsg);
            }
        }else{
            probationTargetModApplyViewHolder.contentFragment.setVisibility(View.GONE);
            probationTargetModApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(errorMsg)) {
                AlertDialogUtils.showAlertDialog(ProbationTargetModApplyActivity.this, errorMsg);
            }
        }

    }

    @Override
    public void applySuccess(final int currentStatus) {
        dismissLoadingDialog();
        // The tip is shown first; the event is then posted and the activity finishes.
        getTipMsg(currentStatus);

        // The event pairs the entry id with the new status under the refresh key, so subscribers
        // on the default bus can update that entry after this screen closes.
        ApprovalEventBusEntity entity = new ApprovalEventBusEntity(id,currentStatus);
        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_OPERATE", entity));

        finish();

    }

    @Override
    public void applyFailure(String errorMsg) {
        // On failure the screen stays open with its buttons still wired, so the action can be
        // tried again.
        dismissLoadingDialog();

        AlertDialogUtils.showAlertDialog(ProbationTargetModApplyActivity.this,errorMsg);

    }

}
