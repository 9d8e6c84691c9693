/*
 * Fetches the version list through a VersionListService and forwards the outcome to the attached
 * view. Each getVersionMsg call passes a fresh listener. Its success and failure callbacks reach
 * mView only while it is non-null; otherwise the result is dropped.
 */
package com.melnono.oa.ui.home.me.realsetting.imprint;

import android.app.Activity;

import com.melnono.oa.manage.entity.entity.VersionListEntity;
import com.melnono.oa.manage.service.impl.versionlist.IVersionListListener;
import com.melnono.oa.manage.service.impl.versionlist.VersionListService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.List;

public class ImprintPresenter extends BasePresenter<ImprintContract.IImprintView> implements ImprintContract.IImprintPresenter {

    private VersionListService versionListService;

    public ImprintPresenter(Activity activity) {
        super(activity);
        // One service instance is created with the presenter and reused by every getVersionMsg
        // call.
        versionListService = new VersionListService();
    }

    @Override
    public void getVersionMsg() {
        versionListService.getVersionMsg(new IVersionListListener() {
            @Override
            public void getVersionListSuccess(List<VersionListEntity> versionListEntities) {
                if (mView != null) {
                    mView.getVersionMsgSuccess(versionListEntities);
                }
            }

            @Override
            public void getVersionListFailire(String errorMsg) {
                if (mView != null) {
                    mView.getVersionMsgFailure(errorMsg);
                }
            }
        });
    }
}
