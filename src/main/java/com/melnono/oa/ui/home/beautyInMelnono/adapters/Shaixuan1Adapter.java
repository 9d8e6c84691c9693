/*
 * Displays a list of departments as a single-choice list whose row style depends on the level
 * passed to the constructor. That level is returned as the view type for every row, so
 * onCreateViewHolder inflates the matching layout and tags the row's root view with the type, and
 * onBindViewHolder reads that tag back to pick colors. A tap marks one entry selected, clears
 * every other entry in the shared departmentEntities list, redraws the list, and sends the entry's
 * id and name to the registered listener. Callers read the selection back either from the
 * isSelected flags or from the cached beSelectedId.
 */
package com.melnono.oa.ui.home.beautyInMelnono.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrAchievements.viewHolder.DepartmentItemViewHolder;
import com.melnono.oa.ui.home.work.checkin.response.DeptmentResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 筛选的一些adapter
 */
public class Shaixuan1Adapter extends BaseApprovalAdapter {
    /**
     * Rebuilt by createTypeList with one entry per department, each equal to level; for a level
     * outside 1 to 3 it stays empty.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * The isSelected flags on these entries hold the selection state, and both bind and click read
     * and write them.
     */
    private List<DeptmentResponse> departmentEntities = new ArrayList<>();
    private DeptmentListener deptmentListener;
    /**
     * Cached id of the last selected row seen by bind or click, or the last value given to
     * setBeSelectedId.
     */
    private long beSelectedId;
    private Context mContext;
    /**
     * Set during bind to the selected entry; getBeSelectedDeptmentResponse does not return this
     * field but scans the list instead.
     */
    private DeptmentResponse beSelectedDeptmentResponse;

    /**
     * Used unchanged as the view type of every row, so one adapter instance never mixes layouts.
     */
    private int level = -1;

    public Shaixuan1Adapter(Context context, int level) {
        super(context);
        mContext = context;
        this.level = level;
        initData();
    }

    /**
     * Keeps the caller's list reference, so taps later change isSelected on the caller's own
     * objects; a null list would throw in createTypeList.
     */
    public void setDepartmentEntities(List<DeptmentResponse> mList) {
        this.departmentEntities = mList;
        createTypeList();
        notifyDataSetChanged();
    }

    private void initData() {
        createTypeList();
    }

    /**
     * Types 1 to 3 inflate item_department and type 4 inflates item_department1; the root is
     * tagged with the type so onBindViewHolder can choose colors without calling getItemViewType
     * again.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder viewHolder = null;
        View view = null;
        switch (viewType) {
            case 1:     // 上
                view = LayoutInflater.from(context).inflate(R.layout.item_department, viewGroup, false);
                viewHolder = new DepartmentItemViewHolder(view);
                viewHolder.getRootView().setTag(Integer.valueOf(1));
                break;
            case 2:     // 左
                view = LayoutInflater.from(context).inflate(R.layout.item_department, viewGroup, false);
                viewHolder = new DepartmentItemViewHolder(view);
                viewHolder.getRootView().setTag(Integer.valueOf(2));
                break;
            case 3:     // 右1
                view = LayoutInflater.from(context).inflate(R.layout.item_department, viewGroup, false);
                viewHolder = new DepartmentItemViewHolder(view);
                viewHolder.getRootView().setTag(Integer.valueOf(3));
                break;
            case 4:     // 右2
                view = LayoutInflater.from(context).inflate(R.layout.item_department1, viewGroup, false);
                viewHolder = new DepartmentItemViewHolder(view);
                viewHolder.getRootView().setTag(Integer.valueOf(4));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        if (baseViewHolder instanceof DepartmentItemViewHolder) {
            DepartmentItemViewHolder holder = (DepartmentItemViewHolder) baseViewHolder;
            // Unboxes the Integer tag set in onCreateViewHolder.
            int type = (int) holder.getRootView().getTag();
            DeptmentResponse bean = departmentEntities.get(position);
            switch (type) {
                case 1:    // 上
                    // The selected row gets the FFF6F7FB background and the highlight text color;
                    // other rows get a white background.
                    if (bean.isSelected) {
                        beSelectedDeptmentResponse = bean;
                        holder.totalRl.setBackgroundResource(R.color.FFF6F7FB);
                        holder.selectView.setVisibility(View.GONE);
                        holder.nameTv.setTextColor(Color.parseColor("#FF4A88FB"));
                        holder.nameTv.setText(bean.name);
                        beSelectedId = bean.id;
                    } else {
                        holder.totalRl.setBackgroundResource(R.color.white);
                        holder.selectView.setVisibility(View.GONE);
                        holder.nameTv.setTextColor(Color.parseColor("#FF333333"));
                        holder.nameTv.setText(bean.name);
                    }
                    break;
                case 2:     // 左
                    holder.selectView.setVisibility(View.GONE);
                    holder.nameTv.setText(bean.name);
                    // The reverse of case 1: the selected row uses F2F3F6, and unselected rows use
                    // FFF6F7FB, which case 1 uses for its selected row.
                    if (bean.isSelected) {
                        holder.totalRl.setBackgroundResource(R.color.F2F3F6);
                        beSelectedDeptmentResponse = bean;
                        holder.nameTv.setTextColor(Color.parseColor("#FF4A88FB"));
                        beSelectedId = bean.id;
                    } else {
                        holder.totalRl.setBackgroundResource(R.color.FFF6F7FB);
                        holder.nameTv.setTextColor(Color.parseColor("#FF333333"));
                    }
                    break;
                case 3:
                case 4:
                    // These types change only the text color; the background stays as inflated.
                    holder.selectView.setVisibility(View.GONE);
                    holder.nameTv.setText(bean.name);
                    if (bean.isSelected) {
                        beSelectedDeptmentResponse = bean;
                        holder.nameTv.setTextColor(Color.parseColor("#FF4A88FB"));
                        beSelectedId = bean.id;
                    } else {
                        holder.nameTv.setTextColor(Color.parseColor("#FF333333"));
                    }
                    break;
            }

            // The position is stored on the view and overwritten on every bind, so a recycled view
            // reports the row it currently shows, not the row it showed when the listener was
            // first attached.
            holder.totalRl.setTag(R.id.tag_position, Integer.valueOf(position));
            holder.totalRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag(R.id.tag_position);
                    int newTypeListSize = departmentEntities.size();
                    DeptmentResponse entity = departmentEntities.get(position);
                    // Keeps exactly one entry selected: with three entries and a tap on row 1, the
                    // flags become false, true, false.
                    for (int i = 0; i < newTypeListSize; i++) {
                        if (i == position) {
                            departmentEntities.get(i).isSelected = true;
                        } else {
                            departmentEntities.get(i).isSelected = false;
                        }
                    }
                    createTypeList();
                    // A full redraw is needed because the previously selected row must also be
                    // restyled.
                    notifyDataSetChanged();
                    // beSelectedId is updated here only when a listener is registered; otherwise
                    // it changes when the newly selected row is bound again.
                    if (deptmentListener != null) {
                        beSelectedId = entity.id;
                        deptmentListener.clickDeptment(entity.id, entity.name);
                    }

                }
            });
        }

    }

    /**
     * Example: three departments at level 2 give [2, 2, 2]; level 4 or the default -1 gives an
     * empty list.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        int newTypeListSize = departmentEntities.size();
        for (int i = 0; i < newTypeListSize; i++) {
            switch (level) {
                case 1:
                    typeList.add(Integer.valueOf(1));
                    break;
                case 2:
                    typeList.add(Integer.valueOf(2));
                    break;
                case 3:
                    typeList.add(Integer.valueOf(3));
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return level;
    }

    @Override
    public int getItemCount() {
        return departmentEntities.size();
    }

    public void setDeptmentListener(DeptmentListener deptmentListener) {
        this.deptmentListener = deptmentListener;
    }

    /**
     * Returns 0 until a selected row has been bound or clicked, or the setter has been called.
     */
    public long getBeSelectedId() {
        return beSelectedId;
    }

    /**
     * Returns the first entry whose flag is set, or null when none is selected or the list is
     * empty.
     */
    public DeptmentResponse getBeSelectedDeptmentResponse() {
        for (DeptmentResponse response :
                departmentEntities) {
            if (response.isSelected) {
                return response;
            }
        }
        return null;
    }

    /**
     * Changes only the cached id; it neither sets any isSelected flag nor redraws.
     */
    public void setBeSelectedId(long beSelectedId) {
        this.beSelectedId = beSelectedId;
    }

    /**
     * Returns the live list, so changing it without setDepartmentEntities leaves the adapter
     * unaware of the change.
     */
    public List<DeptmentResponse> getDepartmentEntities() {
        return departmentEntities;
    }

    /**
     * Receives the id and name of the entry that was just tapped.
     */
    public interface DeptmentListener {
        void clickDeptment(Long deptmentId, String deptmentName);
    }

}
