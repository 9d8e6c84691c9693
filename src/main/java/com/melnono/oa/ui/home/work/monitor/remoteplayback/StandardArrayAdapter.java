/*
 * Array adapter that renders each CloudPartInfoFileEx as "HH:mm:ss - HH:mm:ss" and colors the
 * selected segment blue. Selection is keyed by the segment's own position number, not the row
 * index, so it still holds when SectionListAdapter shifts flat positions for headers. Changing the
 * selection notifies observers, which also makes the wrapping SectionListAdapter rebuild and
 * redraw.
 */
package com.melnono.oa.ui.home.work.monitor.remoteplayback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melnono.oa.R;

import java.util.List;

/**
 * 回放录像行：显示每段录像的起止时间，选中的一段高亮
 */
public class StandardArrayAdapter extends ArrayAdapter<CloudPartInfoFileEx> {

    private final LayoutInflater inflater;
    /**
     * -1 means nothing is selected, since segment positions start at 0.
     */
    private int selectedFilePosition = -1;
    private ArrayAdapterChangeListener adapterChangeListener;

    public StandardArrayAdapter(Context context, int textViewResourceId, List<CloudPartInfoFileEx> items) {
        super(context, textViewResourceId, items);
        inflater = LayoutInflater.from(context);
    }

    public void setAdapterChangeListener(ArrayAdapterChangeListener adapterChangeListener) {
        this.adapterChangeListener = adapterChangeListener;
    }

    /**
     * 选中第 filePosition 段录像（CloudPartInfoFile 的序号）
     */
    public void setSelectedFilePosition(int filePosition) {
        selectedFilePosition = filePosition;
        notifyDataSetChanged();
        if (adapterChangeListener != null) {
            // Reports 1 when a segment is selected and 0 when the selection is cleared, never the
            // position itself.
            adapterChangeListener.onSelectedChangeListener(filePosition >= 0 ? 1 : 0);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_play_back_record, parent, false);
        TextView tvTime = view.findViewById(R.id.tv_record_time);
        CloudPartInfoFileEx item = getItem(position);
        String start = item.getFile().getStartTime();
        String end = item.getFile().getEndTime();
        tvTime.setText(clock(start) + " - " + clock(end));
        // Compared with CloudPartInfoFile.getPosition, which the query task sets to the segment's
        // list index.
        boolean selected = item.getFile().getPosition() == selectedFilePosition;
        tvTime.setTextColor(getContext().getResources().getColor(selected ? R.color.blue_4A88FB : R.color.black_373d46));
        return view;
    }

    /**
     * yyyyMMddHHmmss 取 HH:mm:ss
     */
    private static String clock(String time) {
        // Null or strings shorter than 14 characters show blank instead of throwing.
        if (time == null || time.length() < 14) {
            return "";
        }
        // A value ending in 103015 shows 10:30:15.
        return time.substring(8, 10) + ":" + time.substring(10, 12) + ":" + time.substring(12, 14);
    }

    public interface ArrayAdapterChangeListener {
        void onSelectedChangeListener(int selectedNum);

        void onHikMoreClickListener(boolean iShow);

        void onDeleteCloudFileCompleteListener(boolean isLocal);
    }
}
