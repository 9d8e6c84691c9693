/*
 * Connects the QR code screen to GetGroupQRCodeService. getData passes the group id to the
 * service, and the service's success or failure result is relayed to the attached view through the
 * contract.
 */
package com.melnono.oa.ui.home.im.groupqrcode;

import android.app.Activity;

import com.melnono.oa.manage.entity.im.entity.GetQRCodeEntity;
import com.melnono.oa.manage.service.impl.im.group.getgroupqrcode.GetGroupQRCodeService;
import com.melnono.oa.manage.service.impl.im.group.getgroupqrcode.IGetGroupQRCodeListener;
import com.melnono.oa.ui.base.BasePresenter;

public class GroupQrCodePresenter extends BasePresenter<IGroupQrCodeContract.View> implements IGroupQrCodeContract.Presenter {

    private GetGroupQRCodeService getGroupQRCodeService;

    public GroupQrCodePresenter(Activity activity) {
        super(activity);
        getGroupQRCodeService = new GetGroupQRCodeService();
    }

    @Override
    public void getData(Long groupId) {
        // Each result is forwarded only while mView is non-null, so a reply that arrives after the
        // view is gone is dropped.
        getGroupQRCodeService.getGroupQRCode(groupId, new IGetGroupQRCodeListener() {
            @Override
            public void success(GetQRCodeEntity getQRCodeEntity) {
                if (mView != null) {
                    mView.success(getQRCodeEntity);
                }
            }

            @Override
            public void failure(String errorMsg) {
                if (mView != null) {
                    mView.failure(errorMsg);
                }
            }
        });
    }
}
