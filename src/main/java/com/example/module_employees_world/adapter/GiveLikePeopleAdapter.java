/*
 * Binds a list of people who liked something to rows built entirely in code: a round 40 dp avatar
 * beside a column with the person's name and department. onCreateViewHolder builds the views and
 * passes them to ViewHolder, so onBindViewHolder only sets data on stored references and does no
 * view lookups.
 */
package com.example.module_employees_world.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.module_employees_world.R;
import com.example.module_employees_world.bean.GiveLikeBean;
import com.example.module_employees_world.common.DensityUtil;

import java.util.List;

/**
 * 点赞的人：头像、姓名、部门。
 */
public class GiveLikePeopleAdapter extends RecyclerView.Adapter<GiveLikePeopleAdapter.ViewHolder> {

    /**
     * Holds the caller's list itself, not a copy, so changes to it show up after the caller
     * notifies the adapter; null counts as empty.
     */
    private final List<GiveLikeBean.ListBean> mList;
    /**
     * Serves as the context for building views, reading colours and starting Glide loads.
     */
    private final Activity mActivity;

    public GiveLikePeopleAdapter(List<GiveLikeBean.ListBean> list, Activity activity) {
        mList = list;
        mActivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 12 dp serves both as the row padding and as the gap between the avatar and the text
        // column.
        int padding = DensityUtil.dip2px(mActivity, 12);
        LinearLayout item = new LinearLayout(mActivity);
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setPadding(padding, padding, padding, padding);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView avatar = new ImageView(mActivity);
        int size = DensityUtil.dip2px(mActivity, 40);
        item.addView(avatar, new LinearLayout.LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(mActivity);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(padding, 0, 0, 0);
        TextView name = new TextView(mActivity);
        name.setTextColor(mActivity.getResources().getColor(R.color.FF262626));
        TextView depart = new TextView(mActivity);
        depart.setTextColor(mActivity.getResources().getColor(R.color.color_FF999CAA));
        texts.addView(name);
        texts.addView(depart);
        item.addView(texts);
        return new ViewHolder(item, avatar, name, depart);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GiveLikeBean.ListBean bean = mList.get(position);
        // The avatar is cropped to a circle; user_head shows while loading and when the load
        // fails.
        Glide.with(mActivity).load(bean.getAvatar()).apply(RequestOptions.circleCropTransform()
                .placeholder(R.drawable.user_head).error(R.drawable.user_head)).into(holder.avatar);
        holder.name.setText(bean.getName());
        holder.depart.setText(bean.getDepart_name());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Keeps the three views that onCreateViewHolder created, so binding needs no findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView depart;

        ViewHolder(View itemView, ImageView avatar, TextView name, TextView depart) {
            super(itemView);
            this.avatar = avatar;
            this.name = name;
            this.depart = depart;
        }
    }
}
