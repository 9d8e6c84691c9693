/*
 * Lists existing attachments as numbered rows and lets the user download and open those whose
 * names end in one of the configured Excel, Word or PDF endings. The list is never null after the
 * constructor or setmFileList, so getItemCount needs no null check. Clicking a downloadable name
 * shows the host activity's loading dialog, downloads the file through FileDownLoadService and
 * opens it with OpenFileUtils.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.uploadfile;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.permission.PermissionManager;
import com.melnono.oa.common.utils.OpenFileUtils;
import com.melnono.oa.manage.entity.entity.AttachmentDtos;
import com.melnono.oa.manage.service.impl.download.FileDownLoadService;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.item.AttachmentItemViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadImageAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Must be an UploadImageActivity, because the click handling casts it to Activity and to that
     * type.
     */
    Context mContext;
    /**
     * The same list object the caller passed when it was non-null, so removals made through
     * getmFileList show here after a refresh.
     */
    private List<AttachmentDtos> mFileList;

    public UploadImageAdapter(Context context, List<AttachmentDtos> fileList) {
        mContext = context;
        this.mFileList = fileList;

        if (mFileList == null) {
            mFileList = new ArrayList<>();
        }
    }

    public List<AttachmentDtos> getmFileList() {
        return mFileList;
    }

    /**
     * A null argument becomes an empty list, keeping getItemCount safe; every call redraws all
     * rows.
     */
    public void setmFileList(List<AttachmentDtos> mFileList) {
        this.mFileList = mFileList;
        if (mFileList == null) {
            this.mFileList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.attachment_item, parent, false);
        return new AttachmentItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (mFileList != null && mFileList.get(position) != null) {
            AttachmentDtos attachmentDtos = mFileList.get(position);
            AttachmentItemViewHolder itemViewHolder = (AttachmentItemViewHolder) holder;
            // Labels count from one: position 0 shows 附件1.
            itemViewHolder.mAttachmentId.setText("附件" + (position + 1));

            itemViewHolder.mAttachmentName.setText(attachmentDtos.name);
            // Color and listener are reset first because rows are recycled; without this, a
            // non-downloadable row could keep the blue color and click handler of an earlier row.
            itemViewHolder.mAttachmentName.setTextColor(0xFFC1C2C5);
            itemViewHolder.mAttachmentName.setOnClickListener(null);
            if (attachmentDtos.name != null && isDownloadable(attachmentDtos.name)) {
                //点击下载以打开附件
                itemViewHolder.mAttachmentName.setTextColor(0xFF4A88FB);
                itemViewHolder.mAttachmentName.setOnClickListener((v) -> {
                    // When write permission is missing a request is raised, and the download
                    // starts in the same click.
                    if (!PermissionManager.checkPermissionsGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        PermissionManager.requestWritePermission((Activity) mContext);
                    }
                    ((UploadImageActivity) mContext).showLoadingDialog();
                    FileDownLoadService.INSTANCE.download(attachmentDtos.name,
                            attachmentDtos.url,
                            "Download",
                            new FileDownLoadService.OnDownloadListener() {
                                // Success closes the dialog and opens the saved file.
                                @Override
                                public void onDownloadSuccess(File file) {
                                    ((UploadImageActivity) mContext).dismissLoadingDialog();
                                    //使用附件查看器进行打开附件
                                    OpenFileUtils.open(file, mContext);
                                }

                                // Progress is not shown.
                                @Override
                                public void onDownloading(int progress) {

                                }

                                // Failure only closes the dialog; no message is shown.
                                @Override
                                public void onDownloadFailed() {
                                    ((UploadImageActivity) mContext).dismissLoadingDialog();
                                }
                            });
                });
            }


        }
    }

    /**
     * Matching uses String.endsWith and is therefore case-sensitive; if the arrays hold .pdf,
     * a.pdf matches but a.PDF does not.
     */
    private boolean isDownloadable(String name) {
        return checkEndsWithInStringArray(name, mContext.getResources().getStringArray(R.array.fileEndingExcel))
                || checkEndsWithInStringArray(name, mContext.getResources().getStringArray(R.array.fileEndingWord))
                || checkEndsWithInStringArray(name, mContext.getResources().getStringArray(R.array.fileEndingPdf));
    }

    /**
     * Returns at the first ending that matches; an empty array yields false.
     */
    private boolean checkEndsWithInStringArray(String checkItsEnd, String[] fileEndings) {
        for (String aEnd : fileEndings) {
            if (checkItsEnd.endsWith(aEnd))
                return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return mFileList.size();
    }
}
