/*
 * Adapter for a single-choice list of IMonitorDictionaryEntity items in a pop-up, each row showing
 * the item's name. setDataList copies the items in and refreshes. Tapping a row marks it alone as
 * selected through the entity's isclick flag, redraws, then reports the position to the registered
 * callback, if one is set. Binding turns the flag into the text color, and clearData resets the
 * flags and empties the list.
 */
package com.melnono.oa.ui.home.work.monitor.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.IMonitorDictionaryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择场地位置弹窗item
 */
public class PopWindowPlaceItem extends RecyclerView.Adapter<PopWindowPlaceItem.Viewholder> {

    private Context mContext;
    private List<IMonitorDictionaryEntity> dataList = new ArrayList<>();

    private PopitemCallBack mPopitemCallBack;
    public PopWindowPlaceItem(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the adapter's items; the entity objects are shared with the caller, so their
     * isclick flags persist on the caller's side.
     */
    public void setDataList(List<IMonitorDictionaryEntity> data) {
        this.dataList.clear();
        this.dataList.addAll(data);
        notifyDataSetChanged();
    }

    public void setmPopitemCallBack(PopitemCallBack mPopitemCallBack) {
        this.mPopitemCallBack = mPopitemCallBack;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popwindow, parent, false);
        Viewholder viewholder = new Viewholder(itemView);
        //设置item中单个子项控件
        itemView.setOnClickListener(v -> {
            // The selection is updated even when no callback is set; the tapped position comes
            // from the tag stored in onBindViewHolder.
            for (int i = 0; i < dataList.size(); i++) {
                if (i == (Integer) v.getTag()) {
                    dataList.get(i).isclick = true;
                } else {
                    dataList.get(i).isclick = false;
                }
            }
            notifyDataSetChanged();
            if (mPopitemCallBack!=null){
                mPopitemCallBack.onClickItem((Integer) v.getTag());
            }
        });
        //返回根据子项布局判断的，viewholder的实例，对子项绑定数据
        return viewholder;
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        // The click handler reads this tag to know which position the view represents.
        holder.itemView.setTag(position);
        holder.tv_itmename.setText(dataList.get(position).name);
        if (dataList.get(position).isclick) {
            holder.tv_itmename.setTextColor(mContext.getResources().getColor(R.color.blue_FF4A88FB));
        } else {
            holder.tv_itmename.setTextColor(mContext.getResources().getColor(R.color.black_translates_FF3D3E43));
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    public class Viewholder extends RecyclerView.ViewHolder {
        private TextView tv_itmename;

        public Viewholder(View itemView) {
            super(itemView);
            tv_itmename = itemView.findViewById(R.id.tv_itmename);
        }
    }

    /**
     * Flags are reset before the list is emptied so the same entity objects start unselected if
     * passed back in.
     */
    public void clearData(){
        for (int i=0;i<dataList.size();i++){
            dataList.get(i).isclick=false;
        }
        dataList.clear();
        notifyDataSetChanged();
    }

    //点击事件
    public interface PopitemCallBack {
        void onClickItem(int position);
    }
}
