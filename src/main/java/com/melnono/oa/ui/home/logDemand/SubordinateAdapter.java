/*
 * Binds a list of GiveLikeBean.ListBean entries to subordinate_item rows, each showing a name with
 * its staff number and a round avatar. Each row's container carries its bean as a tag, and a tap
 * hands that bean to the optional ClickPeopleListener. The list is held by reference, so
 * setmFruitList both replaces it and triggers a full redraw.
 */
package com.melnono.oa.ui.home.logDemand;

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

public class SubordinateAdapter extends RecyclerView.Adapter<SubordinateAdapter.ViewHolder> {

    private List<GiveLikeBean.ListBean> mFruitList = new ArrayList<>();
    private Context mContext;
    private ClickPeopleListener clickPeopleListener;

    public SubordinateAdapter(List<GiveLikeBean.ListBean> fruitList, Context context) {
        // The caller's list is stored, not copied. Changing it from outside needs a notify call
        // before the rows update.
        mFruitList = fruitList;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subordinate_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GiveLikeBean.ListBean fruit = mFruitList.get(position);
        // A bean with name N and staff number 42 shows as "N(42)".
        holder.tv_name.setText(fruit.getName()+"("+fruit.getStaffNo()+")");
        GlideUtils.showCircleImage(mContext, fruit.getAvatar(),R.drawable.default_head,holder.iv_head);
        // The bean is stored as the view's tag, so the click handler reads the bean of the row
        // actually tapped, even after this holder is reused for another position.
        holder.people_ll.setTag(fruit);
        holder.people_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GiveLikeBean.ListBean bean = (GiveLikeBean.ListBean) view.getTag();
                // Without a registered listener, taps do nothing.
                if(clickPeopleListener != null){
                    clickPeopleListener.clickPeople(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFruitList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_department;
        TextView tv_name;
        ImageView iv_head;
        LinearLayout people_ll;


        public ViewHolder(View view) {
            super(view);
            tv_department = view.findViewById(R.id.tv_department);
            tv_name = view.findViewById(R.id.tv_name);
            iv_head = view.findViewById(R.id.iv_head);
            people_ll = view.findViewById(R.id.people_ll);

        }

    }

    public void setmFruitList(List<GiveLikeBean.ListBean> mFruitList) {
        this.mFruitList = mFruitList;
        // notifyDataSetChanged redraws every row, since no per-item change is tracked.
        notifyDataSetChanged();
    }

    public void setClickPeopleListener(ClickPeopleListener clickPeopleListener){
        this.clickPeopleListener = clickPeopleListener;
    }

    public interface ClickPeopleListener{
        void clickPeople(GiveLikeBean.ListBean bean);
    }

    public List<GiveLikeBean.ListBean> getmFruitList() {
        return mFruitList;
    }
}
