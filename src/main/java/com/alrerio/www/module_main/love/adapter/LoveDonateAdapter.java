/*
 * Supplies ListView rows for TaskData items from the main_lovedonate_item layout. Rows are
 * recycled through a holder kept in each view's tag.
 */
package com.alrerio.www.module_main.love.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wb.baselib.adapter.ListBaseAdapter;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.task.bean.TaskData;

import java.util.List;

public class LoveDonateAdapter extends ListBaseAdapter<TaskData> {
    private Context mContext;
    public LoveDonateAdapter(List<TaskData> listData, Context context) {
        super(listData, context);
        this.mContext=context;
    }
    @Override
    public View getView(int i, View view, ViewGroup parent) {
        final TaskData taskChoice=getItem(i);
        TaskInfoListHolder holder;
        // Inflation happens only when there is no convertView to reuse. The looked-up child views
        // are cached in a holder that is set as the view's tag, so a recycled view skips the
        // findViewById calls.
        if (view==null) {
            holder=new TaskInfoListHolder();
            view=LayoutInflater.from(mContext).inflate(R.layout.main_lovedonate_item, null);
            holder.tv_love_num = (TextView) view.findViewById(R.id.tv_love_num);
            holder.tv_icon = (TextView)view.findViewById(R.id.tv_icon);
            holder.img_love_act = (ImageView)view.findViewById(R.id.img_love_act);
            view.setTag(holder);
        }else{
            holder=(TaskInfoListHolder) view.getTag();
        }
       return view;
    }
    /**
     * This holder caches the count text, the icon and the image of one row.
     */
    class TaskInfoListHolder{
        TextView tv_love_num;
        TextView tv_icon;
        ImageView img_love_act;
    }

}
