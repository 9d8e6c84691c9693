/*
 * Two independent reimbursement requests that follow one pattern. Each builds a request object,
 * gets the Call from the reimbursement service and runs it through httpIReimbursementRequest. The
 * response is then cast to its concrete type and its payload goes to a listener that may be null.
 * getData depends only on its argument. isSenior reads the logged-in user from BeanManager, so a
 * user must already be set there.
 */
package com.melnono.oa.manage.service.impl.urbantransport.queryexpenseimage;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.ExpenseExcessPicRequest;
import com.melnono.oa.manage.entity.request.IdRequest;
import com.melnono.oa.manage.entity.response.PlaceInfoResponse;
import com.melnono.oa.manage.entity.response.QueryExpenseExcessPicResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

/**
 * 个人报销：超标费用的示例图片，以及当前用户的岗位信息（是否老师、是否高级经理）
 */
public class QueryexpenseimageService {

    /**
     * 超标费用图片
     *
     * @param type 图片类型（字典数据）
     */
    public void getData(Integer type, final IQueryexpenseimageListener iQueryexpenseimageListener) {
        ExpenseExcessPicRequest request = new ExpenseExcessPicRequest();
        // picType is an Integer, so a null type goes into the request as is.
        request.picType = type;
        Call call = ServiceFactory.getInstance().getiReimburseService().queryExpenseExcessPic(request);
        ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // The cast relies on queryExpenseExcessPic producing a
                // QueryExpenseExcessPicResponse; any other type would throw ClassCastException.
                QueryExpenseExcessPicResponse picResponse = (QueryExpenseExcessPicResponse) response;
                if (null != iQueryexpenseimageListener) {
                    // imageData is handed on unchanged and may be null.
                    iQueryexpenseimageListener.getSuccess(picResponse.imageData);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (null != iQueryexpenseimageListener) {
                    // Only the server message reaches the caller.
                    iQueryexpenseimageListener.getFailure(error.getmServerMessage());
                }
            }
        });
    }

    /**
     * 当前用户的岗位信息
     */
    public void isSenior(final IPlaceInfoListener iPlaceInfoListener) {
        IdRequest request = new IdRequest();
        // The id comes from the current session. If getUserInfo() returns null, this line throws
        // NullPointerException before any request is sent.
        request.id = BeanManager.getInstance().getUserInfo().userId;
        Call call = ServiceFactory.getInstance().getiReimburseService().queryExpenseIsSenior(request);
        ServiceFactory.getInstance().httpIReimbursementRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // The cast relies on queryExpenseIsSenior producing a PlaceInfoResponse.
                PlaceInfoResponse placeInfoResponse = (PlaceInfoResponse) response;
                if (null != iPlaceInfoListener) {
                    // data is passed on unchanged; interpreting the position data is left to the
                    // listener.
                    iPlaceInfoListener.getSuccess(placeInfoResponse.data);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (null != iPlaceInfoListener) {
                    // As in getData, a failure carries only the server message.
                    iPlaceInfoListener.getFailure(error.getmServerMessage());
                }
            }
        });
    }
}
