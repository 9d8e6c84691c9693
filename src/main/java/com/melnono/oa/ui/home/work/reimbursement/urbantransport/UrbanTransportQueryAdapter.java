/*
 * Lists the chosen applications as rows showing application code and type name joined by a space,
 * each with a delete control. The list passed in is kept by reference, not copied, so the owner's
 * list and this adapter see the same rows and a delete here removes the entry from the caller's
 * list as well.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;
import com.melnono.oa.ui.base.BaseViewHolder;

import java.util.List;

public class UrbanTransportQueryAdapter extends RecyclerView.Adapter<UrbanTransportQueryAdapter.UrbanTransportQueryViewHolder> {

    private Context context;

    private List<ReimbursementDetailEntity.ApplyIdListForOa> list;

    public UrbanTransportQueryAdapter(Context context, List<ReimbursementDetailEntity.ApplyIdListForOa> list) {
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public UrbanTransportQueryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.urbantransport_query_content, parent, false);
        return new UrbanTransportQueryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UrbanTransportQueryViewHolder holder, int position) {
        ReimbursementDetailEntity.ApplyIdListForOa applyIdListForOa = list.get(position);
        holder.tvContent.setText(applyIdListForOa.applicationCode + " " + applyIdListForOa.applicationTypeName);
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the bound position goes stale once
                // earlier rows are removed; for example, with three rows, deleting row 0 moves the
                // old row 1 to position 0, and its listener must then remove index 0.
                list.remove(holder.getAdapterPosition());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class UrbanTransportQueryViewHolder extends BaseViewHolder {

        public TextView tvContent;
        public TextView tvDelete;

        public UrbanTransportQueryViewHolder(@NonNull View itemView) {
            super(itemView);
            initView();
        }

        private void initView() {
            tvContent = (TextView) $$(R.id.tv_content);
            tvDelete = (TextView) $$(R.id.tv_delete);
        }
    }
}
