/*
 * RecyclerView adapter for a flat device list. Each row shows a name and a status, shows a brand
 * marker for one brand alias, and reports the tapped device's id to an OnDeviceItemClickListener.
 * The adapter keeps its own ArrayList: setDeviceList replaces its contents, while addDeviceListAll
 * and addDevice append. All three refresh the whole list with notifyDataSetChanged.
 */
package com.melnono.oa.ui.home.work.monitor.devices.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.response.DeviceListResponse;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {


    Context context;
    /**
     * Created in the constructor and never replaced, so lists passed in by callers are copied into
     * it rather than kept.
     */
    List<DeviceListResponse.DataEntityX.DataEntity> deviceList;
    LayoutInflater inflater;

    OnDeviceItemClickListener onDeviceItemClickListener;

    public void setDeviceList(List<DeviceListResponse.DataEntityX.DataEntity> deviceList) {
        // A null list is ignored and the current rows stay; an empty list clears them. Example:
        // with rows A and B, setDeviceList([C]) leaves one row, C.
        if (deviceList == null) {
            return;
        }
        this.deviceList.clear();
        this.deviceList.addAll(deviceList);
        notifyDataSetChanged();
    }

    /**
     * 追加到现有列表末尾
     *
     * @param deviceList 要追加的设备
     */
    public void addDeviceListAll(List<DeviceListResponse.DataEntityX.DataEntity> deviceList) {
        if (deviceList == null) {
            return;
        }
        this.deviceList.addAll(deviceList);
        notifyDataSetChanged();
    }

    public void addDevice(DeviceListResponse.DataEntityX.DataEntity deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        this.deviceList.add(deviceInfo);
        notifyDataSetChanged();
    }

    public DeviceAdapter(Context context) {
        this.context = context;
        deviceList = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_device_manager, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Concatenating with an empty string turns a null name or status into the text "null"
        // instead of throwing.
        holder.name.setText(deviceList.get(position).name + "");
        holder.status.setText(deviceList.get(position).deviceStatus + "");
        if ("lechange".equals(deviceList.get(position).brand_alias)) {
            holder.tvLecheng.setVisibility(View.VISIBLE);
        }
        holder.layout.setOnClickListener(v -> {
            if (onDeviceItemClickListener != null) {
                // The position is read at tap time, so the id matches the row's current place even
                // after the list has changed; without a listener, taps are ignored.
                onDeviceItemClickListener.onClick(deviceList.get(holder.getAdapterPosition()).id);
            }
        });

    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    public void setOnDeviceItemClickListener(OnDeviceItemClickListener onDeviceItemClickListener) {
        this.onDeviceItemClickListener = onDeviceItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView name, status, tvLecheng;
        View layout;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            status = itemView.findViewById(R.id.status);
            tvLecheng = itemView.findViewById(R.id.tv_lecheng);
            layout = itemView.findViewById(R.id.content_layout);
        }
    }

}
