/*
 * Wraps the new OA service's post, comment, like and level endpoints. Each method builds a
 * Retrofit Call, passes it to ServiceFactory.httpRequest, and turns the reply into a call on one
 * of the four listener interfaces defined alongside. Most success handlers cast the BaseResponse
 * to a concrete response type, check either for non-null data or for a code of 0, and only then
 * call the listener. A NetError arriving through onFailure is always passed on as its server
 * message alone. The class holds no state besides a tag constant, and every method is synchronized
 * on the instance, so calls into one instance do not overlap.
 */
package com.melnono.oa.ui.home.beautyInMelnono.services;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class BeautyInMelnoNoService {
    private static final String TAG = "BeautyInMelnoNoService";

    /**
     * Asks getLevelData for the top level using a fixed pid of 1. getSecondData and getThirdData
     * send the same request with a pid from the caller, so the three differ only in where the pid
     * comes from.
     */
    public synchronized void getFirstLevelData(final IBeautyInMelnoNoArrayListener iBeautyInMelnoNoArrayListener) {
        BeautyInMelnoNoReApply beautyInMelnoNoReApply = new BeautyInMelnoNoReApply();
        // 1l is a long literal; the same setter takes a Long in getSecondData.
        beautyInMelnoNoReApply.setPid(1l);
        Call levelData = ServiceFactory.getInstance().getiNewOaService().getLevelData(beautyInMelnoNoReApply);
        ServiceFactory.getInstance().httpRequest(levelData, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                // The cast relies on the service declaring this call's response as
                // BeautyInMelnoNoDataArrayResponse; any other type delivered here would throw
                // ClassCastException.
                BeautyInMelnoNoDataArrayResponse response1 = (BeautyInMelnoNoDataArrayResponse) response;
                // A null response or null data calls neither listener method, so the caller hears
                // nothing back for that reply.
                if (response1 != null && response1.getData() != null) {
                    iBeautyInMelnoNoArrayListener.getBeautyArraySuccess(response1.getData());
                }
            }

            @Override
            public void onFailure(NetError e, Call apiCall) {
                // Only the server message is handed over; the NetError itself does not reach the
                // listener.
                iBeautyInMelnoNoArrayListener.getBeautyArrayFailure(e.getmServerMessage());
            }
        });
    }

    /**
     * Same request as getFirstLevelData with the pid chosen by the caller; for example,
     * getSecondData(listener, 5L) sends pid 5 to getLevelData.
     */
    public synchronized void getSecondData(final IBeautyInMelnoNoArrayListener iBeautyInMelnoNoArrayListener, Long pid) {
        BeautyInMelnoNoReApply beautyInMelnoNoReApply = new BeautyInMelnoNoReApply();
        beautyInMelnoNoReApply.setPid(pid);
        Call call = ServiceFactory.getInstance().getiNewOaService().getLevelData(beautyInMelnoNoReApply);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                BeautyInMelnoNoDataArrayResponse response1 = (BeautyInMelnoNoDataArrayResponse) response;
                if (response1 != null && response1.getData() != null) {
                    iBeautyInMelnoNoArrayListener.getBeautyArraySuccess(response1.getData());
                }
            }

            @Override
            public void onFailure(NetError e, Call apiCall) {
                iBeautyInMelnoNoArrayListener.getBeautyArrayFailure(e.getmServerMessage());
            }
        });
    }

    /**
     * Performs exactly what getSecondData does; only the method name differs for callers.
     */
    public synchronized void getThirdData(final IBeautyInMelnoNoArrayListener iBeautyInMelnoNoArrayListener, Long pid)
    {
        BeautyInMelnoNoReApply beautyInMelnoNoReApply = new BeautyInMelnoNoReApply();
        beautyInMelnoNoReApply.setPid(pid);
        Call call = ServiceFactory.getInstance().getiNewOaService().getLevelData(beautyInMelnoNoReApply);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                BeautyInMelnoNoDataArrayResponse response1 = (BeautyInMelnoNoDataArrayResponse) response;
                if (response1 != null && response1.getData() != null) {
                    iBeautyInMelnoNoArrayListener.getBeautyArraySuccess(response1.getData());
                }
            }

            @Override
            public void onFailure(NetError e, Call apiCall) {
                iBeautyInMelnoNoArrayListener.getBeautyArrayFailure(e.getmServerMessage());
            }
        });
    }

    /**
     * Sends the caller's request unchanged to getFiledData. Unlike the level methods it passes the
     * whole response to the listener rather than its data, so the listener can also read the code
     * and message.
     */
    public synchronized void getFiledData(final IBeautyInMelnoNoObjectListener iBeautyInMelnoNoObjectListener, BeautyInMelnoNoReApply beautyInMelnoNoReApply) {
        Call filedData = ServiceFactory.getInstance().getiNewOaService().getFiledData(beautyInMelnoNoReApply);
        ServiceFactory.getInstance().httpRequest(filedData, new IOAServiceListener() {

            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                BeautyInMelnoNoDataObjectResponse response1 = (BeautyInMelnoNoDataObjectResponse) response;
                if (response1 != null && response1.getData() != null) {
                    iBeautyInMelnoNoObjectListener.getBeautyObjectSuccess(response1);
                }
            }
            @Override
            public void onFailure(NetError e, Call apiCall) {
                iBeautyInMelnoNoObjectListener.getBeautyObjectFailure(e.getmServerMessage());
            }
        });
    }

    /**
     * Success is decided by a code of 0, not by data, so a reply with no data still succeeds. Any
     * nonzero code produces no callback at all.
     */
    public synchronized void addPost(final IBeautyInMelnoNoObjectListener iBeautyInMelnoNoObjectListener,BeautyInMelnoNo1ReApply beautyInMelnoNoReApply) {
        Call call = ServiceFactory.getInstance().getiNewOaService().addPost(beautyInMelnoNoReApply);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                BeautyInMelnoNoDataObjectResponse response1 = (BeautyInMelnoNoDataObjectResponse) response;
                if (response1 != null && response1.getCode()==0) {
                    // The listener gets the wrapper response; addPost never unwraps getData().
                    iBeautyInMelnoNoObjectListener.getBeautyObjectSuccess(response1);
                }
            }

            @Override
            public void onFailure(NetError e, Call apiCall) {
                iBeautyInMelnoNoObjectListener.getBeautyObjectFailure(e.getmServerMessage());
            }
        });
    }
    /**
     * Needs no request body. It passes getData() rather than the wrapper, so the listener receives
     * the nested object.
     */
    public synchronized void isPost(final IBeautyInMelnoNoObjectListener iBeautyInMelnoNoObjectListener) {
        Call call = ServiceFactory.getInstance().getiNewOaService().isPost();
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {

            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                BeautyInMelnoNoDataObjectResponse response1 = (BeautyInMelnoNoDataObjectResponse) response;
                if (response1 != null && response1.getData() != null) {
                    iBeautyInMelnoNoObjectListener.getBeautyObjectSuccess(response1.getData());
                }
            }
            @Override
            public void onFailure(NetError e, Call apiCall) {
                iBeautyInMelnoNoObjectListener.getBeautyObjectFailure(e.getmServerMessage());
            }
        });
    }
    /**
     * Always queries under the fixed key set below, so the caller cannot choose the key. The list
     * reaches the plain array listener.
     */
    public synchronized void queryListByKey(final IBeautyInMelnoNoArrayListener iBeautyInMelnoNoArrayListener) {
        BeautyInMelnoNoReApply beautyInMelnoNoReApply = new BeautyInMelnoNoReApply();
        beautyInMelnoNoReApply.setKey("POST_ROLE_ID");
        Call call = ServiceFactory.getInstance().getiNewOaService().queryListByKey(beautyInMelnoNoReApply);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                BeautyInMelnoNoDataArrayResponse response1 = (BeautyInMelnoNoDataArrayResponse) response;
                if (response1 != null && response1.getData() != null) {
                    iBeautyInMelnoNoArrayListener.getBeautyArraySuccess(response1.getData());
                }
            }

            @Override
            public void onFailure(NetError e, Call apiCall) {
                iBeautyInMelnoNoArrayListener.getBeautyArrayFailure(e.getmServerMessage());
            }
        });
    }
    /**
     * Uses the Array1 listener because, unlike the other list calls, it also reports a total
     * count.
     */
    public synchronized void likeList(final IBeautyInMelnoNoArray1Listener iBeautyInMelnoNoArrayListener, BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply) {
        Call call = ServiceFactory.getInstance().getiNewOaService().likeList(beautyInMelnoNo1ReApply);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                BeautyInMelnoNoDataArrayResponse response1 = (BeautyInMelnoNoDataArrayResponse) response;
                if (response1 != null && response1.getData() != null) {
                    // The count comes from getPageDto().count, not from the list size. A reply
                    // with non-null data must therefore also carry a page object.
                    iBeautyInMelnoNoArrayListener.getBeautyArraySuccess(response1.getData(),response1.getPageDto().count);
                }
            }

            @Override
            public void onFailure(NetError e, Call apiCall) {
                iBeautyInMelnoNoArrayListener.getBeautyArrayFailure(e.getmServerMessage());
            }
        });
    }

    /**
     * Same shape as addPost: the request goes to postList, and the whole response is delivered
     * only when the code is 0.
     */
    public synchronized void postList(final IBeautyInMelnoNoObjectListener iBeautyInMelnoNoObjectListener, BeautyInMelnoNo1ReApply beautyInMelnoNoReApply) {
        Call call = ServiceFactory.getInstance().getiNewOaService().postList(beautyInMelnoNoReApply);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                BeautyInMelnoNoDataObjectResponse response1 = (BeautyInMelnoNoDataObjectResponse) response;
                if (response1 != null && response1.getCode()==0) {
                    iBeautyInMelnoNoObjectListener.getBeautyObjectSuccess(response1);
                }
            }

            @Override
            public void onFailure(NetError e, Call apiCall) {
                iBeautyInMelnoNoObjectListener.getBeautyObjectFailure(e.getmServerMessage());
            }
        });
    }

    /**
     * Same shape as postList but calls the myPost endpoint with the caller's request.
     */
    public synchronized void myPost(final IBeautyInMelnoNoObjectListener iBeautyInMelnoNoObjectListener, BeautyInMelnoNo1ReApply beautyInMelnoNoReApply) {
        Call call = ServiceFactory.getInstance().getiNewOaService().myPost(beautyInMelnoNoReApply);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                BeautyInMelnoNoDataObjectResponse response1 = (BeautyInMelnoNoDataObjectResponse) response;
                if (response1 != null && response1.getCode()==0) {
                    iBeautyInMelnoNoObjectListener.getBeautyObjectSuccess(response1);
                }
            }

            @Override
            public void onFailure(NetError e, Call apiCall) {
                iBeautyInMelnoNoObjectListener.getBeautyObjectFailure(e.getmServerMessage());
            }
        });
    }
    /**
     * isLike is final so the anonymous callback can read it after the request is sent.
     */
    public synchronized void postLikeAction(final IBeautyInMelnoNoObjectListener iBeautyInMelnoNoObjectListener, BeautyInMelnoNo1ReApply beautyInMelnoNoReApply
    ,final boolean isLike) {
        Call call;
        // The flag picks the endpoint: true sends postLike, false sends cancelLike. Both get the
        // same request object.
        if (isLike){
            call = ServiceFactory.getInstance().getiNewOaService().postLike(beautyInMelnoNoReApply);
        }else{
            call = ServiceFactory.getInstance().getiNewOaService().cancelLike(beautyInMelnoNoReApply);
        }
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                BeautyInMelnoNoDataObjectResponse response1 = (BeautyInMelnoNoDataObjectResponse) response;
                if (response1 != null && response1.getCode()==0) {
                    // Stamps the action that was sent onto the response, so one listener used for
                    // both actions can tell them apart. For example, with isLike false the
                    // cancelLike reply reaches the listener with postLike set to false.
                    response1.setPostLike(isLike);
                    iBeautyInMelnoNoObjectListener.getBeautyObjectSuccess(response1);
                }
            }

            @Override
            public void onFailure(NetError e, Call apiCall) {
                iBeautyInMelnoNoObjectListener.getBeautyObjectFailure(e.getmServerMessage());
            }
        });
    }

    /**
     * Success here depends on getData() being non-null rather than on the code. The listener
     * receives the unwrapped data.
     */
    public synchronized void comment(final IBeautyInMelnoNoObjectListener iBeautyInMelnoNoObjectListener, BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply) {
        Call call = ServiceFactory.getInstance().getiNewOaService().comment(beautyInMelnoNo1ReApply);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                BeautyInMelnoNoDataObjectResponse response1 = (BeautyInMelnoNoDataObjectResponse) response;
                if (response1 != null && response1.getData()!=null) {
                    iBeautyInMelnoNoObjectListener.getBeautyObjectSuccess(response1.getData());
                }
            }

            @Override
            public void onFailure(NetError e, Call apiCall) {
                iBeautyInMelnoNoObjectListener.getBeautyObjectFailure(e.getmServerMessage());
            }
        });
    }

    /**
     * Checks only the code, yet passes getData(). The listener may therefore receive null when the
     * code is 0 and no data came back.
     */
    public synchronized void delComment(final IBeautyInMelnoNoObjectListener iBeautyInMelnoNoObjectListener,BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply) {
        Call call = ServiceFactory.getInstance().getiNewOaService().delComment(beautyInMelnoNo1ReApply);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                BeautyInMelnoNoDataObjectResponse response1 = (BeautyInMelnoNoDataObjectResponse) response;
                if (response1 != null && response1.getCode()==0) {
                    iBeautyInMelnoNoObjectListener.getBeautyObjectSuccess(response1.getData());
                }
            }

            @Override
            public void onFailure(NetError e, Call apiCall) {
                iBeautyInMelnoNoObjectListener.getBeautyObjectFailure(e.getmServerMessage());
            }
        });
    }
    /**
     * Unlike most methods, a null response or nonzero code reports failure with a fixed message
     * instead of staying silent. A caller always hears back once a reply arrives.
     */
    public synchronized void del(final IBeautyInMelnoNoObjectListener iBeautyInMelnoNoObjectListener,BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply) {
        Call call = ServiceFactory.getInstance().getiNewOaService().del(beautyInMelnoNo1ReApply);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                BeautyInMelnoNoDataObjectResponse response1 = (BeautyInMelnoNoDataObjectResponse) response;
                if (response1 != null && response1.getCode()==0) {
                    iBeautyInMelnoNoObjectListener.getBeautyObjectSuccess(response1.getData());
                }else{
                    // A fixed literal replaces the server's own message here, so the listener
                    // cannot tell different server-side causes apart.
                    iBeautyInMelnoNoObjectListener.getBeautyObjectFailure("删除失败");
                }
            }

            @Override
            public void onFailure(NetError e, Call apiCall) {
                iBeautyInMelnoNoObjectListener.getBeautyObjectFailure(e.getmServerMessage());
            }
        });
    }
    /**
     * Calls read with no request body and handles the reply the same way as del, including the
     * same fixed failure message.
     */
    public synchronized void read(final IBeautyInMelnoNoObjectListener iBeautyInMelnoNoObjectListener) {
        Call call = ServiceFactory.getInstance().getiNewOaService().read();
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                BeautyInMelnoNoDataObjectResponse response1 = (BeautyInMelnoNoDataObjectResponse) response;
                if (response1 != null && response1.getCode()==0) {
                    iBeautyInMelnoNoObjectListener.getBeautyObjectSuccess(response1.getData());
                }else{
                    iBeautyInMelnoNoObjectListener.getBeautyObjectFailure("删除失败");
                }
            }

            @Override
            public void onFailure(NetError e, Call apiCall) {
                iBeautyInMelnoNoObjectListener.getBeautyObjectFailure(e.getmServerMessage());
            }
        });
    }
    /**
     * The detail endpoint's getData() is delivered as a FieldData to the post-detail listener. A
     * nonzero code produces no callback.
     */
    public synchronized void postDetails(final IBeautyInMelnoNoDataPostDetailListener iBeautyInMelnoNoDataPostDetailListener,BeautyInMelnoNo1ReApply beautyInMelnoNoReApply) {
        Call call = ServiceFactory.getInstance().getiNewOaService().detail(beautyInMelnoNoReApply);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                BeautyInMelnoNoDataPostDetailResponse beautyInMelnoNoDataPostDetailResponse = (BeautyInMelnoNoDataPostDetailResponse) response;
                if (beautyInMelnoNoDataPostDetailResponse != null && beautyInMelnoNoDataPostDetailResponse.getCode()==0) {
                    iBeautyInMelnoNoDataPostDetailListener.getBeautyObjectSuccess(beautyInMelnoNoDataPostDetailResponse.getData());
                }
            }

            @Override
            public void onFailure(NetError e, Call apiCall) {
                iBeautyInMelnoNoDataPostDetailListener.getBeautyObjectFailure(e.getmServerMessage());
            }
        });
    }
    /**
     * Builds a fresh FieldData from the comment page instead of passing response data through, so
     * comments arrive through the same listener type as post details.
     */
    public synchronized void commentList(final IBeautyInMelnoNoDataPostDetailListener iBeautyInMelnoNoDataPostDetailListener,BeautyInMelnoNo1ReApply beautyInMelnoNoReApply) {
        Call call = ServiceFactory.getInstance().getiNewOaService().commentList(beautyInMelnoNoReApply);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                BeautyInMelnoNoDataCommentResponse beautyInMelnoNoDataCommentResponse = (BeautyInMelnoNoDataCommentResponse) response;
                if (beautyInMelnoNoDataCommentResponse != null && beautyInMelnoNoDataCommentResponse.getComments()!=null) {
                    // Only comments and commentNum are set; every other FieldData field keeps its
                    // default.
                    BeautyInMelnoNoDataObjectResponse.FieldData fieldData = new BeautyInMelnoNoDataObjectResponse.FieldData();
                    fieldData.setComments(beautyInMelnoNoDataCommentResponse.getComments());
                    // commentNum takes the page total, not the list size, so a reply with comments
                    // must also carry a page object.
                    fieldData.setCommentNum(beautyInMelnoNoDataCommentResponse.getPageDto().count);
                    iBeautyInMelnoNoDataPostDetailListener.getBeautyObjectSuccess(fieldData);
                }else{
                    // A null response or missing comments reports a fixed failure message, so a
                    // successful HTTP reply always reaches the listener.
                    iBeautyInMelnoNoDataPostDetailListener.getBeautyObjectFailure("获取评论数据为空");
                }
            }

            @Override
            public void onFailure(NetError e, Call apiCall) {
                iBeautyInMelnoNoDataPostDetailListener.getBeautyObjectFailure(e.getmServerMessage());
            }
        });
    }
    /**
     * Fetches a message list and delivers getData() only when the data holds its own field data.
     */
    public synchronized void messageList(final IBeautyInMelnoNoObjectListener iBeautyInMelnoNoObjectListener,BeautyInMelnoNo1ReApply beautyInMelnoNoReApply) {
        Call call = ServiceFactory.getInstance().getiNewOaService().messageList(beautyInMelnoNoReApply);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                BeautyInMelnoNoDataObjectResponse beautyInMelnoNoDataObjectResponse = (BeautyInMelnoNoDataObjectResponse) response;
                // Both levels must be present: if either getData() or getData().getFieldData() is
                // null, the listener gets the fixed failure message.
                if (beautyInMelnoNoDataObjectResponse != null && beautyInMelnoNoDataObjectResponse.getData() != null&&
                        beautyInMelnoNoDataObjectResponse.getData().getFieldData()!=null) {
                    iBeautyInMelnoNoObjectListener.getBeautyObjectSuccess(beautyInMelnoNoDataObjectResponse.getData());
                }else{
                    iBeautyInMelnoNoObjectListener.getBeautyObjectFailure("获取数据失败");
                }
            }

            @Override
            public void onFailure(NetError e, Call apiCall) {
                iBeautyInMelnoNoObjectListener.getBeautyObjectFailure(e.getmServerMessage());
            }
        });
    }
}
