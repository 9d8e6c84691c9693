/*
 * Shows a list of PopRoomBean entries, labelled by getName, as a single-choice list in a
 * RecyclerView. A tap stores the row index in selectPosition, redraws all rows so that only that
 * row shows the tick and highlight colour, and then passes the index to CallBack. Callers can set
 * the selection in advance with setSelectPosition. Like refreshData, that setter does not redraw
 * on its own.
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
import com.melnono.oa.manage.entity.response.PopRoomBean;

import java.util.List;

public class AddressThreeAdapter extends RecyclerView.Adapter<AddressThreeAdapter.ViewHolder> {


    private List<PopRoomBean> data;
    private Context context;
    private CallBack callBack;
    /**
     * Ticked row index, where -1 marks no selection. A tap changes it, and so do setSelectPosition
     * or a direct write to this public field.
     */
    public int selectPosition = -1;


    public AddressThreeAdapter(List<PopRoomBean> data, Context context, CallBack callBack) {
        this.data = data;
        this.context = context;
        this.callBack = callBack;
    }

    /**
     * Keeps the given list reference and redraws every row, but leaves the selection index as it
     * was.
     */
    public void refreshData(List<PopRoomBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Only stores the index. The tick moves only when a later notify or bind redraws the rows.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvAddress.setText(data.get(position).getName());

        // Both branches set visibility and colour so that a recycled view does not keep an old
        // highlight.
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
                // Reads the position from the view tag written during the most recent bind.
                int position = (int) v.getTag();
                selectPosition = position;
                // Redraws everything so the old selection loses its tick before the callback runs.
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
