/*
 * Binds branch rows for BranchBankActivity using the supplier item layout and
 * BranchBankItemViewHolder. Each row shows the branch name, and a tap posts
 * SELECTED_BRANCH_BANK_FOR_BORROW with that branch and then finishes the hosting activity. setData
 * replaces the list and redraws every row.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.BranchBankEntity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BranchBankAdapter extends RecyclerView.Adapter<BranchBankItemViewHolder>{
    private ArrayList<BranchBankEntity> mBranchBankEntityList = new ArrayList<>();
    private Context context;

    /**
     * The context must be an AppCompatActivity, because a row tap casts it in order to finish it.
     */
    public BranchBankAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself; it must not be null, since getItemCount reads its size, and
     * BranchBankActivity only passes a non-empty one.
     */
    public void setData(ArrayList<BranchBankEntity> branchBankEntityList) {
        this.mBranchBankEntityList = branchBankEntityList;
        notifyDataSetChanged();
    }

    @Override
    public BranchBankItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View branchBankItemLayout = LayoutInflater.from(context).inflate(R.layout.supplier_item_layout,parent,false);
        return new BranchBankItemViewHolder(branchBankItemLayout);
    }

    @Override
    public void onBindViewHolder(BranchBankItemViewHolder holder, int position) {
        final BranchBankEntity branchBankEntity = mBranchBankEntityList.get(position);

        holder.supplierNameTv.setText(branchBankEntity.subBranchName);
        // The check icon is always hidden, so no branch is drawn as selected.
        holder.selectIconIv.setVisibility(View.GONE);

        // Rebound on each bind, so a recycled holder posts the branch captured for its current
        // position.
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBusEntity("SELECTED_BRANCH_BANK_FOR_BORROW", branchBankEntity));
                ((AppCompatActivity)context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBranchBankEntityList.size();
    }
}
