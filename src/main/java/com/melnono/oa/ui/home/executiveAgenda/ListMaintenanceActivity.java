/*
 * Maintains the executive list. On creation it loads the current seniors from
 * StaffDataService.getSeniorList, marks them as non-search rows with a title on the first, and
 * hands them to ExecutiveListAdapter. Typing in the search box queries staff data and passes the
 * matches to the adapter as a separate search list, while a blank query clears that list. The
 * adapter's addMem and deleteMem callbacks call modSenior with "add" or "remove", then edit the
 * adapter's list in place. Each row's isSearchPersion, isAddCanClick and isShowTitle flags are the
 * shared state that decides how the adapter draws it.
 */
package com.melnono.oa.ui.home.executiveAgenda;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.FollowDataResponse.FollowDataItem;
import com.melnono.oa.manage.service.impl.IObjectRequestListener;
import com.melnono.oa.manage.service.impl.follow.IFollowDataListener;
import com.melnono.oa.manage.service.impl.follow.StaffDataService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.checkin.memberManagement.IMemberManage;
import com.melnono.oa.ui.home.work.checkin.memberManagement.MemberManagePresenter;
import com.melnono.oa.ui.home.work.checkin.memberManagement.MemberManageViewHolder;
import com.melnono.oa.ui.home.work.checkin.response.MyCheckInResponse;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.prase.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 高管名单维护
 */
public class ListMaintenanceActivity extends BaseActivity<IMemberManage.IMemberManageView, MemberManagePresenter>
        implements IMemberManage.IMemberManageView, View.OnClickListener, TextWatcher {
    /**
     * Created and kept by initPresenter. The presenter's results arrive through the
     * IMemberManageView callbacks further down, while the list itself is driven through
     * StaffDataService directly.
     */
    private MemberManagePresenter memberManagePresenter;
    private MemberManageViewHolder memberManageViewHolder;
    private HeadTitleBuilder headTitleBuilder;
    private boolean isDelete = false;//点删除按钮
    private boolean isRefresh = false;//刷新列表
    private ExecutiveListAdapter executiveListAdapter;
    /**
     * One instance serves the initial load, the add and remove calls and every search request.
     */
    private StaffDataService staffDataService;
    private boolean isHaveSelect;//判断是否有选中的，即在高管名单上的人

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_executive_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntentData();
        super.onCreate(savedInstanceState);
        // initControl runs after super.onCreate because it expects memberManageViewHolder to be
        // assigned by then through initViewBean.
        initControl();
    }

    private void getIntentData() {
    }

    private void initControl() {
        staffDataService = new StaffDataService();
        executiveListAdapter = new ExecutiveListAdapter(this);
        // The adapter reports delete and add presses by row position, and whether it has become
        // empty, through this listener.
        executiveListAdapter.setActionListener(new ExecutiveListAdapter.ActionListener() {
            @Override
            public void deleteMem(int position) {
                List<FollowDataItem> followDataItems = executiveListAdapter.getList();
                // The item is read before the dialog so its name appears in the prompt and its
                // userId is sent once the user confirms. Cancelling does nothing.
                FollowDataItem followDataItem = followDataItems.get(position);
                AlertDialogUtils.showAlertTwoBTDialog(ListMaintenanceActivity.this,
                        "是否确认删除" + followDataItem.name, new AlertDialogUtils.AlerDialogListener() {
                            @Override
                            public void pressCommit() {
                                showLoadingDialog();
                                // The userId is sent as a string by appending an empty string to
                                // it.
                                staffDataService.modSenior("remove", followDataItem.userId + "", new IObjectRequestListener() {
                                    @Override
                                    public void requestSuccess(Object object) {
                                        // Closes the open swipe row before the list is rebuilt.
                                        executiveListAdapter.closeSwipe();
                                        dismissLoadingDialog();
                                        // Reads the id at the same position before removing that
                                        // row, so id names the removed senior as long as the list
                                        // did not shift while the request was pending.
                                        long id = followDataItems.get(position).userId;
                                        followDataItems.remove(position);
                                        int flag = 0;
                                        // One pass over the remaining rows does three things. Rows
                                        // for the same user lose their add button, the first
                                        // non-search row gets the section title, and a search row
                                        // for the removed user gets its add button back. For
                                        // example, after removing user 7, the search row for user
                                        // 7 is first set to unclickable and then, by the later
                                        // check, to clickable again, so that user can be re-added.
                                        for (FollowDataItem followDataItem1 : followDataItems) {
                                            if (followDataItem1.userId.longValue() == followDataItem.userId.longValue()) {
                                                followDataItem1.isAddCanClick = false;
                                            }
                                            if (!followDataItem1.isSearchPersion && flag == 0) {
                                                followDataItem1.isShowTitle = true;//第一个不是搜索的人，则第一个显示普通成员
                                                flag++;
                                            }
                                            //判断搜索的人没有点击
                                            if (id == followDataItem1.userId && followDataItem1.isSearchPersion) {
                                                followDataItem1.isAddCanClick = true;
                                            }
                                        }
                                        // Pushing the edited list back makes the adapter redraw
                                        // with the new flags.
                                        executiveListAdapter.setList(followDataItems);
                                    }

                                    @Override
                                    public void requestFailure(NetError error) {
                                        dismissLoadingDialog();
                                        ToastAlert.showShort(error.getmServerMessage());
                                    }
                                });
                            }

                            @Override
                            public void pressCancel() {

                            }
                        });
            }

            @Override
            public void addMem(int position) {
                // isHaveSelect is worked out before the request so the success handler knows
                // whether any senior row already existed. If every row is a search result, the new
                // senior row must carry the title.
                showLoadingDialog();
                List<FollowDataItem> followDataItems = executiveListAdapter.getList();
                isHaveSelect = false;//初始化都为搜索结果排在之前，即在名单之外
                for (FollowDataItem followDataItem1 : followDataItems) {
                    if (followDataItem1.isSearchPersion == false) {//有至少一个不是要搜索人员
                        isHaveSelect = true;
                        break;
                    }
                }
                FollowDataItem followDataItem = followDataItems.get(position);
                staffDataService.modSenior("add", followDataItem.userId + "", new IObjectRequestListener() {
                    @Override
                    public void requestSuccess(Object object) {
                        dismissLoadingDialog();
                        // A Gson round trip makes an independent copy of the tapped row, so the
                        // search row and the new senior row can hold different flags.
                        String detailItem1Json = GsonUtils.newInstance().GsonToString(followDataItem);
                        FollowDataItem followDataItem1 = GsonUtils.newInstance().parseJson(detailItem1Json, FollowDataResponse.FollowDataItem.class);
                        //点了添加的人
                        followDataItem.isAddCanClick = false;
                        followDataItem.isSearchPersion = true;

                        //在搜索框出现的人
                        followDataItem1.isSearchPersion = false;
                        followDataItem1.isAddCanClick = false;

                        //判断要不要插入普通成员title
                        if (!isHaveSelect) {
                            followDataItem1.isShowTitle = true;//加入高管显示普通成员
                        }


                        followDataItems.add(followDataItem1);
                        executiveListAdapter.setList(followDataItems);
                    }

                    @Override
                    public void requestFailure(NetError error) {
                        dismissLoadingDialog();
                        ToastAlert.showShort(error.getmServerMessage());
                    }
                });
            }

            @Override
            public void empty() {
                // The adapter decides when the list is empty; the activity only switches the empty
                // placeholder on or off.
                memberManageViewHolder.emptyRl.setVisibility(View.VISIBLE);
            }

            @Override
            public void showList() {
                memberManageViewHolder.emptyRl.setVisibility(View.GONE);
            }
        });
        memberManageViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        memberManageViewHolder.recyclerView.setAdapter(executiveListAdapter);

        memberManageViewHolder.cleanCleanIv.setOnClickListener(this);
        memberManageViewHolder.editText.addTextChangedListener(this);

        //下拉上拉事件
        memberManageViewHolder.refreshLayout.setEnableRefresh(false);
        memberManageViewHolder.refreshLayout.setEnableLoadMore(false);

        showLoadingDialog();
        // Initial load of the current seniors, with the loading dialog shown until success or
        // failure.
        staffDataService.getSeniorList(new IFollowDataListener() {
            @Override
            public void success(List<FollowDataItem> followDataItemList, Boolean isEnableLoad) {
                dismissLoadingDialog();
                for (int i = 0; i < followDataItemList.size(); i++) {
                    FollowDataItem followDataItem = followDataItemList.get(i);
                    // Every loaded row is a senior row, not a search result.
                    followDataItem.isSearchPersion = false;//除搜索结果外，其余都可编辑
                    //第一个显示高管成员
                    if (i == 0) {
                        followDataItem.isShowTitle = true;
                    } else {
                        followDataItem.isShowTitle = false;
                    }
                }
                executiveListAdapter.setList(followDataItemList);
            }

            @Override
            public void failure(NetError error) {
                dismissLoadingDialog();
                ToastAlert.showShort(error.getmServerMessage());
            }
        });
    }

    private void getMemList() {
    }

    @Override
    protected MemberManagePresenter initPresenter() {
        memberManagePresenter = new MemberManagePresenter(this);
        return memberManagePresenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        memberManageViewHolder = new MemberManageViewHolder(rootView);
        return memberManageViewHolder;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        headTitleBuilder.setLeftText("返回").setMidtText("高管名单维护");
    }

    /**
     * Each presenter callback below dismisses the loading dialog and shows a toast with either a
     * fixed message or the error text.
     */
    @Override
    public void listMemberSuccess(MyCheckInResponse myCheckInResponse) {
        dismissLoadingDialog();
    }


    @Override
    public void listMemberFailure(String errorMsg) {
        // The failure text is matched against the network-not-connected message. Only on a match
        // is the content hidden and the network error panel shown with a retry click.
        if (errorMsg.contains("网络未连接")) {
            memberManageViewHolder.contentLl.setVisibility(View.GONE);
            memberManageViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            memberManageViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getMemList();//重新上传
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
        getMemList();
    }

    @Override
    public void editMemberFailure(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShortForNewOa(errorMsg);
    }

    /**
     * When isDelete is set, a DELETE_MEM event carrying the response is posted on the default
     * EventBus for other subscribers. Otherwise only the removal toast is shown.
     */
    @Override
    public void delMemberSuccess(MyCheckInResponse myCheckInResponse) {
        dismissLoadingDialog();
        if (isDelete) {
            ToastAlert.showShortForNewOa("删除成功");
            EventBus.getDefault().post(new EventBusEntity("DELETE_MEM", myCheckInResponse));
        } else {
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
        ToastAlert.showShortForNewOa("通知消息已发送");
        isRefresh = true;
        getMemList();
    }

    @Override
    public void addMemberFailure(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShortForNewOa(errorMsg);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The clear icon appears when the text becomes non-empty and hides when the box is emptied.
     * Every change, including clearing, starts a search.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String searchStr = s.toString();
        if (!TextUtils.isEmpty(s) && memberManageViewHolder.cleanCleanIv.getVisibility() == View.GONE) {
            memberManageViewHolder.cleanCleanIv.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(s)) {
            memberManageViewHolder.cleanCleanIv.setVisibility(View.GONE);
        }
        search(searchStr);
    }

    private void search(String searchStr) {
        // Spaces are stripped before the check, so a query like "  " counts as empty, and an empty
        // search list restores the plain executive list.
        if ("".equals(searchStr.replaceAll(" ", ""))) {//去除所有空格，意思是搜索为空
            //这里搜索为空，意味着恢复原样
            executiveListAdapter.setSearchList(new ArrayList<FollowDataItem>());
        } else {
            // Requests page 0 with a page size of 1000 using the typed text. A null result leaves
            // the current search list unchanged.
            staffDataService.setCurrentPageSize(1000);
            staffDataService.getStaffData(0, new IFollowDataListener() {
                @Override
                public void success(List<FollowDataItem> followDataItemList, Boolean isEnableLoad) {
                    if (followDataItemList != null) {
                        executiveListAdapter.setSearchList(followDataItemList);
                    }
                }

                @Override
                public void failure(NetError error) {
                    ToastAlert.showShort(error.getmServerMessage().toString());
                }
            }, searchStr, true, true);
        }
    }

    @Override
    public void onClick(View view) {
        // Clearing the text fires afterTextChanged, which hides this icon and resets the search
        // list.
        switch (view.getId()) {
            case R.id.clean_clean_iv:
                memberManageViewHolder.editText.setText("");
                break;
        }
    }

}
