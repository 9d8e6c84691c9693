/*
 * Wraps StandardArrayAdapter and shows its rows in one flat ListView adapter, with an hour header
 * inserted before each new hour. Two parallel lists map every flat position to either a header
 * title or a row index. They are rebuilt whenever the wrapped adapter reports a change. As the
 * scroll listener of a PinnedHeaderListView, it copies the title of the first visible group to the
 * pinned header, and row taps go to OnHikItemClickListener with the flat position.
 */
package com.melnono.oa.ui.home.work.monitor.remoteplayback;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnono.oa.R;
import com.videogo.openapi.bean.resp.CloudPartInfoFile;

import java.util.ArrayList;
import java.util.List;

/**
 * 回放列表：在 StandardArrayAdapter 的录像行之间按小时插入分组标题；
 * 滚动时把列表顶部所在的分组写到固定标题上，点击录像行回调 OnHikItemClickListener
 */
public class SectionListAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    private static final int TYPE_SECTION = 0;
    private static final int TYPE_ITEM = 1;

    private final LayoutInflater inflater;
    private final StandardArrayAdapter linkedAdapter;
    private final String deviceSerial;
    private final String verifyCode;
    /** 每个列表位置：分组标题为其文字，录像行为 null */
    private final List<String> sections = new ArrayList<>();
    /** 每个列表位置对应的录像行下标，分组标题为 -1 */
    private final List<Integer> itemIndexes = new ArrayList<>();
    private OnHikItemClickListener onHikItemClickListener;

    public SectionListAdapter(Activity activity, LayoutInflater inflater, StandardArrayAdapter linkedAdapter,
                              String deviceSerial, String verifyCode) {
        this.inflater = inflater;
        this.linkedAdapter = linkedAdapter;
        this.deviceSerial = deviceSerial;
        this.verifyCode = verifyCode;
        // Keeps the flat mapping in step with the wrapped data; otherwise counts and indexes would
        // go stale and lookups could run past the lists.
        linkedAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                updateSections();
                notifyDataSetChanged();
            }
        });
        updateSections();
    }

    /**
     * Rows labelled "10:00", "10:00", "11:00" map to header 10:00, row 0, row 1, header 11:00, row
     * 2, a flat count of 5. Order is kept, so the same hour split apart produces two headers.
     */
    private void updateSections() {
        sections.clear();
        itemIndexes.clear();
        String current = null;
        for (int i = 0; i < linkedAdapter.getCount(); i++) {
            String hour = linkedAdapter.getItem(i).getHeadHour();
            if (!hour.equals(current)) {
                current = hour;
                sections.add(hour);
                itemIndexes.add(-1);
            }
            sections.add(null);
            itemIndexes.add(i);
        }
    }

    public void setOnHikItemClickListener(OnHikItemClickListener onHikItemClickListener) {
        this.onHikItemClickListener = onHikItemClickListener;
    }

    /**
     * 高亮正在播放的录像（CloudPartInfoFile 的序号）
     */
    public void setSelection(int filePosition) {
        // Takes a segment's own position number, not a flat list position.
        linkedAdapter.setSelectedFilePosition(filePosition);
    }

    @Override
    public int getCount() {
        return itemIndexes.size();
    }

    @Override
    public Object getItem(int position) {
        int index = itemIndexes.get(position);
        // Headers return their title string; rows return the CloudPartInfoFileEx.
        return index < 0 ? sections.get(position) : linkedAdapter.getItem(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Two view types make ListView hand header views only to headers and row views only to
        // rows.
        return itemIndexes.get(position) < 0 ? TYPE_SECTION : TYPE_ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers can't be clicked or selected.
        return getItemViewType(position) == TYPE_ITEM;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int index = itemIndexes.get(position);
        if (index < 0) {
            // Reusing convertView works because ListView only passes in a view of the same type.
            View view = convertView != null ? convertView : inflater.inflate(R.layout.list_section, parent, false);
            ((TextView) view.findViewById(R.id.tv_section_title)).setText(sections.get(position));
            return view;
        }
        View view = linkedAdapter.getView(index, convertView, parent);
        final CloudPartInfoFile file = linkedAdapter.getItem(index).getFile();
        // The listener is replaced on every bind, so a recycled view reports its current position
        // and file.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHikItemClickListener != null) {
                    // The position passed counts header rows.
                    onHikItemClickListener.onHikItemClickListener(file, new ClickedListItem(position));
                }
            }
        });
        return view;
    }

    /**
     * 某位置所在的分组标题
     */
    private String sectionOf(int position) {
        // Walks back to the nearest header; min keeps an out-of-range position inside the list,
        // and "" comes back only if no header precedes it.
        for (int i = Math.min(position, sections.size() - 1); i >= 0; i--) {
            if (sections.get(i) != null) {
                return sections.get(i);
            }
        }
        return "";
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // firstVisibleItem is a flat position that includes headers; nothing is updated while the
        // list is empty.
        if (view instanceof PinnedHeaderListView && getCount() > 0) {
            ((PinnedHeaderListView) view).setPinnedHeaderTitle(sectionOf(firstVisibleItem));
        }
    }

    public interface OnHikItemClickListener {
        void onHikItemClickListener(CloudPartInfoFile cloudFile, ClickedListItem item);
    }
}
