/*
 * Connects the conversation screen's view to four network services: group info, the user's
 * identity in a group, a group's ban status and adding the default emoji theme. Each presenter
 * method builds its request, starts the service call with an anonymous listener, and hands the
 * success payload or error text to a view callback. Every callback checks mView first, so results
 * that arrive while no view is attached are dropped. Apart from the service instances made in the
 * constructor, the presenter holds no state of its own.
 */
package com.melnono.oa.ui.home.im.conversation;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.ConstantIdEntity;
import com.melnono.oa.manage.entity.im.entity.BanStatusEntity;
import com.melnono.oa.manage.entity.im.entity.QueryGroupInfoEntity;
import com.melnono.oa.manage.entity.im.request.IMDeleteGroupRequest;
import com.melnono.oa.manage.entity.im.request.IMQueryGroupInfoRequest;
import com.melnono.oa.manage.entity.request.AddEmojiThemeRequest;
import com.melnono.oa.manage.service.impl.im.group.banstatus.BanstatusService;
import com.melnono.oa.manage.service.impl.im.group.banstatus.IBanstatusListener;
import com.melnono.oa.manage.service.impl.im.group.querygroupinfo.IQueryGroupInfoListener;
import com.melnono.oa.manage.service.impl.im.group.querygroupinfo.QueryGroupInfoService;
import com.melnono.oa.manage.service.impl.im.group.queryidentity.IQueryIdentityListener;
import com.melnono.oa.manage.service.impl.im.group.queryidentity.QueryIdentityService;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.im.emoji.getData.EmojiService;
import com.melnono.oa.ui.home.im.emoji.getData.IObjectRequestListener;

public class ConversationPresenter extends BasePresenter<IConversationContract.View> implements IConversationContract.Presenter {

    private QueryGroupInfoService queryGroupInfoService;
    private QueryIdentityService queryIdentityService;
    private BanstatusService banstatusService;
    private EmojiService emojiService;

    /**
     * One instance of each service lives as long as the presenter and is reused by every call.
     */
    public ConversationPresenter(Activity activity) {
        super(activity);
        queryGroupInfoService = new QueryGroupInfoService();
        queryIdentityService = new QueryIdentityService();
        banstatusService = new BanstatusService();
        emojiService  = new EmojiService();
    }

    @Override
    public void getGroupDataById(Long gruopId) {
        // The boxed group id is assigned as is, so a null id reaches the request without any
        // check.
        IMQueryGroupInfoRequest imQueryGroupInfoRequest = new IMQueryGroupInfoRequest();
        imQueryGroupInfoRequest.groupId = gruopId;
        queryGroupInfoService.queryGroupInfo(imQueryGroupInfoRequest, new IQueryGroupInfoListener() {
            @Override
            public void queryGroupInfoSuccess(QueryGroupInfoEntity queryGroupInfoEntity) {
                // The entity goes to the view as received; the presenter does no mapping or
                // filtering.
                if(mView != null) {
                    mView.getGroupDataByIdSuccess(queryGroupInfoEntity);
                }
            }

            @Override
            public void queryGroupInfoFailure(String errorString) {
                if(mView != null) {
                    mView.getGroupDataByIdFailure(errorString);
                }
            }
        });
    }

    @Override
    public void userIdentityOfGroup(Long gruopId) {
        // The identity query is given an IMDeleteGroupRequest whose only field set here is
        // groupId.
        IMDeleteGroupRequest imDeleteGroupRequest = new IMDeleteGroupRequest();
        imDeleteGroupRequest.groupId = gruopId;
        // Here the listener is the first argument and the request the last, the reverse of the
        // group info call above.
        queryIdentityService.queryIdentity(new IQueryIdentityListener() {
            @Override
            public void success(ConstantIdEntity constantIdEntity) {
                if(mView != null) {
                    mView.userIdentityOfGroupSuccess(constantIdEntity);
                }
            }

            @Override
            public void failure(String errorString) {
                if(mView != null) {
                    mView.getGroupDataByIdFailure(errorString);
                }
            }
        },imDeleteGroupRequest);
    }

    @Override
    public void queryBanStatus(Long gruopId) {
        // This call takes the raw group id, and no request object is built.
        banstatusService.queryBanStatus(gruopId, new IBanstatusListener() {
            @Override
            public void success(BanStatusEntity banStatusEntity) {
                if(mView != null) {
                    mView.queryBanStatusSuccess(banStatusEntity);
                }
            }

            @Override
            public void failure(String errorString) {
                if(mView != null) {
                    mView.queryBanStatusFailure(errorString);
                }
            }
        });
    }

    @Override
    public void expressionThemeAddDefault(AddEmojiThemeRequest addEmojiThemeRequest) {
        // The caller's request is passed straight through after the listener.
        emojiService.expressionThemeAddDefault(new IObjectRequestListener() {
            @Override
            public void requestSuccess(String string) {
                if(mView != null) {
                    mView.expressionThemeAddDefaultSuccess(string);
                }
            }

            @Override
            public void requestFailure(NetError error) {
                if(mView != null) {
                    // Only the server message text of the NetError reaches the view.
                    mView.expressionThemeAddDefaultFailure(error.getmServerMessage());
                }
            }
        },addEmojiThemeRequest);
    }
}
