/*
 * Lists the classes chosen for a reimbursement as one header row followed by at most three class
 * rows. The header shows a "more" link only when there are over three classes; that link opens
 * ReimbursementClassActivity with the whole list. Each class row shows a label joined from the
 * class's fields and a selection circle. Tapping the circle flips isSelect on the entity itself,
 * so the selection lives in the list that setData supplied.
 */
package com.melnono.oa.ui.home.work.reimbursement.reimbursementapply;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.TextViewUtil;
import com.melnono.oa.manage.entity.entity.ClassDataEntity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.reimbursementapply.item.ReimbursementApplyItemContentViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.reimbursementapply.item.ReimbursementApplyItemHeadViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.reimbursementapply.reimbursementclass.ReimbursementClassActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NotifyDataSetChanged")
public class ReimBursementApplyAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * The two view-type constants only need to differ from each other. getItemViewType returns the
     * head type for position 0 and the content type for every other position.
     */
    private static final int REIMBURSEMENT_HEAD_TYPE =1011;
    private static final int REIMBURSEMENT_CONTENT_TYPE =1012  ;
    private Context context;
    /**
     * Starts empty, so before any setData call the adapter shows just the header.
     */
    private List<ClassDataEntity> classDataEntityList=new ArrayList<>();
    private boolean isFristGetInfo=false;
    public ReimBursementApplyAdapter(Context context) {
        this.context = context;
    }

    public void setFristGetInfo(boolean fristGetInfo) {
        isFristGetInfo = fristGetInfo;
    }

    /**
     * Keeps the caller's list rather than a copy, which is why selection toggles below change the
     * caller's entities. The whole list is then redrawn.
     */
    public void setData(List<ClassDataEntity> classListData) {
        classDataEntityList =classListData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder=null;
        switch (viewType){
            case REIMBURSEMENT_HEAD_TYPE:{
                viewHolder=new ReimbursementApplyItemHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.reimbursementapply_item_head_layout,parent,false));
            }break;
            case REIMBURSEMENT_CONTENT_TYPE:{
                viewHolder=new ReimbursementApplyItemContentViewHolder(LayoutInflater.from(context).inflate(R.layout.reimbursementapply_item_content_layout,parent,false));
            }break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof ReimbursementApplyItemHeadViewHolder){
            //判断是否还应该显示更多，
            // 1、正常查看，就是长度大于3就显示
            //2、进入页面，数据大于三个再显示
            ReimbursementApplyItemHeadViewHolder itemHeadViewHolder=(ReimbursementApplyItemHeadViewHolder)holder;
            // Only the first three classes are shown inline, so the "more" link appears only when
            // some class is hidden.
            if (classDataEntityList.size()>3){
                itemHeadViewHolder.moreClassTv.setVisibility(View.VISIBLE);
            }else {
                itemHeadViewHolder.moreClassTv.setVisibility(View.GONE);
            }

            itemHeadViewHolder.moreClassTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //打开activity，显示更多数据
                    Intent intent=new Intent(context, ReimbursementClassActivity.class);
                    // The cast requires the stored list's implementation to be Serializable. The
                    // "enableSelect" extra lets the opened screen allow selection.
                    intent.putExtra("value",(Serializable) classDataEntityList);
                    intent.putExtra("enableSelect",true);
                    context.startActivity(intent);
                }
            });
        }else if (holder instanceof ReimbursementApplyItemContentViewHolder){
            ReimbursementApplyItemContentViewHolder reimbursementApplyItemContentViewHolder=(ReimbursementApplyItemContentViewHolder)holder;
            // Position 0 is the header, so row position p shows entry p-1. With five classes,
            // getItemCount returns 4, and positions 1 to 3 show entries 0 to 2.
            ClassDataEntity classDataEntity=classDataEntityList.get(position-1);
            // Each non-empty part is followed by "_". For example, classNo "A1" and className
            // "Math" with no stage, subject or node give "A1_Math_", which is trimmed below to
            // "A1_Math".
            StringBuilder stringBuilder=new StringBuilder();
            if (!TextUtils.isEmpty(classDataEntity.classNo)){
                stringBuilder.append(classDataEntity.classNo+"_");
            }
            if (!TextUtils.isEmpty(classDataEntity.className)){
                stringBuilder.append(classDataEntity.className+"_");
            }

            // stage, subject and node can be null objects, so each is checked before its name is
            // read.
            if (classDataEntity.stage!=null&&!TextUtils.isEmpty(classDataEntity.stage.name)){
                stringBuilder.append(classDataEntity.stage.name+"_");
            }

            if (classDataEntity.subject!=null&&!TextUtils.isEmpty(classDataEntity.subject.name)){
                stringBuilder.append(classDataEntity.subject.name+"_");
            }

            if (classDataEntity.node!=null&&!TextUtils.isEmpty(classDataEntity.node.name)){
                stringBuilder.append(classDataEntity.node.name+"_");
            }
            String className=stringBuilder.toString();
            //最末尾是否有_，有的话去掉最末的
            if (!className.isEmpty()&&className.charAt(className.length()-1)=='_'){
                className=className.substring(0,className.length()-1);
            }
            reimbursementApplyItemContentViewHolder.classNameTv.setText(className);
            // Deferred with post so the split runs after the current pass, once the new text has
            // been set on the view.
            reimbursementApplyItemContentViewHolder.classNameTv.post(()-> TextViewUtil.autoSplitText(reimbursementApplyItemContentViewHolder.classNameTv));

            // The icon is set on every bind, because recycled holders would otherwise keep the
            // previous row's state.
            reimbursementApplyItemContentViewHolder.selectClassIv.setBackgroundResource(classDataEntity.isSelect?R.drawable.selected_people:R.drawable.unselect_circle);
            reimbursementApplyItemContentViewHolder.selectClassIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This toggles the entity in the shared list, so the choice survives rebinding
                    // and can be read later from the same list.
                    classDataEntity.isSelect=!classDataEntity.isSelect;
                    reimbursementApplyItemContentViewHolder.selectClassIv.setBackgroundResource(classDataEntity.isSelect?R.drawable.selected_people:R.drawable.unselect_circle);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count is 1 for the header, plus min(size, 3) rows. A null or empty list gives 1, two
        // classes give 3, and seven classes give 4.
        int size=1;
        if (classDataEntityList!=null&&classDataEntityList.size()!=0){
            if (classDataEntityList.size()>3){
                size=4;
            }else {
                size= classDataEntityList.size()+1;
            }
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets the head type, so onCreateViewHolder never sees any value other
        // than these two.
        int type=0;
        switch (position){
            case 0:{
                type=REIMBURSEMENT_HEAD_TYPE;
            }break;
            default:{
                type=REIMBURSEMENT_CONTENT_TYPE;
            }
        }
        return type;
    }
}
