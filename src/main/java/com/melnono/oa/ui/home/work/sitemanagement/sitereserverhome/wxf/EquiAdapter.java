/*
 * Shows a list of strings as tags in a RecyclerView. Each item view is a TextView built in code
 * with no layout file inflated, and the holder keeps that TextView itself.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.DensityUtil;

import java.util.List;

/**
 * 会议室设施标签（容纳人数、投影仪……），横向一行排开
 */
public class EquiAdapter extends RecyclerView.Adapter<EquiAdapter.ViewHolder> {
    private Context context;
    private List<String> data;

    public EquiAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // Height is fixed at 20 dp and width wraps the text, with dimensions converted through
        // DensityUtil.dip2px. The right margin separates neighbouring tags.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                DensityUtil.dip2px(context, 20));
        params.rightMargin = DensityUtil.dip2px(context, 6);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        // setTextSize without a unit takes scaled pixels, so 11 follows the user's font size
        // setting.
        textView.setTextSize(11);
        textView.setPadding(DensityUtil.dip2px(context, 9), 0, DensityUtil.dip2px(context, 9), 0);
        textView.setTextColor(context.getResources().getColor(R.color.black_999CAA));
        textView.setBackgroundResource(R.drawable.reserve_flowtag_bg);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(data.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty. The list is kept by reference, so callers that change it
        // must notify the adapter.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(TextView itemView) {
            super(itemView);
            tvName = itemView;
        }
    }
}
