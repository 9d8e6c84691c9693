/*
 * Binds bank rows for BankActivity's list, reusing the supplier item layout and holder. Each row
 * shows the bank name, and a tap posts SELECTED_BANK_FOR_BORROW with that bank and then closes the
 * hosting activity. setData swaps the backing list and redraws every row.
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
import com.melnono.oa.manage.entity.entity.QueryBankEntity;
import com.melnono.oa.ui.home.work.reimbursement.borrowapply.supplier.item.SupplierItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BankAdapter extends RecyclerView.Adapter<SupplierItemViewHolder>{
    private List<QueryBankEntity.BankInfo> querySupplierEntityList = new ArrayList<>();
    private Context context;
    private long preId;

    /**
     * The context must be an AppCompatActivity, because a row tap casts it in order to finish it.
     */
    public BankAdapter(Context context, long groupid) {
        this.context = context;
        this.preId = groupid;
    }


    /**
     * Keeps the given list itself rather than a copy; BankPresenter passes its own accumulating
     * list, so rows appended there show after the next notify.
     */
    public void setData(List<QueryBankEntity.BankInfo> querySupplierEntityList) {
        this.querySupplierEntityList = querySupplierEntityList;
        notifyDataSetChanged();
    }

    @Override
    public SupplierItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View groupRejectItemLayout = LayoutInflater.from(context).inflate(R.layout.supplier_item_layout,parent,false);
        return new SupplierItemViewHolder(groupRejectItemLayout);
    }

    @Override
    public void onBindViewHolder(SupplierItemViewHolder holder, int position) {
        final QueryBankEntity.BankInfo querySupplierEntity = querySupplierEntityList.get(position);

        holder.supplierNameTv.setText(querySupplierEntity.bankName);
        // The check icon is always hidden, so no row is drawn as selected.
        holder.selectIconIv.setVisibility(View.GONE);

        // The listener is rebound on every bind, so a recycled holder posts the bank captured for
        // its current position.
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBusEntity("SELECTED_BANK_FOR_BORROW", querySupplierEntity));
                ((AppCompatActivity)context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return querySupplierEntityList.size();
    }
}
