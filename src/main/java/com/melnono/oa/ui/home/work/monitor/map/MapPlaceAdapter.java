/*
 * Feeds the bottom-sheet list under the map with MapDataEntity rows, drawn in one of two layouts
 * chosen by each entity's style. Style 1 gives a place row and style 2 gives a device row. Both
 * rows show the name and an offline/camera status line. A click on the row's tappable view hands
 * the entity at that position to the registered listener. The adapter owns its own list, and
 * setDatas replaces its contents in place.
 */
package com.melnono.oa.ui.home.work.monitor.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.MapDataEntity;

import java.util.ArrayList;
import java.util.List;

public class MapPlaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    Context context;
    LayoutInflater inflater;
    List<MapDataEntity> datas;


    public MapPlaceAdapter(Context context){
        this.context=context;
        datas=new ArrayList<>();
        inflater= LayoutInflater.from(context);
    }

    /**
     * Copies into the adapter's own list instead of keeping the caller's list. It does not notify
     * RecyclerView, so the caller must trigger a refresh after calling it.
     */
    public void setDatas(List<MapDataEntity> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    /**
     * Returns the live backing list, so changes made through it act on what the adapter displays.
     */
    public List<MapDataEntity> getDatas() {
        return datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if(viewType==1){
            holder=new PlaceViewHolder(inflater.inflate(R.layout.map_item_place,parent,false));
        }
        if(viewType==2){
            holder=new DeviceViewHolder(inflater.inflate(R.layout.map_item_device,parent,false));
        }
        return  holder;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       switch (holder.getItemViewType()){
           case 1:
               PlaceViewHolder viewHolder=(PlaceViewHolder) holder;
               viewHolder.placeTitle.setText(datas.get(position).name);
               viewHolder.placeContent.setText(datas.get(position).describe);
               // The warn text is made visible on every bind, so a recycled holder never keeps an
               // earlier hidden state.
               viewHolder.placeWarnText.setVisibility(View.VISIBLE);
               // With offlineCount 2 and cameraCount 5 the text reads "异常设备：2/5" with the warn
               // icon. With cameraCount 0 it shows the no-camera text and its icon.
               if(datas.get(position).cameraCount>0){
                   viewHolder.placeWarnText.setText("异常设备："+datas.get(position).offlineCount+"/"+datas.get(position).cameraCount);
                   viewHolder.placeWarn.setImageResource(R.drawable.map_warn);
               }else {
                   viewHolder.placeWarnText.setText("未安装摄像头");
                   viewHolder.placeWarn.setImageResource(R.drawable.map_no_monitor_img);
               }
               // The position is captured when the row is bound and is read from datas at click
               // time. A list change without a rebind can therefore point the click at a different
               // entity.
               setClick(viewHolder.placeContentLayout,viewHolder.getAdapterPosition());
               break;
           case 2:
               DeviceViewHolder deviceViewHolder=(DeviceViewHolder)holder;
               deviceViewHolder.deviceTitle.setText(datas.get(position).name);
               if(datas.get(position).cameraCount>0){
                   deviceViewHolder.deviceError.setText("异常设备："+datas.get(position).offlineCount+"/"+datas.get(position).cameraCount);
                   deviceViewHolder.deviceWarn.setImageResource(R.drawable.map_warn);
               }else {
                   deviceViewHolder.deviceError.setText("未安装摄像头");
                   deviceViewHolder.deviceWarn.setImageResource(R.drawable.map_no_monitor_img);
               }
               // On device rows only the info icon is clickable, not the whole row.
               setClick(deviceViewHolder.deviceInfo,deviceViewHolder.getAdapterPosition());
               break;
       }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entity's style field doubles as the RecyclerView view type, which connects the
        // presenter's style choice to the layout used.
        return datas.get(position).style;
    }

    static  class PlaceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.place_title)
        TextView placeTitle;
        @BindView(R.id.tv_address_size)
        TextView placeContent;
        @BindView(R.id.iv_map_item)
        ImageView placeWarn;
        @BindView(R.id.place_content_layout)
        RelativeLayout placeContentLayout;
        @BindView(R.id.tv_device_warn)
        TextView placeWarnText;

        public PlaceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    static  class DeviceViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.device_title)
        TextView deviceTitle;
        @BindView(R.id.device_error)
        TextView deviceError;
        @BindView(R.id.device_warn)
        ImageView deviceWarn;
        @BindView(R.id.device_info)
        ImageView deviceInfo;
        @BindView(R.id.device_content_layout)
        LinearLayout deviceContentLayout;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    /**
     * A new listener replaces the old one on every bind. The listener field is read when clicked,
     * so one set after binding still receives clicks.
     */
    void setClick(View view, final int position){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(iRecyclerViewItemClickListener!=null){
                    iRecyclerViewItemClickListener.onClick(datas.get(position));
                }
            }
        });
    }

    IRecyclerViewItemClickListener iRecyclerViewItemClickListener;
    public void setiRecyclerViewItemClickListener(IRecyclerViewItemClickListener iRecyclerViewItemClickListener) {
        this.iRecyclerViewItemClickListener = iRecyclerViewItemClickListener;
    }
}
