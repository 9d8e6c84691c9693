/*
 * RecyclerView adapter that turns DeviceInfoEntity records into rows. Each row shows the device
 * name, the last login time and the IP. setData swaps the whole list and redraws it.
 * onBindViewHolder builds each row's text from the entity fields, and the first position alone
 * carries the current-device marker.
 */
package com.melnono.oa.ui.home.me.realsetting.privacysecurity;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.DeviceInfoEntity;
import com.melnono.oa.ui.home.me.realsetting.privacysecurity.item.PrivacyAndsecurityItemViewholder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PrivacyAndsecurityAdapter extends RecyclerView.Adapter<PrivacyAndsecurityItemViewholder> {
    private List<DeviceInfoEntity> deviceInfoEntityList = new ArrayList<>();
    private Context context;
    /**
     * formatTime is for logins on other days and formatTime1 for today's. Both format
     * lastLoginTime as a millisecond timestamp, matching DateUtils.isToday.
     */
    protected SimpleDateFormat formatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    protected SimpleDateFormat formatTime1 = new SimpleDateFormat("HH:mm");

    public PrivacyAndsecurityAdapter(Context myContext) {
        this.context = myContext;
    }


    /**
     * Replaces the list reference without copying it, and stores null as an empty list so
     * getItemCount and get never see null.
     */
    public void setData(List<DeviceInfoEntity> deviceInfoEntityList) {
        this.deviceInfoEntityList = (deviceInfoEntityList == null ? new ArrayList<DeviceInfoEntity>() : deviceInfoEntityList);
        notifyDataSetChanged();
    }

    @Override
    public PrivacyAndsecurityItemViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.privacyandsecurity_itme, parent, false);
        return new PrivacyAndsecurityItemViewholder(itemView);
    }

    @Override
    public void onBindViewHolder(PrivacyAndsecurityItemViewholder viewholder, int position) {
        DeviceInfoEntity deviceInfoEntity = deviceInfoEntityList.get(position);
        StringBuilder stringBuilder = new StringBuilder();
        // Joins whichever of mobileType and oprationSystem is present. For example, "Pixel" and
        // "Android 12" give "Pixel/Android 12", and "Pixel" with no system gives "Pixel". If both
        // are empty, the name is an empty string.
        if (TextUtils.isEmpty(deviceInfoEntity.mobileType) && !TextUtils.isEmpty(deviceInfoEntity.oprationSystem)) {
            stringBuilder.append(deviceInfoEntity.oprationSystem);
        } else if (!TextUtils.isEmpty(deviceInfoEntity.mobileType) && TextUtils.isEmpty(deviceInfoEntity.oprationSystem)) {
            stringBuilder.append(deviceInfoEntity.mobileType);
        } else if (!TextUtils.isEmpty(deviceInfoEntity.mobileType) && !TextUtils.isEmpty(deviceInfoEntity.oprationSystem)) {
            stringBuilder.append(deviceInfoEntity.mobileType);
            stringBuilder.append("/");
            stringBuilder.append(deviceInfoEntity.oprationSystem);
        }

        // Visibility is set in both branches because rows are recycled. Without the else, a reused
        // first-row view would keep its marker at other positions.
        if (position == 0) {
            viewholder.currentLoginSignTv.setVisibility(View.VISIBLE);
        } else {
            viewholder.currentLoginSignTv.setVisibility(View.GONE);
        }
        viewholder.deviceNameTv.setText(stringBuilder.toString());
        // If the login was today, the row shows "今天 " followed by just the hour and minute, such
        // as "今天 09:30". Otherwise it shows the full date, such as "2023-05-04 18:12".
        if (DateUtils.isToday(deviceInfoEntity.lastLoginTime)) {
            viewholder.loginTimeTv.setText("今天 " + formatTime1.format(deviceInfoEntity.lastLoginTime));
        } else {
            viewholder.loginTimeTv.setText(formatTime.format(deviceInfoEntity.lastLoginTime));
        }
        // Prefixes the raw ip value. A null ip would show as "IP: null".
        viewholder.loginIpTv.setText("IP: " + deviceInfoEntity.ip);
    }

    @Override
    public int getItemCount() {
        return deviceInfoEntityList.size();
    }
}
