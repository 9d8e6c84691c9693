/*
 * RecyclerView adapter that lists GiveLikeBean.ListBean people. Each row shows the person's name
 * with their staff number and a circular avatar loaded through GlideUtils, with a default head
 * image as fallback. Clicking a row passes that row's bean to an optional ClickPeopleListener. The
 * list is swapped as a whole through setmFruitList, which redraws every row.
 */
package com.melnono.oa.ui.home.logDemand.teamLog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.module_employees_world.bean.GiveLikeBean;
import com.melnono.oa.R;
import com.wb.baselib.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 下属点赞adapter
 */
public class XiaShuAdapter extends RecyclerView.Adapter<XiaShuAdapter.ViewHolder> {
    /**
     * The constructor and setmFruitList replace this reference with the caller's list without
     * copying it, so changes the caller makes to that list appear after the next notify.
     */
    private List<GiveLikeBean.ListBean> mFruitList = new ArrayList<>();
    private Context mContext;
    private ClickPeopleListener clickPeopleListener;

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_department;
        TextView tv_name;
        ImageView iv_head;
        LinearLayout people_ll;

        public ViewHolder(View view) {
            super(view);
            tv_department = (TextView) view.findViewById(R.id.tv_department);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            iv_head = (ImageView) view.findViewById(R.id.iv_head);
            people_ll = (LinearLayout) view.findViewById(R.id.people_ll);
        }
    }

    public XiaShuAdapter(List<GiveLikeBean.ListBean> fruitList, Context context) {
        mFruitList = fruitList;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiashu_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GiveLikeBean.ListBean fruit = mFruitList.get(position);
        // Row text takes the form name(staffNo), e.g. "Li(A01)".
        holder.tv_name.setText(fruit.getName() + "(" + fruit.getStaffNo() + ")");
        GlideUtils.showCircleImage(mContext, fruit.getAvatar(), R.drawable.default_head, holder.iv_head);
        // The bean is stored as the row's tag and read back at click time, so a click reports the
        // bean most recently bound to that row.
        holder.people_ll.setTag(fruit);
        holder.people_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiveLikeBean.ListBean listBean = (GiveLikeBean.ListBean) v.getTag();
                // With no listener registered, clicks are ignored.
                if (clickPeopleListener != null) {
                    clickPeopleListener.clickPeople(listBean);
                }
            }
        });

    }

    /**
     * Replaces the list and refreshes every row, with no per-item change events.
     */
    public void setmFruitList(List<GiveLikeBean.ListBean> mFruitList) {
        this.mFruitList = mFruitList;
        notifyDataSetChanged();
    }


    public void setClickPeopleListener(ClickPeopleListener clickPeopleListener) {
        this.clickPeopleListener = clickPeopleListener;
    }

    public interface ClickPeopleListener {
        void clickPeople(GiveLikeBean.ListBean listBean);
    }

    /**
     * Returns the live list held by the adapter, not a copy.
     */
    public List<GiveLikeBean.ListBean> getmFruitList() {
        return mFruitList;
    }

    @Override
    public int getItemCount() {
        return mFruitList.size();
    }
}
