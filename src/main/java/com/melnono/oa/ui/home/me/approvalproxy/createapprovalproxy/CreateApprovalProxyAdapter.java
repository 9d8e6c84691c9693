/*
 * Lists approval types as selectable rows, tracking the selection by type name. setData rebuilds
 * the displayed names from the loaded entities, moving unavailable ones to the end and counting
 * them in mGraySize. Rows below size − mGraySize can be toggled; the rows after that are drawn
 * grey and ignore clicks. getSelectedTypes turns the selected names back into entity ids for the
 * activity's submit.
 */
package com.melnono.oa.ui.home.me.approvalproxy.createapprovalproxy;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.ApprovalProxyTypeCellEntity;
import com.melnono.oa.ui.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CreateApprovalProxyAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context mContext;
    /**
     * Number of greyed rows at the end of mProxyType. Until setData runs it is 0, so every default
     * name can be toggled.
     */
    private int mGraySize = 0;
    /**
     * Default names are shown only until setData runs. Because mApprovalProxyTypeList is empty
     * until then, selections made from these defaults map to no ids in getSelectedTypes.
     */
    private ArrayList<String> mProxyType = new ArrayList<>(Arrays.asList("试用期工作目标设定","转正申请",
            "人事调整","岗位薪酬调整",
            "合同续签","离职",
            "打卡补救申请","请假申请","出差申请",
            "外出申请","加班申请","入职","月度工资审核"));//审批类型
    private ArrayList<String> mGrayType = new ArrayList<>();//置灰项
    private ArrayList<String> mSelectedProxyType = new ArrayList<>();//选中项
    private List<ApprovalProxyTypeCellEntity> mApprovalProxyTypeList=new ArrayList<>();

    public CreateApprovalProxyAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The list must not be null; null entries are skipped. Each unavailable name is removed and
     * appended again. Example: names A, B, C, D, E with B and D unavailable become A, C, E, B, D,
     * with mGraySize 2, so positions 0–2 are selectable. remove drops only the first equal name,
     * so duplicate names can break this ordering.
     */
    public void setData(List<ApprovalProxyTypeCellEntity> approvalProxyListCellEntity) {
        mApprovalProxyTypeList=approvalProxyListCellEntity;
        mProxyType=new ArrayList<>();
        mGrayType=new ArrayList<>();
        for (int i = 0; i < approvalProxyListCellEntity.size(); i++) {
            if (approvalProxyListCellEntity.get(i)!=null){
                mProxyType.add(approvalProxyListCellEntity.get(i).name);
                if (approvalProxyListCellEntity.get(i).available==0){
                    mGrayType.add(approvalProxyListCellEntity.get(i).name);
                }
            }
        }
        if (mGrayType!=null){
            mGraySize=mGrayType.size();
            for(int i=0;i<mGraySize;i++){
                mProxyType.remove(mGrayType.get(i));//移除置灰项
                mProxyType.add(mGrayType.get(i));
            }
        }
        // Selections carry over a reload only for names that still exist and are available; all
        // other selected names are dropped.
        mSelectedProxyType.retainAll(mProxyType);
        mSelectedProxyType.removeAll(mGrayType);
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.approval_proxy_type_item, parent, false);
        return new ApprovalProxyTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ApprovalProxyTypeViewHolder viewHolder = (ApprovalProxyTypeViewHolder) holder;

        viewHolder.mProxyType.setText(mProxyType.get(position));

        // The position and holder are stored as tags, and the click listeners read them back at
        // click time instead of capturing them.
        viewHolder.mProxyType.setTag(position);
        viewHolder.mSelector.setTag(position);
        viewHolder.mProxyType.setTag(R.id.tag_object, viewHolder);
        viewHolder.mSelector.setTag(R.id.tag_object, viewHolder);
        viewHolder.mSelector.setOnClickListener(v -> {
            int pos = (int) v.getTag();

            ApprovalProxyTypeViewHolder holder1 = (ApprovalProxyTypeViewHolder) v.getTag(R.id.tag_object);
            // Same rule as the text colour below. A click on a greyed row, at or past size −
            // mGraySize, changes nothing.
            if (pos < mProxyType.size()-mGraySize ) {
                if (!mSelectedProxyType.contains(mProxyType.get(pos))) {
                    holder1.mSelector.setImageResource(R.drawable.selected_people);
                    mSelectedProxyType.add(mProxyType.get(pos));
                } else {
                    holder1.mSelector.setImageResource(R.drawable.unselect_circle);
                    mSelectedProxyType.remove(mProxyType.get(pos));
                }
            }
        });
 // Clicking the name toggles the same selection as clicking the icon. Selection is by name, so
 // rows with the same name toggle together.
 viewHolder.mProxyType.setOnClickListener(v -> {
            int pos = (int) v.getTag();

            ApprovalProxyTypeViewHolder holder1 = (ApprovalProxyTypeViewHolder) v.getTag(R.id.tag_object);
            if (pos < mProxyType.size()-mGraySize ) {
                if (!mSelectedProxyType.contains(mProxyType.get(pos))) {
                    holder1.mSelector.setImageResource(R.drawable.selected_people);
                    mSelectedProxyType.add(mProxyType.get(pos));
                } else {
                    holder1.mSelector.setImageResource(R.drawable.unselect_circle);
                    mSelectedProxyType.remove(mProxyType.get(pos));
                }
            }
        });
        // The icon is reset on every bind because recycled holders keep the image from their
        // previous row.
        if(mSelectedProxyType.contains(mProxyType.get(position))){
            viewHolder.mSelector.setImageResource(R.drawable.selected_people);
        }else{
            viewHolder.mSelector.setImageResource(R.drawable.unselect_circle);
        }
        if(position<mProxyType.size()-mGraySize){
            viewHolder.mProxyType.setTextColor(0xff333333);
        }else{
            viewHolder.mProxyType.setTextColor(Color.LTGRAY);
        }
    }

    @Override
    public int getItemCount() {
        return mProxyType.size();
    }

    /**
     * Each selected name maps to the id of the first entity with that name, in selection order.
     * Names with no matching entity add nothing, so the result can be shorter than the selection.
     */
    public List<Long> getSelectedTypes(){
        List<Long> longList=new ArrayList<>();
        for(int i=0;i<mSelectedProxyType.size();i++){
            for(int j=0;j<mApprovalProxyTypeList.size();j++){
                if(mSelectedProxyType.get(i).equals(mApprovalProxyTypeList.get(j).name)){
                    longList.add(mApprovalProxyTypeList.get(j).id);
                    break;
                }
            }

        }
        return longList;
    }
}
