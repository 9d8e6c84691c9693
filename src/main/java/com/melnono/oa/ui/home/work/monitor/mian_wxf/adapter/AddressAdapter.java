/*
 * Shows a list of ProvineceBean entries, labelled by cat_name, as a single-choice list in a
 * RecyclerView. Tapping a row stores its index in selectPosition, rebinds every row so that only
 * the chosen row shows the tick and the highlight colour, and then reports the index through
 * CallBack. refreshData swaps in a new list but keeps selectPosition, so the stored index then
 * points at whatever item sits at that position.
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

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {


    private List<ProvineceBean> data;
    private Context context;
    private CallBack callBack;
    /**
     * Index of the ticked row. The value -1 matches no row, so nothing is highlighted until the
     * first tap. The field is public, so outside code can read or overwrite it directly.
     */
    public int selectPosition = -1;

    public AddressAdapter(List<ProvineceBean> data, Context context, CallBack callBack) {
        this.data = data;
        this.context = context;
        this.callBack = callBack;
    }

    /**
     * Keeps the caller's list reference instead of copying it, and redraws every row. The
     * selection is not reset.
     */
    public void refreshData(List<ProvineceBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
        return new ViewHolder(view);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvAddress.setText(data.get(position).getCat_name());
        // Each bind sets both the tick visibility and the text colour, because a recycled view may
        // still carry the state of a row that was selected before.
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
                // Reads the index from the tag written at bind time, not from the bind parameter,
                // so the listener uses the position this view was last bound to.
                int position = (int) v.getTag();
                selectPosition = position;
                // A full redraw is needed because the row that was ticked before must lose its
                // tick.
                notifyDataSetChanged();
                callBack.select(position);
            }
        });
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
