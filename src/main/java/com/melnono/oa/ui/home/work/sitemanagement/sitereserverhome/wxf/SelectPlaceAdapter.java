/*
 * Lists the place rows behind the select-place screen and forwards a tapped row to a CallBack.
 * refreshData replaces the rows, loadData appends them, and both redraw the whole list. Each row
 * shows the name, address, seats, up to four equipment names, and a status label that appears only
 * when isSchedule is not 0.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.ReserveEntity;

import java.util.ArrayList;
import java.util.List;

public class SelectPlaceAdapter extends RecyclerView.Adapter<SelectPlaceAdapter.Viewholder> {
    private Context context;
    private CallBack callBack;
    /**
     * The list is created once in the constructor and never reassigned, so refreshData and
     * loadData always change this same list.
     */
    private List<ReserveEntity.DataBean> data;

    public SelectPlaceAdapter(Context context,CallBack callBack) {
        this.context = context;
        data = new ArrayList<>();
        this.callBack = callBack;
    }

    /**
     * Copies newdata into the adapter's own list instead of keeping the caller's reference.
     */
    public void refreshData(List<ReserveEntity.DataBean> newdata){
        data.clear();
        data.addAll(newdata);
        notifyDataSetChanged();
    }
    public void loadData(List<ReserveEntity.DataBean> newdata){
        data.addAll(newdata);
        notifyDataSetChanged();
    }


    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_place, parent, false);
        Viewholder holder = new Viewholder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Viewholder holder, int position) {
        ReserveEntity.DataBean dataBean = data.get(position);
        holder.tv_place_name.setText(dataBean.placeName);
        holder.tv_place_address.setText("地址： "+dataBean.addressName);
        String facilitiesList = "";
        // Only indexes 0 to 3 are used, each name prefixed with three spaces. For example, six
        // devices give a string with the first four names.
        for (int i = 0; i < dataBean.equipList.size(); i++) {
            if (i<4){
                facilitiesList+="   "+dataBean.equipList.get(i).equipName;
            }
        }
        holder.tv_place_state.setVisibility(dataBean.isSchedule==0?View.GONE:View.VISIBLE);
        holder.tv_place_facility.setText(facilitiesList);
        holder.tvNum.setText("座位： "+dataBean.seats);
        // The divider is hidden, though it still takes its space, on the last row only, where
        // position + 1 equals the list size.
        holder.vDivider.setVisibility(data.size()==position+1?View.INVISIBLE:View.VISIBLE);
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.selectPlace(dataBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    /**
     * Receives the bound row object for whichever row was tapped.
     */
    interface CallBack{
        public void selectPlace(ReserveEntity.DataBean entity);
    }
    public class Viewholder extends RecyclerView.ViewHolder {
        private LinearLayout llItem;
        private TextView tvNum;
        private TextView tv_place_name;
        private TextView tv_place_state;
        private TextView tv_place_facility;
        private TextView tv_place_address;
        private View vDivider;

        public Viewholder(View itemView) {
            super(itemView);
            llItem= (LinearLayout) itemView.findViewById(R.id.llItem);
            tvNum= (TextView) itemView.findViewById(R.id.tvNum);
            tv_place_name= (TextView) itemView.findViewById(R.id.tv_place_name);
            tv_place_state= (TextView) itemView.findViewById(R.id.tv_place_state);
            tv_place_facility= (TextView) itemView.findViewById(R.id.tv_place_facility);
            tv_place_address= (TextView) itemView.findViewById(R.id.tv_place_address);
            vDivider = itemView.findViewById(R.id.vDivider);
        }
    }
}
