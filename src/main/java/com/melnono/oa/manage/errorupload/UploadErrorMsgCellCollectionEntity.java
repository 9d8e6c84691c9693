/*
 * The single value stored under the error-log key, holding the queued failure entries in the order
 * they were saved.
 */
package com.melnono.oa.manage.errorupload;

import java.io.Serializable;
import java.util.List;

public class UploadErrorMsgCellCollectionEntity implements Serializable {
    public List<UploadErrorMsgCellEntity> uploadErrorMsgCellEntities;
}
