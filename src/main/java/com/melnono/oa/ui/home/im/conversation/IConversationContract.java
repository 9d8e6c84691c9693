/*
 * Pairs the conversation screen's presenter with its view. The presenter takes group ids or an
 * emoji theme request and starts the calls, and the view has one success and one failure callback
 * per call.
 */
package com.melnono.oa.ui.home.im.conversation;

import com.melnono.oa.manage.entity.entity.ConstantIdEntity;
import com.melnono.oa.manage.entity.im.entity.BanStatusEntity;
import com.melnono.oa.manage.entity.im.entity.QueryGroupInfoEntity;
import com.melnono.oa.manage.entity.request.AddEmojiThemeRequest;

public interface IConversationContract {
    interface Presenter{
        /**
         * Group ids are boxed Longs, so callers may pass null; final on an interface parameter
         * places no rule on implementations.
         */
        void getGroupDataById(final Long gruopId);
        void userIdentityOfGroup(final Long gruopId);
        void queryBanStatus(final Long gruopId);
        void expressionThemeAddDefault(AddEmojiThemeRequest addEmojiThemeRequest);
    }

    interface View{
        void getGroupDataByIdSuccess(QueryGroupInfoEntity queryGroupInfoEntity);
        void getGroupDataByIdFailure(String errorString);

        void userIdentityOfGroupSuccess(ConstantIdEntity constantIdEntity);
        void userIdentityOfGroupFailure(String errorString);

        void queryBanStatusSuccess(BanStatusEntity banStatusEntity);
        void queryBanStatusFailure(String errorString);

        void expressionThemeAddDefaultSuccess(String string);
        void expressionThemeAddDefaultFailure(String errorString);
    }
}
