/*
 * Binds material approval rows into a RecyclerView and opens a web view for the tapped row. The
 * activity pushes rows through setData and workflow metadata through setShowDetailList. Binding
 * fills in the title, date, code, coloured status and current handler names. A tap first checks
 * the row's process key against the workflow metadata and shows a toast instead of navigating when
 * the matching workflow has isApp 0.
 */
package com.melnono.oa.ui.home.work.approvemsg.material;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.entity.entity.MaterialListItemEntity;
import com.melnono.oa.manage.entity.entity.MaterialStaffInfoEntity;
import com.melnono.oa.manage.entity.entity.MaterialWorkflowItemEntity;
import com.melnono.oa.ui.home.work.approvemsg.material.webview.MaterialWebViewActivity;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MaterialApprovalListAdapter extends RecyclerView.Adapter<MaterialApprovalListItemViewHolder>{
    private List<MaterialListItemEntity> mData = new ArrayList<>();
    private Context mContext;
    /**
     * Raw page value from the activity. A value of 1 gives titles the "我的-" prefix; any other
     * value uses the originator's name.
     */
    private int type;
    /**
     * Keys of workflows whose isApp is non-null, filled by setShowDetailList.
     */
    private List<String> mShowDetailList = new ArrayList<>();
    private List<MaterialWorkflowItemEntity> materialWorkflowEntityList = new ArrayList<>();
    /**
     * Date-only pattern applied to each row's applyTime.
     */
    SimpleDateFormat mFormatTime = new SimpleDateFormat("yyyy-MM-dd");

    public MaterialApprovalListAdapter(Context context, int witchPage) {
        mContext = context;
        type = witchPage;
    }

    @NonNull
    @Override
    public MaterialApprovalListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.approval_list_item_material,parent,false);
        return new MaterialApprovalListItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MaterialApprovalListItemViewHolder holder, int position) {

        MaterialListItemEntity materialListItemEntity = mData.get(position);
        if (materialListItemEntity == null)return;
        String content = null;
        // The literal string "null" is treated like a missing titleContent, so the plain title is
        // shown instead.
        if (materialListItemEntity.titleContent != null && !materialListItemEntity.titleContent.isEmpty() && !materialListItemEntity.titleContent.equals("null")){
            content = materialListItemEntity.titleContent;
        }else {
            content = materialListItemEntity.title;
        }

        // Example: type 1 with content "X" gives "我的-X"; type 2 with originator "A" gives "A-X".
        String titleContent = 1 == type ? "我的-" + content:materialListItemEntity.originatorName + "-" + content;
        holder.mTitleTv.setText(titleContent);
        holder.mTimeTv.setText(mFormatTime.format(materialListItemEntity.applyTime));
        holder.mNumberTv.setText(materialListItemEntity.appliCode);

        if (materialListItemEntity.applyStatus != null){
            holder.mStatusTv.setText(materialListItemEntity.applyStatus.name);
            // The status text colour is chosen by status id, and ids 7 and 8 share a colour. Ids
            // outside 2, 3, 4, 7 and 8 keep the colour the holder already had.
            if (materialListItemEntity.applyStatus.id != null){
                if (materialListItemEntity.applyStatus.id == 2){
                    holder.mStatusTv.setTextColor(Color.parseColor("#4A88FB"));
                }else if (materialListItemEntity.applyStatus.id == 8){
                    holder.mStatusTv.setTextColor(Color.parseColor("#F16164"));
                }else if (materialListItemEntity.applyStatus.id == 7){
                    holder.mStatusTv.setTextColor(Color.parseColor("#F16164"));
                }else if (materialListItemEntity.applyStatus.id == 3){
                    holder.mStatusTv.setTextColor(Color.parseColor("#46AE6E"));
                }else if (materialListItemEntity.applyStatus.id == 4){
                    holder.mStatusTv.setTextColor(Color.parseColor("#FF0000"));
                }
            }

            // Handler names are shown only for status id 2 with at least one current task user;
            // every other case shows "--".
            if (materialListItemEntity.applyStatus.id != null && materialListItemEntity.applyStatus.id == 2 && materialListItemEntity.currentTaskUsers != null && materialListItemEntity.currentTaskUsers.size() > 0){
                String nameStr = "";
                for (MaterialStaffInfoEntity item : materialListItemEntity.currentTaskUsers){
                    nameStr += item.chineseName + ",";
                }
                // Drops the comma left after the last name, so "A,B," becomes "A,B".
                if (nameStr.endsWith(",")){
                    nameStr = nameStr.substring(0,nameStr.length() - 1);
                }
                holder.mNodeTv.setText(nameStr);
            }else {
                holder.mNodeTv.setText("--");
            }
        }

        OnClickSubscribeUtils.clickSubscribe1s(holder.mItemRl, new OnClickSubscribeUtils.OnClickSubscribeListener() {
            @Override
            public void onClick(View view) {
                // The workflow scan runs only when the process key is in the non-null-isApp key
                // list. A matching workflow with isApp 0 stops navigation with a toast.
                if (!materialListItemEntity.processKey.isEmpty() && mShowDetailList.contains(materialListItemEntity.processKey)){
                    for (int i = 0; i < materialWorkflowEntityList.size(); i++){
                        MaterialWorkflowItemEntity item = materialWorkflowEntityList.get(i);
                        if (item.workflowKey.equals(materialListItemEntity.processKey) && item.isApp == 0){
                            ToastAlert.showShort("该节点暂不支持移动端操作,请至PC端(pc-portal.example)处理");
                            return;
                        }
                    }
                }

                Intent intent = new Intent(mContext, MaterialWebViewActivity.class);
                // The web view gets a fixed page path under the configured material URL plus the
                // whole row entity as an extra.
                intent.putExtra("url", BaseConfig.INSTANCE.getMaterialUrl() + "/app/dist/index.html");
                intent.putExtra("materialListItemEntity",materialListItemEntity);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<MaterialListItemEntity> materialListContentEntityList) {
        // The given list is held as is, not copied, and every row is rebound.
        mData = materialListContentEntityList;
        notifyDataSetChanged();
    }

    public void setShowDetailList(List<MaterialWorkflowItemEntity> materialWorkflowEntityList,List<String> list){
        // Replaces both lists without a rebind. The click handler reads these fields when it runs,
        // so taps on rows already shown use the new values.
        this.materialWorkflowEntityList = materialWorkflowEntityList;
        this.mShowDetailList = list;
    }

    private boolean containString(String temp){
        if (mShowDetailList == null || mShowDetailList.size() == 0 || temp == null){
            return false;
        }
        for (String item : mShowDetailList){
            if (temp.equals(item)){
                return true;
            }
        }
        return false;
    }
}
