/*
 * Feeds a drop-down list with plain strings, inflating item_drop_listview rows and reusing them
 * through a holder stored in each row's tag. A flag set at construction decides which of a row's
 * two sections shows: a single text line, or a facility section with its own text and a check box.
 * The same string fills whichever section is visible.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;

import java.util.List;

public class DropDownAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<String> mDatas;
    /**
     * Fixed for the adapter's life: true shows the facility section, false shows the plain text
     * line.
     */
    private boolean isCheckBox;

    public DropDownAdapter(Context context, List<String> mDatas,boolean isCheckBox) {
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
        this.isCheckBox = isCheckBox;
    }

    @Override
    public int getCount() {
        // Reads the caller's list itself rather than a copy, so edits to that list appear once the
        // adapter is told its data changed.
        return mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null view means there is no row to recycle, so a row is inflated and its four child
        // lookups are cached in the tag. Otherwise the holder is read back from the tag.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_drop_listview, viewGroup, false);
            holder = new ViewHolder();
            holder.tv_item = (TextView) view.findViewById(R.id.tv_item);
            holder.ll_facility = (LinearLayout) view.findViewById(R.id.ll_facility);
            holder.tv_item_facility = (TextView) view.findViewById(R.id.tv_item_facility);
            holder.cv_choose_facility = (CheckBox) view.findViewById(R.id.cv_choose_facility);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if(!isCheckBox){
            holder.tv_item.setVisibility(View.VISIBLE);
            holder.ll_facility.setVisibility(View.GONE);
            holder.tv_item.setText(mDatas.get(i));
        }else {
            holder.tv_item.setVisibility(View.GONE);
            holder.ll_facility.setVisibility(View.VISIBLE);
            holder.tv_item_facility.setText(mDatas.get(i));
        }
        return view;
    }

    private class ViewHolder {
        TextView tv_item;
        // 设备布局
        LinearLayout ll_facility;
        TextView tv_item_facility;
        // 设备多选框
        CheckBox cv_choose_facility;
    }
}
