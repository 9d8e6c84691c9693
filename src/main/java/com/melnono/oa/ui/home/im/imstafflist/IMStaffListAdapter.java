/*
 * Fills a RecyclerView with one of four row kinds (friend applications, subordinates, group
 * members or groups), chosen once by the IMStaffListEnum given to the constructor. Each setter
 * swaps in its own list and resets the shared item count, so the caller must feed the list that
 * matches the chosen mode. getItemViewType turns the mode into a view-type code,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it from the list of
 * that kind. Row taps open PersonInfoActivity with a FollowDataItem under "personInfo" or start a
 * RongIM group chat. The agree button posts an EventBus event, and setAggreeAdd later marks that
 * applicant as added.
 */
package com.melnono.oa.ui.home.im.imstafflist;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.im.entity.GroupCellInfoEntity;
import com.melnono.oa.manage.entity.im.entity.IMFriendEntity;
import com.melnono.oa.manage.entity.im.entity.IMFrinedApplyEntity;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.im.imstafflist.itemview.FriendApplyViewholder;
import com.melnono.oa.ui.home.im.imstafflist.itemview.GroupInfoViewholder;
import com.melnono.oa.ui.home.im.imstafflist.itemview.GroupNemberViewholder;
import com.melnono.oa.ui.home.im.imstafflist.itemview.UnderstrapperViewholder;
import com.melnono.oa.ui.utils.GlideUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：IMStaffList的recycleview的适配器
 * 1.FriendApplyViewholder:好友申请
 * 2.UnderstrapperViewholder: 下属
 * 3.GroupNemberViewholder: 群成员界面
 * 4.GroupInfoViewholder: 群信息界面
 */
public class IMStaffListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * 数据源：下属集合
     */
    private List<FollowDataResponse.FollowDataItem> juniorsList = new ArrayList<>();
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 功能：IM界面的功能枚举
     */
    private IMStaffListEnum imStaffListEnum;
    /**
     * 数据源：获取好友申请记录集合
     */
    private List<IMFrinedApplyEntity> imFrinedApplyEntityList = new ArrayList<>();
    /**
     * 数据源：好友集合
     */
    private List<IMFriendEntity> imFriendEntityList = new ArrayList<>();
    /**
     * 数据源：查询群列表集合信息实体类
     */
    private List<GroupCellInfoEntity> groupCellInfoEntityList = new ArrayList<>();

    /**
     * 大小
     */
    private int size = 0;


    /**
     * 构造函数
     *
     * @param context         上下文
     * @param imStaffListEnum 功能
     */
    public IMStaffListAdapter(Context context, IMStaffListEnum imStaffListEnum) {
        // Stores only the context, used for inflating, image loading and starting activities, and
        // the mode, which fixes the view type of every row for the whole life of this adapter.
        this.mContext = context;
        this.imStaffListEnum = imStaffListEnum;
    }


    /**
     * 功能：设置下属数据源,同时更新界面
     *
     * @param juniorsList 下属数据源
     */
    public void setJuniorsList(List<FollowDataResponse.FollowDataItem> juniorsList) {
        // The size field is shared by all four setters, so whichever setter ran last sets the item
        // count. For a null list the size becomes 0.
        this.juniorsList = juniorsList;
        this.size = null != juniorsList ? juniorsList.size() : 0;
        notifyDataSetChanged();
    }

    /**
     * 功能：设置获取好友申请记录数据源
     *
     * @param imFrinedApplyEntityList 获取好友申请记录数据源
     */
    public void setImFrinedApplyEntityList(List<IMFrinedApplyEntity> imFrinedApplyEntityList) {
        // Replacing the list and its count together keeps getItemCount in step with the list that
        // onBindViewHolder reads in friend-application mode.
        this.imFrinedApplyEntityList = imFrinedApplyEntityList;
        this.size = null != imFrinedApplyEntityList ? imFrinedApplyEntityList.size() : 0;
        notifyDataSetChanged();
    }

    /**
     * 功能：设置所有好友信息数据源
     *
     * @param imFriendEntityList 所有好友信息数据源
     */
    public void setImFriendEntityList(List<IMFriendEntity> imFriendEntityList) {
        // Group-member rows read this list, so it must be set when the adapter was built with
        // GROUP_NEMBER_FUNCTION.
        this.imFriendEntityList = imFriendEntityList;
        this.size = null != imFriendEntityList ? imFriendEntityList.size() : 0;
        notifyDataSetChanged();
    }

    /**
     * 功能：设置群组信息数据源
     *
     * @param groupCellInfoEntityList 群组信息数据源
     */
    public void setGroupCellInfoEntityList(List<GroupCellInfoEntity> groupCellInfoEntityList) {
        // Group rows read this list; the count is taken from it at the moment of the call, so
        // entries added to it later are not counted until this setter runs again.
        this.groupCellInfoEntityList = groupCellInfoEntityList;
        this.size = null != groupCellInfoEntityList ? groupCellInfoEntityList.size() : 0;
        notifyDataSetChanged();

    }

    /**
     * 获得群列表
     *
     * @return 群列表
     */
    public List<GroupCellInfoEntity> getGroupCellInfoEntityList() {
        // Returns the very list object the adapter binds from, not a copy.
        return groupCellInfoEntityList;
    }

    /**
     * 功能：创建ViewHolder
     *
     * @param parent   父类
     * @param viewType viewType
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The case codes must stay in step with getItemViewType: 0 friend application, 1
        // subordinate, 2 group member, 3 group.
        BaseViewHolder holder = null;
        View view;
        switch (viewType) {
            /**
             * 0:好友申请样式
             */
            case 0:
                // Passing the parent with attachToRoot false applies the item layout's size
                // parameters while leaving RecyclerView to attach the view itself.
                view = LayoutInflater.from(mContext).inflate(R.layout.imstafflist_friendapply_item, parent, false);
                holder = new FriendApplyViewholder(view);
                break;
            /**
             * 1:下属样式
             */
            case 1:
                view = LayoutInflater.from(mContext).inflate(R.layout.imstafflist_understrapper_item, parent, false);
                holder = new UnderstrapperViewholder(view);
                break;
            /**
             * 2:群成员样式
             */
            case 2:
                view = LayoutInflater.from(mContext).inflate(R.layout.imstafflist_groupnember_item, parent, false);
                holder = new GroupNemberViewholder(view);
                break;
            /**
             * 3：群信息样式
             */
            case 3:
                view = LayoutInflater.from(mContext).inflate(R.layout.imstafflist_groupmsg_item, parent, false);
                holder = new GroupInfoViewholder(view);
                break;

            default:
                break;
        }
        return holder;
    }

    /**
     * 功能：绑定数据
     *
     * @param holder 基础
     * @param position adapter控件位置
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // The holder's class, fixed by onCreateViewHolder from the view type, decides which list
        // is read, and position indexes that list directly.
        if (holder instanceof FriendApplyViewholder) {
            FriendApplyViewholder viewholder = (FriendApplyViewholder) holder;
            // Hides the divider under the last row only: with size 3, position 2 hides it and
            // positions 0 and 1 show it. Both branches set it because a recycled holder keeps its
            // previous visibility.
            if (position == size - 1) {
                viewholder.seperateLineView.setVisibility(View.GONE);
            } else {
                viewholder.seperateLineView.setVisibility(View.VISIBLE);
            }
            /**
             * 下面逻辑为新的好友申请列表样式
             */
            //数据源IMFrinedApplyEntity
            IMFrinedApplyEntity imFrinedApplyEntity = imFrinedApplyEntityList.get(position);
            // A null entry skips every step below, so that row's texts, image and listeners are
            // left as they were.
            if (null != imFrinedApplyEntity) {
                //添加头像
                GlideUtils.setNetImage(mContext, imFrinedApplyEntity.imStaffInfoCellEntity.avatar, viewholder.selectableRoundedImageView, true);
                //添加名字
                viewholder.nameTv.setText(imFrinedApplyEntity.imStaffInfoCellEntity.name);
                //添加职位
                viewholder.positionTv.setText(imFrinedApplyEntity.imStaffInfoCellEntity.position);
                //对添加显示状态进行处理，0为未添加.1为已经添加了。
                if (null != imFrinedApplyEntity.status && imFrinedApplyEntity.status.value.intValue() == 1) {
                    // Status value 1 means already added: the agree button is hidden and the added
                    // label shown.
                    viewholder.aggreeBtnTv.setVisibility(View.GONE);
                    viewholder.hadAddedStatusTv.setVisibility(View.VISIBLE);
                } else if (null != imFrinedApplyEntity.status && imFrinedApplyEntity.status.value.intValue() == 0) {
                    // Status value 0 shows the agree button and hides the added label.
                    viewholder.aggreeBtnTv.setVisibility(View.VISIBLE);
                    viewholder.hadAddedStatusTv.setVisibility(View.GONE);
                } else {
                    // A missing status or any other value hides both controls, so neither is
                    // carried over from a recycled row.
                    viewholder.aggreeBtnTv.setVisibility(View.GONE);
                    viewholder.hadAddedStatusTv.setVisibility(View.GONE);
                }

                //设置预点击的事件
                viewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The person page gets a new FollowDataItem that carries only the
                        // applicant's id as userId, under the same "personInfo" key the other row
                        // kinds use.
                        Intent cancelIntent = new Intent(mContext, PersonInfoActivity.class);
                        FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                        followDataItem.userId = imFrinedApplyEntity.imStaffInfoCellEntity.id;
                        cancelIntent.putExtra("personInfo", followDataItem);
                        mContext.startActivity(cancelIntent);


                    }
                });

                //设置同意按钮的点击事件
                viewholder.aggreeBtnTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter sends no request itself; a subscriber to
                        // "IM_ADD_FRIEND_ACTION" receives the applicant's id, and setAggreeAdd can
                        // then flip the row with that id to the added state.
                        EventBus.getDefault().post(new EventBusEntity("IM_ADD_FRIEND_ACTION", imFrinedApplyEntity.imStaffInfoCellEntity.id));
                    }
                });
            }


        }

        /**
         * 下属界面的子项目比较简单，root布局控件添加点击事件即可操作。
         */
        else if (holder instanceof UnderstrapperViewholder) {
            UnderstrapperViewholder viewholder = (UnderstrapperViewholder) holder;
            if (position == size - 1) {
                viewholder.seperateLineView.setVisibility(View.GONE);
            } else {
                viewholder.seperateLineView.setVisibility(View.VISIBLE);
            }
            //数据源FollowDataItem
            final FollowDataResponse.FollowDataItem followDataItem = juniorsList.get(position);
            if (null != followDataItem) {
                // Any exception while binding this row is printed and swallowed, so a failure
                // part-way leaves the row partly bound instead of escaping onBindViewHolder.
                try {
                    //添加头像
                    GlideUtils.setNetImage(mContext, followDataItem.avatar, viewholder.selectableRoundedImageView, true);

                    //添加名字
                    viewholder.nameTv.setText(followDataItem.name);
                    //职位显示空字符
                    if (null != followDataItem.followDataPosition) {
                        // A missing position object shows an empty string, which also clears text
                        // that a recycled row may still hold.
                        viewholder.positionTv.setText(followDataItem.followDataPosition.positionName);
                    } else {
                        viewholder.positionTv.setText("");
                    }

                    //设置预点击的事件
                    viewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent cancelIntent = new Intent(mContext, PersonInfoActivity.class);
                            // Unlike the other row kinds, the whole FollowDataItem from the list
                            // is passed, not a new one holding only userId.
                            cancelIntent.putExtra("personInfo", followDataItem);
                            mContext.startActivity(cancelIntent);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        } else if (holder instanceof GroupNemberViewholder) {
            GroupNemberViewholder viewholder = (GroupNemberViewholder) holder;
            if (position == size - 1) {
                viewholder.seperateLineView.setVisibility(View.GONE);
            } else {
                viewholder.seperateLineView.setVisibility(View.VISIBLE);
            }
            // Group members are shown with setNetImageWithCorner and the picture_empty drawable,
            // unlike the other row kinds.
            final IMFriendEntity imFriendEntity = imFriendEntityList.get(position);
            if (null != imFriendEntity) {
                //添加头像
                GlideUtils.setNetImageWithCorner(mContext, imFriendEntity.avatar, viewholder.selectableRoundedImageView, R.drawable.picture_empty);

                //添加名字
                viewholder.nameTv.setText(imFriendEntity.name);

                //设置预点击的事件
                viewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the same id-only FollowDataItem as the friend-application row,
                        // here from the member's id.
                        Intent cancelIntent = new Intent(mContext, PersonInfoActivity.class);
                        FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                        followDataItem.userId = imFriendEntity.id;
                        cancelIntent.putExtra("personInfo", followDataItem);
                        mContext.startActivity(cancelIntent);
                    }
                });

            }


        } else if (holder instanceof GroupInfoViewholder) {
            GroupInfoViewholder viewholder = (GroupInfoViewholder) holder;
            if (position == size - 1) {
                viewholder.seperateLineView.setVisibility(View.GONE);
            } else {
                viewholder.seperateLineView.setVisibility(View.VISIBLE);
            }


            final GroupCellInfoEntity groupCellInfoEntity = groupCellInfoEntityList.get(position);
            if (null != groupCellInfoEntity) {
                //添加头像
                GlideUtils.setNetImage(mContext, groupCellInfoEntity.portrait, viewholder.selectableRoundedImageView, true);

                //添加群名字
                viewholder.groupTitleTv.setText(groupCellInfoEntity.groupName);

                //设置预点击的事件
                viewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The numeric groupId is turned into the String target id that
                        // startConversation takes, and groupName is passed as the conversation
                        // title.
                        RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.GROUP, String.valueOf(groupCellInfoEntity.groupId), groupCellInfoEntity.groupName);
                    }
                });
            }
        }
    }

    /**
     * 功能：获取数据源的长度
     */
    @Override
    public int getItemCount() {
        // The cached count changes only through the four setters; setAggreeAdd changes the rows'
        // contents but not their number.
        return size;
    }


    /**
     * 功能：获得样式，每一个样式对应ViewHolder的一个返回值
     *
     * @param position adapter控件位置
     */
    @Override
    public int getItemViewType(int position) {

        // Every position gets the same type because the mode is fixed per adapter: group members
        // 2, friend applications 0, groups 3, subordinates 1.
        if (imStaffListEnum == IMStaffListEnum.GROUP_NEMBER_FUNCTION) {
            return 2;
        } else if (imStaffListEnum == IMStaffListEnum.FRIEND_APPLY_LIST_FUNCTION) {
            return 0;
        } else if (imStaffListEnum == IMStaffListEnum.GROUP_PAGE_FUNCTION) {
            return 3;
        } else if (imStaffListEnum == IMStaffListEnum.UNDERSTRAPPER_PAGE_FUNCTION) {
            return 1;
        } else {
            return 10000;
        }
    }

    /**
     * 功能：批量设置加好友集合列表中的是否添加过这个动作
     *
     * @param toUserId 用户的主键ID
     */
    public void setAggreeAdd(long toUserId) {
        // When the application list is null or empty nothing is changed and no redraw is
        // requested.
        if (null != imFrinedApplyEntityList && imFrinedApplyEntityList.size() > 0) {
            for (IMFrinedApplyEntity imFrinedApplyEntity : imFrinedApplyEntityList) {
                // Only the first entry whose staff id equals toUserId is marked, and the loop
                // stops there. Example: toUserId 42 sets status.value to 1 on the first entry with
                // id 42; the next bind then hides its agree button and shows the added label.
                if (null != imFrinedApplyEntity && null != imFrinedApplyEntity.imStaffInfoCellEntity &&
                        imFrinedApplyEntity.imStaffInfoCellEntity.id.longValue() == toUserId) {
                    imFrinedApplyEntity.status.value = 1;
                    break;
                }
            }
            // Redraws the whole list, even when no entry matched.
            notifyDataSetChanged();
        }

    }
}
