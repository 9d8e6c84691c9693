/*
 * Drives a RecyclerView that lists one organization level: sub-department rows first, then staff
 * rows, plus a breadcrumb row of the departments opened so far. formatData flattens the view data
 * into a type list and two position-to-index maps, which getItemViewType, onCreateViewHolder and
 * onBindViewHolder all read. Navigation does not happen here: tapping a department or a breadcrumb
 * posts a MODIFY_CHANGE_DATA event carrying the new trail. The new level comes back through
 * setAdapterData, which rebuilds both the rows and the breadcrumbs. The breadcrumb list starts out
 * as the caller's own list and is grown or replaced on taps.
 */
package com.melnono.oa.ui.home.contacts.organizationstructure;

import static com.melnono.oa.ui.home.contacts.organizationstructure.OrganizationStructureType.ORGANIZATIONSTRUCTURE_GROUP_TYPE;
import static com.melnono.oa.ui.home.contacts.organizationstructure.OrganizationStructureType.ORGANIZATIONSTRUCTURE_PERSON_TYPE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.OrganizationListResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.entity.OrganizationStructureDataForView;
import com.melnono.oa.ui.eventbus.OrganizationStructureEventBus;
import com.melnono.oa.ui.home.contacts.organizationstructure.itemView.GroupItemView;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.contacts.post.itemView.PersonalItem;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrganizationStructureAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    /**
     * Maps an adapter position to an index in the organization item list; it is filled for
     * department rows only.
     */
    private Map<Integer, Integer> groupMap;
    /**
     * Maps an adapter position to an index in the staff list; it is filled for staff rows only.
     */
    private Map<Integer, Integer> personInfoMap;
    /**
     * Holds one view-type code per row, so its size is the item count.
     */
    private List<Integer> dataTypeList;
    /**
     * Breadcrumb trail from the root to the current department. The constructor keeps the caller's
     * list object itself, so appends made on department taps are visible to the caller.
     */
    private List<OrganizationListResponse.OrganizationListItem> headTitleList;
    private OrganizationStructureDataForView organizationStructureDataForView;
    /**
     * Container for the breadcrumb views; showHeadTitle calls removeAllViews on it without a null
     * check, so setAdapterData needs it non-null.
     */
    private LinearLayout groupTitleItemViewLl;
    private HorizontalScrollView horizontalScrollView;

    public OrganizationStructureAdapter(Context context, OrganizationStructureDataForView organizationStructureDataForView,
                                        List<OrganizationListResponse.OrganizationListItem> headTitleList, LinearLayout groupTitleItemViewLl, HorizontalScrollView horizontalScrollView) {
        groupMap = new HashMap<>();
        dataTypeList = new ArrayList<>();
        personInfoMap = new HashMap<>();
        this.headTitleList = new ArrayList<>();
        this.context = context;
        this.organizationStructureDataForView = organizationStructureDataForView;
        this.headTitleList = headTitleList;
        this.groupTitleItemViewLl = groupTitleItemViewLl;
        this.horizontalScrollView = horizontalScrollView;
        // Only rows are built here; breadcrumbs first appear when setAdapterData is called.
        formatData(organizationStructureDataForView);
    }

    /**
     * Departments take the first positions and staff follow. For example, 2 departments and 3
     * people give types [G,G,P,P,P], groupMap {0→0,1→1} and personInfoMap {2→0,3→1,4→2}.
     */
    private void formatData(OrganizationStructureDataForView organization) {
        boolean isEnableNotify = false;
        // The list is reset before the null check, so null data leaves zero rows.
        dataTypeList = new ArrayList<>();
        if (organization == null) {
            return;
        }
        this.organizationStructureDataForView = organization;
        for (int i = 0; i < organization.getOrganizationListItems().size(); i++) {
            dataTypeList.add(ORGANIZATIONSTRUCTURE_GROUP_TYPE);
            groupMap.put(dataTypeList.size() - 1, i);
            isEnableNotify = true;
        }

        for (int i = 0; i < organization.getFollowDataItemListData().size(); i++) {
            dataTypeList.add(ORGANIZATIONSTRUCTURE_PERSON_TYPE);
            personInfoMap.put(dataTypeList.size() - 1, i);
            isEnableNotify = true;
        }

        // Posts 1 when at least one row exists and 0 when both lists are empty; null data returns
        // early and posts nothing.
        if (isEnableNotify) {
            EventBus.getDefault().post(new EventBusEntity("CONTRACT_NO_PEOPLE_NOTIFY", 1));
        } else {
            EventBus.getDefault().post(new EventBusEntity("CONTRACT_NO_PEOPLE_NOTIFY", 0));
        }
    }

    /**
     * Rows must be rebuilt before notifyDataSetChanged, so that getItemCount and the maps match
     * what is redrawn.
     */
    public void setAdapterData(OrganizationStructureDataForView organization) {
        formatData(organization);
        showHeadTitle();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        BaseViewHolder viewHolder = null;
        View view;

        // viewType is always the group or person code, because formatData writes only those two
        // values.
        switch (viewType) {
            case ORGANIZATIONSTRUCTURE_GROUP_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.activity_organization_group_item, viewGroup, false);
                viewHolder = new GroupItemView(view);
                break;
            case ORGANIZATIONSTRUCTURE_PERSON_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.by_position_personal_item, viewGroup, false);
                viewHolder = new PersonalItem(view);
                break;
        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, @SuppressLint("RecyclerView") int position) {
        if (baseViewHolder instanceof GroupItemView) {
            GroupItemView groupItemView = (GroupItemView) baseViewHolder;

            if (organizationStructureDataForView == null || organizationStructureDataForView.organizationListItems == null || organizationStructureDataForView.organizationListItems.size() == 0) {
                return;
            }

            // Skips binding when the mapped index lies beyond the current department list.
            if (organizationStructureDataForView.organizationListItems.size() <= groupMap.get(position)) {
                return;
            }

            OrganizationListResponse.OrganizationListItem organizationListItem = organizationStructureDataForView.organizationListItems.get(groupMap.get(position));
            String nodeName = organizationListItem.nodeName;
            groupItemView.detailInfoTv.setText(nodeName);
            groupItemView.isselectIv.setVisibility(View.GONE);
            groupItemView.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrganizationStructureEventBus organizationStructureEventBus = new OrganizationStructureEventBus();
                    // Appends to the trail before posting, so the listener receives the full path
                    // ending at the tapped department.
                    headTitleList.add(organizationListItem);
                    organizationStructureEventBus.headTitleList = headTitleList;
                    organizationStructureEventBus.organizationListItem = organizationListItem;
                    EventBus.getDefault().post(new EventBusEntity("MODIFY_CHANGE_DATA", organizationStructureEventBus));
                }
            });

            // The separator view is hidden above the first department row only.
            if (groupMap.get(position) == 0) {
                groupItemView.view.setVisibility(View.INVISIBLE);
            } else {
                groupItemView.view.setVisibility(View.VISIBLE);
            }

        } else if (baseViewHolder instanceof PersonalItem) {
            if (organizationStructureDataForView == null || organizationStructureDataForView.getFollowDataItemListData() == null || organizationStructureDataForView.getFollowDataItemListData().size() == 0) {
                return;
            }
            FollowDataResponse.FollowDataItem followDataItem = organizationStructureDataForView.getFollowDataItemListData().get(personInfoMap.get(position));
            PersonalItem personalItem = (PersonalItem) baseViewHolder;
            personalItem.persionalNameTv.setText(followDataItem.name);
            // A missing position clears the text, so a recycled row does not keep the previous
            // person's title.
            if (followDataItem.followDataPosition != null) {
                personalItem.positionTv.setText(followDataItem.followDataPosition.positionName);
            } else {
                personalItem.positionTv.setText("");
            }
            if (followDataItem != null && followDataItem.followDataNode != null && followDataItem.followDataNode.fullName != null) {
                // Shows the department path with slashes; for example, "A-B-C" becomes "A/B/C".
                personalItem.departmentTv.setText(followDataItem.followDataNode.fullName.replace("-", "/"));
            }
            GlideUtils.setNetImageWithCorner(context, followDataItem.avatar, personalItem.circleView, R.drawable.picture_empty);
            personalItem.imageView.setVisibility(View.GONE);
            personalItem.fragmentContractPersonalItemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    // The item goes into the Intent under the "personInfo" key; putExtra accepts
                    // it only as a Serializable or Parcelable.
                    intent.putExtra("personInfo", followDataItem);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataTypeList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The stored code selects the layout in onCreateViewHolder.
        return dataTypeList.get(position);
    }

    public void clickBackGroupTitleLl() {
        // 返回上一级部门，没有上一级时关闭页面
        if (groupTitleItemViewLl != null) {
            // The second-to-last crumb is the parent level. With 3 crumbs, cont is 1 and crumb 1
            // is clicked; with fewer than 2 crumbs, context is cast to Activity and finished.
            int cont = groupTitleItemViewLl.getChildCount() - 2;
            if (cont >= 0) {
                groupTitleItemViewLl.getChildAt(cont).performClick();
            } else {
                ((Activity) context).finish();
            }
        }

    }

    /**
     * Rebuilds the breadcrumb row from headTitleList, with one inflated view per trail entry, in
     * order from the root.
     */
    private void showHeadTitle() {
        // 首先移除关联的组织部门图层上的关联的view
        groupTitleItemViewLl.removeAllViews();

        if (headTitleList == null) {
            return;
        }

        for (int i = 0; i < headTitleList.size(); i++) {
            View headView = LayoutInflater.from(context).inflate(R.layout.organization_group_head_item, null, false);
            TextView headTitleTv = headView.findViewById(R.id.organization_group_step_title);
            headTitleTv.setText(headTitleList.get(i).nodeName);
            ImageView headIconIv = headView.findViewById(R.id.organization_group_step_icon_iv);
            // The last crumb is the current level, so it has no arrow icon and uses a different
            // text colour from the others.
            if (i == headTitleList.size() - 1) {
                headIconIv.setVisibility(View.GONE);
                headTitleTv.setTextColor(Color.parseColor("#FF5C5E63"));
            } else {
                headIconIv.setVisibility(View.VISIBLE);
                headTitleTv.setTextColor(Color.parseColor("#FF00C792"));
            }
            headView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Copies the loop index, because the listener can only capture effectively final
            // locals.
            int temp = i;

            headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A crumb with this fixed root name and nodeId -1 posts
                    // FINISH_CONTRACT_PAGE_ITEM instead of navigating.
                    if (headTitleList.get(temp).nodeName.equals("华图教育") && headTitleList.get(temp).nodeId == -1) {
                        EventBus.getDefault().post(new EventBusEntity("FINISH_CONTRACT_PAGE_ITEM", null));
                    } else {
                        try {
                            OrganizationStructureEventBus organizationStructureEventBus = new OrganizationStructureEventBus();
                            List<OrganizationListResponse.OrganizationListItem> list = new ArrayList<>();
                            // Keeps entries 0 through temp. For example, in a trail of 4, tapping
                            // crumb 1 keeps crumbs 0 and 1.
                            int size = temp < headTitleList.size() ? (temp) : (headTitleList.size());

                            for (int i = 0; i <= size; i++) {
                                list.add(headTitleList.get(i));
                            }
                            // Replacing the field makes later department taps append to the
                            // shortened trail.
                            headTitleList = list;
                            organizationStructureEventBus.headTitleList = list;
                            organizationStructureEventBus.organizationListItem = headTitleList.get(temp);
                            EventBus.getDefault().post(new EventBusEntity("MODIFY_CHANGE_DATA", organizationStructureEventBus));
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                }
            });
            groupTitleItemViewLl.addView(headView);
        }

        groupTitleItemViewLl.postInvalidate();
        View childAt = groupTitleItemViewLl.getChildAt(0);
        if (horizontalScrollView != null) {
            // Scrolls to the right end so the newest crumb is visible.
            horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
        }
    }


    /**
     * Updates only the followed flag in the model; no notify call is made, so visible rows change
     * on their next bind.
     */
    public void changePersonStatus(FollowDataResponse.FollowDataItem followDataItem) {
        if (followDataItem == null) {
            return;
        }
        if (this.organizationStructureDataForView == null) {
            return;
        }
        if (this.organizationStructureDataForView.getFollowDataItemListData() != null) {
            for (int i = 0; i < this.organizationStructureDataForView.getFollowDataItemListData().size(); i++) {
                FollowDataResponse.FollowDataItem dataItem = this.organizationStructureDataForView.getFollowDataItemListData().get(i);
                // Only the first item with a matching userId is updated.
                if (dataItem != null && dataItem.userId == followDataItem.userId) {
                    dataItem.followed = followDataItem.followed;
                    break;
                }
            }
        }

    }
}
