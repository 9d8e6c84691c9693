/*
 * Wraps the emoji-theme endpoints. Each method builds a Retrofit Call from the service held by the
 * ServiceFactory singleton, hands it to the factory's httpRequest with an adapter listener, and
 * forwards the outcome to the caller's listener. The theme-list request delivers a typed
 * EmojiGroupResponse. Every other request casts the result to ObjectDataResponse and re-serializes
 * it with Gson, so callers receive JSON text to parse themselves. Any exception while building or
 * submitting a call is logged and swallowed, and then neither listener method is invoked. The
 * methods are synchronized on the instance, and the lock covers only the work inside each method
 * body.
 */
package com.melnono.oa.ui.home.im.emoji.getData;

import com.melnono.oa.common.log.Logger;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.AddEmojiThemeRequest;
import com.melnono.oa.manage.entity.request.FollowDataRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.home.im.emoji.response.EmojiGroupResponse;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.ObjectDataResponse;
import com.wb.baselib.prase.GsonUtils;

import retrofit2.Call;

public class EmojiService {
    /**
     * Log tag shared by every catch block below.
     */
    private static final String TAG = "EmojiService";

    /**
     * Sends followDataRequest to the theme-list endpoint. On success the result is cast to
     * EmojiGroupResponse, so the endpoint's declared response type must match or the cast throws
     * inside the callback.
     */
    public synchronized void getAllThemeList(final IEmojiListRequestListener iEmojiListRequestListener, FollowDataRequest followDataRequest){

        try {
            Call call = ServiceFactory.getInstance().getIehrService().getAllThemeList(followDataRequest);

            // Results reach the caller only through the two callbacks defined here.
            ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
                @Override
                public <T extends BaseResponse> void onSuccess(T result, Call apiCall) {
                    EmojiGroupResponse mResponse =(EmojiGroupResponse)result;
                    iEmojiListRequestListener.requestSuccess(mResponse);

                }

                @Override
                public void onFailure(NetError error, Call apiCall) {

                    // The NetError is passed to the caller unchanged.
                    iEmojiListRequestListener.requestFailure(error);
                }
            });
        } catch (Exception e) {
            // Exceptions from building or submitting the call end here, and the caller's listener
            // gets no callback for them.
            Logger.e(TAG,"login error = " + e.getMessage());
        }
    }

    /**
     *   添加表情
     * @param iEmojiListRequestListener
     * @param request
     */
    public synchronized void addExpressionTheme(final IObjectRequestListener iEmojiListRequestListener, AddEmojiThemeRequest request){

        try {
            // Posts the request to the theme-add endpoint; the caller gets the whole response back
            // as a JSON string.
            Call call = ServiceFactory.getInstance().getIehrService().expressionThemeAdd(request);

            ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
                @Override
                public <T extends BaseResponse> void onSuccess(T result, Call apiCall) {
                    ObjectDataResponse response = (ObjectDataResponse) result;
                    // Re-serializing the whole response keeps the IObjectRequestListener contract
                    // to a single String and leaves field extraction to the caller.
                    iEmojiListRequestListener.requestSuccess(GsonUtils.newInstance().GsonToString(response));
                }

                @Override
                public void onFailure(NetError error, Call apiCall) {
                    iEmojiListRequestListener.requestFailure(error);

                }
            });
        } catch (Exception e) {
            Logger.e(TAG,"login error = " + e.getMessage());
        }
    }
    /**
     * Same flow as addExpressionTheme, with the same request type, but against the add-as-default
     * endpoint.
     */
    public synchronized void expressionThemeAddDefault(final IObjectRequestListener iEmojiListRequestListener, AddEmojiThemeRequest request){

        try {
            Call call = ServiceFactory.getInstance().getIehrService().expressionThemeAddDefault(request);

            ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
                @Override
                public <T extends BaseResponse> void onSuccess(T result, Call apiCall) {
                    ObjectDataResponse response = (ObjectDataResponse) result;
                    iEmojiListRequestListener.requestSuccess(GsonUtils.newInstance().GsonToString(response));
                }

                @Override
                public void onFailure(NetError error, Call apiCall) {
                    iEmojiListRequestListener.requestFailure(error);

                }
            });
        } catch (Exception e) {
            Logger.e(TAG,"login error = " + e.getMessage());
        }
    }
    /**
     *  获取添加表情页面和图标
     */
    public synchronized void getAddThemeListAndPic(final IObjectRequestListener iEmojiListRequestListener){
        // The only request here that takes no request object; otherwise it follows the same
        // JSON-string flow.
        try {
            Call call = ServiceFactory.getInstance().getIehrService().getAddThemeListAndPic();

            ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
                @Override
                public <T extends BaseResponse> void onSuccess(T result, Call apiCall) {
                    ObjectDataResponse response = (ObjectDataResponse) result;
                    iEmojiListRequestListener.requestSuccess(GsonUtils.newInstance().GsonToString(response));
                }

                @Override
                public void onFailure(NetError error, Call apiCall) {
                    iEmojiListRequestListener.requestFailure(error);

                }
            });
        } catch (Exception e) {
            Logger.e(TAG,"login error = " + e.getMessage());
        }
    }

    /**
     *  获取添加表情图标
     */
    public synchronized void getAddThemePic(final IObjectRequestListener iEmojiListRequestListener,AddEmojiThemeRequest request){

        try {
            // Same JSON-string flow, with the request object passed straight to the theme-picture
            // endpoint.
            Call call = ServiceFactory.getInstance().getIehrService().getAddThemePic(request);

            ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
                @Override
                public <T extends BaseResponse> void onSuccess(T result, Call apiCall) {
                    ObjectDataResponse response = (ObjectDataResponse) result;
                    iEmojiListRequestListener.requestSuccess(GsonUtils.newInstance().GsonToString(response));
                }

                @Override
                public void onFailure(NetError error, Call apiCall) {
                    iEmojiListRequestListener.requestFailure(error);

                }
            });
        } catch (Exception e) {
            Logger.e(TAG,"login error = " + e.getMessage());
        }
    }

    /**
     *
     *  设置取消设置为默认
     */
    public synchronized void delDefault(final IObjectRequestListener iEmojiListRequestListener,AddEmojiThemeRequest request){

        try {
            // Sends the request to the delDefault endpoint; success and failure are reported
            // exactly as in addExpressionTheme.
            Call call = ServiceFactory.getInstance().getIehrService().delDefault(request);

            ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
                @Override
                public <T extends BaseResponse> void onSuccess(T result, Call apiCall) {
                    ObjectDataResponse response = (ObjectDataResponse) result;
                    iEmojiListRequestListener.requestSuccess(GsonUtils.newInstance().GsonToString(response));
                }

                @Override
                public void onFailure(NetError error, Call apiCall) {
                    iEmojiListRequestListener.requestFailure(error);

                }
            });
        } catch (Exception e) {
            Logger.e(TAG,"login error = " + e.getMessage());
        }
    }
    /** 删除已添加主题
     * @param iEmojiListRequestListener
     * @param request
     */
    public synchronized void removeExpressionTheme(final IObjectRequestListener iEmojiListRequestListener, AddEmojiThemeRequest request){
        try {
            // Calls the expressionThemeDel endpoint and reports the result through the same
            // JSON-string path as the other object requests.
            Call call = ServiceFactory.getInstance().getIehrService().expressionThemeDel(request);

            ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
                @Override
                public <T extends BaseResponse> void onSuccess(T result, Call apiCall) {
                    ObjectDataResponse response = (ObjectDataResponse) result;
                    iEmojiListRequestListener.requestSuccess(GsonUtils.newInstance().GsonToString(response));
                }

                @Override
                public void onFailure(NetError error, Call apiCall) {
                    iEmojiListRequestListener.requestFailure(error);

                }
            });
        } catch (Exception e) {
            Logger.e(TAG,"login error = " + e.getMessage());
        }
    }

}
