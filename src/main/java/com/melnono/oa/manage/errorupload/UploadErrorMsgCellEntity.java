/*
 * One queued failure: the request URL, its body text and the error message.
 */
package com.melnono.oa.manage.errorupload;

import java.io.Serializable;

public class UploadErrorMsgCellEntity implements Serializable {
    public String requestUrl;
    public String parameter;
    public String errorMsg;
}
