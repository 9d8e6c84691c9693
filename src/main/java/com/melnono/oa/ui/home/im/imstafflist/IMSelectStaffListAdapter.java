/*
 * Backs a RecyclerView that shows one kind of list, fixed by the IMStaffListEnum given to the
 * constructor: chat groups, followed people, followed public service accounts, or log persons.
 * getItemViewType maps that enum to one view type for every row, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder dispatches on the holder class. Each list setter replaces
 * its list, overwrites the shared size that getItemCount reports, and redraws everything.
 * Selection lives in flags on the data objects, so row clicks and setAllSelect change those
 * objects and then report through GroupClickListener.
 */
package com.melnono.oa.ui.home.im.imstafflist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.im.entity.GroupCellInfoEntity;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.PublicServicesDataResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.post.itemView.PersonalItem;
import com.melnono.oa.ui.home.im.imstafflist.itemview.SelectGroupViewholder;
import com.melnono.oa.ui.home.logDemand.LogPersonEntity;
import com.melnono.oa.ui.home.logDemand.LogPersonalItem;
import com.melnono.oa.ui.utils.GlideUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class IMSelectStaffListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context mContext;
    private GroupClickListener groupClickListener;
    private List<GroupCellInfoEntity> groupCellInfoEntityList = new ArrayList<>();
    private List<Long> selectedIds = new ArrayList<>();
    /**
     * Row count shared by all four lists; whichever setter ran last decides it, and a null
     * argument leaves the previous count in place.
     */
    private int size = 0;
    private List<FollowDataResponse.FollowDataItem> followDataItemList = new ArrayList<>();
    private List<Long> myGroupIds = new ArrayList<>();
    private List<PublicServicesDataResponse.PublicServicesItem> publicServicesItems = new ArrayList<>();
    /**
     * When false, a click on a followed person makes it the only selected one; when true, each
     * click toggles that person on its own.
     */
    private boolean isMultipleChoice;
    /**
     * Picks the header wording of the log person list; it is read only while binding, so it takes
     * effect on the next redraw.
     */
    private boolean isObject = false;
    private IMStaffListEnum imStaffListEnum;
    private boolean isAllSelect;
    private List<LogPersonEntity> logPersonalItems = new ArrayList<>();
    private DeleteAgentClickListener deleteAgentClickListener;

    /**
     * Sets every group's and every followed person's flag to the given value, then redraws so the
     * icons match; public service and log person rows have no flag here.
     */
    public void setAllSelect(boolean allSelect) {
        isAllSelect = allSelect;
        if (groupCellInfoEntityList.size() > 0) {
            for (GroupCellInfoEntity group : groupCellInfoEntityList) {
                if (isAllSelect) {
                    group.isSelected = true;
                } else {
                    group.isSelected = false;
                }
            }

        }
        if (followDataItemList.size() > 0) {
            for (FollowDataResponse.FollowDataItem group : followDataItemList) {
                if (isAllSelect) {
                    group.isBeSelect = true;
                } else {
                    group.isBeSelect = false;
                }
            }

        }
        notifyDataSetChanged();
    }

    public IMSelectStaffListAdapter(Context mContext, IMStaffListEnum imStaffListEnum) {
        this.mContext = mContext;
        this.imStaffListEnum = imStaffListEnum;
    }

    /**
     * Returns the list the adapter holds, not a copy.
     */
    public List<LogPersonEntity> getLogPersonalItems() {
        return logPersonalItems;
    }

    public void setObject(boolean object) {
        isObject = object;
    }

    public void setPublicServicesItems(List<PublicServicesDataResponse.PublicServicesItem> publicServicesItems) {
        this.publicServicesItems = publicServicesItems;
        if (publicServicesItems != null) {
            size = publicServicesItems.size();
        }
        notifyDataSetChanged();
    }

    public void setDeleteAgentClickListener(DeleteAgentClickListener deleteAgentClickListener) {
        this.deleteAgentClickListener = deleteAgentClickListener;
    }

    public void setMultipleChoice(boolean multipleChoice) {
        isMultipleChoice = multipleChoice;
    }

    public void setFollowDataItemList(List<FollowDataResponse.FollowDataItem> followDataItemList) {
        this.followDataItemList = followDataItemList;
        if (followDataItemList != null) {
            size = followDataItemList.size();
        }
        notifyDataSetChanged();
    }

    public void setSelectedIds(List<Long> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public void setGroupClickListener(GroupClickListener groupClickListener) {
        this.groupClickListener = groupClickListener;
    }

    public void setGroupCellInfoEntityList(List<GroupCellInfoEntity> groupCellInfoEntityList) {
        this.groupCellInfoEntityList = groupCellInfoEntityList;
        if (groupCellInfoEntityList != null) {
            size = groupCellInfoEntityList.size();
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        View view;
        // Each case matches a value from getItemViewType; cases 5 and 6 share one layout and
        // holder class, so the plain view tag set below records which list the row belongs to.
        switch (viewType) {
            case 4:
                view = LayoutInflater.from(mContext).inflate(R.layout.select_group_item, parent, false);
                baseViewHolder = new SelectGroupViewholder(view);
                break;
            case 5:
                view = LayoutInflater.from(mContext).inflate(R.layout.select_position_personal_item, parent, false);
                baseViewHolder = new PersonalItem(view);
                baseViewHolder.getRootView().setTag(1);  // 1 为我关注的人
                break;
            case 6:
                view = LayoutInflater.from(mContext).inflate(R.layout.select_position_personal_item, parent, false);
                baseViewHolder = new PersonalItem(view);
                baseViewHolder.getRootView().setTag(2);  // 2为我关注的公共号
                break;
            case 7:
                view = LayoutInflater.from(mContext).inflate(R.layout.log_personal_item, parent, false);
                baseViewHolder = new LogPersonalItem(view);
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        if (holder instanceof SelectGroupViewholder) {
            SelectGroupViewholder selectGroupViewholder = (SelectGroupViewholder) holder;
            // The separator under the last row is hidden, e.g. with size 3 only position 2 hides
            // it; the else branch shows it again because a recycled row may arrive with it hidden.
            if (position == size - 1) {
                selectGroupViewholder.seperateLineView.setVisibility(View.GONE);
            } else {
                selectGroupViewholder.seperateLineView.setVisibility(View.VISIBLE);
            }
            GroupCellInfoEntity groupCellInfoEntity = groupCellInfoEntityList.get(position);
            if (groupCellInfoEntity != null) {
                GlideUtils.setNetImage(mContext, groupCellInfoEntity.portrait, selectGroupViewholder.selectableRoundedImageView, true);
                selectGroupViewholder.groupTitleTv.setText(groupCellInfoEntity.groupName);

                // The entity and its select icon ride on the root view's tags, and the click
                // handler reads them back from the clicked view.
                selectGroupViewholder.getRootView().setTag(groupCellInfoEntity);
                selectGroupViewholder.getRootView().setTag(R.id.tag_boolean, selectGroupViewholder.selectIv);
                selectGroupViewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GroupCellInfoEntity groupCellInfoEntity = (GroupCellInfoEntity) v.getTag();
                        ImageView selectIv = (ImageView) v.getTag(R.id.tag_boolean);
                        // Toggles only this row and repaints its icon directly, without redrawing
                        // the list.
                        groupCellInfoEntity.isSelected = !groupCellInfoEntity.isSelected;
                        if (groupCellInfoEntity.isSelected) {
                            selectIv.setBackgroundResource(R.drawable.selected_people);

                        } else {
                            selectIv.setBackgroundResource(R.drawable.unselect_circle);

                        }

                        if (groupClickListener != null) {
                            groupClickListener.groupClick();
                        }

                    }
                });

                // The icon follows the stored flag at bind time, so recycled rows and setAllSelect
                // show the current state.
                if (groupCellInfoEntity.isSelected) {
                    selectGroupViewholder.selectIv.setBackgroundResource(R.drawable.selected_people);
                } else {
                    selectGroupViewholder.selectIv.setBackgroundResource(R.drawable.unselect_circle);
                }
            }

        } else if (holder instanceof PersonalItem) {
            PersonalItem personalItem = (PersonalItem) holder;
            // Reads the plain tag set in onCreateViewHolder; the data below goes into keyed tags
            // (tag_object, tag_boolean), which leave this type tag intact.
            int type = (int) personalItem.getRootView().getTag();
            switch (type) {
                case 1:   //关注的人
                    FollowDataResponse.FollowDataItem followDataItem = followDataItemList.get(position);
                    personalItem.persionalNameTv.setText(followDataItem.name);
                    if (followDataItem.followDataPosition != null) {
                        personalItem.positionTv.setText(followDataItem.followDataPosition.positionName);
                    } else {
                        // Cleared rather than skipped so a recycled row does not keep an earlier
                        // person's position text.
                        personalItem.positionTv.setText("");
                    }
                    if (personalItem != null && followDataItem.followDataNode != null && followDataItem.followDataNode.fullName != null) {
                        // Dashes in the department path become slashes, e.g. "Sales-North" shows
                        // as "Sales/North".
                        personalItem.departmentTv.setText(followDataItem.followDataNode.fullName.replace("-", "/"));
                    }
                    GlideUtils.setNetImageWithCorner(mContext, followDataItem.avatar, personalItem.circleView, R.drawable.picture_empty);
                    personalItem.imageView.setVisibility(View.VISIBLE);
                    if (followDataItem.isBeSelect) {
                        personalItem.imageView.setBackgroundResource(R.drawable.selected_people);
                    } else {
                        personalItem.imageView.setBackgroundResource(R.drawable.unselect_circle);
                    }

                    personalItem.getRootView().setTag(R.id.tag_object, followDataItem);
                    personalItem.getRootView().setTag(R.id.tag_boolean, personalItem.imageView);
                    personalItem.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) v.getTag(R.id.tag_object);
                            ImageView imageView = (ImageView) v.getTag(R.id.tag_boolean);

                            if (isMultipleChoice) {
                                followDataItem.isBeSelect = !followDataItem.isBeSelect;
                                if (followDataItem.isBeSelect) {
                                    imageView.setBackgroundResource(R.drawable.selected_people);
                                } else {
                                    imageView.setBackgroundResource(R.drawable.unselect_circle);
                                }
                                if (groupClickListener != null) {
                                    groupClickListener.isFllowClick();
                                }
                            } else {
                                // Single choice: clear every flag, mark this one, then redraw the
                                // whole list so other rows drop their selected icon.
                                for (FollowDataResponse.FollowDataItem followDataItem1 : followDataItemList) {
                                    followDataItem1.isBeSelect = false;
                                }
                                followDataItem.isBeSelect = true;
                                imageView.setBackgroundResource(R.drawable.selected_people);
                                notifyDataSetChanged();

                                if (groupClickListener != null) {
                                    groupClickListener.isFllowClick();
                                }
                            }
                        }
                    });

                    break;
                case 2:  //关注的公共号
                    PublicServicesDataResponse.PublicServicesItem publicServicesItem = publicServicesItems.get(position);

                    personalItem.getRootView().setTag(R.id.tag_object, publicServicesItem);
                    GlideUtils.setNetImageWithCorner(mContext, publicServicesItem.logo, personalItem.circleView, R.drawable.picture_empty);
                    personalItem.persionalNameTv.setText(publicServicesItem.name);
                    if (publicServicesItem.des != null && !"".equals(publicServicesItem.des)) {
                        personalItem.departmentTv.setText(publicServicesItem.des);
                    }
                    // Public service rows have no select icon; a click opens a chat instead.
                    personalItem.imageView.setVisibility(View.GONE);

                    personalItem.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PublicServicesDataResponse.PublicServicesItem publicServicesItem = (PublicServicesDataResponse.PublicServicesItem) v.getTag(R.id.tag_object);
                            Conversation.ConversationType conversationType = Conversation.ConversationType.APP_PUBLIC_SERVICE;
                            String target = publicServicesItem.code;
                            String title = publicServicesItem.name;
                            // Opens a RongIM public service conversation whose target is the
                            // account's code and whose title is its name.
                            RongIM.getInstance().startConversation(mContext, conversationType, target, title, null);
                        }
                    });
                    break;
            }
        } else if (holder instanceof LogPersonalItem) {
            LogPersonalItem logPersonalItem = (LogPersonalItem) holder;
            LogPersonEntity personEntity = logPersonalItems.get(position);
            // Only the first row shows the header; isObject chooses between the selected-people
            // and designated-agent wording.
            if (position == 0) {
                logPersonalItem.top_title_tv.setVisibility(View.VISIBLE);
                if (isObject) {
                    logPersonalItem.top_title_tv.setText("已选人员");
                } else {
                    logPersonalItem.top_title_tv.setText("已指定代理人");
                }
            } else {
                logPersonalItem.top_title_tv.setVisibility(View.GONE);
            }

            if (personEntity.canDelete) {
                logPersonalItem.delete_iv.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space in the layout for rows that
                // cannot be deleted.
                logPersonalItem.delete_iv.setVisibility(View.INVISIBLE);
            }

            // Shown as name followed by code in parentheses, e.g. name Ann and code 42 give
            // "Ann(42)".
            logPersonalItem.name_tv.setText(personEntity.name + "(" + personEntity.code + ")");
            GlideUtils.setNetImageWithCorner(mContext, personEntity.icon,
                    logPersonalItem.icon_tv, R.drawable.picture_empty);

            // The person's id travels on the delete icon's tag and is passed to
            // DeleteAgentClickListener; with no listener set the click does nothing.
            logPersonalItem.delete_iv.setTag(personEntity.id);
            logPersonalItem.delete_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Long id = (Long) v.getTag();
                    if (deleteAgentClickListener != null) {
                        deleteAgentClickListener.deletePersion(id);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return size;
    }

    @Override
    public int getItemViewType(int position) {

        // The result is the same for every position; 4 to 7 match the cases in onCreateViewHolder,
        // and 10000 is returned for any other enum value.
        if (imStaffListEnum == IMStaffListEnum.SELECT_MY_IMGROUP) {
            return 4;
        }

        if (imStaffListEnum == IMStaffListEnum.SELECT_MY_FLLOW) {
            return 5;
        }
        if (imStaffListEnum == IMStaffListEnum.FLLOW_PUBLIC_SERVICE_LIST) {
            return 6;
        }

        if (imStaffListEnum == IMStaffListEnum.LOG_SELECT_PERSON) {
            return 7;
        }


        return 10000;
    }

    public void setLogPersonalItems(List<LogPersonEntity> logPersonalItems) {
        this.logPersonalItems = logPersonalItems;
        if (logPersonalItems != null) {
            size = logPersonalItems.size();
        }
        notifyDataSetChanged();
    }

    /**
     * groupClick follows a group toggle; isFllowClick follows any click on a followed person, in
     * either choice mode.
     */
    public interface GroupClickListener {
        void groupClick();

        void isFllowClick();
    }

    /**
     * Receives the id of the log person whose delete icon was tapped.
     */
    public interface DeleteAgentClickListener {
        void deletePersion(Long id);
    }
}
