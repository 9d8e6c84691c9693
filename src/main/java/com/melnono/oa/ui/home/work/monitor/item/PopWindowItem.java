/*
 * Drives one RecyclerView that shows a single level at a time of a four-level category tree from
 * IMonitorCategoryEntity, with each row showing that level's cat_name. Calling setFirstdata,
 * setSeconddata, setThirddata or setFourthdata copies that level's items in, switches itemType to
 * 1–4 and refreshes. itemType then picks which list getItemCount, onBindViewHolder and the row
 * click handler use. A tap goes to that level's registered callback with the row position, and
 * marks that row alone as selected through the shared isclick flag, which binding turns into the
 * text color. clearData empties every level and its selection.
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
import com.melnono.oa.manage.entity.entity.IMonitorCategoryEntity;

import java.util.ArrayList;
import java.util.List;

public class PopWindowItem extends RecyclerView.Adapter<PopWindowItem.Viewholder> {

    private Context mContext;
    /**
     * There is one list per tree level, and switching itemType never clears the other three, so
     * only clearData empties them all at once.
     */
    private List<IMonitorCategoryEntity> firstdata = new ArrayList<>();
    private List<IMonitorCategoryEntity.ChildBeanXX> seconddata = new ArrayList<>();
    private List<IMonitorCategoryEntity.ChildBeanXX.ChildBeanX> thirddata = new ArrayList<>();
    private List<IMonitorCategoryEntity.ChildBeanXX.ChildBeanX.ChildBean> fourthdata = new ArrayList<>();
    /**
     * This is the level currently shown, 1 to 4 once a setter has run; any value outside that
     * range makes getItemCount return 0, and binding and clicks then match no case.
     */
    private int itemType;

    private PopitemListFirstCallBack mPopitemListFirstCallBack;
    private PopitemListSecendCallBack mPopitemListSecendCallBack;
    private PopitemListThirdCallBack mPopitemListThirdCallBack;
    private PopitemListFourthCallBack mPopitemListFourthCallBack;

    public PopWindowItem(int type, Context context) {
        this.itemType = type;
        this.mContext = context;
    }

    /**
     * Earlier items of this level are dropped and the new ones copied into the adapter's own list,
     * so later changes to the caller's list object are not seen. The entity objects themselves are
     * shared, so isclick flags set here show on the caller's objects. The other three setters work
     * the same way for their level.
     */
    public void setFirstdata(List<IMonitorCategoryEntity> firstdata) {
        this.firstdata.clear();
        this.firstdata.addAll(firstdata);
        itemType = 1;
        notifyDataSetChanged();
    }

    public void setSeconddata(List<IMonitorCategoryEntity.ChildBeanXX> seconddata) {
        this.seconddata.clear();
        this.seconddata.addAll(seconddata);
        itemType = 2;
        notifyDataSetChanged();
    }

    public void setThirddata(List<IMonitorCategoryEntity.ChildBeanXX.ChildBeanX> thirddata) {
        this.thirddata.clear();
        this.thirddata.addAll(thirddata);
        itemType = 3;
        notifyDataSetChanged();
    }

    public void setFourthdata(List<IMonitorCategoryEntity.ChildBeanXX.ChildBeanX.ChildBean> fourthdata) {
        this.fourthdata.clear();
        this.fourthdata.addAll(fourthdata);
        itemType = 4;
        notifyDataSetChanged();
    }

    /**
     * isclick is reset on every item of all four levels before the lists are emptied, because the
     * caller may still hold those entities and they would otherwise come back highlighted if
     * passed to a setter again. itemType is left unchanged, but its list is now empty, so no rows
     * show.
     */
    public void clearData() {
        for (int i = 0; i < firstdata.size(); i++) {
            firstdata.get(i).isclick = false;
        }
        for (int i = 0; i < seconddata.size(); i++) {
            seconddata.get(i).isclick = false;
        }
        for (int i = 0; i < thirddata.size(); i++) {
            thirddata.get(i).isclick = false;
        }
        for (int i = 0; i < fourthdata.size(); i++) {
            fourthdata.get(i).isclick = false;
        }
        this.firstdata.clear();
        this.seconddata.clear();
        this.thirddata.clear();
        this.fourthdata.clear();
        notifyDataSetChanged();
    }

    public void setmPopitemListFirstCallBack(PopitemListFirstCallBack mPopitemListFirstCallBack) {
        this.mPopitemListFirstCallBack = mPopitemListFirstCallBack;
    }

    public void setmPopitemListSecendCallBack(PopitemListSecendCallBack mPopitemListSecendCallBack) {
        this.mPopitemListSecendCallBack = mPopitemListSecendCallBack;
    }

    public void setmPopitemListThirdCallBack(PopitemListThirdCallBack mPopitemListThirdCallBack) {
        this.mPopitemListThirdCallBack = mPopitemListThirdCallBack;
    }

    public void setmPopitemListFourthCallBack(PopitemListFourthCallBack mPopitemListFourthCallBack) {
        this.mPopitemListFourthCallBack = mPopitemListFourthCallBack;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All four levels share one row layout, and viewType is not used.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popwindow, parent, false);
        Viewholder viewholder = new Viewholder(itemView);
        //设置item中单个子项控件
        itemView.setOnClickListener(v -> {
            switch (this.itemType) {
                case 1:
                    // With no callback registered for the shown level the tap is ignored entirely,
                    // including the highlight.
                    if (mPopitemListFirstCallBack != null) {
                        // The tag is the Integer adapter position stored by onBindViewHolder; the
                        // callback runs before the selection flags change.
                        mPopitemListFirstCallBack.onClickItemFirst((Integer) v.getTag());
                        // Single selection: tapping row 2 of a 4-item level leaves isclick true
                        // only at index 2 and false at 0, 1 and 3, then the full refresh recolors
                        // every row.
                        for (int i = 0; i < firstdata.size(); i++) {
                            if (i == (Integer) v.getTag()) {
                                firstdata.get(i).isclick = true;
                            }else {
                                firstdata.get(i).isclick=false;
                            }
                        }
                        notifyDataSetChanged();
                    }
                    break;
                case 2:
                    if (mPopitemListSecendCallBack != null) {
                        mPopitemListSecendCallBack.onClickItemSecond((Integer) v.getTag());
                        for (int i = 0; i < seconddata.size(); i++) {
                            if (i == (Integer) v.getTag()) {
                                seconddata.get(i).isclick = true;
                            }else {
                                seconddata.get(i).isclick=false;
                            }
                        }
                        notifyDataSetChanged();
                    }
                    break;
                case 3:
                    if (mPopitemListThirdCallBack != null) {
                        mPopitemListThirdCallBack.onClickItemThird((Integer) v.getTag());
                        for (int i = 0; i < thirddata.size(); i++) {
                            if (i == (Integer) v.getTag()) {
                                thirddata.get(i).isclick = true;
                            }else {
                                thirddata.get(i).isclick=false;
                            }
                        }
                        notifyDataSetChanged();
                    }
                    break;
                case 4:
                    if (mPopitemListFourthCallBack != null) {
                        mPopitemListFourthCallBack.onClickItemFourth((Integer) v.getTag());
                        for (int i = 0; i < fourthdata.size(); i++) {
                            if (i == (Integer) v.getTag()) {
                                fourthdata.get(i).isclick = true;
                            }else {
                                fourthdata.get(i).isclick=false;
                            }
                        }
                        notifyDataSetChanged();
                    }
                    break;
            }
        });
        //返回根据子项布局判断的，viewholder的实例，对子项绑定数据
        return viewholder;
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        // The click handler has only this tag to learn which position its view currently
        // represents.
        holder.itemView.setTag(position);
        switch (this.itemType) {
            case 1:
                holder.tv_itmename.setText(firstdata.get(position).cat_name);
                // Selected rows get the blue color resource and all others the dark one; both
                // branches set a color so a recycled view never keeps a previous row's color.
                if (firstdata.get(position).isclick) {
                    holder.tv_itmename.setTextColor(mContext.getResources().getColor(R.color.blue_FF4A88FB));
                } else {
                    holder.tv_itmename.setTextColor(mContext.getResources().getColor(R.color.black_translates_FF3D3E43));
                }
                break;
            case 2:
                holder.tv_itmename.setText(seconddata.get(position).cat_name);
                if (seconddata.get(position).isclick) {
                    holder.tv_itmename.setTextColor(mContext.getResources().getColor(R.color.blue_FF4A88FB));
                } else {
                    holder.tv_itmename.setTextColor(mContext.getResources().getColor(R.color.black_translates_FF3D3E43));
                }
                break;
            case 3:
                holder.tv_itmename.setText(thirddata.get(position).cat_name);
                if (thirddata.get(position).isclick) {
                    holder.tv_itmename.setTextColor(mContext.getResources().getColor(R.color.blue_FF4A88FB));
                } else {
                    holder.tv_itmename.setTextColor(mContext.getResources().getColor(R.color.black_translates_FF3D3E43));
                }
                break;
            case 4:
                holder.tv_itmename.setText(fourthdata.get(position).cat_name);
                if (fourthdata.get(position).isclick) {
                    holder.tv_itmename.setTextColor(mContext.getResources().getColor(R.color.blue_FF4A88FB));
                } else {
                    holder.tv_itmename.setTextColor(mContext.getResources().getColor(R.color.black_translates_FF3D3E43));
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the list of the current level.
        switch (this.itemType) {
            case 1:
                return firstdata.size();
            case 2:
                return seconddata.size();
            case 3:
                return thirddata.size();
            case 4:
                return fourthdata.size();
            default:
                return 0;
        }
    }

    /**
     * Holds the row's single TextView, looked up once per inflated row.
     */
    public class Viewholder extends RecyclerView.ViewHolder {
        private TextView tv_itmename;

        public Viewholder(View itemView) {
            super(itemView);
            tv_itmename = itemView.findViewById(R.id.tv_itmename);
        }
    }


    //第一页点击事件
    public interface PopitemListFirstCallBack {
        /**
         * Receives the tapped row's index in the list last given to setFirstdata; the other three
         * callbacks work the same for their level.
         */
        void onClickItemFirst(int position);
    }

    //第二页点击事件
    public interface PopitemListSecendCallBack {
        void onClickItemSecond(int position);
    }

    //第三页点击事件
    public interface PopitemListThirdCallBack {
        void onClickItemThird(int position);
    }


    //第四页点击事件
    public interface PopitemListFourthCallBack {
        void onClickItemFourth(int position);
    }
}
