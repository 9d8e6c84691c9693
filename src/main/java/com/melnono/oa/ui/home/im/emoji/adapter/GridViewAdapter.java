/*
 * A BaseAdapter for a grid page that shows a ten-item slice of a DataBean list. Each cell has the
 * same fixed image plus the item's name, and views are reused through a holder kept in the view's
 * tag.
 */
package com.melnono.oa.ui.home.im.emoji.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.home.im.emoji.entity.DataBean;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter {

    private List<DataBean> dataList = new ArrayList<>();

    /**
     * Copies indices page*10 through page*10+9, stopping at the list's end. With 25 items, page 2
     * gets indices 20 to 24, and page 3 gets nothing, leaving getCount at 0.
     */
    public GridViewAdapter(List<DataBean> datas, int page) {
        // 每页取10个
        int MAX_ITEM = 10;
        int start = page * MAX_ITEM;
        int end = start + MAX_ITEM;
        while (start < datas.size() && start < end) {
            dataList.add(datas.get(start));
            start++;
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new view is inflated only when the grid offers none to reuse; its child lookups are
        // cached in the tag so reuse skips findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gridview, parent, false);
            viewHolder.iv_img = convertView.findViewById(R.id.iv_img);
            viewHolder.tv_text = convertView.findViewById(R.id.tv_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DataBean dataBean = dataList.get(position);

        if(dataBean != null) {
            //基本的一些内容赋值
            viewHolder.iv_img.setImageResource(R.mipmap.center_align);
            viewHolder.tv_text.setText(dataBean.name);
        }

        return convertView;
    }

    /**
     * Holds a cell's image and name views between reuses.
     */
    private class ViewHolder {
        private ImageView iv_img;
        private TextView tv_text;
    }
}
