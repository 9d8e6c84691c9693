/*
 * Lists meeting types in a RecyclerView, one item_meettype row per MeetTypeBean showing its name.
 * Tapping a row's text hands that row's bean to the callback given at construction, so the caller
 * decides what choosing a type does.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.home.work.sitemanagement.bean.MeetTypeBean;

import java.util.List;

public class MeetTypeAdapter extends RecyclerView.Adapter<MeetTypeAdapter.Viewholder> {
    private Context context;
    private List<MeetTypeBean> data;
    /**
     * Called on every tap without a null check, so the constructor must receive a non-null
     * callback.
     */
    private  CallBack CallBack;

    public MeetTypeAdapter(Context context, List<MeetTypeBean> data, MeetTypeAdapter.CallBack callBack) {
        this.context = context;
        this.data = data;
        this.CallBack =callBack;
    }

    @NonNull
    @Override
    public MeetTypeAdapter.Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meettype, parent, false);

        return new Viewholder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MeetTypeAdapter.Viewholder holder, int position) {
        holder.tvContent.setText(data.get(position).getName());
        // A fresh listener is set on each bind and replaces the one left from the view's earlier
        // position. It captures position, so a tap reports data.get(position) for the index bound
        // here.
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallBack.callBack(data.get(position));

            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder{
       private TextView  tvContent;
        public Viewholder(@NonNull View itemView) {
            super(itemView);
            tvContent=   itemView.findViewById(R.id.tvContent);
        }
    }
    public interface  CallBack{
        void callBack(MeetTypeBean MeetTypeBean);
    }
}
