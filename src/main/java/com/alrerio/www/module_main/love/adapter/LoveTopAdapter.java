/*
 * Builds one ranking row per list entry for LinearLayoutBaseAdapter, inflating main_lovetop_item
 * fresh on every getView call with no view reuse. The first three positions get medal images and
 * later ones a numeric rank, and each row shows the avatar, name, department and amount.
 */
package com.alrerio.www.module_main.love.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.love.bean.LoveDonateRankData;
import com.alrerio.www.module_main.utils.GlideUtils;

import java.util.List;

public class LoveTopAdapter extends LinearLayoutBaseAdapter {
    /**
     * Overwritten by each getView call, so it only holds the entry of the most recent row built.
     */
    private LoveDonateRankData data;
    private Context mcontext;
    public LoveTopAdapter(Context mContext, List<?> mList) {
        super(mContext, mList);
        mcontext=mContext;
    }

    @Override
    public View getView(int position) {
        // Inflated without a parent, so every call returns a new view and the XML root's layout
        // params are not applied.
        View view = getLayoutInflater().inflate(R.layout.main_lovetop_item, null);
        data=(LoveDonateRankData)getItem(position);
        TextView tv_ranking=(TextView)view.findViewById(R.id.tv_ranking);
        ImageView img_topthree=(ImageView) view.findViewById(R.id.img_topthree);
        ImageView img_head=(ImageView) view.findViewById(R.id.img_head);
        TextView tv_name=(TextView)view.findViewById(R.id.tv_name);
        TextView tv_department=(TextView)view.findViewById(R.id.tv_department);
        TextView tv_contributo_num=(TextView)view.findViewById(R.id.tv_contributo_num);
        TextView tv_time=(TextView)view.findViewById(R.id.tv_time);
        TextView tv_contributo_mey=(TextView)view.findViewById(R.id.tv_contributo_mey);
        // Positions 0, 1 and 2 swap the rank text for the love_one, love_two and love_three
        // images. From position 3 on, the text shows position + 1, so index 3 reads 4.
        if (position==0){
            img_topthree.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.love_one));
            img_topthree.setVisibility(View.VISIBLE);
            tv_ranking.setVisibility(View.GONE);
        }else if (position==1){
            img_topthree.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.love_two));
            img_topthree.setVisibility(View.VISIBLE);
            tv_ranking.setVisibility(View.GONE);
        }else if (position==2){
            img_topthree.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.love_three));
            img_topthree.setVisibility(View.VISIBLE);
            tv_ranking.setVisibility(View.GONE);
        }else {
            img_topthree.setVisibility(View.GONE);
            tv_ranking.setVisibility(View.VISIBLE);
            tv_ranking.setText(String.valueOf(position+1));
        }
        // Null or empty avatars use the default head drawable directly. Otherwise
        // GlideUtils.showCircleImage receives the URL along with that drawable.
        if (!TextUtils.isEmpty(data.getAvatar())) {
            GlideUtils.showCircleImage(mcontext, data.getAvatar(), R.drawable.love_user_head, img_head);
        }else {
            img_head.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.love_user_head));
        }
        tv_name.setText(data.getName());
        tv_department.setText(data.getOneNodeName());
        tv_contributo_mey.setText(data.getMoney());
        return view;
    }
}
