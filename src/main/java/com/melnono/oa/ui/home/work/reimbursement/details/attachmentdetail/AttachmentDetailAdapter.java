/*
 * Builds the outer list of a reimbursement detail screen. Its rows are whole sections rather than
 * single items: an expense section, a file list section and a picture grid section, each hosting
 * its own nested RecyclerView. getItemCount and getItemViewType must agree, and they work out the
 * number and order of sections from mType and from whether the file and picture lists are empty.
 * setData stores the lists and copies picture URLs into mPicURL; onBindViewHolder then builds a
 * fresh nested adapter for each section it binds.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.AttachmentDtos;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.vacationapply.PicRecycleViewAdapter;
import com.melnono.oa.ui.home.work.approvemsg.vacationapply.VacationPicDecoration;
import com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.item.AttachmentDetailContentViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.item.AttachmentListAdapter;
import com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.item.AttachmentListViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.item.AttachmentPicViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.item.ReimbursementListDetailAdapter;
import com.melnono.oa.ui.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AttachmentDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int CONTENT_LAYOUT = 0;  //开销明细布局
    private static final int ATTACH_LIST = 1;     //附件列表布局
    private static final int PIC_LAYOUT = 2;      //图片附件布局
    private Context mContext;
    private AttachmentListAdapter mListAdapter;
    private ReimbursementListDetailAdapter mReimbursementAdapter;
    private int mType = 0; // 0 附件详情 1 报销详情  3 全部明细
    private int expenseTypeId = 0; //费用类型Id
    /**
     * Starts with six null slots. setData reallocates only when there are more than six pictures,
     * so with fewer pictures the trailing slots stay null, and the whole array, nulls included,
     * goes to PicRecycleViewAdapter.
     */
    private String[] mPicURL = new String[6]; //默认6张，超出时按图片数量扩容
    private List<AttachmentDtos> mFileList = new ArrayList<>();
    private List<AttachmentDtos> mPicList = new ArrayList<>();
    private List<ReimbursementDetailEntity.ExpenseDetails> mExpenseList = new ArrayList<>();
    private boolean isFromPicAdapter = false;
    private String showText = "";
    private String total = "";
    private String applyType = "";
    private boolean isFromByMe;

    private static final int ATTACHMENT_DETAIL = 0;
    private static final int REIMBURSEMENT_DETAIL = 1;

    public AttachmentDetailAdapter(Context context, int type,
                                   int expenseTypeId, String total, String applyType, boolean isFromByMe) {
        mContext = context;
        mType = type;
        this.expenseTypeId = expenseTypeId;
        this.total = total;
        this.applyType = applyType;
        this.isFromByMe = isFromByMe;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public void setFromPicAdapter(boolean fromPicAdapter) {
        isFromPicAdapter = fromPicAdapter;
        // This is the only place the adapter notifies itself, so callers that change data through
        // setData rely on this call or on their own refresh.
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case CONTENT_LAYOUT:
                //对应开销详情
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.attachment_detail_content_layout,
                        parent, false);
                baseViewHolder = new AttachmentDetailContentViewHolder(contentView);
                break;
            case ATTACH_LIST:
                //对应附件列表
                View listView = LayoutInflater.from(mContext).inflate(R.layout.attachment_detail_list,
                        parent, false);
                baseViewHolder = new AttachmentListViewHolder(listView);
                break;
            case PIC_LAYOUT:
                //对应图片附件详情
                View attachmentPic = LayoutInflater.from(mContext).inflate(R.layout.attachment_detail_pictures,
                        parent, false);
                baseViewHolder = new AttachmentPicViewHolder(attachmentPic);
                break;
            // getItemViewType returns only the three types above, so this branch and its null
            // result are not reached by this adapter's own types.
            default:
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final BaseViewHolder baseViewHolder = holder;

        if (baseViewHolder instanceof AttachmentPicViewHolder) {
            AttachmentPicViewHolder mViewHolder = (AttachmentPicViewHolder) baseViewHolder;
            // A new nested adapter is created on every bind, so it always reflects the current
            // mPicURL; pictures are laid out four per row.
            PicRecycleViewAdapter adapter = new PicRecycleViewAdapter(mContext, this.mPicURL);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
            mViewHolder.mAttachmentPicRV.setLayoutManager(layoutManager);
            // The decoration is added only once, because a recycled holder keeps its RecyclerView
            // and repeated binds would otherwise stack the spacing.
            if (mViewHolder.mAttachmentPicRV.getItemDecorationCount() == 0) {
                mViewHolder.mAttachmentPicRV.addItemDecoration(new VacationPicDecoration(mContext));
            }
            mViewHolder.mAttachmentPicRV.setAdapter(adapter);
            if (StringUtils.isHaveStringValue(showText)) {
                mViewHolder.show_txt_tv.setVisibility(View.VISIBLE);
                mViewHolder.show_txt_tv.setText(showText);
            } else {
                mViewHolder.show_txt_tv.setVisibility(View.GONE);
            }
        } else if (baseViewHolder instanceof AttachmentListViewHolder) {
            AttachmentListViewHolder listViewHolder = (AttachmentListViewHolder) baseViewHolder;
            // Replaced on every bind, so the field points at the adapter of the file section bound
            // last.
            mListAdapter = new AttachmentListAdapter(mContext);
            mListAdapter.setData(mFileList);
            listViewHolder.mAttachmentListRV.setLayoutManager(new LinearLayoutManager(mContext));
            listViewHolder.mAttachmentListRV.setAdapter(mListAdapter);
            mListAdapter.setFromPicAdapter(isFromPicAdapter);
        } else if (baseViewHolder instanceof AttachmentDetailContentViewHolder) {
            AttachmentDetailContentViewHolder mViewHolder = (AttachmentDetailContentViewHolder) baseViewHolder;
            mReimbursementAdapter = new ReimbursementListDetailAdapter(mContext, mType, expenseTypeId, applyType, isFromByMe);
            mReimbursementAdapter.setData(mExpenseList);
            mViewHolder.mExpenseListView.setLayoutManager(new LinearLayoutManager(mContext));
            mViewHolder.mExpenseListView.setAdapter(mReimbursementAdapter);
            // Only mode 3 shows the total row. An applyType of "1" labels it as the applied total,
            // and anything else, including null, labels it as the withheld total; its text is the
            // total passed in at construction.
            if (mType == 3) {
                if ("1".equals(applyType)) {
                    mViewHolder.total_money_title.setText("申请总金额");
                } else {
                    mViewHolder.total_money_title.setText("预提总金额");
                }
                mViewHolder.total_money_ll.setVisibility(View.VISIBLE);
                mViewHolder.total_money_tv.setText(total);
            } else {
                mViewHolder.total_money_ll.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Mode 0 has no expense section: position 0 is the file list when files exist, and any
        // other case is the picture grid.
        if (mType == 0) {
            if (position == 0 && mFileList != null && mFileList.size() != 0) {
                return ATTACH_LIST;
            } else {
                return PIC_LAYOUT;
            }
        } else {
            // In other modes the expense section always comes first, and position 1 is the file
            // list only when files exist. For example, mType 1 with no files and two pictures
            // gives two rows: expense content, then pictures.
            if (position == 0) {
                return CONTENT_LAYOUT;
            } else if (position == 1 && mFileList != null && mFileList.size() != 0) {
                return ATTACH_LIST;
            } else {
                return PIC_LAYOUT;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Starts from the number of possible sections and drops one for each null or empty list.
        // For example, mType 0 with three files and no pictures gives 2 - 1 = 1 row, the file
        // list; mType 3 with neither list gives 3 - 2 = 1, the expense section alone.
        int itemCount = mType == 0 ? 2 : 3;
        if (mFileList == null || mFileList.size() == 0) {
            itemCount--;
        }
        if (mPicList == null || mPicList.size() == 0) {
            --itemCount;
        }
        return itemCount;
    }

    public void setData(List<AttachmentDtos> picList, List<AttachmentDtos> fileList, List<ReimbursementDetailEntity.ExpenseDetails> expenseList) {
        if (picList != null) {
            // With eight pictures, for instance, the array is replaced by one of length 8 so that
            // every URL fits.
            if (picList.size() > 6) {
                mPicURL = new String[picList.size()];
            }
            for (int i = 0; i < picList.size(); i++) {
                if (i >= mPicURL.length) {
                    break;
                }
                mPicURL[i] = picList.get(i).url;
            }
        }
        // The lists are kept by reference, not copied, and null is stored as given; getItemCount
        // and getItemViewType handle null picture and file lists.
        mPicList = picList;
        mFileList = fileList;
        mExpenseList = expenseList;
    }

}
