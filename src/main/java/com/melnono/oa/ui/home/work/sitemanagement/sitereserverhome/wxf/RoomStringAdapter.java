/*
 * Adapts the rooms of a booking for a list or grid widget, showing every room except the first
 * when there are several. It keeps its own list, so later changes to the caller's list are not
 * reflected until setAddrs is called again. Tapping a room name reports that room's place_id to
 * the registered OnItemDeleteListener. The adapter's own list changes only through setAddrs or
 * removeAddr.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ReserveRoomRequireBean;

import java.util.ArrayList;
import java.util.List;

public class RoomStringAdapter extends BaseAdapter {

    List<ReserveRoomRequireBean.RoomBean> addrs;
    Context context;
    OnItemDeleteListener onItemDeleteListener;

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    public RoomStringAdapter(Context context) {
        this.context = context;
        addrs = new ArrayList<>();
    }

    /**
     * Example: [A, B, C] becomes [B, C], while a single-room list [A] is kept as [A]. A null
     * argument leaves the current list untouched but still triggers a refresh.
     */
    public void setAddrs(List<ReserveRoomRequireBean.RoomBean> mAddrs) {
        if (mAddrs != null){
            addrs.clear();
            addrs.addAll(mAddrs);
            // the first room is shown elsewhere, so it is left out of this list
            if (addrs.size() > 1){
                addrs.remove(0);
            }
        }
        notifyDataSetChanged();
    }

    public void removeAddr(ReserveRoomRequireBean.RoomBean mAddr) {
        if (mAddr != null){
            // List.remove(Object) drops only the first element equal to mAddr under RoomBean's
            // equals. If nothing matches, the list is unchanged.
            addrs.remove(mAddr);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return addrs.size();
    }

    @Override
    public Object getItem(int position) {
        return addrs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int layoutId = R.layout.item_place_delete_layout;
        // A fresh row is inflated on every call and convertView is never reused. With a null
        // parent, the row's root layout parameters from the XML are not applied.
        View itemView = LayoutInflater.from(context).inflate(layoutId, null, false);
        TextView tvName = itemView.findViewById(R.id.tvName);
        tvName.setText(addrs.get(position).place_name);
        // The tap is on the name itself. The listener receives only the place_id, so the row stays
        // in this adapter until removeAddr is called with the matching bean.
        tvName.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (onItemDeleteListener != null){
                    onItemDeleteListener.onItemDelete(addrs.get(position).place_id);
                }
            }
        });
        return itemView;
    }
}
