/*
 * Pairs the view's callbacks for a fetched entity or an error message with the presenter's
 * fetch-by-group-id request.
 */
package com.melnono.oa.ui.home.im.groupqrcode;

import com.melnono.oa.manage.entity.im.entity.GetQRCodeEntity;

public class IGroupQrCodeContract {
    public interface View {
        void success(GetQRCodeEntity getQRCodeEntity);

        void failure(String errorMsg);
    }

    public interface Presenter {
        void getData(Long groupId);
    }
}
