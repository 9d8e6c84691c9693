/*
 * Fetches the signed-in user's monthly payslip and a yearly bonus summary from the HR service.
 * Each method builds a request, gets a call from the shared ServiceFactory's HR service, and
 * passes it to the factory's generic request helper. The anonymous listener then casts the
 * response and forwards either its inner entity or the NetError to the caller's
 * ISalaryDetailListener. Both methods are synchronized on the service instance, and a null
 * listener makes either outcome a no-op.
 */
package com.melnono.oa.manage.service.impl.salarydetail;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.AnnualBonusRequest;
import com.melnono.oa.manage.entity.request.StaffPayRollRequest;
import com.melnono.oa.manage.entity.response.StaffAnnualBonusDetailResponse;
import com.melnono.oa.manage.entity.response.StaffPayRollDetailResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class SalaryDetailService {
    private static final String TAG = SalaryDetailService.class.getSimpleName();

    /**
     * 获取个人工资条
     * @param yearAndMonth
     * @param iSalaryDetailListener
     */
    public synchronized void obtainSalaryDetail(int yearAndMonth, final ISalaryDetailListener iSalaryDetailListener){
        StaffPayRollRequest staffPayRollRequest = new StaffPayRollRequest();
        // The staff id is taken from the user held by BeanManager, so that user must already be
        // set before this runs; callers have no way to request another id.
        staffPayRollRequest.id = BeanManager.getInstance().getUserInfo().userId;
        // Year and month arrive as one int and are stored unchanged as the request's month field.
        staffPayRollRequest.month = yearAndMonth ;
        Call<StaffPayRollDetailResponse> call = ServiceFactory.getInstance().getIehrService().staffPayRollDetail(staffPayRollRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                StaffPayRollDetailResponse staffPayRollResponse = (StaffPayRollDetailResponse) response;
                if (iSalaryDetailListener != null ) {
                    // Only the entity inside the response is handed on; if the response lacks one,
                    // the listener receives null as a success.
                    iSalaryDetailListener.getSalaryDetailSuccess(staffPayRollResponse.mStaffPayRollDetailEntity);
                }
            }
            @Override
            public void onFailure(NetError error, Call apiCall) {
                if (iSalaryDetailListener != null ) {
                    // The full NetError is forwarded, unlike the supplier search, which passes
                    // only the message text.
                    iSalaryDetailListener.getSalaryDetailFailure(error);
                }
            }
        });
    }

    /**
     * 获取奖金数据
     * @param year
     * @param iSalaryDetailListener
     */
    public synchronized void obtainBonusDetail(int year,  final ISalaryDetailListener iSalaryDetailListener){
        AnnualBonusRequest annualBonusRequest = new AnnualBonusRequest();
        // Unlike the payslip request, the bonus request carries only the year and no user id.
        annualBonusRequest.year = year;
        Call<StaffAnnualBonusDetailResponse> call = ServiceFactory.getInstance().getIehrService().staffAnnualBonusDetail(annualBonusRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                StaffAnnualBonusDetailResponse annualBonusResponse = (StaffAnnualBonusDetailResponse) response;
                if (iSalaryDetailListener != null){
                    // Only the bonus entity is passed on, so a response without one reaches the
                    // listener as a null success.
                    iSalaryDetailListener.getBonusDetailSuccess(annualBonusResponse.mAnnualBonusEntity);
                }
            }
            @Override
            public void onFailure(NetError error, Call apiCall) {
                if (null != iSalaryDetailListener){
                    iSalaryDetailListener.getBonusDetailFailure(error);
                }
            }
        });
    }
}
