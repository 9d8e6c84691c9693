/*
 * Shows saved approval remarks in a RecyclerView and sends item actions elsewhere. Tapping a row
 * opens RemarkEditorActivity with the remark's id and text. Tapping the delete icon asks
 * ApprovalRemarkPresenter to delete that remark. The adapter only displays what setData gives it;
 * deleting does not remove the row here, so the list changes only when setData is called again.
 */
package com.melnono.oa.ui.home.me.approvalremark;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.NameEntity;
import com.melnono.oa.ui.home.me.approvalremark.remarkeditor.RemarkEditorActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用审批意见列表：点一条进入编辑，点删除图标删除该条
 */
public class ApprovalRemarkAdapter extends RecyclerView.Adapter<ApprovalRemarkItemViewHolder> {

    private final Context mContext;
    private final ApprovalRemarkPresenter mPresenter;
    private final List<NameEntity> mData = new ArrayList<>();

    public ApprovalRemarkAdapter(Context context, ApprovalRemarkPresenter presenter) {
        mContext = context;
        mPresenter = presenter;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not show until
     * setData runs again. A null argument just empties the list.
     */
    public void setData(List<NameEntity> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public ApprovalRemarkItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false applies the parent's layout params without attaching
        // the view, which is what RecyclerView requires.
        View view = LayoutInflater.from(mContext).inflate(R.layout.approval_remark_item, parent, false);
        return new ApprovalRemarkItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ApprovalRemarkItemViewHolder holder, int position) {
        // The entity is captured by the click listeners at bind time. The listeners are replaced
        // on every bind, so a recycled row always acts on its current item.
        final NameEntity entity = mData.get(position);
        holder.mRemark.setText(entity.name);
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type 1：编辑已有的意见
                Intent intent = new Intent(mContext, RemarkEditorActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("id", entity.id);
                intent.putExtra("remark", entity.name);
                mContext.startActivity(intent);
            }
        });
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id is passed, and the row stays on screen until new data is set.
                mPresenter.deleteApprovalRemark(entity.id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
