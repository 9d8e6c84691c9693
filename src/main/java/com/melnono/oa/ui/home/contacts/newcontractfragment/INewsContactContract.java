/*
 * Pairs the presenter requests for loading and deleting friends with the view callbacks that
 * report each result, one success and one failure method per request, where a failure carries a
 * message.
 */
package com.melnono.oa.ui.home.contacts.newcontractfragment;

import com.melnono.oa.manage.entity.im.entity.IMFriendEntity;
import com.melnono.oa.manage.entity.im.request.DeleteFriendRequest;

import java.util.List;

public class INewsContactContract {
    interface Presenter {
        void getFriendData();

        void deleteFriend(DeleteFriendRequest deleteFriendRequest);
    }

    public interface View {
        void getFriendDataSuccess(List<IMFriendEntity> data);

        void getFriendDataFailure(String msg);

        void deleteFriendSuccess();

        void deleteFriendFailure(String msg);
    }

}
