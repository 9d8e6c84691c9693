/*
 * Binds export history entries to rows, styling each row by its status text and showing its
 * creation time and date range. The constructor and setFollowDataItems keep the list object they
 * are given. A row tap is routed by status to ClickActionListener: a failed export goes to
 * reExport and a successful one to exportSucc, while tapping an in-progress row does nothing.
 */
package com.melnono.oa.ui.home.executiveAgenda;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.entity.response.FollowDataResponse;

import java.util.ArrayList;
import java.util.List;

public class ExportAdapter extends RecyclerView.Adapter<ExportAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Replaced in the constructor and in setFollowDataItems, so getItemCount reflects whichever
     * list was passed last.
     */
    private List<FollowDataResponse.FollowDataItem> followDataItems = new ArrayList<>();
    private ClickActionListener clickPeopleListener;

    public ExportAdapter(List<FollowDataResponse.FollowDataItem> fruitList, Context context) {
        followDataItems = fruitList;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.export_history_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        int size = followDataItems.size();
        // Only the last row shows last_view_tv; with 4 items, only position 3 shows it.
        if (i == (size - 1)) {
            viewHolder.last_view_tv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.last_view_tv.setVisibility(View.GONE);
        }
        final FollowDataResponse.FollowDataItem followDataItem = followDataItems.get(i);

        // Only these three status strings set the text color and icon. status must not be null,
        // because a switch on a null String throws NullPointerException.
        switch (followDataItem.status) {
            case "正在生成报表":
                viewHolder.flag_tv.setTextColor(Color.parseColor("#FFA957"));
                viewHolder.flag_iv.setBackgroundResource(R.drawable.export_spinner);
                break;
            case "导出失败":
                viewHolder.flag_tv.setTextColor(Color.parseColor("#F16164"));
                viewHolder.flag_iv.setBackgroundResource(R.drawable.export_failure);
                break;
            case "导出成功":
                viewHolder.flag_tv.setTextColor(Color.parseColor("#46AE6E"));
                viewHolder.flag_iv.setBackgroundResource(R.drawable.export_success);
                break;
            default:
                break;
        }

        try {
            // date is parsed from a year-to-second string into a timestamp and shown as a day. A
            // parse error is logged and the time text is left as it was.
            viewHolder.time_tv.setText(TimeUtils.timeStampToYMD(Long.valueOf(TimeUtils.dateToStampWithYMDHMS(followDataItem.date))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The item is stored on the view as its tag, and the listener passes that object to the
        // callback.
        viewHolder.click_ll.setTag(followDataItem);
        viewHolder.click_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FollowDataResponse.FollowDataItem tag = (FollowDataResponse.FollowDataItem) v.getTag();
                if (clickPeopleListener != null) {
                    // The captured followDataItem and the tag are the same item, so the status
                    // read here matches the item passed on.
                    if (followDataItem.status.equals("导出失败")) {
                        clickPeopleListener.reExport(tag);
                    }
                    if (followDataItem.status.equals("导出成功")) {
                        clickPeopleListener.exportSucc(tag);
                    }
                }
            }
        });
        viewHolder.flag_tv.setText(followDataItem.status);

        // start and end must be numeric timestamp strings. Unlike the time above, a
        // NumberFormatException from Long.parseLong is not caught here.
        viewHolder.date_tv.setText("日期范围:" + TimeUtils.timeStampToYMD(Long.valueOf(Long.parseLong(followDataItem.start))) + "-" + TimeUtils.timeStampToYMD(Long.valueOf(Long.parseLong(followDataItem.end))));


    }

    public void setClickPeopleListener(ClickActionListener clickPeopleListener) {
        this.clickPeopleListener = clickPeopleListener;
    }

    /**
     * Keeps the caller's list object, so later changes to that list appear after the next notify.
     */
    public void setFollowDataItems(List<FollowDataResponse.FollowDataItem> followDataItems) {
        this.followDataItems = followDataItems;
        notifyDataSetChanged();
    }

    public interface ClickActionListener {
        void reExport(FollowDataResponse.FollowDataItem followDataItem);

        void exportSucc(FollowDataResponse.FollowDataItem followDataItem);
    }

    @Override
    public int getItemCount() {
        return followDataItems.size();
    }


    /**
     * Holds the six views of one history row, looked up once when the row is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView time_tv;
        TextView last_view_tv;
        TextView date_tv;
        TextView flag_tv;
        ImageView flag_iv;
        RelativeLayout click_ll;

        public ViewHolder(View itemview) {
            super(itemview);

            time_tv = itemview.findViewById(R.id.time_tv);
            last_view_tv = itemview.findViewById(R.id.last_view_tv);
            date_tv = itemview.findViewById(R.id.date_tv);
            flag_tv = itemview.findViewById(R.id.flag_tv);
            flag_iv = itemview.findViewById(R.id.flag_iv);
            click_ll = itemview.findViewById(R.id.click_ll);
        }
    }
}
