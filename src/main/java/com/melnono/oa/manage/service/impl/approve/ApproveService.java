/*
 * Submits one approval action by building an ApproveRequest from the id, operation type and remark
 * text. The remark is passed through TextWatcherUtils.filterEmoji before it is sent. The request
 * then goes through httpRequest, and success or the NetError is relayed to an
 * ICustomRequestListener. Neither callback checks the listener for null, so callers must pass a
 * non-null one.
 */
package com.melnono.oa.manage.service.impl.approve;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.ApproveRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;
import com.melnono.oa.ui.utils.TextWatcherUtils;

import retrofit2.Call;

public class ApproveService
{
	private static final String TAG = ApproveService.class.getSimpleName();

	public void approve(long approveId, String suggessMsg, int opType, final ICustomRequestListener iCustomRequestListener)
	{
		ApproveRequest mApproveRequest = new ApproveRequest();
		// The body takes an array of ids, but this method always sends a one-element array holding
		// the given approveId.
		mApproveRequest.approveId = new long[] {approveId};
		mApproveRequest.opType = opType;
		// The remark is filtered here, at request time, so the text sent to the server can differ
		// from what the user typed.
		mApproveRequest.remark = TextWatcherUtils.filterEmoji(suggessMsg);

		Call mCall = ServiceFactory.getInstance().getIehrService().approve(mApproveRequest);
		ServiceFactory.getInstance().httpRequest(mCall, new IOAServiceListener()
		{
			@Override
			public <T extends BaseResponse> void onSuccess(T o, Call call)
			{
				// This line calls the listener without a null check; a null listener would throw
				// NullPointerException when the response arrives.
				iCustomRequestListener.requestSuccess();

			}

			@Override
			public void onFailure(NetError error, Call call)
			{
				iCustomRequestListener.requestFailure(error);
			}
		});
	}
}
