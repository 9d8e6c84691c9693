/*
 * Declares the mute screen's three presenter requests and a success and failure callback in View
 * for each. For setGroupBan, BanPostActivity sends banType 1 for a whole-group mute and 0
 * otherwise.
 */
package com.melnono.oa.ui.home.im.groupmanagement.banpost.banpost;

import com.melnono.oa.manage.entity.im.entity.BanInfoEntity;

import java.util.List;

public interface IBanPostContract {
    interface View {
        void setGroupBanSuccess();

        void setGroupBanFailure(String msg);

        void removeBannedUserSuccess();

        void removeBannedUserFailure(String msg);

        void getBanInfoSuccess(BanInfoEntity banInfoEntity);

        void getBanInfoFailure(String msg);
    }

    interface Presenter {
        void setGroupBan(long groupId, int banType);

        void removeBannedUser(long groupId, List<Long> userIdList);

        void getBanInfo(Long groupId);
    }

}
