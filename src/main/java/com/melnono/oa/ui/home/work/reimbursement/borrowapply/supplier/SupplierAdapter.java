/*
 * Shows one row per supplier, with a check mark on the row whose id matches the preselected id. A
 * tap on a row posts the choice over EventBus and closes the hosting screen. The list comes from
 * setData, which keeps the caller's list object itself rather than a copy.
 */
package com.melnono.oa.ui.home.work.reimbursement.borrowapply.supplier;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.QuerySupplierEntity;
import com.melnono.oa.ui.home.work.reimbursement.borrowapply.supplier.item.SupplierItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SupplierAdapter extends RecyclerView.Adapter<SupplierItemViewHolder> {
    private Context context;
    private List<QuerySupplierEntity> querySupplierEntityList = new ArrayList<>();
    /**
     * A value of -1 means no preselection, so no row gets the check mark.
     */
    private long preId;

    public SupplierAdapter(Context context, long preId) {
        this.context = context;
        this.preId = preId;
    }

    /**
     * The list reference is stored as given, so later appends to the same list by the presenter
     * show up here on the next notify.
     */
    public void setData(List<QuerySupplierEntity> querySupplierEntityList) {
        this.querySupplierEntityList = querySupplierEntityList;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public SupplierItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.supplier_item_layout, parent, false);
        return new SupplierItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull SupplierItemViewHolder holder, int position) {
        final QuerySupplierEntity querySupplierEntity = querySupplierEntityList.get(position);
        holder.supplierNameTv.setText(querySupplierEntity.name);

        //如果选中，则勾选最右侧
        if (preId != -1 && querySupplierEntity.id != null && querySupplierEntity.id == preId) {
            holder.selectIconIv.setVisibility(View.VISIBLE);
        } else {
            holder.selectIconIv.setVisibility(View.GONE);
        }


        // Recycled holders get a new listener on every bind, so each tap acts on the entity bound
        // last.
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果选中，则把参数 querySupplierEntity 置为null，告诉父页面按钮被取消了。
                if (preId != -1 && querySupplierEntity.id != null && querySupplierEntity.id == preId) {
                    EventBus.getDefault().post(new EventBusEntity("SELECTED_SUPPLIER_FOR_BORROW", null));
                } else {
                    // After posting, the context is cast to AppCompatActivity and finished, so the
                    // adapter must be built with such an activity or the cast throws
                    // ClassCastException.
                    EventBus.getDefault().post(new EventBusEntity("SELECTED_SUPPLIER_FOR_BORROW", querySupplierEntity));
                }
                ((AppCompatActivity) context).finish();
            }
        });

    }

    @Override
    public int getItemCount() {
        return querySupplierEntityList.size();
    }


}
