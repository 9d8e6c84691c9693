/*
 * Shows a list of BeautyInMelnoNoDataArrayResponse names where only one entry can be selected. The
 * row styling depends on the level passed to the constructor. getItemViewType returns that level
 * for every row. onCreateViewHolder inflates item_department and tags the root view with the
 * level, and onBindViewHolder reads the tag back to pick the styling. Tapping a row sets
 * isSelected on that entry only, redraws every row and reports the entry's id to DeptmentListener.
 * The isSelected flags on the entities hold the selection; beSelectedId and
 * beautyInMelnoNoDataArrayResponse are refreshed from those flags during binding.
 */
package com.melnono.oa.ui.home.beautyInMelnono.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.beautyInMelnono.services.BeautyInMelnoNoDataArrayResponse;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrAchievements.viewHolder.DepartmentItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FieldListAdapter extends BaseApprovalAdapter {


    /**
     * Empty until setDepartmentEntities stores the caller's list by reference.
     */
    private List<BeautyInMelnoNoDataArrayResponse> departmentEntities = new ArrayList<>();
    /**
     * Set to the selected entry each time a selected row is bound.
     */
    private BeautyInMelnoNoDataArrayResponse beautyInMelnoNoDataArrayResponse;
    /**
     * Constructor value used as the view type of every row; -1 until assigned.
     */
    private int level = -1;
    private Context mContext;

    /**
     * The isSelected flags already on the new entities decide which row is highlighted after the
     * redraw.
     */
    public void setDepartmentEntities(List<BeautyInMelnoNoDataArrayResponse> departmentEntities) {
        this.departmentEntities = departmentEntities;
        createTypeList();
        notifyDataSetChanged();
    }

    public FieldListAdapter(Context context, int type) {
        super(context);
        this.mContext = context;
        this.level = type;
        // The list is still empty here, so the type list built now is empty too.
        initData();
    }


    private void initData() {

        createTypeList();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case 1:
                //普通 等级1
                View view7 = LayoutInflater.from(context).inflate(R.layout.item_department, parent, false);
                baseViewHolder = new DepartmentItemViewHolder(view7);
                // The level is stored on the root view so onBindViewHolder can choose the styling
                // from the view alone. It is read back as an int.
                baseViewHolder.getRootView().setTag(1);
                break;

            case 2:
                //等级2
                View view2 = LayoutInflater.from(context).inflate(R.layout.item_department, parent, false);
                baseViewHolder = new DepartmentItemViewHolder(view2);
                baseViewHolder.getRootView().setTag(2);
                break;

            case 3:
                //等级3
                View view3 = LayoutInflater.from(context).inflate(R.layout.item_department, parent, false);
                baseViewHolder = new DepartmentItemViewHolder(view3);
                baseViewHolder.getRootView().setTag(3);

                break;
            case 4:
                View view4 = LayoutInflater.from(context).inflate(R.layout.item_department, parent, false);
                baseViewHolder = new DepartmentItemViewHolder(view4);
                baseViewHolder.getRootView().setTag(4);

                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof DepartmentItemViewHolder) {
            DepartmentItemViewHolder departmentItemViewHolder = (DepartmentItemViewHolder) holder;
            int tag = (int) departmentItemViewHolder.getRootView().getTag();
            // The tag matches level, since getItemViewType returns level for every position.
            BeautyInMelnoNoDataArrayResponse deptmentResponse = departmentEntities.get(position);


            switch (tag) {
                case 1:
                    // At level 1, the selected row gets a white background, the selection marker
                    // and the highlight text colour. Unselected rows use app_background, no marker
                    // and dark text.
                    if (deptmentResponse.isSelected) {
                        this.beautyInMelnoNoDataArrayResponse = deptmentResponse;
                        departmentItemViewHolder.totalRl.setBackgroundResource(R.color.white);
                        departmentItemViewHolder.selectView.setVisibility(View.VISIBLE);
                        departmentItemViewHolder.nameTv.setTextColor(Color.parseColor("#FF4A88FB"));
                        departmentItemViewHolder.nameTv.setText(deptmentResponse.name);
                        // Binding a selected row also updates beSelectedId, so a full redraw keeps
                        // it in step with the flags.
                        beSelectedId = deptmentResponse.id;
                    } else {
                        departmentItemViewHolder.totalRl.setBackgroundResource(R.color.app_background);
                        departmentItemViewHolder.selectView.setVisibility(View.GONE);
                        departmentItemViewHolder.nameTv.setTextColor(Color.parseColor("#FF333333"));
                        departmentItemViewHolder.nameTv.setText(deptmentResponse.name);
                    }
                    break;

                case 2:

                     // Levels 2 to 4 style rows the same way: a white background and no marker,
                     // with only the text colour marking the selection.
                     departmentItemViewHolder.selectView.setVisibility(View.GONE);
                    departmentItemViewHolder.totalRl.setBackgroundResource(R.color.white);
                    departmentItemViewHolder.nameTv.setText(deptmentResponse.name);
                    if (deptmentResponse.isSelected) {
                        this.beautyInMelnoNoDataArrayResponse = deptmentResponse;
                        departmentItemViewHolder.nameTv.setTextColor(Color.parseColor("#FF4A88FB"));
                        beSelectedId = deptmentResponse.id;
                    } else {

                        departmentItemViewHolder.nameTv.setTextColor(Color.parseColor("#FF333333"));
                    }

                    break;

                case 3:

                     departmentItemViewHolder.selectView.setVisibility(View.GONE);
                    departmentItemViewHolder.totalRl.setBackgroundResource(R.color.white);
                    departmentItemViewHolder.nameTv.setText(deptmentResponse.name);
                    if (deptmentResponse.isSelected) {
                        this.beautyInMelnoNoDataArrayResponse = deptmentResponse;
                        departmentItemViewHolder.nameTv.setTextColor(Color.parseColor("#FF4A88FB"));
                        beSelectedId = deptmentResponse.id;
                    } else {

                        departmentItemViewHolder.nameTv.setTextColor(Color.parseColor("#FF333333"));
                    }


                    break;

                case 4:

                     departmentItemViewHolder.selectView.setVisibility(View.GONE);
                    departmentItemViewHolder.totalRl.setBackgroundResource(R.color.white);
                    departmentItemViewHolder.nameTv.setText(deptmentResponse.name);
                    if (deptmentResponse.isSelected) {
                        this.beautyInMelnoNoDataArrayResponse = deptmentResponse;
                        departmentItemViewHolder.nameTv.setTextColor(Color.parseColor("#FF4A88FB"));
                        beSelectedId = deptmentResponse.id;
                    } else {

                        departmentItemViewHolder.nameTv.setTextColor(Color.parseColor("#FF333333"));
                    }


                    break;
            }

            // The position is stored under R.id.tag_position. Every click ends in a full
            // notifyDataSetChanged, which rebinds the rows and keeps these tags current.
            departmentItemViewHolder.totalRl.setTag(R.id.tag_position, position);
            departmentItemViewHolder.totalRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = (int) view.getTag(R.id.tag_position);
                    int total = departmentEntities.size();
                    BeautyInMelnoNoDataArrayResponse divdeDptInfomation2 = departmentEntities.get(index);


                    // Leaves exactly one entry selected. For example, with three entries, tapping
                    // index 1 gives the flags false, true, false.
                    for (int i = 0; i < total; i++) {
                        if (i == index) {
                            departmentEntities.get(i).isSelected = true;
                        } else {

                            departmentEntities.get(i).isSelected = false;
                        }
                    }
                    // The type list is rebuilt before the redraw. Rows are then rebound, which
                    // moves the highlight and beSelectedId.
                    createTypeList();
                    notifyDataSetChanged();

                    // beSelectedId is set here and the id reported only when a listener is
                    // registered; otherwise the rebind updates beSelectedId.
                    if (deptmentListener != null) {
                        beSelectedId = divdeDptInfomation2.id;
                        deptmentListener.clickDeptment(divdeDptInfomation2.id);

                    }


                }
            });
        }

    }


    /**
     * Adds one entry per entity for levels 1 to 3; any other level leaves the list empty.
     * getItemViewType returns level directly rather than reading this list.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        int count = departmentEntities.size();
        for (int index = 0; index < count; index++) {

            switch (level) {
                case 1:
                    typeList.add(1);
                    break;
                case 2:

                    typeList.add(2);

                    break;

                case 3:

                    typeList.add(3);

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same view type, the constructor's level.
        return level;
    }

    @Override
    public int getItemCount() {
        return departmentEntities.size();
    }

    private DeptmentListener deptmentListener;
    private List<Integer> typeList = new ArrayList<>();

    /**
     * 当前选中的部门
     */
    private long beSelectedId;

    public void setDeptmentListener(DeptmentListener deptmentListener) {
        this.deptmentListener = deptmentListener;
    }

    /**
     * Returns the id of the first entry with isSelected set and stores it. If no entry is
     * selected, it returns the stored value: 0 at first, or whatever setBeSelectedId or a bind
     * last wrote.
     */
    public long getBeSelectedId() {

        for (BeautyInMelnoNoDataArrayResponse deptmentResponse : departmentEntities) {
            if (deptmentResponse.isSelected) {
                beSelectedId = deptmentResponse.id;
                break;
            }
        }


        return beSelectedId;
    }


    /**
     * Scans the flags each time and returns the first selected entry, or null when none is
     * selected or the list is empty.
     */
    public BeautyInMelnoNoDataArrayResponse getBeSelectedBeautyInMelnoNoDataArrayResponse() {
        for (BeautyInMelnoNoDataArrayResponse deptmentResponse : departmentEntities) {
            if (deptmentResponse.isSelected) {

                return deptmentResponse;
            }
        }
        return null;
    }

    /**
     * A later bind, click or getBeSelectedId call overwrites this value whenever some entry is
     * selected.
     */
    public void setBeSelectedId(long beSelectedId) {
        this.beSelectedId = beSelectedId;
    }

    /**
     * Returns the live list, whose isSelected flags reflect the current selection.
     */
    public List<BeautyInMelnoNoDataArrayResponse> getDepartmentEntities() {
        return departmentEntities;
    }

    /**
     * Notified with the id of the entry the user tapped, after the selection flags have been
     * updated.
     */
    public interface DeptmentListener {

        public void clickDeptment(Long id);
    }


}
