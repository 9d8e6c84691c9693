/*
 * Connects the contacts view to the friend-list query and friend-delete services. Each call passes
 * the service an anonymous listener that forwards success or failure to the matching view method,
 * and results are dropped while mView is null. The two service instances are created once per
 * presenter and reused for every call.
 */
package com.melnono.oa.ui.home.contacts.newcontractfragment;

import android.app.Activity;

import com.melnono.oa.manage.entity.im.entity.IMFriendEntity;
import com.melnono.oa.manage.entity.im.request.DeleteFriendRequest;
import com.melnono.oa.manage.service.impl.im.friend.deleteFriend.IMDeleteFriendListener;
import com.melnono.oa.manage.service.impl.im.friend.deleteFriend.IMDeleteFriendService;
import com.melnono.oa.manage.service.impl.im.friend.queryfriendlist.IMQueryFriendListListener;
import com.melnono.oa.manage.service.impl.im.friend.queryfriendlist.IMQueryFriendListService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.List;

/**
 *通讯录（列表）
 */

public class NewsContactPresenter extends BasePresenter<INewsContactContract.View> implements INewsContactContract.Presenter {

    private IMQueryFriendListService imQueryFriendListService = new IMQueryFriendListService();
    private IMDeleteFriendService imDeleteFriendService = new IMDeleteFriendService();

    public NewsContactPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void getFriendData() {
        imQueryFriendListService.queryFriendList(new IMQueryFriendListListener() {

            @Override
            public void success(List<IMFriendEntity> mEntities) {
                if (mView != null) {
                    // The list is passed on as received, including null or empty, which the view
                    // shows as the empty state.
                    mView.getFriendDataSuccess(mEntities);
                }
            }

            @Override
            public void failure(String msg) {
                if (mView != null) {
                    mView.getFriendDataFailure(msg);
                }
            }
        });
    }

    @Override
    public void deleteFriend(DeleteFriendRequest deleteFriendRequest) {
        imDeleteFriendService.deleteFriend(deleteFriendRequest, new IMDeleteFriendListener() {
            @Override
            public void success() {
                if (mView != null) {
                    // Success carries no data; the view reacts by fetching the whole list again.
                    mView.deleteFriendSuccess();
                }
            }

            @Override
            public void failure(String msg) {
                if (mView != null) {
                    mView.deleteFriendFailure(msg);
                }
            }
        });
    }
}
