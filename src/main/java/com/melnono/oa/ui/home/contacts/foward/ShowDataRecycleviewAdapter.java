/*
 * Drives a staff-picker list: one RecyclerView adapter renders entry rows, organization nodes,
 * grade and position nodes, and individual people, and keeps a shared selection of people matched
 * by userId. Each data setter rebuilds dataTypeList, which holds one view-type code per row, plus
 * maps from row position to an index in the matching source list, and then calls
 * notifyDataSetChanged. onCreateViewHolder and onBindViewHolder read those codes and maps back.
 * Taps push nodes onto headTitleList, a breadcrumb drawn into an outside LinearLayout, and post
 * EventBus events for a subscriber to act on. Lists of people to add or remove come in through
 * selectOperateForAllSelect or its New variant, with limits checked by isCanSelect and
 * jugdeCanSelect and the select-all icon kept in step with mAllSelect.
 */
package com.melnono.oa.ui.home.contacts.foward;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.config.ThemeConfig;
import com.melnono.oa.manage.entity.im.entity.GroupCellInfoEntity;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.OrganizationListResponse;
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
import com.melnono.oa.ui.home.contacts.post.itemView.PersonalItem;
import com.melnono.oa.ui.home.im.imstafflist.IMStaffListEnum;
import com.melnono.oa.ui.home.im.imstafflist.SelectMyImGroupActivity;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.DividerItemDecorationHolder;
import com.melnono.oa.ui.utils.GlideUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Every setter and toggle changes views or calls notifyDataSetChanged, so calls belong on the main
 * thread. The four-argument setData also creates a Handler on the calling thread, which needs a
 * Looper there.
 */
public class ShowDataRecycleviewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Used for inflating, image loading and starting activities. It is also cast to BaseActivity
     * whenever a selection is refused, so its loading dialog can be dismissed; a Context of any
     * other type fails that cast.
     */
    private Context                            context;
    /**
     * Organization nodes from the four-argument setData; rows of type 4 and 8 reach them through
     * organizationStructureGroupMap. Nodes whose totalStaffCount is 0 are removed from this list
     * in place.
     */
    private List<OrganizationListResponse.OrganizationListItem> organizationListItemList   = new ArrayList<>();
    /**
     * Followed contacts, replaced only when a setter receives a non-null list. Its size decides
     * whether the follow entry row (668) is queued and whether that row gets a click listener.
     */
    private List<FollowDataResponse.FollowDataItem>        followDataItemList        = new ArrayList<>();
    /**
     * People of the node or position now shown. The four-argument setData fills it and reaches
     * rows through staffMap (type 6); formatData fills it from the structure view and uses
     * personInfoMap (type 33). Select-all checks compare the selection against this list.
     */
    private List<FollowDataResponse.FollowDataItem>        staffDataItemList         = new ArrayList<>();
    /**
     * One view-type code per row in display order. getItemCount is its size and getItemViewType
     * reads it, so each data setter rebuilds it before calling notifyDataSetChanged.
     */
    private List<Integer>                      dataTypeList              = new ArrayList<>();
    /**
     * Maps adapter position to an index in organizationListItemList for rows of type 4 and 8. It
     * is recreated whenever a new organization list arrives.
     */
    private Map<Integer, Integer>              organizationStructureGroupMap = new HashMap<>();
    /**
     * Maps adapter position to an index in followDataItemList for type-2 rows. It is reset
     * whenever a new follow list arrives.
     */
    private Map<Integer, Integer>              contractMap               = new HashMap<>();

    /**
     * Maps adapter position to an index in staffDataItemList for type-6 rows. It is reset when
     * nodeId is 0 or when a staff list is supplied.
     */
    private Map<Integer, Integer>              staffMap                  = new HashMap<>();
    /**
     * Maps adapter position to an index in staffDataItemList for type-33 rows built by formatData.
     * It is never cleared, so later calls overwrite entries; positions past getItemCount are never
     * bound.
     */
    private Map<Integer, Integer>              personInfoMap             = new HashMap<>();
    /**
     * The shared selection of people, with membership decided by userId rather than object
     * identity. Some methods replace it with a new list, and setHadSelectDataOfRefrashUI adopts
     * the caller's list, so an older reference may not see later changes.
     */
    private List<FollowDataResponse.FollowDataItem>        selectedFollowDataItemList = new ArrayList<>();
    /**
     * Only its size is read here: the my-group entry row is queued when this list is non-empty and
     * isViewMyGroup is set.
     */
    private List<GroupCellInfoEntity>          groupCellInfoEntities     = new ArrayList<>();
    /**
     * Breadcrumb trail drawn by showHeadTitle. The constructor seeds it with a root crumb whose
     * nodeId is 0, and clickActionNew skips crumbs with nodeId 0 when it builds node paths.
     */
    private List<OrganizationListResponse.OrganizationListItem> headTitleList             = new ArrayList<>();
    private boolean                            isExpand                  = false;
    private boolean                            isMultipleChoice          = false;
    private boolean                            isShowFollow              = false;
    private boolean                            isEnableClickShowDetail   = false;
    /**
     * Select-all state mirrored by the icon in mNewSelectStaffViewHolder. 1 means the current
     * level counts as fully selected and 0 means it does not; setAllSelected branches on it to
     * choose between selecting and clearing.
     */
    private int                                mAllSelect                = 0;
    /**
     * Hard cap on people. When it is above 0 it wins over limitPeopleCount in isCanSelect. With
     * isAddGroup set it also gates the bulk adds in setPositionPersionsData and setAllSelected.
     * The default of -1 means no cap.
     */
    private Integer                            limitCount                = -1;
    /**
     * When set, bulk adds are checked against limitCount before they are applied.
     */
    private boolean                            isAddGroup                = false;
    /**
     * Asks for the my-group entry row. setData(List) clears the flag again when there are no group
     * entities, which also lets the follow row show its top view.
     */
    private boolean                            isViewMyGroup             = false;
    /**
     * Sent as the preselected ids to the my-group picker activity. The cast to Serializable needs
     * a list implementation that is Serializable.
     */
    private List<Long>                         myGroupIds                = new ArrayList<>();
    /**
     * Rebuilt on each tap of the follow row with the userIds of followed people who are currently
     * selected, then handed to the picker activity.
     */
    private List<Long>                         myFolLowIds               = new ArrayList<>();
    /**
     * Maps adapter position to an index within the row's own list for rows built by formatData:
     * type 11 indexes organizationListItems and type 22 indexes positionListItems. Index 0 of
     * either list hides the item's top view in onBindViewHolder.
     */
    private Map<Integer, Integer>              groupMap                  = new HashMap<>();
    /**
     * Container for the breadcrumb views. showHeadTitle clears and refills it, and
     * clickBackGroupTitleLl clicks its second-to-last child.
     */
    private LinearLayout                       viewGroupLl;
    /**
     * Hidden on the home list built by setData(List) and shown for every drill-down view.
     */
    private LinearLayout                       titleTotalViewLl;
    private HorizontalScrollView horizontalScrollView;
    /**
     * Source for the grade and position rows, set by formatData. setPositionPersionsData,
     * setAllSelected with a non-zero contractItem, and needAllSelect all read it, so it must be
     * set before they run.
     */
    private OrganizationStructureDataForView   organizationStructureDataForView;
    /**
     * Node shown by the four-argument setData; 0 is the top level.
     */
    private int                                nodeId;
    /**
     * Soft cap used by jugdeCanSelect, and by isCanSelect when limitCount is not positive. A value
     * of 0 or less means no cap.
     */
    private int limitPeopleCount;
    /**
     * Row holder of the last person tapped; follewSuccess changes its icons directly.
     */
    private PersonalItem currentSelectPersonalItem;
    /**
     * Node whose circle was tapped last. selectOperateForAllSelect and its New variant flip its
     * isBeSelect once people for that node are added or removed.
     */
    private OrganizationListResponse.OrganizationListItem currentClickOrganizationListItem;
    private NewSelectStaffViewHolder mNewSelectStaffViewHolder;

    /**
     * Keeps the breadcrumb views and the select-all holder for later use. Nothing is drawn until a
     * data setter runs showContractTitle.
     */
    public ShowDataRecycleviewAdapter(Context context, boolean isMultipleChoice, boolean isShowFollow, LinearLayout contractTitleScreenLl, HorizontalScrollView contactTitleScreenLlHsv, LinearLayout titleTotalViewLl, NewSelectStaffViewHolder newSelectStaffViewHolder) {
        this.context = context;
        this.isMultipleChoice = isMultipleChoice;
        // Seeds the breadcrumb with a root crumb whose nodeId is 0, which clickActionNew leaves
        // out of node paths.
        OrganizationListResponse.OrganizationListItem headTitle = new OrganizationListResponse.OrganizationListItem();
        headTitle.nodeName = "示例组织架构";
        headTitle.nodeId = 0;
        viewGroupLl = contractTitleScreenLl;
        this.titleTotalViewLl = titleTotalViewLl;
        this.horizontalScrollView = contactTitleScreenLlHsv;
        headTitleList.add(headTitle);
        this.isShowFollow = isShowFollow;
        this.mNewSelectStaffViewHolder = newSelectStaffViewHolder;
    }

    public void setAddGroup(boolean addGroup) {
        isAddGroup = addGroup;
    }

    public void setGroupCellInfoEntities(List<GroupCellInfoEntity> groupCellInfoEntities) {
        this.groupCellInfoEntities = groupCellInfoEntities;
    }

    public List<OrganizationListResponse.OrganizationListItem> getHeadTitleList() {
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

    //判断选择人群是否超过限制
    public boolean isCanSelect(List<FollowDataResponse.FollowDataItem> staffDataItemList,List<OrganizationListResponse.OrganizationListItem> organizationListItemList){
        // Projects the size the selection would reach if the given people and nodes were added.
        // count starts with the given people not yet selected. Each node then adds its
        // totalStaffCount minus the selected people already counted against it, and the current
        // selection size is added last.
        int count = 0;
        for (FollowDataResponse.FollowDataItem followDataItem : staffDataItemList){
            boolean contain = isContainFollowData(selectedFollowDataItemList, followDataItem);
            if (!contain){
                count++;
            }
        }
        //用于去重
        Map<Integer,Integer> map = new HashMap<>();
        // Keyed by nodeId, so a node passed twice counts once, using the last totalStaffCount
        // seen.
        for (OrganizationListResponse.OrganizationListItem item : organizationListItemList){
            map.put(item.nodeId,item.totalStaffCount);
        }
        // Each selected person reduces at most one node: the first of its ids that is in the map
        // with a remaining count above 0. This keeps people already inside a node from being
        // counted twice.
        for (FollowDataResponse.FollowDataItem followDataItem : selectedFollowDataItemList){
            if (followDataItem.followDataNode != null
                    && followDataItem.followDataNode.ids != null){
                for (Integer temp: followDataItem.followDataNode.ids){
                    Integer nodeCount = map.get(temp);
                    if (nodeCount != null
                            && nodeCount > 0){
                        map.put(temp,nodeCount - 1);
                        break;
                    }
                }
            }

        }
        // Worked example: 3 people are given and 1 is already selected, so count is 2. Nodes A=5
        // and B=4, with two selected people under A, leave A=3 and B=4, so count becomes 9. Adding
        // a selection of 3 gives 12, which fails a limitCount of 10.
        for (Map.Entry<Integer,Integer> entry : map.entrySet()){
            count = count + entry.getValue();
        }
        count = count + selectedFollowDataItemList.size();
        // limitCount takes precedence whenever it is positive; limitPeopleCount is consulted only
        // otherwise. Going over either one shows a toast with the limit and returns false without
        // changing anything.
        if (limitCount > 0){
            if (limitCount <  count){
                ToastAlert.showShort("最多选择" + limitCount + "人");
                return false;
            }
        }else if (limitPeopleCount > 0){
            if (limitPeopleCount < count){
                ToastAlert.showShort("最多选择" + limitPeopleCount + "人");
                return false;
            }
        }
        return  true;
    }

    /**
     * Bulk-adds people for the current structure view and marks nodes selected. With isFirst it
     * marks the organization list items, otherwise the position list items; both paths need
     * organizationStructureDataForView from setAdapterData. The refresh event and
     * notifyDataSetChanged run even when the limit toast refused the add.
     */
    public void setPositionPersionsData(List<FollowDataResponse.FollowDataItem> organizationListItems, boolean isFirst) {
        if (isFirst) {
            // On the first call the limit is compared with the incoming size alone: with
            // limitCount 5 and 6 people, nothing is added.
            if (isAddGroup && organizationListItems.size() > limitCount) {
                ToastAlert.showShort("最多选择" + limitCount + "人");
            }else {
                for (FollowDataResponse.FollowDataItem item :organizationListItems){
                    boolean contain = isContainFollowData(selectedFollowDataItemList, item);
                    if (!contain){
                        selectedFollowDataItemList.add(item);
                    }
                }
                mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.selected_people);
                mAllSelect = 1;
                for (OrganizationListResponse.OrganizationListItem organizationListItem : organizationStructureDataForView.organizationListItems) {
                    organizationListItem.isBeSelect = true;
                }
            }
        } else {
            // Only people not yet selected count toward the total. With 3 selected and 4 incoming,
            // 2 of them new, Count is 5, which passes a limitCount of 5.
            List<FollowDataResponse.FollowDataItem> temp = new ArrayList<>();
            for (FollowDataResponse.FollowDataItem item : organizationListItems){
                boolean sContain = isContainFollowData(selectedFollowDataItemList, item);
                if (!sContain){
                    temp.add(item);
                }
            }
            int Count = selectedFollowDataItemList.size() + temp.size();
            if (isAddGroup && Count > limitCount) {
                ToastAlert.showShort("最多选择" + limitCount + "人");
            }else {
                selectedFollowDataItemList.addAll(temp);
                mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.selected_people);
                mAllSelect = 1;
                for (OrganizationListResponse.OrganizationListItem organizationListItem : organizationStructureDataForView.getPositionListItems()) {
                    organizationListItem.isBeSelect = true;
                }
            }
        }
        // Tells the selected-people strip to reload; the adapter refresh follows.
        EventBus.getDefault().post(new EventBusEntity("REFRESH_SELECTED_RECYCLEVIEW_NOTIFY", null));
        notifyDataSetChanged();
    }

    public void setLimitPeopleCount(int limitPeopleCount) {
        this.limitPeopleCount = limitPeopleCount;
    }

    public void setEnableClickShowDetail(boolean isEnableClickShowDetail) {
        this.isEnableClickShowDetail = isEnableClickShowDetail;
    }

    public List<FollowDataResponse.FollowDataItem> getStaffData() {
        return staffDataItemList;
    }

    //设置列表数据
    public void setData(List<FollowDataResponse.FollowDataItem> followDataItemList) {
        // Builds the home list: the head row (7), the by-organization entry (666) and the
        // by-position entry (10), then the my-group (667) and follow (668) entries when they have
        // content. Rows are rebuilt from scratch, and a null argument keeps the previous follow
        // list.
        dataTypeList = new ArrayList<>();

        if (followDataItemList != null) {
            contractMap = new HashMap<>();
            this.followDataItemList = followDataItemList;
        }
        // When this branch runs, the title bar is hidden and the three fixed rows come before the
        // optional ones.
        if (organizationListItemList != null) {
            if (titleTotalViewLl != null) {
                titleTotalViewLl.setVisibility(View.GONE);
            }
            dataTypeList.add(7);
            dataTypeList.add(666);
            dataTypeList.add(10);
        }
        // The my-group row needs both the flag and at least one group. Otherwise the flag is
        // cleared, so the follow row draws its top view.
        if (isViewMyGroup && groupCellInfoEntities.size() > 0) {
            dataTypeList.add(667);
        }else {
            isViewMyGroup = false;
        }
        if (this.followDataItemList.size() > 0) {
            dataTypeList.add(668);
        }
        notifyDataSetChanged();
        // isHaveOrganizationStructure looks for a 7 row, so when the head row was queued above,
        // the all-select bar stays hidden here.
        if (isMultipleChoice && !isHaveOrganizationStructure()) {
            mNewSelectStaffViewHolder.mAllSelectLl.setVisibility(View.VISIBLE);
        } else {
            mNewSelectStaffViewHolder.mAllSelectLl.setVisibility(View.GONE);
        }
        // Recomputes the select-all icon from the current node and staff flags before the
        // breadcrumb is redrawn.
        needAllSelectNew();

        showContractTitle();
    }

    //设置列表数据
    public void setData(List<OrganizationListResponse.OrganizationListItem> organizationListItemList, List<FollowDataResponse.FollowDataItem> followDataItemList, List<FollowDataResponse.FollowDataItem> staffDataItem, int nodeId) {
        // Shows one organization level. nodeId 0 is the top level and drops people from any
        // earlier level. Null arguments keep the previous lists, so only the supplied lists and
        // their position maps are replaced.
        if (nodeId == 0) {
            staffDataItemList = new ArrayList<>();
            staffMap = new HashMap<>();
        }
        if (organizationListItemList != null) {
            this.organizationListItemList = organizationListItemList;
            organizationStructureGroupMap = new HashMap<>();
        }
        if (followDataItemList != null) {
            contractMap = new HashMap<>();
            this.followDataItemList = followDataItemList;
        }
        if (staffDataItem != null) {
            staffDataItemList = staffDataItem;
            staffMap = new HashMap<>();
        }
        this.nodeId = nodeId;

        dataTypeList = new ArrayList<>();
        if (this.organizationListItemList != null) {
            if (this.nodeId == 0) {
                if (titleTotalViewLl != null) {
                    titleTotalViewLl.setVisibility(View.VISIBLE);
                }
                // Nodes without staff are removed from the list itself, so the caller's list
                // shrinks too.
                Iterator<OrganizationListResponse.OrganizationListItem> iterator = this.organizationListItemList.iterator();
                while (iterator.hasNext()) {
                    OrganizationListResponse.OrganizationListItem organizationListItem = iterator.next();
                    if (organizationListItem.totalStaffCount == 0) {
                        iterator.remove();
                    }
                }
                // Top level: one row of type 8 per node. Example: counts 4, 0 and 2 leave two
                // nodes, giving rows [8, 8] and a map of 0 to 0 and 1 to 1.
                int organizationListItemListSize = this.organizationListItemList.size();
                for (int i = 0; i < organizationListItemListSize; i++) {
                    dataTypeList.add(8);
                    organizationStructureGroupMap.put(dataTypeList.size() - 1, i);
                }
                // Marks each node selected when every one of its people is already in the
                // selection.
                setClassification(this.organizationListItemList);
            } else {
                if (titleTotalViewLl != null) {
                    titleTotalViewLl.setVisibility(View.VISIBLE);
                }
                Iterator<OrganizationListResponse.OrganizationListItem> iterator = this.organizationListItemList.iterator();
                while (iterator.hasNext()) {
                    OrganizationListResponse.OrganizationListItem organizationListItem = iterator.next();
                    if (organizationListItem.totalStaffCount == 0) {
                        iterator.remove();
                    }
                }

                // Lower levels: type-4 node rows followed by type-6 staff rows. With 2 nodes and 3
                // people the rows are [4, 4, 6, 6, 6]. The node map is 0 to 0 and 1 to 1, and the
                // staff map is 2 to 0, 3 to 1 and 4 to 2.
                int organizationListItemListSize = this.organizationListItemList.size();
                for (int i = 0; i < organizationListItemListSize; i++) {
                    dataTypeList.add(4);
                    organizationStructureGroupMap.put(dataTypeList.size() - 1, i);
                }
                setClassification(this.organizationListItemList);
                int staffDataItemListSize = this.staffDataItemList.size();
                for (int j = 0; j < staffDataItemListSize; j++) {
                    FollowDataResponse.FollowDataItem followDataItem = this.staffDataItemList.get(j);
                    // Syncs each person's flag with the selection by userId, since the selection
                    // may have changed while another level was shown.
                    boolean contain = containDataForStaffData(selectedFollowDataItemList, followDataItem);
                    if (contain) {
                        followDataItem.isBeSelect = true;
                    } else {
                        followDataItem.isBeSelect = false;
                    }
                    dataTypeList.add(6);
                    staffMap.put(dataTypeList.size() - 1, j);
                }
            }
            // The payload is 0 when the level has neither nodes nor people and 1 otherwise, so a
            // subscriber can show an empty state.
            if (this.organizationListItemList.size() <= 0 && this.staffDataItemList.size() <= 0) {
                EventBus.getDefault().post(new EventBusEntity("CONTRACT_NO_PEOPLE_NOTIFY", 0));
            } else {
                EventBus.getDefault().post(new EventBusEntity("CONTRACT_NO_PEOPLE_NOTIFY", 1));
            }
        }

        this.nodeId = nodeId;
        notifyDataSetChanged();
        if (isMultipleChoice && !isHaveOrganizationStructure()) {
            mNewSelectStaffViewHolder.mAllSelectLl.setVisibility(View.VISIBLE);
        } else {
            mNewSelectStaffViewHolder.mAllSelectLl.setVisibility(View.GONE);
        }
        // The icon is reset first and re-evaluated 800 ms later on a Handler bound to the calling
        // thread's Looper. Until then mAllSelect reads 0.
        mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.unselect_circle);
        mAllSelect = 0;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                needAllSelectNew();
            }
        }, 800);

        // Redraws the breadcrumb and scrolls it to the deepest crumb.
        showContractTitle();
    }


    //修复当前列表选中成员人数 如果符合 选中全部，否则 取消选中全部
    private void setClassification(List<OrganizationListResponse.OrganizationListItem> organizationListItems){
        //用于去重
        Map<Integer,Integer> map = new HashMap<>();
        // Maps each node to its staff count, then consumes one count per selected person using the
        // same rule as isCanSelect. A node ends up selected when nothing remains: a node of 2 with
        // two selected people under it drops to 0.
        for (OrganizationListResponse.OrganizationListItem item : organizationListItems){
            map.put(item.nodeId,item.totalStaffCount);
        }
        List<FollowDataResponse.FollowDataItem> staffNodeList = new ArrayList<>();
        // Selected people without node ids are only gathered into staffNodeList and leave node
        // counts alone.
        for (FollowDataResponse.FollowDataItem followDataItem : selectedFollowDataItemList){
            if (followDataItem.followDataNode != null
                    && followDataItem.followDataNode.ids != null){
                for (Integer temp: followDataItem.followDataNode.ids){
                    Integer nodeCount = map.get(temp);
                    if (nodeCount != null
                            && nodeCount > 0){
                        map.put(temp,nodeCount - 1);
                        break;
                    }
                }
            }else {
                staffNodeList.add(followDataItem);
            }
        }
        // Nodes that reach 0 are marked selected; nodes with people left are cleared.
        for (OrganizationListResponse.OrganizationListItem temp: organizationListItems){
            Integer nodeCount = map.get(temp.nodeId);
            if (nodeCount == 0
                    || map.get(temp.nodeId) == null){
                temp.isBeSelect = true;
            }else {
                temp.isBeSelect = false;
            }
        }
    }

    /**
     * Returns true when any row code is 7, the head row that only setData(List) queues.
     */
    private boolean isHaveOrganizationStructure(){
        boolean isHaveOrganizationStructure = false;
        for (Integer dataType : dataTypeList){
            // 7: organization structure head view
            if (dataType == 7){
                isHaveOrganizationStructure = true;
                break;
            }
        }
        return isHaveOrganizationStructure;
    }

    /**
     * Shows a grade, position or staff level from an OrganizationStructureDataForView.
     * fromNodeType picks which list decides the select-all icon: 1 for organization items, 2 for
     * position items, 3 for people. An empty node list leaves isAll true, so the icon shows
     * selected, while isContainAllFollowData returns false on an empty list. Other values leave
     * the icon as it was.
     */
    public void setAdapterData(OrganizationStructureDataForView organizationStructureDataForView, int fromNodeType) {
        formatData(organizationStructureDataForView);
        if (titleTotalViewLl != null) {
            titleTotalViewLl.setVisibility(View.VISIBLE);
        }
        if (isMultipleChoice && !isHaveOrganizationStructure()) {
            mNewSelectStaffViewHolder.mAllSelectLl.setVisibility(View.VISIBLE);
        } else {
            mNewSelectStaffViewHolder.mAllSelectLl.setVisibility(View.GONE);
        }
        if (fromNodeType == 1) {
            boolean isAll = true;
            for (OrganizationListResponse.OrganizationListItem organizationListItem : organizationStructureDataForView.getOrganizationListItems()) {
                if (!organizationListItem.isBeSelect) {
                    isAll = false;
                    break;
                }
            }
            if (isAll) {
                mAllSelect = 1;
                mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.selected_people);
            } else {
                mAllSelect = 0;
                mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.unselect_circle);
            }

        } else if (fromNodeType == 2) {
            boolean isAll = true;
            for (OrganizationListResponse.OrganizationListItem organizationListItem : organizationStructureDataForView.getPositionListItems()) {
                if (!organizationListItem.isBeSelect) {
                    isAll = false;
                    break;
                }
            }
            if (isAll) {
                mAllSelect = 1;
                mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.selected_people);
            } else {
                mAllSelect = 0;
                mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.unselect_circle);
            }
        } else if (fromNodeType == 3) {
            boolean isAll = isContainAllFollowData(selectedFollowDataItemList, staffDataItemList);
            if (isAll) {
                mAllSelect = 1;
                mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.selected_people);
            } else {
                mAllSelect = 0;
                mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.unselect_circle);
            }
        }
        showContractTitle();
        notifyDataSetChanged();
    }

    /**
     * Builds one type-11 row per organization item, one type-22 row per position item and one
     * type-33 row per person. Example: 2 organization items, 1 position and 2 people give [11, 11,
     * 22, 33, 33], groupMap 0 to 0, 1 to 1 and 2 to 0, and personInfoMap 3 to 0 and 4 to 1. A null
     * view leaves an empty list and posts no event.
     */
    private void formatData(OrganizationStructureDataForView organizationStructureDataForView) {
        dataTypeList = new ArrayList<>();
        if (organizationStructureDataForView == null) {
            return;
        }
        // Kept for the bind step and for later select-all handling.
        this.organizationStructureDataForView = organizationStructureDataForView;
        // getFollowDataItemListData may be null, in which case no staff rows are added below.
        if (organizationStructureDataForView.getFollowDataItemListData() != null) {
            staffDataItemList = organizationStructureDataForView.getFollowDataItemListData();
        }
        // Both node lists are read without a null check, so the view must supply non-null
        // organization and position lists.
        int organizationSize = organizationStructureDataForView.getOrganizationListItems().size();
        boolean haveData = false;
        for (int i = 0; i < organizationSize; i++) {
            dataTypeList.add(11);
            groupMap.put(dataTypeList.size() - 1, i);
            haveData = true;
        }

        int positionSize = organizationStructureDataForView.getPositionListItems().size();
        for (int j = 0; j < positionSize; j++) {
            dataTypeList.add(22);
            groupMap.put(dataTypeList.size() - 1, j);
            haveData = true;
        }

        int staffsSize = organizationStructureDataForView.getFollowDataItemListData() != null
                ? organizationStructureDataForView.getFollowDataItemListData().size() : 0;
        for (int i = 0; i < staffsSize; i++) {
            dataTypeList.add(33);
            personInfoMap.put(dataTypeList.size() - 1, i);
            haveData = true;
        }
        // The same empty-state event as the four-argument setData: 1 if any row was added.
        if (haveData) {
            EventBus.getDefault().post(new EventBusEntity("CONTRACT_NO_PEOPLE_NOTIFY", 1));
        } else {
            EventBus.getDefault().post(new EventBusEntity("CONTRACT_NO_PEOPLE_NOTIFY", 0));
        }
    }

    //更新当前列表选中成员状态
    public void setHadSelectDataOfRefrashUI(List<FollowDataResponse.FollowDataItem> followDataItemList) {
        // Takes the caller's list as the selection itself, turning null into an empty list. The
        // select-all icon turns on only when every current person's userId is in it, which is
        // false when either list is empty.
        if (followDataItemList == null) {
            followDataItemList = new ArrayList<>();
        }
        this.selectedFollowDataItemList = followDataItemList;
        boolean isAll = isContainAllFollowData(followDataItemList, staffDataItemList);
        if (isAll) {
            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.selected_people);
            mAllSelect = 1;
        } else {
            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.unselect_circle);
            mAllSelect = 0;
        }

        notifyDataSetChanged();
    }

    /**
     * Toggles select-all for the current view. mAllSelect picks select or clear. contractItem 0
     * targets the organization path from the breadcrumb; otherwise needSth picks the level: 1
     * organization items, 2 positions, 3 people. Each refused limit check dismisses the loading
     * dialog and returns before the refresh.
     */
    public void setAllSelected(int contractItem, int needSth) {
        if (mAllSelect == 0) {
            //全选
            if (contractItem == 0) {
                // The projected count covers the current people and nodes from the setData path.
                if (!isCanSelect(staffDataItemList,organizationListItemList)){
                    ((BaseActivity) context).dismissLoadingDialog();
                    return;
                }
                // Node path taken from the breadcrumb, leaving out crumbs named as the root or the
                // organization entry, posted for the subscriber to select.
                List<Integer> nodeList = new ArrayList<>();
                for (OrganizationListResponse.OrganizationListItem item :headTitleList){
                    if (!item.nodeName.equals("示例机构") && !item.nodeName.equals("组织架构")){
                        nodeList.add(item.nodeId);
                    }
                }
                EventBus.getDefault().post(new EventBusEntity("ORGANIZATION_STRUCTURE_ALL_SELECT", nodeList));
            } else {
                if (needSth == 1) {
                    // Only nodes count toward the limit. This branch posts an event and does not
                    // change the selection or mAllSelect itself.
                    if (!isCanSelect(new ArrayList<>(),organizationStructureDataForView.getOrganizationListItems())){
                        ((BaseActivity) context).dismissLoadingDialog();
                        return;
                    }
                    EventBus.getDefault().post(new EventBusEntity("SELECT_ALL_FRIST_LEVEL", null));

                }
                if (needSth == 2) {
                    if (!isCanSelect(new ArrayList<>(),organizationStructureDataForView.getPositionListItems())){
                        ((BaseActivity) context).dismissLoadingDialog();
                        return;
                    }
                    List<OrganizationListResponse.OrganizationListItem> organizationListItemList = organizationStructureDataForView.getPositionListItems();
                    // The grade of the first position item identifies the level, so the position
                    // list must not be empty.
                    EventBus.getDefault().post(new EventBusEntity("SELECT_ALL_SECOND_LEVEL", organizationListItemList.get(0).gradeId));

                }
                if (needSth == 3) {
                    if (!isCanSelect(staffDataItemList,new ArrayList<>())){
                        ((BaseActivity) context).dismissLoadingDialog();
                        return;
                    }
                    // Collects people not yet selected. With isAddGroup the total must stay within
                    // limitCount: 4 selected plus 2 new fails a limit of 5 with a toast.
                    List<FollowDataResponse.FollowDataItem> selectFollowDataItems = new ArrayList<>();
                    for (FollowDataResponse.FollowDataItem followDataItem : staffDataItemList){
                        boolean isExist = isContainFollowData(selectedFollowDataItemList, followDataItem);
                        if (!isExist){
                            selectFollowDataItems.add(followDataItem);
                        }
                    }
                    int count3 = selectedFollowDataItemList.size() + selectFollowDataItems.size();

                    if (isAddGroup) {
                        if (count3 > limitCount){
                            ToastAlert.showShort("最多选择" + limitCount + "人");
                        }else {
                            selectedFollowDataItemList.addAll(selectFollowDataItems);
                            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.selected_people);
                            mAllSelect = 1;
                        }

                    }else {
                        selectedFollowDataItemList.addAll(selectFollowDataItems);
                        mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.selected_people);
                        mAllSelect = 1;
                    }
                }
            }
        } else if (mAllSelect == 1) {
            //全不选
            if (contractItem == 0) {
                // The same node path as the select branch, posted as a clear request.
                List<Integer> nodeList = new ArrayList<>();
                for (OrganizationListResponse.OrganizationListItem item :headTitleList){
                    if (!item.nodeName.equals("示例机构") && !item.nodeName.equals("组织架构")){
                        nodeList.add(item.nodeId);
                    }
                }
                EventBus.getDefault().post(new EventBusEntity("ORGANIZATION_STRUCTURE_NO_SELECT", nodeList));

            } else {
                if (needSth == 1) {
                    // Clearing at organization level empties the whole selection, not only the
                    // people under these nodes.
                    if (selectedFollowDataItemList != null){
                        selectedFollowDataItemList.clear();
                    }
                    for (OrganizationListResponse.OrganizationListItem organizationListItem : organizationStructureDataForView.organizationListItems) {
                        organizationListItem.isBeSelect = false;
                    }

                }
                if (needSth == 2) {
                    // Returns early, skipping the icon reset and the refresh, when nothing is
                    // selected or there are no positions.
                    if (selectedFollowDataItemList == null ||
                            selectedFollowDataItemList.size() == 0 || organizationStructureDataForView.positionListItems.isEmpty()) {
                        return;
                    }
                    // Removes every selected person whose gradeId equals that of the first
                    // position item.
                    int gradeId = organizationStructureDataForView.positionListItems.get(0).gradeId;
                    Iterator<FollowDataResponse.FollowDataItem> iterator = selectedFollowDataItemList.iterator();
                    while (iterator.hasNext()){
                        FollowDataResponse.FollowDataItem item = iterator.next();
                        if (item != null && item.userId!= null
                                && item.gradeId == gradeId){
                            iterator.remove();
                        }
                    }

                    for (OrganizationListResponse.OrganizationListItem organizationListItem : organizationStructureDataForView.getPositionListItems()) {
                        organizationListItem.isBeSelect = false;
                    }
                }
                if (needSth == 3) {
                    // Removes selected people matching each listed person's userId. It returns
                    // early once the selection is empty, again skipping the icon reset and the
                    // refresh.
                    for (FollowDataResponse.FollowDataItem staffFollowDataItem : staffDataItemList) {
                        if (selectedFollowDataItemList == null ||
                                selectedFollowDataItemList.size() == 0
                                || staffFollowDataItem == null) {
                            return;
                        }
                        for (int i = 0; i < selectedFollowDataItemList.size(); i++){
                            FollowDataResponse.FollowDataItem item = selectedFollowDataItemList.get(i);
                            if (item != null && item.userId != null
                                    && item.userId.longValue() == staffFollowDataItem.userId.longValue()){
                                selectedFollowDataItemList.remove(i);
                            }
                        }
                    }
                }
                // Every clear that runs to completion resets the icon and state to unselected.
                mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.unselect_circle);
                mAllSelect = 0;
            }
        }
        // Reached after any select or clear that did not return early.
        EventBus.getDefault().post(new EventBusEntity("REFRESH_SELECTED_RECYCLEVIEW_NOTIFY", null));
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case 2:
                // contact from the follow list
                View contractView = LayoutInflater.from(context).inflate(R.layout.by_position_personal_item, parent, false);
                baseViewHolder = new PersonalItem(contractView);
                // Tag 0 makes the bind step read followDataItemList through contractMap.
                baseViewHolder.getRootView().setTag(0);
                break;
            case 4:
                View organizationView = LayoutInflater.from(context).inflate(R.layout.activity_organization_group_item, parent, false);
                baseViewHolder = new GroupItemView(organizationView);
                break;
            case 5:
                View personalView = LayoutInflater.from(context).inflate(R.layout.select_staff_selected_item, parent, false);
                baseViewHolder = new SelectStaffSelectedItemViewHolder(personalView);
                break;
            case 6:
                // staff under an organization node
                View personViewitem = LayoutInflater.from(context).inflate(R.layout.by_position_personal_item, parent, false);
                baseViewHolder = new PersonalItem(personViewitem);
                // Tag 1 makes the bind step read staffDataItemList through staffMap.
                baseViewHolder.getRootView().setTag(1);
                break;
            case 7:
                View hearViewView = LayoutInflater.from(context).inflate(R.layout.fragment_contract_headview, parent, false);
                baseViewHolder = new HeadViewItem(hearViewView, false);
                break;
            case 8:
                View neworganizationView = LayoutInflater.from(context).inflate(R.layout.fragment_contract_organization_item_new, parent, false);
                baseViewHolder = new OrganizationItemNew(neworganizationView);
                break;
            case 9:
                View dividerView = LayoutInflater.from(context).inflate(R.layout.divider_decoration_item, parent, false);
                baseViewHolder = new DividerItemDecorationHolder(dividerView);
                break;
            case 10:
                // entry: select by position
                View itemView = LayoutInflater.from(context).inflate(R.layout.fragment_contract_organization_item, parent, false);
                baseViewHolder = new OrganizationItem(itemView);
                // Tag 1 binds this entry row as the by-position entry.
                baseViewHolder.getRootView().setTag(1);
                break;
            case 11:
                View gradeE = LayoutInflater.from(context).inflate(R.layout.gradesys_item, parent, false);
                baseViewHolder = new GradeSysItemView(gradeE);
                baseViewHolder.getRootView().setTag(1);
                break;
            case 22:
                View gradeView = LayoutInflater.from(context).inflate(R.layout.gradesys_item, parent, false);
                baseViewHolder = new GradeSysItemView(gradeView);
                baseViewHolder.getRootView().setTag(2);
                break;
            case 33:
                // staff of a position
                View contractPersonView = LayoutInflater.from(context).inflate(R.layout.by_position_personal_item, parent, false);
                baseViewHolder = new PersonalItem(contractPersonView);
                // Tag 2 reads staffDataItemList through personInfoMap, and each bind of such a row
                // also refreshes the select-all icon.
                baseViewHolder.getRootView().setTag(2);
                break;
            case 666:
                // entry: select by organization structure
                View singleItemView = LayoutInflater.from(context).inflate(R.layout.fragment_contract_organization_item, parent, false);
                baseViewHolder = new OrganizationItem(singleItemView);
                // Tag 2 binds this entry row as the by-organization entry.
                baseViewHolder.getRootView().setTag(2);
                break;
            case 667:
                View myGroupView = LayoutInflater.from(context).inflate(R.layout.my_imgroup, parent, false);
                baseViewHolder = new ImGroupItem(myGroupView);
                baseViewHolder.getRootView().setTag(1);
                break;
            case 668:
                View followView = LayoutInflater.from(context).inflate(R.layout.my_imgroup, parent, false);
                baseViewHolder = new ImGroupItem(followView);
                baseViewHolder.getRootView().setTag(2);
                break;
            default:
                    break;
        }
        return baseViewHolder;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // Dispatches on holder class, then on the root tag set in onCreateViewHolder. Each branch
        // turns position into a source index through the map filled when the rows were built, so
        // the maps and dataTypeList must come from the same setter call.
        if (holder instanceof HeadViewItem) {
            HeadViewItem hvi = (HeadViewItem) holder;
            hvi.headViewTv.setText("示例机构");
            hvi.headViewIv.setImageResource(R.drawable.architecture);
            // The fixed architecture icon is replaced by the theme's organization icon when one is
            // configured.
            if (!"".equals(ThemeConfig.INSTANCE.getOrgIcon())) {
                GlideUtils.setNetImage(context, ThemeConfig.INSTANCE.getOrgIcon(), hvi.headViewIv);
            }
            hvi.getRootView().setVisibility(View.VISIBLE);
        } else if (holder instanceof GroupItemView) {
            final GroupItemView gi = (GroupItemView) holder;
            // Node rows: tapping the row pushes the node onto the breadcrumb and asks for its
            // children by nodeId. Tapping the circle toggles all its people through
            // clickActionNew, which reads the node back from the image view's tag.
            final OrganizationListResponse.OrganizationListItem organizationListItem = organizationListItemList.get(organizationStructureGroupMap.get(position));
            if (organizationListItem != null) {
                gi.detailInfoTv.setText(organizationListItem.nodeName);
            } else {
                gi.detailInfoTv.setText("");
            }
            if (organizationListItem.totalStaffCount != null) {
                gi.countTv.setText("(" + organizationListItem.totalStaffCount + ")");
            } else {
                gi.countTv.setText("");
            }
            gi.clickLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headTitleList.add(organizationListItem);
                    EventBus.getDefault().post(new EventBusEntity("SELECT_STAFF_OBTAINDATA_EVENT", organizationListItem.nodeId));
                }
            });
            if (!organizationListItem.isBeSelect) {
                gi.isselectIv.setImageResource(R.drawable.unselect_circle);
            } else {
                gi.isselectIv.setImageResource(R.drawable.selected_people);
            }
            gi.isselectIv.setTag(R.id.tag_object, organizationListItem);
            gi.isselectIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   clickActionNew(v);
                }
            });
        } else if (holder instanceof OrganizationItem) {
            final OrganizationItem oi = (OrganizationItem) holder;
            // Entry rows reset the breadcrumb to the root plus the chosen mode before asking for
            // data.
            int type = (int) ((OrganizationItem) holder).getRootView().getTag();
            switch (type) {
                case 1:
                    oi.organizationNameTv.setText("按岗位选择");
                    oi.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            headTitleList.clear();
                            OrganizationListResponse.OrganizationListItem organizationListItem = new OrganizationListResponse.OrganizationListItem();
                            organizationListItem.index = 0;
                            organizationListItem.nodeName = "示例机构";
                            headTitleList.add(organizationListItem);
                            OrganizationListResponse.OrganizationListItem organizationListItem1 = new OrganizationListResponse.OrganizationListItem();
                            organizationListItem1.index = 1;
                            organizationListItem1.nodeName = "序列";
                            headTitleList.add(organizationListItem1);
                            // Posts GET_SEQUENCE with no payload to start the position path.
                            EventBus.getDefault().post(new EventBusEntity("GET_SEQUENCE", null));
                        }
                    });
                    break;
                case 2:
                    oi.organizationNameTv.setText("按组织架构选择");
                    oi.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            headTitleList.clear();
                            OrganizationListResponse.OrganizationListItem organizationListItem = new OrganizationListResponse.OrganizationListItem();
                            organizationListItem.index = 0;
                            organizationListItem.nodeName = "示例机构";
                            headTitleList.add(organizationListItem);
                            OrganizationListResponse.OrganizationListItem organizationListItem1 = new OrganizationListResponse.OrganizationListItem();
                            organizationListItem1.index = 1;
                            organizationListItem1.nodeName = "组织架构";
                            headTitleList.add(organizationListItem1);
                            // Requests the organization tree from its top, node 0.
                            EventBus.getDefault().post(new EventBusEntity("SELECT_STAFF_OBTAINDATA_EVENT", 0));
                        }
                    });
                    break;
            }
        } else if (holder instanceof OrganizationItemNew) {
            final OrganizationItemNew oin = (OrganizationItemNew) holder;
            // Same behaviour as the type-4 branch, used for the top-level node rows.
            final OrganizationListResponse.OrganizationListItem organizationListItem = organizationListItemList.get(organizationStructureGroupMap.get(position));
            if (organizationListItem != null) {
                oin.organizationNameTv.setText(organizationListItem.nodeName);
            } else {
                oin.organizationNameTv.setText("");
            }
            if (organizationListItem.totalStaffCount != null) {
                oin.countTv.setText("(" + organizationListItem.totalStaffCount + ")");
            } else {
                oin.countTv.setText("");
            }
            oin.clickLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headTitleList.add(organizationListItem);
                    EventBus.getDefault().post(new EventBusEntity("SELECT_STAFF_OBTAINDATA_EVENT", organizationListItem.nodeId));
                }
            });
            if (!organizationListItem.isBeSelect) {
                oin.isselectIv.setImageResource(R.drawable.unselect_circle);
            } else {
                oin.isselectIv.setImageResource(R.drawable.selected_people);
            }
            oin.isselectIv.setTag(R.id.tag_object, organizationListItem);
            oin.isselectIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickActionNew(v);
                }
            });
        } else if (holder instanceof PersonalItem) {
            final PersonalItem pi = (PersonalItem) holder;
            // tag 0: follow list contact, 1: staff of an organization node, 2: staff of a position
            int type = (int) ((PersonalItem) holder).getRootView().getTag();
            switch (type) {
                case 0:
                    // The selection state is derived again from the selection on each bind, so a
                    // row redrawn after changes elsewhere shows the right icon.
                    final FollowDataResponse.FollowDataItem contractItem = followDataItemList.get(contractMap.get(position));
                    pi.persionalNameTv.setText(contractItem.name);
                    if (contractItem.followDataPosition != null) {
                        pi.positionTv.setText(contractItem.followDataPosition.positionName);
                    } else {
                        pi.positionTv.setText("");
                    }
                    if (pi != null && contractItem.followDataNode != null && contractItem.followDataNode.fullName != null) {
                        // Shows the department path with '/' between levels, so A-B-C becomes
                        // A/B/C. The text is set only when a full name exists.
                        pi.departmentTv.setText(contractItem.followDataNode.fullName.replace("-", "/"));
                    }
                    GlideUtils.setNetImageWithCorner(context,contractItem.avatar, pi.circleView,R.drawable.picture_empty);
                    pi.imageView.setVisibility(View.VISIBLE);
                    boolean isContanSelect = containDataForStaffData(selectedFollowDataItemList, contractItem);
                    if (isContanSelect) {
                        contractItem.isBeSelect = true;
                        pi.imageView.setImageResource(R.drawable.selected_people);
                    } else {
                        contractItem.isBeSelect = false;
                        pi.imageView.setImageResource(R.drawable.unselect_circle);
                    }
                    pi.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // No holder is passed, so follewSuccess will not update this row.
                            selectOperate(pi.imageView, contractItem, null);
                        }
                    });
                    break;
                case 1:
                    final FollowDataResponse.FollowDataItem followDataItem = staffDataItemList.get(staffMap.get(position));
                    pi.imageView.setVisibility(View.VISIBLE);
                    pi.persionalNameTv.setText(followDataItem.name);
                    if (followDataItem.followDataPosition != null) {
                        pi.positionTv.setText(followDataItem.followDataPosition.positionName);
                    } else {
                        pi.positionTv.setText("");
                    }
                    if (pi != null && followDataItem.followDataNode != null && followDataItem.followDataNode.fullName != null) {
                        pi.departmentTv.setText(followDataItem.followDataNode.fullName.replace("-", "/"));
                    }

                    GlideUtils.setNetImageWithCorner(context,followDataItem.avatar, pi.circleView,R.drawable.picture_empty);
                    // With isShowFollow, people already followed (followed not 0) show the
                    // followed badge in place of the selection circle.
                    if (isShowFollow) {
                        if (followDataItem.followed == 0) {
                            pi.imageView.setVisibility(View.VISIBLE);
                            pi.isHadFollowedLl.setVisibility(View.INVISIBLE);
                        } else {
                            pi.imageView.setVisibility(View.INVISIBLE);
                            pi.isHadFollowedLl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        pi.imageView.setVisibility(View.VISIBLE);
                        pi.isHadFollowedLl.setVisibility(View.INVISIBLE);
                    }

                    boolean isContain = containDataForStaffData(selectedFollowDataItemList, followDataItem);
                    if (isContain) {
                        pi.imageView.setImageResource(R.drawable.selected_people);
                        followDataItem.isBeSelect = true;
                    } else {
                        followDataItem.isBeSelect = false;
                        pi.imageView.setImageResource(R.drawable.unselect_circle);
                    }
                    GlideUtils.setNetImage(context,followDataItem.avatar, pi.circleView);
                    pi.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passing the holder lets follewSuccess switch this row to the
                            // followed badge.
                            selectOperate(pi.imageView, followDataItem, pi);
                        }
                    });
                    break;
                case 2:
                    final FollowDataResponse.FollowDataItem positionStaffItem = staffDataItemList.get(personInfoMap.get(position));
                    pi.imageView.setVisibility(View.VISIBLE);
                    pi.persionalNameTv.setText(positionStaffItem.name);
                    if (positionStaffItem.followDataPosition != null) {
                        pi.positionTv.setText(positionStaffItem.followDataPosition.positionName);
                    } else {
                        pi.positionTv.setText("");
                    }
                    if (positionStaffItem != null && positionStaffItem.followDataNode != null && positionStaffItem.followDataNode.fullName != null) {
                        pi.departmentTv.setText(positionStaffItem.followDataNode.fullName.replace("-", "/"));
                    }

                    GlideUtils.setNetImageWithCorner(context,positionStaffItem.avatar, pi.circleView,R.drawable.picture_empty);
                    if (isShowFollow) {
                        if (positionStaffItem.followed == 0) {
                            pi.imageView.setVisibility(View.VISIBLE);
                            pi.isHadFollowedLl.setVisibility(View.INVISIBLE);
                        } else {
                            pi.imageView.setVisibility(View.INVISIBLE);
                            pi.isHadFollowedLl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        pi.imageView.setVisibility(View.VISIBLE);
                        pi.isHadFollowedLl.setVisibility(View.INVISIBLE);
                    }

                    boolean isPositionContain = containDataForStaffData(selectedFollowDataItemList, positionStaffItem);
                    if (isPositionContain) {
                        pi.imageView.setImageResource(R.drawable.selected_people);
                        positionStaffItem.isBeSelect = true;
                    } else {
                        positionStaffItem.isBeSelect = false;
                        pi.imageView.setImageResource(R.drawable.unselect_circle);
                    }
                    GlideUtils.setNetImage(context,positionStaffItem.avatar, pi.circleView);
                    pi.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectOperate(pi.imageView, positionStaffItem, pi);
                        }
                    });

                    // With no people limit, binding any position-staff row refreshes the
                    // select-all icon based on whether every person is selected.
                    if (limitPeopleCount <= 0) {
                        boolean isAll = isContainAllFollowData(selectedFollowDataItemList, staffDataItemList);
                        if (isAll) {
                            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.selected_people);
                            mAllSelect = 1;
                        } else {
                            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.unselect_circle);
                            mAllSelect = 0;
                        }
                    }
                    break;
            }
        } else if (holder instanceof GradeSysItemView) {

            GradeSysItemView gm = (GradeSysItemView) holder;
            // tag 1: organization item, tag 2: position item
            int type = (int) (gm.getRootView().getTag());
            switch (type) {
                case 2:
                    // Position rows: tapping the row pushes it onto the breadcrumb and posts
                    // GET_STAFF_DATA with the trail and the item. The circle toggles the
                    // position's people through clickAction.
                    final OrganizationListResponse.OrganizationListItem positionListItem = organizationStructureDataForView.positionListItems.get(groupMap.get(position));
                    gm.nameTv.setText(positionListItem.nodeName);
                    gm.remarkTv.setVisibility(View.GONE);
                    gm.countTv.setText("(" + positionListItem.totalStaffCount + ")");
                    gm.clickLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrganizationStructureEventBus mOrganizationStructureEventBus = new OrganizationStructureEventBus();
                            headTitleList.add(positionListItem);
                            mOrganizationStructureEventBus.headTitleList = headTitleList;
                            mOrganizationStructureEventBus.organizationListItem = positionListItem;
                            EventBus.getDefault().post(new EventBusEntity("GET_STAFF_DATA", mOrganizationStructureEventBus));
                        }
                    });
                    if (!positionListItem.isBeSelect) {
                        gm.isselectIv.setImageResource(R.drawable.unselect_circle);
                    } else {
                        gm.isselectIv.setImageResource(R.drawable.selected_people);
                    }
                    gm.isselectIv.setTag(R.id.tag_object, positionListItem);
                    gm.isselectIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickAction(v);
                        }
                    });

                    break;
                case 1:
                    // Organization rows of the structure view: the row tap posts GET_POSITION_DATA
                    // for the next level down, and the circle goes through clickAction.
                    final OrganizationListResponse.OrganizationListItem organizationListItem = organizationStructureDataForView.organizationListItems.get(groupMap.get(position));
                    String nodeName = organizationListItem.nodeName;
                    gm.nameTv.setText(nodeName);
                    gm.remarkTv.setText(organizationListItem.remark);
                    gm.countTv.setText("(" + organizationListItem.totalStaffCount + ")");
                    gm.clickLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrganizationStructureEventBus mOrganizationStructureEventBus = new OrganizationStructureEventBus();
                            headTitleList.add(organizationListItem);
                            mOrganizationStructureEventBus.headTitleList = headTitleList;
                            mOrganizationStructureEventBus.organizationListItem = organizationListItem;
                            EventBus.getDefault().post(new EventBusEntity("GET_POSITION_DATA", mOrganizationStructureEventBus));
                        }
                    });
                    if (!organizationListItem.isBeSelect) {
                        gm.isselectIv.setImageResource(R.drawable.unselect_circle);
                    } else {
                        gm.isselectIv.setImageResource(R.drawable.selected_people);
                    }
                    gm.isselectIv.setTag(R.id.tag_object, organizationListItem);
                    gm.isselectIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickAction(v);
                        }
                    });
                    break;
            }
            // The item at index 0 of its own list hides its top view; later items show it.
            if (groupMap.get(position) == 0) {
                gm.view.setVisibility(View.INVISIBLE);
            } else {
                gm.view.setVisibility(View.VISIBLE);
            }
        }else if (holder instanceof ImGroupItem) {
            ImGroupItem igi = (ImGroupItem) holder;
            int type = (int) ((ImGroupItem) holder).getRootView().getTag();
            switch (type) {
                case 1:
                    // My-group entry: opens the group picker with the current group ids as its
                    // preselection.
                    igi.topView.setVisibility(View.VISIBLE);
                    igi.nameTv.setText("我的群聊");
                    igi.contactHeadviewIv.setBackgroundResource(R.drawable.icon_group);
                    igi.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, SelectMyImGroupActivity.class);
                            intent.putExtra("IMStaffListEnum", IMStaffListEnum.SELECT_MY_IMGROUP);
                            intent.putExtra("selectedIds",  (Serializable)myGroupIds);
                            context.startActivity(intent);
                        }
                    });
                    break;
                case 2:
                    // The follow entry hides its top view when the my-group row sits directly
                    // above it.
                    if (isViewMyGroup) {
                        igi.topView.setVisibility(View.GONE);
                    }else {
                        igi.topView.setVisibility(View.VISIBLE);
                    }
                    igi.nameTv.setText("我关注的人");
                    igi.contactHeadviewIv.setBackgroundResource(R.drawable.attention);
                    // A click listener is set only when there are follows to pick from.
                    if(followDataItemList != null && followDataItemList.size() > 0){
                        igi.getRootView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, SelectMyImGroupActivity.class);
                                intent.putExtra("IMStaffListEnum", IMStaffListEnum.SELECT_MY_FLLOW);
                                intent.putExtra("fllows",  (Serializable)followDataItemList);
                                // Reused list, cleared and refilled with the userIds of follows
                                // that are currently selected, then sent as the preselection.
                                myFolLowIds.clear();
                                for (FollowDataResponse.FollowDataItem item : followDataItemList){
                                    if (isContainFollowData(selectedFollowDataItemList,item)){
                                        myFolLowIds.add(item.userId);
                                    }
                                }
                                intent.putExtra("selectedIds",  (Serializable)myFolLowIds);
                                context.startActivity(intent);
                            }
                        });
                    }
                    break;
            }
        }



    }

    /**
     * Handles the circle on grade and position rows. The node's index picks the kind: 1 posts
     * grade events with the nodeId, 2 posts position events with the whole item, and any other
     * index only records the node. Selecting first runs isCanSelect with the node's
     * totalStaffCount; clearing is never limited.
     */
    private void clickAction(View v) {
        OrganizationListResponse.OrganizationListItem organizationListItem = (OrganizationListResponse.OrganizationListItem) v.getTag(R.id.tag_object);
        // Recorded before the limit check so that the later add or remove can flip this node's
        // flag.
        currentClickOrganizationListItem = organizationListItem;
        boolean isBeSelect = organizationListItem.isBeSelect;

        switch (organizationListItem.index) {
            case 1:
                if (isBeSelect) {//要取消选中
                    EventBus.getDefault().post(new EventBusEntity("CLEAN_GRADE_STAFFS", organizationListItem.nodeId));
                }else{
                    List<OrganizationListResponse.OrganizationListItem> item = new ArrayList<>();
                    item.add(organizationListItem);
                    if (!isCanSelect(new ArrayList<>(),item)){
                        ((BaseActivity) context).dismissLoadingDialog();
                        return;
                    }
                    EventBus.getDefault().post(new EventBusEntity("ADD_GRADE_STAFFS", organizationListItem.nodeId));
                }
                break;
            case 2:
                if (isBeSelect) {
                    EventBus.getDefault().post(new EventBusEntity("CLEAN_POSITION_STAFFS", organizationListItem));
                }else{
                    List<OrganizationListResponse.OrganizationListItem> item = new ArrayList<>();
                    item.add(organizationListItem);
                    if (!isCanSelect(new ArrayList<>(),item)){
                        ((BaseActivity) context).dismissLoadingDialog();
                        return;
                    }
                    EventBus.getDefault().post(new EventBusEntity("ADD_POSITION_STAFFS", organizationListItem));
                }
                break;
        }
    }

    /**
     * Handles the circle on organization node rows. A select first has to pass isCanSelect, and a
     * refusal returns before the node is recorded. The event payload is the node path: nonzero
     * crumb nodeIds plus the tapped node, so crumbs 0 and 12 with node 34 give [12, 34].
     */
    private void clickActionNew(View v) {
        OrganizationListResponse.OrganizationListItem organizationListItem = (OrganizationListResponse.OrganizationListItem) v.getTag(R.id.tag_object);
        boolean isBeSelect = organizationListItem.isBeSelect;
        if (!isBeSelect){
                    List<OrganizationListResponse.OrganizationListItem> item = new ArrayList<>();
                    item.add(organizationListItem);
                    if (!isCanSelect(new ArrayList<>(),item)){
                        ((BaseActivity) context).dismissLoadingDialog();
                        return;
                    }
                }
        currentClickOrganizationListItem = organizationListItem;

        List<Integer> organizationListItemList = new ArrayList<>();
        for (OrganizationListResponse.OrganizationListItem item  : headTitleList){
            if (item.nodeId != 0){
                organizationListItemList.add(item.nodeId);
            }
        }
        organizationListItemList.add(organizationListItem.nodeId);
        // A selected node asks for its people to be cleared; an unselected one asks for them to be
        // added.
        if (isBeSelect) {
            EventBus.getDefault().post(new EventBusEntity("CLEAN_CLASS_STAFFS", organizationListItemList));
        }else{
            EventBus.getDefault().post(new EventBusEntity("ADD_CLASS_STAFFS", organizationListItemList));
        }
    }



    @Override
    public int getItemCount() {
        return dataTypeList.size();
    }

    /**
     * 关于创建viewHolder时的viewType需要一个遍历方法来不断，获取不同item对应的viewType
     * 这样才能创建不同的ViewHolder
     */
    @Override
    public int getItemViewType(int position) {
        return dataTypeList.get(position);
    }

    /**
     * Applies people for the node recorded by clickAction. With isAll, people already selected are
     * removed from the incoming list, which changes the caller's list; the rest are appended, the
     * node's flag flips, and needAllSelect checks the structure view. jugdeCanSelect tests only
     * the current size, not the incoming count. Without isAll, every selected person whose userId
     * is in the incoming list is removed.
     */
    public void selectOperateForAllSelect(List<FollowDataResponse.FollowDataItem> selectFollowDataItems, boolean isAll) {
        if (isAll) {
            //全选
            if (jugdeCanSelect()) {
                if (isMultipleChoice) {
                    Map<Long,Integer> containMap = new HashMap<>();
                    for (FollowDataResponse.FollowDataItem followDataItem : selectedFollowDataItemList){
                        containMap.put(followDataItem.userId,1);
                    }
                    for (Iterator<FollowDataResponse.FollowDataItem> iterator = selectFollowDataItems.iterator();iterator.hasNext();){
                        FollowDataResponse.FollowDataItem followDataItem = iterator.next();
                        // Example: selected 101 and 102, incoming 102 and 103. The incoming list
                        // is cut to 103, and the selection becomes 101, 102 and 103.
                        if (containMap.get(followDataItem.userId) != null){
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
                    // Single choice accepts a node only when it holds exactly one person,
                    // replacing the selection; otherwise the limit event reports 1.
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
                // The payload is the people limit, so the subscriber can show it.
                EventBus.getDefault().post(new EventBusEntity("SELECT_PEOPLE_COUNT_LIMIT", limitPeopleCount));

            }
        } else {
            Map<Long,Integer> containMap = new HashMap<>();
            for (FollowDataResponse.FollowDataItem followDataItem : selectFollowDataItems){
                containMap.put(followDataItem.userId,1);
            }
            for (Iterator<FollowDataResponse.FollowDataItem> iterator = selectedFollowDataItemList.iterator();iterator.hasNext();){
                FollowDataResponse.FollowDataItem followDataItem = iterator.next();
                if (containMap.get(followDataItem.userId) != null){
                    iterator.remove();
                }
            }
            if (currentClickOrganizationListItem != null) {
                currentClickOrganizationListItem.isBeSelect = !currentClickOrganizationListItem.isBeSelect;
            }
            // Any removal leaves the level not fully selected.
            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.unselect_circle);
            mAllSelect = 0;
            notifyDataSetChanged();
            EventBus.getDefault().post(new EventBusEntity("REFRESH_SELECTED_RECYCLEVIEW_NOTIFY", null));
        }
    }

    /**
     * Same flow as selectOperateForAllSelect, for the setData views. After the change,
     * fixSelectStatus derives node and person flags again, and needAllSelectNew sets the icon from
     * organizationListItemList and staffDataItemList instead of the structure view.
     */
    public void selectOperateForAllSelectNew(List<FollowDataResponse.FollowDataItem> selectFollowDataItems, boolean isAll) {
        if (isAll) {
            //全选
            if (jugdeCanSelect()) {
                if (isMultipleChoice) {
                    Map<Long,Integer> containMap = new HashMap<>();
                    for (FollowDataResponse.FollowDataItem followDataItem : selectedFollowDataItemList){
                        containMap.put(followDataItem.userId,1);
                    }
                    for (Iterator<FollowDataResponse.FollowDataItem> iterator = selectFollowDataItems.iterator();iterator.hasNext();){
                        FollowDataResponse.FollowDataItem followDataItem = iterator.next();
                        if (containMap.get(followDataItem.userId) != null){
                            iterator.remove();
                        }
                    }
                    selectedFollowDataItemList.addAll(selectFollowDataItems);
                    if (currentClickOrganizationListItem != null) {
                        // Flipped first; fixSelectStatus then recomputes every node flag in
                        // organizationListItemList from the selection, which replaces this flip
                        // for a node in that list.
                        currentClickOrganizationListItem.isBeSelect = !currentClickOrganizationListItem.isBeSelect;
                    }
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
            Map<Long,Integer> containMap = new HashMap<>();
            for (FollowDataResponse.FollowDataItem followDataItem : selectFollowDataItems){
                containMap.put(followDataItem.userId,1);
            }
            for (Iterator<FollowDataResponse.FollowDataItem> iterator = selectedFollowDataItemList.iterator();iterator.hasNext();){
                FollowDataResponse.FollowDataItem followDataItem = iterator.next();
                if (containMap.get(followDataItem.userId) != null){
                    iterator.remove();
                }
            }
            if (currentClickOrganizationListItem != null) {
                currentClickOrganizationListItem.isBeSelect = !currentClickOrganizationListItem.isBeSelect;
            }
            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.unselect_circle);
            mAllSelect = 0;
            fixSelectStatus();
            notifyDataSetChanged();
            EventBus.getDefault().post(new EventBusEntity("REFRESH_SELECTED_RECYCLEVIEW_NOTIFY", null));
        }
    }

    /**
     * Rebuilds all isBeSelect flags for the setData views: nodes through setClassification's
     * per-node counts, people by userId membership.
     */
    public void fixSelectStatus(){
        setClassification(organizationListItemList);
        int staffDataItemListSize = this.staffDataItemList.size();
        for (int j = 0; j < staffDataItemListSize; j++) {
            FollowDataResponse.FollowDataItem followDataItem = this.staffDataItemList.get(j);
            boolean contain = containDataForStaffData(selectedFollowDataItemList, followDataItem);
            if (contain) {
                followDataItem.isBeSelect = true;
            } else {
                followDataItem.isBeSelect = false;
            }
        }
    }
    /**
     * Turns the icon on only when every node flag and every person flag is set. Null or empty
     * lists add no condition, so a level with no nodes and no people shows the selected icon.
     */
    private void  needAllSelectNew(){
        List<OrganizationListResponse.OrganizationListItem> organizationListItems = organizationListItemList;
        List<FollowDataResponse.FollowDataItem> followDataItems = staffDataItemList;
        boolean isAll = true;
        if (organizationListItems!= null && organizationListItems.size() > 0) {
            for (OrganizationListResponse.OrganizationListItem organizationListItem : organizationListItems) {
                if (!organizationListItem.isBeSelect) {
                    isAll = false;
                    break;
                }
            }

        }
        if (followDataItems != null && followDataItems.size() > 0) {
            for (FollowDataResponse.FollowDataItem followDataItem : followDataItems) {
                if (!followDataItem.isBeSelect) {
                    isAll = false;
                    break;
                }
            }
        }
        if (isAll) {
            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.selected_people);
            mAllSelect = 1;
        } else {
            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.unselect_circle);
            mAllSelect = 0;
        }
    }

    /**
     * Counterpart for the structure view: checks its organization and position lists, so
     * organizationStructureDataForView must be set. With 3 positions and one of them unselected,
     * the icon turns off.
     */
    private void needAllSelect() {
        List<OrganizationListResponse.OrganizationListItem> organizationListItems = organizationStructureDataForView.getOrganizationListItems();
        List<OrganizationListResponse.OrganizationListItem> positionListItems = organizationStructureDataForView.getPositionListItems();
        boolean isAll = true;
        if (organizationListItems != null && organizationListItems.size() > 0) {
            for (OrganizationListResponse.OrganizationListItem organizationListItem : organizationListItems) {
                if (!organizationListItem.isBeSelect) {
                    isAll = false;
                    break;
                }
            }

        }
        if (positionListItems != null && positionListItems.size() > 0) {
            for (OrganizationListResponse.OrganizationListItem organizationListItem : positionListItems) {
                if (!organizationListItem.isBeSelect) {
                    isAll = false;
                    break;
                }
            }
        }
        if (isAll) {
            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.selected_people);
            mAllSelect = 1;
        } else {
            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.unselect_circle);
            mAllSelect = 0;
        }
    }

    /**
     * Toggles one person. isCanSelect runs first with just this person, so an already selected
     * person adds 0 to the count. Selecting also needs jugdeCanSelect; in single choice the
     * selection is replaced by a fresh list holding only this person. Only the tapped icon
     * changes; notifyDataSetChanged is not called.
     */
    private void selectOperate(ImageView imageView, FollowDataResponse.FollowDataItem contractItem,
                               final PersonalItem personalItem) {

        if (imageView == null || contractItem == null) {
            return;
        }
        List<FollowDataResponse.FollowDataItem> list = new ArrayList<>();
        list.add(contractItem);
        if (!isCanSelect(list,new ArrayList<>())){
            ((BaseActivity) context).dismissLoadingDialog();
            return;
        }
        if (!contractItem.isBeSelect) {
            if (jugdeCanSelect()) {
                imageView.setImageResource(R.drawable.selected_people);
                // Skips the add and the refresh event when a person with the same userId is
                // already held.
                boolean isContain = isContainFollowData(selectedFollowDataItemList, contractItem);
                if (!isContain) {
                    if (!isMultipleChoice) {
                        selectedFollowDataItemList = new ArrayList<>();
                    }
                    selectedFollowDataItemList.add(contractItem);
                    currentSelectPersonalItem = personalItem;
                    EventBus.getDefault().post(new EventBusEntity("REFRESH_SELECTED_RECYCLEVIEW_NOTIFY",null));
                }
            } else {
                EventBus.getDefault().post(new EventBusEntity("SELECT_PEOPLE_COUNT_LIMIT", limitPeopleCount));
            }

        } else {
            imageView.setImageResource(R.drawable.unselect_circle);
            boolean isContain = isContainFollowData(selectedFollowDataItemList, contractItem);
            if (isContain) {
                // Removes the held instance that matches by userId, which may be a different
                // object from the tapped item.
                selectedFollowDataItemList.remove(getContainFollowData(selectedFollowDataItemList, contractItem));
                EventBus.getDefault().post(new EventBusEntity("REFRESH_SELECTED_RECYCLEVIEW_NOTIFY", null));
            }
        }
        currentSelectPersonalItem = personalItem;
        // Flips the item's own flag, then recomputes the select-all icon from the setData views.
        contractItem.isBeSelect = !contractItem.isBeSelect;
        needAllSelectNew();

    }

    /**
     * True when no people limit is set or the selection is still below it: with a limit of 3, 2
     * selected passes and 3 fails.
     */
    private boolean jugdeCanSelect(){
        if (limitPeopleCount <= 0
                || selectedFollowDataItemList.size() < limitPeopleCount) {
            return  true;
        }else {
            return  false;
        }
    }

    /**
     * Goes back one level by clicking the second-to-last crumb, whose listener trims the trail to
     * it and posts the refresh. With 3 crumbs child 1 is clicked; with fewer than 2 nothing
     * happens.
     */
    public void clickBackGroupTitleLl() {
        if (viewGroupLl != null) {
            int linearLayoutSize = viewGroupLl.getChildCount();
            if (linearLayoutSize - 2 >= 0) {
                View backView = viewGroupLl.getChildAt(linearLayoutSize - 2);
                backView.performClick();
            }

        }
    }

    /**
     * Rebuilds one crumb view per headTitleList entry. The last crumb gets the dark text colour
     * and no step icon, and earlier crumbs get the accent colour with the icon, so only earlier
     * levels look like links back.
     */
    private void showHeadTitle() {
        if (viewGroupLl != null) {

            viewGroupLl.removeAllViews();
        }
        if (headTitleList != null) {

            for (int i = 0; i < headTitleList.size(); i++) {
                View characterView = LayoutInflater.from(context).inflate(R.layout.organization_group_head_item, null, false);
                TextView textView = characterView.findViewById(R.id.organization_group_step_title);

                textView.setText(headTitleList.get(i).nodeName);
                ImageView imageView = characterView.findViewById(R.id.organization_group_step_icon_iv);
                if (i == headTitleList.size() - 1) {
                    imageView.setVisibility(View.GONE);
                    textView.setTextColor(Color.parseColor("#FF5C5E63"));

                } else {
                    imageView.setVisibility(View.VISIBLE);
                    textView.setTextColor(Color.parseColor("#FF00C792"));
                }

                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                characterView.setLayoutParams(layoutParams);
                final int temp = i;
                characterView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // drop every title after the clicked one
                        List<OrganizationListResponse.OrganizationListItem> organizationListItems = new ArrayList<>();
                        // Keeps crumbs 0 through the clicked index: with crumbs A, B, C and B
                        // clicked, the trail becomes A, B and B is posted. The crumb views are not
                        // redrawn here; that happens when showContractTitle next runs.
                        for (int j = 0; j < temp + 1; j++) {
                            organizationListItems.add(headTitleList.get(j));
                        }
                        // Replaces the field with a new list, so a list obtained earlier from
                        // getHeadTitleList is no longer the one updated.
                        headTitleList = organizationListItems;
                        EventBus.getDefault().post(new EventBusEntity("REFRESH_DATA_BY_TITLE", (Object) headTitleList.get(temp)));
                    }
                });
                if (viewGroupLl != null) {
                    viewGroupLl.addView(characterView);
                }
            }
            if (viewGroupLl != null) {
                viewGroupLl.postInvalidate();
            }
        }
    }

    /**
     * Redraws the trail, then scrolls to its right end so the deepest crumb stays in view.
     */
    private void showContractTitle() {
            showHeadTitle();
            if (horizontalScrollView != null) {
                horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
            }

    }

    /**
     * Returns the live selection, not a copy, so changes made by the caller affect the adapter.
     */
    public List<FollowDataResponse.FollowDataItem> getHadSelectedData() {
        return  selectedFollowDataItemList;
    }

    /**
     * Treats the first selected person as the one just followed: sets followed to 1, switches the
     * last tapped row to the followed badge, and removes that person from the selection. No
     * refresh event or adapter refresh is sent.
     */
    public void follewSuccess() {
        if (selectedFollowDataItemList != null &&
                selectedFollowDataItemList.size() >0){
            FollowDataResponse.FollowDataItem temp = selectedFollowDataItemList.get(0);
            temp.followed = 1;
            if (currentSelectPersonalItem != null
                    && currentSelectPersonalItem.imageView != null
                    && currentSelectPersonalItem.isHadFollowedLl != null){
                currentSelectPersonalItem.imageView.setVisibility(View.INVISIBLE);
                currentSelectPersonalItem.imageView.setImageResource(R.drawable.unselect_circle);
                currentSelectPersonalItem.isHadFollowedLl.setVisibility(View.VISIBLE);
            }
            if (temp != null) {
                selectedFollowDataItemList.remove(temp);
            }
        }
    }
    /**
     * Linear scan by userId that skips entries whose userId is null. The probe's userId is
     * unboxed, so it must not be null. A null or empty list returns false.
     */
    private boolean containDataForStaffData(List<FollowDataResponse.FollowDataItem> followDataItemList, FollowDataResponse.FollowDataItem followDataItem) {

        if (followDataItemList == null ||
                followDataItemList.size() == 0
                || followDataItem == null) {
            return false;
        }
        boolean containDataForStaffData = false;
        for (int j =0;j < followDataItemList.size(); j++) {
            FollowDataResponse.FollowDataItem selectedStaff = followDataItemList.get(j);
            if (selectedStaff != null
                    && selectedStaff.userId != null
                    && selectedStaff.userId.longValue() == followDataItem.userId.longValue()) {
                containDataForStaffData = true;
                break;
            }
        }
        return containDataForStaffData;
    }

    /**
     * The same scan as containDataForStaffData, made static for use by other classes. A list
     * holding userIds 5 and 9 contains a probe with userId 9 even when the probe is a different
     * object.
     */
    public static boolean isContainFollowData(List<FollowDataResponse.FollowDataItem> followDataItemListTemp, FollowDataResponse.FollowDataItem followDataItem) {

        if (followDataItemListTemp == null ||
                followDataItemListTemp.size() == 0
                || followDataItem == null) {
            return false;
        }
        boolean containDataForStaffData = false;
        for (int j =0;j < followDataItemListTemp.size(); j++) {
            FollowDataResponse.FollowDataItem selectedStaff = followDataItemListTemp.get(j);
            if (selectedStaff != null
                    && selectedStaff.userId != null
                    && selectedStaff.userId.longValue() == followDataItem.userId.longValue()) {
                containDataForStaffData = true;
                break;
            }
        }
        return containDataForStaffData;
    }





    public void comparePosition(List<FollowDataResponse.FollowDataItem> followDataItemList) {
    }

    /**
     * True only when every entry of the second list has its userId in the first. First 1, 2, 3
     * with second 2, 3 gives true; second 2, 4 stops at 4 and gives false. Either list null or
     * empty gives false, so an empty staff list never counts as all selected.
     */
    public static boolean isContainAllFollowData(List<FollowDataResponse.FollowDataItem> followDataItemListTemp1, List<FollowDataResponse.FollowDataItem> followDataItemListTemp2) {
        if (followDataItemListTemp1 == null ||
                followDataItemListTemp1.size() == 0
                || followDataItemListTemp2 == null
                || followDataItemListTemp2.size() == 0) {
            return false;
        }
        boolean containAllContract = true;
        for (int j =0;j < followDataItemListTemp2.size(); j++) {
            FollowDataResponse.FollowDataItem selectedStaff = followDataItemListTemp2.get(j);
            if (!isContainFollowData(followDataItemListTemp1,selectedStaff)) {
                containAllContract = false;
                break;
            }
        }
        return containAllContract;
    }

    /**
     * Returns the first held entry with the probe's userId, or null. Returning the held instance
     * lets List.remove find it, since equals is reflexive.
     */
    public static FollowDataResponse.FollowDataItem getContainFollowData(List<FollowDataResponse.FollowDataItem> followDataItemListTemp, FollowDataResponse.FollowDataItem followDataItem) {

        if (followDataItemListTemp == null ||
                followDataItemListTemp.size() == 0
                || followDataItem == null) {
            return null;
        }
        for (int j =0;j < followDataItemListTemp.size(); j++) {
            FollowDataResponse.FollowDataItem selectedStaff = followDataItemListTemp.get(j);
            if (selectedStaff != null
                    && selectedStaff.userId != null
                    && selectedStaff.userId.longValue() == followDataItem.userId.longValue()) {
                return selectedStaff;
            }
        }
        return null;
    }
}
