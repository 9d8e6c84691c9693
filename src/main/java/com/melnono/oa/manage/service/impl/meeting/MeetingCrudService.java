/*
 * Creates, edits and deletes meetings through the getIehrService() endpoints and reports the
 * outcome to an IMeetingCrudListener. Every method sends its request with
 * ServiceFactory.httpRequest and counts a delivered response as success only when its code is 0.
 * Any other code goes to crudFailure with the response's msg, and transport errors go to
 * crudFailure with the NetError's server message. The two create methods pass back the
 * CreateMeetingCell from the response, while delete and both edit methods read a CustomResponse
 * and report success with null. A null listener is tolerated: the request is still sent and its
 * result is discarded.
 */
package com.melnono.oa.manage.service.impl.meeting;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.CreateMeetingRequest;
import com.melnono.oa.manage.entity.request.MeetingDetailRequest;
import com.melnono.oa.manage.entity.response.CreateMeetingResponse;
import com.melnono.oa.manage.entity.response.CustomResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class MeetingCrudService {
    /**
     * All five methods are synchronized on the same instance, so request submission from any of
     * them runs one at a time per MeetingCrudService object.
     */
    public synchronized void createMeeting(CreateMeetingRequest request, final IMeetingCrudListener iMeetingCrudListener) {
        Call call = ServiceFactory
                .getInstance()
                .getIehrService()
                .addMeeting(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                // The cast assumes this endpoint yields a CreateMeetingResponse, whose
                // createMeetingCell describes the new meeting.
                CreateMeetingResponse response = (CreateMeetingResponse) data;
                // Code 0 is the only success value checked. For example, code 1 with a msg set
                // goes to crudFailure carrying that msg.
                if (response.code == 0 && iMeetingCrudListener != null) {
                    iMeetingCrudListener.crudSuccess(response.createMeetingCell);
                } else if (iMeetingCrudListener != null) {
                    iMeetingCrudListener.crudFailure(response.msg);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                // This is guarded because the listener may be null; without the check, a call made
                // with no listener would throw inside the callback.
                if (iMeetingCrudListener != null) {
                    iMeetingCrudListener.crudFailure(error.getmServerMessage());
                }
            }
        });
    }

    /**
     * 智能日历添加会议
     *
     * @param request
     * @param iMeetingCrudListener
     */
    public synchronized void addMeetingNew(CreateMeetingRequest request, final IMeetingCrudListener iMeetingCrudListener) {
        // Handling matches createMeeting; only the service endpoint differs.
        Call call = ServiceFactory
                .getInstance()
                .getIehrService()
                .addMeetingNew(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                CreateMeetingResponse response = (CreateMeetingResponse) data;
                if (response.code == 0 && iMeetingCrudListener != null) {
                    iMeetingCrudListener.crudSuccess(response.createMeetingCell);
                } else if (iMeetingCrudListener != null) {
                    iMeetingCrudListener.crudFailure(response.msg);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (iMeetingCrudListener != null) {
                    iMeetingCrudListener.crudFailure(error.getmServerMessage());
                }
            }
        });
    }


    /**
     * Deletion takes the same request type that the detail lookup uses.
     */
    public synchronized void deleteMeeting(MeetingDetailRequest request, final IMeetingCrudListener iMeetingCrudListener) {
        Call call = ServiceFactory
                .getInstance()
                .getIehrService()
                .deleteMeeting(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                // A CustomResponse carries no meeting payload, so success is signalled with a null
                // cell, and listeners must accept null in crudSuccess.
                CustomResponse response = (CustomResponse) data;
                if (response.code == 0 && iMeetingCrudListener != null) {
                    iMeetingCrudListener.crudSuccess(null);
                } else if (iMeetingCrudListener != null) {
                    iMeetingCrudListener.crudFailure(response.msg);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (iMeetingCrudListener != null) {
                    iMeetingCrudListener.crudFailure(error.getmServerMessage());
                }
            }
        });
    }

    /**
     * 编辑会议
     * @param request
     * @param iMeetingCrudListener
     */
    public synchronized void editMeeting(CreateMeetingRequest request, final IMeetingCrudListener iMeetingCrudListener) {
        // An edit sends a full CreateMeetingRequest, the same type used for creation, and expects
        // a CustomResponse back.
        Call call = ServiceFactory
                .getInstance()
                .getIehrService()
                .editMeeting(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                CustomResponse response = (CustomResponse) data;
                if (response.code == 0 && iMeetingCrudListener != null) {
                    iMeetingCrudListener.crudSuccess(null);
                } else if (iMeetingCrudListener != null) {
                    iMeetingCrudListener.crudFailure(response.msg);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (iMeetingCrudListener != null) {
                    iMeetingCrudListener.crudFailure(error.getmServerMessage());
                }
            }
        });
    }
    /**
     * 智能日程编辑会议
     * @param request
     * @param iMeetingCrudListener
     */
    public synchronized void editMeetingNew(CreateMeetingRequest request, final IMeetingCrudListener iMeetingCrudListener) {
        // Handling matches editMeeting but targets the editMeetingNew endpoint.
        Call call = ServiceFactory
                .getInstance()
                .getIehrService()
                .editMeetingNew(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                CustomResponse response = (CustomResponse) data;
                if (response.code == 0 && iMeetingCrudListener != null) {
                    iMeetingCrudListener.crudSuccess(null);
                } else if (iMeetingCrudListener != null) {
                    iMeetingCrudListener.crudFailure(response.msg);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (iMeetingCrudListener != null) {
                    iMeetingCrudListener.crudFailure(error.getmServerMessage());
                }
            }
        });
    }
}
