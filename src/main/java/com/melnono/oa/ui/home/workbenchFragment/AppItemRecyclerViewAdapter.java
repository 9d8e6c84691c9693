/*
 * Shows app shortcut entries from a home UI config as a grid of EntryItem cells. Each cell gets a
 * title, a network icon, and either a count or a recommended mark in its corner. setEditStatus
 * sets one flag that several parts read: in edit mode badges show add or delete icons, taps remove
 * the tapped entry (never below four), and long-press drag is enabled through an ItemTouchHelper
 * whose callback reads the same flag. The count setters each store one source and rebind every
 * row.
 */
package com.melnono.oa.ui.home.workbenchFragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.HomeUiApplicationEntity;
import com.melnono.oa.manage.entity.entity.HomeUiConfigEntity;
import com.melnono.oa.manage.utils.ClickToOtherActivityUtils;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.iconconfig.ItemMoveListener;
import com.melnono.oa.ui.utils.GlideUtils;
import com.alrerio.www.module_main.api.EmployeesIconBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ItemMoveListener so the drag callback below can report moves back to this adapter's
 * list.
 */
public class AppItemRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> implements ItemMoveListener {

    private Context mContext;
    /**
     * Same list object as homeUiConfigEntity.homeUiApplicationEntityList; while it is null,
     * onBindViewHolder binds nothing.
     */
    private List<HomeUiApplicationEntity> homeUiApplicationEntities;
    /**
     * The single helper attached to the parent list; it is replaced on each setEditStatus call
     * that passes a parent holder.
     */
    private ItemTouchHelper mItemTouchHelper;
    private HomeUiConfigEntity homeUiConfigEntity;
    private boolean isEditStatus = false;
    private int appGroupId = -1;
    //换人的人员消息
    private ArrayList<EmployeesIconBean> htPersonList = new ArrayList<>();
    /**
     * Per-app counts used only for type 210 rows, matched on appId.
     */
    private ArrayList<EmployeesIconBean> htPersonConfigList = new ArrayList<>();
    //捐绘有礼
    private EmployeesIconBean donateIconBean = new EmployeesIconBean();
    //我的老师
    private EmployeesIconBean teacherIconBean = new EmployeesIconBean();
    private ActionListener actionListener;

    private boolean isAddAction = false;

    /**
     * Called after each successful removal, once the list has already changed.
     */
    public interface ActionListener{
        void clickAction();
    }

    public AppItemRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    @Override
    public  BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.enrty_item, parent, false);
        return new EntryItem(view);
    }

    public void setAddAction(boolean addAction) {
        isAddAction = addAction;
    }
    /**
     * 设置首页应用配置对象
     */
    public void setHomeUiConfigEntity(final HomeUiConfigEntity homeUiConfigEntity) {
        this.homeUiConfigEntity = homeUiConfigEntity;
        // Keeps a reference rather than a copy, so later removals and drag swaps edit the config's
        // own list; a null config throws on this line.
        homeUiApplicationEntities = homeUiConfigEntity.homeUiApplicationEntityList;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(BaseViewHolder h, int position) {
        if (homeUiApplicationEntities != null) {
            final HomeUiApplicationEntity applicationEntity = homeUiApplicationEntities.get(position);
            final EntryItem holder = (EntryItem) h;
            holder.appNameTv.setText(applicationEntity.title);
            GlideUtils.setNetImageWithCorner(mContext, applicationEntity.icon, holder.entryCircleview,
                    R.drawable.picture_empty);
            //当前是否是编辑状态
            if (isEditStatus) {
                holder.caozuoIv.setVisibility(View.VISIBLE);
                holder.tuiJianIv.setVisibility(View.GONE);
                holder.htPeopleTv.setVisibility(View.GONE);
                // A null isSeclected counts as unselected and gets the add icon.
                if (applicationEntity.isSeclected != null && applicationEntity.isSeclected != 0) {

                    holder.caozuoIv.setBackgroundResource(R.drawable.entry_delete);
                } else {
                    holder.caozuoIv.setBackgroundResource(R.drawable.entry_add);
                }
            } else {
                holder.caozuoIv.setVisibility(View.GONE);
                // Outside edit mode the badge is hidden and the corner shows a count or the
                // recommended mark instead.
                convertHTPerson(holder, applicationEntity);
            }
            // The badge click handler reads the holder's current adapter position, which stays
            // correct after drags.
            holder.caozuoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeEntry(holder);
                }
            });
            // The entity travels on the view, so the click handler opens the entry bound here.
            holder.entryCircleview.setTag(R.id.tag_object,applicationEntity);
            holder.entryCircleview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isEditStatus is read at tap time, so a row bound before the mode changed
                    // still follows the current mode.
                    if (isEditStatus){
                        removeEntry(holder);
                    }else {
                        HomeUiApplicationEntity homeUiApplicationEntity = (HomeUiApplicationEntity)v.getTag(R.id.tag_object);
                        ClickToOtherActivityUtils utils = new ClickToOtherActivityUtils(mContext);
                        utils.clickToActivity(homeUiApplicationEntity);
                    }
                }
            });
        }
    }

    /**
     * Removes the tapped row only while more than four entries remain. With five entries, a tap
     * leaves four; with four, it shows a short warning toast and keeps the list.
     * notifyDataSetChanged rebinds every row before the listener is told.
     */
    private void removeEntry(EntryItem holder) {
        if (homeUiConfigEntity.homeUiApplicationEntityList.size() > 4){
            int position = holder.getAdapterPosition();
            // A tap that comes before the rows are laid out again after the previous removal has
            // no position, and removes nothing.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            homeUiApplicationEntities.remove(position);
            notifyDataSetChanged();
            if (actionListener != null){
                actionListener.clickAction();
            }
        }else {
            ToastAlert.showShort("快捷入口不能少于4个");
        }
    }

    @Override
    public int getItemCount() {
        // Counts the config's list, which is the bound list itself, so the count stays in step
        // with removals and swaps.
        if (homeUiConfigEntity != null) {
            return homeUiConfigEntity.homeUiApplicationEntityList.size();
        } else {
            return 0;
        }
    }

    /**
     * Exchanges the two entries instead of shifting the ones between them. Moving from 0 to 2
     * turns [A, B, C] into [C, B, A]. Always reports the move as accepted.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {

        HomeUiApplicationEntity fromHomeUiApplicationEntity = homeUiApplicationEntities.get(fromPosition);
        HomeUiApplicationEntity toHomeUiApplicationEntity = homeUiApplicationEntities.get(toPosition);
        homeUiApplicationEntities.set(fromPosition, toHomeUiApplicationEntity);
        homeUiApplicationEntities.set(toPosition, fromHomeUiApplicationEntity);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    // 判断item是否可以拖拽
    public class MyItemTouchHelperCallback extends ItemTouchHelper.Callback {
        ItemMoveListener mItemMoveListener;
        public MyItemTouchHelperCallback(ItemMoveListener itemMoveListener) {
            mItemMoveListener = itemMoveListener;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            //允许上下左右的拖动
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            //不允许滑动
            int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Positions are read from the holders at move time, so they already reflect earlier
            // swaps in the same drag.
            return mItemMoveListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // 长按拖动开启
            if (isEditStatus)
                return true;
            else
                return false;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }
    }

    /**
     * 是否编辑状态
     */
    public void setEditStatus(boolean isEditable, WorkbenchViewholder parentViewHolder) {
        isEditStatus = isEditable;
        // With a null parent holder, only the flag changes and rows rebind; the drag helper and
        // the tips text stay as they were.
        if (parentViewHolder != null){
            // Detaching the earlier helper first keeps a single helper on the list; otherwise each
            // call would add another set of touch handlers.
            if (mItemTouchHelper != null) {
                mItemTouchHelper.attachToRecyclerView(null);
                mItemTouchHelper = null;
            }

            //item拖动监听
            MyItemTouchHelperCallback myItemTouchHelperCallback = new MyItemTouchHelperCallback(this);
            mItemTouchHelper = new ItemTouchHelper(myItemTouchHelperCallback);
            mItemTouchHelper.attachToRecyclerView(parentViewHolder.mRecyclerView);
            if (isEditStatus){
                parentViewHolder.editTipsTv.setVisibility(View.VISIBLE);
            }else {
                // INVISIBLE rather than GONE keeps the tips text's space, so the layout does not
                // shift when the mode toggles.
                parentViewHolder.editTipsTv.setVisibility(View.INVISIBLE);
            }
        }
        // Rebinds every row so badges and corner marks match the new mode.
        notifyDataSetChanged();

    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * 设置换人
     */
    public void setHtPersonList(ArrayList<EmployeesIconBean> htPersonList) {
        // Null is accepted; convertHTPerson then skips this source.
        this.htPersonList = htPersonList;
        notifyDataSetChanged();
    }
    public void setHtPersonConfigList(ArrayList<EmployeesIconBean> htPersonConfigList) {

        this.htPersonConfigList = htPersonConfigList;
        notifyDataSetChanged();
    }

    public void setDonateIconBean(EmployeesIconBean donateIconBean) {
        this.donateIconBean = donateIconBean;
        notifyDataSetChanged();
    }

    public void setTeacherIconBean(EmployeesIconBean teacherIconBean) {
        this.teacherIconBean = teacherIconBean;
        notifyDataSetChanged();
    }
    /**
     * Chooses one corner text from four sources checked in turn, each later match overwriting the
     * earlier one: the config list for type 210, the channel-count map for any type,
     * donateIconBean for type 208 and teacherIconBean for type 242. Only counts above zero are
     * used. For a type 208 row with an htPersonList entry of id 208 and count 3, plus a donate
     * count of 5, the row shows 5.
     */
    private void convertHTPerson(EntryItem entryItem, HomeUiApplicationEntity applicationEntity) {
        int type = applicationEntity.type;
        String subTitle = null;
        if (type == 210 && htPersonConfigList != null && htPersonConfigList.size() > 0) {
            for (EmployeesIconBean bean : htPersonConfigList) {
                if (bean.appId == type && bean.num > 0){
                    subTitle = String.valueOf(bean.num);
                    break;
                }
            }
        }
        if (htPersonList != null && htPersonList.size() > 0) {
            // Keyed by bean id; when two beans share an id, the later bean's count wins.
            Map<Integer, Integer> download = new HashMap<>();//Map<func_id,count>
            for (EmployeesIconBean bean : htPersonList) {
                if (bean.channelCount > 0) {
                    download.put(bean.id, bean.channelCount);
                }
            }
            if (download.containsKey(applicationEntity.type)) {
                subTitle = download.get(applicationEntity.type) + "";
            }
        }
        if (donateIconBean != null && type == 208) {
            if (donateIconBean.channelCount > 0) {
                subTitle = String.valueOf(donateIconBean.channelCount);
            }
        }
        if (teacherIconBean != null && type == 242) {
            if (teacherIconBean.channelCount > 0) {
                subTitle = String.valueOf(teacherIconBean.channelCount);
            }
        }
        //构造换人的消息
        if (subTitle != null){
            // A count hides the recommended mark even when the entry is recommended.
            entryItem.tuiJianIv.setVisibility(View.GONE);
            entryItem.htPeopleTv.setVisibility(View.VISIBLE);
            entryItem.htPeopleTv.setText(subTitle);
        }else {
            //没有数字时按是否推荐显示推荐标识
            entryItem.htPeopleTv.setVisibility(View.GONE);
            if (applicationEntity.isRecommended == 1){
                entryItem.tuiJianIv.setVisibility(View.VISIBLE);
            }else {
                entryItem.tuiJianIv.setVisibility(View.GONE);
            }
        }
    }
}
