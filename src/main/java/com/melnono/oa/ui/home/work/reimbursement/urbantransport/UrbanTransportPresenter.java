/*
 * Presenter for the urban-transport reimbursement screen. It forwards each request to a service
 * object and passes the outcome to the attached view. The three services are created once per
 * presenter and reused for every call. Every callback checks mView for null first, so a result
 * that arrives while no view is set is dropped instead of throwing.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport;

import android.app.Activity;

import com.melnono.oa.manage.entity.entity.ReimbursementApplyUserDataEntity;
import com.melnono.oa.manage.entity.request.UrbanTransportRequest;
import com.melnono.oa.manage.service.impl.reimbursement.reimbursementapply.IGetReimbursementApplyUserDataListener;
import com.melnono.oa.manage.service.impl.reimbursement.reimbursementapply.ReimbursementApplyService;
import com.melnono.oa.manage.service.impl.urbantransport.commitreimbursement.IPersonalReimbursementListener;
import com.melnono.oa.manage.service.impl.urbantransport.commitreimbursement.PersonalReimbursementService;
import com.melnono.oa.manage.service.impl.urbantransport.queryexpenseimage.IQueryexpenseimageListener;
import com.melnono.oa.manage.service.impl.urbantransport.queryexpenseimage.QueryexpenseimageService;
import com.melnono.oa.ui.base.BasePresenter;
import com.wb.baselib.prase.GsonUtils;

import java.util.List;

public class UrbanTransportPresenter extends BasePresenter<IUrbanTransportContract.IUrbanTransportView> implements IUrbanTransportContract.IUrbanTransportPresenter {

    private QueryexpenseimageService queryexpenseimageService = new QueryexpenseimageService();
    private PersonalReimbursementService personalReimbursementService = new PersonalReimbursementService();
    private ReimbursementApplyService reimbursementApplyService = new ReimbursementApplyService();

    public UrbanTransportPresenter(Activity activity){
        super(activity);
    }


    /**
     * Passes type to the image query unchanged. On success the view receives the list of strings,
     * and on failure it receives the error message.
     */
    @Override
    public void getExpenseImageData(Integer type) {
        queryexpenseimageService.getData(type, new IQueryexpenseimageListener() {
            @Override
            public void getSuccess(List<String> list) {
                if(mView != null){
                    mView.getSuccess(list);
                }
            }

            @Override
            public void getFailure(String errorMessage) {
                if(mView != null){
                    mView.getFailure(errorMessage);
                }
            }
        });
    }

    @Override
    public void commitReimbursementApply(int type , UrbanTransportRequest urbanTransportRequest) {
        GsonUtils.newInstance().GsonToString(urbanTransportRequest);
        // A type of 5 sends the request to commitReimbursementApplyForTravel, and any other value
        // sends it to commitReimbursementApplyForTraffic. Both paths use the same view callbacks,
        // so the view cannot tell which service method ran.
        if ( type == 5) {
            personalReimbursementService.commitReimbursementApplyForTravel(urbanTransportRequest, new IPersonalReimbursementListener() {
                @Override
                public void success() {
                    if (mView != null) {
                        mView.commitReimbursementApplySuccess();
                    }
                }

                @Override
                public void failure(String errorMessage) {
                    if (mView != null) {
                        mView.commitReimbursementApplyFailure(errorMessage);
                    }
                }
            });
        } else {
            personalReimbursementService.commitReimbursementApplyForTraffic(urbanTransportRequest, new IPersonalReimbursementListener() {
                @Override
                public void success() {
                    if (mView != null) {
                        mView.commitReimbursementApplySuccess();
                    }
                }

                @Override
                public void failure(String errorMessage) {
                    if (mView != null) {
                        mView.commitReimbursementApplyFailure(errorMessage);
                    }
                }
            });
        }
    }

    /**
     * Takes no parameters. It asks the reimbursement-apply service for the user's default data and
     * passes either the returned entity or the error message to the view.
     */
    @Override
    public void getDefaultData() {
        reimbursementApplyService.getReimbursementApplyUserData(new IGetReimbursementApplyUserDataListener() {
            @Override
            public void getReimbursementApplyUserDataSuccess(ReimbursementApplyUserDataEntity reimbursementApplyUserDataEntity) {
                if (mView != null) {
                    mView.getDefaultDataSuccess(reimbursementApplyUserDataEntity);
                }
            }

            @Override
            public void getReimbursementApplyUserDataFailure(String errorMessage) {
                if (mView != null) {
                    mView.getDefaultDataFailure(errorMessage);
                }
            }
        });
    }
}
