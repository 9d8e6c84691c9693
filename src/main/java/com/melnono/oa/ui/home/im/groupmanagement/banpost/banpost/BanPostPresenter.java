/*
 * Turns the mute screen's three actions into service calls: set the group-wide ban type, remove a
 * list of muted users, and load ban info. Each uses its own service instance, held for the
 * presenter's lifetime. Results come back through listener callbacks that forward to the matching
 * success or failure method of the view.
 */
package com.melnono.oa.ui.home.im.groupmanagement.banpost.banpost;

import android.app.Activity;

import com.melnono.oa.manage.entity.im.entity.BanInfoEntity;
import com.melnono.oa.manage.service.impl.im.group.baninfo.BanInfoService;
import com.melnono.oa.manage.service.impl.im.group.baninfo.IBanInfoListener;
import com.melnono.oa.manage.service.impl.im.group.groupban.GroupBanService;
import com.melnono.oa.manage.service.impl.im.group.groupban.IGroupBanListener;
import com.melnono.oa.manage.service.impl.im.group.removebanneduser.IRemoveBannedUserListener;
import com.melnono.oa.manage.service.impl.im.group.removebanneduser.RemoveBannedUserService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.List;

public class BanPostPresenter extends BasePresenter<IBanPostContract.View> implements IBanPostContract.Presenter {
    private GroupBanService mGroupBanService = new GroupBanService();
    private RemoveBannedUserService mRemoveBannedUserService = new RemoveBannedUserService();
    private BanInfoService mBanInfoService = new BanInfoService();

    public BanPostPresenter(Activity mContext) {
        super(mContext);
    }

    @Override
    public void setGroupBan(long groupId, int banType) {
        mGroupBanService.setGroupBan(groupId, banType, new IGroupBanListener() {
            @Override
            public void success() {
                mView.setGroupBanSuccess();
            }

            @Override
            public void failure(String msg) {
                mView.setGroupBanFailure(msg);
            }
        });
    }

    @Override
    public void removeBannedUser(long groupId, List<Long> userIdList) {
        mRemoveBannedUserService.removeBannedUser(groupId, userIdList, new IRemoveBannedUserListener() {
            @Override
            public void success() {
                mView.removeBannedUserSuccess();
            }

            @Override
            public void failure(String msg) {
                mView.removeBannedUserFailure(msg);
            }
        });
    }

    @Override
    public void getBanInfo(Long groupId) {
        // Same request as the group management presenter's getBanInfo, through this presenter's
        // own BanInfoService.
        mBanInfoService.getBanInfo(groupId, new IBanInfoListener() {
            @Override
            public void success(BanInfoEntity banInfoEntity) {
                // The mView check keeps a reply from being delivered when no view is attached.
                if (mView != null) {
                    mView.getBanInfoSuccess(banInfoEntity);
                }
            }

            @Override
            public void failure(String msg) {
                if (mView != null) {
                    mView.getBanInfoFailure(msg);
                }
            }
        });
    }
}
