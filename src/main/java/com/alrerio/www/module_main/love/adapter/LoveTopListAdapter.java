/*
 * Adapts LoveDonateRankData rows for a list in one of two layouts picked by the type string. "top"
 * shows the ranking block with a medal or number, name, department and amount. "don" shows the
 * donation block with avatar, name, department, creation time and amount. Both blocks live in
 * main_lovetop_item, and getView toggles which one is visible. Views are recycled through
 * convertView, with a TaskInfoListHolder stored as the view's tag.
 */
package com.alrerio.www.module_main.love.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wb.baselib.adapter.ListBaseAdapter;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.love.bean.LoveDonateRankData;
import com.alrerio.www.module_main.utils.GlideUtils;

import java.util.List;

public class LoveTopListAdapter extends ListBaseAdapter<LoveDonateRankData> {
    private Context mContext;
    /**
     * Defaults to the donation layout. getView reads it on every bind, so a change through setType
     * shows only on rows bound afterwards. It must not be null, since getView calls equals on it.
     */
    private String type="don";
    public void setType(String type) {
        this.type = type;
    }

    public LoveTopListAdapter(List<LoveDonateRankData> datas, Context context) {
        super(datas,context);
        mContext=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            TaskInfoListHolder holder;
            LoveDonateRankData info = getItem(position);
            // A new row inflates the layout and looks up every child once. The holder is then
            // saved as the view's tag, so later calls with this convertView skip the lookups.
            if (convertView == null) {
                holder = new TaskInfoListHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.main_lovetop_item, null);
                //top
                holder.img_head = (ImageView) convertView.findViewById(R.id.img_head);
                holder.tv_name_dpnation = (TextView) convertView.findViewById(R.id.tv_name_dpnation);
                holder.tv_department = (TextView) convertView.findViewById(R.id.tv_department);
                holder.tv_department_time = (TextView) convertView.findViewById(R.id.tv_department_time);
                holder.tv_contributo_mey = (TextView) convertView.findViewById(R.id.tv_contributo_mey);
                holder.tv_ranking = (TextView) convertView.findViewById(R.id.tv_ranking);
                holder.img_topthree = (ImageView) convertView.findViewById(R.id.img_topthree);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_contributo_num = (TextView) convertView.findViewById(R.id.tv_contributo_num);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_contributo_mey = (TextView) convertView.findViewById(R.id.tv_contributo_mey);
                //donate
                holder.ll_minerank_y = (LinearLayout) convertView.findViewById(R.id.ll_minerank_y);
                holder.ll_minerank = (LinearLayout) convertView.findViewById(R.id.ll_minerank);
                holder.img_head_y = (ImageView) convertView.findViewById(R.id.img_head_y);
                holder.tv_name_dpnation_y = (TextView) convertView.findViewById(R.id.tv_name_dpnation_y);
                holder.tv_department_y = (TextView) convertView.findViewById(R.id.tv_department_y);
                holder.tv_department_time_y = (TextView) convertView.findViewById(R.id.tv_department_time_y);
                holder.tv_contributo_mey_y = (TextView) convertView.findViewById(R.id.tv_contributo_mey_y);

                convertView.setTag(holder);
            } else {
                holder = (TaskInfoListHolder) convertView.getTag();
            }
            // Each mode sets both blocks' visibility because a recycled view may come from a row
            // drawn in the other mode. A type other than "top" or "don" leaves the recycled view's
            // content and visibility as they were.
            if (type.equals("top")){
                holder.ll_minerank.setVisibility(View.VISIBLE);
                holder.ll_minerank_y.setVisibility(View.GONE);
                // Every branch sets the visibility of both img_topthree and tv_ranking, so a
                // recycled row cannot keep a stale medal. Positions 0 to 2 show love_one to
                // love_three, and later ones show position + 1, so position 7 reads 8.
                if (position==0){
                    holder.img_topthree.setImageDrawable(mContext.getResources().getDrawable(R.drawable.love_one));
                    holder.img_topthree.setVisibility(View.VISIBLE);
                    holder.tv_ranking.setVisibility(View.GONE);
                }else if (position==1){
                    holder.img_topthree.setImageDrawable(mContext.getResources().getDrawable(R.drawable.love_two));
                    holder.img_topthree.setVisibility(View.VISIBLE);
                    holder.tv_ranking.setVisibility(View.GONE);
                }else if (position==2){
                    holder.img_topthree.setImageDrawable(mContext.getResources().getDrawable(R.drawable.love_three));
                    holder.img_topthree.setVisibility(View.VISIBLE);
                    holder.tv_ranking.setVisibility(View.GONE);
                }else {
                    holder.img_topthree.setVisibility(View.GONE);
                    holder.tv_ranking.setVisibility(View.VISIBLE);
                    holder.tv_ranking.setText(String.valueOf(position+1));
                }
                holder.tv_name.setText(info.getName());
                holder.tv_department.setText(info.getOneNodeName());
                holder.tv_contributo_mey.setText(info.getMoney());
            }else if (type.equals("don")){
                holder.ll_minerank.setVisibility(View.GONE);
                holder.ll_minerank_y.setVisibility(View.VISIBLE);
                // Null or empty avatars get the love_head drawable directly; others go to
                // GlideUtils.showCircleImage with love_head passed along.
                if (!TextUtils.isEmpty(info.getAvatar())) {
                    GlideUtils.showCircleImage(mContext, info.getAvatar(), R.drawable.love_head, holder.img_head_y);
                }else {
                    holder.img_head_y.setImageDrawable(mContext.getResources().getDrawable(R.drawable.love_head));
                }
                holder.tv_name_dpnation_y.setText(info.getName());
                holder.tv_department_y.setText(info.getOneNodeName());
                // The donation layout shows getCreated_at as given, with no formatting.
                holder.tv_department_time_y.setText(info.getCreated_at());
                holder.tv_contributo_mey_y.setText(info.getMoney());
            }
        return convertView;
    }

    /**
     * Caches the views of both layout blocks for one recycled row. It is created once per inflated
     * view and fetched back through getTag.
     */
    class TaskInfoListHolder {
        ImageView img_head, img_topthree,img_head_y;
        TextView tv_name_dpnation, tv_department,
                tv_department_time, tv_contributo_mey, tv_ranking, tv_name_dpnation_y, tv_department_y,
                tv_department_time_y, tv_contributo_mey_y,
                tv_name, tv_contributo_num, tv_time;
        LinearLayout ll_minerank, ll_minerank_y;
    }
}
