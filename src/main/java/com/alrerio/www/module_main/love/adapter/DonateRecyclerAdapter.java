/*
 * Binds LoveDonateDate items into a RecyclerView using the main_lovedonate_item layout. Each row
 * shows a title, a participant count, a status icon and a rounded image loaded with Picasso.
 * ViewHolder caches the row's views once in onCreateViewHolder, and onBindViewHolder refills them
 * for each position as rows are recycled.
 */
package com.alrerio.www.module_main.love.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.love.bean.LoveDonateDate;
import com.alrerio.www.module_main.utils.PicassoRoundTransform;

import java.util.List;

public class DonateRecyclerAdapter extends RecyclerView.Adapter<DonateRecyclerAdapter.ViewHolder> {


    /**
     * The caller's list is kept by reference, so getItemCount and binding always reflect its
     * current contents.
     */
    private List<LoveDonateDate> mFruitList;

    private Context mContext;



    public DonateRecyclerAdapter(List<LoveDonateDate> newsList, Context context) {
        mFruitList = newsList;
        this.mContext=context;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_love_actname;
        TextView tv_love_num;
        TextView tv_icon;
        ImageView img_love_act;
        public ViewHolder(View view) {
            super(view);
            tv_love_actname = (TextView) view.findViewById(R.id.tv_love_actname);
            tv_love_num = (TextView)view.findViewById(R.id.tv_love_num);
            tv_icon = (TextView)view.findViewById(R.id.tv_icon);
            img_love_act = (ImageView)view.findViewById(R.id.img_love_act);
        }
    }

    @Override
    public DonateRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params, while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_lovedonate_item, parent, false);
        DonateRecyclerAdapter.ViewHolder holder = new DonateRecyclerAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(DonateRecyclerAdapter.ViewHolder holder, int position) {
        LoveDonateDate data = mFruitList.get(position);
        holder.tv_love_actname.setText(data.getTitle());
        // The participant count is shown with the 人 suffix, e.g. 12 becomes "12人".
        holder.tv_love_num.setText(data.getSub_person_count()+"人");
        // Both branches are needed because a recycled holder keeps the visibility left by its
        // previous item; only status "2" shows the icon.
        if (data.getStatus().equals("2")) {
            holder.tv_icon.setVisibility(View.VISIBLE);
        } else {
            holder.tv_icon.setVisibility(View.GONE);
        }
        // Corners are rounded with a radius taken from the rect_scrollview dimension, converted to
        // pixels.
        Picasso.with(mContext).load(data.getImage()).error(R.drawable.love_up).placeholder(R.drawable.love_up).transform(new PicassoRoundTransform(mContext,mContext.getResources().getDimensionPixelOffset(R.dimen.rect_scrollview))).into(holder.img_love_act);
    }

    @Override
    public int getItemCount() {
        return mFruitList.size();
    }



}
