/*
 * Shows one entry approval and lets the user pass, reject or recall it. The record id comes from
 * the intent and is sent to the presenter. On success the screen fills a grid adapter and picks
 * the bottom bar from the returned entity; on failure it shows the error layout. Pass, reject and
 * recall all go through applySuggess with codes 0, 1 and 2. A successful operation posts a refresh
 * event and closes the screen.
 */
package com.melnono.oa.ui.home.work.approvemsg.entryapply;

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
 * @description 入职审批
 */
public class EntryApplyActivity extends BaseActivity<IEntryApplyContract.IEntryApplyView, EntryApplyPresenter> implements IEntryApplyContract.IEntryApplyView {

    private EntryApplyPresenter entryApplyPresenter;
    private EntryViewHolder entryViewHolder;
    private HeadTitleBuilder headTitleBuilder;
    private long id;

    private EntryApplyAdapter entryApplyAdapter;
    private GridLayoutManager gridLayoutManager = null;
    /**
     * Twelve columns divide evenly into rows of three or four cells, which the span lookup below
     * relies on.
     */
    private static final int RECYCLERVIEW_SPANCOUNT = 12;
    private ApplyDetailHelper applyDetailHelper = new ApplyDetailHelper();
    private ApplyDetailCellEntity applyDetailCellEntity;
    private String pageKey;
    private List<Integer> integerList;
    private int applyType;
    private int applyReqType;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_entryapply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so they are already set for anything the base
        // class runs during creation. An id of -1 means none was passed.
        id = getIntent().getLongExtra("id", -1);
        applyReqType = getIntent().getIntExtra("applyReqType",0);
        pageKey = getIntent().getStringExtra("pagekey");
        super.onCreate(savedInstanceState);
        // initControl uses entryViewHolder and entryApplyPresenter, which are assigned only in
        // initViewBean and initPresenter, so it has to run after those have been called.
        initControl();
    }

    private void initControl() {
        entryApplyAdapter = new EntryApplyAdapter(this, pageKey);
        gridLayoutManager = new GridLayoutManager(this, RECYCLERVIEW_SPANCOUNT);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            //通过返回某一位置的item所跨越的SpanSize，来设置recyclerview的跨布局的册数
            @Override
            public int getSpanSize(int position) {
                integerList = entryApplyAdapter.getTypeList();
                int caseType = integerList.get(position);
                // With 12 columns, type 5 spans 4, putting three such cells on a row, and type 8
                // spans 3, putting four on a row. Any other type spans all 12 and fills a row
                // alone. The type list needs an entry for every adapter position, or get throws.
                if (caseType == 5) {
                    return 4;
                } else if (caseType == 8) {
                    return 3;
                } else {
                    return RECYCLERVIEW_SPANCOUNT;
                }
            }
        });
        entryViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        entryViewHolder.recyclerView.setAdapter(entryApplyAdapter);
        reRequest();
        // The retry control shows the loading dialog and repeats the request with the current id,
        // applyReqType and applyType.
        entryViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EntryApplyActivity.this.showLoadingDialog();
                entryApplyPresenter.getData(id, applyReqType, applyType);
            }
        });
    }

    private void reRequest() {
        // Without an id in the intent, no request is sent and no loading dialog appears.
        if (id != -1) {
            showLoadingDialog();
            entryApplyPresenter.getData(id, applyReqType, applyType);
        }
    }

    @Override
    protected EntryApplyPresenter initPresenter() {
        entryApplyPresenter = new EntryApplyPresenter(this);
        return entryApplyPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        entryViewHolder = new EntryViewHolder(rootView);
        return entryViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder
                .setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("入职审批");
        // Kept so that getDataSuccess can replace the title once the applicant is known.
        this.headTitleBuilder = headTitleBuilder;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    public void getDataSuccess(final ApplyDetailCellEntity applyDetailCellEntity) {
        dismissLoadingDialog();
        this.applyDetailCellEntity = applyDetailCellEntity;
        // Exactly one of three bottom states applies: the pass/reject bar, the recall bar, or
        // neither, in which case fragmentLl is hidden too. The listeners are set again on every
        // successful load.
        if (applyDetailHelper.isShowFormLayout(applyDetailCellEntity)) {
            entryViewHolder.applyDetailLl.setVisibility(View.VISIBLE);
            entryViewHolder.applyRecallLl.setVisibility(View.GONE);
            entryViewHolder.passTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    applyDetailHelper.showApplyAgreeDialog(EntryApplyActivity.this, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String string, TDialog tDialog) {
                            EntryApplyActivity.this.showLoadingDialog();
                            // Code 0 passes the application with the entered text, which may be
                            // empty.
                            entryApplyPresenter.applySuggess(id, 0, string);
                        }
                    });
                }
            });
            entryViewHolder.rejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    applyDetailHelper.showApplyRejectDialog(EntryApplyActivity.this, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String string, TDialog tDialog) {
                            // A rejection needs a non-empty reason. With one, the dialog closes
                            // and the request is sent; without one, the dialog stays open and a
                            // toast asks for the reason.
                            if (!TextUtils.isEmpty(string)) {
                                tDialog.dismiss();
                                EntryApplyActivity.this.showLoadingDialog();
                                entryApplyPresenter.applySuggess(id, 1, string);
                            } else {
                                ToastAlert.showShort("请输入驳回意见");
                            }

                        }
                    });
                }
            });

        } else if (applyDetailHelper.isShowRecallFormLayout(applyDetailCellEntity)) {
            entryViewHolder.applyRecallLl.setVisibility(View.VISIBLE);
            entryViewHolder.applyDetailLl.setVisibility(View.GONE);

            entryViewHolder.applyRecallLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ApplyDetailHelper.showAlertDialog(EntryApplyActivity.this, "确定撤回？", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog tDialog) {
                            EntryApplyActivity.this.showLoadingDialog();
                            // Code 2 recalls the application with an empty message. Cancelling the
                            // confirmation does nothing.
                            entryApplyPresenter.applySuggess(id, 2, "");

                        }

                        @Override
                        public void clickCancel(TDialog tDialog) {

                        }
                    });
                }
            });

        } else {
            entryViewHolder.applyDetailLl.setVisibility(View.GONE);
            entryViewHolder.applyRecallLl.setVisibility(View.GONE);
            entryViewHolder.fragmentLl.setVisibility(View.GONE);
        }

        // Whichever branch ran, the content replaces the network-error layout and the adapter
        // receives the new entity.
        entryViewHolder.netErrorFragment.setVisibility(View.GONE);
        entryViewHolder.contentFragment.setVisibility(View.VISIBLE);
        entryApplyAdapter.setAdataData(applyDetailCellEntity);


        if (applyDetailCellEntity.operatePersonalEntity != null) {
            // The title switches to the own-application text when the applicant's id equals the
            // signed-in user's id, and otherwise to the applicant's name plus the suffix. With no
            // applicant entity, the title from setHeadTitle stays.
            if (applyDetailCellEntity.operatePersonalEntity.id == BeanManager.getInstance().getUserInfo().userId) {
                headTitleBuilder.setMidtText("我的入职申请");
            } else {
                headTitleBuilder.setMidtText(applyDetailCellEntity.operatePersonalEntity.name + "的入职申请");
            }
        }


    }

    @Override
    public void getDataFailure(String errorMessage) {
        dismissLoadingDialog();
        // Both branches hide the content and show the error layout, and only the message display
        // differs. The exact no-connection text appears as a toast, any other non-empty text in an
        // alert dialog, and a null message shows nothing.
        if(errorMessage!=null && errorMessage.equals("网络未连接，请连接后重试")){
            entryViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            entryViewHolder.contentFragment.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastAlert.showShort(errorMessage);
            }
        }else {
            entryViewHolder.contentFragment.setVisibility(View.GONE);
            entryViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(errorMessage)) {
                AlertDialogUtils.showAlertDialog(EntryApplyActivity.this, errorMessage);
            }
        }

    }

    @Override
    public void applySuccess(int applyType) {
        dismissLoadingDialog();
        getTipMsg(applyType);
        // The event carries the record id and the operation code under the
        // REFRASH_DATA_FOR_APPLY_OPERATE key. It is posted before finish, so subscribers hear of
        // the change before the screen closes.
        ApprovalEventBusEntity approvalEventBusEntity = new ApprovalEventBusEntity(id, applyType);
        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_OPERATE", approvalEventBusEntity));
        finish();
    }

    @Override
    public void applyFailure(String errorMessage) {
        // A failed operation leaves the screen open and shows the error in an alert dialog.
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(EntryApplyActivity.this, errorMessage);
    }

}
