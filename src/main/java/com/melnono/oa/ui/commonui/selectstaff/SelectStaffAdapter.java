/*
 * Backs a staff-picker RecyclerView that shows a collapsible list of followed people, then an
 * organization tree, and tracks which people are picked. setData flattens the current lists into
 * dataTypeList, one view type per row. It also fills three maps from row position to list index,
 * which onBindViewHolder reads to find each row's data. Tapping a group pushes it onto the
 * breadcrumb list and posts an EventBus event with its node id. Tapping a person goes through
 * selectOperate, which edits the selected list and posts a refresh event. Each setData call
 * redraws the breadcrumb bar from headTitleList and scrolls it to the end.
 */
package com.melnono.oa.ui.commonui.selectstaff;

import android.content.Context;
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
import com.melnono.oa.manage.config.ThemeConfig;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.OrganizationListResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.selectstaff.item.SelectStaffContactsItemViewHolder;
import com.melnono.oa.ui.commonui.selectstaff.item.SelectStaffContactsTitleViewHolder;
import com.melnono.oa.ui.commonui.selectstaff.item.SelectStaffSelectedItemViewHolder;
import com.melnono.oa.ui.home.contacts.items.HeadViewItem;
import com.melnono.oa.ui.home.contacts.items.OrganizationItem;
import com.melnono.oa.ui.home.contacts.items.PersonalItem;
import com.melnono.oa.ui.home.contacts.organizationstructure.itemView.GroupItemView;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.DividerItemDecorationHolder;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择人员的滑动列表适配器
 */
public class SelectStaffAdapter extends RecyclerView.Adapter<BaseViewHolder>{

    //组织架构的列表数据
    private List<OrganizationListResponse.OrganizationListItem> organizationListItemList;
    //关注人员的数据组
    private List<FollowDataResponse.FollowDataItem> followDataItemList;
    //组织架构的人员数据数据组
    private List<FollowDataResponse.FollowDataItem> staffDataItemList;
    //展示数据类型数据组
    private List<Integer> dataTypeList;
    //组织架构框架中的对象
    private Map<Integer,Integer> organizationStructureGroupMap;
    //关注中对象标记
    private Map<Integer,Integer> contractMap;
    //选择人员对象标记
    private Map<Integer,Integer> staffMap;

    //为了取下对应的未选择头像和已选择人员的相关信息
    private List<ImageView> selectImageViewList;
    //记录选择人员的信息
    private List<FollowDataResponse.FollowDataItem> selectedFollowDataItemList;
    //选择人员的面包屑列表数据
    private List<OrganizationListResponse.OrganizationListItem> headTitleList;
    //是否展开关注
    private boolean isExpand;
    //上下文
    private Context context;
    //是否是多选操作
    private boolean isMultipleChoice;
    //记录组织架构的id
    private int nodeId;
    //选择人员的面包屑操作栏
    private LinearLayout linearLayout;
    /**
     * Scrolled fully right after each breadcrumb rebuild so that the deepest crumb stays in view.
     */
    private HorizontalScrollView horizontalScrollView;
    //用于防重复请求第一次更新数据
    private Boolean isFirstLoad;

    /**
     * Returns the list field itself, so the caller sees whatever setData last stored, including
     * the fresh empty list set when nodeId is 0.
     */
    public List<FollowDataResponse.FollowDataItem> getStaffData (){
        return staffDataItemList;
    }

    /**
     * Seeds the breadcrumb with a root entry whose nodeId is 0, the id that setData treats as the
     * top level, so clicking that crumb asks for the top-level view. If linearLayout or
     * horizontalScrollView is null, the breadcrumb is simply not attached or scrolled.
     */
    public SelectStaffAdapter(Context context,boolean isMultipleChoice,LinearLayout linearLayout,HorizontalScrollView horizontalScrollView){
        isFirstLoad = false;
        staffDataItemList = new ArrayList<>();
        organizationListItemList = new ArrayList<>();
        followDataItemList = new ArrayList<>();
        dataTypeList = new ArrayList<>();
        organizationStructureGroupMap = new HashMap<>();
        contractMap = new HashMap<>();
        staffMap = new HashMap<>();
        selectImageViewList = new ArrayList<>();
        selectedFollowDataItemList = new ArrayList<>();
        headTitleList = new ArrayList<>();
        isExpand = false;
        this.context = context;
        this.isMultipleChoice = isMultipleChoice;
        //初始化头部标题
        OrganizationListResponse.OrganizationListItem organizationListItem = new OrganizationListResponse.OrganizationListItem();
        organizationListItem.nodeName = "示例组织架构";
        organizationListItem.nodeId = 0;
        this.linearLayout = linearLayout;
        this.horizontalScrollView = horizontalScrollView;
        headTitleList.add(organizationListItem);

    }

    /***
     * 为control中的组织架构成员转换数据提供数据
     * @return
     */
    public List<FollowDataResponse.FollowDataItem> getHadSelectedData(){
        // Hands out the list field itself. In single-choice mode selectOperate swaps in a new
        // list, so a reference kept from an earlier call may no longer be the one being edited.
        return selectedFollowDataItemList;
    }

    /**
     * 设置适配器数据源
     * @param newOrganizationListItems 组织架构列表的数据
     * @param newFollowDataItem 关注的接口数据
     * @param staffDataItems 组织架构的人员数据
     * @param newNodeId 组织架构id
     */
    public void setData(List<OrganizationListResponse.OrganizationListItem> newOrganizationListItems
                        , List<FollowDataResponse.FollowDataItem> newFollowDataItem
                        , List<FollowDataResponse.FollowDataItem> staffDataItems
                        , int newNodeId){

        // Node 0 is the top level, which shows no direct staff rows, so the staff list and its map
        // are cleared; a non-null staffDataItems below still replaces them.
        if(newNodeId == 0){
            staffDataItemList = new ArrayList<>();
            staffMap = new HashMap<>();
        }

        // A null argument keeps the list from the previous call, which is how the expand toggle
        // rebuilds rows with setData(null, null, null, nodeId). A new list also gets a fresh
        // position map.
        if (newOrganizationListItems != null){
            organizationListItemList = newOrganizationListItems;
            organizationStructureGroupMap = new HashMap<>();
        }

        if (newFollowDataItem != null){
            contractMap = new HashMap<>();
            followDataItemList = newFollowDataItem;
        }

        if(staffDataItems != null){
            staffDataItemList = staffDataItems;
            staffMap = new HashMap<>();
        }

        nodeId = newNodeId;
        // dataTypeList is rebuilt from scratch and a row's position is its index here. Each map
        // entry is put right after its add, so size() - 1 is that row's position. Example: 2
        // followed people expanded, 3 groups and nodeId 0 give types [1,2,2,9,7,8,8,8],
        // contractMap {1:0, 2:1} and group map {5:0, 6:1, 7:2}.
        dataTypeList = new ArrayList<>();

        //必须按顺序添加数据
        //关注
        if (followDataItemList != null && followDataItemList.size() > 0){
            //标题"关注"
            dataTypeList.add(SelectStaffItemType.CONTACTS_TITLE_TYPE);
            //标示位置
            //内容
            if (isExpand){
                // When collapsed, only the "关注" title row is added and no followed-person rows are
                // bound.
                for (int index = 0; index < followDataItemList.size();index++){
                    dataTypeList.add(SelectStaffItemType.CONTACTS_DETAIL_TYPE);
                    contractMap.put(dataTypeList.size() - 1,index);
                }
            }
        }
        // The divider row is added whenever an organization list is held, even an empty one.
        if (organizationListItemList != null){
            //组织架构分割线
            dataTypeList.add(SelectStaffItemType.DEVIDER_DECORATATION_TYPE);
            //组织架构
            if (nodeId == 0){
                // At the top level the rows are the org header, then one top-level group row per
                // item. Deeper nodes get sub-group rows and then staff rows, with no header.
                dataTypeList.add(SelectStaffItemType.ORGANIZATION_STRUCTURE_TITLE_TYPE_ORIGIN);
                for (int index = 0; index < organizationListItemList.size();index++){
                    dataTypeList.add(SelectStaffItemType.ORGANIZATION_STRUCTURE_GROUP_ITEM_TYPE_ORIGIN);
                    organizationStructureGroupMap.put(dataTypeList.size() - 1,index);
                }

            }else {
                for (int index = 0; index < organizationListItemList.size();index++){
                    dataTypeList.add(SelectStaffItemType.ORGANIZATION_STRUCTURE_DETAIL_TYPE);
                    organizationStructureGroupMap.put(dataTypeList.size() - 1,index);
                }
                // Staff rows follow the sub-groups, so staffMap positions start right after the
                // last group position.
                for (int index = 0; index < staffDataItemList.size();index++){
                    dataTypeList.add(SelectStaffItemType.ORGANIZATION_STRUCTURE_PERSONAL_DETAIL_TYPE);
                    staffMap.put(dataTypeList.size() - 1,index);
                }
            }
        }

        this.nodeId = newNodeId;
        // Rebinding every row after the rebuild keeps the three position maps and the bound views
        // in step.
        this.notifyDataSetChanged();
        //更新标题
        showContractHeadTitle();

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view;
        switch (viewType){
            case SelectStaffItemType.CONTACTS_TITLE_TYPE://关注
                view = LayoutInflater.from(context).inflate(R.layout.select_staff_contacts_title,parent,false);
                holder = new SelectStaffContactsTitleViewHolder(view);
                break;
            case SelectStaffItemType.CONTACTS_DETAIL_TYPE://关注详情
                view = LayoutInflater.from(context).inflate(R.layout.select_staff_contacts_item,parent,false);
                holder = new SelectStaffContactsItemViewHolder(view);
                break;
            case SelectStaffItemType.DEVIDER_DECORATATION_TYPE://分割线
                view = LayoutInflater.from(context).inflate(R.layout.divider_decoration_item,parent,false);
                holder = new DividerItemDecorationHolder(view);
                break;
            case SelectStaffItemType.ORGANIZATION_STRUCTURE_GROUP_ITEM_TYPE_ORIGIN://组织架构组对象
                view = LayoutInflater.from(context).inflate(R.layout.fragment_contract_organization_item,parent,false);
                holder = new OrganizationItem(view);
                break;
            case SelectStaffItemType.ORGANIZATION_STRUCTURE_DETAIL_TYPE://组织架构组详情
                view = LayoutInflater.from(context).inflate(R.layout.activity_organization_group_item,parent,false);
                holder = new GroupItemView(view);
                break;
            case SelectStaffItemType.ORGANIZATION_STRUCTURE_PERSONAL_DETAIL_TYPE://组织架构组详情-个人
                view = LayoutInflater.from(context).inflate(R.layout.organization_structure_personal_item,parent,false);
                holder = new PersonalItem(view);
                break;
            case SelectStaffItemType.ORGANIZATION_STRUCTURE_TITLE_TYPE_ORIGIN://组织架构标题
                view = LayoutInflater.from(context).inflate(R.layout.fragment_contract_headview,parent,false);
                holder = new HeadViewItem(view,false);
                break;
            case SelectStaffItemType.HAD_SELECT_PERSON_TIEM://已选择操作栏绘制
                view = LayoutInflater.from(context).inflate(R.layout.select_staff_selected_item,parent,false);
                holder = new SelectStaffSelectedItemViewHolder(view);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        //组织架构的标题
        if (holder instanceof HeadViewItem){
            // Branches are chosen by holder class, so each branch must match the class that
            // onCreateViewHolder built for that view type.
            HeadViewItem item = (HeadViewItem) holder;
            item.headViewTv.setText("示例组织架构");
            item.headViewIv.setImageResource(R.drawable.appartment);
            // The themed org icon replaces the default drawable only when the config value is
            // non-empty.
            if (!"".equals(ThemeConfig.INSTANCE.getOrgIcon())){
                GlideUtils.setNetImage(context, ThemeConfig.INSTANCE.getOrgIcon(),item.headViewIv);
            }
            item.getRootView().setVisibility(View.VISIBLE);
        }else if(holder instanceof SelectStaffContactsTitleViewHolder){//关注标题
            SelectStaffContactsTitleViewHolder selectStaffContactsTitleViewHolder = (SelectStaffContactsTitleViewHolder) holder;
            if (!"".equals(ThemeConfig.INSTANCE.getFriendsIcon())){
                GlideUtils.setNetImage(context, ThemeConfig.INSTANCE.getFriendsIcon(),selectStaffContactsTitleViewHolder.mLinkMan);
            }
            // The listener is reset on every bind. A click flips isExpand, swaps the arrow image
            // and tag, and rebuilds rows with null lists so the stored data is reused. The expand
            // state is read from the view tag, which must hold the string "true" or "false".
            selectStaffContactsTitleViewHolder.contactStatusIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectStaffContactsTitleViewHolder.contactStatusIv.getTag().equals("true")) {
                        isExpand = false;
                        selectStaffContactsTitleViewHolder.contactStatusIv.setImageResource(R.drawable.next);
                        selectStaffContactsTitleViewHolder.contactStatusIv.setTag("false");
                        setData(null, null,null,nodeId);
                    } else if (selectStaffContactsTitleViewHolder.contactStatusIv.getTag().equals("false")) {
                        isExpand = true;
                        selectStaffContactsTitleViewHolder.contactStatusIv.setImageResource(R.drawable.down);
                        selectStaffContactsTitleViewHolder.contactStatusIv.setTag("true");
                        setData(null, null,null, nodeId);
                    }
                }
            });
        }else if (holder instanceof SelectStaffContactsItemViewHolder){//关注内容

            final SelectStaffContactsItemViewHolder selectStaffContactsItemViewHolder = (SelectStaffContactsItemViewHolder) holder;
            // contractMap turns the adapter position into an index into followDataItemList. The
            // selection mark is redrawn from the selection list on each bind, so recycled rows
            // show the right state.
            final FollowDataResponse.FollowDataItem followDataItemTemp = followDataItemList.get(contractMap.get(position));

            selectStaffContactsItemViewHolder.userNameTv.setText(followDataItemTemp.name);
            selectStaffContactsItemViewHolder.isSelectIv.setImageResource(selectedFollowDataItemList.contains(followDataItemTemp) ? R.drawable.selected_people : R.drawable.unselect_circle);
            GlideUtils.setNetImage(context,followDataItemList.get(contractMap.get(position)).avatar,selectStaffContactsItemViewHolder.circleImageView);
            selectStaffContactsItemViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectOperate(selectStaffContactsItemViewHolder.isSelectIv, followDataItemTemp);
                }
            });

        }else if (holder instanceof GroupItemView){//组织架构

            GroupItemView view = (GroupItemView) holder;
            // These rows appear only when nodeId is not 0; the label is the node name followed by
            // totalStaffCount in parentheses, for example "Sales(12)".
            final OrganizationListResponse.OrganizationListItem organizationListItem = organizationListItemList.get(organizationStructureGroupMap.get(position));

            if (organizationListItem != null){
                view.detailInfoTv.setText(organizationListItem.nodeName + "(" + organizationListItem.totalStaffCount + ")");
            }else {
                view.detailInfoTv.setText("");
            }

            view.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The crumb is pushed before the event is posted, and loading the node is left
                    // to the event's receiver. The breadcrumb bar itself is only redrawn on the
                    // next setData call.
                    headTitleList.add(organizationListItem);
                    EventBus.getDefault().post(new EventBusEntity("SELECT_STAFF_OBTAINDATA_EVENT",organizationListItem.nodeId));
                }
            });

        }else if (holder instanceof OrganizationItem){//组织架构详情

            OrganizationItem item = (OrganizationItem) holder;
            // Top-level group rows click the same way as sub-group rows but show only the name.
            final OrganizationListResponse.OrganizationListItem organizationListItem = organizationListItemList.get(organizationStructureGroupMap.get(position));

            if (organizationListItem != null){
                item.organizationNameTv.setText(organizationListItem.nodeName);
            }else {
                item.organizationNameTv.setText("");
            }

            item.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headTitleList.add(organizationListItem);
                    EventBus.getDefault().post(new EventBusEntity("SELECT_STAFF_OBTAINDATA_EVENT",organizationListItem.nodeId));
                }
            });

        }else if (holder instanceof PersonalItem){//个人

            final PersonalItem personalItem = (PersonalItem) holder;
            // staffMap gives the index into the staff list. The selection mark is always made
            // visible on staff rows and is set from the current selection.
            final FollowDataResponse.FollowDataItem followDataItemTemp = staffDataItemList.get(staffMap.get(position));

            personalItem.imageView.setVisibility(View.VISIBLE);
            personalItem.imageView.setImageResource(selectedFollowDataItemList.contains(followDataItemTemp) ? R.drawable.selected_people : R.drawable.unselect_circle);
            personalItem.persionalNameTv.setText(followDataItemTemp.name);
            GlideUtils.setNetImage(context,followDataItemTemp.avatar,personalItem.circleView);

            personalItem.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectOperate(personalItem.imageView,followDataItemTemp);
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
        // Row types come straight from dataTypeList, so getItemCount and getItemViewType agree
        // with the last setData.
        return dataTypeList.get(position);
    }

    //切换人员的选中状态并通知已选择列表刷新
    private void selectOperate(ImageView imageView, FollowDataResponse.FollowDataItem selectFollowDataItem){

        // A null view or a null person is ignored.
        if(imageView==null||selectFollowDataItem==null){
            return;
        }

        // With nothing selected yet, the person is marked and added in both modes; in this branch
        // the single-choice reset only replaces an already empty list. Each change to the
        // selection posts REFRESH_SELECTED_RECYCLEVIEW_NOTIFY with a null payload.
        if(selectedFollowDataItemList.size() == 0){
            selectImageViewList.add(imageView);
            imageView.setImageResource(R.drawable.selected_people);
            if (!selectedFollowDataItemList.contains(selectFollowDataItem)){
                if (!isMultipleChoice){
                    selectedFollowDataItemList = new ArrayList<>();
                }
                selectedFollowDataItemList.add(selectFollowDataItem);
                EventBus.getDefault().post(new EventBusEntity("REFRESH_SELECTED_RECYCLEVIEW_NOTIFY",null));
            }
            return;
        }

        // Tapping a person who is already selected unselects them and removes the person.
        if(selectedFollowDataItemList.contains(selectFollowDataItem)){
            imageView.setImageResource(R.drawable.unselect_circle);
            if (selectedFollowDataItemList.contains(selectFollowDataItem)){
                selectedFollowDataItemList.remove(selectFollowDataItem);
                EventBus.getDefault().post(new EventBusEntity("REFRESH_SELECTED_RECYCLEVIEW_NOTIFY",null));
            }
            selectImageViewList.remove(imageView);
        }else{
            if (!isMultipleChoice){
                // The previous selection's mark is cleared when the rows are rebound below.
                selectImageViewList = new ArrayList<>();
                selectImageViewList.add(imageView);
                imageView.setImageResource(R.drawable.selected_people);
            }else {
                selectImageViewList.add(imageView);
                imageView.setImageResource(R.drawable.selected_people);
            }
            // In single-choice mode the list is replaced by one holding only this person, and a
            // full rebind redraws every row's mark from it. Example: with A selected, tapping B
            // leaves [B], and A's row shows unselected after the rebind.
            if (!isMultipleChoice){
                selectedFollowDataItemList = new ArrayList<>();
                selectedFollowDataItemList.add(selectFollowDataItem);
                notifyDataSetChanged();
                EventBus.getDefault().post(new EventBusEntity("REFRESH_SELECTED_RECYCLEVIEW_NOTIFY",null));
            }else if (!selectedFollowDataItemList.contains(selectFollowDataItem)) {
                selectedFollowDataItemList.add(selectFollowDataItem);
                EventBus.getDefault().post(new EventBusEntity("REFRESH_SELECTED_RECYCLEVIEW_NOTIFY",null));
            }
        }

    }

    //初始化面包屑操作栏
    private void showHeadTitle(){

        // All crumb views are removed first so that each call rebuilds the bar from headTitleList
        // alone.
        if (linearLayout != null){
            linearLayout.removeAllViews();
        }

        if(headTitleList != null){

            for (int index = 0;index<headTitleList.size();index++){
                View view = LayoutInflater.from(context).inflate(R.layout.organization_group_head_item,null,false);
                final TextView titleTv = view.findViewById(R.id.organization_group_step_title);
                titleTv.setText(headTitleList.get(index).nodeName);
                ImageView iconIv = view.findViewById(R.id.organization_group_step_icon_iv);
                // The last crumb is the current node: it hides the arrow icon and gets a different
                // text color from the clickable crumbs before it.
                if (index == (headTitleList.size() - 1)){
                    iconIv.setVisibility(View.GONE);
                    titleTv.setTextColor(Color.parseColor("#FF5C5E63"));
                }else {
                    iconIv.setVisibility(View.VISIBLE);
                    titleTv.setTextColor(Color.parseColor("#FF00C792"));
                }

                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT
                ));

                // temp captures this crumb's index for the click listener, because the changing
                // loop variable cannot be read inside the anonymous class.
                final int temp = index;

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Clicking crumb temp keeps entries 0 through temp and posts
                        // REFRESH_DATA_BY_TITLE with that crumb's nodeId. Example: crumbs [root,
                        // A, B] and a click on A leave [root, A] and post A's id; clicking root
                        // posts 0.
                        List<OrganizationListResponse.OrganizationListItem> newList = new ArrayList<>();
                        for(int index = 0; index <= temp;index++){
                            newList.add(headTitleList.get(index));
                        }
                        headTitleList = newList;
                        EventBus.getDefault().post(new EventBusEntity("REFRESH_DATA_BY_TITLE",headTitleList.get(temp).nodeId));

                    }
                });

                if (linearLayout != null) {
                    linearLayout.addView(view);
                }

            }
            if (linearLayout != null) {
                linearLayout.postInvalidate();
            }

        }
    }

    /**
     * Rebuilds the breadcrumb bar, then scrolls to its right end so that the current node's crumb
     * is shown.
     */
    private void showContractHeadTitle(){

        showHeadTitle();

        if (horizontalScrollView != null){
            horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
        }

    }

}
