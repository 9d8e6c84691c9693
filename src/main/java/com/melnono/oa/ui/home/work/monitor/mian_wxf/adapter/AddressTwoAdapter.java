/*
 * Shows ProvineceBean.ChildsBean entries, labelled by cat_name, as a single-choice RecyclerView
 * list, with a tick and highlight colour on the selected row. A tap stores the index in
 * selectPosition, redraws all rows and then passes the index to CallBack. This adapter offers both
 * setSelectPosition and getSelectPosition, so a caller can set the selection after refreshData,
 * for example resetting it to -1 when a new child list replaces the old one.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.response.ProvineceBean;

import java.util.List;

public class AddressTwoAdapter extends RecyclerView.Adapter<AddressTwoAdapter.ViewHolder> {

    private List<ProvineceBean.ChildsBean> data;
    private Context context;
    private CallBack callBack;
    /**
     * Selected row index, where -1 means no row is ticked. The field is public and is changed by
     * taps, by setSelectPosition and by direct writes.
     */
    public int selectPosition = -1;

    public AddressTwoAdapter(List<ProvineceBean.ChildsBean> data, Context context, CallBack callBack) {
        this.data = data;
        this.context = context;
        this.callBack = callBack;
    }

    /**
     * Swaps in the new list reference and redraws. The selection index is kept, so a caller
     * wanting a fresh list with nothing ticked must also call setSelectPosition(-1).
     */
    public void refreshData(List<ProvineceBean.ChildsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    /**
     * Changes only the index. The display follows at the next redraw, so call it before
     * refreshData or a notify.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvAddress.setText(data.get(position).getCat_name());
        // Sets both states in each bind, because recycled holders keep whatever visibility and
        // colour they had before.
        if (position == selectPosition) {
            holder.ivTick.setVisibility(View.VISIBLE);
            holder.tvAddress.setTextColor(context.getResources().getColor(R.color.FF4A88FB));
        } else {
            holder.ivTick.setVisibility(View.GONE);
            holder.tvAddress.setTextColor(context.getResources().getColor(R.color.gray_FF999CAA));
        }
        holder.rlAddress.setTag(position);
        holder.rlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the index from this view's most recent bind.
                int position = (int) v.getTag();
                selectPosition = position;
                // A full redraw clears the tick from the previously selected row.
                notifyDataSetChanged();
                callBack.select(position);
            }
        });
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface CallBack {
        void select(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlAddress;
        private TextView tvAddress;
        private ImageView ivTick;

        public ViewHolder(View itemView) {
            super(itemView);
            rlAddress = (RelativeLayout) itemView.findViewById(R.id.rlAddress);
            tvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
            ivTick = (ImageView) itemView.findViewById(R.id.ivTick);
        }
    }
}
