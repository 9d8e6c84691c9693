/*
 * Shows a team's members and lets the user delete a member, promote or demote a manager, and bring
 * in outside staff picked in NewSelectStaffActivity. Each action builds a MyCheckInApply and sends
 * it through MemberManagePresenter. The view callbacks below close the loading dialog, toast the
 * result and reload the list through getMemList. The latest list response is kept in
 * myCheckInResponse, which supplies the node id for member edits and the set of existing members
 * when adding. The flags isDelete and isRefresh are set before a request and decide how its reply
 * is shown and what the next list request contains.
 */
package com.melnono.oa.ui.home.work.checkin.memberManagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.work.checkin.request.MyCheckInApply;
import com.melnono.oa.ui.home.work.checkin.response.MyCheckInResponse;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MemberManageActivity extends BaseActivity<IMemberManage.IMemberManageView, MemberManagePresenter> implements IMemberManage.IMemberManageView {

    private MemberManageViewHolder memberManageViewHolder;
    /**
     * Staff ids from the launching intent, sent only with the first list request.
     */
    private List<Long> staffIds;
    private Long nodeId;
    private Long leaderId;
    private Intent getIntent;
    private HeadTitleBuilder headTitleBuilder;
    private MemberManageAdapter memberManageAdapter;
    private MemberManagePresenter memberManagePresenter;
    /**
     * Latest list reply, null until the first listMemberSuccess, so actions that read it only work
     * after the list has loaded.
     */
    private MyCheckInResponse myCheckInResponse;
    /**
     * Set to true by a delete and to false by a demotion, because both go through delMember and
     * share delMemberSuccess.
     */
    private boolean isDelete=false;
    /**
     * False only until the first change; once it is true, getMemList stops sending staffIds.
     */
    private boolean isRefresh=false;
    private String teamName;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_member_management;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Intent extras are read before super.onCreate so they are in place during the base class
        // setup. initControl comes after super.onCreate because it needs memberManageViewHolder
        // and memberManagePresenter, which are assigned only in initViewBean and initPresenter.
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void getIntentData() {
        getIntent = getIntent();
        staffIds = (List<Long>) getIntent.getSerializableExtra("staffIds");
        // Missing nodeId or leaderId extras become -1 and are sent as they are.
        nodeId = getIntent.getLongExtra("nodeId", -1L);
        leaderId = getIntent.getLongExtra("leaderId", -1L);
        teamName = getIntent.getStringExtra("teamName");
    }

    private void initControl() {
        memberManageAdapter = new MemberManageAdapter(this);
        memberManageAdapter.setActionListener(new MemberManageAdapter.ActionListener() {
            @Override
            public void deleteMem(MyCheckInResponse.StaffSimpleInfo staffSimpleInfo) {
                // As the promote and demote actions use them, admin 1 marks a manager and 2 a
                // plain member, while del 1 removes the member and 2 keeps it. The node id comes
                // from the loaded list reply, not from the intent.
                MyCheckInApply myCheckInApply = new MyCheckInApply();
                isDelete = true;
                myCheckInApply.staffId = staffSimpleInfo.id;
                myCheckInApply.chineseName = staffSimpleInfo.chineseName;
                myCheckInApply.nodeId = myCheckInResponse.nodeId;
                myCheckInApply.leaderId = staffSimpleInfo.leaderId;
                myCheckInApply.outside = staffSimpleInfo.outside;
                myCheckInApply.admin = staffSimpleInfo.admin;
                myCheckInApply.del = 1;
                memberManagePresenter.delMember(myCheckInApply);
            }

            @Override
            public void upToManager(MyCheckInResponse.StaffSimpleInfo staffSimpleInfo) {
                showLoadingDialog();
                MyCheckInApply myCheckInApply = new MyCheckInApply();
                myCheckInApply.staffId = staffSimpleInfo.id;
                myCheckInApply.chineseName = staffSimpleInfo.chineseName;
                myCheckInApply.nodeId = myCheckInResponse.nodeId;
                myCheckInApply.leaderId = staffSimpleInfo.leaderId;
                myCheckInApply.outside = staffSimpleInfo.outside;
                // Promotion is the only action sent through editMember, and it leaves isDelete as
                // it was because editMemberSuccess does not read it.
                myCheckInApply.admin = 1;
                myCheckInApply.del = 2;
                memberManagePresenter.editMember(myCheckInApply);
            }

            @Override
            public void downFromManager(MyCheckInResponse.StaffSimpleInfo staffSimpleInfo) {
                showLoadingDialog();
                // Demotion goes through delMember with del 2, so clearing isDelete makes
                // delMemberSuccess toast the manager removal instead of a deletion.
                isDelete = false;
                MyCheckInApply myCheckInApply = new MyCheckInApply();
                myCheckInApply.staffId = staffSimpleInfo.id;
                myCheckInApply.chineseName = staffSimpleInfo.chineseName;
                myCheckInApply.nodeId = myCheckInResponse.nodeId;
                myCheckInApply.leaderId = staffSimpleInfo.leaderId;
                myCheckInApply.outside = staffSimpleInfo.outside;
                myCheckInApply.admin = 2;
                myCheckInApply.del = 2;
                memberManagePresenter.delMember(myCheckInApply);
            }
        });
        memberManageViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        memberManageViewHolder.recyclerView.setAdapter(memberManageAdapter);
        // Pull-to-refresh and load-more are both off, so the list only reloads after an action or
        // a network retry.
        memberManageViewHolder.refreshLayout.setEnableRefresh(false);
        memberManageViewHolder.refreshLayout.setEnableLoadMore(false);
        showLoadingDialog();
        // The first load sends the intent's staffIds.
        isRefresh = false;
        getMemList();

        memberManageViewHolder.teamName.setText(teamName);
    }

    @Override
    protected MemberManagePresenter initPresenter() {
        memberManagePresenter = new MemberManagePresenter(this);
        return memberManagePresenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the picker started from the title bar's right text.
        if(requestCode==1&&resultCode==RESULT_OK){
            List<FollowDataResponse.FollowDataItem> selectList = (List<FollowDataResponse.FollowDataItem>) data.getSerializableExtra("result");
            if (selectList == null || selectList.size() <= 0)
                return;
            // 已在团队中的成员不再重复添加
            Map<Long,Integer> map = new HashMap<>();
            if(myCheckInResponse!=null&&myCheckInResponse.staffSimpleInfo!=null){
                for(MyCheckInResponse.StaffSimpleInfo staff: myCheckInResponse.staffSimpleInfo){
                    map.put(staff.id,1);
                }
            }
            List<MyCheckInApply.StaffTeamMember> staffTeamMembers = new ArrayList<>();
            for(FollowDataResponse.FollowDataItem staff: selectList){
                if(map.get(staff.userId)==null){
                    MyCheckInApply.StaffTeamMember staffTeamMember = new MyCheckInApply.StaffTeamMember();
                    staffTeamMember.staffId = staff.userId;
                    staffTeamMember.chineseName = staff.name;
                    // Newcomers are added as plain members and are not marked for deletion.
                    staffTeamMember.admin = 2;
                    staffTeamMember.del = 2;
                    staffTeamMembers.add(staffTeamMember);
                }
            }
            MyCheckInApply myCheckInApply = new MyCheckInApply();
            myCheckInApply.staffTeamMembers = staffTeamMembers;
            // The request names the current user as sender, with the team taken from the intent's
            // nodeId, leaderId and teamName.
            myCheckInApply.staffId = BeanManager.getInstance().getUserInfo().userId;
            myCheckInApply.staffName = BeanManager.getInstance().getUserInfo().userName;
            myCheckInApply.nodeId = nodeId;
            myCheckInApply.teamName = teamName;
            myCheckInApply.leaderId = leaderId;
            showLoadingDialog();
            memberManagePresenter.addMember(myCheckInApply);
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        memberManageViewHolder = new MemberManageViewHolder(contentView);
        return memberManageViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        headTitleBuilder.setLeftText("返回").setMidtText("成员管理").setRightText("引入外部成员").setRightTextViewViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the list has not loaded, reading myCheckInResponse.staffSimpleInfo throws,
                // and the catch makes the tap have no effect.
                try{
                    Intent intent = new Intent(MemberManageActivity.this, NewSelectStaffActivity.class);
                    intent.putExtra("head_title", "请引入外部成员");
                    intent.putExtra("people", 6);
                    intent.putExtra("hideName", true);
                    intent.putExtra("staffSimpleInfos", (Serializable) myCheckInResponse.staffSimpleInfo);
                    intent.putExtra("isFromMemberManager", true);
                    intent.putExtra("from", "MemberManageActivity");
                    intent.putExtra("is_multiple_choice", true);
                    startActivityForResult(intent, 1);
                }catch (Exception e){

                }
            }
        });
    }

    @Override
    public void listMemberSuccess(MyCheckInResponse myCheckInResponse) {
        dismissLoadingDialog();
        // A successful load always swaps the network error panel back for the content.
        memberManageViewHolder.contentLl.setVisibility(View.VISIBLE);
        memberManageViewHolder.netErrorFragment.setVisibility(View.GONE);

        this.myCheckInResponse = myCheckInResponse;
        // When the reply has no staff list, the count and rows from the previous load stay on
        // screen.
        if(myCheckInResponse.staffSimpleInfo != null){
            memberManageViewHolder.teamCount.setText("团队共" + myCheckInResponse.staffSimpleInfo.size() + "人");
            memberManageAdapter.setStaffSimpleInfos(myCheckInResponse.staffSimpleInfo, myCheckInResponse.leaderId);
        }
    }

    @Override
    public void listMemberFailure(String errorMsg) {
        // Only a message containing this text switches to the network error panel. Its retry
        // button reloads without a loading dialog and keeps the current isRefresh. Every failure
        // is toasted.
        if(errorMsg.contains("网络未连接")){
            memberManageViewHolder.contentLl.setVisibility(View.GONE);
            memberManageViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            memberManageViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getMemList();
                }
            });
        }
        dismissLoadingDialog();
        ToastAlert.showShortForNewOa(errorMsg);
    }

    @Override
    public void editMemberSuccess(MyCheckInResponse myCheckInResponse) {
        dismissLoadingDialog();
        ToastAlert.showShortForNewOa("升级为管理员成功");
        isRefresh = true;
        // The reload omits staffIds, since isRefresh is now true.
        getMemList();
    }

    private void getMemList() {
        MyCheckInApply myCheckInApply = new MyCheckInApply();
        myCheckInApply.leaderId = leaderId;
        myCheckInApply.nodeId = nodeId;
        // staffIds is left out after any change, so later loads rely on nodeId, leaderId and the
        // user id alone.
        if(!isRefresh)
            myCheckInApply.staffIds = staffIds;
        myCheckInApply.staffId = BeanManager.getInstance().getUserInfo().userId;
        memberManagePresenter.listMember(myCheckInApply);
    }

    @Override
    public void editMemberFailure(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShortForNewOa(errorMsg);
    }

    @Override
    public void delMemberSuccess(MyCheckInResponse myCheckInResponse) {
        dismissLoadingDialog();
        // Only a real deletion posts DELETE_MEM on the default EventBus, carrying the server reply
        // for any subscriber.
        if(isDelete){
            ToastAlert.showShortForNewOa("删除成功");
            EventBus.getDefault().post(new EventBusEntity("DELETE_MEM", myCheckInResponse));
        }else{
            ToastAlert.showShortForNewOa("移除管理员成功");
        }

        isRefresh = true;
        getMemList();
    }

    @Override
    public void delMemberFailure(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShortForNewOa(errorMsg);
    }

    @Override
    public void addMemberSuccess(MyCheckInResponse myCheckInResponse) {
        dismissLoadingDialog();
        // The toast reports that a notification was sent, and the list is then reloaded to show
        // whatever the server returns for the team at that point.
        ToastAlert.showShortForNewOa("通知消息已发送");
        isRefresh = true;
        getMemList();
    }

    @Override
    public void addMemberFailure(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShortForNewOa(errorMsg);
    }
}
