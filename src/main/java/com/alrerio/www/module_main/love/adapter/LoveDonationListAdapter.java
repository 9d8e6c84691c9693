/*
 * Fills ListView rows of donation records from LoveDonateRankData using main_lovedonate_item's
 * sibling layout main_lovedonation_item. Each row shows a circular avatar, the donor's name, the
 * top-level node name, the creation time and the amount. Row views are reused through a holder
 * stored in the view's tag, and every field is rebound on every call.
 */
package com.alrerio.www.module_main.love.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.wb.baselib.adapter.ListBaseAdapter;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.love.bean.LoveDonateRankData;
import com.alrerio.www.module_main.utils.CircleTransform;

import java.util.List;

public class LoveDonationListAdapter extends ListBaseAdapter<LoveDonateRankData> {
    private Context mContext;
    public LoveDonationListAdapter(List<LoveDonateRankData> listData, Context context) {
        super(listData, context);
        this.mContext=context;
    }
    @Override
    public View getView(int i, View view, ViewGroup parent) {
        final LoveDonateRankData taskChoice=getItem(i);
        TaskInfoListHolder holder;
        // Inflation and view lookup happen only for a new row. A recycled row reads its cached
        // views back from the tag.
        if (view==null) {
            holder=new TaskInfoListHolder();
            view=LayoutInflater.from(mContext).inflate(R.layout.main_lovedonation_item, null);
            holder.img_head = (ImageView) view.findViewById(R.id.img_head);
            holder.tv_name_dpnation = (TextView) view.findViewById(R.id.tv_name_dpnation);
            holder.tv_department = (TextView)view.findViewById(R.id.tv_department);
            holder.tv_department_time = (TextView)view.findViewById(R.id.tv_department_time);
            holder.tv_contributo_mey = (TextView)view.findViewById(R.id.tv_contributo_mey);
            view.setTag(holder);
        }else{
            holder=(TaskInfoListHolder) view.getTag();
        }
        // TextUtils.isEmpty treats null and "" alike. With no avatar, the default head is set
        // directly, so a recycled row never keeps the previous donor's picture. Otherwise Picasso
        // crops the avatar to a circle and uses the same default as placeholder and error.
        if (!TextUtils.isEmpty(taskChoice.getAvatar())) {
            Picasso.with(mContext).load(taskChoice.getAvatar()).error(R.drawable.love_user_head).placeholder(R.drawable.love_user_head).transform(new CircleTransform()).into(holder.img_head);
        } else {
            holder.img_head.setImageDrawable(mContext.getResources().getDrawable(R.drawable.love_user_head));
        }
        // The text fields are set on every call, because a reused row still holds the previous
        // item's values.
        holder.tv_name_dpnation.setText(taskChoice.getName());
        holder.tv_department.setText(taskChoice.getOneNodeName());
        holder.tv_department_time.setText(taskChoice.getCreated_at());
        holder.tv_contributo_mey.setText(taskChoice.getMoney());
        return view;
    }
    class TaskInfoListHolder{
       ImageView img_head;
       TextView tv_name_dpnation;
       TextView tv_department;
       TextView tv_department_time;
       TextView tv_contributo_mey;
    }

}
