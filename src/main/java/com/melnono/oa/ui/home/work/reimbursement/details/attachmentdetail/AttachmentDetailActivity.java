/*
 * Shows a reimbursement's attachments or expense details in a single vertical list. All data comes
 * from the launching Intent: getIntentData reads the picture, file and expense lists and the
 * display flags, initControl hands them to an AttachmentDetailAdapter attached to the holder's
 * RecyclerView, and setHeadTitle picks the header text from mType. initControl dereferences the
 * holder built in initViewBean, so it must run after that method has been called.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.AttachmentDtos;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

public class AttachmentDetailActivity
        extends BaseActivity<IAttachmentDetailContract.IAttachmentDetailView, AttachmentDetailPresenter>
        implements IAttachmentDetailContract.IAttachmentDetailView {
    private AttachmentDetailPresenter mAttachmentDetailPresenter;
    private AttachmentDetailViewHolder mAttachmentDetailViewHolder;
    private AttachmentDetailAdapter mAttachmentDetailAdapter;
    private HeadTitleBuilder headTitleBuilder;
    private List<AttachmentDtos> mAttachmentList; //附件列表
    private List<AttachmentDtos> mFileList;//文件
    private List<AttachmentDtos> mPicList;//图片
    private List<ReimbursementDetailEntity.ExpenseDetails> mExpenseList;
    private String applyType = "";
    private String total = "";
    private boolean isFromByMe;
    private boolean isFromPicAdapter;

    private static final int ATTACHMENT_DETAIL = 0;
    private static final int REIMBURSEMENT_DETAIL = 1;

    /**
     * Replaced in getIntentData from the "type" extra, which defaults to 0 when absent, before any
     * use in this class.
     */
    private int mType = 1;             // 1 详情 0 附件详情  3 全部明细
    /**
     * Only matters when mType is neither 0 nor 3: 1 selects the reimbursement attachment title,
     * and any other value selects the attachment detail title.
     */
    private int celltype = 1;
    private int expenseTypeId = 0;
    private String textViewShow = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so mType, celltype and the lists are already set if the base
        // class calls setHeadTitle or other hooks during its own onCreate.
        getIntentData();     //获取intent中的数据
        super.onCreate(savedInstanceState);
        // Needs mAttachmentDetailViewHolder, which initViewBean assigns, so it has to stay after
        // super.onCreate.
        initControl();
    }

    private void getIntentData() {
        Intent intent = this.getIntent();
        celltype=getIntent().getIntExtra("celltype",1);
        // A missing picList or fileList extra yields null, which the adapter's count and view-type
        // checks treat like an empty list.
        mPicList = (List<AttachmentDtos>) intent.getSerializableExtra("picList");
        mFileList = (List<AttachmentDtos>) intent.getSerializableExtra("fileList");
        mExpenseList = (List<ReimbursementDetailEntity.ExpenseDetails>) intent.getSerializableExtra("expenseDetails");
        isFromPicAdapter = intent.getBooleanExtra("isFromPicAdapter", false);
        applyType = intent.getStringExtra("applyType");
        total = intent.getStringExtra("total");
        isFromByMe = intent.getBooleanExtra("isFromByMe", false);
        mType = intent.getIntExtra("type", ATTACHMENT_DETAIL);
        expenseTypeId = intent.getIntExtra("expenseTypeId", 0);
        textViewShow = intent.getStringExtra("textViewShow");
    }


    private void initControl() {
        mAttachmentDetailAdapter = new AttachmentDetailAdapter(this, mType, expenseTypeId, total, applyType, isFromByMe);
        // The note text is passed on only when StringUtils.isHaveStringValue accepts it; otherwise
        // the adapter keeps its empty default.
        if (StringUtils.isHaveStringValue(textViewShow)) {
            mAttachmentDetailAdapter.setShowText(textViewShow);
        }
        mAttachmentDetailAdapter.setData(mPicList, mFileList, mExpenseList);
        mAttachmentDetailViewHolder.recycleView.setLayoutManager(new LinearLayoutManager(this));
        mAttachmentDetailViewHolder.recycleView.setAdapter(mAttachmentDetailAdapter);
        // Called after setAdapter. Besides storing the flag, it calls notifyDataSetChanged, which
        // refreshes the rows for the data given to setData above, since setData itself does not
        // notify.
        mAttachmentDetailAdapter.setFromPicAdapter(isFromPicAdapter);
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_attachmentdetail;
    }

    @Override
    protected AttachmentDetailPresenter initPresenter() {
        mAttachmentDetailPresenter = new AttachmentDetailPresenter(this);
        return mAttachmentDetailPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View container) {
        mAttachmentDetailViewHolder = new AttachmentDetailViewHolder(container);
        return mAttachmentDetailViewHolder;
    }


    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        String title = "";
        // mType 0 takes the title from mBundle's "title" entry. REIMBURSEMENT_DETAIL+2 equals 3,
        // the all-details mode, which gets a fixed title. Any other type, such as 1, falls back to
        // a string resource chosen by celltype.
        if (mType == ATTACHMENT_DETAIL) {
            title = mBundle.getString("title");
        } else if (mType == REIMBURSEMENT_DETAIL+2) {
            title = "费用明细";
        } else {
            title = celltype==1?getResources().getString(R.string.reimbursement_attachment):
                    getResources().getString(R.string.attachment_detail);
        }
        this.headTitleBuilder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText(title);
    }

    @Override
    protected void handleEventBus(EventBusEntity eventbusMsg) {

    }
}
