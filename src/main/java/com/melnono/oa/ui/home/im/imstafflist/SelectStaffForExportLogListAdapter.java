/*
 * Shows one of four lists in a RecyclerView, chosen by the IMStaffListEnum given at construction:
 * group cells, followed people, followed public service accounts, or people picked for a log.
 * getItemViewType gives every position the same view type, taken from that enum.
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder picks its binding branch
 * by the holder's class. Each list setter replaces its list, overwrites the shared size count when
 * the list is non-null, and refreshes, so the list set last decides getItemCount. Selection state
 * lives on the entities themselves; taps flip it and report through GroupClickListener, and delete
 * taps report a person id through DeleteAgentClickListener.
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
import com.melnono.oa.manage.entity.response.FollowDataResponse.FollowDataItem;
import com.melnono.oa.manage.entity.response.PublicServicesDataResponse.PublicServicesItem;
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

/**
 * 选择一个或多个人员
 */
public class SelectStaffForExportLogListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Used to inflate row layouts, load images and start conversations.
     */
    private Context mContext;
    /**
     * Fixed at construction and decides the view type for every position.
     */
    private IMStaffListEnum imStaffListEnum;
    private List<GroupCellInfoEntity> groupCellInfoEntityList = new ArrayList<>();
    private List<Long> selectedIds = new ArrayList<>();
    /**
     * Item count shared by all four lists. Binding indexes the list that matches the view type up
     * to this count, so the list for the current mode must be the one set last.
     */
    private int size = 0;
    private List<FollowDataItem> followDataItemList = new ArrayList<>();
    private List<Long> myGroupIds = new ArrayList<>();
    /**
     * Read only by follow-row taps: true toggles each row on its own, false keeps exactly one row
     * selected.
     */
    private boolean isMultipleChoice;
    private GroupClickListener groupClickListener;
    private List<PublicServicesItem> publicServicesItems = new ArrayList<>();

    private List<LogPersonEntity> logPersonalItems = new ArrayList<>();

    private boolean isObject = false;
    private boolean isAllSelect;

    /**
     * Writes the flag onto every group cell and every followed item, then redraws all rows. Public
     * service and log rows are not affected.
     */
    public void setAllSelect(boolean allSelect) {
        isAllSelect = allSelect;

        if (groupCellInfoEntityList.size() > 0) {
            for (GroupCellInfoEntity groupCellInfoEntity : groupCellInfoEntityList) {
                if (isAllSelect) {
                    groupCellInfoEntity.isSelected = true;
                } else {
                    groupCellInfoEntity.isSelected = false;
                }
            }
        }

        if (followDataItemList.size() > 0) {
            for (FollowDataItem followDataItem : followDataItemList) {
                if (isAllSelect) {
                    followDataItem.isBeSelect = true;
                } else {
                    followDataItem.isBeSelect = false;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the list the adapter binds from, not a copy, so changes made by the caller show on
     * the next refresh.
     */
    public List<LogPersonEntity> getLogPersonalItems() {
        return logPersonalItems;
    }

    public void setObject(boolean object) {
        isObject = object;
    }

    /**
     * A null list keeps the previous count. For example, after a follow list of 5 is set, passing
     * null here still reports 5 items.
     */
    public void setPublicServicesItems(List<PublicServicesItem> publicServicesItems) {
        this.publicServicesItems = publicServicesItems;
        if (publicServicesItems != null) {
            size = publicServicesItems.size();
        }
        notifyDataSetChanged();
    }

    private DeleteAgentClickListener deleteAgentClickListener;

    public void setDeleteAgentClickListener(DeleteAgentClickListener deleteAgentClickListener) {
        this.deleteAgentClickListener = deleteAgentClickListener;
    }

    public void setMultipleChoice(boolean multipleChoice) {
        isMultipleChoice = multipleChoice;
    }

    /**
     * Replaces the follow list the selection flags are kept on; a null list leaves size unchanged.
     */
    public void setFollowDataItemList(List<FollowDataItem> followDataItemList) {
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

    /**
     * Same pattern as the other setters: count comes from this list only when it is non-null.
     */
    public void setGroupCellInfoEntityList(List<GroupCellInfoEntity> groupCellInfoEntityList) {
        this.groupCellInfoEntityList = groupCellInfoEntityList;
        if (groupCellInfoEntityList != null) {
            size = groupCellInfoEntityList.size();
        }

        notifyDataSetChanged();
    }

    public SelectStaffForExportLogListAdapter(Context context, IMStaffListEnum imStaffListEnum) {
        mContext = context;
        this.imStaffListEnum = imStaffListEnum;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case 4: {
                final View view = LayoutInflater.from(mContext).inflate(R.layout.select_group_item,
                        parent, false);
                baseViewHolder = new SelectGroupViewholder(view);
                break;
            }
            case 5: {
                final View view = LayoutInflater.from(mContext).inflate(R.layout.select_position_personal_item, parent, false);
                baseViewHolder = new PersonalItem(view);
                baseViewHolder.getRootView().setTag(1);
                break;
            }
            case 6: {
                final View view = LayoutInflater.from(mContext).inflate(R.layout.select_position_personal_item, parent, false);
                baseViewHolder = new PersonalItem(view);
                baseViewHolder.getRootView().setTag(2);
                break;
            }

            case 7: {
                final View view = LayoutInflater.from(mContext).inflate(R.layout.log_personal_item, parent, false);
                baseViewHolder = new LogPersonalItem(view);
                break;
            }

        }

        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {

        if (holder instanceof SelectGroupViewholder) {
            SelectGroupViewholder viewholder = (SelectGroupViewholder) holder;


            // The separator is hidden on the last row only: with size 3, position 2 hides it.
            if (position == size - 1) {
                viewholder.seperateLineView.setVisibility(View.GONE);
            } else {
                viewholder.seperateLineView.setVisibility(View.VISIBLE);
            }

            // A null entry returns early, so a recycled row keeps whatever the earlier binding
            // drew.
            final GroupCellInfoEntity item = groupCellInfoEntityList.get(position);
            if (item == null) {
                return;
            }
            GlideUtils.setNetImage(mContext, item.portrait, viewholder.selectableRoundedImageView, true);
            viewholder.groupTitleTv.setText(item.groupName);
            // The item and its check icon are stored on the root view, and the click handler reads
            // them back, so a tap acts on the item currently bound to the row.
            viewholder.getRootView().setTag(item);
            viewholder.getRootView().setTag(R.id.tag_boolean, viewholder.selectIv);
            viewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GroupCellInfoEntity item = (GroupCellInfoEntity) v.getTag();
                    ImageView imageView = (ImageView) v.getTag(R.id.tag_boolean);
                    // Flips the flag and redraws only this row's icon without a full refresh, then
                    // notifies the listener.
                    item.isSelected = item.isSelected ? false : true;
                    if (item.isSelected) {
                        imageView.setBackgroundResource(R.drawable.selected_people);
                    } else {

                        imageView.setBackgroundResource(R.drawable.unselect_circle);
                    }
                    if (groupClickListener != null) {
                        groupClickListener.groupClick();
                    }
                }
            });
            // The icon is set again from the model on each bind, so recycled rows show the right
            // state.
            if (item.isSelected) {
                viewholder.selectIv.setBackgroundResource(R.drawable.selected_people);
            } else {
                viewholder.selectIv.setBackgroundResource(R.drawable.unselect_circle);
            }
        } else if (holder instanceof PersonalItem) {


            final PersonalItem viewHolder = (PersonalItem) holder;
            // Reads the 1 or 2 stored at creation to choose between follow and public service
            // binding.
            int type = (int) viewHolder.getRootView().getTag();
            switch (type) {
                case 1: {
                    final FollowDataItem item = followDataItemList.get(position);
                    viewHolder.persionalNameTv.setText(item.name);

                    if (item.followDataPosition != null) {
                        viewHolder.positionTv.setText(item.followDataPosition.positionName);
                    } else {
                        viewHolder.positionTv.setText("");
                    }

                    // Department text is set only when a full name exists; otherwise a recycled
                    // row keeps its old text. Hyphens become slashes, so "A-B-C" shows as "A/B/C".
                    if (viewHolder != null && item.followDataNode != null && item.followDataNode.fullName != null) {

                        viewHolder.departmentTv.setText(item.followDataNode.fullName.replace("-", "/"));//所在部门显示处理
                    }
                    GlideUtils.setNetImageWithCorner(mContext, item.avatar, viewHolder.circleView, R.drawable.picture_empty);
                    viewHolder.imageView.setVisibility(View.VISIBLE);
                    if (item.isBeSelect) {
                        viewHolder.imageView.setBackgroundResource(R.drawable.selected_people);
                    } else {
                        viewHolder.imageView.setBackgroundResource(R.drawable.unselect_circle);
                    }
                    viewHolder.getRootView().setTag(R.id.tag_object, item);
                    viewHolder.getRootView().setTag(R.id.tag_boolean, viewHolder.imageView);
                    viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FollowDataItem item = (FollowDataItem) v.getTag(R.id.tag_object);
                            ImageView imageView = (ImageView) v.getTag(R.id.tag_boolean);

                            // Multiple choice: this item's flag flips and only this row's icon
                            // changes.
                            if (isMultipleChoice) {//多选
                                item.isBeSelect = item.isBeSelect ? false : true;
                                if (item.isBeSelect) {
                                    imageView.setBackgroundResource(R.drawable.selected_people);
                                } else {
                                    imageView.setBackgroundResource(R.drawable.unselect_circle);
                                }
                                if (groupClickListener != null) {
                                    groupClickListener.isFllowClick();
                                }
                            } else {//单选
                                // Single choice: every flag is cleared, the tapped item is set,
                                // and the whole list is refreshed so the previously selected row's
                                // icon resets.
                                for (FollowDataItem dataItem : followDataItemList) {//先全部置为false
                                    dataItem.isBeSelect = false;
                                }
                                item.isBeSelect = true;
                                imageView.setBackgroundResource(R.drawable.selected_people);
                                notifyDataSetChanged();
                                if (groupClickListener != null) {
                                    groupClickListener.isFllowClick();
                                }
                            }
                        }
                    });
                    break;
                }
                case 2: {
                    // Public service rows hide the selection icon. A tap opens an
                    // APP_PUBLIC_SERVICE conversation through RongIM, with the item's code as
                    // target id and its name as title.
                    final PublicServicesItem item = publicServicesItems.get(position);
                    viewHolder.getRootView().setTag(R.id.tag_object, item);
                    GlideUtils.setNetImageWithCorner(mContext, item.logo, viewHolder.circleView, R.drawable.picture_empty);
                    viewHolder.persionalNameTv.setText(item.name);
                    // The description is written only when it is non-empty; otherwise the previous
                    // text stays in the recycled row.
                    if (item.des != null && !"".equals(item.des)) {
                        viewHolder.departmentTv.setText(item.des);
                    }
                    viewHolder.imageView.setVisibility(View.GONE);
                    viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PublicServicesItem item = (PublicServicesItem) v.getTag(R.id.tag_object);
                            Conversation.ConversationType conversationType = Conversation.ConversationType.APP_PUBLIC_SERVICE;
                            String id = item.code;
                            String title = item.name;
                            RongIM.getInstance().startConversation(mContext, conversationType, id, title, null);
                        }
                    });
                    break;
                }
            }
        } else if (holder instanceof LogPersonalItem) {
            LogPersonalItem logPersonalItem = (LogPersonalItem) holder;
            LogPersonEntity logPersonEntity = logPersonalItems.get(position);
            // Only the first row shows the "已选人员" header, so the header appears once above the
            // list.
            if (position == 0) {
                logPersonalItem.top_title_tv.setVisibility(View.VISIBLE);
                logPersonalItem.top_title_tv.setText("已选人员");
            } else {
                logPersonalItem.top_title_tv.setVisibility(View.GONE);
            }

            // INVISIBLE rather than GONE keeps the delete icon's space in the layout when deletion
            // isn't allowed.
            if (logPersonEntity.canDelete) {
                logPersonalItem.delete_iv.setVisibility(View.VISIBLE);
            } else {
                logPersonalItem.delete_iv.setVisibility(View.INVISIBLE);
            }
            // Shown as name followed by code in parentheses: name "A" with code "12" gives
            // "A(12)".
            logPersonalItem.name_tv.setText(logPersonEntity.name + "(" + logPersonEntity.code + ")");
            GlideUtils.setNetImageWithCorner(mContext, logPersonEntity.icon, logPersonalItem.icon_tv,
                    R.drawable.picture_empty);

            // The person's id travels on the icon's tag and is read back as a Long. The adapter
            // does not remove the row itself; the caller has to pass an updated list through
            // setLogPersonalItems.
            logPersonalItem.delete_iv.setTag(logPersonEntity.id);
            logPersonalItem.delete_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Long userId = (Long) view.getTag();
                    if (deleteAgentClickListener != null) {
                        deleteAgentClickListener.deletePersion(userId);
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

        if (imStaffListEnum == IMStaffListEnum.SELECT_MY_IMGROUP) {//我的群
            return 4;
        } else if (imStaffListEnum == IMStaffListEnum.SELECT_MY_FLLOW) {//我的关注
            return 5;
        } else if (imStaffListEnum == IMStaffListEnum.FLLOW_PUBLIC_SERVICE_LIST) {//关注公众号
            return 6;
        } else if (imStaffListEnum == IMStaffListEnum.LOG_SELECT_PERSON) {//日志选择人员
            return 7;
        } else {//默认
            return 10000;
        }

    }

    /**
     * Backs the log person rows; the returned reference is the same one getLogPersonalItems hands
     * out.
     */
    public void setLogPersonalItems(List<LogPersonEntity> logPersonalItems) {
        this.logPersonalItems = logPersonalItems;
        if (logPersonalItems != null) {
            size = logPersonalItems.size();
        }
        notifyDataSetChanged();
    }

    /**
     * Receives the id of the log person whose delete icon was tapped.
     */
    public interface DeleteAgentClickListener {
        void deletePersion(Long userId);
    }

    /**
     * groupClick fires after a group row toggles; isFllowClick fires after a follow row tap in
     * either selection mode.
     */
    public interface GroupClickListener {
        void groupClick();

        void isFllowClick();
    }
}
