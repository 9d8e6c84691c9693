/*
 * Keeps the signed-in user's profile in step with the HR backend in two places: the User held by
 * BeanManager and the copy saved through SharedPreferencesUtil. A full refresh copies profile
 * fields into both places, while the binding lookup copies or clears only the two qw fields.
 * Unbinding touches neither place and only reports the outcome. All three methods send their call
 * through the shared ServiceFactory request helper and report only success or failure to an
 * IStaffInfoListener, which may be null.
 */
package com.melnono.oa.manage.service.impl.staffinfo;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.utils.SharedPreferencesUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.response.CustomResponse;
import com.melnono.oa.manage.entity.response.RefreshUserInfoResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

/**
 * 刷新个人信息Service
 */
public class StaffInfoService {

    /**
     * 刷新个人信息
     *
     * @param iStaffInfoListener StaffInfoListener
     */
    public void updateStaffInfoService(final IStaffInfoListener iStaffInfoListener) {
        Call<RefreshUserInfoResponse> call = ServiceFactory.getInstance().getIehrService().staffInfo();
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                RefreshUserInfoResponse userInfoResponse = (RefreshUserInfoResponse) response;
                // A success response that lacks the profile entity is reported as failure, and
                // neither local copy is touched.
                if (null != userInfoResponse && null != userInfoResponse.userInfoEntity) {
                    // Fields are copied one by one, so a new profile field must be added both here
                    // and in the saved-copy block below. The BeanManager user must already exist,
                    // or this dereference fails.
                    User user_info = BeanManager.getInstance().getUserInfo();
                    user_info.userName = userInfoResponse.userInfoEntity.name;
                    user_info.userId = userInfoResponse.userInfoEntity.userId;
                    user_info.userAvatar = userInfoResponse.userInfoEntity.avatar;
                    user_info.userMobile = userInfoResponse.userInfoEntity.mobile;
                    user_info.userWorkDays = userInfoResponse.userInfoEntity.workDays;
                    user_info.userAnnualOff = userInfoResponse.userInfoEntity.annualOff;
                    // The source field thisMonRestDays is written to the target named
                    // userThisMonRestDaysr, and the saved copy below uses the same pairing.
                    user_info.userThisMonRestDaysr = userInfoResponse.userInfoEntity.thisMonRestDays;
                    user_info.email = userInfoResponse.userInfoEntity.email;
                    user_info.emailStatus = userInfoResponse.userInfoEntity.emailStatus;
                    user_info.staffNo = userInfoResponse.userInfoEntity.staffNo;
                    user_info.provinceId = userInfoResponse.userInfoEntity.provinceId;
                    user_info.cityId = userInfoResponse.userInfoEntity.cityId;
                    user_info.districtId = userInfoResponse.userInfoEntity.districtId;
                    user_info.isUpdateAddress = userInfoResponse.userInfoEntity.isUpdateAddress;
                    user_info.provinceName = userInfoResponse.userInfoEntity.provinceName;
                    user_info.cityName = userInfoResponse.userInfoEntity.cityName;
                    user_info.districtName = userInfoResponse.userInfoEntity.districtName;
                    user_info.workPlace = userInfoResponse.userInfoEntity.workPlace;
                    user_info.personalSignature=userInfoResponse.userInfoEntity.personalSignature;
                    user_info.buName=userInfoResponse.userInfoEntity.buName;
                    user_info.birthday=userInfoResponse.userInfoEntity.birthday;
                    user_info.sex=userInfoResponse.userInfoEntity.sex;
                    user_info.ifSpecial=userInfoResponse.userInfoEntity.ifSpecial;
                    user_info.qwUserId=userInfoResponse.userInfoEntity.qwUserId;
                    user_info.qwName=userInfoResponse.userInfoEntity.qwName;
                    BeanManager.getInstance().setUserInfo(user_info);
                    //保存在本地
                    User user = SharedPreferencesUtil.getNewIntance().getUser();
                    // The saved copy is read from storage rather than taken from the in-memory
                    // user. Its list of fields matches the block above except personalSignature,
                    // which only the in-memory user receives.
                    user.userName = userInfoResponse.userInfoEntity.name;
                    user.userId = userInfoResponse.userInfoEntity.userId;
                    user.userAvatar = userInfoResponse.userInfoEntity.avatar;
                    user.userMobile = userInfoResponse.userInfoEntity.mobile;
                    user.userWorkDays = userInfoResponse.userInfoEntity.workDays;
                    user.userAnnualOff = userInfoResponse.userInfoEntity.annualOff;
                    user.userThisMonRestDaysr = userInfoResponse.userInfoEntity.thisMonRestDays;
                    user.email = userInfoResponse.userInfoEntity.email;
                    user.emailStatus = userInfoResponse.userInfoEntity.emailStatus;
                    user.staffNo = userInfoResponse.userInfoEntity.staffNo;
                    user.buName=userInfoResponse.userInfoEntity.buName;
                    user.provinceId = userInfoResponse.userInfoEntity.provinceId;
                    user.cityId = userInfoResponse.userInfoEntity.cityId;
                    user.districtId = userInfoResponse.userInfoEntity.districtId;
                    user.isUpdateAddress = userInfoResponse.userInfoEntity.isUpdateAddress;
                    user.provinceName = userInfoResponse.userInfoEntity.provinceName;
                    user.cityName = userInfoResponse.userInfoEntity.cityName;
                    user.districtName = userInfoResponse.userInfoEntity.districtName;
                    user.workPlace = userInfoResponse.userInfoEntity.workPlace;
                    user.birthday=userInfoResponse.userInfoEntity.birthday;
                    user.sex=userInfoResponse.userInfoEntity.sex;
                    user.ifSpecial=userInfoResponse.userInfoEntity.ifSpecial;
                    user.qwUserId=userInfoResponse.userInfoEntity.qwUserId;
                    user.qwName=userInfoResponse.userInfoEntity.qwName;
                    SharedPreferencesUtil.getNewIntance().setUserInfo(user);
                    // The listener hears success only after both the in-memory user and the saved
                    // user have been written.
                    if (null != iStaffInfoListener) {
                        iStaffInfoListener.staffInfoListenerSuccess();
                    }
                } else {
                    if (null != iStaffInfoListener) {
                        iStaffInfoListener.staffInfoListenerFailure();
                    }
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                // Transport and server errors collapse to a bare failure, because the NetError is
                // not passed on.
                if (null != iStaffInfoListener) {
                    iStaffInfoListener.staffInfoListenerFailure();
                }
            }
        });

    }

    /**
     * Sends the unbind request to the newer HR service. Any non-null response counts as success,
     * and the locally held qw fields are left as they were; only getBindWethat changes them.
     */
    public void unBindWechat(final IStaffInfoListener iStaffInfoListener) {
        Call<CustomResponse> call = ServiceFactory.getInstance().getiNewEhrService().unBindWethat();
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                CustomResponse userInfoResponse = (CustomResponse) response;
                // The response contents are never inspected; success depends solely on a non-null
                // body.
                if (null != userInfoResponse) {
                    if (null != iStaffInfoListener) {
                        iStaffInfoListener.staffInfoListenerSuccess();
                    }
                } else {
                    if (null != iStaffInfoListener) {
                        iStaffInfoListener.staffInfoListenerFailure();
                    }
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                if (null != iStaffInfoListener) {
                    iStaffInfoListener.staffInfoListenerFailure();
                }
            }
        });

    }

    /**
     * Reads the current binding from the newer HR service and mirrors its qw id and name into both
     * the BeanManager user and the saved user. If the response has no entity, both fields are set
     * to empty strings in both places. Either branch then reports success.
     */
    public void getBindWethat(final IStaffInfoListener iStaffInfoListener) {
       Call<RefreshUserInfoResponse> call = ServiceFactory.getInstance().getiNewEhrService().getBindWethat();
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                RefreshUserInfoResponse userInfoResponse = (RefreshUserInfoResponse) response;
                if (null != userInfoResponse) {

                    // Local copies are updated only inside this listener check, so with a null
                    // listener a successful response changes nothing locally.
                    if (null != iStaffInfoListener) {
                        if(null!=userInfoResponse.userInfoEntity){
                        User user_info = BeanManager.getInstance().getUserInfo();
                        user_info.qwUserId = userInfoResponse.userInfoEntity.qwUserId;
                        user_info.qwName = userInfoResponse.userInfoEntity.qwName;
                        BeanManager.getInstance().setUserInfo(user_info);
                            User user = SharedPreferencesUtil.getNewIntance().getUser();
                            user.qwUserId = userInfoResponse.userInfoEntity.qwUserId;
                            user.qwName = userInfoResponse.userInfoEntity.qwName;
                            SharedPreferencesUtil.getNewIntance().setUserInfo(user);
                            iStaffInfoListener.staffInfoListenerSuccess();}
                        else {
                            // A missing entity is treated as "not bound" rather than as an error:
                            // the fields are cleared and the listener still receives success.
                            User user_info = BeanManager.getInstance().getUserInfo();
                            user_info.qwUserId = "";
                            user_info.qwName = "";
                            BeanManager.getInstance().setUserInfo(user_info);
                            User user = SharedPreferencesUtil.getNewIntance().getUser();
                            user.qwUserId = "";
                            user.qwName = "";
                            SharedPreferencesUtil.getNewIntance().setUserInfo(user);
                            iStaffInfoListener.staffInfoListenerSuccess();}
                    }
                } else {
                    // Only a null response body or a transport failure produces failure in this
                    // method.
                    if (null != iStaffInfoListener) {
                        iStaffInfoListener.staffInfoListenerFailure();
                    }
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                if (null != iStaffInfoListener) {
                    iStaffInfoListener.staffInfoListenerFailure();
                }
            }
        });

    }
}
