/*
 * Serializable result that UploadImageActivity posts on the event bus: uploaded paths, the
 * remaining attachments, and the locally picked paths in forTeacherList.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.uploadfile;

import com.melnono.oa.manage.entity.entity.AttachmentDtos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件上传所需要的交互实体
 */

public class UpImageFileEntity implements Serializable {

    public String editContent;

    public ArrayList<String> filePathList;

    public List<AttachmentDtos> fileList;

    //给老师看的文件集合
    public List<String> forTeacherList;
}
