/*
 * Lets the user pick IM groups or followed people and posts the picks on EventBus before closing.
 * The IMStaffListEnum in the intent chooses which of the two is picked. The intent also supplies
 * the follow list, the ids to preselect and whether more than one item may be chosen. onCreate
 * reads the intent, wires the views in initControl and, in group mode only, asks
 * IMStaffListPresenter for the groups, which come back through getGroupListInfoDataSuccess. The
 * adapter flips isSelected or isBeSelect on the same entity lists held here and calls back through
 * GroupClickListener. The all-select icon and the count on the confirm button are then recomputed
 * from those lists.
 */
package com.melnono.oa.ui.home.im.imstafflist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.im.entity.GroupCellInfoEntity;
import com.melnono.oa.manage.entity.im.entity.IMFriendEntity;
import com.melnono.oa.manage.entity.im.entity.IMFrinedApplyEntity;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SelectMyImGroupActivity extends BaseActivity<IMStaffListContract.View, IMStaffListPresenter>
        implements IMStaffListContract.View {
    private IMStaffListViewSelectHolder imStaffListViewholder;
    private IMStaffListPresenter imStaffListPresenter;
    private IMSelectStaffListAdapter imStaffListAdapter;
    /**
     * Groups from the last successful load; the adapter, the confirm handler and setTrueButton all
     * read these same objects' isSelected flags.
     */
    private List<GroupCellInfoEntity> groupCellInfoEntities = new ArrayList<>();
    /**
     * Replaced in getIntentData by the "fllows" extra, so it is null when that extra is missing.
     */
    private List<FollowDataResponse.FollowDataItem> followDataItems = new ArrayList<>();
    private IMStaffListEnum imStaffListEnum;

    /**
     * Ids to preselect, matched against userId in follow mode and against groupId in group mode.
     */
    private List<Long> selectedIds = new ArrayList<Long>();
    private boolean isAllSelect = false;
    /**
     * Lookup built from selectedIds; a matched id is removed, so each id marks at most one item.
     */
    private Map<Long, Integer> idsMap = new HashMap<Long, Integer>();
    /**
     * Overwritten from the intent's isMultipleChoice extra, which also defaults to true.
     */
    private boolean isMultipleChoice = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent is read before super.onCreate so that imStaffListEnum, which setHeadTitle
        // reads, is already set during the base class's setup.
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
        loadData();
    }

    private void initControl() {
        // Without a mode in the intent the screen closes at once; loadData still runs afterwards
        // but matches neither mode and does nothing.
        if(imStaffListEnum == null){
            finish();
            return;
        }
        imStaffListViewholder.friendEmptyLl.setVisibility(View.GONE);
        imStaffListAdapter = new IMSelectStaffListAdapter(this, imStaffListEnum);
        imStaffListAdapter.setMultipleChoice(isMultipleChoice);
        imStaffListAdapter.setGroupClickListener(new IMSelectStaffListAdapter.GroupClickListener() {
            @Override
            public void groupClick() {
                // After a group is toggled, every group is scanned to see whether all are
                // selected; an empty list counts as all selected. Example: three groups with two
                // selected gives false, the unselected icon, and the button reads 确定(2).
                boolean itIsAllSelect = true;
                for(GroupCellInfoEntity groupCellInfoEntityTemp:groupCellInfoEntities){
                    if(!groupCellInfoEntityTemp.isSelected){
                        itIsAllSelect = false;
                        break;
                    }
                }
                if(itIsAllSelect){
                    isAllSelect = true;
                    imStaffListViewholder.allSelectIv.setBackgroundResource(R.drawable.selected_people);
                }else{
                    isAllSelect = false;
                    imStaffListViewholder.allSelectIv.setBackgroundResource(R.drawable.unselect_circle);
                }

                setTrueButton();
            }

            @Override
            public void isFllowClick() {
                // Same check for the follow list after one person is toggled.
                boolean itIsAllSelect = true;
                for(FollowDataResponse.FollowDataItem followDataItem:followDataItems){
                    if(!followDataItem.isBeSelect){
                        itIsAllSelect = false;
                        break;
                    }
                }
                if(itIsAllSelect){
                    isAllSelect = true;
                    imStaffListViewholder.allSelectIv.setBackgroundResource(R.drawable.selected_people);
                }else{
                    isAllSelect = false;
                    imStaffListViewholder.allSelectIv.setBackgroundResource(R.drawable.unselect_circle);
                }

                setTrueButton();
            }
        });

        imStaffListViewholder.allSelectLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag and hands it to the adapter before setTrueButton counts, so the
                // count reflects the flags as the adapter set them.
                isAllSelect = !isAllSelect;
                if(isAllSelect){
                    imStaffListViewholder.allSelectIv.setBackgroundResource(R.drawable.selected_people);
                }else{
                    imStaffListViewholder.allSelectIv.setBackgroundResource(R.drawable.unselect_circle);
                }
                imStaffListAdapter.setAllSelect(isAllSelect);
                setTrueButton();
            }
        });
        imStaffListViewholder.determineTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean itHasDataBeSelected = false;
                // Group mode needs at least one selected group. The picked groups are turned into
                // FollowDataItem records with isGroupData set, carrying portrait, name and
                // groupId.
                if(imStaffListEnum == IMStaffListEnum.SELECT_MY_IMGROUP){
                    for(GroupCellInfoEntity groupCellInfoEntity:groupCellInfoEntities) {
                        if (groupCellInfoEntity.isSelected) {
                            itHasDataBeSelected = true;
                            break;
                        }
                    }
                    if(!itHasDataBeSelected){
                        ToastAlert.showShort("请至少选择一个群组!");
                        return;
                    }

                    // This local list shadows the field of the same name, so the follow list is
                    // not touched here.
                    List<FollowDataResponse.FollowDataItem> followDataItems = new ArrayList<>();
                    for(GroupCellInfoEntity groupCellInfoEntity:groupCellInfoEntities) {
                        if (groupCellInfoEntity.isSelected) {
                            FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                            followDataItem.isGroupData = true;
                            followDataItem.avatar = groupCellInfoEntity.portrait;
                            followDataItem.name = groupCellInfoEntity.groupName;
                            followDataItem.groupId = groupCellInfoEntity.groupId;
                            followDataItems.add(followDataItem);
                        }
                    }

                    EventBus.getDefault().post(new EventBusEntity("IM_SELECT_GET_FROM_GROUP",followDataItems));
                }else if(imStaffListEnum == IMStaffListEnum.SELECT_MY_FLLOW){

                    for(FollowDataResponse.FollowDataItem followDataItem:followDataItems) {
                        if (followDataItem.isBeSelect) {
                            itHasDataBeSelected = true;
                            break;
                        }
                    }
                    if(!itHasDataBeSelected){
                        ToastAlert.showShort("请至少选择一个我关注的人!");
                        return;
                    }
                    // Follow mode posts the whole follow list, unselected people included, so
                    // receivers have to filter by isBeSelect.
                    EventBus.getDefault().post(new EventBusEntity("IM_SELECT_MY_FOLLOW", followDataItems));

                }
                // The screen closes only after a mode branch finishes; the empty-selection checks
                // return early and keep it open.
                SelectMyImGroupActivity.this.finish();
            }
        });
        imStaffListViewholder.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        imStaffListViewholder.recyclerView.setAdapter(imStaffListAdapter);
        // Follow mode already has its data from the intent, so preselection happens here rather
        // than after a load. Example: selectedIds [5, 7] with userIds 5, 6, 7 marks 5 and 7, and
        // the button reads 确定(2). Since 2 ≠ 3, all-select stays off. An empty follow list gives 0
        // == 0 and turns all-select on.
        if(imStaffListEnum == IMStaffListEnum.SELECT_MY_FLLOW){
            if(selectedIds != null) {
                for (Long id : selectedIds) {
                    idsMap.put(id.longValue(), 1);
                }
            }
            int selectedNum = 0;
            for(FollowDataResponse.FollowDataItem followDataItem:followDataItems){
                if(idsMap.get(followDataItem.userId.longValue()) != null){
                    idsMap.remove(followDataItem.userId.longValue());
                    followDataItem.isBeSelect = true;
                    selectedNum = selectedNum + 1;
                }else{
                    followDataItem.isBeSelect = false;
                }
            }

            if(selectedNum > 0){
                imStaffListViewholder.determineTv.setText("确定(" + selectedNum + ")");
            }else{
                imStaffListViewholder.determineTv.setText("确定");
            }
            if(selectedNum == followDataItems.size()){
                isAllSelect = true;
            }else{
                isAllSelect = false;
            }

            if(isAllSelect){
                imStaffListViewholder.allSelectIv.setBackgroundResource(R.drawable.selected_people);
            }else{
                imStaffListViewholder.allSelectIv.setBackgroundResource(R.drawable.unselect_circle);
            }
            imStaffListAdapter.setFollowDataItemList(followDataItems);
        }


        imStaffListViewholder.titleTv.setText(imStaffListEnum.getTitle());
        imStaffListViewholder.closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectMyImGroupActivity.this.finish();
            }
        });
        // Reload reruns loadData, which only fetches anything in group mode.
        imStaffListViewholder.reLoadTv.setOnClickListener(v -> loadData());

        // The all-select row appears only in multiple-choice follow mode; group mode never shows
        // it.
        if(isMultipleChoice && imStaffListEnum == IMStaffListEnum.SELECT_MY_FLLOW){
            imStaffListViewholder.allSelectLl.setVisibility(View.VISIBLE);
        }else{
            imStaffListViewholder.allSelectLl.setVisibility(View.GONE);
        }
    }

    /**
     * Adds up the selected entries of both lists, skipping a null or empty list. It writes the
     * total onto the confirm button, and zero shows the bare label.
     */
    private void setTrueButton(){
        int dataSelectedNum = 0;
        if(groupCellInfoEntities != null && groupCellInfoEntities.size() > 0){
            for(GroupCellInfoEntity groupCellInfoEntity:groupCellInfoEntities) {
                if (groupCellInfoEntity.isSelected) {
                    dataSelectedNum = dataSelectedNum + 1;
                }
            }
        }
        if(followDataItems != null && followDataItems.size() > 0){
            for(FollowDataResponse.FollowDataItem followDataItem:followDataItems) {
                if(followDataItem.isBeSelect){
                    dataSelectedNum = dataSelectedNum + 1;
                }
            }
        }
        if(dataSelectedNum> 0){
            imStaffListViewholder.determineTv.setText("确定(" + dataSelectedNum + ")");
        }else{
            imStaffListViewholder.determineTv.setText("确定");
        }
    }

    /**
     * Only the group mode loads remotely. This runs once from onCreate, so the choices made stay
     * when the screen returns to the front.
     */
    private void loadData() {
        // Both gestures are switched off here, so the listener below is not triggered by pulls as
        // configured; the first page is requested directly at the end.
        if(imStaffListEnum == IMStaffListEnum.SELECT_MY_IMGROUP){
            imStaffListViewholder.smartRefreshLayout.setEnableLoadMore(false);
            imStaffListViewholder.smartRefreshLayout.setEnableRefresh(false);
            imStaffListViewholder.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // The 60-second delayed finish closes the indicator as a fallback if no reply
                    // arrives; a successful load calls finishRefresh() at once.
                    refreshLayout.finishRefresh(60 * 1000);
                    showLoadingDialog();
                    // true asks for the refresh, false (below) for load-more.
                    imStaffListPresenter.getGroupListInfoData(true);
                }

                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    refreshLayout.finishLoadMore(60 * 1000);
                    showLoadingDialog();
                    imStaffListPresenter.getGroupListInfoData(false);
                }
            });
            showLoadingDialog();
            imStaffListPresenter.getGroupListInfoData(true);
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity){
        // Other screens can ask for a reload by posting this type. It fetches the first page
        // without the loading dialog. The success handler then reapplies the intent's selectedIds,
        // replacing any choices made since.
        if(eventBusEntity.getTypeStr().equals("IM_GROUP_LIST_PAGE_REFRASH_DATA_ACTION")){
            imStaffListPresenter.getGroupListInfoData(true);
        }
    }
    @Override
    protected IMStaffListPresenter initPresenter() {
        imStaffListPresenter = new IMStaffListPresenter(this);
        return imStaffListPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        imStaffListViewholder = new IMStaffListViewSelectHolder(contentView);
        return imStaffListViewholder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText(imStaffListEnum.getTitle());
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_mygroup_select;
    }

    public void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // Missing extras come back as null; the list casts are unchecked, so the extras must hold
        // those element types.
        imStaffListEnum = (IMStaffListEnum) getIntent().getSerializableExtra("IMStaffListEnum");
        followDataItems = (List<FollowDataResponse.FollowDataItem>)getIntent().getSerializableExtra("fllows");
        selectedIds = (List<Long>)getIntent().getSerializableExtra("selectedIds");
        // Defaults to multiple choice when the extra is absent.
        isMultipleChoice = Boolean.valueOf(getIntent().getBooleanExtra("isMultipleChoice",true));
    }

    @Override
    public void getGroupListInfoDataSuccess(List<GroupCellInfoEntity> groupCellInfoEntities, boolean isEnableLoad) {
        dismissLoadingDialog();
        // Errors from stopping the indicators are only printed, so the list update below still
        // runs.
        try {
            imStaffListViewholder.smartRefreshLayout.finishRefresh();
            imStaffListViewholder.smartRefreshLayout.finishLoadMore();
        }catch(Exception e){
            e.printStackTrace();
        }

        // Stored before the empty check, so a null or empty result also clears the earlier groups
        // from setTrueButton and the confirm handler.
        this.groupCellInfoEntities = groupCellInfoEntities;
        if(groupCellInfoEntities == null || groupCellInfoEntities.size() == 0){
            imStaffListViewholder.friendEmptyLl.setVisibility(View.VISIBLE);
            imStaffListViewholder.friendEmptyIv.setImageResource(R.drawable.approval_empty);

            // The "去创建" action gets text and a listener that opens NewSelectStaffActivity to add
            // contacts, but it is left hidden.
            imStaffListViewholder.friendEmptyTv.setText("暂无群组");
            imStaffListViewholder.friendEmptyAddfriendTv.setText("去创建");
            imStaffListViewholder.friendEmptyAddfriendTv.setVisibility(View.GONE);
            imStaffListViewholder.friendEmptyAddfriendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intentToAddFriendAty = new Intent(mContext, NewSelectStaffActivity.class);
                    intentToAddFriendAty.putExtra("head_title","选择联系人");
                    intentToAddFriendAty.putExtra("is_multiple_choice",true);
                    intentToAddFriendAty.putExtra("opts","addFriend");
                    startActivity(intentToAddFriendAty);
                }
            });
        }else{
            imStaffListViewholder.friendEmptyLl.setVisibility(View.GONE);

            // idsMap is refilled on every successful load. Example: groupIds 10 and 11 with
            // selectedIds [11] mark only 11, the button reads 确定(1), and all-select stays off.
            if(selectedIds != null) {
                for (Long id : selectedIds) {
                    idsMap.put(id.longValue(), 1);
                }
            }
            int selectedNum = 0;

            for(GroupCellInfoEntity groupCellInfoEntityTemp:groupCellInfoEntities){
                if(idsMap.get(groupCellInfoEntityTemp.groupId.longValue()) != null){
                    idsMap.remove(groupCellInfoEntityTemp.groupId.longValue());
                    groupCellInfoEntityTemp.isSelected = true;
                    selectedNum = selectedNum + 1;
                }else{
                    groupCellInfoEntityTemp.isSelected = false;
                }
            }

            if(selectedNum > 0){
                imStaffListViewholder.determineTv.setText("确定(" + selectedNum + ")");
            }else{
                imStaffListViewholder.determineTv.setText("确定");
            }
            if(selectedNum == groupCellInfoEntities.size()){
                isAllSelect = true;
            }else{
                isAllSelect = false;
            }

            // The list goes to the adapter after the flags are set, so rows show the preselection
            // from the start.
            imStaffListAdapter.setGroupCellInfoEntityList(groupCellInfoEntities);
            if(isAllSelect){
                imStaffListViewholder.allSelectIv.setBackgroundResource(R.drawable.selected_people);
            }else{
                imStaffListViewholder.allSelectIv.setBackgroundResource(R.drawable.unselect_circle);
            }
        }
    }

    @Override
    public void getGroupListInfoDataFailure(String errorMsg) {
        // Only the loading dialog is dismissed; the message goes to errorHandle, which leaves the
        // screen as it is.
        dismissLoadingDialog();
        errorHandle(errorMsg);
    }
    private void errorHandle(String errorMsg) {
    }
    /**
     * The remaining contract callbacks are not used by this screen and do nothing.
     */
    @Override
    public void deleteFriendApplySuccess(IMFrinedApplyEntity imFrinedApplyEntityDeleteTemp) {

    }

    @Override
    public void deleteFriendApplyFailure(String errorMsg) {

    }

    @Override
    public void getFriendApplyDataSuccess(List<IMFrinedApplyEntity> imFrinedApplyEntityList) {

    }

    @Override
    public void getFriendApplyDataFailure(String errorMsg) {

    }
    @Override
    public void agreeAddFriendSuccess(long toUserId) {

    }

    @Override
    public void agreeAddFriendFailure(String errorMsg) {

    }

    @Override
    public void getGroupNemberDataSuccess(List<IMFriendEntity> imFriendEntityList) {

    }

    @Override
    public void getGroupNemberDataFailure(String errorMsg) {

    }
}
