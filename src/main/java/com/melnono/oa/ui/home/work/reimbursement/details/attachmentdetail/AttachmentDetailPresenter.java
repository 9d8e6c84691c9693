/*
 * Presenter for the attachment detail screen that only keeps the three attachment lists given to
 * setData; it passes the Activity to BasePresenter and defines no other behaviour.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail;

import android.app.Activity;

import com.melnono.oa.manage.entity.entity.AttachmentDtos;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.List;

public class AttachmentDetailPresenter extends BasePresenter<IAttachmentDetailContract.IAttachmentDetailView> implements IAttachmentDetailContract.IAttachmentDetailPresenter {

    private List<AttachmentDtos> mAttachmentDtosList;
    private List<AttachmentDtos> mPicList;
    private List<AttachmentDtos> mFileList;

    public AttachmentDetailPresenter(Activity context) {
        super(context);
    }


    /**
     * 初始化presenter的属性
     */
    public void setData(List<AttachmentDtos> attachmentDtosList, List<AttachmentDtos> picList,List<AttachmentDtos> fileList){
        // The lists are stored by reference, so later changes the caller makes to them are visible
        // here.
        this.mAttachmentDtosList=attachmentDtosList;
        this.mPicList=picList;
        this.mFileList=fileList;
    }
}
