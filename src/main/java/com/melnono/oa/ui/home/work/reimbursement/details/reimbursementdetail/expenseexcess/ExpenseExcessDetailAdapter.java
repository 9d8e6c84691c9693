/*
 * Shows one of three lists from a ReimbursementDetailEntity in a RecyclerView, picked by the type
 * string given at construction. "overExpense" lists over-standard expense entries,
 * "overExpense_2_7_3" lists pass-detail entries with standard, claimed and excess amounts, and any
 * other value lists electronic invoices. onCreateViewHolder, getItemCount and onBindViewHolder
 * each branch on that same choice, so the holder class, the row count and the list being indexed
 * stay in step. Invoice rows that have attachments open AttachmentDetailActivity when clicked,
 * with the attachments split into picture and file lists by file name suffix.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.expenseexcess;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.AttachmentDtos;
import com.melnono.oa.manage.entity.entity.ExpenseInvoiceListEntity;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.AttachmentDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.electronicinvoice.ElectronicInvoiceUiLogicEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.overexpense.OverExpenseUiLogicEntity;
import com.melnono.oa.ui.utils.DataUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ExpenseExcessDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private int currentPosition = -1;
    private List<ReimbursementDetailEntity.ExpenseExcessListEntity> expenseExcessListEntityList;
    private List<ExpenseInvoiceListEntity> expenseInvoiceListEntityList;
    private List<OverExpenseUiLogicEntity> overExpenseUiLogicEntityList;
    private Context mContext;
    /**
     * Chooses the row kind for the whole life of the adapter: it is set only in the constructor
     * and read on every create, bind and count call.
     */
    private String type;
    private ReimbursementDetailEntity reimbursementDetailEntity;

    /**
     * Each of the three lists is taken from the entity by reference and replaced with a new empty
     * list when null. This lets getItemCount return 0 for a missing list instead of throwing.
     */
    public ExpenseExcessDetailAdapter(Context context, ReimbursementDetailEntity reimbursementDetailEntity, String type) {
        this.mContext = context;
        this.type = type;
        this.reimbursementDetailEntity = reimbursementDetailEntity;
        this.expenseExcessListEntityList = reimbursementDetailEntity.expenseExcessListEntityList;
        if (expenseExcessListEntityList == null) {
            this.expenseExcessListEntityList = new ArrayList<>();
        }

        this.expenseInvoiceListEntityList = reimbursementDetailEntity.expenseInvoiceListEntityList;
        if (expenseInvoiceListEntityList == null) {
            this.expenseInvoiceListEntityList = new ArrayList<>();
        }

        this.overExpenseUiLogicEntityList = reimbursementDetailEntity.passDetailList;
        if (overExpenseUiLogicEntityList == null) {
            this.overExpenseUiLogicEntityList = new ArrayList<>();
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the layout and holder that match type. Any
        // unrecognised or null type falls through to the invoice layout.
        if ("overExpense".equals(type)) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.expenseexcessdetail_item, parent, false);
            return new ExpenseExcessDetailItemViewholder(view);
        } else if ("overExpense_2_7_3".equals(type)) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.expenseexcessdetail_item2_7_3, parent, false);
            return new ExpenseExcessDetail2_7_3ItemViewholder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.expenseinvoice_item, parent, false);
            return new InvoiceDetailItemViewholder(view);

        }

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The branch follows the holder class created in onCreateViewHolder, so position indexes
        // the same list that getItemCount measured.
        if (holder instanceof ExpenseExcessDetailItemViewholder) {
            ReimbursementDetailEntity.ExpenseExcessListEntity expenseExcessListEntity = expenseExcessListEntityList.get(position);
            ExpenseExcessDetailItemViewholder expenseExcessDetailItemViewholder = (ExpenseExcessDetailItemViewholder) holder;
            // The label takes the 1-based position, so the row at position 0 shows the label
            // followed by 1.
            expenseExcessDetailItemViewholder.expenseIndexTv.setText("费用超标" + (position + 1));
            DecimalFormat df = new DecimalFormat("0.00");
            expenseExcessDetailItemViewholder.amountTv.setText("¥" + DataUtils.dataFormat(expenseExcessListEntity.amount + ""));
            expenseExcessDetailItemViewholder.expenseNameTv.setText(expenseExcessListEntity.expenseDetailTypeDesc);
            expenseExcessDetailItemViewholder.reason.setText(expenseExcessListEntity.excessReason);
        } else if (holder instanceof ExpenseExcessDetail2_7_3ItemViewholder) {
            OverExpenseUiLogicEntity overExpenseUiLogicEntity = overExpenseUiLogicEntityList.get(position);
            ExpenseExcessDetail2_7_3ItemViewholder expenseExcessDetailItemViewholder = (ExpenseExcessDetail2_7_3ItemViewholder) holder;
            expenseExcessDetailItemViewholder.expenseIndexTv.setText("超标明细" + (position + 1));
            DecimalFormat df = new DecimalFormat("0.00");
            expenseExcessDetailItemViewholder.bzjeTv.setText("¥" + DataUtils.dataFormat(overExpenseUiLogicEntity.standardAmount + ""));
            expenseExcessDetailItemViewholder.bxjeTv.setText("¥" + DataUtils.dataFormat(overExpenseUiLogicEntity.amount + ""));
            // The excess is the claimed amount minus the standard amount, computed before
            // formatting. For example, amount 120.5 with standardAmount 100 gives 20.5.
            double cbje = overExpenseUiLogicEntity.amount - overExpenseUiLogicEntity.standardAmount;
            expenseExcessDetailItemViewholder.cbjeTv.setText("¥" + DataUtils.dataFormat(cbje + ""));

            expenseExcessDetailItemViewholder.expenseNameTv.setText(overExpenseUiLogicEntity.expenseDetailTypeDesc);
            expenseExcessDetailItemViewholder.reason.setText(overExpenseUiLogicEntity.passComment);
            // Visibility is set in both branches because holders are recycled. Without this, a row
            // that has no first-level budget unit could keep the unit line from an earlier
            // binding.
            if (overExpenseUiLogicEntity.firstLevelBudgetUnit == null) {
                expenseExcessDetailItemViewholder.fristLevelUnitLl.setVisibility(View.GONE);
            } else {
                expenseExcessDetailItemViewholder.fristLevelUnitLl.setVisibility(View.VISIBLE);
                expenseExcessDetailItemViewholder.fristLevelUnitTv.setText(overExpenseUiLogicEntity.firstLevelBudgetUnit.name);
            }

        } else if (holder instanceof InvoiceDetailItemViewholder) {
            ExpenseInvoiceListEntity expenseInvoiceListEntity = expenseInvoiceListEntityList.get(position);
            InvoiceDetailItemViewholder invoiceDetailItemViewholder = (InvoiceDetailItemViewholder) holder;
            invoiceDetailItemViewholder.indexTv.setText("电子发票" + (position + 1));

            // The invoice code line is shown only when the code is non-empty and not the literal
            // "--". Both "" and "--" hide it.
            if (!TextUtils.isEmpty(expenseInvoiceListEntity.invoiceCode) && !"--".equals(expenseInvoiceListEntity.invoiceCode)) {
                invoiceDetailItemViewholder.llInvoiceno.setVisibility(View.VISIBLE);
                invoiceDetailItemViewholder.invoicecodeTv.setText(expenseInvoiceListEntity.invoiceCode);
            } else {
                invoiceDetailItemViewholder.llInvoiceno.setVisibility(View.GONE);
            }
            invoiceDetailItemViewholder.invoicenoTv.setText(expenseInvoiceListEntity.invoiceNo);

            // The type line is hidden first and reopened only for a non-empty type, so a recycled
            // row never shows the previous invoice's type.
            invoiceDetailItemViewholder.llType.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(expenseInvoiceListEntity.type)) {
                invoiceDetailItemViewholder.llType.setVisibility(View.VISIBLE);
                invoiceDetailItemViewholder.tvType.setText(expenseInvoiceListEntity.type);
            }

            // The attachment row appears only for a non-empty attachment list. Its count text is
            // the size followed by a unit character; for example, 3 attachments give "3个".
            if (expenseInvoiceListEntity != null && expenseInvoiceListEntity.invoiceAttachments != null && expenseInvoiceListEntity.invoiceAttachments.size() > 0) {

                invoiceDetailItemViewholder.fujianRl.setVisibility(View.VISIBLE);
                invoiceDetailItemViewholder.fujianCountTv.setText(expenseInvoiceListEntity.invoiceAttachments.size() + "个");

                // The list is stored on the view as a tag, and onClick reads the attachments back
                // from this tag rather than from the bind-time variables.
                invoiceDetailItemViewholder.fujianRl.setTag(R.id.tag_position, expenseInvoiceListEntity.invoiceAttachments);

                invoiceDetailItemViewholder.fujianRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each attachment becomes an AttachmentDtos with its name and url copied,
                        // and is then sorted by suffix into imgList or fileList.
                        List<ElectronicInvoiceUiLogicEntity.Attachment> list1 = (List<ElectronicInvoiceUiLogicEntity.Attachment>) view.getTag(R.id.tag_position);
                        List<AttachmentDtos> imgList = new ArrayList<>();
                        List<AttachmentDtos> fileList = new ArrayList<>();
                        for (ElectronicInvoiceUiLogicEntity.Attachment entity : list1) {
                            AttachmentDtos attachmentDtos = new AttachmentDtos();
                            attachmentDtos.name = entity.name;
                            attachmentDtos.url = entity.url;
                            String fileName = entity.name;
                            // Attachments with a null name are skipped and reach neither list.
                            if (fileName == null) {
                                continue;
                            } else if (fileName.endsWith(".jpg")
                                    || fileName.endsWith(".png")
                                    || fileName.endsWith(".jpeg")
                                    || fileName.endsWith(".webp")
                                    || fileName.endsWith(".JPG")
                                    || fileName.endsWith(".PNG")
                                    || fileName.endsWith(".JPEG")
                                    || fileName.endsWith(".WEBP")) {
                                // Suffix checks are case-sensitive. Image suffixes match only
                                // all-lower or all-upper forms, so "a.Jpg" falls through; the
                                // other kinds match lower case only. A name that matches no
                                // branch, such as "a.PDF" or "a.mp4", goes into neither list.
                                attachmentDtos.type = "picture";
                                imgList.add(attachmentDtos);
                            } else if (fileName.endsWith(".zip") || fileName.endsWith(".rar")) {
                                // Both .zip and .rar get the same "archive" type.
                                attachmentDtos.type = "archive";
                                fileList.add(attachmentDtos);
                            } else if (fileName.endsWith(".xls") || fileName.endsWith(".xlsx")) {
                                attachmentDtos.type = "xls";
                                fileList.add(attachmentDtos);
                            } else if (fileName.endsWith(".doc") || fileName.endsWith(".docx")) {
                                attachmentDtos.type = "word";
                                fileList.add(attachmentDtos);
                            } else if (fileName.endsWith(".pdf")) {
                                attachmentDtos.type = "pdf";
                                fileList.add(attachmentDtos);
                            } else if (fileName.endsWith(".txt")) {
                                attachmentDtos.type = "txt";
                                fileList.add(attachmentDtos);
                            } else if (fileName.endsWith(".et")) {
                                attachmentDtos.type = "et";
                                fileList.add(attachmentDtos);
                            } else if (fileName.endsWith(".et")) {
                                attachmentDtos.type = "et";
                                fileList.add(attachmentDtos);
                            } else if (fileName.endsWith(".ppt")) {
                                attachmentDtos.type = "ppt";
                                fileList.add(attachmentDtos);
                            } else if (fileName.endsWith(".pptx")) {
                                attachmentDtos.type = "pptx";
                                fileList.add(attachmentDtos);
                            } else if (fileName.endsWith(".dps")) {
                                attachmentDtos.type = "dps";
                                fileList.add(attachmentDtos);
                            }
                        }
                        // Both lists are passed as Serializable extras, along with type 0 and a
                        // fixed title. Empty lists are still sent when every name was skipped or
                        // unmatched.
                        Intent intent = new Intent(mContext, AttachmentDetailActivity.class);
                        intent.putExtra("picList", (Serializable) imgList);
                        intent.putExtra("fileList", (Serializable) fileList);
                        intent.putExtra("type", 0);
                        intent.putExtra("title", "附件");
                        mContext.startActivity(intent);
                    }
                });
            } else {
                // Hidden explicitly so that a recycled row drops the attachment line left over
                // from an earlier invoice.
                invoiceDetailItemViewholder.fujianRl.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Mirrors the branching in onCreateViewHolder. The size must come from the same list that
     * onBindViewHolder indexes, or binding would read past its end.
     */
    @Override
    public int getItemCount() {
        if ("overExpense".equals(type)) {
            return expenseExcessListEntityList.size();
        } else if ("overExpense_2_7_3".equals(type)) {
            return overExpenseUiLogicEntityList.size();
        } else {
            return expenseInvoiceListEntityList.size();

        }
    }
}
