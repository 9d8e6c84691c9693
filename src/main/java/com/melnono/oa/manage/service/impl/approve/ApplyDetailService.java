/*
 * Fetches an application's detail using an ApplyDetailRequest that carries the id and
 * applyReqType, and offers two ways to deliver it. The listener overload goes through
 * ServiceFactory.httpRequest and passes only applyDetailCellEntity to the listener. It then posts
 * a REFRESH_RED_CIRCLEVIEW EventBus event carrying the id so subscribers can refresh that item's
 * marker. The callback overload sends the same body to applyDetailForOa and enqueues the caller's
 * BaseCallback directly, skipping both httpRequest and the event.
 */
package com.melnono.oa.manage.service.impl.approve;

import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.ApplyDetailRequest;
import com.melnono.oa.manage.entity.response.ApplyDetailResponse;
import com.melnono.oa.manage.entity.response.OAResponseData;
import com.melnono.oa.manage.service.BaseCallback;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ApplyDetailService
{

	public void getData(final long id, int applyReqType, int applyType, final IApplyDetailListener iApplyDetailListener)
	{

		ApplyDetailRequest mApplyDetailRequest = new ApplyDetailRequest();
		mApplyDetailRequest.id = id;
		mApplyDetailRequest.applyReqType = applyReqType;

		Call mCall = ServiceFactory.getInstance().getIehrService().applyDetail(mApplyDetailRequest);
		ServiceFactory.getInstance().httpRequest(mCall, new IOAServiceListener()
		{
			@SuppressWarnings("unchecked")
			@Override
			public <T extends BaseResponse> void onSuccess(T o, Call call)
			{
				// The cast assumes httpRequest yields an ApplyDetailResponse for this call; any
				// other type would throw before either the listener or the event runs.
				ApplyDetailResponse response = (ApplyDetailResponse) o;
				if (null != iApplyDetailListener)
				{
					// Only the cell entity leaves this method; the rest of the response is not
					// passed on.
					iApplyDetailListener.getApplyDetailSuccess(response.applyDetailCellEntity);

				}

				//更新单个红点
				EventBusEntity entity = new EventBusEntity("REFRESH_RED_CIRCLEVIEW", id);
				// The event is posted after the listener returns and even when the listener is
				// null, so the marker refresh for this id happens on every successful load.
				EventBus.getDefault().post(entity);
			}

			@Override
			public void onFailure(NetError error, Call call)
			{
				if (null != iApplyDetailListener)
				{
					iApplyDetailListener.getApplyDetailFailure(error);
				}
			}
		});
	}

	/**
	 * 关联 OA 申请的详情：同一个申请详情请求，返回体直接交给 callback
	 */
	public void getData(long id, int applyReqType, int applyType,
						BaseCallback<com.melnono.oa.manage.entity.response.BaseResponse<OAResponseData>> callback)
	{
		ApplyDetailRequest mApplyDetailRequest = new ApplyDetailRequest();
		mApplyDetailRequest.id = id;
		mApplyDetailRequest.applyReqType = applyReqType;

		// enqueue runs the call asynchronously and reports straight to the caller's callback; no
		// red-circle event is posted on this path.
		ServiceFactory.getInstance().getIehrService().applyDetailForOa(mApplyDetailRequest).enqueue(callback);
	}
}
