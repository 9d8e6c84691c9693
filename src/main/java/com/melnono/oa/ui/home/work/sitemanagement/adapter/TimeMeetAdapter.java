/*
 * An editable list of booking rows, each showing an address, a date, and start and end times. Only
 * the last row shows the add control, and every other row shows delete. Add appends a bean with
 * placeholder text, today's date, and times 15 and 45 minutes from now. Delete removes its row.
 * Both actions change the shared list in place, rebind everything, and call changeDataSize. Taps
 * on the date or times only pass the row position to the callback, which must update the bean and
 * refresh the list.
 */
package com.melnono.oa.ui.home.work.sitemanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.home.work.sitemanagement.DateTimeUtil;
import com.melnono.oa.ui.home.work.sitemanagement.bean.SelectedTimeBean;

import java.util.List;

public class TimeMeetAdapter extends RecyclerView.Adapter<TimeMeetAdapter.ViewHolder> {
    private Context context;
    private List<SelectedTimeBean> data;
    private CallBack callBack;

    public TimeMeetAdapter(Context context, List<SelectedTimeBean> data, CallBack callBack){
        this.context=context;
        this.data=data;
        this.callBack=callBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_reservetime,parent,false);
        return new ViewHolder(view);
    }

    public List<SelectedTimeBean> getData() {
        return data;
    }

    /**
     * Only the reference is swapped. The caller must notify the adapter for the change to appear.
     */
    public void setData(List<SelectedTimeBean> data) {
        this.data = data;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.tvAddr.setText(data.get(position).getAddr());
        holder.tvDate.setText(data.get(position).getDate());
        holder.tvTimeStart.setText(data.get(position).getTimeStart());
        holder.tvTimeEnd.setText(data.get(position).getTimeEnd());


        // Because the last row never offers delete, deletion through this list always leaves at
        // least one row.
        if (data.size() ==1){
            holder.llAddTime.setVisibility(View.VISIBLE);
            holder.llDeleteTime.setVisibility(View.GONE);
        }else {

            if (position==data.size()-1){
                holder.llAddTime.setVisibility(View.VISIBLE);
                holder.llDeleteTime.setVisibility(View.GONE);
            }else {
                holder.llAddTime.setVisibility(View.GONE);
                holder.llDeleteTime.setVisibility(View.VISIBLE);
            }
        }
        holder.llAddTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectedTimeBean bean = new SelectedTimeBean();
                bean.setAddr("请选择");
                bean.setDate(DateTimeUtil.getCurrentDate());
                bean.setTimeStart(DateTimeUtil.getMinuteAfter(15));
                bean.setTimeEnd(DateTimeUtil.getMinuteAfter(45));
                // The bean is added to the same list object the caller supplied, so the caller
                // sees the new row without copying.
                data.add(bean);
                notifyDataSetChanged();
                callBack.changeDataSize();
            }
        });
        holder.llDeleteTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position removed is the one captured at bind time. notifyDataSetChanged
                // rebinds every row, so each row's captured position is refreshed after the list
                // shrinks.
                data.remove(position);
                notifyDataSetChanged();
                callBack.changeDataSize();
            }
        });
        holder.llDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does not change the bean here. The callback is expected to edit
                // data.get(position) and then refresh.
                callBack.selectedDate(position);
            }
        });
        holder.tvTimeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true marks the start time and false the end time, so one callback method serves
                // both fields.
                callBack.selectedTime(position,true);
            }
        });
        holder.tvTimeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.selectedTime(position,false);
            }
        });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvTimeStart;
        TextView tvTimeEnd;
        TextView tvDate;
        TextView tvAddr;

        LinearLayout llDate;
        LinearLayout llAddr;
        LinearLayout llAddTime;
        LinearLayout llDeleteTime;
        public ViewHolder(View itemView) {
            super(itemView);
            tvTimeStart = itemView.findViewById(R.id.tvTimeStart);
            tvTimeEnd = itemView.findViewById(R.id.tvTimeEnd);
            llDate = itemView.findViewById(R.id.llDate);
            llAddr = itemView.findViewById(R.id.llAddr);
            llAddTime = itemView.findViewById(R.id.llAddTime);
            llDeleteTime = itemView.findViewById(R.id.llDeleteTime);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvAddr = itemView.findViewById(R.id.tvAddr);
        }
    }

    /**
     * changeDataSize runs after every add or delete, once the list and the rebind have already
     * been updated.
     */
    public interface CallBack{
        void changeDataSize();
        void selectedDate(int position);
        void selectedTime(int position,boolean isStart);
    }
}
