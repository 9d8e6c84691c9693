/*
 * Feeds a ranking table to an AdapterView, with one fixed header row placed before the ranked
 * entries. Position 0 is the header, and position n shows list element n-1. Each row reuses its
 * inflated view through a RankingHolder kept in the view's tag. Every branch of getView sets text,
 * color and size again, so a recycled header or ranked row never keeps the other kind's styling.
 */
package com.alrerio.www.module_main.commonality.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.commonality.bean.RankingListBean;

import java.util.ArrayList;

public class RankingAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<RankingListBean> rankingListBeans;

    public RankingAdapter(Context context, ArrayList<RankingListBean> rankingListBeans) {
        mContext = context;
        this.rankingListBeans = rankingListBeans;
    }

    @Override
    public int getCount() {
        // The extra row is the header, so 5 entries give 6 rows and an empty list still shows the
        // header.
        return rankingListBeans.size() + 1;
    }

    @Override
    public RankingListBean getItem(int position) {
        // The header row has no bean, so callers must not dereference the result for position 0.
        if (position == 0) {
            return null;
        }
        return rankingListBeans.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Null when position is 0; it is only read in the non-header branch below.
        RankingListBean listBean = getItem(position);
        RankingHolder holder;
        // A new view is inflated only when none is offered for recycling; otherwise the cached
        // holder skips the findViewById lookups.
        if (convertView == null) {
            holder = new RankingHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_fragment_integral_rank, null);
            holder.num = (TextView) convertView.findViewById(R.id.ranking_num);
            holder.user = (TextView) convertView.findViewById(R.id.ranking_user);
            holder.intrgral = (TextView) convertView.findViewById(R.id.ranking_intrgral);
            convertView.setTag(holder);
        } else {
            holder = (RankingHolder) convertView.getTag();
        }
        // Header text comes from string resources at a smaller size, 13 against 15 to 18 for
        // ranked rows.
        if (position == 0) {
            holder.num.setText(R.string.main_ranking);
            holder.num.setTextColor(mContext.getResources().getColor(R.color.main_text_66));
            holder.num.setTextSize(13);

            holder.user.setText(R.string.main_username);
            holder.user.setTextColor(mContext.getResources().getColor(R.color.main_text_66));
            holder.user.setTextSize(13);

            holder.intrgral.setText(R.string.main_The_current_integral);
            holder.intrgral.setTextColor(mContext.getResources().getColor(R.color.main_text_66));
            holder.intrgral.setTextSize(13);
        } else {
            holder.num.setTextSize(18);
            holder.user.setTextSize(15);
            holder.intrgral.setTextSize(15);
            // Ranks 1 to 3 each get their own red shade, and every other rank is grey, so rank 4
            // looks the same as rank 40.
            if (listBean.getNumber() == 1) {
                holder.num.setTextColor(mContext.getResources().getColor(R.color.main_text_red_1));
            } else if (listBean.getNumber() == 2) {
                holder.num.setTextColor(mContext.getResources().getColor(R.color.main_text_red_2));
            } else if (listBean.getNumber() == 3) {
                holder.num.setTextColor(mContext.getResources().getColor(R.color.main_text_red_3));
            } else {
                holder.num.setTextColor(mContext.getResources().getColor(R.color.main_title_grey_99));
            }
            // Appending "" makes a String, because setText with a bare int would treat the number
            // as a resource id.
            holder.num.setText(listBean.getNumber() + "");
            holder.user.setText(listBean.getName());
            holder.intrgral.setText(listBean.getIntegral() + "");
        }
        return convertView;
    }

    class RankingHolder {
        TextView num;
        TextView user;
        TextView intrgral;
    }
}
