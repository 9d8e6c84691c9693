/*
 * Feeds a RecyclerView with one row per ClassDataEntity, showing an underscore-joined label and,
 * in select mode, a tick icon. setData keeps the caller's list itself rather than a copy. Tapping
 * a row's icon therefore flips isSelect on the caller's entity and then notifies the optional
 * ClickListener so the owner can react.
 */
package com.melnono.oa.ui.home.work.reimbursement.reimbursementapply.reimbursementclass;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.TextViewUtil;
import com.melnono.oa.manage.entity.entity.ClassDataEntity;
import com.melnono.oa.ui.home.work.reimbursement.reimbursementapply.item.ReimbursementApplyItemContentViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ReimbursementClassAdapter extends RecyclerView.Adapter<ReimbursementApplyItemContentViewHolder> {
    private Context context;
    /**
     * Only decides whether the tick icon is visible; rows are still bound with their selected or
     * unselected image either way.
     */
    private boolean enableSelect=false;
    private ClickListener clickListener;
    private List<ClassDataEntity> classDataEntityList = new ArrayList<>();
    public ReimbursementClassAdapter(Context context,boolean enableSelect) {
        this.context = context;
        this.enableSelect=enableSelect;
    }
    /**
     * Fired with no arguments after a row's selection flag has already been flipped; the owner
     * rereads the list to see the change.
     */
    public interface ClickListener{
        void click();
    }
    public void setClickListener(ClickListener clickListener){
        this.clickListener=clickListener;
    }
    public void setData(List<ClassDataEntity> classDataEntityList1) {
        // Stores the reference as given and redraws every row.
        this.classDataEntityList = classDataEntityList1;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ReimbursementApplyItemContentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.reimbursementapply_item_content_layout, viewGroup, false);
        ReimbursementApplyItemContentViewHolder reimbursementApplyItemContentViewHolder = new ReimbursementApplyItemContentViewHolder(view);
        return reimbursementApplyItemContentViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ReimbursementApplyItemContentViewHolder holder, int position) {
        ClassDataEntity classDataEntity = classDataEntityList.get(position);
        // Joins each non-empty field with a trailing underscore, skipping stage, subject and node
        // when they or their name are missing. For example, classNo A1, an empty className and
        // stage name Grade3 with the rest empty give A1_Grade3_, and the trim below turns that
        // into A1_Grade3.
        StringBuilder className = new StringBuilder();
        if (!TextUtils.isEmpty(classDataEntity.classNo)){
            className.append(classDataEntity.classNo+"_");
        }
        if (!TextUtils.isEmpty(classDataEntity.className)){
            className.append(classDataEntity.className+"_");
        }
        if ((classDataEntity.stage != null)&&(!TextUtils.isEmpty(classDataEntity.stage.name))) {
            className.append(classDataEntity.stage.name+"_");
        }
        if ((classDataEntity.subject != null)&&(!TextUtils.isEmpty(classDataEntity.subject.name))) {
            className.append(classDataEntity.subject.name+"_");
        }
        if ((classDataEntity.node != null)&&(!TextUtils.isEmpty(classDataEntity.node.name))) {
            className.append(classDataEntity.node.name+"_");
        }
        if (!TextUtils.isEmpty(classDataEntity.feedbackNo)){
            className.append(classDataEntity.feedbackNo+"_");
        }
        if (!TextUtils.isEmpty(classDataEntity.teacherName)){
            className.append(classDataEntity.teacherName+"_");
        }
        if (!TextUtils.isEmpty(classDataEntity.teahcerType)){
            className.append(classDataEntity.teahcerType+"_");
        }
        String classNameStr=className.toString();
        // The length check keeps an entity with every field empty from reaching charAt(-1); such a
        // row simply shows an empty label.
        if (classNameStr.length()>0&&classNameStr.charAt(classNameStr.length()-1)=='_'){
            classNameStr=classNameStr.substring(0,classNameStr.length()-1);
        }
        holder.classNameTv.setText(classNameStr);
        // autoSplitText is queued with post, so it runs on a later pass of the UI thread, after
        // the new text is set, rather than inside the bind.
        holder.classNameTv.post(()->TextViewUtil.autoSplitText(holder.classNameTv));

        if (enableSelect){
            holder.selectClassIv.setVisibility(View.VISIBLE);
        }else {
            holder.selectClassIv.setVisibility(View.GONE);
        }
        // The image is set on every bind because a recycled holder keeps the previous row's
        // background.
        if (classDataEntity.isSelect){
            holder.selectClassIv.setBackgroundResource(R.drawable.selected_people);
        }else {
            holder.selectClassIv.setBackgroundResource(R.drawable.unselect_circle);
        }
        // The listener captures this bind's entity and updates the icon in place instead of
        // notifying the adapter. It then lets the owner recompute any aggregate state.
        holder.selectClassIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                classDataEntity.isSelect=!classDataEntity.isSelect;
                if (classDataEntity.isSelect){
                    holder.selectClassIv.setBackgroundResource(R.drawable.selected_people);
                }else {
                    holder.selectClassIv.setBackgroundResource(R.drawable.unselect_circle);
                }
                if (clickListener!=null){
                    clickListener.click();
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return classDataEntityList.size();
    }
}
