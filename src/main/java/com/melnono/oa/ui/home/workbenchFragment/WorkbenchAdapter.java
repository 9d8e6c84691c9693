/*
 * Lays out the workbench as a vertical list of application groups, one row per HomeUiConfigEntity,
 * and tracks which applications the user has chosen. setHomeUiConfigEntityList takes the groups
 * and a separate chosen-list entity. From the chosen list it builds a lookup keyed by application
 * type and sets each group entry's isSeclected flag. Each bound row gets a fresh child adapter: a
 * four-column grid for ordinary groups or a vertical list for appGroupId 5. The child adapter's
 * add and remove callbacks edit the chosen list and the lookup in place, then notify
 * ActionListener. Edit mode reaches both kinds of child adapter on every bind, while the person
 * lists and icon beans reach only the grid ones.
 */
package com.melnono.oa.ui.home.workbenchFragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.HomeUiApplicationEntity;
import com.melnono.oa.manage.entity.entity.HomeUiConfigEntity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.alrerio.www.module_main.api.EmployeesIconBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WorkbenchAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context mContext;
    /**
     * Rows of the outer list: position N binds get(N), and a null list reports zero items.
     */
    private List<HomeUiConfigEntity> homeUiConfigEntityList;
    /**
     * Maps application type to a selection flag, where 1 means chosen and is written on load and
     * on every add. A grid deletion drops the key but a list removal stores 0, so an unchosen type
     * may be absent or 0.
     */
    private HashMap<Integer, Integer> fastInterHashmap = new HashMap<>();
    /**
     * View type codes shared by getItemViewType and onCreateViewHolder, each tied to one row
     * layout and holder class.
     */
    private static final int HEAD_TYPE = 1;
    private static final int MIDDLE_TYPE = 2;
    private static final int BUTTOM_TYPE = 3;
    //新增操作监听
    private ActionListener actionListener;
    //list适配器下面的RecylerView的适配器
    private AppItemRecyclerViewAdapter appItemRecyclerViewAdapter;
    /**
     * Outer holder whose RecyclerView is told the edit status directly, so setWorkbenchViewholder
     * must be called before setEditStatus.
     */
    private WorkbenchViewholder workbenchViewholder;
    //当前配置的type集合
    private HomeUiConfigEntity tempHomeUiConfigEntity = null;
    //当前是否是编辑状态
    private boolean isEditStatus = false;
    /**
     * These lists and beans are handed by reference to every grid child adapter on bind; replacing
     * them through the setters at the end rebinds all rows.
     */
    private ArrayList<EmployeesIconBean> htPersonList = new ArrayList<>();
    private ArrayList<EmployeesIconBean> htPersonConfigList = new ArrayList<>();
    private EmployeesIconBean donateIconBean = new EmployeesIconBean();
    //老师招募
    private EmployeesIconBean teacherIconBean = new EmployeesIconBean();

    public WorkbenchAdapter(Context context) {
        mContext = context;
    }

    public void setWorkbenchViewholder(WorkbenchViewholder workbenchViewholder) {
        this.workbenchViewholder = workbenchViewholder;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * True only when both the chosen entity and its application list exist; every add and remove
     * callback checks this before touching the list.
     */
    private boolean hasChosenList() {
        return tempHomeUiConfigEntity != null && tempHomeUiConfigEntity.homeUiApplicationEntityList != null;
    }

    /**
     * Returns the live map rather than a copy, so callers see later adds and removals.
     */
    public HashMap<Integer, Integer> getFastInterHashmap() {
        return fastInterHashmap;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each known code returns from its own case; this null is reached only for codes outside
        // the three constants.
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case HEAD_TYPE:
                View editView = LayoutInflater.from(mContext).inflate(R.layout.entry_edit_item, parent, false);
                return new EntryViewHolder(editView);
            case MIDDLE_TYPE:
                View middleView = LayoutInflater.from(mContext).inflate(R.layout.entry_middle_item, parent, false);
                return new EntryMiddleItem(middleView);
            case BUTTOM_TYPE:
                View buttomView = LayoutInflater.from(mContext).inflate(R.layout.entry_bottom_item, parent, false);
                return new EntryButtomItem(buttomView);
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Any holder that is not a grid row is cast to the list holder; by getItemViewType that
        // means the appGroupId 5 case.
        if (holder instanceof EntryMiddleItem) {
            EntryMiddleItem entryMiddleItem = (EntryMiddleItem) holder;
            // Only the first row shows the section title, so the heading appears once above all
            // groups.
            if (position == 0) {
                entryMiddleItem.titleTv.setVisibility(View.VISIBLE);
            } else {
                entryMiddleItem.titleTv.setVisibility(View.GONE);
            }
            HomeUiConfigEntity homeUiConfigEntity = homeUiConfigEntityList.get(position);
            entryMiddleItem.appBackgroundView.setVisibility(View.GONE);
            entryMiddleItem.workTitleTv.setText(homeUiConfigEntity.head);
            // A new child adapter is built on each bind and keeps no state between binds, so it
            // always picks up the current edit flag and shared data.
            AppItemMiddleRecyclerViewAdapter adapter = new AppItemMiddleRecyclerViewAdapter(mContext);
            adapter.setAppGroupId(homeUiConfigEntity.appGroupId);
            adapter.setDonateIconBean(donateIconBean);
            adapter.setHtPersonConfigList(htPersonConfigList);
            adapter.setHtPersonList(htPersonList);
            adapter.setTeacherIconBean(teacherIconBean);
            // Gives the grid the chosen list to compare its entries against; this step is skipped
            // while no chosen entity is set.
            if(tempHomeUiConfigEntity!=null){
                adapter.setHeadUiApplicationEntityList(tempHomeUiConfigEntity.homeUiApplicationEntityList);
            }
            adapter.setActionListener(new AppItemMiddleRecyclerViewAdapter.ActionListener() {
                @Override
                public void clickActionDel(int type) {
                    // Both callbacks change tempHomeUiConfigEntity's list in place. Without that
                    // entity or its list they change nothing, and an add is undone on the entry.
                    if (!hasChosenList()) return;
                    // Removes only the first entry of the matching type, then drops that type's
                    // key. The listener still gets action(false) even when nothing matched.
                    Iterator<HomeUiApplicationEntity> it = tempHomeUiConfigEntity.homeUiApplicationEntityList.iterator();
                    while (it.hasNext()) {
                        HomeUiApplicationEntity homeUiApplicationEntity = it.next();
                        if (homeUiApplicationEntity.type == type) {
                            it.remove();
                            fastInterHashmap.remove(type);
                            break;
                        }
                    }
                    if (actionListener != null) {
                        actionListener.action(false);
                    }
                }

                @Override
                public void clickActionAdd(HomeUiApplicationEntity homeUiApplicationEntity) {
                    if (!hasChosenList()) {
                        homeUiApplicationEntity.isSeclected = 0;
                        return;
                    }
                    // Appends to the chosen list and writes 1 for the type before notifying with
                    // action(true).
                    tempHomeUiConfigEntity.homeUiApplicationEntityList.add(homeUiApplicationEntity);
                    fastInterHashmap.put(homeUiApplicationEntity.type, 1);
                    if (actionListener != null) {
                        actionListener.action(true);
                    }
                }
            });
            // Grid groups show four applications per row.
            entryMiddleItem.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            entryMiddleItem.mRecyclerView.setAdapter(adapter);
            entryMiddleItem.mRecyclerView.setFocusableInTouchMode(false);
            entryMiddleItem.mRecyclerView.requestFocus();
            // The grid's items come from this group's own list, not the chosen list. If that list
            // is null, the child adapter gets neither the entity nor the list.
            if (null != homeUiConfigEntity) {
                if (null != homeUiConfigEntity.homeUiApplicationEntityList) {
                    adapter.setHomeUiConfigEntity(homeUiConfigEntity);
                    adapter.setHomeUiApplicationEntityList(homeUiConfigEntity.homeUiApplicationEntityList);
                }
            }
            // Pushed on every bind, so a rebind from setEditStatus reaches each row through this
            // line.
            adapter.setEditStatus(isEditStatus);
        } else {
            // List rows use a vertical LinearLayoutManager and receive none of the person lists or
            // icon beans.
            HomeUiConfigEntity homeUiConfigEntity = homeUiConfigEntityList.get(position);
            EntryButtomItem entryButtomItem = (EntryButtomItem) holder;
            AppItemButtomRecyclerViewAdapter adapter = new AppItemButtomRecyclerViewAdapter(mContext);
            adapter.setActionListener(new AppItemButtomRecyclerViewAdapter.ActionListener() {
                @Override
                public void clickActionAdd(HomeUiApplicationEntity homeUiApplicationEntity) {
                    if (!hasChosenList()) {
                        homeUiApplicationEntity.isSeclected = 0;
                        return;
                    }
                    tempHomeUiConfigEntity.homeUiApplicationEntityList.add(homeUiApplicationEntity);
                    fastInterHashmap.put(homeUiApplicationEntity.type, 1);
                    if (actionListener != null) {
                        actionListener.action(true);
                    }
                }

                @Override
                public void clickActionRemove(HomeUiApplicationEntity homeUiApplicationEntity) {
                    if (!hasChosenList()) return;
                    // Unlike the grid deletion, this loop removes every entry of the type. It also
                    // keeps the key with value 0 instead of dropping it.
                    Iterator<HomeUiApplicationEntity> it = tempHomeUiConfigEntity.homeUiApplicationEntityList.iterator();
                    while (it.hasNext()) {
                        HomeUiApplicationEntity homeUiApplicationEntity1 = it.next();
                        if (homeUiApplicationEntity1.type == homeUiApplicationEntity.type) {
                            it.remove();
                        }
                    }
                    fastInterHashmap.put(homeUiApplicationEntity.type, 0);
                    if (actionListener != null) {
                        actionListener.action(false);
                    }
                }
            });
            entryButtomItem.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            entryButtomItem.mRecyclerView.setAdapter(adapter);
            entryButtomItem.mRecyclerView.setFocusableInTouchMode(false);
            entryButtomItem.mRecyclerView.requestFocus();
            if (null != homeUiConfigEntity) {
                if (null != homeUiConfigEntity.homeUiApplicationEntityList) {
                    adapter.setHomeUiApplicationEntityList(homeUiConfigEntity.homeUiApplicationEntityList);
                }
            }
            adapter.setEditStatus(isEditStatus);
        }

    }

    /**
     * 设置编辑状态
     */
    public void setEditStatus(boolean editStatus) {
        // Stores the flag for later binds and forwards it to the outer RecyclerView. It then
        // rebinds every row so each new child adapter gets the flag.
        isEditStatus = editStatus;
        workbenchViewholder.mRecyclerView.setEditStatus(editStatus);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list lets the adapter be attached before any data arrives.
        if (null != homeUiConfigEntityList) {
            return homeUiConfigEntityList.size();
        } else {
            return 0;
        }
    }

    /**
     * Makes no notifyDataSetChanged call, so the caller must refresh the list after using it.
     */
    public void setHomeUiConfigEntityList(List<HomeUiConfigEntity> homeUiConfigEntityList, HomeUiConfigEntity tempHomeUiConfigEntity) {
        this.homeUiConfigEntityList = homeUiConfigEntityList;
        // Cleared first so types from an earlier chosen list do not linger and mark entries as
        // selected.
        fastInterHashmap.clear();
        if (null != tempHomeUiConfigEntity && null != tempHomeUiConfigEntity.homeUiApplicationEntityList) {
            // Every chosen entity is flagged selected and its type entered with 1.
            for (HomeUiApplicationEntity homeUiApplicationEntity : tempHomeUiConfigEntity.homeUiApplicationEntityList) {
                homeUiApplicationEntity.isSeclected = 1;
                fastInterHashmap.put(homeUiApplicationEntity.type, 1);
            }
        }
        this.tempHomeUiConfigEntity = tempHomeUiConfigEntity;
        // Each group entry is then flagged from the lookup: key present gives 1, absent gives 0.
        // For example, with chosen types 3 and 7, group entries of types 3 and 5 get 1 and 0. The
        // map was just cleared and filled only with 1s, so presence here equals chosen.
        if (null != homeUiConfigEntityList && homeUiConfigEntityList.size() > 0) {
            for (HomeUiConfigEntity homeUiConfigEntity : homeUiConfigEntityList) {
                if (null != homeUiConfigEntity.homeUiApplicationEntityList) {
                    for (HomeUiApplicationEntity homeUiApplicationEntity : homeUiConfigEntity.homeUiApplicationEntityList) {
                        if (null == fastInterHashmap.get(homeUiApplicationEntity.type)) {
                            homeUiApplicationEntity.isSeclected = 0;
                        } else {
                            homeUiApplicationEntity.isSeclected = 1;
                        }
                    }
                }
            }
        }

    }

    /**
     * 该方法在布局加载到屏幕可见前调用
     */
    @Override
    public int getItemViewType(int position) {
        // Relies on position being below getItemCount; the null check only guards the list
        // reference.
        if (null != homeUiConfigEntityList && homeUiConfigEntityList.get(position).appGroupId == 5) {
            //分组5使用底部列表布局
            return BUTTOM_TYPE;
        } else {
            return MIDDLE_TYPE;
        }
    }

    /**
     * Called after the chosen list and lookup have already changed, with true after an add and
     * false after a removal from either kind of child adapter.
     */
    public interface ActionListener {
        void action(boolean isAdd);
    }

    /**
     * Each of these setters replaces the reference and rebinds all rows, so newly built grid
     * adapters receive the new value.
     */
    public void setHtPersonList(ArrayList<EmployeesIconBean> htPersonList) {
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
}
