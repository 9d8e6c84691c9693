/*
 * Presenter for member management that sends list, edit, delete and add requests to
 * CheckInService. Each request passes an IListDaliySignListener, and only its checkVersionSuccess
 * and checkVersionFailure callbacks reach the view; the two listMemSign callbacks are left empty.
 * Results go to mView, inherited from BasePresenter, so a view must be attached before a response
 * comes back. Only listMember checks the response for null itself; the other three hand model.data
 * straight to the view.
 */
package com.melnono.oa.ui.home.work.checkin.memberManagement;

import android.app.Activity;

import com.melnono.oa.manage.service.impl.checkIn.CheckInService;
import com.melnono.oa.manage.service.impl.checkIn.IListDaliySignListener;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.checkin.request.MyCheckInApply;
import com.melnono.oa.ui.home.work.checkin.response.MemCheckInResponse;
import com.melnono.oa.ui.home.work.checkin.response.MyCheckInResponse;

public class MemberManagePresenter extends BasePresenter<IMemberManage.IMemberManageView> implements IMemberManage.IMemberManagePresenter {
    /**
     * A single service instance serves all four requests made by this presenter.
     */
    private CheckInService checkInService = new CheckInService();

    public MemberManagePresenter(Activity context) {
        super(context);
    }

    @Override
    public void listMember(MyCheckInApply myCheckInApply) {
        checkInService.listMember(myCheckInApply, new IListDaliySignListener() {
            @Override
            public void listMemSignSuccess(MemCheckInResponse model) {

            }

            @Override
            public void listMemSignFailure(String msg) {

            }

            @Override
            public void checkVersionSuccess(MyCheckInResponse model) {
                // A null response or null data is reported as a failure with a fixed message, so
                // the view gets one of its two callbacks in every case.
                if(model != null && model.data != null) {
                    mView.listMemberSuccess(model.data);
                }else {
                    mView.listMemberFailure("获取数据失败");
                }
            }

            @Override
            public void checkVersionFailure(String errorMsg) {
                // The service's error text reaches the view unchanged.
                mView.listMemberFailure(errorMsg);
            }
        });
    }

    @Override
    public void editMember(MyCheckInApply myCheckInApply) {
        checkInService.editMember(myCheckInApply, new IListDaliySignListener() {
            @Override
            public void listMemSignSuccess(MemCheckInResponse model) {

            }

            @Override
            public void listMemSignFailure(String msg) {

            }

            @Override
            public void checkVersionSuccess(MyCheckInResponse model) {
                // Hands the response data to the view's edit-success callback; editing has no null
                // check of its own.
                mView.editMemberSuccess(model.data);
            }

            @Override
            public void checkVersionFailure(String errorMsg) {
                mView.editMemberFailure(errorMsg);
            }
        });
    }

    @Override
    public void delMember(MyCheckInApply myCheckInApply) {
        checkInService.delMember(myCheckInApply, new IListDaliySignListener() {
            @Override
            public void listMemSignSuccess(MemCheckInResponse model) {

            }

            @Override
            public void listMemSignFailure(String msg) {

            }

            @Override
            public void checkVersionSuccess(MyCheckInResponse model) {
                // Hands the deletion result's data to the view, the same way the edit and add
                // results are handled.
                mView.delMemberSuccess(model.data);
            }

            @Override
            public void checkVersionFailure(String errorMsg) {
                mView.delMemberFailure(errorMsg);
            }
        });
    }

    @Override
    public void addMember(MyCheckInApply myCheckInApply) {
        checkInService.addMember(myCheckInApply, new IListDaliySignListener() {
            @Override
            public void listMemSignSuccess(MemCheckInResponse model) {

            }

            @Override
            public void listMemSignFailure(String msg) {

            }

            @Override
            public void checkVersionSuccess(MyCheckInResponse model) {
                // Hands the add result's data to the view's add-success callback.
                mView.addMemberSuccess(model.data);
            }

            @Override
            public void checkVersionFailure(String errorMsg) {
                mView.addMemberFailure(errorMsg);
            }
        });
    }
}
