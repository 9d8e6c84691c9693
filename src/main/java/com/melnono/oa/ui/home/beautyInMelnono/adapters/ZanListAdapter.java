/*
 * Shows a list of users who gave a like, one row per entry, with department, name and a circular
 * avatar. The list passed to the constructor or to setmFruitList is the only data source, and
 * every bind reads from it by position.
 */
package com.melnono.oa.ui.home.beautyInMelnono.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.module_employees_world.bean.GiveLikeBean;
import com.melnono.oa.R;
import com.wb.baselib.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ZanListAdapter extends RecyclerView.Adapter<ZanListAdapter.ViewHolder> {


    /**
     * Replaced by the constructor argument, so the empty default is never what the adapter shows
     * when it is built through that constructor.
     */
    private List<GiveLikeBean.ListBean> mFruitList = new ArrayList<>();
    private Context mContext;

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_department;
        TextView tv_name;
        ImageView iv_head;

        public ViewHolder(View view) {
            super(view);
            tv_department =  view.findViewById(R.id.tv_department);
            tv_name =  view.findViewById(R.id.tv_name);
            iv_head =  view.findViewById(R.id.iv_head);
        }
    }

    /**
     * Stores the caller's list reference; if the caller edits that list later, it must still call
     * notifyDataSetChanged for rows to refresh.
     */
    public ZanListAdapter(List<GiveLikeBean.ListBean> fruitList, Context mContext) {
        mFruitList = fruitList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent's context and attachToRoot false, because
        // RecyclerView attaches the view to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zan_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GiveLikeBean.ListBean fruit = mFruitList.get(position);
        holder.tv_department.setText(fruit.getDepart_name());
        holder.tv_name.setText(fruit.getName());
        // The avatar is loaded through GlideUtils into the ImageView, with R.drawable.default_head
        // passed in as the default head image.
        GlideUtils.showCircleImage(mContext, fruit.getAvatar(),R.drawable.default_head,holder.iv_head);
    }

    /**
     * Replaces the list reference and redraws every row rather than computing a diff.
     */
    public void setmFruitList(List<GiveLikeBean.ListBean> mFruitList) {
        this.mFruitList = mFruitList;
        notifyDataSetChanged();
    }

    public List<GiveLikeBean.ListBean> getmFruitList() {
        return mFruitList;
    }

    @Override
    public int getItemCount() {
        // A null list from the constructor or the setter would make this throw.
        return mFruitList.size();
    }
}
