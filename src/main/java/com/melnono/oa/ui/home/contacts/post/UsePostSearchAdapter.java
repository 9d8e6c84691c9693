/*
 * Builds a flat RecyclerView list for an organization browser from one
 * OrganizationStructureDataForView: organization nodes first, then position nodes, then people.
 * formatData records a view type for each row in dataTypeList, and the row's index into its source
 * list in groupMap or personInfoMap, which onBindViewHolder reads back. Tapping a node row appends
 * it to the headTitleList breadcrumb and posts an EventBus request. setAdapterData rebuilds the
 * rows and redraws the breadcrumb bar in groupTitleItemViewLl. Breadcrumb taps trim the path and
 * post another request, and a person tap opens PersonInfoActivity.
 */
package com.melnono.oa.ui.home.contacts.post;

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

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.OrganizationListResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.entity.OrganizationStructureDataForView;
import com.melnono.oa.ui.eventbus.OrganizationStructureEventBus;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.contacts.post.itemView.GradeSysItemView;
import com.melnono.oa.ui.home.contacts.post.itemView.PersonalItem;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UsePostSearchAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private OrganizationStructureDataForView organizationStructureDataForView;
    /**
     * Maps an adapter position to its index in organizationListItems (type 1) or positionListItems
     * (type 2); the row's entry in dataTypeList tells which list applies.
     */
    private Map<Integer, Integer> groupMap = new HashMap<>();
    /**
     * Maps the adapter position of a type 3 row to its index in the follow data person list.
     */
    private Map<Integer, Integer> personInfoMap = new HashMap<>();
    /**
     * Holds one entry per row, with view type 1, 2 or 3; its size is the item count.
     */
    private List<Integer> dataTypeList = new ArrayList<>();
    private LinearLayout groupTitleItemViewLl;
    /**
     * Breadcrumb path of the nodes entered so far; the constructor keeps the caller's list
     * reference, and node taps append to it.
     */
    private List<OrganizationListResponse.OrganizationListItem> headTitleList = new ArrayList<>();
    private HorizontalScrollView horizontalScrollView;


    /**
     * The constructor builds the rows but does not draw the breadcrumb bar, which only
     * setAdapterData does; formatData already posts its EventBus event from here.
     */
    public UsePostSearchAdapter(Context context, OrganizationStructureDataForView organizationStructureDataForView, List<OrganizationListResponse.OrganizationListItem> headTitleList,
                                LinearLayout groupTitleItemViewLl, HorizontalScrollView horizontalScrollView) {
        this.context = context;
        this.organizationStructureDataForView = organizationStructureDataForView;
        this.headTitleList = headTitleList;
        this.groupTitleItemViewLl = groupTitleItemViewLl;
        this.horizontalScrollView = horizontalScrollView;
        formatData(organizationStructureDataForView);
    }


    /**
     * Steps back one level by simulating a tap on the second-to-last breadcrumb title, whose
     * handler trims the path. With a single title, po is -1 and the hosting Activity is finished,
     * so context must be an Activity for that branch. Nothing happens if the bar is null.
     */
    public void clickBackGroupTitleLl(){
        if(groupTitleItemViewLl != null){
            int po  = groupTitleItemViewLl.getChildCount()-2;
            if(po >= 0){
                groupTitleItemViewLl.getChildAt(po).performClick();
            }else{
                ((Activity)context).finish();
            }
        }
    }

    private void formatData(OrganizationStructureDataForView organizationStructureDataForView) {
        // The list is replaced before the null check, so null data leaves zero rows and posts no
        // event.
        dataTypeList = new ArrayList<>();
        if (organizationStructureDataForView == null) return;
        boolean flag = false;
        this.organizationStructureDataForView = organizationStructureDataForView;
        int t = organizationStructureDataForView.getOrganizationListItems().size();

        // Rows are assigned in order. With 2 organizations, 3 positions and 1 person, rows 0-1 are
        // type 1 (indexes 0 and 1), rows 2-4 are type 2 (indexes 0 to 2), and row 5 is type 3
        // (index 0).
        for (int i = 0; i < t; i++) {
            flag = true;
            dataTypeList.add(1);
            groupMap.put(dataTypeList.size() - 1, i);
        }

        int t2 = organizationStructureDataForView.getPositionListItems().size();
        for (int i = 0; i < t2; i++) {
            flag = true;
            dataTypeList.add(2);
            groupMap.put(dataTypeList.size() - 1, i);
        }

        int t3 = organizationStructureDataForView.getFollowDataItemListData().size();
        for (int i = 0; i < t3; i++) {
            flag = true;
            dataTypeList.add(3);
            personInfoMap.put(dataTypeList.size() - 1, i);
        }
        //判断是否通讯录存在人员
        if (flag) {
            // Posts 1 when any of the three lists had an entry and 0 when all were empty, under
            // the same event key.
            EventBus.getDefault().post(new EventBusEntity("CONTRACT_NO_PEOPLE_NOTIFY", 1));
        } else {
            EventBus.getDefault().post(new EventBusEntity("CONTRACT_NO_PEOPLE_NOTIFY", 0));
        }


    }

    /**
     * 更新数据并刷新标题栏和列表
     */
    public void setAdapterData(OrganizationStructureDataForView organizationStructureDataForView) {
        //数据初始化
        formatData(organizationStructureDataForView);
        // The bar is redrawn from headTitleList before the list refreshes; groupTitleItemViewLl
        // must not be null here, because showHeadTitle calls it unchecked.
        showHeadTitle();
        notifyDataSetChanged();

    }


    /**
     * Types 1 and 2 share the gradesys_item layout, so the type is stored as the root view tag for
     * onBindViewHolder to tell organization rows from position rows. Any other type returns a null
     * holder.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        View v;
        switch (viewType) {
            case 1:
                v = LayoutInflater.from(context).inflate(R.layout.gradesys_item, parent, false);
                baseViewHolder = new GradeSysItemView(v);
                baseViewHolder.getRootView().setTag(1);
                break;
            case 2:
                v = LayoutInflater.from(context).inflate(R.layout.gradesys_item, parent, false);
                baseViewHolder = new GradeSysItemView(v);
                baseViewHolder.getRootView().setTag(2);
                break;
            case 3:
                v = LayoutInflater.from(context).inflate(R.layout.by_position_personal_item, parent, false);
                baseViewHolder = new PersonalItem(v);
                break;

        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof GradeSysItemView) {
            GradeSysItemView v = (GradeSysItemView) holder;
            v.isselectIv.setVisibility(View.GONE);

            int type = (int) ((GradeSysItemView) holder).getRootView().getTag();
            switch (type) {
                case 1:
                    // groupMap turns the adapter position into the index within
                    // organizationListItems.
                    final OrganizationListResponse.OrganizationListItem organizationListItem = organizationStructureDataForView.organizationListItems.get(groupMap.get(position));
                    String temp = organizationListItem.nodeName;
                    v.nameTv.setText(temp);
                    v.remarkTv.setText(organizationListItem.remark);
                    v.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //跳转下级
                            OrganizationStructureEventBus organizationStructureEventBus = new OrganizationStructureEventBus();
                            // The tapped node is appended before posting, so the posted path
                            // already ends with it; each further tap before a reload appends it
                            // again.
                            headTitleList.add(organizationListItem);
                            organizationStructureEventBus.headTitleList = headTitleList;
                            organizationStructureEventBus.organizationListItem = organizationListItem;
                            EventBus.getDefault().post(new EventBusEntity("GET_POSITION_DATA", organizationStructureEventBus));
                        }
                    });
                    break;
                case 2:
                    final OrganizationListResponse.OrganizationListItem positionListItem = organizationStructureDataForView.positionListItems.get(groupMap.get(position));
                    v.nameTv.setText(positionListItem.nodeName);
                    // Position rows hide the remark text.
                    v.remarkTv.setVisibility(View.GONE);
                    v.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //级别跳转
                            OrganizationStructureEventBus organizationStructureEventBus = new OrganizationStructureEventBus();
                            headTitleList.add(positionListItem);
                            organizationStructureEventBus.headTitleList = headTitleList;
                            organizationStructureEventBus.organizationListItem = positionListItem;
                            EventBus.getDefault().post(new EventBusEntity("GET_STAFF_DATA", organizationStructureEventBus));
                        }
                    });
                    break;
            }

            // v.view is made invisible for the first item of each node list (source index 0) and
            // visible for every later one.
            if (groupMap.get(position) == 0) {
                v.view.setVisibility(View.INVISIBLE);
            } else {
                v.view.setVisibility(View.VISIBLE);
            }
        } //···················个人信息部分·········
        else if (holder instanceof PersonalItem) {
            // personInfoMap turns the adapter position into the index within the follow data list.
            FollowDataResponse.FollowDataItem followDataItem =
                    organizationStructureDataForView.getFollowDataItemListData().get(personInfoMap.get(position));
            PersonalItem v = (PersonalItem) holder;
            v.persionalNameTv.setText(followDataItem.name);
            // A missing position clears the text, so a recycled holder does not keep the previous
            // person's position.
            if (followDataItem.followDataPosition != null)
                v.positionTv.setText(followDataItem.followDataPosition.positionName);
            else v.positionTv.setText("");

            // Hyphens in the node's full name become slashes, e.g. "A-B-C" shows as "A/B/C";
            // without a full name the text is left unchanged.
            if (followDataItem != null && followDataItem.followDataNode != null&&followDataItem.followDataNode.fullName!=null){
                String name=followDataItem.followDataNode.fullName.replace("-","/");
                v.departmentTv.setText(name);
            }

            GlideUtils.setNetImageWithCorner(context ,followDataItem.avatar, v.circleView, R.drawable.picture_empty);
            ((PersonalItem) holder).imageView.setVisibility(View.GONE);
            ((PersonalItem) holder).fragmentContractPersonalItemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    // The whole item is handed to PersonInfoActivity in the "personInfo" extra.
                    intent.putExtra("personInfo", followDataItem);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Zero before any data or after null data, since dataTypeList is then empty.
        return dataTypeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return dataTypeList.get(position);
    }


    /**
     * Redraws the breadcrumb bar from headTitleList with one title view per node. The last title
     * is grey and has no icon, as the current level. Earlier titles are green, show the icon, and
     * can be tapped to jump back.
     */
    private void showHeadTitle() {


        groupTitleItemViewLl.removeAllViews();
        if (headTitleList != null) {

            for (int i = 0; i < headTitleList.size(); i++) {
                View v = LayoutInflater.from(context).inflate(R.layout.organization_group_head_item, null, false);
                TextView textView = (TextView) v.findViewById(R.id.organization_group_step_title);
                textView.setText(headTitleList.get(i).nodeName);
                ImageView imageView = (ImageView) v.findViewById(R.id.organization_group_step_icon_iv);
                if (i == headTitleList.size() - 1) {
                    imageView.setVisibility(View.GONE);
                    textView.setTextColor(Color.parseColor("#FF5C5E63"));
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    textView.setTextColor(Color.parseColor("#FF00C792"));
                }

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                v.setLayoutParams(layoutParams);
                final int temp = i;
                v.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {

                        // A title whose name and node id match the fixed values here posts
                        // FINISH_CONTRACT_PAGE_ITEM instead of trimming the path.
                        if (headTitleList.get(temp).nodeName.equals("示例机构") &&
                                headTitleList.get(temp).nodeId == 95270111) {
                            EventBus.getDefault().post(new EventBusEntity("FINISH_CONTRACT_PAGE_ITEM", null));
                        } else {
                            try {
                                OrganizationStructureEventBus organizationStructureEventBus = new OrganizationStructureEventBus();
                                List<OrganizationListResponse.OrganizationListItem> headTitleList_ = new ArrayList<>();
                                // Keeps the path up to and including the tapped title: with five
                                // titles and temp = 2, size is 2 and entries 0, 1 and 2 remain.
                                int size = temp < headTitleList.size() ? temp : headTitleList.size();
                                for (int index = 0; index <= size; index++) {
                                    headTitleList_.add(headTitleList.get(index));
                                }
                                // The adapter now holds the trimmed copy, so later node taps
                                // append to it rather than to the list passed to the constructor.
                                headTitleList = headTitleList_;
                                organizationStructureEventBus.headTitleList = headTitleList_;
                                organizationStructureEventBus.organizationListItem = headTitleList.get(temp);
                                EventBus.getDefault().post(new EventBusEntity("MODIFY_CHANGE_DATA", organizationStructureEventBus));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });


                groupTitleItemViewLl.addView(v);
            }
            groupTitleItemViewLl.postInvalidate();
            groupTitleItemViewLl.getChildAt(0);
            if (horizontalScrollView!=null){
                // Scrolls to the right end so that the newest, current title stays visible.
                horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
            }
        }
    }

    /**
     * Copies the followed flag onto the first listed item with the same userId. It does not notify
     * the adapter, so the change shows only when rows are bound again. Null input or no match
     * changes nothing.
     */
    public void changePersonStatus(FollowDataResponse.FollowDataItem followDataItem) {
        if (followDataItem != null && organizationStructureDataForView != null && organizationStructureDataForView.getFollowDataItemListData() != null) {
            for (int i = 0; i <  organizationStructureDataForView.getFollowDataItemListData().size(); i++) {
                FollowDataResponse.FollowDataItem item =  organizationStructureDataForView.getFollowDataItemListData().get(i);
                if (item != null && item.userId == followDataItem.userId) {
                    item.followed = followDataItem.followed;
                    break;
                }
            }
        }
    }
}
