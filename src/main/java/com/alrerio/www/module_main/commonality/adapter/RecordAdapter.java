/*
 * Shows a list of points records in an AdapterView, one row per element with no header. Each row's
 * three TextViews are cached in a RecordHolder stored in the view's tag. That lets recycled views
 * skip lookups. The sign and color of the points depend on the record's is_increase flag.
 */
package com.alrerio.www.module_main.commonality.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.commonality.bean.RecordListBean;

import java.util.ArrayList;

public class RecordAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<RecordListBean> recordListBeans;

    public RecordAdapter(Context context, ArrayList<RecordListBean> recordListBeans) {
        mContext = context;
        this.recordListBeans = recordListBeans;
    }

    @Override
    public int getCount() {
        // Unlike the ranking list, there is no extra header row, so positions map straight onto
        // the list.
        return recordListBeans.size();
    }

    @Override
    public RecordListBean getItem(int position) {
        return recordListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordListBean listBean = getItem(position);
        RecordHolder holder;
        if (convertView == null) {
            holder = new RecordHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_fragment_integral_record, null);
            holder.title = (TextView) convertView.findViewById(R.id.record_title);
            holder.time = (TextView) convertView.findViewById(R.id.record_time);
            holder.content = (TextView) convertView.findViewById(R.id.record_score);
            convertView.setTag(holder);
        } else {
            holder = (RecordHolder) convertView.getTag();
        }
        holder.title.setText(listBean.getName());
        // The date text from the bean is shown with the suffix 完成 ("completed") appended.
        holder.time.setText(listBean.getCreated_at() + "完成");
        // Only 0 counts as a gain. Integral 10 with flag 0 shows "+10" in red, and any other flag
        // shows "-10" in cyan. Both branches set the color, so recycled rows never keep a stale
        // color.
        if (listBean.getIs_increase() == 0) {
            holder.content.setText("+" + listBean.getIntegral());
            holder.content.setTextColor(mContext.getResources().getColor(R.color.main_text_red_1));
        } else {
            holder.content.setText("-" + listBean.getIntegral());
            holder.content.setTextColor(mContext.getResources().getColor(R.color.main_text_cyan_13));
        }

        return convertView;
    }

    class RecordHolder {
        TextView title;
        TextView time;
        TextView content;
    }
}
