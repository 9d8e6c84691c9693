/*
 * Adapter that shows a list of approve-node entities, one row per entry. setData replaces the list
 * and redraws everything. Every position reports the same view type, so every row is inflated from
 * the forward approve-node layout into an ApproveNodeViewHolderForNewEhrForWard.
 */
package com.melnono.oa.ui.home.work;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolderForNewEhrForWard;

import java.util.List;

public class ForWardAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Stored as given, not copied; null is allowed and counts as zero rows.
     */
    public List<ApplyDetailCellEntity.ApproveNodeEntity> data;
    public Context context;

    public ForWardAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ApplyDetailCellEntity.ApproveNodeEntity> data) {
        this.data = data;
        // This is a full refresh: every visible row is rebound, since the old and new lists are
        // not compared.
        notifyDataSetChanged();
    }


    /**
     * Only OA_FUNCTION_TITLE_TYPE inflates a row, and getItemViewType always returns it.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case WorkRecycleViewItemType.OA_FUNCTION_TITLE_TYPE:
                BaseViewHolder viewHolder = null;
                // Passing parent with attachToRoot false lets the layout's own params apply while
                // the RecyclerView attaches the row itself.
                View view = LayoutInflater.from(context).inflate(R.layout.approve_node_item_new_ehr_forward, parent, false);
                viewHolder = new ApproveNodeViewHolderForNewEhrForWard(view);
                return viewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ApproveNodeViewHolderForNewEhrForWard) {
            ApproveNodeViewHolderForNewEhrForWard pViewHolder = ((ApproveNodeViewHolderForNewEhrForWard) holder);

        }
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setData, gives an empty list instead of an exception.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position is ignored, and returning any other value here without a matching case
        // above makes row creation return null.
        return WorkRecycleViewItemType.OA_FUNCTION_TITLE_TYPE ;
    }

}
