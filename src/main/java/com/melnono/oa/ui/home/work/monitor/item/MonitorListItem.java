/*
 * Adapter that shows a RecyclerView list of IMonitorListEntity.DataBean rows. Each row has an
 * image loaded by Glide, plus the distance, address, place type and name. Callers fill the list
 * with setmData, extend it with addmData or clear it with dataEmpty, and each of these rebinds the
 * whole list. Clicks come back as positions: onBindViewHolder stores the row position as the item
 * view's tag, and the listener set in onCreateViewHolder reads it back and passes it to the
 * registered MonitorLisCallBack.
 */
package com.melnono.oa.ui.home.work.monitor.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.IMonitorListEntity;

import java.util.ArrayList;
import java.util.List;

public class MonitorListItem extends RecyclerView.Adapter<MonitorListItem.Viewholder> {
    /**
     * The adapter owns this list. The setters copy elements into it, so later changes to the
     * caller's list are not seen until the next set or add call.
     */
    private List<IMonitorListEntity.DataBean> mData = new ArrayList<>();
    private Context mContext;
    private MonitorLisCallBack mMonitorLisCallBack;

    public MonitorListItem(Context mContext) {
        this.mContext = mContext;
    }

    public void setmData(List<IMonitorListEntity.DataBean> mData) {
        this.mData.clear();
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    /**
     * Keeps the existing rows and appends the new ones after them, then rebinds every row rather
     * than only the added range.
     */
    public void addmData(List<IMonitorListEntity.DataBean> mData) {
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    public void dataEmpty() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setmMonitorLisCallBack(MonitorLisCallBack mMonitorLisCallBack) {
        this.mMonitorLisCallBack = mMonitorLisCallBack;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_monitor_main_rv, parent, false);
        Viewholder viewholder = new Viewholder(view);
        // One listener is made per created view. It reads the position from the tag instead of
        // capturing it, so it stays correct when the holder is recycled for another row. With no
        // callback registered, the click is ignored.
        view.setOnClickListener(v -> {
            if (null != mMonitorLisCallBack) {
                mMonitorLisCallBack.onClickItemMonitorLis((Integer) v.getTag());
            }
        });
        return viewholder;
    }

    @Override
    public void onBindViewHolder(Viewholder holder, int position) {
        // Rewritten on every bind because holders are reused. The click listener casts this tag to
        // Integer, so it must be set before any click can happen.
        holder.itemView.setTag(position);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.placeholder);
        options.dontAnimate();
        // The placeholder drawable shows while the image loads, and dontAnimate stops Glide from
        // fading the image in.
        Glide.with(mContext)
                .load(mData.get(position).monitor_img)
                .apply(options)
                .into(holder.iv_bg);

        // A distance of "-1" is shown as blank text. Calling equals on the literal also accepts a
        // null distance without throwing.
        if ("-1".equals(mData.get(position).distance)) {
            holder.facility_name.setText("");
        } else {
            holder.facility_name.setText(mData.get(position).distance + "");
        }
        holder.facility_address.setText(mData.get(position).address_name);
        holder.facility_type.setText(mData.get(position).place_type);
        holder.tv_place_name.setText(mData.get(position).name);

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        private TextView facility_name;
        private ImageView iv_bg;
        private TextView facility_address;
        private TextView facility_type;
        private TextView tv_place_name;

        public Viewholder(View itemView) {
            super(itemView);
            facility_name = itemView.findViewById(R.id.facility_name);
            iv_bg = itemView.findViewById(R.id.iv_bg);
            facility_address = itemView.findViewById(R.id.facility_address);
            facility_type = itemView.findViewById(R.id.facility_type);
            tv_place_name = itemView.findViewById(R.id.tv_place_name);
        }
    }

    /**
     * Cuts the text to two digits after the first dot, without rounding. For example, with
     * "12.3456" the dot is at index 2, so d is 5 and the result is "12.34". Empty or null input
     * returns "0".
     */
    private String getTwoDecimalPlacesString(String moneyBalance) {
        if (TextUtils.isEmpty(moneyBalance)) {
            return "0";
        }
        if (moneyBalance.contains(".")) {
            int d = moneyBalance.indexOf(".") + 3;
            moneyBalance = moneyBalance.substring(0, d);
        }
        return moneyBalance;
    }


    public interface MonitorLisCallBack {
        void onClickItemMonitorLis(int position);
    }
}
