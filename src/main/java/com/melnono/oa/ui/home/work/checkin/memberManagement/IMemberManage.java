/*
 * Declares the contract for team member management. The presenter lists, edits, deletes and adds
 * members, each from a MyCheckInApply request, and for each of the four operations the view gets
 * either a MyCheckInResponse or an error message.
 */
package com.melnono.oa.ui.home.work.checkin.memberManagement;

import com.melnono.oa.ui.home.work.checkin.request.MyCheckInApply;
import com.melnono.oa.ui.home.work.checkin.response.MyCheckInResponse;

public class IMemberManage {

    public interface IMemberManageView{
        public void listMemberSuccess(MyCheckInResponse myCheckInResponse);
        public void listMemberFailure(String errorMsg);
        public void editMemberSuccess(MyCheckInResponse myCheckInResponse);
        public void editMemberFailure(String errorMsg);
        public void delMemberSuccess(MyCheckInResponse myCheckInResponse);
        public void delMemberFailure(String errorMsg);
        public void addMemberSuccess(MyCheckInResponse myCheckInResponse);
        public void addMemberFailure(String errorMsg);
    }
    /**
     * Each method pairs with the view's success and failure callbacks of the same operation name.
     */
    public interface IMemberManagePresenter{
        public void listMember(MyCheckInApply myCheckInApply);
        public void editMember(MyCheckInApply myCheckInApply);
        public void delMember(MyCheckInApply myCheckInApply);
        public void addMember(MyCheckInApply myCheckInApply);
    }

}
