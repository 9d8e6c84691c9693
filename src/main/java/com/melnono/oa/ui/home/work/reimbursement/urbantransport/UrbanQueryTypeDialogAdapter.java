/*
 * RecyclerView adapter that shows application types as single text rows in a dialog. Selected
 * entries are drawn in a highlight colour. Taps are reported to an optional OnItemClickListener as
 * adapter positions. The caller owns the selection state: it flips isSelect on its entities and
 * then notifies the adapter.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.QueryNewOaAppliTypeEntity;
import com.melnono.oa.ui.base.BaseViewHolder;

import java.util.List;

public class UrbanQueryTypeDialogAdapter extends RecyclerView.Adapter<UrbanQueryTypeDialogAdapter.UrbanQueryTypeDialogViewHolder> {

    private Context context;
    private OnItemClickListener itemClickListener;
    private List<QueryNewOaAppliTypeEntity> typeEntities ;

    /**
     * Keeps the caller's list by reference, not as a copy. Changes the caller makes to that list
     * appear after a notify call.
     */
    public UrbanQueryTypeDialogAdapter(Context context, List<QueryNewOaAppliTypeEntity> typeEntities) {
        this.context = context;
        this.typeEntities = typeEntities;
    }

    @Override
    public UrbanQueryTypeDialogViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.urbantransport_type_dialog,viewGroup,false);
        UrbanQueryTypeDialogViewHolder holder = new UrbanQueryTypeDialogViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(UrbanQueryTypeDialogViewHolder holder, int position) {

        QueryNewOaAppliTypeEntity reimbursementDetailEntity = typeEntities.get(holder.getAdapterPosition());
        holder.tvContent.setText(reimbursementDetailEntity.newOaAppliTypeName);
        // Entries with isSelect set get color_00C792 and all others get black_373d46. The colour
        // is reapplied on every bind because a recycled holder may still show the previous row's
        // colour.
        holder.tvContent.setTextColor(reimbursementDetailEntity.isSelect
                ? context.getResources().getColor(R.color.color_00C792)
                : context.getResources().getColor(R.color.black_373d46));
        // Reads the adapter position when the tap happens rather than at bind time, so the
        // reported index matches the current data. A tap does nothing while no listener is set.
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return typeEntities.size();
    }

    public class UrbanQueryTypeDialogViewHolder extends BaseViewHolder {

        public TextView tvContent;

        public UrbanQueryTypeDialogViewHolder(View itemView) {
            super(itemView);
            initView();
        }

        private void initView() {
            tvContent = $$(R.id.tv_content);
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns click reporting off.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
