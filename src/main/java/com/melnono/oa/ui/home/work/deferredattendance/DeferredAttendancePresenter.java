/*
 * Builds a deferred-attendance application request from the form values and sends it to
 * DeferredAttendanceApplyService, either as a verify pre-check or as the real submission. It also
 * loads the deferred-attendance type list for a staff member. When pictures are attached,
 * commitApply first hands them to a NewOaEngravingStampApplyPresenter for upload and sends the
 * request only from its success callback, with the picture urls joined in. Without pictures the
 * request goes out directly. Outcomes reach the view held in mView through callbacks.
 */
package com.melnono.oa.ui.home.work.deferredattendance;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.request.DeferredAttendanceApplyRequest;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;
import com.melnono.oa.manage.service.impl.IObjectRequestListener;
import com.melnono.oa.manage.service.impl.apply.DeferredAttendanceApplyService;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply.NewOaEngravingStampApplyPresenter;
import com.wb.baselib.prase.GsonUtils;

import java.util.List;

public class DeferredAttendancePresenter extends BasePresenter<IDeferredAttendanceContract.IDeferredAttendanceView> implements IDeferredAttendanceContract.IDeferredAttendancePresenter {

    /**
     * Kept only to construct the picture-upload presenter inside commitApply.
     */
    private Activity activity;
    /**
     * Created once per presenter and reused by every request this class sends.
     */
    private DeferredAttendanceApplyService deferredAttendanceApplyService;

    public DeferredAttendancePresenter(Activity activity) {
        super(activity);

        this.activity = activity;
        deferredAttendanceApplyService = new DeferredAttendanceApplyService();
    }

    /**
     * isPreAction selects the endpoint. True calls deferredAttendanceApplyVerify and reports
     * through the verify callbacks; false calls commitDeferredNewEhrAttendanceApply and reports
     * through the commit callbacks. The request object is final because the upload callback fills
     * in its urls later.
     */
    @Override
    public void commitApply(final boolean isPreAction, long approvalId, String rejectReason,
                            long signTime, final Integer deferredAttendanceType, Integer dateType,
                            Integer vacationType, final List<NewOaEngravingStampReApply.PicInfo> allPics) {
        final DeferredAttendanceApplyRequest deferredAttendanceApplyRequest = new DeferredAttendanceApplyRequest();
        // An approvalId of -1 leaves applyId at its default; any other value is sent as applyId.
        if (approvalId != -1) {
            deferredAttendanceApplyRequest.applyId = approvalId;
        }
        deferredAttendanceApplyRequest.reason = rejectReason;
        deferredAttendanceApplyRequest.signTime = signTime;
        // staffId always comes from BeanManager's current user info, not from a parameter.
        deferredAttendanceApplyRequest.staffId = BeanManager.getInstance().getUserInfo().userId;
        deferredAttendanceApplyRequest.deferredAttendanceType = deferredAttendanceType;
        // Switching on the Integer unboxes it, so deferredAttendanceType must not be null. Types 1
        // and 5 keep signTime as given. A value outside 1 to 5 keeps the raw signTime set above
        // and sends no dateType.
        switch (deferredAttendanceType) {
            case 1:
                deferredAttendanceApplyRequest.signTime = signTime;
                break;
            case 2:
                try {
                    // Passes signTime through timeStampToYMD and back through dateToStamp before
                    // sending it. If either call throws, the exception is only printed. The
                    // request then keeps the raw signTime and leaves dateType and vacationType
                    // unset, and it is still sent.
                    deferredAttendanceApplyRequest.signTime = TimeUtils.dateToStamp(TimeUtils.timeStampToYMD(signTime));
                    deferredAttendanceApplyRequest.dateType = dateType;
                    // map the selected vacation option to the server's vacation type code
                    switch (vacationType) {
                        // vacationType is unboxed too, so it must not be null here. The codes do
                        // not follow the option index: option 0 sends 11, option 3 sends 4 and
                        // option 4 sends 3. Any other option leaves vacationType unset.
                        case 0:
                            deferredAttendanceApplyRequest.vacationType = 11;
                            break;
                        case 1:
                            deferredAttendanceApplyRequest.vacationType = 1;
                            break;
                        case 2:
                            deferredAttendanceApplyRequest.vacationType = 2;
                            break;
                        case 3:
                            deferredAttendanceApplyRequest.vacationType = 4;
                            break;
                        case 4:
                            deferredAttendanceApplyRequest.vacationType = 3;
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Types 3 and 4 do the same date conversion as type 2 but send no vacationType.
            case 3:
                try {
                    deferredAttendanceApplyRequest.signTime = TimeUtils.dateToStamp(TimeUtils.timeStampToYMD(signTime));
                    deferredAttendanceApplyRequest.dateType = dateType;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    deferredAttendanceApplyRequest.signTime = TimeUtils.dateToStamp(TimeUtils.timeStampToYMD(signTime));
                    deferredAttendanceApplyRequest.dateType = dateType;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                deferredAttendanceApplyRequest.signTime = signTime;
                break;
        }
        // A new picture presenter is built on every call, even when no pictures are attached.
        NewOaEngravingStampApplyPresenter presenter = new NewOaEngravingStampApplyPresenter(activity);
        // A null or empty list skips the upload and leaves urls unset.
        if (allPics != null && allPics.size() > 0) {
            presenter.loadAndRequestForUpdatePics(allPics, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                @Override
                public void uploadImageSuccess() {
                    // Joins each picture's url in list order with commas and no trailing
                    // separator; for example, urls a and b give "a,b". The counter i only decides
                    // whether a comma goes before the url.
                    String urls = "";
                    int i = 0;
                    for (NewOaEngravingStampReApply.PicInfo picInfo : allPics) {
                        if (i == 0) {
                            urls = picInfo.url;
                        } else {
                            urls = urls + "," + picInfo.url;
                        }
                        i++;
                    }
                    deferredAttendanceApplyRequest.urls = urls;
                    // The request is sent only after the upload succeeds, so urls is already set
                    // when the service receives it.
                    if (!isPreAction) {
                        deferredAttendanceApplyService.commitDeferredNewEhrAttendanceApply(deferredAttendanceApplyRequest, new ICustomRequestListener() {
                            @Override
                            public void requestSuccess() {
                                if (mView != null) {
                                    mView.commitApplySuccess();
                                }
                            }

                            @Override
                            public void requestFailure(NetError netError) {
                                if (mView != null) {
                                    mView.commitApplyFailure(netError.getmServerMessage());
                                }
                            }
                        });
                    } else {
                        deferredAttendanceApplyService.deferredAttendanceApplyVerify(deferredAttendanceApplyRequest, new ICustomRequestListener() {
                            @Override
                            public void requestSuccess() {
                                if (mView != null) {
                                    mView.verifyCommitApplySuccess();
                                }
                            }

                            @Override
                            public void requestFailure(NetError netError) {
                                if (mView != null) {
                                    mView.verifyCommitApplyFailure(netError);
                                }
                            }
                        });
                    }
                }

                @Override
                public void uploadImageFailure() {
                    // An upload failure never sends the request. Commit mode gets the plain
                    // message. Verify mode gets a NetError built here with that message and error
                    // code 222, so its handler receives the same type as on a server failure. The
                    // toast is shown even when mView is null.
                    if (mView != null) {
                        if (!isPreAction) {
                            mView.commitApplyFailure("上传图片失败");
                        } else {
                            NetError netError = new NetError();
                            netError.setmServerMessage("上传图片失败");
                            netError.setmErrorCode(222);
                            mView.verifyCommitApplyFailure(netError);
                        }
                    }
                    ToastAlert.showShortForNewOa("上传图片失败");
                }
            });
        } else {
            // These are the same two branches as after an upload, but urls is never set.
            if (!isPreAction) {
                deferredAttendanceApplyService.commitDeferredNewEhrAttendanceApply(deferredAttendanceApplyRequest, new ICustomRequestListener() {
                    @Override
                    public void requestSuccess() {
                        if (mView != null) {
                            mView.commitApplySuccess();
                        }
                    }

                    @Override
                    public void requestFailure(NetError netError) {
                        if (mView != null) {
                            mView.commitApplyFailure(netError.getmServerMessage());
                        }
                    }
                });
            } else {
                deferredAttendanceApplyService.deferredAttendanceApplyVerify(deferredAttendanceApplyRequest, new ICustomRequestListener() {
                    @Override
                    public void requestSuccess() {
                        if (mView != null) {
                            mView.verifyCommitApplySuccess();
                        }
                    }

                    @Override
                    public void requestFailure(NetError netError) {
                        if (mView != null) {
                            mView.verifyCommitApplyFailure(netError);
                        }
                    }
                });
            }
        }
    }

    /**
     * Sends a request holding only staffId. The response object is serialized back to a JSON
     * string with GsonUtils before it reaches the view. A failure is reported through
     * commitApplyFailure with the server message.
     */
    @Override
    public void deferredNewEhrTypeList(long staffId) {
        DeferredAttendanceApplyRequest request = new DeferredAttendanceApplyRequest();
        request.staffId = staffId;
        deferredAttendanceApplyService.deferredNewEhrTypeList(request, new IObjectRequestListener() {
            @Override
            public void requestSuccess(Object o) {
                if (mView != null) {
                    mView.deferredNewEhrTypeListSuccess(GsonUtils.newInstance().GsonToString(o));
                }
            }

            @Override
            public void requestFailure(NetError netError) {
                if (mView != null) {
                    mView.commitApplyFailure(netError.getmServerMessage());
                }
            }
        });
    }
}
