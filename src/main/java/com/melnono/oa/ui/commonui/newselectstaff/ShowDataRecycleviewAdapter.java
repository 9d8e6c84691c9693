/*
 * Drives one RecyclerView for a staff picker that browses an organisation tree, a first-level and
 * position tree, and followed people, while keeping the picked people in
 * selectedFollowDataItemList. Each page is built by one loader: setData with only followed people
 * for the root page, setData with four arguments for organisation levels, or setAdapterData for
 * the position view. Each loader fills dataTypeList with view-type codes and maps adapter
 * positions to indexes in the backing lists, and onCreateViewHolder and onBindViewHolder read
 * those codes and maps. Row taps either change the selection directly or post EventBus events for
 * other code to handle, and results can be fed back through the public setters and the
 * selectOperateForAllSelect methods. Head-count limits are checked before adding, a breadcrumb of
 * visited nodes in headTitleList is drawn into viewGroupLl, and the all-select icon in the passed
 * view holder follows mAllSelect.
 */
package com.melnono.oa.ui.commonui.newselectstaff;

import android.app.Activity;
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
 * View-type codes kept in dataTypeList: 7 header, 666 and 10 entry rows for browsing by
 * organisation structure and by position, 667 my group chats, 668 followed people, 8 and 4
 * organisation units at the top and lower levels, 6 staff of a unit, and 11, 22 and 33 for
 * first-level, position and person rows of the position view. Codes that share a holder class are
 * told apart by the tag that onCreateViewHolder sets on the row's root view.
 */
public class ShowDataRecycleviewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Units of the current organisation level. The four-argument setData keeps the caller's list
     * itself and removes units with no staff from it, so the caller's list shrinks too.
     */
    private List<OrganizationListResponse.OrganizationListItem> organizationListItemList = new ArrayList<>();
    /**
     * Followed people from the root page. They back the 668 row, which passes them to the
     * followed-people picker, and the type 2 rows.
     */
    private List<FollowDataResponse.FollowDataItem> followDataItemList = new ArrayList<>();
    /**
     * Staff of the current unit, or the people of the position view once formatData has run. The
     * all-select checks and the staff rows both read it.
     */
    private List<FollowDataResponse.FollowDataItem> staffDataItemList = new ArrayList<>();
    /**
     * One view-type code per adapter position. getItemCount and getItemViewType read only this
     * list, so each loader rebuilds it before calling notifyDataSetChanged.
     */
    private List<Integer> dataTypeList = new ArrayList<>();
    /**
     * Position-to-index maps. This one sends rows 8 and 4 into organizationListItemList,
     * contractMap sends type 2 rows into followDataItemList, and staffMap (type 6) and
     * personInfoMap (type 33) both index into staffDataItemList. Keys are adapter positions and
     * values are list indexes.
     */
    private Map<Integer, Integer> organizationStructureGroupMap = new HashMap<Integer, Integer>();
    private Map<Integer, Integer> contractMap = new HashMap<Integer, Integer>();
    private Map<Integer, Integer> staffMap = new HashMap<Integer, Integer>();
    private Map<Integer, Integer> personInfoMap = new HashMap<Integer, Integer>();
    /**
     * The picked people. Every membership test compares userId values, not object identity.
     * Single-choice adds replace this list with a new one, and setHadSelectDataOfRefrashUI keeps
     * the caller's list, so getHadSelectedData returns whichever list is current at the moment of
     * the call.
     */
    private List<FollowDataResponse.FollowDataItem> selectedFollowDataItemList = new ArrayList<>();
    private List<GroupCellInfoEntity> groupCellInfoEntities = new ArrayList<>();
    /**
     * Breadcrumb of visited nodes, drawn by showHeadTitle. Row taps append to it, entry rows reset
     * it to two fixed roots, and a title tap truncates it.
     */
    private List<OrganizationListResponse.OrganizationListItem> headTitleList = new ArrayList<>();

    /**
     * Two limits are kept. isCanSelect uses limitCount when it is positive and falls back to this
     * value otherwise, while jugdeCanSelect and the per-row icon refresh read only this value. A
     * value of 0 or below means no limit for either.
     */
    private int limitPeopleCount;
    private boolean isExpand = false;
    private boolean isMultipleChoice = false;
    private boolean isShowFollow = false;
    private boolean isEnableClickShowDetail = false;
    private Context context;
    private LinearLayout viewGroupLl;
    private LinearLayout titleTotalViewLl;
    private HorizontalScrollView horizontalScrollView;
    private PersonalItem currentSelectPersonalItem;
    /**
     * 1 while the all-select icon shows all selected, 0 otherwise. setAllSelected reads it to
     * decide whether a tap selects or clears.
     */
    private int mAllSelect = 0;
    /**
     * -1 means unset. isCanSelect ignores it unless it is positive, but the add-group paths
     * compare against it directly.
     */
    private Integer limitCount = -1;
    /**
     * When true, bulk adds in setPositionPersionsData and setAllSelected are capped by limitCount.
     */
    private boolean isAddGroup = false;
    private boolean isViewMyGroup = false;
    private List<Long> myGroupIds = new ArrayList<>();
    private List<Long> myFolLowIds = new ArrayList<>();
    private int nodeId;
    /**
     * Maps positions of 11 and 22 rows to indexes in the first-level list and the position list
     * respectively. formatData overwrites keys in place instead of clearing the map.
     */
    private Map<Integer, Integer> groupMap = new HashMap<Integer, Integer>();
    private OrganizationStructureDataForView organizationStructureDataForView;
    /**
     * Supplies the all-select bar (mAllSelectLl) and its icon (mAllSelectIv), which most paths
     * update alongside mAllSelect.
     */
    private NewSelectStaffViewHolder mNewSelectStaffViewHolder;

    /**
     * Seeds the breadcrumb with a root entry whose nodeId is 0; clickActionNew skips zero ids, so
     * this root never enters the posted id path. Limits and lists are set afterwards through the
     * setters.
     */
    public ShowDataRecycleviewAdapter(Context context, boolean isMultipleChoice, boolean isShowFollow, LinearLayout viewGroupLl, HorizontalScrollView horizontalScrollView, LinearLayout titleTotalViewLl, NewSelectStaffViewHolder newSelectStaffViewHolder) {
        this.context = context;
        this.isMultipleChoice = isMultipleChoice;
        OrganizationListResponse.OrganizationListItem organizationListItem = new OrganizationListResponse.OrganizationListItem();
        organizationListItem.nodeName = "示例机构组织架构";
        organizationListItem.nodeId = 0;
        this.viewGroupLl = viewGroupLl;
        this.titleTotalViewLl = titleTotalViewLl;
        this.horizontalScrollView = horizontalScrollView;
        headTitleList.add(organizationListItem);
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

    /**
     * Returns false, after a toast, when adding the candidates would exceed the limit. The
     * projected total is the candidates not yet picked, plus each candidate unit's staff count
     * minus the picked people already in it, plus everyone already picked. Example: limitCount 10,
     * three people picked, two of them in unit 5 with 6 staff: the unit counts 6-2=4, so the total
     * is 0+4+3=7 and the call returns true; with 12 staff the total is 10+3=13 and it returns
     * false.
     */
    public boolean isCanSelect(List<FollowDataResponse.FollowDataItem> followDataItemListTemp, List<OrganizationListResponse.OrganizationListItem> organizationListItemListTemp) {
        int sumSelect = 0;
        for (FollowDataResponse.FollowDataItem item : followDataItemListTemp) {
            if (!isContainFollowData(selectedFollowDataItemList, item)) {
                sumSelect += 1;
            }
        }
        Map<Integer, Integer> organizationListItemCountMap = new HashMap<>();
        for (OrganizationListResponse.OrganizationListItem item : organizationListItemListTemp) {
            organizationListItemCountMap.put(item.nodeId, item.totalStaffCount);
        }

        // A picked person is subtracted from the first of their node ids that names a candidate
        // unit with a remaining count above zero. The break stops one person from being subtracted
        // from two units, and the floor at zero keeps a count from going negative.
        for (FollowDataResponse.FollowDataItem item : selectedFollowDataItemList) {
            if (item.followDataNode != null && item.followDataNode.ids != null) {
                for (Integer integer : item.followDataNode.ids) {
                    Integer sum = organizationListItemCountMap.get(integer);
                    if (sum != null && sum > 0) {
                        organizationListItemCountMap.put(integer, sum - 1);
                        break;
                    }
                }
            }
        }
        for (Map.Entry<Integer, Integer> integerIntegerEntry : organizationListItemCountMap.entrySet()) {
            sumSelect += integerIntegerEntry.getValue();
        }
        sumSelect += selectedFollowDataItemList.size();
        // A positive limitCount takes precedence, and limitPeopleCount is consulted only when
        // limitCount is 0 or below.
        if (limitCount > 0) {
            if (limitCount < sumSelect) {
                ToastAlert.showShort("最多选择" + limitCount + "人");
                return false;
            }
        } else {
            if (limitPeopleCount > 0 && limitPeopleCount < sumSelect) {
                ToastAlert.showShort("最多选择" + limitPeopleCount + "人");
                return false;
            }
        }
        return true;
    }

    /**
     * Adds a whole list of people to the selection, skipping anyone whose userId is already
     * present. With isAll the first-level items of the position view are marked selected;
     * otherwise the position items are. When isAddGroup is set and the cap is exceeded, only a
     * toast is shown, but the refresh event and redraw still run.
     */
    public void setPositionPersionsData(List<FollowDataResponse.FollowDataItem> allPositionPersionsData, boolean isAll) {
        if (isAll) {
            // In this branch the cap is compared with the incoming list size alone. Example:
            // limitCount 5 with 3 already picked and 4 incoming: 4 is not above 5, so all new
            // people are added.
            if (isAddGroup && allPositionPersionsData.size() > limitCount) {
                ToastAlert.showShort("最多选择" + limitCount + "人");
            } else {
                for (FollowDataResponse.FollowDataItem item : allPositionPersionsData) {
                    if (!isContainFollowData(selectedFollowDataItemList, item)) {
                        selectedFollowDataItemList.add(item);
                    }
                }
                mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.selected_people);
                mAllSelect = 1;

                // Reads organizationStructureDataForView, so setAdapterData must have run before
                // this method is called.
                for (OrganizationListResponse.OrganizationListItem organizationListItem : organizationStructureDataForView.organizationListItems) {
                    organizationListItem.isBeSelect = true;
                }
            }
        } else {
            List<FollowDataResponse.FollowDataItem> followDataItems = new ArrayList<>();
            for (FollowDataResponse.FollowDataItem item : allPositionPersionsData) {
                if (!isContainFollowData(selectedFollowDataItemList, item)) {
                    followDataItems.add(item);
                }
            }
            // Only people not yet picked count toward the total. Example: 2 picked and 3 incoming,
            // one of them a duplicate, gives 2+2=4.
            int sumSelect = selectedFollowDataItemList.size() + followDataItems.size();
            if (isAddGroup && sumSelect > limitCount) {
                ToastAlert.showShort("最多选择" + limitCount + "人");
            } else {
                selectedFollowDataItemList.addAll(followDataItems);

                mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.selected_people);
                mAllSelect = 1;

                for (OrganizationListResponse.OrganizationListItem organizationListItem : organizationStructureDataForView.getPositionListItems()) {
                    organizationListItem.isBeSelect = true;
                }
            }

        }
        // Posted on every path, including the capped one, so listeners of this event can redraw
        // the selected-people strip.
        EventBus.getDefault().post(new EventBusEntity("REFRESH_SELECTED_RECYCLEVIEW_NOTIFY", null));
        notifyDataSetChanged();
    }

    public void setLimitPeopleCount(int limitPeopleCount) {
        this.limitPeopleCount = limitPeopleCount;
    }

    public void setEnableClickShowDetail(boolean enableClickShowDetail) {
        isEnableClickShowDetail = enableClickShowDetail;
    }

    public List<FollowDataResponse.FollowDataItem> getStaffData() {
        return staffDataItemList;
    }

    /**
     * Builds the root page. The header (7), the by-organisation-structure entry (666) and the
     * by-position entry (10) come first, then my group chats (667) if any exist, then followed
     * people (668) if any exist. A null argument keeps the earlier followed list. The breadcrumb
     * bar is hidden here.
     */
    public void setData(List<FollowDataResponse.FollowDataItem> followDataItems) {
        dataTypeList = new ArrayList<>();
        if (followDataItems != null) {
            contractMap = new HashMap<Integer, Integer>();
            this.followDataItemList = followDataItems;
        }
        if (organizationListItemList != null) {
            if (titleTotalViewLl != null) {
                titleTotalViewLl.setVisibility(View.GONE);
            }
            dataTypeList.add(7);
            dataTypeList.add(666);
            dataTypeList.add(10);
        }
        // With no group chats the flag is cleared, and the 668 row then shows its top spacer
        // because isViewMyGroup is false.
        if (isViewMyGroup) {
            if (groupCellInfoEntities.size() > 0) {
                dataTypeList.add(667);
            } else {
                isViewMyGroup = false;
            }
        }
        if (followDataItemList.size() > 0) {
            dataTypeList.add(668);
        }
        notifyDataSetChanged();
        // Runs after dataTypeList is rebuilt, because isHaveOrganizationStructure scans it. The
        // root page contains header row 7, so the bar stays hidden there.
        if (isMultipleChoice && !isHaveOrganizationStructure()) {
            mNewSelectStaffViewHolder.mAllSelectLl.setVisibility(View.VISIBLE);
        } else {
            mNewSelectStaffViewHolder.mAllSelectLl.setVisibility(View.GONE);
        }

        needAllSelectNew();
        showContractTitle();
    }

    /**
     * Builds one organisation level. nodeId 0 is the top level and shows only units as code 8
     * rows. Any other nodeId shows sub-units as code 4 rows followed by that unit's staff as code
     * 6 rows. Null arguments keep the earlier lists, except that nodeId 0 always resets the staff
     * list.
     */
    public void setData(List<OrganizationListResponse.OrganizationListItem> organizationListItems, List<FollowDataResponse.FollowDataItem> followDataItems, List<FollowDataResponse.FollowDataItem> staffData, int nodeId) {
        if (nodeId == 0) {
            staffDataItemList = new ArrayList<FollowDataResponse.FollowDataItem>();
            staffMap = new HashMap<Integer, Integer>();
        }

        if (organizationListItems != null) {
            this.organizationListItemList = organizationListItems;
            organizationStructureGroupMap = new HashMap<Integer, Integer>();
        }
        if (followDataItems != null) {
            contractMap = new HashMap<Integer, Integer>();
            this.followDataItemList = followDataItems;
        }
        if (staffData != null) {
            staffDataItemList = staffData;
            staffMap = new HashMap<>();
        }
        this.nodeId = nodeId;

        dataTypeList = new ArrayList<>();
        if (organizationListItemList != null) {
            if (this.nodeId == 0) {
                if (titleTotalViewLl != null) {
                    titleTotalViewLl.setVisibility(View.VISIBLE);
                }
                // Units whose totalStaffCount is 0 are dropped from the list so that empty units
                // get no row. The removal goes through the iterator because the list is edited
                // while it is being walked.
                for (Iterator<OrganizationListResponse.OrganizationListItem> iterator = organizationListItemList.iterator(); iterator.hasNext(); ) {
                    OrganizationListResponse.OrganizationListItem item = iterator.next();
                    if (item.totalStaffCount == 0) {
                        iterator.remove();
                    }
                }
                // Example: three units at the top level give dataTypeList [8,8,8] and a map
                // {0:0,1:1,2:2}.
                int groupCount = organizationListItemList.size();
                for (int i = 0; i < groupCount; i++) {
                    dataTypeList.add(8);
                    organizationStructureGroupMap.put(dataTypeList.size() - 1, i);
                }
                // Sets each unit's isBeSelect from how many of its staff are already picked,
                // before the rows bind.
                setClassification(organizationListItemList);

            } else {
                if (titleTotalViewLl != null) {
                    titleTotalViewLl.setVisibility(View.VISIBLE);
                }
                for (Iterator<OrganizationListResponse.OrganizationListItem> iterator = organizationListItemList.iterator(); iterator.hasNext(); ) {
                    OrganizationListResponse.OrganizationListItem item = iterator.next();
                    if (item.totalStaffCount == 0) {
                        iterator.remove();
                    }
                }
                int groupCount = organizationListItemList.size();
                for (int i = 0; i < groupCount; i++) {
                    dataTypeList.add(4);
                    organizationStructureGroupMap.put(dataTypeList.size() - 1, i);
                }
                setClassification(organizationListItemList);

                // Example: two sub-units and three staff give [4,4,6,6,6],
                // organizationStructureGroupMap {0:0,1:1} and staffMap {2:0,3:1,4:2}. Each
                // person's isBeSelect is refreshed from the selection by userId.
                int staffCount = staffDataItemList.size();
                for (int j = 0; j < staffCount; j++) {
                    FollowDataResponse.FollowDataItem followDataItemTemp = staffDataItemList.get(j);
                    if (containDataForStaffData(selectedFollowDataItemList, followDataItemTemp)) {
                        followDataItemTemp.isBeSelect = true;
                    } else {
                        followDataItemTemp.isBeSelect = false;
                    }
                    dataTypeList.add(6);
                    staffMap.put(dataTypeList.size() - 1, j);
                }
            }
            // Posts 1 when the level has any units or staff and 0 when it is empty, so another
            // screen can show an empty state.
            if (organizationListItemList.size() > 0 || staffDataItemList.size() > 0) {
                EventBus.getDefault().post(new EventBusEntity("CONTRACT_NO_PEOPLE_NOTIFY", 1));
            } else {
                EventBus.getDefault().post(new EventBusEntity("CONTRACT_NO_PEOPLE_NOTIFY", 0));
            }
        }


        this.nodeId = nodeId;
        notifyDataSetChanged();
        if (isMultipleChoice && !isHaveOrganizationStructure()) {
            mNewSelectStaffViewHolder.mAllSelectLl.setVisibility(View.VISIBLE);
        } else {
            mNewSelectStaffViewHolder.mAllSelectLl.setVisibility(View.GONE);
        }
        // The icon is reset to unselected right away and recomputed 800 ms later by
        // needAllSelectNew from the isBeSelect flags. new Handler() binds to the calling thread's
        // Looper, so this method must run on a thread that has one.
        mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.unselect_circle);
        mAllSelect = 0;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                needAllSelectNew();
            }
        }, 800);
        showContractTitle();
    }

    /**
     * Marks a unit selected when all its staff are picked. Each unit starts at totalStaffCount,
     * and each picked person lowers the first of their node ids that has a remaining count above
     * zero. Example: unit 5 with 2 staff and two picked people whose first such id is 5 ends at 0
     * and becomes selected; with one picked person it ends at 1 and is unselected.
     */
    private void setClassification(List<OrganizationListResponse.OrganizationListItem> organizationListItems) {
        Map<Integer, Integer> organizationListItemCountMap = new HashMap<>();
        for (OrganizationListResponse.OrganizationListItem item : organizationListItems) {
            organizationListItemCountMap.put(item.nodeId, item.totalStaffCount);
        }
        List<FollowDataResponse.FollowDataItem> extraList = new ArrayList<>();
        for (FollowDataResponse.FollowDataItem item : selectedFollowDataItemList) {
            if (item.followDataNode != null && item.followDataNode.ids != null) {
                for (Integer integer : item.followDataNode.ids) {
                    Integer sum = organizationListItemCountMap.get(integer);
                    if (sum != null && sum > 0) {
                        organizationListItemCountMap.put(integer, sum - 1);
                        break;
                    }
                }
            } else {
                extraList.add(item);
            }
        }

        for (OrganizationListResponse.OrganizationListItem item : organizationListItems) {
            if (organizationListItemCountMap.get(item.nodeId) == 0 || organizationListItemCountMap.get(item.nodeId) == null) {
                item.isBeSelect = true;
            }else {
                item.isBeSelect = false;
            }
        }
    }

    /**
     * True when the current page contains header row 7, which only the root page adds. The
     * all-select bar is hidden in that case.
     */
    private boolean isHaveOrganizationStructure() {
        for (Integer dataType : dataTypeList) {
            if (dataType == 7) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the position view from the given data. index says which list drives the all-select
     * icon: 1 checks that every first-level item is selected, 2 checks every position, and 3
     * checks that every person is picked. Any other index leaves the icon unchanged.
     */
    public void setAdapterData(OrganizationStructureDataForView organizationStructureDataForView, int index) {
        formatData(organizationStructureDataForView);
        if (titleTotalViewLl != null) {
            titleTotalViewLl.setVisibility(View.VISIBLE);
        }
        if (isMultipleChoice && !isHaveOrganizationStructure()) {
            mNewSelectStaffViewHolder.mAllSelectLl.setVisibility(View.VISIBLE);
        } else {
            mNewSelectStaffViewHolder.mAllSelectLl.setVisibility(View.GONE);
        }
        if (index == 1) {
            boolean isAllSelect = true;
            for (OrganizationListResponse.OrganizationListItem item : organizationStructureDataForView.getOrganizationListItems()) {
                if (!item.isBeSelect) {
                    isAllSelect = false;
                    break;
                }
            }
            switchAllSelect(isAllSelect);
        } else if (index == 2) {
            boolean isAllSelect = true;
            for (OrganizationListResponse.OrganizationListItem item : organizationStructureDataForView.getPositionListItems()) {
                if (!item.isBeSelect) {
                    isAllSelect = false;
                    break;
                }
            }
            switchAllSelect(isAllSelect);
        } else if (index == 3) {
            // Compares by userId, and gives false when either the selection or the people list is
            // empty, so an empty page shows the icon as unselected.
            boolean isContain = isContainAllFollowData(selectedFollowDataItemList, staffDataItemList);
            if (isContain) {
                switchAllSelect(true);
            } else {
                switchAllSelect(false);
            }
        }
        showContractTitle();
        notifyDataSetChanged();
    }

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
     * Rows are laid out as first-level items (11), then positions (22), then people (33). A null
     * argument leaves the list empty and returns before any event is posted, which blanks the
     * page.
     */
    private void formatData(OrganizationStructureDataForView organizationStructureDataForView) {
        dataTypeList = new ArrayList<>();
        if (organizationStructureDataForView == null) {
            return;
        }
        this.organizationStructureDataForView = organizationStructureDataForView;
        if (organizationStructureDataForView.getFollowDataItemListData() != null) {
            staffDataItemList = organizationStructureDataForView.getFollowDataItemListData();
        }
        boolean isHadData = false;

        // Example: two first-level items, one position and two people give [11,11,22,33,33],
        // groupMap {0:0,1:1,2:0} and personInfoMap {3:0,4:1}. The position row maps to index 0 of
        // its own list.
        int groupCount = organizationStructureDataForView.getOrganizationListItems().size();
        for (int i = 0; i < groupCount; i++) {
            dataTypeList.add(11);
            groupMap.put(dataTypeList.size() - 1, i);
            isHadData = true;
        }
        int positionCount = organizationStructureDataForView.getPositionListItems().size();
        for (int i = 0; i < positionCount; i++) {
            dataTypeList.add(22);
            groupMap.put(dataTypeList.size() - 1, i);
            isHadData = true;
        }

        int staffCount = organizationStructureDataForView.getFollowDataItemListData() == null ? 0 : organizationStructureDataForView.getFollowDataItemListData().size();
        for (int i = 0; i < staffCount; i++) {
            dataTypeList.add(33);
            personInfoMap.put(dataTypeList.size() - 1, i);
            isHadData = true;
        }

        // Tells other code whether the view has any rows at all: 1 when it has some, 0 when it is
        // empty.
        if (isHadData) {
            EventBus.getDefault().post(new EventBusEntity("CONTRACT_NO_PEOPLE_NOTIFY", 1));
        } else {
            EventBus.getDefault().post(new EventBusEntity("CONTRACT_NO_PEOPLE_NOTIFY", 0));
        }
    }

    /**
     * Replaces the selection with the given list (null becomes an empty list) and keeps that same
     * list object, so later edits here are visible to the caller. The icon turns on only when
     * every staff entry's userId is in it.
     */
    public void setHadSelectDataOfRefrashUI(List<FollowDataResponse.FollowDataItem> followDataItems) {
        if (followDataItems == null) {
            followDataItems = new ArrayList<>();
        }
        selectedFollowDataItemList = followDataItems;
        boolean isContainAll = isContainAllFollowData(followDataItems, staffDataItemList);
        if (isContainAll) {
            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.selected_people);
            mAllSelect = 1;
        } else {
            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.unselect_circle);
            mAllSelect = 0;
        }
        notifyDataSetChanged();
    }


    /**
     * Toggles select-all for the current page according to mAllSelect. Level 0 posts the
     * breadcrumb's node ids, without the two fixed root titles, for other code to select or clear
     * the organisation branch. Deeper levels handle index 1 and 2 through events or direct flag
     * changes, and index 3 edits the selection here. A failed limit check dismisses the loading
     * dialog, which needs context to be a BaseActivity.
     */
    public void setAllSelected(int currentLevel, int currentIndex) {
        if (mAllSelect == 0) {
            if (currentLevel == 0) {
                if (!isCanSelect(staffDataItemList, organizationListItemList)) {
                    ((BaseActivity) context).dismissLoadingDialog();
                    return;
                }
                List<Integer> nodeIds = new ArrayList<>();
                for (OrganizationListResponse.OrganizationListItem organizationListItem : headTitleList) {
                    if (!organizationListItem.nodeName.equals("华图教育") && !organizationListItem.nodeName.equals("组织架构")) {
                        nodeIds.add(organizationListItem.nodeId);
                    }
                }
                EventBus.getDefault().post(new EventBusEntity("ORGANIZATION_STRUCTURE_ALL_SELECT", nodeIds));
            } else {
                if (currentIndex == 1) {
                    if (!isCanSelect(new ArrayList<>(), organizationStructureDataForView.getOrganizationListItems())) {
                        ((BaseActivity) context).dismissLoadingDialog();
                        return;
                    }
                    EventBus.getDefault().post(new EventBusEntity("SELECT_ALL_FRIST_LEVEL", null));
                }
                if (currentIndex == 2) {
                    if (!isCanSelect(new ArrayList<>(), organizationStructureDataForView.getPositionListItems())) {
                        ((BaseActivity) context).dismissLoadingDialog();
                        return;
                    }
                    List<OrganizationListResponse.OrganizationListItem> organizationListItems = organizationStructureDataForView.getPositionListItems();
                    // Takes the gradeId from the first position, so the position list must be
                    // non-empty on this path.
                    EventBus.getDefault().post(new EventBusEntity("SELECT_ALL_SECOND_LEVEL", organizationListItems.get(0).gradeId));
                }
                if (currentIndex == 3) {
                    if (!isCanSelect(staffDataItemList, new ArrayList<>())) {
                        ((BaseActivity) context).dismissLoadingDialog();
                        return;
                    }
                    List<FollowDataResponse.FollowDataItem> followDataItems = new ArrayList<>();
                    for (FollowDataResponse.FollowDataItem item : staffDataItemList) {
                        if (!isContainFollowData(selectedFollowDataItemList, item)) {
                            followDataItems.add(item);
                        }
                    }
                    // People already picked are not counted twice. Outside add-group mode no cap
                    // is applied here, because isCanSelect has already passed.
                    int sumSelect = selectedFollowDataItemList.size() + followDataItems.size();
                    if (isAddGroup) {
                        if (sumSelect > limitCount) {
                            ToastAlert.showShort("最多选择" + limitCount + "人");
                        } else {
                            selectedFollowDataItemList.addAll(followDataItems);
                            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.selected_people);
                            mAllSelect = 1;
                        }
                    } else {
                        selectedFollowDataItemList.addAll(followDataItems);
                        mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.selected_people);
                        mAllSelect = 1;
                    }

                }
            }
        } else if (mAllSelect == 1) {
            // On this level-0 path mAllSelect and the icon are not changed; only the event and the
            // redraw below run.
            if (currentLevel == 0) {
                List<Integer> nodeIds = new ArrayList<>();
                for (OrganizationListResponse.OrganizationListItem organizationListItem : headTitleList) {
                    if (!organizationListItem.nodeName.equals("华图教育") && !organizationListItem.nodeName.equals("组织架构")) {
                        nodeIds.add(organizationListItem.nodeId);
                    }
                }
                EventBus.getDefault().post(new EventBusEntity("ORGANIZATION_STRUCTURE_NO_SELECT", nodeIds));
            } else {
                if (currentIndex == 1) {
                    // Clearing first-level items drops the whole selection, not just the people
                    // under those items.
                    if (selectedFollowDataItemList != null) {
                        selectedFollowDataItemList.clear();
                    }
                    for (OrganizationListResponse.OrganizationListItem organizationListItem : organizationStructureDataForView.organizationListItems) {
                        organizationListItem.isBeSelect = false;
                    }
                }
                if (currentIndex == 2) {
                    // Returns before the refresh event and notifyDataSetChanged when nothing is
                    // picked or there are no positions. Otherwise every picked person whose
                    // gradeId equals the first position's gradeId is removed.
                    if (selectedFollowDataItemList == null || selectedFollowDataItemList.size() == 0 || organizationStructureDataForView.positionListItems.isEmpty()) {
                        return;
                    }
                    int gradeId = organizationStructureDataForView.positionListItems.get(0).gradeId;
                    for (Iterator<FollowDataResponse.FollowDataItem> iterator = selectedFollowDataItemList.iterator(); iterator.hasNext(); ) {
                        FollowDataResponse.FollowDataItem item = iterator.next();
                        if (item != null && item.userId != null) {
                            if (item.gradeId == gradeId) {
                                iterator.remove();
                            }
                        }
                    }
                    for (OrganizationListResponse.OrganizationListItem organizationListItem : organizationStructureDataForView.getPositionListItems()) {
                        organizationListItem.isBeSelect = false;
                    }
                }
                // Unpicks each person on the page by matching userId. The loop returns as soon as
                // the selection becomes empty, which also skips the refresh event and the redraw.
                if (currentIndex == 3) {
                    for (FollowDataResponse.FollowDataItem item : staffDataItemList) {
                        if (selectedFollowDataItemList == null || selectedFollowDataItemList.size() == 0 || item == null) {
                            return;
                        }
                        for (int i = 0; i < selectedFollowDataItemList.size(); i++) {
                            FollowDataResponse.FollowDataItem temp = selectedFollowDataItemList.get(i);
                            if (temp != null && temp.userId != null && temp.userId.longValue() == item.userId.longValue()) {
                                selectedFollowDataItemList.remove(i);
                            }
                        }
                    }
                }
                // Reached for index 1, 2 and 3 when they do not return early, and leaves the icon
                // unselected.
                mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.unselect_circle);
                mAllSelect = 0;
            }
        }
        EventBus.getDefault().post(new EventBusEntity("REFRESH_SELECTED_RECYCLEVIEW_NOTIFY", null));
        notifyDataSetChanged();
    }

    /**
     * Inflates the layout for each view-type code and tags the root view so onBindViewHolder can
     * tell apart codes that share a holder class. Any code put in dataTypeList needs a case here,
     * because the fallback returns a null holder.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View information = null;
        switch (viewType) {
            case 4:
                information = LayoutInflater.from(context).inflate(R.layout.activity_organization_group_item, parent, false);
                holder = new GroupItemView(information);
                break;
            case 7:
                information = LayoutInflater.from(context).inflate(R.layout.fragment_contract_headview, parent, false);
                holder = new HeadViewItem(information, false);
                break;
            case 10:
                information = LayoutInflater.from(context).inflate(R.layout.fragment_contract_organization_item, parent, false);
                holder = new OrganizationItem(information);
                holder.getRootView().setTag(1);
                break;
            case 666:
                information = LayoutInflater.from(context).inflate(R.layout.fragment_contract_organization_item, parent, false);
                holder = new OrganizationItem(information);
                holder.getRootView().setTag(2);
                break;
            case 8:
                information = LayoutInflater.from(context).inflate(R.layout.fragment_contract_organization_item_new, parent, false);
                holder = new OrganizationItemNew(information);
                break;
            case 9:
                information = LayoutInflater.from(context).inflate(R.layout.divider_decoration_item, parent, false);
                holder = new DividerItemDecorationHolder(information);
                break;
            case 2:
                information = LayoutInflater.from(context).inflate(R.layout.by_position_personal_item, parent, false);
                holder = new PersonalItem(information);
                holder.getRootView().setTag(0);
                break;
            case 6:
                information = LayoutInflater.from(context).inflate(R.layout.by_position_personal_item, parent, false);
                holder = new PersonalItem(information);
                holder.getRootView().setTag(1);
                break;
            case 668:
                information = LayoutInflater.from(context).inflate(R.layout.my_imgroup, parent, false);
                holder = new ImGroupItem(information);
                holder.getRootView().setTag(2);
                break;
            case 667:
                information = LayoutInflater.from(context).inflate(R.layout.my_imgroup, parent, false);
                holder = new ImGroupItem(information);
                holder.getRootView().setTag(1);
                break;
            case 5:
                information = LayoutInflater.from(context).inflate(R.layout.select_staff_selected_item, parent, false);
                holder = new SelectStaffSelectedItemViewHolder(information);
                break;
            case 11:
                information = LayoutInflater.from(context).inflate(R.layout.gradesys_item, parent, false);
                holder = new GradeSysItemView(information);
                holder.getRootView().setTag(1);
                break;
            case 22:
                information = LayoutInflater.from(context).inflate(R.layout.gradesys_item, parent, false);
                holder = new GradeSysItemView(information);
                holder.getRootView().setTag(2);
                break;
            case 33:
                information = LayoutInflater.from(context).inflate(R.layout.by_position_personal_item, parent, false);
                holder = new PersonalItem(information);
                holder.getRootView().setTag(2);
                break;
        }
        return holder;
    }

    /**
     * Fills a row according to its holder class and root tag, reading the backing item through the
     * matching position map. Row taps post events or start screens. Selection circles call
     * clickAction, clickActionNew or selectOperate, which reach the item through the circle's
     * R.id.tag_object tag or the listener's captured variable.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holders, int position) {
        if (holders instanceof HeadViewItem) {
            HeadViewItem holder = (HeadViewItem) holders;
            holder.headViewTv.setText("示例机构");
            holder.headViewIv.setImageResource(R.drawable.architecture);
            // The theme's organisation icon is loaded over the bundled drawable unless it equals
            // the empty string.
            if (!"".equals(ThemeConfig.INSTANCE.getOrgIcon())) {
                GlideUtils.setNetImage(context, ThemeConfig.INSTANCE.getOrgIcon(), holder.headViewIv);
            }
            holder.getRootView().setVisibility(View.VISIBLE);
        } else if (holders instanceof GroupItemView) {
            GroupItemView holder = (GroupItemView) holders;
            // organizationStructureGroupMap must have an entry for this position; the
            // four-argument setData adds one for every code 4 and 8 row it creates.
            final OrganizationListResponse.OrganizationListItem organizationListItem = organizationListItemList.get(organizationStructureGroupMap.get(position));
            if (organizationListItem != null) {
                holder.detailInfoTv.setText(organizationListItem.nodeName);
            } else {
                holder.detailInfoTv.setText("");
            }
            if (organizationListItem.totalStaffCount != null) {
                holder.countTv.setText("(" + organizationListItem.totalStaffCount + ")");
            } else {
                holder.countTv.setText("");
            }
            // Pushes the unit onto the breadcrumb before posting its nodeId, so the next level's
            // title bar already includes this unit.
            holder.clickLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headTitleList.add(organizationListItem);
                    EventBus.getDefault().post(new EventBusEntity("SELECT_STAFF_OBTAINDATA_EVENT", organizationListItem.nodeId));
                }
            });
            if (!organizationListItem.isBeSelect) {
                holder.isselectIv.setImageResource(R.drawable.unselect_circle);
            } else {
                holder.isselectIv.setImageResource(R.drawable.selected_people);
            }
            // clickActionNew reads the unit back from this tag, so the listener does not depend on
            // the holder's current position.
            holder.isselectIv.setTag(R.id.tag_object, organizationListItem);
            holder.isselectIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickActionNew(v);
                }
            });
        } else if (holders instanceof OrganizationItem) {
            OrganizationItem holder = (OrganizationItem) holders;
            // Tag 1 is the by-position entry (code 10) and tag 2 the by-organisation-structure
            // entry (code 666). Both reset the breadcrumb to two fixed titles with index 0 and 1
            // before posting.
            int tag = (int) holder.getRootView().getTag();
            switch (tag) {
                case 1: {
                    holder.organizationNameTv.setText("按岗位选择");
                    holder.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            headTitleList.clear();
                            OrganizationListResponse.OrganizationListItem organizationListItem = new OrganizationListResponse.OrganizationListItem();
                            organizationListItem.index = 0;
                            organizationListItem.nodeName = "华图教育";
                            headTitleList.add(organizationListItem);
                            OrganizationListResponse.OrganizationListItem organizationListItem1 = new OrganizationListResponse.OrganizationListItem();
                            organizationListItem1.index = 1;
                            organizationListItem1.nodeName = "序列";
                            headTitleList.add(organizationListItem1);
                            EventBus.getDefault().post(new EventBusEntity("GET_SEQUENCE", null));
                        }
                    });
                    break;
                }
                case 2: {
                    holder.organizationNameTv.setText("按组织架构选择");
                    holder.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            headTitleList.clear();
                            OrganizationListResponse.OrganizationListItem organizationListItem = new OrganizationListResponse.OrganizationListItem();
                            organizationListItem.index = 0;
                            organizationListItem.nodeName = "华图教育";
                            headTitleList.add(organizationListItem);
                            OrganizationListResponse.OrganizationListItem organizationListItem1 = new OrganizationListResponse.OrganizationListItem();
                            organizationListItem1.index = 1;
                            organizationListItem1.nodeName = "组织架构";
                            headTitleList.add(organizationListItem1);
                            // Posts node 0, the same id the four-argument setData treats as the
                            // top level.
                            EventBus.getDefault().post(new EventBusEntity("SELECT_STAFF_OBTAINDATA_EVENT", 0));
                        }
                    });
                    break;
                }
            }
        } else if (holders instanceof OrganizationItemNew) {
            OrganizationItemNew holder = (OrganizationItemNew) holders;
            final OrganizationListResponse.OrganizationListItem organizationListItem = organizationListItemList.get(organizationStructureGroupMap.get(position));
            if (organizationListItem != null) {
                holder.organizationNameTv.setText(organizationListItem.nodeName);
            } else {
                holder.organizationNameTv.setText("");
            }
            if (organizationListItem.totalStaffCount != null) {
                holder.countTv.setText("(" + organizationListItem.totalStaffCount + ")");
            } else {
                holder.countTv.setText("");
            }
            holder.clickLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headTitleList.add(organizationListItem);
                    EventBus.getDefault().post(new EventBusEntity("SELECT_STAFF_OBTAINDATA_EVENT", organizationListItem.nodeId));
                }
            });
            if (!organizationListItem.isBeSelect) {
                holder.isselectIv.setImageResource(R.drawable.unselect_circle);
            } else {
                holder.isselectIv.setImageResource(R.drawable.selected_people);
            }
            holder.isselectIv.setTag(R.id.tag_object, organizationListItem);
            holder.isselectIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickActionNew(v);
                }
            });
        } else if (holders instanceof PersonalItem) {
            PersonalItem holder = (PersonalItem) holders;
            int tag = (int) holder.getRootView().getTag();
            switch (tag) {
                case 0: {
                    // contractMap supplies the index into followDataItemList for this type 2 row.
                    FollowDataResponse.FollowDataItem followDataItemTemp = followDataItemList.get(contractMap.get(position));
                    holder.persionalNameTv.setText(followDataItemTemp.name);
                    if (followDataItemTemp.followDataPosition != null) {
                        holder.positionTv.setText(followDataItemTemp.followDataPosition.positionName);
                    } else {
                        holder.positionTv.setText("");
                    }
                    if (holder != null && followDataItemTemp.followDataNode != null && followDataItemTemp.followDataNode.fullName != null) {
                        holder.departmentTv.setText(followDataItemTemp.followDataNode.fullName.replace("-", "/"));
                    }
                    GlideUtils.setNetImageWithCorner(context, followDataItemTemp.avatar, holder.circleView, R.drawable.picture_empty);

                    holder.imageView.setVisibility(View.VISIBLE);
                    // The circle and the item's isBeSelect are recomputed from the selection on
                    // every bind, so recycled rows do not keep stale state.
                    if (containDataForStaffData(selectedFollowDataItemList, followDataItemTemp)) {
                        followDataItemTemp.isBeSelect = true;
                        holder.imageView.setImageResource(R.drawable.selected_people);
                    } else {
                        followDataItemTemp.isBeSelect = false;
                        holder.imageView.setImageResource(R.drawable.unselect_circle);
                    }
                    holder.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectOperate(holder.imageView, followDataItemTemp, null);
                        }
                    });
                    break;
                }

                case 2: {
                    // Person row of the position view, indexed through personInfoMap into
                    // staffDataItemList as filled by formatData.
                    FollowDataResponse.FollowDataItem followDataItem = staffDataItemList.get(personInfoMap.get(position));
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.persionalNameTv.setText(followDataItem.name);
                    if (followDataItem.followDataPosition != null) {
                        holder.positionTv.setText(followDataItem.followDataPosition.positionName);
                    } else {
                        holder.positionTv.setText("");
                    }
                    if (followDataItem != null && followDataItem.followDataNode != null && followDataItem.followDataNode.fullName != null) {
                        holder.departmentTv.setText(followDataItem.followDataNode.fullName.replace("-", "/"));
                    }
                    GlideUtils.setNetImageWithCorner(context, followDataItem.avatar, holder.circleView, R.drawable.picture_empty);
                    // With isShowFollow set, already-followed people show the followed badge
                    // instead of the selection circle, which hides their circle.
                    if (isShowFollow) {
                        if (followDataItem.followed == 0) {
                            holder.imageView.setVisibility(View.VISIBLE);
                            holder.isHadFollowedLl.setVisibility(View.INVISIBLE);
                        } else {
                            holder.imageView.setVisibility(View.INVISIBLE);
                            holder.isHadFollowedLl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.imageView.setVisibility(View.VISIBLE);
                        holder.isHadFollowedLl.setVisibility(View.INVISIBLE);
                    }
                    if (containDataForStaffData(selectedFollowDataItemList, followDataItem)) {
                        holder.imageView.setImageResource(R.drawable.selected_people);
                        followDataItem.isBeSelect = true;
                    } else {
                        followDataItem.isBeSelect = false;
                        holder.imageView.setImageResource(R.drawable.unselect_circle);
                    }
                    GlideUtils.setNetImage(context, followDataItem.avatar, holder.circleView);
                    holder.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectOperate(holder.imageView, followDataItem, holder);
                        }
                    });
                    // With no per-person limit, each bind of a person row also recomputes the
                    // all-select icon, comparing the whole selection against the whole people list
                    // by userId.
                    if (limitPeopleCount <= 0) {
                        boolean isAllSelect = isContainAllFollowData(selectedFollowDataItemList, staffDataItemList);
                        if (isAllSelect) {
                            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.selected_people);
                            mAllSelect = 1;
                        } else {
                            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.unselect_circle);
                            mAllSelect = 0;
                        }
                    }
                    break;
                }

                //组织架构的人
                case 1: {
                    // Staff row of an organisation level (code 6), indexed through staffMap. It
                    // binds like the person row above but leaves the all-select icon alone.
                    FollowDataResponse.FollowDataItem followDataItemTemp = staffDataItemList.get(staffMap.get(position));
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.persionalNameTv.setText(followDataItemTemp.name);
                    if (followDataItemTemp.followDataPosition != null) {
                        holder.positionTv.setText(followDataItemTemp.followDataPosition.positionName);
                    } else {
                        holder.positionTv.setText("");
                    }
                    if (holder != null && followDataItemTemp.followDataNode != null && followDataItemTemp.followDataNode.fullName != null) {
                        holder.departmentTv.setText(followDataItemTemp.followDataNode.fullName.replace("-", "/"));
                    }
                    GlideUtils.setNetImageWithCorner(context, followDataItemTemp.avatar, holder.circleView, R.drawable.picture_empty);
                    if (isShowFollow) {
                        if (followDataItemTemp.followed == 0) {
                            holder.imageView.setVisibility(View.VISIBLE);
                            holder.isHadFollowedLl.setVisibility(View.INVISIBLE);
                        } else {
                            holder.imageView.setVisibility(View.INVISIBLE);
                            holder.isHadFollowedLl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.imageView.setVisibility(View.VISIBLE);
                        holder.isHadFollowedLl.setVisibility(View.INVISIBLE);
                    }
                    if (containDataForStaffData(selectedFollowDataItemList, followDataItemTemp)) {
                        holder.imageView.setImageResource(R.drawable.selected_people);
                        followDataItemTemp.isBeSelect = true;
                    } else {
                        followDataItemTemp.isBeSelect = false;
                        holder.imageView.setImageResource(R.drawable.unselect_circle);
                    }
                    GlideUtils.setNetImage(context, followDataItemTemp.avatar, holder.circleView);
                    holder.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectOperate(holder.imageView, followDataItemTemp, holder);
                        }
                    });
                    break;
                }
            }
        } else if (holders instanceof GradeSysItemView) {
            GradeSysItemView holder = (GradeSysItemView) holders;
            int itemViewTag = (int) holder.getRootView().getTag();
            switch (itemViewTag) {
                //组织
                case 1:
                    // First-level row of the position view; groupMap gives its index in
                    // organizationListItems.
                    final OrganizationListResponse.OrganizationListItem organizationListItem = organizationStructureDataForView.organizationListItems.get(groupMap.get(position));
                    String organizationName = organizationListItem.nodeName;
                    holder.nameTv.setText(organizationName);
                    holder.remarkTv.setText(organizationListItem.remark);
                    holder.countTv.setText("(" + organizationListItem.totalStaffCount + ")");

                    // Appends to the breadcrumb and sends that list with the tapped item, so the
                    // handler of GET_POSITION_DATA receives the same list object this adapter
                    // keeps.
                    holder.clickLl.setOnClickListener(new View.OnClickListener() {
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
                        holder.isselectIv.setImageResource(R.drawable.unselect_circle);
                    } else {
                        holder.isselectIv.setImageResource(R.drawable.selected_people);
                    }
                    holder.isselectIv.setTag(R.id.tag_object, organizationListItem);
                    holder.isselectIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickAction(v);
                        }
                    });
                    break;
                //岗位
                case 2:
                    // Position row; the same groupMap lookup gives an index into positionListItems
                    // instead. Its tap posts GET_STAFF_DATA.
                    final OrganizationListResponse.OrganizationListItem positionListItem = organizationStructureDataForView.positionListItems.get(groupMap.get(position));
                    holder.nameTv.setText(positionListItem.nodeName);
                    holder.remarkTv.setVisibility(View.GONE);
                    holder.countTv.setText("(" + positionListItem.totalStaffCount + ")");

                    holder.clickLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrganizationStructureEventBus organizationStructureEventBus = new OrganizationStructureEventBus();
                            headTitleList.add(positionListItem);
                            organizationStructureEventBus.headTitleList = headTitleList;
                            organizationStructureEventBus.organizationListItem = positionListItem;
                            EventBus.getDefault().post(new EventBusEntity("GET_STAFF_DATA", organizationStructureEventBus));
                        }
                    });


                    if (!positionListItem.isBeSelect) {
                        holder.isselectIv.setImageResource(R.drawable.unselect_circle);
                    } else {
                        holder.isselectIv.setImageResource(R.drawable.selected_people);
                    }
                    holder.isselectIv.setTag(R.id.tag_object, positionListItem);
                    holder.isselectIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickAction(v);
                        }
                    });
                    break;

            }

            // Index 0 is the first row of its own list, so the divider above the first first-level
            // row and the first position row is hidden.
            if (groupMap.get(position) == 0) {
                holder.view.setVisibility(View.INVISIBLE);
            } else {
                holder.view.setVisibility(View.VISIBLE);
            }

        } else if (holders instanceof ImGroupItem) {
            ImGroupItem holder = (ImGroupItem) holders;
            int flag = (int) holder.getRootView().getTag();
            switch (flag) {
                // Tag 1 is the my-group-chats row (667), which opens the group picker with the
                // currently chosen group ids.
                case 1:
                    holder.topView.setVisibility(View.VISIBLE);
                    holder.nameTv.setText("我的群聊");
                    holder.contactHeadviewIv.setBackgroundResource(R.drawable.icon_group);
                    holder.getRootView().setOnClickListener(new View.OnClickListener() {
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
                    // The spacer above the followed-people row is hidden when the group-chat row
                    // sits above it.
                    if (isViewMyGroup) {
                        holder.topView.setVisibility(View.GONE);
                    } else {

                        holder.topView.setVisibility(View.VISIBLE);
                    }
                    holder.nameTv.setText("我关注的人");
                    holder.contactHeadviewIv.setBackgroundResource(R.drawable.attention);
                    // The tap listener is attached only when followed people exist; setData adds
                    // this row only in that case.
                    if (followDataItemList != null && followDataItemList.size() > 0) {
                        holder.getRootView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, SelectMyImGroupActivity.class);
                                intent.putExtra("IMStaffListEnum", IMStaffListEnum.SELECT_MY_FLLOW);
                                intent.putExtra("fllows", (Serializable) followDataItemList);
                                intent.putExtra("isMultipleChoice", isMultipleChoice);
                                // Rebuilt at tap time, so the picker receives the userIds of
                                // followed people that are currently in the selection.
                                myFolLowIds.clear();
                                for (FollowDataResponse.FollowDataItem item : followDataItemList) {
                                    if (isContainFollowData(selectedFollowDataItemList, item)) {
                                        myFolLowIds.add(item.userId);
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
     * Handles the circle on rows of the position view. index 1 (first level) posts node ids and
     * index 2 (position) posts the item, each as an add or a clean chosen by the item's current
     * isBeSelect. The limit is checked only before an add.
     */
    private void clickAction(View v) {
        final OrganizationListResponse.OrganizationListItem organizationListItemTemp = (OrganizationListResponse.OrganizationListItem) v.getTag(R.id.tag_object);
        // Remembered so that selectOperateForAllSelect can later flip this item's isBeSelect.
        currentClickOrganizationListItem = organizationListItemTemp;
        boolean needClean = false;
        if (organizationListItemTemp.isBeSelect) {
            needClean = true;
        }
        switch (organizationListItemTemp.index) {
            case 1:
                if (needClean) {
                    EventBus.getDefault().post(new EventBusEntity("CLEAN_GRADE_STAFFS", organizationListItemTemp.nodeId));
                } else {
                    List<OrganizationListResponse.OrganizationListItem> organizationListItems = new ArrayList<>();
                    organizationListItems.add(organizationListItemTemp);
                    if (!isCanSelect(new ArrayList<>(), organizationListItems)) {
                        ((BaseActivity) context).dismissLoadingDialog();
                        return;
                    }
                    EventBus.getDefault().post(new EventBusEntity("ADD_GRADE_STAFFS", organizationListItemTemp.nodeId));
                }
                break;
            case 2:
                if (needClean) {
                    EventBus.getDefault().post(new EventBusEntity("CLEAN_POSITION_STAFFS", organizationListItemTemp));
                } else {
                    List<OrganizationListResponse.OrganizationListItem> organizationListItems = new ArrayList<>();
                    organizationListItems.add(organizationListItemTemp);
                    if (!isCanSelect(new ArrayList<>(), organizationListItems)) {
                        ((BaseActivity) context).dismissLoadingDialog();
                        return;
                    }
                    EventBus.getDefault().post(new EventBusEntity("ADD_POSITION_STAFFS", organizationListItemTemp));
                }
                break;

        }
    }

    /**
     * Handles the circle on organisation-unit rows. The posted id path is the breadcrumb's nonzero
     * node ids plus the tapped unit. Example: breadcrumb root(0) then unit 12, and a tap on unit
     * 30, posts [12, 30]. A failed limit check returns before the item is remembered.
     */
    private void clickActionNew(View v) {
        final OrganizationListResponse.OrganizationListItem organizationListItemTemp = (OrganizationListResponse.OrganizationListItem) v.getTag(R.id.tag_object);
        boolean needClean = false;
        if (organizationListItemTemp.isBeSelect) {
            needClean = true;
        } else {
            //添加时 去判断数量
            List<OrganizationListResponse.OrganizationListItem> organizationListItems = new ArrayList<>();
            organizationListItems.add(organizationListItemTemp);
            if (!isCanSelect(new ArrayList<>(), organizationListItems)) {
                ((BaseActivity) context).dismissLoadingDialog();
                return;
            }
        }
        currentClickOrganizationListItem = organizationListItemTemp;
        List<Integer> organizationIds = new ArrayList<>();
        for (OrganizationListResponse.OrganizationListItem item : headTitleList) {
            if (item.nodeId != 0) {
                organizationIds.add(item.nodeId);
            }
        }
        organizationIds.add(organizationListItemTemp.nodeId);
        if (needClean) {
            EventBus.getDefault().post(new EventBusEntity("CLEAN_CLASS_STAFFS", organizationIds));
        } else {
            EventBus.getDefault().post(new EventBusEntity("ADD_CLASS_STAFFS", organizationIds));
        }
    }

    /**
     * The row count is exactly the number of codes in dataTypeList.
     */
    @Override
    public int getItemCount() {
        return dataTypeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return dataTypeList.get(position);
    }

    /**
     * Last first-level, position or unit item whose circle was tapped; the
     * selectOperateForAllSelect methods flip its isBeSelect.
     */
    private OrganizationListResponse.OrganizationListItem currentClickOrganizationListItem;


    /**
     * Applies a bulk result for the position view. With isAllSelect it adds people when
     * jugdeCanSelect allows, and otherwise removes them by userId. In both cases it flips the
     * remembered item's flag, redraws and posts the refresh event. The icon is recomputed by
     * needAllSelect, which reads organizationStructureDataForView.
     */
    public void selectOperateForAllSelect(List<FollowDataResponse.FollowDataItem> selectFollowDataItems, boolean isAllSelect) {
        if (isAllSelect) {
            boolean isHaveSelectChance = jugdeCanSelect();
            if (isHaveSelectChance) {
                if (isMultipleChoice) {
                    // Duplicates are removed from the caller's list itself, by userId, before the
                    // rest are appended, so the argument is changed by this call.
                    Map<Long, Integer> selectFollowDataItemTemp = new HashMap<>();
                    for (FollowDataResponse.FollowDataItem item : selectedFollowDataItemList) {
                        selectFollowDataItemTemp.put(item.userId, 1);
                    }
                    for (Iterator<FollowDataResponse.FollowDataItem> iterator = selectFollowDataItems.iterator(); iterator.hasNext(); ) {
                        FollowDataResponse.FollowDataItem item = iterator.next();
                        if (selectFollowDataItemTemp.get(item.userId) != null) {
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
                    // In single-choice mode a bulk result is accepted only when it holds exactly
                    // one person, who replaces the selection; otherwise a limit event with 1 is
                    // posted.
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
                EventBus.getDefault().post(new EventBusEntity("SELECT_PEOPLE_COUNT_LIMIT", limitPeopleCount));
            }
        } else {
            // The remove path has no limit check and always sets the icon to unselected.
            Map<Long, Integer> selectFollowDataItemTemp = new HashMap<>();
            for (FollowDataResponse.FollowDataItem item : selectFollowDataItems) {
                selectFollowDataItemTemp.put(item.userId, 1);
            }
            for (Iterator<FollowDataResponse.FollowDataItem> iterator = selectedFollowDataItemList.iterator(); iterator.hasNext(); ) {
                FollowDataResponse.FollowDataItem item = iterator.next();
                if (selectFollowDataItemTemp.get(item.userId) != null) {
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
     * Same flow as selectOperateForAllSelect, but for organisation levels: fixSelectStatus
     * recomputes unit and staff flags from the selection, and needAllSelectNew reads
     * organizationListItemList and staffDataItemList instead of the position view.
     */
    public void selectOperateForAllSelectNew(List<FollowDataResponse.FollowDataItem> selectFollowDataItems, boolean isAllSelect) {
        if (isAllSelect) {
            boolean isHaveSelectChance = jugdeCanSelect();
            if (isHaveSelectChance) {
                if (isMultipleChoice) {
                    Map<Long, Integer> selectFollowDataItemTemp = new HashMap<>();
                    for (FollowDataResponse.FollowDataItem item : selectedFollowDataItemList) {
                        selectFollowDataItemTemp.put(item.userId, 1);
                    }
                    for (Iterator<FollowDataResponse.FollowDataItem> iterator = selectFollowDataItems.iterator(); iterator.hasNext(); ) {
                        FollowDataResponse.FollowDataItem item = iterator.next();
                        if (selectFollowDataItemTemp.get(item.userId) != null) {
                            iterator.remove();
                        }
                    }
                    selectedFollowDataItemList.addAll(selectFollowDataItems);
                    if (currentClickOrganizationListItem != null) {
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
            Map<Long, Integer> selectFollowDataItemTemp = new HashMap<>();
            for (FollowDataResponse.FollowDataItem item : selectFollowDataItems) {
                selectFollowDataItemTemp.put(item.userId, 1);
            }
            for (Iterator<FollowDataResponse.FollowDataItem> iterator = selectedFollowDataItemList.iterator(); iterator.hasNext(); ) {
                FollowDataResponse.FollowDataItem item = iterator.next();
                if (selectFollowDataItemTemp.get(item.userId) != null) {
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
     * Recomputes isBeSelect on every unit of the current level (via setClassification) and on
     * every staff entry (by userId) from the current selection.
     */
    public void fixSelectStatus() {
        setClassification(organizationListItemList);
        int staffCount = staffDataItemList.size();
        for (int j = 0; j < staffCount; j++) {
            FollowDataResponse.FollowDataItem followDataItemTemp = staffDataItemList.get(j);
            if (containDataForStaffData(selectedFollowDataItemList, followDataItemTemp)) {
                followDataItemTemp.isBeSelect = true;
            } else {
                followDataItemTemp.isBeSelect = false;
            }
        }
    }


    /**
     * Turns the icon on only when every unit and every staff entry of the current level has
     * isBeSelect set. An empty list does not block, so a level with no units and no staff shows
     * the icon as selected.
     */
    private void needAllSelectNew() {
        List<OrganizationListResponse.OrganizationListItem> organizationListItems = organizationListItemList;
        List<FollowDataResponse.FollowDataItem> personalItems = staffDataItemList;
        boolean isCouldAllSelect = true;
        if (organizationListItems != null && organizationListItems.size() > 0) {
            for (OrganizationListResponse.OrganizationListItem item : organizationListItems) {
                if (!item.isBeSelect) {
                    isCouldAllSelect = false;
                    break;
                }
            }
        }
        if (personalItems != null && personalItems.size() > 0) {
            for (FollowDataResponse.FollowDataItem item : personalItems) {
                if (!item.isBeSelect) {
                    isCouldAllSelect = false;
                    break;
                }
            }
        }
        if (isCouldAllSelect) {
            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.selected_people);
            mAllSelect = 1;
        } else {
            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.unselect_circle);
            mAllSelect = 0;
        }
    }

    /**
     * Same check over the position view's first-level and position lists. It dereferences
     * organizationStructureDataForView, so setAdapterData must have supplied one.
     */
    private void needAllSelect() {
        List<OrganizationListResponse.OrganizationListItem> organizationListItems = organizationStructureDataForView.getOrganizationListItems();
        List<OrganizationListResponse.OrganizationListItem> positionListItems = organizationStructureDataForView.getPositionListItems();
        boolean isCouldAllSelect = true;
        if (organizationListItems != null && organizationListItems.size() > 0) {
            for (OrganizationListResponse.OrganizationListItem item : organizationListItems) {
                if (!item.isBeSelect) {
                    isCouldAllSelect = false;
                    break;
                }
            }
        }
        if (positionListItems != null && positionListItems.size() > 0) {
            for (OrganizationListResponse.OrganizationListItem item : positionListItems) {
                if (!item.isBeSelect) {
                    isCouldAllSelect = false;
                    break;
                }
            }
        }
        if (isCouldAllSelect) {
            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.selected_people);
            mAllSelect = 1;
        } else {
            mNewSelectStaffViewHolder.mAllSelectIv.setImageResource(R.drawable.unselect_circle);
            mAllSelect = 0;
        }
    }


    /**
     * Toggles one person from a row tap. isCanSelect counts the person only if not yet picked, so
     * unpicking is not blocked by the limit. The circle image is changed directly instead of
     * through notifyDataSetChanged.
     */
    private void selectOperate(ImageView imageView, FollowDataResponse.FollowDataItem selectFollowDataItem1, PersonalItem selectPersonal) {
        if (imageView != null && selectFollowDataItem1 != null) {
            List<FollowDataResponse.FollowDataItem> followDataItems = new ArrayList<>();
            followDataItems.add(selectFollowDataItem1);
            if (isCanSelect(followDataItems, new ArrayList<>())) {
                if (!selectFollowDataItem1.isBeSelect) {
                    boolean isHaveSelectChance = jugdeCanSelect();
                    if (isHaveSelectChance) {
                        imageView.setImageResource(R.drawable.selected_people);
                        if (!isContainFollowData(selectedFollowDataItemList, selectFollowDataItem1)) {
                            // Single choice starts a new list so the tapped person is the only one
                            // picked.
                            if (!isMultipleChoice) {
                                selectedFollowDataItemList = new ArrayList<>();
                            }
                            selectedFollowDataItemList.add(selectFollowDataItem1);
                            currentSelectPersonalItem = selectPersonal;
                            EventBus.getDefault().post(new EventBusEntity("REFRESH_SELECTED_RECYCLEVIEW_NOTIFY", null));
                        }
                    } else {
                        EventBus.getDefault().post(new EventBusEntity("SELECT_PEOPLE_COUNT_LIMIT", limitPeopleCount));
                    }
                } else {
                    imageView.setImageResource(R.drawable.unselect_circle);
                    if (isContainFollowData(selectedFollowDataItemList, selectFollowDataItem1)) {
                        // Removes the stored entry found by userId, which may be a different
                        // object from the tapped item.
                        selectedFollowDataItemList.remove(getContainFollowData(selectedFollowDataItemList, selectFollowDataItem1));
                        EventBus.getDefault().post(new EventBusEntity("REFRESH_SELECTED_RECYCLEVIEW_NOTIFY", null));
                    }
                }
                currentSelectPersonalItem = selectPersonal;
                selectFollowDataItem1.isBeSelect = !selectFollowDataItem1.isBeSelect;
                // Recomputes the all-select icon from the flags of the current organisation level.
                needAllSelectNew();
            } else {
                ((BaseActivity) context).dismissLoadingDialog();
            }
        }
    }


    /**
     * True when there is no per-person limit or the selection is still below it. Example: with a
     * limit of 5 and 5 picked the result is false, and with 4 picked it is true.
     */
    private boolean jugdeCanSelect() {
        if (limitPeopleCount <= 0) {
            return true;
        }
        if (selectedFollowDataItemList.size() >= limitPeopleCount) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Goes back one level by clicking the second-to-last breadcrumb view, whose listener truncates
     * the list and posts REFRESH_DATA_BY_TITLE. Example: with three titles, index 1 is clicked.
     * With one title or none the activity finishes, which needs context to be an Activity.
     */
    public void clickBackGroupTitleLl() {
        if (viewGroupLl != null) {
            int count = viewGroupLl.getChildCount();
            int lastIndex = count - 2;
            if (lastIndex >= 0) {
                viewGroupLl.getChildAt(lastIndex).performClick();
            } else {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Redraws the breadcrumb from headTitleList. The last title has no arrow and its own text
     * colour; the others get the arrow and a second colour.
     */
    private void showHeadTitle() {
        if (viewGroupLl != null) {
            viewGroupLl.removeAllViews();
        }
        if (headTitleList != null) {
            for (int i = 0; i < headTitleList.size(); i++) {
                View groupTitleView = LayoutInflater.from(context).inflate(R.layout.organization_group_head_item, null, false);
                TextView titleTv = groupTitleView.findViewById(R.id.organization_group_step_title);
                titleTv.setText(headTitleList.get(i).nodeName);
                final ImageView iconIv = groupTitleView.findViewById(R.id.organization_group_step_icon_iv);
                if (i == headTitleList.size() - 1) {
                    iconIv.setVisibility(View.GONE);
                    titleTv.setTextColor(Color.parseColor("#FF5C5E63"));
                } else {
                    iconIv.setVisibility(View.VISIBLE);
                    titleTv.setTextColor(Color.parseColor("#FF00C792"));
                }
                groupTitleView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                final int finalI = i;
                // Keeps titles 0 through i in a new list, so a list obtained earlier from
                // getHeadTitleList, or sent in an event, still holds the longer path.
                groupTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<OrganizationListResponse.OrganizationListItem> reorganizationListItems = new ArrayList<>();
                        for (int i = 0; i <= finalI; i++) {
                            reorganizationListItems.add(headTitleList.get(i));
                        }
                        headTitleList = reorganizationListItems;
                        EventBus.getDefault().post(new EventBusEntity("REFRESH_DATA_BY_TITLE", headTitleList.get(finalI)));
                    }
                });
                if (viewGroupLl != null) {
                    viewGroupLl.addView(groupTitleView);
                }
            }
            if (viewGroupLl != null) {
                viewGroupLl.postInvalidate();
            }
        }
    }

    /**
     * Scrolls to the right end after the rebuild so that the deepest title stays in view.
     */
    private void showContractTitle() {
        showHeadTitle();
        if (horizontalScrollView != null) {
            horizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
        }
    }


    public List<FollowDataResponse.FollowDataItem> getHadSelectedData() {
        return selectedFollowDataItemList;
    }

    /**
     * Marks the first picked person as followed, switches the remembered person row to the
     * followed badge, and removes that person from the selection. With an empty selection nothing
     * happens.
     */
    public void follewSuccess() {
        if (selectedFollowDataItemList != null && selectedFollowDataItemList.size() > 0) {
            FollowDataResponse.FollowDataItem followDataItem = selectedFollowDataItemList.get(0);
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

    public void comparePosition(List<FollowDataResponse.FollowDataItem> selectFollowDataItems) {
    }

    /**
     * Tests by userId whether the person is in the list. Entries with a null userId are skipped, a
     * null or empty list gives false, and the probe's userId is unboxed, so it must be non-null.
     */
    private boolean containDataForStaffData(List<FollowDataResponse.FollowDataItem> followDataItemList, FollowDataResponse.FollowDataItem followDataItemTemp) {
        if (followDataItemList == null || followDataItemList.size() == 0 || followDataItemTemp == null) {
            return false;
        }
        for (int i = 0; i < followDataItemList.size(); i++) {
            FollowDataResponse.FollowDataItem item = followDataItemList.get(i);
            if (item != null && item.userId != null) {
                if (item.userId.longValue() == followDataItemTemp.userId.longValue()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Same userId test as containDataForStaffData, made static so it can be called without an
     * adapter instance.
     */
    public static boolean isContainFollowData(List<FollowDataResponse.FollowDataItem> followDataItemListTemp, FollowDataResponse.FollowDataItem followDataItem) {
        if (followDataItemListTemp == null || followDataItemListTemp.size() == 0 || followDataItem == null) {
            return false;
        }
        for (int i = 0; i < followDataItemListTemp.size(); i++) {
            FollowDataResponse.FollowDataItem item = followDataItemListTemp.get(i);
            if (item != null && item.userId != null) {
                if (item.userId.longValue() == followDataItem.userId.longValue()) {
                    return true;
                }
            }
        }
        return false;
    }


    /*
    判断followDataItemListTemp1 里是否包含followDataItemListTemp2
     */
    public static boolean isContainAllFollowData(List<FollowDataResponse.FollowDataItem> followDataItemListTemp1, List<FollowDataResponse.FollowDataItem> followDataItemListTemp2) {
        // Either list empty gives false, so an empty page never counts as fully picked.
        if (followDataItemListTemp1 == null || followDataItemListTemp1.size() == 0) {
            return false;
        }
        if (followDataItemListTemp2 == null || followDataItemListTemp2.size() == 0) {
            return false;
        }
        for (int i = 0; i < followDataItemListTemp2.size(); i++) {
            boolean isExist = isContainFollowData(followDataItemListTemp1, followDataItemListTemp2.get(i));
            if (!isExist) {//不存在
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the stored element rather than the probe, so the caller can pass it to List.remove
     * and remove exactly that entry.
     */
    public static FollowDataResponse.FollowDataItem getContainFollowData(List<FollowDataResponse.FollowDataItem> followDataItemListTemp, FollowDataResponse.FollowDataItem followDataItem) {
        if (followDataItemListTemp == null || followDataItemListTemp.size() == 0 || followDataItem == null) {
            return null;
        }
        for (int i = 0; i < followDataItemListTemp.size(); i++) {
            FollowDataResponse.FollowDataItem item = followDataItemListTemp.get(i);
            if (item != null && item.userId != null) {
                if (item.userId.longValue() == followDataItem.userId.longValue()) {
                    return item;
                }
            }
        }
        return null;
    }

}
