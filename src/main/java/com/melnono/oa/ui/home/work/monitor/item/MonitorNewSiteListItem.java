/*
 * Adapter that lists MonitorSeekEntity rows using the same item layout as the mixed list, but
 * always binds the ll_off block and hides ll_line. The shown fields are the name, address, place
 * count with a "个" suffix, area, distance, and online and offline camera counts. The entity's type
 * field is not read, so every row is shown the same way. Rows arrive through setmData, addmData
 * and dataEmpty. Clicks reach MonitorLisCallBack as the position stored in the view tag during
 * binding.
 */
package com.melnono.oa.ui.home.work.monitor.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.haozhang.lib.SlantedTextView;
import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.MonitorSeekEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 站点列表 Item
 */
public class MonitorNewSiteListItem extends RecyclerView.Adapter<MonitorNewSiteListItem.Viewholder> {
    /**
     * The adapter owns this list. The setters copy elements into it, and binding reads the entity
     * at each position from here.
     */
    private List<MonitorSeekEntity> mData = new ArrayList<>();
    private Context mContext;
    private MonitorLisCallBack mMonitorLisCallBack;
    /**
     * These codes match the mixed list's codes. Binding in this adapter never compares against
     * them.
     */
    private static final int TYPE_PLACE = 1; //场所
    private static final int TYPE_SITE = 2; //站点

    public MonitorNewSiteListItem(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Clears and then copies the given rows, so the list shows exactly these. A later addmData
     * appends after them.
     */
    public void setmData(List<MonitorSeekEntity> mData) {
        this.mData.clear();
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing, then rebinds every row rather than only the added range.
     */
    public void addmData(List<MonitorSeekEntity> mData) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_monitor_new_rv, parent, false);
        Viewholder viewholder = new Viewholder(view);
        // The listener reads the position from the tag rather than capturing it, so it stays right
        // after recycling. With no callback registered, the click is ignored.
        view.setOnClickListener(v -> {
            if (null != mMonitorLisCallBack) {
                mMonitorLisCallBack.onClickItemMonitorLis((Integer) v.getTag());
            }
        });
        return viewholder;
    }

    @Override
    public void onBindViewHolder(Viewholder holder, int position) {
        // Set on every bind so a reused holder carries its current position. The click listener
        // casts it to Integer.
        holder.itemView.setTag(position);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.placeholder);
        options.dontAnimate();

        // The shared layout also contains the ll_line block. Hiding it and showing ll_off on every
        // bind means this row always presents only the ll_off fields.
        holder.ll_line.setVisibility(View.GONE);
        holder.ll_off.setVisibility(View.VISIBLE);
        holder.tv_name_site.setText(mData.get(position).name);
        holder.tv_site_address.setText(mData.get(position).address_info);
        // The place count goes between fixed text and a unit. For example, place_count 5 shows
        // "场所：5个".
        holder.tv_place_num.setText("场所：" + mData.get(position).place_count + "个");
        holder.tv_site_area.setText("建筑面积：" + mData.get(position).area);
        // A distance of "-1" is shown as blank text. Any other value is shown as received.
        if (!mData.get(position).distance.equals("-1")) {
            holder.tv_site_distance.setText(String.valueOf(mData.get(position).distance));
        } else {
            holder.tv_site_distance.setText("");
        }
        // With at least one camera, the no-camera icon is hidden and the online and offline pairs
        // show separately, each only when its own count is above 0. For example, online 2 with
        // offline 0 shows only the online icon with "2".
        if (mData.get(position).camera_count > 0) {
            holder.iv_camera_no.setVisibility(View.GONE);
            if (mData.get(position).camera_online_count > 0) { //如果在线数大于0
                holder.iv_camera_site.setVisibility(View.VISIBLE);
                holder.tv_camera_num_site.setVisibility(View.VISIBLE);
                holder.tv_camera_num_site.setText(String.valueOf(mData.get(position).camera_online_count));
            } else { //在线数为0时
                holder.iv_camera_site.setVisibility(View.GONE);
                holder.tv_camera_num_site.setVisibility(View.GONE);
            }
            if (mData.get(position).camera_offline_count > 0) { //离线数大于0
                holder.iv_camera_line_site.setVisibility(View.VISIBLE);
                holder.tv_camera_line_num_site.setVisibility(View.VISIBLE);
                holder.tv_camera_line_num_site.setText(String.valueOf(mData.get(position).camera_offline_count));
            } else { //离线数为0时
                holder.iv_camera_line_site.setVisibility(View.GONE);
                holder.tv_camera_line_num_site.setVisibility(View.GONE);
            }
        } else { // camera_count = 0
            // With no cameras, only the no-camera icon shows. All four count views are hidden so a
            // recycled holder drops earlier counts.
            holder.iv_camera_no.setVisibility(View.VISIBLE);
            holder.iv_camera_site.setVisibility(View.GONE);
            holder.tv_camera_num_site.setVisibility(View.GONE);
            holder.iv_camera_line_site.setVisibility(View.GONE);
            holder.tv_camera_line_num_site.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Finds every view of both blocks once, when the layout is inflated. Binding here uses only
     * the ll_line and ll_off containers and the views inside ll_off.
     */
    public class Viewholder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_img;
        private TextView tv_distance; //距离
        private TextView tv_place_name; //场所名称
        private TextView tv_place_info; //层数、房间号
        private TextView tv_place_address; //场所地址
        private ImageView iv_seat; //座位
        private ImageView iv_camera; //在线摄像头icon
        private ImageView iv_camera_line; //离线摄像头icon
        private TextView tv_seat_num; //座位数
        private ImageView iv_camera_no_place; //无 摄像头icon
        private ImageView iv_place; //照片
        private SlantedTextView stv_type; //类型、
        private TextView tv_distance_palce; //距离

        private TextView tv_camera_num; //在线摄像头数
        private TextView tv_camera_line_num; //离线摄像头数

        private LinearLayout ll_line; //场所layout
        private LinearLayout ll_off; //站点layout
        private TextView tv_name_site; //站点名称
        private TextView tv_site_address; //站点地址
        private TextView tv_place_num; //场所总数
        private TextView tv_site_area; //建筑面积

        private ImageView iv_camera_no; //无 摄像头
        private ImageView iv_camera_site; //站点 在线摄像头icon
        private TextView tv_camera_num_site; //在线摄像头数
        private ImageView iv_camera_line_site; //离线摄像头icon
        private TextView tv_camera_line_num_site; //离线摄像头数
        private TextView tv_site_distance; //站点距离

        public Viewholder(View itemView) {
            super(itemView);
            rl_img = itemView.findViewById(R.id.rl_img);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            tv_place_name = itemView.findViewById(R.id.tv_place_name);
            tv_place_info = itemView.findViewById(R.id.tv_place_info);
            tv_place_address = itemView.findViewById(R.id.tv_place_address);
            iv_seat = itemView.findViewById(R.id.iv_seat);
            iv_camera = itemView.findViewById(R.id.iv_camera);
            iv_camera_line = itemView.findViewById(R.id.iv_camera_line);
            tv_seat_num = itemView.findViewById(R.id.tv_seat_num);
            iv_camera_no_place = itemView.findViewById(R.id.iv_camera_no_place);
            iv_place = itemView.findViewById(R.id.iv_place);
            stv_type = itemView.findViewById(R.id.stv_type);
            tv_distance_palce = itemView.findViewById(R.id.tv_distance_palce);
            tv_camera_num = itemView.findViewById(R.id.tv_camera_num);
            tv_camera_line_num = itemView.findViewById(R.id.tv_camera_line_num);

            ll_line = itemView.findViewById(R.id.ll_line);
            ll_off = itemView.findViewById(R.id.ll_off);
            tv_name_site = itemView.findViewById(R.id.tv_name_site);
            tv_site_address = itemView.findViewById(R.id.tv_site_address);
            tv_place_num = itemView.findViewById(R.id.tv_place_num);
            tv_site_area = itemView.findViewById(R.id.tv_site_area);

            iv_camera_no = itemView.findViewById(R.id.iv_camera_no);
            iv_camera_site = itemView.findViewById(R.id.iv_camera_site);
            tv_camera_num_site = itemView.findViewById(R.id.tv_camera_num_site);
            iv_camera_line_site = itemView.findViewById(R.id.iv_camera_line_site);
            tv_camera_line_num_site = itemView.findViewById(R.id.tv_camera_line_num_site);
            tv_site_distance = itemView.findViewById(R.id.tv_site_distance);
        }
    }

    /**
     * Cuts the text to two digits after the first dot, without rounding. For example, "3.14159"
     * has its dot at index 1, so d is 4 and the result is "3.14". Empty or null input returns "0".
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


    /**
     * Receives the position of a clicked row, as stored in the item view's tag by
     * onBindViewHolder.
     */
    public interface MonitorLisCallBack {
        void onClickItemMonitorLis(int position);
    }
}
