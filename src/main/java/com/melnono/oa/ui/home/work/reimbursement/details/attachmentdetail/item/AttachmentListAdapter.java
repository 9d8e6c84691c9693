/*
 * Lists a reimbursement's attachments as numbered rows and lets the user download and open those
 * whose names end with a known file suffix. setData supplies the list, onCreateViewHolder inflates
 * one attachment_item row per entry, and onBindViewHolder sets label, name, color and click
 * action. isDownloadable, through checkEndsWithInStringArray, picks which click action applies. A
 * download goes through FileDownLoadService while a loading dialog shows, and the file is opened
 * on success.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.item;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.permission.PermissionManager;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.OpenFileUtils;
import com.melnono.oa.manage.entity.entity.AttachmentDtos;
import com.melnono.oa.manage.service.impl.download.FileDownLoadService;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.AttachmentDetailActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AttachmentListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    Context mContext;
    private List<AttachmentDtos> mFileList = new ArrayList<>();
    /**
     * When true, rows whose names are not downloadable show a toast on click instead of having no
     * listener.
     */
    private boolean isFromPicAdapter;

    public AttachmentListAdapter(Context context) {
        this.mContext = context;
    }

    public void setFromPicAdapter(boolean fromPicAdapter) {
        isFromPicAdapter = fromPicAdapter;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.attachment_item, parent, false);
        return new AttachmentItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (mFileList != null && mFileList.get(position) != null) {
            // 附件内容
            AttachmentDtos attachmentDtos = mFileList.get(position);
            // 根据holder类型填充数据
            AttachmentItemViewHolder itemViewHolder = (AttachmentItemViewHolder) holder;
            // Labels are one-based: position 0 shows 附件1 and position 2 shows 附件3.
            itemViewHolder.mAttachmentId.setText("附件" + (position + 1));
            itemViewHolder.mAttachmentName.setText(attachmentDtos.name);
            // Color for names that cannot be opened; it is reset on every bind because holders are
            // recycled and may still carry the downloadable color.
            itemViewHolder.mAttachmentName.setTextColor(-4078907);
            if (attachmentDtos.name != null && isDownloadable(attachmentDtos.name)) {
                itemViewHolder.mAttachmentName.setTextColor(-11892485);
                // On click, asks for write permission if it is missing, shows the loading dialog
                // and starts the download; mContext must be both an Activity and an
                // AttachmentDetailActivity, or the casts throw.
                itemViewHolder.mAttachmentName.setOnClickListener(v -> {
                    //下载文件到本地
                    if (!PermissionManager.checkPermissionsGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        PermissionManager.requestWritePermission((Activity) mContext);
                    }
                    ((AttachmentDetailActivity) mContext).showLoadingDialog();

                    // Name and url come from the bound item; the loading dialog is dismissed on
                    // both success and failure, and only success opens the file.
                    FileDownLoadService.INSTANCE.download(attachmentDtos.name, attachmentDtos.url, "Download", new FileDownLoadService.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(File file) {
                            // 下载完成进行相关逻辑操作
                            ((AttachmentDetailActivity) mContext).dismissLoadingDialog();
                            OpenFileUtils.open(file, mContext);
                        }

                        @Override
                        public void onDownloading(int progress) {

                        }

                        @Override
                        public void onDownloadFailed() {
                            // 下载失败
                            ((AttachmentDetailActivity) mContext).dismissLoadingDialog();
                        }
                    });
                });

            } else {
                // When used from the picture adapter, unsupported files show a toast on click.
                // Otherwise any earlier listener is cleared in this branch.
                if (isFromPicAdapter) {
                    itemViewHolder.mAttachmentName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastAlert.showShortForNewOa("该文件格式不支持预览");
                        }
                    });
                } else {
                    // Clearing the listener stops a recycled holder from keeping a download click
                    // meant for an earlier item.
                    itemViewHolder.mAttachmentName.setOnClickListener(null);
                }
            }
        }
    }

    /**
     * True when the name ends with any suffix from the Excel, Word, video, PDF, text or PPT
     * resource arrays; the arrays are read from resources on each call.
     */
    private boolean isDownloadable(String attachmentName) {
        if (checkEndsWithInStringArray(attachmentName, mContext.getResources().getStringArray(R.array.fileEndingExcel)) ||
                checkEndsWithInStringArray(attachmentName, mContext.getResources().getStringArray(R.array.fileEndingWord)) ||
                checkEndsWithInStringArray(attachmentName, mContext.getResources().getStringArray(R.array.fileEndingVideo)) ||
                checkEndsWithInStringArray(attachmentName, mContext.getResources().getStringArray(R.array.fileEndingPdf)) ||
                checkEndsWithInStringArray(attachmentName, mContext.getResources().getStringArray(R.array.fileEndingText)) ||
                checkEndsWithInStringArray(attachmentName, mContext.getResources().getStringArray(R.array.fileEndingPPT)) ||
                checkEndsWithInStringArray(attachmentName, mContext.getResources().getStringArray(R.array.fileEndingPPT))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Linear scan with case-sensitive endsWith: an empty array gives false, and the first match
     * returns true at once.
     */
    private boolean checkEndsWithInStringArray(String checkItsEnd,
                                               String[] fileEndings) {
        for (String aEnd : fileEndings) {
            if (checkItsEnd.endsWith(aEnd))
                return true;
        }
        return false;
    }


    /**
     * A null list, which setData can store, counts as zero items.
     */
    @Override
    public int getItemCount() {
        if (mFileList != null) {
            return mFileList.size();
        }
        return 0;
    }

    /**
     * Stores the caller's list by reference and does not notify the adapter, so the caller must
     * call notifyDataSetChanged, or set the data before the adapter is attached, for the rows to
     * appear.
     */
    public void setData(List<AttachmentDtos> mFileList) {
        this.mFileList = mFileList;
    }
}
