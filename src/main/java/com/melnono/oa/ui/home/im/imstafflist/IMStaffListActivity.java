/*
 * Shows one of four IM lists (group members, friend applications, the user's groups, or a person's
 * juniors), picking the mode from a serializable enum extra that is read before the base activity
 * is created. initControl sets up the adapter and, for the two group modes, a search bar that
 * packs the loaded entries into an intent for the contact search screen. loadData runs on every
 * resume and asks the presenter for the mode's data, except for juniors, which come straight from
 * the intent. The presenter answers through the View callbacks, which feed the adapter and switch
 * between the list, the empty panel and the network-error panel. Event bus messages can start a
 * friend acceptance or reload the group list.
 */
package com.melnono.oa.ui.home.im.imstafflist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.pinyin.OACNPinyin;
import com.melnono.oa.common.pinyin.OACNPinyinFactory;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.im.entity.GroupCellInfoEntity;
import com.melnono.oa.manage.entity.im.entity.IMFriendEntity;
import com.melnono.oa.manage.entity.im.entity.IMFrinedApplyEntity;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.im.imselectfriend.IMFromSelectToSearchEntity;
import com.melnono.oa.ui.home.im.imselectfriend.imsearchfriend.IMSearchContactActivity;
import com.melnono.oa.ui.home.im.imselectfriend.imsearchfriend.IMSearchContactActivityEntity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IMStaffListActivity extends BaseActivity<IMStaffListContract.View, IMStaffListPresenter> implements IMStaffListContract.View {
    private IMStaffListPresenter imStaffListPresenter;
    private IMStaffListViewholder imStaffListViewholder;
    /**
     * Mode of the screen, set only by getIntentData; when it is null, initControl finishes the
     * activity and every mode branch is skipped.
     */
    private IMStaffListEnum imStaffListEnum;
    /**
     * Set only in group-member mode; -1 means the "groupId" extra was absent, and loadData rejects
     * that value.
     */
    private Long groupId;
    private IMStaffListAdapter imStaffListAdapter;
    /**
     * Kept so that deleteFriendApplySuccess can remove an entry and hand the shortened list back
     * to the adapter.
     */
    private List<IMFrinedApplyEntity> mImFrinedApplyEntityList = new ArrayList<>();
    /**
     * Last loaded group members; the search click handler reads this list, not the adapter's, to
     * build its payload.
     */
    private List<IMFriendEntity> imFriendEntityList = new ArrayList<>();
    /**
     * Only read from the intent in friend-application mode and otherwise stays -1; it is sent with
     * the delete event so other listeners know which message the list came from.
     */
    private int messageId = -1;
    /**
     * Juniors of the person passed in the "personInfo" extra; null when that extra is missing or
     * unreadable.
     */
    private List<FollowDataResponse.FollowDataItem> juniorsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the extras before super.onCreate so the mode is already set if the base class
        // calls setHeadTitle, which dereferences imStaffListEnum.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it uses imStaffListViewholder, which is assigned only
        // in initViewBean.
        initControl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes back, so lists show changes made on screens opened
        // from here, such as search or group creation.
        loadData();
    }

    private void initControl() {
        if (imStaffListEnum == null) {
            finish();
            return;
        }
        // Hidden at first; the success callbacks and the juniors branch show it again only when
        // there is nothing to list.
        imStaffListViewholder.friendEmptyLl.setVisibility(View.GONE);
        imStaffListAdapter = new IMStaffListAdapter(this, imStaffListEnum);
        imStaffListViewholder.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        imStaffListViewholder.recyclerView.setAdapter(imStaffListAdapter);
        // Retry button on the error panel reruns the same mode-specific load.
        imStaffListViewholder.reLoadTv.setOnClickListener(view -> loadData());
        //群成员 和 群聊页设置 进入联系人搜索页
        if (imStaffListEnum == IMStaffListEnum.GROUP_NEMBER_FUNCTION) {
            imStaffListViewholder.contactResearchLl.setVisibility(View.VISIBLE);
            // Snapshots the current members at click time: each non-null member becomes a search
            // entry (id, name, avatar), and the list is then converted with pinyin so names can be
            // matched by pinyin. If no members have loaded yet, an empty list is sent.
            imStaffListViewholder.contactResearchLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, IMSearchContactActivity.class);
                    IMFromSelectToSearchEntity imFromSelectToSearchEntity = new IMFromSelectToSearchEntity();
                    ArrayList<OACNPinyin<IMSearchContactActivityEntity>> imSearchContactActivityEntityList = new ArrayList<>();
                    if (imFriendEntityList != null && imFriendEntityList.size() > 0) {
                        List<IMSearchContactActivityEntity> imSearchContactActivityEntities = new ArrayList<>();
                        for (int i = 0; i < imFriendEntityList.size(); i++) {
                            if (imFriendEntityList.get(i) != null) {
                                IMSearchContactActivityEntity imSearchContactActivityEntity = new IMSearchContactActivityEntity();
                                imSearchContactActivityEntity.id = imFriendEntityList.get(i).id;
                                imSearchContactActivityEntity.name = imFriendEntityList.get(i).name;
                                imSearchContactActivityEntity.avater = imFriendEntityList.get(i).avatar;
                                imSearchContactActivityEntities.add(imSearchContactActivityEntity);
                            }
                        }
                        imSearchContactActivityEntityList = OACNPinyinFactory.createCNPinyinList(imSearchContactActivityEntities);
                    }
                    imFromSelectToSearchEntity.imSearchContactActivityEntity = imSearchContactActivityEntityList;
                    intent.putExtra("value", imFromSelectToSearchEntity);
                    // destination 1 tells the search screen the entries are contacts; group search
                    // below sends 2.
                    intent.putExtra("destination", 1);
                    mContext.startActivity(intent);
                }
            });
            imStaffListViewholder.researchTipTv.setText("请输入姓名/拼音");
        } else if (imStaffListEnum == IMStaffListEnum.GROUP_PAGE_FUNCTION) {
            imStaffListViewholder.contactResearchLl.setVisibility(View.VISIBLE);
            imStaffListViewholder.researchTipTv.setText("请输入群组名称");
            // Group search takes its entries from the adapter's list and uses createNoPinyinList,
            // so group names are sent without pinyin conversion, together with a fixed "群组" title.
            imStaffListViewholder.contactResearchLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, IMSearchContactActivity.class);
                    IMFromSelectToSearchEntity imFromSelectToSearchEntity = new IMFromSelectToSearchEntity();
                    ArrayList<OACNPinyin<IMSearchContactActivityEntity>> imSearchContactActivityEntityList = new ArrayList<>();
                    List<GroupCellInfoEntity> groupCellInfoEntityList = imStaffListAdapter.getGroupCellInfoEntityList();
                    if (groupCellInfoEntityList != null && groupCellInfoEntityList.size() > 0) {
                        List<IMSearchContactActivityEntity> imSearchContactActivityEntities = new ArrayList<>();
                        for (int i = 0; i < groupCellInfoEntityList.size(); i++) {
                            if (groupCellInfoEntityList.get(i) != null) {
                                IMSearchContactActivityEntity imSearchContactActivityEntity = new IMSearchContactActivityEntity();
                                // Group fields are mapped onto the same id/name/avatar entry shape
                                // that member search uses.
                                imSearchContactActivityEntity.id = groupCellInfoEntityList.get(i).groupId;
                                imSearchContactActivityEntity.name = groupCellInfoEntityList.get(i).groupName;
                                imSearchContactActivityEntity.avater = groupCellInfoEntityList.get(i).portrait;
                                imSearchContactActivityEntities.add(imSearchContactActivityEntity);
                            }
                        }
                        imSearchContactActivityEntityList = OACNPinyinFactory.createNoPinyinList(imSearchContactActivityEntities);
                    }
                    imFromSelectToSearchEntity.imSearchContactActivityEntity = imSearchContactActivityEntityList;
                    intent.putExtra("value", imFromSelectToSearchEntity);
                    intent.putExtra("destination", 2);
                    intent.putExtra("title", "群组");
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Friend-application and juniors modes have no search bar.
            imStaffListViewholder.contactResearchLl.setVisibility(View.GONE);
        }
    }

    private void loadData() {
        if (imStaffListEnum == IMStaffListEnum.GROUP_NEMBER_FUNCTION) {
            // Member list, application list and juniors list are all single-shot, so
            // pull-to-refresh and load-more are turned off.
            imStaffListViewholder.smartRefreshLayout.setEnableLoadMore(false);
            imStaffListViewholder.smartRefreshLayout.setEnableRefresh(false);
            // Checks both null and the -1 default written by getIntentData; either way the screen
            // closes after a toast.
            if (groupId == null || groupId == -1) {
                ToastAlert.showShort("群组ID不能为空");
                finish();
                return;
            }
            showLoadingDialog();
            imStaffListPresenter.getGroupNemberData(groupId);
        } else if (imStaffListEnum == IMStaffListEnum.FRIEND_APPLY_LIST_FUNCTION) {
            imStaffListViewholder.smartRefreshLayout.setEnableLoadMore(false);
            imStaffListViewholder.smartRefreshLayout.setEnableRefresh(false);
            showLoadingDialog();
            imStaffListPresenter.getFriendApplyData();
        } else if (imStaffListEnum == IMStaffListEnum.GROUP_PAGE_FUNCTION) {
            imStaffListViewholder.smartRefreshLayout.setEnableLoadMore(false);
            imStaffListViewholder.smartRefreshLayout.setEnableRefresh(true);
            // Only the group list supports pull-to-refresh; the listener is registered again on
            // every resume.
            imStaffListViewholder.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // finishRefresh(60000) caps the spinner at 60 seconds;
                    // getGroupListInfoDataSuccess closes it sooner when data arrives, and a
                    // failure relies on this delay.
                    refreshLayout.finishRefresh(60000);
                    showLoadingDialog();
                    imStaffListPresenter.getGroupListInfoData(true);
                }

                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Passes false to ask for the next page instead of the first; load-more is
                    // disabled just above, so this path only runs if that flag changes.
                    refreshLayout.finishLoadMore(60000);
                    showLoadingDialog();
                    imStaffListPresenter.getGroupListInfoData(false);
                }
            });
            showLoadingDialog();
            // Initial load of the first page (true), the same request a pull-to-refresh makes.
            imStaffListPresenter.getGroupListInfoData(true);
        } else if (imStaffListEnum == IMStaffListEnum.UNDERSTRAPPER_PAGE_FUNCTION) {
            imStaffListViewholder.smartRefreshLayout.setEnableLoadMore(false);
            imStaffListViewholder.smartRefreshLayout.setEnableRefresh(false);
            // No network call here: the juniors come from the intent, so an absent or empty list
            // goes straight to the "暂无下属" empty panel.
            if (juniorsList != null && juniorsList.size() != 0) {
                imStaffListAdapter.setJuniorsList(juniorsList);
            } else {
                imStaffListViewholder.friendEmptyLl.setVisibility(View.VISIBLE);
                imStaffListViewholder.friendEmptyIv.setImageResource(R.drawable.approval_empty);
                imStaffListViewholder.friendEmptyTv.setText("暂无下属");
            }

        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Another component posts this with the applicant's id as a Long object; the cast fails if
        // anything else is attached.
        if (eventBusMsg.getTypeStr().equals("IM_ADD_FRIEND_ACTION")) {
            Long toUser = (Long) eventBusMsg.getObject();
            showLoadingDialog();
            imStaffListPresenter.agreeAddFriend(toUser);
        } else if (eventBusMsg.getTypeStr().equals("IM_GROUP_LIST_PAGE_REFRASH_DATA_ACTION")) {
            // Reloads the first page without a loading dialog, so the list updates quietly.
            imStaffListPresenter.getGroupListInfoData(true);
        }
    }

    @Override
    protected IMStaffListPresenter initPresenter() {
        imStaffListPresenter = new IMStaffListPresenter(this);
        return imStaffListPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        imStaffListViewholder = new IMStaffListViewholder(view);
        return imStaffListViewholder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // Title text comes from the mode enum.
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word)).setMidtText(imStaffListEnum.getTitle());
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_imstafflist;
    }

    public void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Stays null if the extra is missing or not an IMStaffListEnum, which later makes
        // initControl finish the screen.
        imStaffListEnum = (IMStaffListEnum) intent.getSerializableExtra("IMStaffListEnum");
        if (imStaffListEnum == IMStaffListEnum.GROUP_NEMBER_FUNCTION) {
            groupId = intent.getLongExtra("groupId", -1);
        } else if (imStaffListEnum == IMStaffListEnum.FRIEND_APPLY_LIST_FUNCTION) {
            messageId = intent.getIntExtra("messageId", -1);
        } else if (imStaffListEnum == IMStaffListEnum.GROUP_PAGE_FUNCTION) {
        } else if (imStaffListEnum == IMStaffListEnum.UNDERSTRAPPER_PAGE_FUNCTION) {
            // A missing "personInfo" extra makes followDataItem null; the exception is caught and
            // juniorsList stays null, which loadData shows as the empty panel.
            try {
                FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) getIntent().getSerializableExtra("personInfo");
                juniorsList = followDataItem.juniors;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void getFriendApplyDataSuccess(List<IMFrinedApplyEntity> imFrinedApplyEntityList) {
        dismissLoadingDialog();
        showListView();
        // Stored before the empty check so later deletions work on the same list the adapter
        // shows.
        mImFrinedApplyEntityList = imFrinedApplyEntityList;
        if (imFrinedApplyEntityList == null || imFrinedApplyEntityList.size() == 0) {
            imStaffListViewholder.friendEmptyLl.setVisibility(View.VISIBLE);
            imStaffListViewholder.friendEmptyIv.setImageResource(com.melnono.oa.R.drawable.approval_empty);
            imStaffListViewholder.friendEmptyTv.setText("暂无申请");
            return;
        }
        imStaffListViewholder.friendEmptyLl.setVisibility(View.GONE);
        // Replaces the adapter's whole application list; nothing is merged.
        imStaffListAdapter.setImFrinedApplyEntityList(imFrinedApplyEntityList);
    }

    @Override
    public void getFriendApplyDataFailure(String msg) {
        dismissLoadingDialog();
        errorHandle(msg);
    }

    @Override
    public void getGroupNemberDataSuccess(List<IMFriendEntity> imFriendEntityList) {
        dismissLoadingDialog();
        showListView();
        // Overwrites the field even with null or empty data, so a later search sends an empty list
        // instead of stale members.
        this.imFriendEntityList = imFriendEntityList;
        if (imFriendEntityList == null || imFriendEntityList.size() == 0) {
            imStaffListViewholder.friendEmptyLl.setVisibility(View.VISIBLE);
            imStaffListViewholder.friendEmptyIv.setImageResource(com.melnono.oa.R.drawable.approval_empty);
            imStaffListViewholder.friendEmptyTv.setText("暂无群成员");
            return;
        }
        imStaffListViewholder.friendEmptyLl.setVisibility(View.GONE);
        imStaffListAdapter.setImFriendEntityList(imFriendEntityList);
    }

    @Override
    public void getGroupNemberDataFailure(String msg) {
        dismissLoadingDialog();
        errorHandle(msg);
    }

    @Override
    public void getGroupListInfoDataSuccess(List<GroupCellInfoEntity> groupCellInfoEntityList, boolean refrashData) {
        dismissLoadingDialog();
        showListView();
        // Both spinners are closed after any successful response, whichever one started it.
        try {
            imStaffListViewholder.smartRefreshLayout.finishRefresh();
            imStaffListViewholder.smartRefreshLayout.finishLoadMore();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (groupCellInfoEntityList == null || groupCellInfoEntityList.size() == 0) {
            imStaffListViewholder.friendEmptyLl.setVisibility(View.VISIBLE);
            imStaffListViewholder.friendEmptyIv.setImageResource(com.melnono.oa.R.drawable.approval_empty);
            imStaffListViewholder.friendEmptyTv.setText("暂无群组");
            // For an empty group list the panel also offers a "去创建" button, which opens the
            // multi-select contact picker with opts "addFriend".
            imStaffListViewholder.friendEmptyAddfriendTv.setText("去创建");
            imStaffListViewholder.friendEmptyAddfriendTv.setVisibility(View.VISIBLE);
            imStaffListViewholder.friendEmptyAddfriendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, NewSelectStaffActivity.class);
                    intent.putExtra("head_title", "选择联系人");
                    intent.putExtra("is_multiple_choice", true);
                    intent.putExtra("opts", "addFriend");
                    startActivity(intent);
                }
            });
            return;
        }
        imStaffListViewholder.friendEmptyLl.setVisibility(View.GONE);
        // The new page replaces the adapter's list; the refrashData flag is not read here.
        imStaffListAdapter.setGroupCellInfoEntityList(groupCellInfoEntityList);
    }

    @Override
    public void getGroupListInfoDataFailure(String msg) {
        dismissLoadingDialog();
        errorHandle(msg);
    }

    @Override
    public void agreeAddFriendSuccess(long toId) {
        dismissLoadingDialog();
        // The adapter marks the application from toId as accepted in place, so the list is not
        // reloaded.
        imStaffListAdapter.setAggreeAdd(toId);
    }

    @Override
    public void agreeAddFriendFailure(String msg) {
        dismissLoadingDialog();
        // Failures in accepting or deleting show a dialog but keep the list on screen, unlike the
        // load failures that go through errorHandle.
        AlertDialogUtils.showAlertDialog(this, msg);
    }

    @Override
    public void deleteFriendApplySuccess(IMFrinedApplyEntity imFrinedApplyEntityDeleteTemp) {
        dismissLoadingDialog();
        // Acts only if the entity is still in the list, so a repeated callback for the same entry
        // does not post the delete event twice.
        if (mImFrinedApplyEntityList.contains(imFrinedApplyEntityDeleteTemp)) {
            mImFrinedApplyEntityList.remove(imFrinedApplyEntityDeleteTemp);
            imStaffListAdapter.setImFrinedApplyEntityList(mImFrinedApplyEntityList);
            // Tells other screens about the deletion, tagged with the messageId this screen was
            // opened with (-1 if none).
            EventBus.getDefault().post(new EventBusEntity("IM_FRIEND_APPLY_DELETE_ACTION", messageId));
        }
    }

    @Override
    public void deleteFriendApplyFailure(String msg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, msg);
    }

    private void errorHandle(String msg) {
        // Only this exact network message selects the network-error panel with a toast; any other
        // message, including null, shows the empty panel, and a dialog appears only when the text
        // is non-empty.
        if (msg != null && msg.equals("网络未连接，请连接后重试")) {
            imStaffListViewholder.netErrorRl.setVisibility(View.VISIBLE);
            imStaffListViewholder.emptyRl.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(msg)) {
                ToastAlert.showShort(msg);
            }
        } else {
            imStaffListViewholder.netErrorRl.setVisibility(View.GONE);
            imStaffListViewholder.emptyRl.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(msg)) {
                AlertDialogUtils.showAlertDialog(this, msg);
            }
        }
        // Both branches hide the list, so it stays hidden until the next successful load calls
        // showListView.
        imStaffListViewholder.recyclerView.setVisibility(View.GONE);
    }

    /**
     * Called first by every load-success callback, so an earlier error or empty panel is cleared
     * before the new data decides what to show.
     */
    private void showListView() {
        imStaffListViewholder.netErrorRl.setVisibility(View.GONE);
        imStaffListViewholder.emptyRl.setVisibility(View.GONE);
        imStaffListViewholder.recyclerView.setVisibility(View.VISIBLE);
    }
}
