/*
 * Drives a RecyclerView staff picker that shows organization nodes, grade and position groups,
 * people rows with their monthly overtime, and entry rows for group chats and followed people.
 * Each loader (both setData overloads, and setAdapterData through formatData) rebuilds
 * dataTypeList, which holds one view type per row, and fills position-to-index maps that
 * onBindViewHolder uses to find the item behind each row. The selection lives in
 * selectedFollowDataItemList and is matched by userId. isCanSelect and jugdeCanSelect check it
 * against limitCount or limitPeopleCount, and the isBeSelect flags on items drive each check mark.
 * mAllSelect and the shared all-select icon record whether everything at the current level is
 * selected. Row taps do not load data here: they post EventBus events, and selection changes post
 * REFRESH_SELECTED_RECYCLEVIEW_NOTIFY after the list is updated.
 */
package com.melnono.oa.ui.home.work.workOverTime2021v1;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.config.ThemeConfig;
import com.melnono.oa.manage.entity.im.entity.GroupCellInfoEntity;
import com.melnono.oa.manage.entity.response.FollowDataResponse.FollowDataItem;
import com.melnono.oa.manage.entity.response.OrganizationListResponse.OrganizationListItem;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffViewHolder;
import com.melnono.oa.ui.commonui.selectstaff.item.SelectStaffSelectedItemViewHolder;
import com.melnono.oa.ui.entity.OrganizationStructureDataForView;
import com.melnono.oa.ui.eventbus.OrganizationStructureEventBus;
import com.melnono.oa.ui.home.contacts.items.HeadViewItem;
import com.melnono.oa.ui.home.contacts.items.ImGroupItem;
import com.melnono.oa.ui.home.contacts.items.OrganizationItem;
import com.melnono.oa.ui.home.contacts.items.OrganizationItemNew;
import com.melnono.oa.ui.home.contacts.organizationstructure.itemView.GroupItemView;
import com.melnono.oa.ui.home.contacts.post.itemView.GradeSysItemView;
import com.melnono.oa.ui.home.im.imstafflist.IMStaffListEnum;
import com.melnono.oa.ui.home.im.imstafflist.SelectMyImGroupActivity;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.DividerItemDecorationHolder;
import com.melnono.oa.ui.home.work.workOverTime2021v1.item.OverTimePersonalItem;
import com.melnono.oa.ui.utils.GlideUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShowDataRecycleviewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Used to inflate rows and start activities. When a limit check fails it is cast to
     * BaseActivity to dismiss the loading dialog, so it must be a BaseActivity for those paths.
     */
    private Context context;
    /**
     * Holder of the person row tapped last in selectOperate. follewSuccess uses it to switch that
     * row to the followed look without a full rebind.
     */
    private OverTimePersonalItem currentSelectPersonalItem;
    /**
     * Organization nodes at the current level, the source for view types 4 and 8. setData removes
     * nodes with zero staff from this list in place, and setClassification writes their isBeSelect
     * flags.
     */
    private List<OrganizationListItem> organizationListItemList = new ArrayList<>();
    /**
     * Followed people. A non-empty list adds the 668 entry row, and tapping that row hands the
     * whole list to SelectMyImGroupActivity.
     */
    private List<FollowDataItem> followDataItemList = new ArrayList<>();
    /**
     * Rows of type 6 and 33 index into this list. isContainAllFollowData compares it with the
     * selection to decide the all-select icon.
     */
    private List<FollowDataItem> staffDataItemList = new ArrayList<>();//当前层次的员工
    /**
     * One view type per adapter row. Its size is the item count and its entries are returned by
     * getItemViewType, so each rebuild must also refill the matching position map before
     * notifyDataSetChanged.
     */
    private List<Integer> dataTypeList = new ArrayList<>();
    /**
     * Maps an adapter position to an index in organizationListItemList for rows of type 4 and 8.
     */
    private Map<Integer, Integer> organizationStructureGroupMap = new HashMap<>();
    /**
     * Position to index in followDataItemList, read by person rows with tag 0.
     */
    private Map<Integer, Integer> contractMap = new HashMap<>();//常联系人
    /**
     * Position to index in staffDataItemList for type 6 rows (tag 1).
     */
    private Map<Integer, Integer> staffMap = new HashMap<>();//员工
    /**
     * Position to index in staffDataItemList for type 33 rows (tag 2), filled by formatData.
     */
    private Map<Integer, Integer> personInfoMap = new HashMap<>();//人员
    /**
     * The current selection. Membership is decided by userId, not by object identity.
     * setHadSelectDataOfRefrashUI replaces it with the caller's list, and getHadSelectedData
     * returns it directly.
     */
    private List<FollowDataItem> selectedFollowDataItemList = new ArrayList<>();
    /**
     * Only its size is read: with isViewMyGroup set, a non-empty list adds the 667 group-chat
     * entry row. It must not be null when setData(List) runs.
     */
    private List<GroupCellInfoEntity> groupCellInfoEntities = new ArrayList<>();
    /**
     * Path of nodes the user has opened, seeded by the constructor with a root entry whose nodeId
     * is 0. Row taps append to it, and clickActionNew turns its non-zero nodeIds into the node
     * path it posts.
     */
    private List<OrganizationListItem> headTitleList = new ArrayList<>();
    /**
     * clickBackGroupTitleLl taps the child before the last one in this layout.
     */
    private LinearLayout viewGroupLl;
    /**
     * Hidden on each data load. A null value is tolerated by every use.
     */
    private LinearLayout titleTotalViewLl;
    private HorizontalScrollView horizontalScrollView;
    private boolean isExpand = false;
    /**
     * Node whose contents the last setData call showed; 0 is the root level.
     */
    private int nodeId;
    /**
     * When false, a new pick replaces the selection instead of adding to it, and the all-select
     * row stays hidden.
     */
    private boolean isMultipleChoice = false;
    /**
     * When true, staff rows whose followed value is non-zero show the followed marker in place of
     * the check circle.
     */
    private boolean isShowFollow = false;
    private boolean isEnableClickShowDetail = false;
    /**
     * Supplies the all-select row and icon. Most loaders and selection methods dereference it, so
     * it must be non-null.
     */
    private NewSelectStaffViewHolder mNewSelectStaffViewHolder;
    /**
     * 0 or 1, mirroring the all-select icon. setAllSelected chooses between adding and removing
     * the whole level from this value.
     */
    private int mAllSelect = 0;
    /**
     * -1 until set. When positive, isCanSelect checks it before limitPeopleCount, and
     * setPositionPersionsData checks it for group-adding. It is unboxed, so it must not be null.
     */
    private Integer limitCount = -1;
    /**
     * Node tapped last in clickAction or clickActionNew. The selectOperateForAllSelect methods
     * flip its isBeSelect when they apply or remove a batch.
     */
    private OrganizationListItem currentClickOrganizationListItem;
    /**
     * Stored by formatData. It feeds types 11 and 22 and is read by setPositionPersionsData and
     * needAllSelect, both of which need it to be non-null.
     */
    private OrganizationStructureDataForView organizationStructureDataForView;
    /**
     * When true, setPositionPersionsData refuses batches that would exceed limitCount.
     */
    private boolean isAddGroup = false;
    /**
     * Controls the 667 row and whether the 668 row shows its top divider. setData(List) clears it
     * when there are no group chats.
     */
    private boolean isViewMyGroup = false;
    /**
     * Passed as the selectedIds extra when the group-chat row opens SelectMyImGroupActivity.
     */
    private List<Long> myGroupIds = new ArrayList<>();
    /**
     * Rebuilt on each tap of the followed-people row from whichever followed people are currently
     * selected.
     */
    private List<Long> myFolLowIds = new ArrayList<>();
    /**
     * Maps a position to an index in either the organization list (type 11) or the position list
     * (type 22). The key is the row position and the value is an index into the list named by that
     * row's type. For example, with 2 grades then 1 position, the map is {0:0, 1:1, 2:0}.
     */
    private Map<Integer, Integer> groupMap = new HashMap<>();
    /**
     * A value of 0 or below means no limit. jugdeCanSelect uses it, and isCanSelect falls back to
     * it when limitCount is not positive.
     */
    private int limitPeopleCount;

    public void setAddGroup(boolean addGroup) {
        isAddGroup = addGroup;
    }

    /**
     * Stored as given. setData(List) calls size() on it, so a null list must not be passed.
     */
    public void setGroupCellInfoEntities(List<GroupCellInfoEntity> groupCellInfoEntities) {
        this.groupCellInfoEntities = groupCellInfoEntities;
    }

    /**
     * Returns the live path list, so changes made by the caller show up in later clickActionNew
     * paths.
     */
    public List<OrganizationListItem> getHeadTitleList() {
        return headTitleList;
    }

    public void setViewMyGroup(boolean viewMyGroup) {
        isViewMyGroup = viewMyGroup;
    }

    public void setLimitCount(Integer limitCount) {
        this.limitCount = limitCount;
    }

    public void setMyGroupIds(List<Long> myGroupIds) {
        this.myGroupIds = myGroupIds;
    }

    public void setMyFolLowIds(List<Long> myFolLowIds) {
        this.myFolLowIds = myFolLowIds;
    }

    /**
     * Counts how many people would be selected after adding the given people and whole nodes, and
     * refuses with a toast when that exceeds the active limit. Already-selected people are
     * subtracted from node totals so they are not counted twice. Example: 3 people are selected,
     * one of them belongs to node 7 with 5 staff, and node 7 is requested; node 7 counts 4, the
     * total is 4+3=7, and with limitCount 6 it returns false.
     */
    public boolean isCanSelect(List<FollowDataItem> followDataItems, List<OrganizationListItem> organizationListItems){
        // Starts with the people passed in who are not selected yet; already-selected ones add
        // nothing.
        int totalSelected = 0;
        for (FollowDataItem followDataItem : followDataItems) {
            if(!isContainFollowData(selectedFollowDataItemList,followDataItem)){
                totalSelected++;
            }
        }
        // nodeId to totalStaffCount for the requested nodes. A duplicate nodeId keeps only the
        // last count.
        Map<Integer,Integer> organizationListItemMap = new HashMap<>();

        for (OrganizationListItem organizationListItem : organizationListItems) {
            organizationListItemMap.put(organizationListItem.nodeId,organizationListItem.totalStaffCount);
        }
        // Each selected person lowers the count of the first of their node ids that still has a
        // positive count, then stops. This takes people already inside a requested node out of its
        // total.
        for (FollowDataItem selectedFollowDataItem : selectedFollowDataItemList) {
            if(selectedFollowDataItem.followDataNode!=null&&selectedFollowDataItem.followDataNode.ids!=null){
                for (Integer id : selectedFollowDataItem.followDataNode.ids) {
                    Integer count = organizationListItemMap.get(id);
                    if(count!=null&&count>0){
                        organizationListItemMap.put(id,count-1);
                        break;
                    }
                }

            }
        }

        // Whatever remains in each node is added as people still to be newly selected.
        for (Map.Entry<Integer, Integer> item : organizationListItemMap.entrySet()) {
            Integer value = item.getValue();
            totalSelected += value;
        }

        // The existing selection is added last, giving the size the selection would have.
        totalSelected += selectedFollowDataItemList.size();
        // A positive limitCount takes precedence. limitPeopleCount is consulted only when
        // limitCount is not positive, and with both at 0 or below every request passes.
        if(limitCount>0){
            if(limitCount<totalSelected){
                ToastAlert.showShort("最多选择" + limitCount + "人");
                return false;
            }
        }else{
            if(limitPeopleCount>0){
                if(limitPeopleCount<totalSelected){
                    ToastAlert.showShort("最多选择" + limitPeopleCount + "人");
                    return false;
                }
            }
            return true;

        }
        return true;
    }

    /**
     * Selects every person in a bulk result. isAll true marks all grade items
     * (getOrganizationListItems) as selected, and false marks all position items. Both branches
     * need setAdapterData to have run with non-null data.
     */
    public void setPositionPersionsData(List<FollowDataItem> allPositionPersionsData, boolean isAll) {
        if (isAll) {
            // The isAll branch compares only the incoming batch size with limitCount, not batch
            // plus existing selection. The limit applies only when isAddGroup is set.
            if(isAddGroup&&allPositionPersionsData.size()>limitCount){
                ToastAlert.showShort("最多选择"+limitCount+"人");
            } else {
                for (FollowDataItem followDataItem : allPositionPersionsData) {
                    if (!isContainFollowData(selectedFollowDataItemList, followDataItem)) {
                        selectedFollowDataItemList.add(followDataItem);
                    }
                }
                mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.selected_people);
                mAllSelect = 1;
                for (int i = 0; i < organizationStructureDataForView.getOrganizationListItems().size(); i++) {
                    organizationStructureDataForView.getOrganizationListItems().get(i).isBeSelect = true;
                }
            }

        } else {
            // Collects only the people not already selected, so the count below is the real
            // resulting size. Example: limitCount 10, 8 selected, 4 incoming with 1 already chosen
            // gives 11, so a toast shows and nothing is added.
            List<FollowDataItem> followDataItemListSelectedNew = new ArrayList<>();
            for (FollowDataItem followDataItem : allPositionPersionsData) {
                if (!isContainFollowData(selectedFollowDataItemList, followDataItem)) {
                    followDataItemListSelectedNew.add(followDataItem);
                }
            }
            int totalSelect = selectedFollowDataItemList.size()+followDataItemListSelectedNew.size();

            if(isAddGroup&&totalSelect>limitCount){
                ToastAlert.showShort("最多选择"+limitCount+"人");
            } else {
                selectedFollowDataItemList.addAll(followDataItemListSelectedNew);
                mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.selected_people);
                mAllSelect = 1;
                for (int i = 0; i < organizationStructureDataForView.getPositionListItems().size(); i++) {
                    organizationStructureDataForView.getPositionListItems().get(i).isBeSelect = true;
                }
            }

        }
        // Posted and redrawn in every case, including when the limit toast fired and nothing
        // changed.
        EventBus.getDefault().post(new EventBusEntity("REFRESH_SELECTED_RECYCLEVIEW_NOTIFY", null));

        notifyDataSetChanged();
    }

    /**
     * Stores the host views and seeds the path with a root entry (nodeId 0) that clickActionNew
     * leaves out of node paths. No rows exist until one of the data loaders is called.
     */
    public ShowDataRecycleviewAdapter(Context context, boolean isMultipleChoice, boolean isShowFollow, LinearLayout viewGroupLl, HorizontalScrollView horizontalScrollView
            , LinearLayout titleTotalViewLl, NewSelectStaffViewHolder newSelectStaffViewHolder) {
        this.context = context;
        this.isMultipleChoice = isMultipleChoice;
        OrganizationListItem organizationListItem = new OrganizationListItem();
        organizationListItem.nodeName = "示例公司组织架构";
        organizationListItem.nodeId = 0;
        this.viewGroupLl = viewGroupLl;
        this.titleTotalViewLl = titleTotalViewLl;
        this.horizontalScrollView = horizontalScrollView;

        headTitleList.add(organizationListItem);
        this.isShowFollow = isShowFollow;
        this.mNewSelectStaffViewHolder = newSelectStaffViewHolder;
    }

    public void setLimitPeopleCount(int limitPeopleCount){
        this.limitPeopleCount = limitPeopleCount;
    }


    /**
     * 是否显示子员工的明细
     */
    public void setEnableClickShowDetail(boolean enableClickShowDetail) {
        isEnableClickShowDetail = enableClickShowDetail;
    }

    /**
     * 获取当前员工信息
     */
    public List<FollowDataItem> getStaffData() {
        // Returns the live staff list of the current level, not a copy.
        return staffDataItemList;
    }

    /**
     * 刷新常联系人
     */
    public void setData(List<FollowDataItem> followDataItemList) {
        // Builds the entry screen: the header row (7), the by-organization entry (666) and the
        // by-position entry (10). The group-chat row (667) and the followed-people row (668)
        // follow when they have data. A null argument keeps the previous followed list.
        dataTypeList = new ArrayList<>();

        if (followDataItemList != null) {
            contractMap = new HashMap<>();
            this.followDataItemList = followDataItemList;
        }

        // organizationListItemList is only ever replaced with non-null lists, so this branch runs
        // and the three fixed rows are added each time.
        if (organizationListItemList != null) {
            if (titleTotalViewLl != null)
                titleTotalViewLl.setVisibility(View.GONE);
            dataTypeList.add(7);
            dataTypeList.add(666);
            dataTypeList.add(10);

        }
        // Clearing the flag when there are no group chats lets the 668 row show its top divider,
        // since no 667 row sits above it.
        if (isViewMyGroup && groupCellInfoEntities.size() > 0) {
            dataTypeList.add(667);
        } else {
            isViewMyGroup = false;
        }

        if (this.followDataItemList.size() > 0) {
            dataTypeList.add(668);
        }
        notifyDataSetChanged();
        // The all-select row appears only in multiple-choice mode when no header row (7) is
        // present. This screen always has one, so the row is hidden here.
        if (isMultipleChoice) {
            if (!isHaveOrganizationStructure()) {
                mNewSelectStaffViewHolder.mAllSelectLl.setVisibility(View.VISIBLE);
            } else {
                mNewSelectStaffViewHolder.mAllSelectLl.setVisibility(View.GONE);
            }
        } else {
            mNewSelectStaffViewHolder.mAllSelectLl.setVisibility(View.GONE);
        }
        // Recomputes the all-select icon from the isBeSelect flags of the current nodes and staff.
        needAllSelectNew();
    }


    /**
     * True when the rows include the header type 7, which only the entry screen built by
     * setData(List) adds. Callers use it to hide the all-select row there.
     */
    private boolean isHaveOrganizationStructure() {
        for (Integer integer : dataTypeList) {
            if (integer == 7) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置组织架构与员工的数据
     */
    public void setData(List<OrganizationListItem> organizationListItems, List<FollowDataItem> followDataItemListData, List<FollowDataItem> staffDataItems, int nodeId) {
        // Loads one level of the organization tree. Null arguments keep the previous lists. nodeId
        // 0 also drops the staff list, because the root level shows only nodes.
        if (nodeId == 0) {
            this.staffDataItemList = new ArrayList<>();
            staffMap = new HashMap<>();
        }

        // A new node list resets its position map. Stale entries would otherwise point rows at
        // indices of the old list.
        if (organizationListItems != null) {
            this.organizationListItemList = organizationListItems;
            organizationStructureGroupMap = new HashMap<>();
        }

        if (followDataItemListData != null) {
            contractMap = new HashMap<>();
            followDataItemList = followDataItemListData;
        }

        if (staffDataItems != null) {
            staffDataItemList = staffDataItems;
            staffMap = new HashMap<>();
        }
        this.nodeId = nodeId;
        // Each rebuild starts from empty rows. The node and staff maps are cleared only when their
        // lists are replaced, so stale keys beyond the new item count are never read.
        dataTypeList = new ArrayList<>();

        if (organizationListItemList != null) {

            // The root shows nodes as type 8 rows (OrganizationItemNew). Deeper levels show nodes
            // as type 4 (GroupItemView) followed by their staff as type 6.
            if (nodeId == 0) {
                if (titleTotalViewLl != null)
                    titleTotalViewLl.setVisibility(View.GONE);
                // Nodes with zero staff are removed from the caller's list before indexing, so the
                // indices stored in the map match the filtered list.
                for (Iterator<OrganizationListItem> iterator = organizationListItemList.iterator(); iterator.hasNext(); ) {
                    OrganizationListItem organizationListItem = iterator.next();
                    if (organizationListItem.totalStaffCount==0) {
                        iterator.remove();
                    }
                }
                int organizationStructureSize = organizationListItemList.size();
                for (int i = 0; i < organizationStructureSize; i++) {
                    dataTypeList.add(8);
                    // dataTypeList.size()-1 is the position of the row just added. Example: 2
                    // nodes then 3 staff map positions 0 and 1 to nodes 0 and 1 here, and
                    // positions 2 to 4 to staff 0 to 2 in staffMap.
                    organizationStructureGroupMap.put(dataTypeList.size() - 1, i);
                }
                // Marks a node as selected when every one of its staff is already in the
                // selection.
                setClassification(organizationListItemList);


            } else {
                if (titleTotalViewLl != null)
                    titleTotalViewLl.setVisibility(View.GONE);

                for (Iterator<OrganizationListItem> iterator = organizationListItemList.iterator(); iterator.hasNext(); ) {
                    OrganizationListItem organizationListItem = iterator.next();
                    if (organizationListItem.totalStaffCount==0) {
                        iterator.remove();
                    }
                }
                int organizationStructureSize = organizationListItemList.size();
                for (int i = 0; i < organizationStructureSize; i++) {
                    dataTypeList.add(4);
                    organizationStructureGroupMap.put(dataTypeList.size() - 1, i);
                }
                setClassification(organizationListItemList);
                // Staff flags are synced with the selection before binding, because
                // needAllSelectNew and selectOperate read isBeSelect rather than the selection
                // list.
                int follewDataSize = staffDataItemList.size();
                for (int i = 0; i < follewDataSize; i++) {
                    FollowDataItem followDataItem = staffDataItemList.get(i);
                    if (containDataForStaffData(selectedFollowDataItemList, followDataItem)) {
                        followDataItem.isBeSelect = true;
                    } else {
                        followDataItem.isBeSelect = false;
                    }
                    dataTypeList.add(6);
                    staffMap.put(dataTypeList.size() - 1, i);
                }
            }
            // Posts 1 when this level has nodes or staff to show, and 0 when it is empty.
            if (organizationListItemList.size() > 0 || staffDataItemList.size() > 0) {
                EventBusEntity eventBusEntity = new EventBusEntity("CONTRACT_NO_PEOPLE_NOTIFY", 1);
                EventBus.getDefault().post(eventBusEntity);
            } else {
                EventBusEntity eventBusEntity = new EventBusEntity("CONTRACT_NO_PEOPLE_NOTIFY", 0);

                EventBus.getDefault().post(eventBusEntity);
            }
        }
        this.nodeId = nodeId;
        notifyDataSetChanged();
        if (isMultipleChoice) {
            if (!isHaveOrganizationStructure()) {
                mNewSelectStaffViewHolder.mAllSelectLl.setVisibility(View.VISIBLE);
            } else {
                mNewSelectStaffViewHolder.mAllSelectLl.setVisibility(View.GONE);
            }
        } else {
            mNewSelectStaffViewHolder.mAllSelectLl.setVisibility(View.GONE);
        }

        // The icon is reset first. The delayed needAllSelectNew then sets it from the flags
        // computed above.
        mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.unselect_circle);
        mAllSelect = 0;

        // Handler() with no Looper argument binds to the calling thread's looper, so this method
        // must run on a thread with a Looper, normally the main thread. The check runs 800 ms
        // later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                needAllSelectNew();
            }
        }, 800);
    }

    /**
     * Sets each node's isBeSelect to whether all its staff are already selected. It starts from
     * each node's totalStaffCount and lowers the first matching node id of every selected person.
     * Example: node 5 has 2 staff, and both selected people list node 5 first; the count drops to
     * 0 and node 5 shows as selected.
     */
    private void setClassification(List<OrganizationListItem> organizationListItemList) {
        Map<Integer, Integer> contactMap = new HashMap<>();
        for (OrganizationListItem item : organizationListItemList) {
            contactMap.put(item.nodeId, item.totalStaffCount);
        }
        List<FollowDataItem> hadSelectedFollowDataItemList = new ArrayList<>();
        // A person lowers at most one node count, the first of their ids that is still positive,
        // so a person listed under several nodes is not counted twice.
        for (FollowDataItem followDataItem : selectedFollowDataItemList) {
            if (followDataItem.followDataNode != null && followDataItem.followDataNode.ids != null) {
                for (Integer integer2 : followDataItem.followDataNode.ids) {
                    Integer mapValue = contactMap.get(integer2);
                    if (mapValue != null && mapValue > 0) {
                        contactMap.put(integer2, mapValue - 1);
                        break;
                    }
                }
                continue;
            } else {
                hadSelectedFollowDataItemList.add(followDataItem);
            }

        }

        // Every node was put into the map above, so the lookup returns the node's remaining
        // unselected count.
        for (OrganizationListItem organizationListItem : organizationListItemList) {
            if (contactMap.get(organizationListItem.nodeId) == 0 || contactMap.get(organizationListItem.nodeId) == null) {
                organizationListItem.isBeSelect = true;
            } else {
                organizationListItem.isBeSelect = false;
            }
        }
    }

    /**
     * 设置适配器数据
     * 新的刷新数据用这个方法
     */
    public void setAdapterData(OrganizationStructureDataForView organizationStructureDataForView, int status) {
        // Loads the by-position view: grades, positions and people from one data object. status
        // then picks what the all-select icon reflects: 1 means all grades are selected, 2 means
        // all positions, and 3 means every staff member is in the selection. Other values leave
        // the icon unchanged.
        formatData(organizationStructureDataForView);


        if (titleTotalViewLl != null)
            titleTotalViewLl.setVisibility(View.GONE);
        // The rows built by formatData contain no type 7, so in multiple-choice mode the
        // all-select row is shown.
        if (isMultipleChoice) {
            if (!isHaveOrganizationStructure()) {
                mNewSelectStaffViewHolder.mAllSelectLl.setVisibility(View.VISIBLE);
            } else {
                mNewSelectStaffViewHolder.mAllSelectLl.setVisibility(View.GONE);
            }
        } else {
            mNewSelectStaffViewHolder.mAllSelectLl.setVisibility(View.GONE);
        }

        if (status == 1) {
            boolean isAllSelect = true;
            for (OrganizationListItem organizationListItem : organizationStructureDataForView.getOrganizationListItems()) {
                if (!organizationListItem.isBeSelect) {
                    isAllSelect = false;
                    break;
                }
            }
            switchAllSelect(isAllSelect);

        } else if (status == 2) {
            boolean isAllSelect = true;
            for (OrganizationListItem organizationListItem : organizationStructureDataForView.getPositionListItems()) {
                if (!organizationListItem.isBeSelect) {
                    isAllSelect = false;
                    break;
                }
            }
            switchAllSelect(isAllSelect);


        } else if (status == 3) {
            // Uses the selection list itself rather than flags. An empty staff list gives false,
            // so the icon shows unselected.
            if (isContainAllFollowData(selectedFollowDataItemList, staffDataItemList)) {
                switchAllSelect(true);
            } else {
                switchAllSelect(false);
            }

        }

        notifyDataSetChanged();


    }

    /**
     * Keeps mAllSelect and the icon in step; every caller that changes one through here changes
     * both.
     */
    private void switchAllSelect(boolean isAllSelect) {
        if (isAllSelect) {
            mAllSelect = 1;
            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.selected_people);
        } else {

            mAllSelect = 0;
            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.unselect_circle);
        }
    }

    /**
     * 格式化数据
     */
    private void formatData(OrganizationStructureDataForView organizationStructureDataForView) {
        // Rows are cleared before the null check, so null data leaves an empty list. In that case
        // the stored view data and staff list are not replaced.
        dataTypeList = new ArrayList<>();
        if (organizationStructureDataForView == null) {
            return;
        }
        this.organizationStructureDataForView = organizationStructureDataForView;

        // The staff list is swapped only when the view data carries one. Type 33 rows index into
        // it through personInfoMap.
        if (organizationStructureDataForView.getFollowDataItemListData() != null) {
            staffDataItemList = organizationStructureDataForView.getFollowDataItemListData();
        }
        // The grade loop runs first, then positions, then people. Each map entry keys the position
        // of the row just added. Example: 2 grades, 0 positions and 3 people give rows
        // [11,11,33,33,33], groupMap {0:0,1:1} and personInfoMap {2:0,3:1,4:2}.
        int organizationStructureSize = organizationStructureDataForView.getOrganizationListItems().size();
        boolean isHaveData = false;
        for (int i = 0; i < organizationStructureSize; i++) {
            dataTypeList.add(11);
            isHaveData = true;

            groupMap.put(dataTypeList.size() - 1, i);
        }

        int size = organizationStructureDataForView.getPositionListItems().size();
        for (int i = 0; i < size; i++) {
            dataTypeList.add(22);
            isHaveData = true;

            groupMap.put(dataTypeList.size() - 1, i);
        }


        // Null person data counts as zero rows rather than throwing.
        int follewDataSize = organizationStructureDataForView.getFollowDataItemListData() == null ? 0 : organizationStructureDataForView.getFollowDataItemListData().size();
        for (int i = 0; i < follewDataSize; i++) {
            dataTypeList.add(33);
            isHaveData = true;
            personInfoMap.put(dataTypeList.size() - 1, i);
        }

        // Posts 1 when any row was built and 0 when the view is empty, matching the message the
        // setData overload sends.
        if (isHaveData) {
            EventBusEntity eventBusEntity = new EventBusEntity("CONTRACT_NO_PEOPLE_NOTIFY", 1);
            EventBus.getDefault().post(eventBusEntity);
        } else {
            EventBusEntity eventBusEntity = new EventBusEntity("CONTRACT_NO_PEOPLE_NOTIFY", 0);
            EventBus.getDefault().post(eventBusEntity);
        }

    }


    /**
     * Adopts the caller's list as the selection, so later adds and removes change that same list.
     * Null becomes a new empty list. The icon is set only when every staff member at this level is
     * in the list.
     */
    public void setHadSelectDataOfRefrashUI(List<FollowDataItem> selectedStaff) {
        if (selectedStaff == null) {
            selectedStaff = new ArrayList<>();
        }
        selectedFollowDataItemList = selectedStaff;
        if (isContainAllFollowData(selectedStaff, staffDataItemList)) {
            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.selected_people);
            mAllSelect = 1;
        } else {
            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.unselect_circle);
            mAllSelect = 0;
        }
        // 刷新适配器
        notifyDataSetChanged();

    }


    /**
     * Toggles the whole staff level using mAllSelect: from 0 it adds every unselected staff member
     * after the limit check, and from 1 it removes each staff member's userId from the selection.
     * The type and position arguments are not read.
     */
    public void setAllSelected(int type, int position) {
        // A failed limit check dismisses the loading dialog and returns without posting a refresh
        // or redrawing.
        if (mAllSelect == 0) {
            //全选
            if(!isCanSelect(staffDataItemList,new ArrayList<>())){
                ((BaseActivity) context).dismissLoadingDialog();
                return;
            }

            // Only people not already selected are appended, so the selection holds no duplicate
            // userIds.
            List<FollowDataItem> followDataItemListSelectedNew = new ArrayList<>();
            for (FollowDataItem followDataItem : staffDataItemList) {
                if (!isContainFollowData(selectedFollowDataItemList, followDataItem)) {
                    followDataItemListSelectedNew.add(followDataItem);
                }
            }
            selectedFollowDataItemList.addAll(followDataItemListSelectedNew);

            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.selected_people);
            mAllSelect = 1;
        } else if (mAllSelect == 1) {
            for (FollowDataItem followDataItem : staffDataItemList) {
                // If the selection is empty or a staff entry is null, the whole method returns,
                // skipping the icon change, the refresh event and the redraw below.
                if (selectedFollowDataItemList == null || selectedFollowDataItemList.size() == 0 || followDataItem == null) {
                    return;
                }
                for (int i = 0; i < selectedFollowDataItemList.size(); i++) {
                    FollowDataItem followDataItem2 = selectedFollowDataItemList.get(i);
                    if (followDataItem2 != null && followDataItem2.userId != null && followDataItem2.userId.longValue() == followDataItem.userId.longValue()) {
                        selectedFollowDataItemList.remove(i);
                    }
                }
            }
            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.unselect_circle);
            mAllSelect = 0;

        }
        EventBus.getDefault().post(new EventBusEntity("REFRESH_SELECTED_RECYCLEVIEW_NOTIFY", null));

        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type maps to one holder class. Holders shared by several types get a root tag
        // that onBindViewHolder reads to pick the data source: person rows use tag 0 for the
        // followed list, 1 for staffMap and 2 for personInfoMap, and the other shared holders use
        // 1 or 2 to pick their label and action. A type missing from the switch returns null.
        BaseViewHolder viewHolder = null;

        switch (viewType) {
            case 2:
                // Type 2 reads followDataItemList through contractMap.
                View contactPersonView = LayoutInflater.from(context).inflate(R.layout.overtime_personal_item, parent, false);
                viewHolder = new OverTimePersonalItem(contactPersonView);
                viewHolder.getRootView().setTag(0);
                break;
            case 4:
                View orgrView = LayoutInflater.from(context).inflate(R.layout.activity_organization_group_item, parent, false);
                viewHolder = new GroupItemView(orgrView);
                break;
            // Types 5 and 9 have no branch in onBindViewHolder, so they show their layouts as
            // inflated.
            case 5:
                View selectedview = LayoutInflater.from(context).inflate(R.layout.select_staff_selected_item, parent, false);
                viewHolder = new SelectStaffSelectedItemViewHolder(selectedview);
                break;
            case 6:
                View contractView = LayoutInflater.from(context).inflate(R.layout.overtime_personal_item, parent, false);
                viewHolder = new OverTimePersonalItem(contractView);
                viewHolder.getRootView().setTag(1);
                break;
            case 7:
                View headView = LayoutInflater.from(context).inflate(R.layout.fragment_contract_headview, parent, false);
                viewHolder = new HeadViewItem(headView, false);
                break;
            case 8:
                View orgrViewNew = LayoutInflater.from(context).inflate(R.layout.fragment_contract_organization_item_new, parent, false);
                viewHolder = new OrganizationItemNew(orgrViewNew);
                break;
            case 9:
                View dividerDecorationView = LayoutInflater.from(context).inflate(R.layout.divider_decoration_item, parent, false);
                viewHolder = new DividerItemDecorationHolder(dividerDecorationView);
                break;
            // Types 10 and 666 share the entry layout; tag 1 becomes the by-position entry and tag
            // 2 the by-organization entry.
            case 10:
                View organizationView = LayoutInflater.from(context).inflate(R.layout.fragment_contract_organization_item, parent, false);
                viewHolder = new OrganizationItem(organizationView);
                viewHolder.getRootView().setTag(1);
                break;
            // Types 11 and 22 share the grade layout; tag 1 binds from the grade list and tag 2
            // from the position list.
            case 11:
                View gradeSysView = LayoutInflater.from(context).inflate(R.layout.gradesys_item, parent, false);
                viewHolder = new GradeSysItemView(gradeSysView);
                viewHolder.getRootView().setTag(1);
                break;
            case 22:
                View positionView = LayoutInflater.from(context).inflate(R.layout.gradesys_item, parent, false);
                viewHolder = new GradeSysItemView(positionView);
                viewHolder.getRootView().setTag(2);
                break;
            case 33:
                View contractViewNew = LayoutInflater.from(context).inflate(R.layout.overtime_personal_item, parent, false);
                viewHolder = new OverTimePersonalItem(contractViewNew);
                viewHolder.getRootView().setTag(2);

                break;
            case 666:
                View contract666 = LayoutInflater.from(context).inflate(R.layout.fragment_contract_organization_item, parent, false);
                viewHolder = new OrganizationItem(contract666);
                viewHolder.getRootView().setTag(2);
                break;
            // Types 667 and 668 share one layout; tag 1 is the group-chat entry and tag 2 the
            // followed-people entry.
            case 667:
                View contract667 = LayoutInflater.from(context).inflate(R.layout.my_imgroup, parent, false);
                viewHolder = new ImGroupItem(contract667);
                viewHolder.getRootView().setTag(1);
                break;
            case 668:
                View contract668 = LayoutInflater.from(context).inflate(R.layout.my_imgroup, parent, false);
                viewHolder = new ImGroupItem(contract668);
                viewHolder.getRootView().setTag(2);
                break;
        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
        // Holders are told apart by class, and shared classes then by root tag. Each branch sets
        // its listeners on every bind, so a recycled holder acts on the item it currently shows.
        if (viewHolder instanceof HeadViewItem) {

            HeadViewItem headViewItem = (HeadViewItem) viewHolder;
            headViewItem.headViewTv.setText("示例公司");
            headViewItem.headViewIv.setImageResource(R.drawable.architecture);
            // When ThemeConfig supplies a non-empty icon address, Glide loads it over the built-in
            // drawable set just above.
            if(!"".equals(ThemeConfig.INSTANCE.getOrgIcon())){
                GlideUtils.setNetImage(context, ThemeConfig.INSTANCE.getOrgIcon(), headViewItem.headViewIv);
            }
            headViewItem.getRootView().setVisibility(View.VISIBLE);
        } else if (viewHolder instanceof GroupItemView) {
            // Tapping the row opens the node: it is appended to the path and its nodeId is posted.
            // Tapping the circle selects or clears the whole node through clickActionNew.
            GroupItemView groupItemView = (GroupItemView) viewHolder;
            Integer index = organizationStructureGroupMap.get(position);
            OrganizationListItem organizationListItem = organizationListItemList.get(index);

            if (organizationListItem != null) {
                groupItemView.detailInfoTv.setText(organizationListItem.nodeName);
            } else {
                groupItemView.detailInfoTv.setText("");
            }

            // Staff counts are shown in parentheses, for example "(12)", and cleared when the
            // count is null.
            if (organizationListItem.totalStaffCount != null) {
                groupItemView.countTv.setText("(" + organizationListItem.totalStaffCount + ")");
            } else {
                groupItemView.countTv.setText("");
            }
            groupItemView.clickLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headTitleList.add(organizationListItem);
                    EventBus.getDefault().post(new EventBusEntity("SELECT_STAFF_OBTAINDATA_EVENT", organizationListItem.nodeId));
                }
            });


            if (!organizationListItem.isBeSelect) {
                groupItemView.isselectIv.setImageResource(R.drawable.unselect_circle);
            } else {
                groupItemView.isselectIv.setImageResource(R.drawable.selected_people);
            }

            // The item is attached to the circle view so clickActionNew can read it back from the
            // clicked view.
            groupItemView.isselectIv.setTag(R.id.tag_object, organizationListItem);
            groupItemView.isselectIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickActionNew(v);
                }
            });

        } else if (viewHolder instanceof OrganizationItem) {
            // Both entry rows reset the path to two entries, the company root (index 0) and the
            // chosen mode (index 1), before posting the event that loads that mode.
            OrganizationItem organizationItem = (OrganizationItem) viewHolder;
            int type = (int) organizationItem.getRootView().getTag();
            switch (type) {
                case 1:
                    organizationItem.organizationNameTv.setText("按岗位选择");
                    organizationItem.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            headTitleList.clear();
                            OrganizationListItem organizationListItem = new OrganizationListItem();
                            organizationListItem.index = 0;
                            organizationListItem.nodeName = "示例公司";
                            headTitleList.add(organizationListItem);
                            OrganizationListItem organizationListItem1 = new OrganizationListItem();
                            organizationListItem1.index = 1;
                            organizationListItem1.nodeName = "序列";
                            headTitleList.add(organizationListItem1);
                            EventBus.getDefault().post(new EventBusEntity("GET_SEQUENCE", null));
                        }
                    });
                    break;
                case 2:
                    organizationItem.organizationNameTv.setText("按组织架构选择");
                    // Posting 0 asks for the root level of the organization tree, the same nodeId
                    // setData treats as the root.
                    organizationItem.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            headTitleList.clear();
                            OrganizationListItem organizationListItem = new OrganizationListItem();
                            organizationListItem.index = 0;
                            organizationListItem.nodeName = "示例公司";
                            headTitleList.add(organizationListItem);
                            OrganizationListItem organizationListItem1 = new OrganizationListItem();
                            organizationListItem1.index = 1;
                            organizationListItem1.nodeName = "组织架构";
                            headTitleList.add(organizationListItem1);

                            EventBus.getDefault().post(new EventBusEntity("SELECT_STAFF_OBTAINDATA_EVENT", 0));


                        }
                    });
                    break;

            }
        } else if (viewHolder instanceof OrganizationItemNew) {
            // Same binding and actions as the GroupItemView branch, for the root-level node
            // layout.
            OrganizationItemNew organizationItemNew = (OrganizationItemNew) viewHolder;
            Integer index = organizationStructureGroupMap.get(position);
            OrganizationListItem organizationListItem = organizationListItemList.get(index);

            if (organizationListItem != null) {
                organizationItemNew.organizationNameTv.setText(organizationListItem.nodeName);
            } else {
                organizationItemNew.organizationNameTv.setText("");
            }

            if (organizationListItem.totalStaffCount != null) {
                organizationItemNew.countTv.setText("(" + organizationListItem.totalStaffCount + ")");
            } else {
                organizationItemNew.countTv.setText("");
            }
            organizationItemNew.clickLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headTitleList.add(organizationListItem);
                    EventBus.getDefault().post(new EventBusEntity("SELECT_STAFF_OBTAINDATA_EVENT", organizationListItem.nodeId));
                }
            });


            if (!organizationListItem.isBeSelect) {
                organizationItemNew.isselectIv.setImageResource(R.drawable.unselect_circle);
            } else {
                organizationItemNew.isselectIv.setImageResource(R.drawable.selected_people);
            }

            organizationItemNew.isselectIv.setTag(R.id.tag_object, organizationListItem);
            organizationItemNew.isselectIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickActionNew(v);
                }
            });


        } else if (viewHolder instanceof OverTimePersonalItem) {
            // Person rows differ only in the list they read, the department text and whether they
            // reflect the followed state or update the all-select icon.
            OverTimePersonalItem overTimePersonalItem = (OverTimePersonalItem) viewHolder;
            int type = (int) overTimePersonalItem.getRootView().getTag();

            switch (type) {
                case 0:
                    // Tag 0 reads the followed list through contractMap.
                    FollowDataItem followDataItemTemp = followDataItemList.get(contractMap.get(position));

                    // Overtime is shown in hours only when the total is non-null and non-zero;
                    // otherwise the line is removed from layout.
                    if (followDataItemTemp.totalTime != null && followDataItemTemp.totalTime != 0) {
                        overTimePersonalItem.totalTimeTv.setVisibility(View.VISIBLE);
                        overTimePersonalItem.totalTimeTv.setText("本月已累计加班" + followDataItemTemp.totalTime + "h");
                    } else {
                        overTimePersonalItem.totalTimeTv.setVisibility(View.GONE);
                    }

                    overTimePersonalItem.persionalNameTv.setText(followDataItemTemp.name);

                    if (followDataItemTemp.followDataPosition != null) {
                        overTimePersonalItem.positionTv.setText(followDataItemTemp.followDataPosition.positionName);
                    } else {
                        overTimePersonalItem.positionTv.setText("");
                    }
                    // The department path is shown with "-" replaced by "/", for example "A-B"
                    // becomes "A/B". It is left as it was when the path is missing.
                    if (overTimePersonalItem != null && followDataItemTemp.followDataNode != null && followDataItemTemp.followDataNode.fullName != null) {
                        overTimePersonalItem.departmentTv.setText(followDataItemTemp.followDataNode.fullName.replace("-", "/"));

                    }

                    GlideUtils.setNetImageWithCorner(context, followDataItemTemp.avatar, overTimePersonalItem.circleView, R.drawable.picture_empty);
                    overTimePersonalItem.imageView.setVisibility(View.VISIBLE);
                    // The flag is rewritten from the selection on each bind, because selectOperate
                    // decides between add and remove from isBeSelect.
                    if (containDataForStaffData(selectedFollowDataItemList, followDataItemTemp)) {
                        followDataItemTemp.isBeSelect = true;
                        overTimePersonalItem.imageView.setImageResource(R.drawable.selected_people);
                    } else {
                        followDataItemTemp.isBeSelect = false;
                        overTimePersonalItem.imageView.setImageResource(R.drawable.unselect_circle);
                    }
                    // Single-row selection. A null holder is passed, so follewSuccess has no row
                    // to update for picks made here.
                    overTimePersonalItem.getRootView().setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            selectOperate(overTimePersonalItem.imageView, followDataItemTemp, null);
                        }

                    });



                    break;
                case 1:

                    // Tag 1 reads the staff of the current tree level through staffMap.
                    FollowDataItem followDataItemTemp1 = staffDataItemList.get(staffMap.get(position));
                    if (followDataItemTemp1.totalTime != null && followDataItemTemp1.totalTime != 0) {
                        overTimePersonalItem.totalTimeTv.setVisibility(View.VISIBLE);
                        overTimePersonalItem.totalTimeTv.setText("本月已累计加班" + followDataItemTemp1.totalTime + "h");
                    } else {
                        overTimePersonalItem.totalTimeTv.setVisibility(View.GONE);
                    }


                    overTimePersonalItem.imageView.setVisibility(View.VISIBLE);
                    overTimePersonalItem.persionalNameTv.setText(followDataItemTemp1.name);

                    if (followDataItemTemp1.followDataPosition != null) {
                        overTimePersonalItem.positionTv.setText(followDataItemTemp1.followDataPosition.positionName);
                    } else {
                        overTimePersonalItem.positionTv.setText("");
                    }
                    if (overTimePersonalItem != null && followDataItemTemp1.followDataNode != null && followDataItemTemp1.followDataNode.fullName != null) {
                        overTimePersonalItem.departmentTv.setText(followDataItemTemp1.followDataNode.fullName.replace("-", "/"));

                    }

                    GlideUtils.setNetImageWithCorner(context, followDataItemTemp1.avatar, overTimePersonalItem.circleView, R.drawable.picture_empty);
                    // People already followed show the followed marker. INVISIBLE keeps the hidden
                    // circle's space so rows stay aligned.
                    if (isShowFollow) {
                        if (followDataItemTemp1.followed == 0) {
                            overTimePersonalItem.imageView.setVisibility(View.VISIBLE);
                            overTimePersonalItem.isHadFollowedLl.setVisibility(View.INVISIBLE);
                        } else {
                            overTimePersonalItem.imageView.setVisibility(View.INVISIBLE);
                            overTimePersonalItem.isHadFollowedLl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        overTimePersonalItem.imageView.setVisibility(View.VISIBLE);
                        overTimePersonalItem.isHadFollowedLl.setVisibility(View.INVISIBLE);
                    }

                    // The flag is synced from the selection by userId, as in the other person
                    // branches.
                    if (containDataForStaffData(selectedFollowDataItemList, followDataItemTemp1)) {
                        overTimePersonalItem.imageView.setImageResource(R.drawable.selected_people);
                        followDataItemTemp1.isBeSelect = true;
                    } else {
                        followDataItemTemp1.isBeSelect = false;
                        overTimePersonalItem.imageView.setImageResource(R.drawable.unselect_circle);
                    }
                    GlideUtils.setNetImageWithCorner(context, followDataItemTemp1.avatar, overTimePersonalItem.circleView, R.drawable.picture_empty);
                    overTimePersonalItem.getRootView().setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            selectOperate(overTimePersonalItem.imageView, followDataItemTemp1, overTimePersonalItem);
                        }

                    });


                    break;
                case 2:

                    // Tag 2 reads the by-position person list through personInfoMap.
                    FollowDataItem followDataItemTemp2 = staffDataItemList.get(personInfoMap.get(position));

                    if (followDataItemTemp2.totalTime != null && followDataItemTemp2.totalTime != 0) {
                        overTimePersonalItem.totalTimeTv.setVisibility(View.VISIBLE);
                        overTimePersonalItem.totalTimeTv.setText("本月已累计加班"+followDataItemTemp2.totalTime + "h");
                    } else {
                        overTimePersonalItem.totalTimeTv.setVisibility(View.GONE);
                    }

                    overTimePersonalItem.imageView.setVisibility(View.VISIBLE);
                    overTimePersonalItem.persionalNameTv.setText(followDataItemTemp2.name);

                    // The staff number is shown in the position slot with trailing spaces; it is
                    // empty when missing.
                    if (followDataItemTemp2.staffNo != null) {
                        overTimePersonalItem.positionTv.setText(followDataItemTemp2.staffNo +"     ");
                    } else {
                        overTimePersonalItem.positionTv.setText("");
                    }

                    if(followDataItemTemp2.isCadre){
                        overTimePersonalItem.isCadreTv.setVisibility(View.VISIBLE);
                    }else{
                        overTimePersonalItem.isCadreTv.setVisibility(View.INVISIBLE);
                    }

                    // The last entry of fullNames is shown as the department. Null or empty lists
                    // leave the previous text in a recycled row.
                    if (followDataItemTemp2 != null && followDataItemTemp2.followDataNode != null && followDataItemTemp2.followDataNode.fullNames != null
                            && !followDataItemTemp2.followDataNode.fullNames.isEmpty()) {
                        int size = followDataItemTemp2.followDataNode.fullNames.size();
                        overTimePersonalItem.departmentTv.setText(followDataItemTemp2.followDataNode.fullNames.get(size-1));

                    }

                    GlideUtils.setNetImageWithCorner(context, followDataItemTemp2.avatar, overTimePersonalItem.circleView, R.drawable.picture_empty);
                    if (isShowFollow) {
                        if (followDataItemTemp2.followed == 0) {
                            overTimePersonalItem.imageView.setVisibility(View.VISIBLE);
                            overTimePersonalItem.isHadFollowedLl.setVisibility(View.GONE);
                        } else {
                            overTimePersonalItem.imageView.setVisibility(View.INVISIBLE);
                            overTimePersonalItem.isHadFollowedLl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        overTimePersonalItem.imageView.setVisibility(View.VISIBLE);
                        overTimePersonalItem.isHadFollowedLl.setVisibility(View.GONE);
                    }
                    if (containDataForStaffData(selectedFollowDataItemList, followDataItemTemp2)) {
                        overTimePersonalItem.imageView.setImageResource(R.drawable.selected_people);
                        followDataItemTemp2.isBeSelect = true;
                    } else {
                        followDataItemTemp2.isBeSelect = false;
                        overTimePersonalItem.imageView.setImageResource(R.drawable.unselect_circle);
                    }
                    GlideUtils.setNetImageWithCorner(context, followDataItemTemp2.avatar, overTimePersonalItem.circleView, R.drawable.picture_empty);
                    overTimePersonalItem.getRootView().setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            selectOperate(overTimePersonalItem.imageView, followDataItemTemp2, overTimePersonalItem);
                        }

                    });

                    // Without a people limit, binding each type 33 row also recomputes the
                    // all-select icon and mAllSelect from the whole staff list against the
                    // selection.
                    if (limitPeopleCount <= 0) {
                        if (isContainAllFollowData(selectedFollowDataItemList, staffDataItemList)) {

                            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.selected_people);
                            mAllSelect = 1;
                        } else {
                            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.unselect_circle);
                            mAllSelect = 0;
                        }
                    }


                    break;
            }




        } else if (viewHolder instanceof GradeSysItemView) {
            // Grade rows (tag 1) open positions through GET_POSITION_DATA, and position rows (tag
            // 2) open staff through GET_STAFF_DATA. Each posts the path and the tapped item. Both
            // send circle taps to clickAction.
            GradeSysItemView gradeSysItemView = (GradeSysItemView) viewHolder;
            int type = (int) gradeSysItemView.getRootView().getTag();

            switch (type) {
                case 1:
                    // groupMap gives the index within the grade list. The item is read from the
                    // field, not from getOrganizationListItems().
                    Integer index1 = groupMap.get(position);
                    OrganizationListItem organizationListItem = organizationStructureDataForView.organizationListItems.get(index1);
                    String nodeName = organizationListItem.nodeName;
                    gradeSysItemView.nameTv.setText(nodeName);
                    gradeSysItemView.remarkTv.setText(organizationListItem.remark);
                    gradeSysItemView.countTv.setText("(" + organizationListItem.totalStaffCount + ")");
                    // The tapped item is appended to the shared path before posting, so the posted
                    // path already ends with it.
                    gradeSysItemView.clickLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrganizationStructureEventBus organizationStructureEventBus = new OrganizationStructureEventBus();
                            headTitleList.add(organizationListItem);
                            organizationStructureEventBus.headTitleList = headTitleList;
                            organizationStructureEventBus.organizationListItem = organizationListItem;
                            EventBus.getDefault().post(new EventBusEntity("GET_POSITION_DATA", organizationStructureEventBus));

                        }
                    });

                    if (!organizationListItem.isBeSelect) {
                        gradeSysItemView.isselectIv.setImageResource(R.drawable.unselect_circle);
                    } else {
                        gradeSysItemView.isselectIv.setImageResource(R.drawable.selected_people);
                    }

                    gradeSysItemView.isselectIv.setTag(R.id.tag_object, organizationListItem);
                    gradeSysItemView.isselectIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickAction(v);
                        }
                    });
                    break;
                case 2:

                    // The same groupMap value indexes the position list for type 22 rows.
                    OrganizationListItem careerLevelItem = organizationStructureDataForView.getPositionListItems().get(groupMap.get(position));
                    gradeSysItemView.nameTv.setText(careerLevelItem.nodeName);
                    gradeSysItemView.remarkTv.setVisibility(View.GONE);
                    gradeSysItemView.countTv.setText("(" + careerLevelItem.totalStaffCount + ")");
                    gradeSysItemView.clickLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrganizationStructureEventBus organizationStructureEventBus = new OrganizationStructureEventBus();
                            headTitleList.add(careerLevelItem);
                            organizationStructureEventBus.headTitleList = headTitleList;
                            organizationStructureEventBus.organizationListItem = careerLevelItem;
                            EventBus.getDefault().post(new EventBusEntity("GET_STAFF_DATA", organizationStructureEventBus));
                        }
                    });
                    if (!careerLevelItem.isBeSelect) {
                        gradeSysItemView.isselectIv.setImageResource(R.drawable.unselect_circle);
                    } else {
                        gradeSysItemView.isselectIv.setImageResource(R.drawable.selected_people);
                    }

                    gradeSysItemView.isselectIv.setTag(R.id.tag_object, careerLevelItem);
                    gradeSysItemView.isselectIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickAction(v);

                        }
                    });

                    break;
            }




            // The divider is hidden for the first item of each list, where groupMap gives index 0.
            if(groupMap.get(position)==0){
                gradeSysItemView.view.setVisibility(View.INVISIBLE);
            }else{
                gradeSysItemView.view.setVisibility(View.VISIBLE);
            }


        } else if (viewHolder instanceof ImGroupItem) {
            // Entry rows for group chats (tag 1) and followed people (tag 2) open
            // SelectMyImGroupActivity with a mode enum and the ids to show as selected.
            ImGroupItem imGroupItem = (ImGroupItem) viewHolder;
            int type = (int) imGroupItem.getRootView().getTag();
            switch (type) {
                case 1:
                    imGroupItem.topView.setVisibility(View.VISIBLE);
                    imGroupItem.nameTv.setText("我的群聊");
                    imGroupItem.contactHeadviewIv.setBackgroundResource(R.drawable.icon_group);
                    imGroupItem.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, SelectMyImGroupActivity.class);
                            intent.putExtra("IMStaffListEnum", IMStaffListEnum.SELECT_MY_IMGROUP);
                            intent.putExtra("selectedIds", (Serializable) myGroupIds);
                            context.startActivity(intent);
                        }
                    });

                    break;
                case 2:
                    // The top divider is hidden when the group-chat row sits directly above this
                    // one.
                    if (isViewMyGroup) {
                        imGroupItem.topView.setVisibility(View.GONE);
                    } else {
                        imGroupItem.topView.setVisibility(View.VISIBLE);

                    }
                    imGroupItem.nameTv.setText("我关注的人");
                    imGroupItem.contactHeadviewIv.setBackgroundResource(R.drawable.attention);
                    // A click listener is attached only when there are followed people to show.
                    if (followDataItemList != null && followDataItemList.size() > 0) {

                        imGroupItem.getRootView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, SelectMyImGroupActivity.class);
                                intent.putExtra("IMStaffListEnum", IMStaffListEnum.SELECT_MY_FLLOW);
                                intent.putExtra("fllows", (Serializable) followDataItemList);
                                intent.putExtra("isMultipleChoice", isMultipleChoice);
                                // The selectedIds extra is rebuilt from the current selection on
                                // every tap, so the activity opens with the people picked so far.
                                myFolLowIds.clear();

                                for (FollowDataItem followDataItem : followDataItemList) {
                                    if (isContainFollowData(selectedFollowDataItemList, followDataItem)) {
                                        myFolLowIds.add(followDataItem.userId);
                                    }
                                }
                                intent.putExtra("selectedIds", (Serializable) myFolLowIds);

                                context.startActivity(intent);
                            }
                        });
                    }


                    break;
            }

        }
    }

    /**
     * Handles the circle on grade and position rows. The item's index field picks the event
     * family: 1 posts grade events with the nodeId, and 2 posts position events with the whole
     * item. Other values post nothing, although the item is still recorded as the one clicked
     * last.
     */
    private void clickAction(View v) {
        OrganizationListItem organizationListItem = (OrganizationListItem) v.getTag(R.id.tag_object);
        currentClickOrganizationListItem = organizationListItem;
        // The target state is the opposite of the item's current flag. The flag itself is flipped
        // later, when a selectOperateForAllSelect method runs.
        boolean isNeedSelect = !organizationListItem.isBeSelect;
        int index = organizationListItem.index;
        switch (index) {
            case 1:
                if (!isNeedSelect) {
                    EventBus.getDefault().post(new EventBusEntity("CLEAN_GRADE_STAFFS", organizationListItem.nodeId));
                } else {

                    List<OrganizationListItem> organizationListItemList = new ArrayList<>();
                    organizationListItemList.add(organizationListItem);
                    // Only selecting is checked against the limit, using the node's
                    // totalStaffCount minus people already selected in it. Clearing is never
                    // blocked.
                    if(!isCanSelect(new ArrayList<>(),organizationListItemList)){
                        ((BaseActivity)context).dismissLoadingDialog();
                        return;
                    }

                    EventBus.getDefault().post(new EventBusEntity("ADD_GRADE_STAFFS", organizationListItem.nodeId));
                }

                break;
            case 2:
                if (isNeedSelect) {
                    List<OrganizationListItem> organizationListItemList = new ArrayList<>();
                    organizationListItemList.add(organizationListItem);
                    if(!isCanSelect(new ArrayList<>(),organizationListItemList)){
                        ((BaseActivity)context).dismissLoadingDialog();
                        return;
                    }

                    EventBus.getDefault().post(new EventBusEntity("ADD_POSITION_STAFFS", organizationListItem));
                } else {
                    EventBus.getDefault().post(new EventBusEntity("CLEAN_POSITION_STAFFS", organizationListItem));
                }
                break;
        }
    }

    /**
     * Handles the circle on organization node rows and posts the path from the root to the tapped
     * node with an add or clear event. Example: a path of [root 0, 12, 34] and a tap on node 56
     * posts [12, 34, 56].
     */
    private void clickActionNew(View v) {
        OrganizationListItem organizationListItem = (OrganizationListItem) v.getTag(R.id.tag_object);
        boolean isNeedSelect = !organizationListItem.isBeSelect;
        // The limit check runs only when selecting. A refused tap returns before
        // currentClickOrganizationListItem is updated, so the node tapped earlier stays recorded.
        if (isNeedSelect) {
            List<OrganizationListItem> organizationListItemList = new ArrayList<>();
            organizationListItemList.add(organizationListItem);
            if(!isCanSelect(new ArrayList<>(),organizationListItemList)){
                ((BaseActivity)context).dismissLoadingDialog();
                return;
            }

        }
        currentClickOrganizationListItem = organizationListItem;
        List<Integer> treeNodeItems = new ArrayList<>();

        // The root entry has nodeId 0 and is left out, as are the fixed mode entries, which carry
        // no nodeId.
        for (OrganizationListItem organizationListItem1 : headTitleList) {
            if (organizationListItem1.nodeId != 0) {
                treeNodeItems.add(organizationListItem1.nodeId);
            }
        }
        treeNodeItems.add(organizationListItem.nodeId);

        if (!isNeedSelect) {
            EventBus.getDefault().post(new EventBusEntity("CLEAN_CLASS_STAFFS", treeNodeItems));
        } else {

            EventBus.getDefault().post(new EventBusEntity("ADD_CLASS_STAFFS", treeNodeItems));
        }
    }

    @Override
    public int getItemCount() {
        // Row count equals the number of entries the last loader put in dataTypeList.
        return dataTypeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The stored code is used directly as the view type, so onCreateViewHolder's switch must
        // cover every code a loader adds.
        return dataTypeList.get(position);
    }


    /**
     * 选择操作全选
     */
    public void selectOperateForAllSelect(List<FollowDataItem> selectFollowDataItems, boolean isAllSelect) {
        // Applies or removes a batch of people for the node tapped last, then recomputes the
        // all-select icon over the grade and position lists through needAllSelect. That needs
        // organizationStructureDataForView to be non-null.
        if (isAllSelect) {
            // Checks only that there is room for one more person, not for the whole batch.
            if (jugdeCanSelect()) {
                if (isMultipleChoice) {
                    // People already selected are removed from the caller's batch list, which this
                    // call modifies, so only new userIds are appended.
                    Map<Long, Integer> containMap = new HashMap<>();
                    for (FollowDataItem followDataItem1 : selectedFollowDataItemList) {
                        containMap.put(followDataItem1.userId, 1);
                    }

                    for (Iterator<FollowDataItem> iterator = selectFollowDataItems.iterator(); iterator.hasNext(); ) {
                        FollowDataItem followDataItem = iterator.next();
                        if (containMap.get(followDataItem.userId) != null) {
                            iterator.remove();
                        }
                    }
                    selectedFollowDataItemList.addAll(selectFollowDataItems);
                    if (currentClickOrganizationListItem != null) {
                        currentClickOrganizationListItem.isBeSelect = !currentClickOrganizationListItem.isBeSelect;
                    }
                    needAllSelect();
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new EventBusEntity("REFRESH_SELECTED_RECYCLEVIEW_NOTIFY", null));

                } else {
                    // In single-choice mode only a batch of exactly one person is accepted, and it
                    // replaces the selection. Larger batches post a limit event carrying 1.
                    if (selectFollowDataItems.size() == 1) {
                        selectedFollowDataItemList = new ArrayList<>();
                        selectedFollowDataItemList.add(selectFollowDataItems.get(0));
                        if (currentClickOrganizationListItem != null) {
                            currentClickOrganizationListItem.isBeSelect = !currentClickOrganizationListItem.isBeSelect;
                        }
                        needAllSelect();
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new EventBusEntity("REFRESH_SELECTED_RECYCLEVIEW_NOTIFY", null));

                    } else {
                        EventBus.getDefault().post(new EventBusEntity("SELECT_PEOPLE_COUNT_LIMIT", 1));
                    }

                }
            } else {
                // Posts the configured people limit so the receiver can report it.
                EventBus.getDefault().post(new EventBusEntity("SELECT_PEOPLE_COUNT_LIMIT", limitPeopleCount));
            }


        } else {
            // Removal drops every selected person whose userId appears in the batch, whatever
            // object holds it.
            Map<Long, Integer> containMap = new HashMap<>();
            for (FollowDataItem followDataItem1 : selectFollowDataItems) {
                containMap.put(followDataItem1.userId, 1);
            }
            for (Iterator<FollowDataItem> iterator = selectedFollowDataItemList.iterator(); iterator.hasNext(); ) {
                FollowDataItem followDataItem = iterator.next();
                if (containMap.get(followDataItem.userId) != null) {
                    iterator.remove();
                }
            }
            if (currentClickOrganizationListItem != null) {
                currentClickOrganizationListItem.isBeSelect = !currentClickOrganizationListItem.isBeSelect;
            }
            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.unselect_circle);
            mAllSelect = 0;
            notifyDataSetChanged();
            EventBus.getDefault().post(new EventBusEntity("REFRESH_SELECTED_RECYCLEVIEW_NOTIFY", null));
        }
    }

    /**
     * 选择操作全选
     */
    public void selectOperateForAllSelectNew(List<FollowDataItem> selectFollowDataItems, boolean isAllSelect) {
        // Same batch handling as selectOperateForAllSelect, used for the organization tree. After
        // changing the selection, fixSelectStatus recomputes node and staff flags, and
        // needAllSelectNew bases the icon on nodes and staff of the current level.
        if (isAllSelect) {
            if (jugdeCanSelect()) {
                if (isMultipleChoice) {
                    Map<Long, Integer> containMap = new HashMap<>();
                    for (FollowDataItem followDataItem1 : selectedFollowDataItemList) {
                        containMap.put(followDataItem1.userId, 1);
                    }

                    for (Iterator<FollowDataItem> iterator = selectFollowDataItems.iterator(); iterator.hasNext(); ) {
                        FollowDataItem followDataItem = iterator.next();
                        if (containMap.get(followDataItem.userId) != null) {
                            iterator.remove();
                        }
                    }
                    selectedFollowDataItemList.addAll(selectFollowDataItems);
                    if (currentClickOrganizationListItem != null) {
                        currentClickOrganizationListItem.isBeSelect = !currentClickOrganizationListItem.isBeSelect;
                    }
                    // Runs after the flip of the clicked node, so setClassification's count-based
                    // result decides the flags of nodes in organizationListItemList.
                    fixSelectStatus();

                    needAllSelectNew();
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new EventBusEntity("REFRESH_SELECTED_RECYCLEVIEW_NOTIFY", null));

                } else {
                    if (selectFollowDataItems.size() == 1) {
                        selectedFollowDataItemList = new ArrayList<>();
                        selectedFollowDataItemList.add(selectFollowDataItems.get(0));
                        if (currentClickOrganizationListItem != null) {
                            currentClickOrganizationListItem.isBeSelect = !currentClickOrganizationListItem.isBeSelect;
                        }
                        fixSelectStatus();

                        needAllSelectNew();
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new EventBusEntity("REFRESH_SELECTED_RECYCLEVIEW_NOTIFY", null));


                    } else {
                        EventBus.getDefault().post(new EventBusEntity("SELECT_PEOPLE_COUNT_LIMIT", 1));
                    }

                }
            } else {
                EventBus.getDefault().post(new EventBusEntity("SELECT_PEOPLE_COUNT_LIMIT", limitPeopleCount));
            }


        } else {
            Map<Long, Integer> containMap = new HashMap<>();
            for (FollowDataItem followDataItem1 : selectFollowDataItems) {
                containMap.put(followDataItem1.userId, 1);
            }
            for (Iterator<FollowDataItem> iterator = selectedFollowDataItemList.iterator(); iterator.hasNext(); ) {
                FollowDataItem followDataItem = iterator.next();
                if (containMap.get(followDataItem.userId) != null) {
                    iterator.remove();
                }
            }
            if (currentClickOrganizationListItem != null) {
                currentClickOrganizationListItem.isBeSelect = !currentClickOrganizationListItem.isBeSelect;
            }
            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.unselect_circle);
            mAllSelect = 0;

            // Node and staff flags are recomputed after removal, so a node with some members still
            // selected shows as unselected.
            fixSelectStatus();
            notifyDataSetChanged();
            EventBus.getDefault().post(new EventBusEntity("REFRESH_SELECTED_RECYCLEVIEW_NOTIFY", null));
        }
    }

    /**
     * Rebuilds every isBeSelect flag of the current level from the selection: nodes by remaining
     * staff counts, and staff by userId membership. It is used whenever the selection changes in
     * bulk, so flags and check marks agree.
     */
    public void fixSelectStatus() {
        // 处理组织架构问题
        setClassification(organizationListItemList);

        int staffSize = staffDataItemList.size();
        for (int i = 0; i < staffSize; i++) {
            FollowDataItem followDataItem = staffDataItemList.get(i);
            if (containDataForStaffData(selectedFollowDataItemList, followDataItem)) {
                followDataItem.isBeSelect = true;
            } else {
                followDataItem.isBeSelect = false;
            }
        }
    }

    /**
     * Shows the all-select icon as selected only when every node and every staff member at this
     * level is flagged as selected. With no nodes and no staff both flags stay true, so the icon
     * shows selected.
     */
    private void needAllSelectNew() {
        List<OrganizationListItem> organizationListItems = organizationListItemList;
        List<FollowDataItem> followDataItems = staffDataItemList;
        boolean isSelectAllOrganization = true;
        boolean isSelectAllStaff = true;

        // An empty or null node list leaves isSelectAllOrganization true, so only the staff list
        // decides.
        if (organizationListItems != null && organizationListItems.size() > 0) {
            for (OrganizationListItem organizationListItem : organizationListItems) {
                if (!organizationListItem.isBeSelect) {
                    isSelectAllOrganization = false;
                    break;
                }
            }
        }

        if (followDataItems != null && followDataItems.size() > 0) {
            for (FollowDataItem followDataItem : followDataItems) {
                if (!followDataItem.isBeSelect) {
                    isSelectAllStaff = false;
                    break;
                }
            }
        }
        if (isSelectAllOrganization&&isSelectAllStaff) {
            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.selected_people);
            mAllSelect = 1;
        } else {
            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.unselect_circle);
            mAllSelect = 0;
        }
    }

    /**
     * Same rule as needAllSelectNew, but over the grade and position lists of
     * organizationStructureDataForView, which must be non-null.
     */
    private void needAllSelect() {
        List<OrganizationListItem> organizationListItems = organizationStructureDataForView.getOrganizationListItems();
        List<OrganizationListItem> organizationListItems1 = organizationStructureDataForView.getPositionListItems();
        boolean isSelectAllOrganization = true;
        boolean isSelectAllStaff = true;

        if (organizationListItems != null && organizationListItems.size() > 0) {
            for (OrganizationListItem organizationListItem : organizationListItems) {
                if (!organizationListItem.isBeSelect) {
                    isSelectAllOrganization = false;
                    break;
                }
            }
        }

        if (organizationListItems1 != null && organizationListItems1.size() > 0) {
            for (OrganizationListItem organizationListItem : organizationListItems1) {
                if (!organizationListItem.isBeSelect) {
                    isSelectAllStaff = false;
                    break;
                }
            }
        }
        if (isSelectAllOrganization&&isSelectAllStaff) {
            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.selected_people);
            mAllSelect = 1;
        } else {
            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.unselect_circle);
            mAllSelect = 0;
        }
    }


    /**
     * 选择操作
     */
    private void selectOperate(ImageView imageView, FollowDataItem selectFollowDataItem1, OverTimePersonalItem overTimePersonalItem) {
        // Toggles one person. isCanSelect runs first even when deselecting; an already-selected
        // person adds nothing to the count, so deselecting is refused only when the selection
        // already exceeds the limit. The person's isBeSelect flag then decides between adding and
        // removing.
        if (imageView != null && selectFollowDataItem1 != null) {

            List<FollowDataItem> followDataItems = new ArrayList<>();
            followDataItems.add(selectFollowDataItem1);
            if(!isCanSelect(followDataItems,new ArrayList<>())){
                ((BaseActivity)context).dismissLoadingDialog();
                return;
            }

            // An unflagged person is added when jugdeCanSelect allows it. Single-choice mode
            // replaces the whole selection with this one person.
            if (!selectFollowDataItem1.isBeSelect) {
                if (jugdeCanSelect()) {
                    imageView.setImageResource(R.drawable.selected_people);
                    if (!isContainFollowData(selectedFollowDataItemList, selectFollowDataItem1)) {
                        if (!isMultipleChoice) {
                            selectedFollowDataItemList = new ArrayList<>();
                        }
                        selectedFollowDataItemList.add(selectFollowDataItem1);
                        currentSelectPersonalItem = overTimePersonalItem;
                        EventBus.getDefault().post(new EventBusEntity("REFRESH_SELECTED_RECYCLEVIEW_NOTIFY", null));
                    }


                } else {
                    EventBus.getDefault().post(new EventBusEntity("SELECT_PEOPLE_COUNT_LIMIT", limitPeopleCount));
                }


            } else {
                // Removes the stored element with the same userId, which may be a different object
                // from the one bound to this row.
                imageView.setImageResource(R.drawable.unselect_circle);
                if (isContainFollowData(selectedFollowDataItemList, selectFollowDataItem1)) {
                    selectedFollowDataItemList.remove(getContainFollowData(selectedFollowDataItemList, selectFollowDataItem1));
                    EventBus.getDefault().post(new EventBusEntity("REFRESH_SELECTED_RECYCLEVIEW_NOTIFY", null));

                }


            }
            // The flag is flipped here, after the branch above, and the holder is recorded for
            // follewSuccess. The all-select icon is then recomputed.
            currentSelectPersonalItem = overTimePersonalItem;
            selectFollowDataItem1.isBeSelect = !selectFollowDataItem1.isBeSelect;
            needAllSelectNew();
        }
    }


    /**
     * True when there is no positive limitPeopleCount or the selection is still below it. Example:
     * with a limit of 5, 4 selected gives true and 5 gives false.
     */
    private boolean jugdeCanSelect() {
        if (limitPeopleCount <= 0) {
            return true;
        } else {
            return selectedFollowDataItemList.size() < limitPeopleCount;
        }
    }

    /**
     * Performs a click on the child before the last in viewGroupLl. Fewer than two children does
     * nothing.
     */
    public void clickBackGroupTitleLl() {
        if (viewGroupLl != null) {
            int titleChildSize = viewGroupLl.getChildCount();
            int finalPosition = titleChildSize - 2;
            if (finalPosition >= 0) {
                View childView = viewGroupLl.getChildAt(finalPosition);
                childView.performClick();
            } else {
                return;
            }
        } else {
            return;
        }
    }

    public void comparePosition(List<FollowDataItem> followDataItems) {
    }

    /**
     * Returns the live selection list, not a copy, so changes made by the caller affect this
     * adapter.
     */
    public List<FollowDataItem> getHadSelectedData() {
        return selectedFollowDataItemList;
    }

    /**
     * Applies a successful follow to the first selected person only: it sets followed to 1,
     * switches the row tapped last to the followed marker, and removes the person from the
     * selection.
     */
    public void follewSuccess() {

        if (selectedFollowDataItemList != null && selectedFollowDataItemList.size() > 0) {
            FollowDataItem followDataItem = selectedFollowDataItemList.get(0);
            followDataItem.followed = 1;

            if (currentSelectPersonalItem != null && currentSelectPersonalItem.imageView != null && currentSelectPersonalItem.isHadFollowedLl != null) {
                currentSelectPersonalItem.imageView.setVisibility(View.INVISIBLE);
                currentSelectPersonalItem.imageView.setImageResource(R.drawable.unselect_circle);
                currentSelectPersonalItem.isHadFollowedLl.setVisibility(View.VISIBLE);
            }

            if (followDataItem != null) {
                selectedFollowDataItemList.remove(followDataItem);
            }

        }
    }


    /**
     * Membership by userId: list entries that are null or have a null userId are skipped. The
     * candidate's userId is unboxed, so it must be non-null. An empty or null list gives false.
     */
    private boolean containDataForStaffData(List<FollowDataItem> followDataItemList, FollowDataItem followDataItemTemp) {
        if (followDataItemList == null || followDataItemList.size() == 0 || followDataItemTemp == null) {
            return false;
        }

        for (int i = 0; i < followDataItemList.size(); i++) {
            FollowDataItem followDataItem = followDataItemList.get(i);
            if (followDataItem != null && followDataItem.userId != null && followDataItem.userId.longValue() == followDataItemTemp.userId.longValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Static form of the same userId test, used by callers and by isContainAllFollowData.
     */
    public static boolean isContainFollowData(List<FollowDataItem> followDataItemListTemp, FollowDataItem followDataItem) {
        if (followDataItemListTemp == null || followDataItemListTemp.size() == 0 || followDataItem == null) {
            return false;
        }

        for (int i = 0; i < followDataItemListTemp.size(); i++) {
            FollowDataItem followDataItemTemp = followDataItemListTemp.get(i);
            if (followDataItemTemp != null && followDataItemTemp.userId != null && followDataItemTemp.userId.longValue() == followDataItem.userId.longValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when every item of the second list has a matching userId in the first. Example:
     * selection [A, B, C] and staff [A, C] give true. If either list is null or empty the result
     * is false, so an empty level never shows as fully selected.
     */
    public static boolean isContainAllFollowData(List<FollowDataItem> followDataItemListTemp1, List<FollowDataItem> followDataItemListTemp2) {
        if (followDataItemListTemp1 == null || followDataItemListTemp1.size() == 0 || followDataItemListTemp2 == null || followDataItemListTemp2.size() == 0) {
            return false;
        }

        for (int i = 0; i < followDataItemListTemp2.size(); i++) {
            if (!isContainFollowData(followDataItemListTemp1, followDataItemListTemp2.get(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns the element found in the list rather than the candidate. remove() can therefore take
     * out the stored instance when the caller holds another object with the same userId. No match
     * gives null.
     */
    public static FollowDataItem getContainFollowData(List<FollowDataItem> followDataItemListTemp, FollowDataItem followDataItem) {
        if (followDataItemListTemp == null || followDataItemListTemp.size() == 0 || followDataItem == null) {
            return null;
        }

        for (int i = 0; i < followDataItemListTemp.size(); i++) {
            FollowDataItem followDataItemTemp = followDataItemListTemp.get(i);
            if (followDataItemTemp != null && followDataItemTemp.userId != null && followDataItemTemp.userId.longValue() == followDataItem.userId.longValue()) {
                return followDataItemTemp;
            }
        }
        return null;
    }
}
