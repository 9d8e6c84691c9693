/*
 * Shows a list of history report rows in a ListView-style widget. getView inflates one row layout
 * per recycled view and caches its child views in a ViewHolder stored as the view tag. Each row
 * then shows the submit time, a score coloured by pass threshold, and the answer duration, which
 * transition formats from a number of seconds. The adapter reads the list it was given on each
 * call, so changes to that list show up after the adapter is notified.
 */
package com.alrerio.www.module_main.task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.task.bean.ZidongPaperHistoryBean;

import java.util.List;

public class ZidongPaperHistoryAdapter extends BaseAdapter {

    private List<ZidongPaperHistoryBean> mListBean;
    private Context mContext;

    public ZidongPaperHistoryAdapter(List<ZidongPaperHistoryBean> mListBean, Context mContext) {
        this.mListBean = mListBean;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mListBean.size();
    }

    @Override
    public Object getItem(int position) {
        return mListBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The list position doubles as the item id, so ids are only stable while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Lookups run only when a new row is inflated; recycled rows reuse the holder from their
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_item_zidong_history, null);
            holder.textTime = (TextView) convertView.findViewById(R.id.textTime);
            holder.textScore = (TextView) convertView.findViewById(R.id.textScore);
            holder.textAnswerTime = (TextView) convertView.findViewById(R.id.textAnswerTime);
            holder.mViewLine = convertView.findViewById(R.id.mViewLine);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set visibility because a recycled view may still carry the state of a
        // previous row; only the first row hides the divider line.
        if (position == 0){
            holder.mViewLine.setVisibility(View.GONE);
        }else {
            holder.mViewLine.setVisibility(View.VISIBLE);
        }
        holder.textTime.setText("交卷时间："+mListBean.get(position).submitDate);
        holder.textAnswerTime.setText("答题时长："+ transition(mListBean.get(position).reportTimeLong));
        // The comparison is strict, so a score of exactly 60 gets the second colour and 61 is the
        // lowest score that gets the first.
        if (mListBean.get(position).score>60){
            holder.textScore.setTextColor(mContext.getResources().getColor(R.color.FF46AE6E));
        }else {
            holder.textScore.setTextColor(mContext.getResources().getColor(R.color.FFF16164));
        }
        holder.textScore.setText(mListBean.get(position).score+"分");
        return convertView;
    }

    /**
     * 将秒数格式化为 时/分/秒 文本
     */
    public String transition(long mss) {
        // Values are split into seconds, minutes and hours and shorter inputs return early; for
        // example 59 gives 59 seconds, 125 gives 2 minutes 5 seconds, and 3725 gives 1 hour 2
        // minutes 5 seconds, with hours not capped at 24.
        long seconds  = mss%60;
        if (mss < 60){
            return seconds+"秒";
        }
        long minutes = (mss/60)%60;
        if (mss < 60*60){
            return minutes+"分钟"+seconds+"秒";
        }
        long hours   = (mss/3600);
        return hours + "小时"+minutes+"分钟"+seconds+"秒";
    }

    class ViewHolder {
        TextView textTime, textScore, textAnswerTime;
        View mViewLine;
    }
}
