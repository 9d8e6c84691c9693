/*
 * Renders one level of a department tree as a single-selection list of DeptmentResponse rows. The
 * level given to the constructor is the view type of every row and decides styling: level 1 shows
 * the selected row on white with a marker, while levels 2 and 3 only recolor its text. Tapping a
 * row marks it as the only selected entry, redraws the list and passes its id to the
 * DeptmentListener. setAllSelect swaps in a single selected placeholder row with id -1.
 */
package com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrAchievements;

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

public class DepartmentListAdapter extends BaseApprovalAdapter {

    /**
     * Rebuilt by createTypeList with one entry per department, each equal to the level when it is
     * 1, 2 or 3; getItemViewType returns the level directly instead.
     */
    private List<Integer> typeList = new ArrayList<>();// 每个条目的类型
    private List<DeptmentResponse> departmentEntities = new ArrayList<>();
    /**
     * Set while binding a selected row, so it holds the last selected row drawn and stays null
     * until one is bound.
     */
    private DeptmentResponse  beSelectedDeptmentResponse;

    private Context mContext;
    /**
     * Serves as the view type for every row; only 1, 2 and 3 get a holder.
     */
    private int level = -1 ;
    private DeptmentListener deptmentListener ;


    public DepartmentListAdapter(Context context , int level) {
        super(context);
        this.mContext = context;
        this.level = level ;
        initData();
    }

    /**
     * The list is kept as given, so clicks write isSelected on the caller's objects; it must not
     * be null, since createTypeList calls size on it.
     */
    public void setDepartmentEntities(List<DeptmentResponse> departmentEntities) {
        this.departmentEntities = departmentEntities;
        createTypeList();
        notifyDataSetChanged();
    }

    private void initData() {
        createTypeList();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder holder = null;

        // Each supported type inflates item_department and saves the type as the root view's tag
        // so onBindViewHolder can pick the styling; any other view type leaves holder null.
        switch (viewType) {
            case 1:
                View contentView1 = LayoutInflater.from(context).inflate(R.layout.item_department,parent,false);
                holder = new DepartmentItemViewHolder(contentView1);
                holder.getRootView().setTag(1);
                break;
            case 2:
                View contentView2 = LayoutInflater.from(context).inflate(R.layout.item_department,parent,false);
                holder = new DepartmentItemViewHolder(contentView2);
                holder.getRootView().setTag(2);
                break;
            case 3:
                View contentView3 = LayoutInflater.from(context).inflate(R.layout.item_department,parent,false);
                holder = new DepartmentItemViewHolder(contentView3);
                holder.getRootView().setTag(3);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {

        if (holder instanceof DepartmentItemViewHolder){

            final DepartmentItemViewHolder departmentItemViewHolder = (DepartmentItemViewHolder)holder;
            // Unboxes the tag set in onCreateViewHolder, so the holder must come from this
            // adapter.
            int tagType = (int) departmentItemViewHolder.getRootView().getTag();

            final DeptmentResponse departmentEntity = departmentEntities.get(position);

            switch (tagType){

                case 1:
                {
                    /**
                     * 第一层级的布局要特殊处理
                     */
                    if (departmentEntity.isSelected){

                        beSelectedDeptmentResponse = departmentEntity;
                        departmentItemViewHolder.totalRl.setBackgroundResource(R.color.white);
                        departmentItemViewHolder.selectView.setVisibility(View.VISIBLE);
                        departmentItemViewHolder.nameTv.setTextColor(Color.parseColor("#FF00C792"));
                        departmentItemViewHolder.nameTv.setText(departmentEntity.name);
                    }else {

                        departmentItemViewHolder.totalRl.setBackgroundResource(R.color.app_background);
                        departmentItemViewHolder.selectView.setVisibility(View.GONE);
                        departmentItemViewHolder.nameTv.setTextColor(Color.parseColor("#FF333333"));
                        departmentItemViewHolder.nameTv.setText(departmentEntity.name);

                    }
                }
                break;
            case 2:
            {
                // Levels 2 and 3 keep a white background and a hidden marker on every row and show
                // the selection only by text color.
                departmentItemViewHolder.selectView.setVisibility(View.GONE);
                departmentItemViewHolder.totalRl.setBackgroundResource(R.color.white);
                departmentItemViewHolder.nameTv.setText(departmentEntity.name);

                if (departmentEntity.isSelected){
                    beSelectedDeptmentResponse = departmentEntity;
                    departmentItemViewHolder.nameTv.setTextColor(Color.parseColor("#FF00C792"));
                }else {
                    departmentItemViewHolder.nameTv.setTextColor(Color.parseColor("#FF333333"));
                }

            }
            break;

            case 3:
            {
                departmentItemViewHolder.selectView.setVisibility(View.GONE);
                departmentItemViewHolder.totalRl.setBackgroundResource(R.color.white);
                departmentItemViewHolder.nameTv.setText(departmentEntity.name);

                if (departmentEntity.isSelected){
                    beSelectedDeptmentResponse = departmentEntity;
                    departmentItemViewHolder.nameTv.setTextColor(Color.parseColor("#FF00C792"));
                }else {
                    departmentItemViewHolder.nameTv.setTextColor(Color.parseColor("#FF333333"));
                }

            }
            break;

            default:
                break;
            }

            /**
             * 点击后只选中当前条目
             */
            departmentItemViewHolder.totalRl.setTag(R.id.tag_position,position);
            // Reads the row index from the tag written just above, which each bind overwrites.
            departmentItemViewHolder.totalRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int clickIndex  = (int) v.getTag(R.id.tag_position);

                    int size = departmentEntities.size();
                    final DeptmentResponse departmentEntity = departmentEntities.get(clickIndex);

                    /**
                     * 其他的所有数据都不选中
                     */
                    for (int i = 0 ;i < size ;i++){

                        // Leaves exactly one flag set: with three rows and a tap on index 1 the
                        // flags become false, true, false.
                        if (i == clickIndex){
                            departmentEntities.get(i).isSelected = true;
                        }else {

                            departmentEntities.get(i).isSelected = false;
                        }

                    }

                    // Rebuilding and notifying redraws every row so the old highlight clears; the
                    // rebind also refreshes beSelectedDeptmentResponse.
                    createTypeList();
                    notifyDataSetChanged();

                    if (null != deptmentListener){
                        // The listener gets the id of the tapped row, which is -1 for the
                        // placeholder added by setAllSelect.
                        deptmentListener.clickDeptment(departmentEntity.id);
                    }

                }
            });

        }


    }


    private void createTypeList(){
        typeList = new ArrayList<>();

        int size = departmentEntities.size() ;

        for (int i = 0 ;i < size; i++){

            switch (level){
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
        // Every row shares one view type, the adapter's level, so typeList is not consulted here.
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
     * 最上级进行赋值：
     */
    public void setAllSelect(String departmentEntityName ){
        // Replaces the list with a new one rather than clearing it, so the list earlier passed to
        // setDepartmentEntities is left as it was.
        this.departmentEntities = new ArrayList<>() ;
        DeptmentResponse departmentEntity = new DeptmentResponse();
        departmentEntity.isSelected = true;
        departmentEntity.id = -1l;
        departmentEntity.name = departmentEntityName;

        departmentEntities.add(departmentEntity);
        notifyDataSetChanged();

    }

    public List<DeptmentResponse> getDepartmentEntities() {
        return departmentEntities;
    }

    /**
     * May be null before any selected row has been bound.
     */
    public DeptmentResponse getBeSelectedDeptmentResponse() {
        return beSelectedDeptmentResponse;
    }

    /**
     * 选择监听：
     */
    public interface DeptmentListener{
        void clickDeptment(Long id);
    }

}
