/*
 * Shows a list of voice effects as check boxes, where one stored index decides which row is drawn
 * checked. A full bind sets each row's label and picks the effect's background image; a bind that
 * carries a payload only refreshes the checked state. When a box becomes checked, the adapter asks
 * the previously selected row to rebind with a payload so it unchecks, records the new index and
 * reports it through OnChooseListener.onCheckItem.
 */
package com.example.module_employees_world.shoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.module_employees_world.R;
import com.example.module_employees_world.shoot.Filter;

import java.util.ArrayList;
import java.util.List;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.BodyViewHolde> {

    private Context mContext;
    private ArrayList<Filter> mFilterData;
    /**
     * Starts at 0, so the first effect is drawn checked before any user choice.
     */
    private int mSelectedPos = 0; // 选中的位置
    private OnChooseListener mOnChooseListener;
    private boolean onBind;

    public EffectAdapter(Context context, List<Filter> filterList) {
        this.mContext = context;
        // The caller must pass an ArrayList, or this cast throws ClassCastException.
        this.mFilterData = (ArrayList<Filter>) filterList;
    }

    //设置监听接口
    public void setmOnChooseListener(OnChooseListener onChooseListener) {
        this.mOnChooseListener = onChooseListener;
    }
    /**
     * Moves the selection to row 0 without notifying, so rows already on screen keep their check
     * state until they are next bound.
     */
    public void setNone(){
        this.mSelectedPos = 0;
    }

    @Override
    public BodyViewHolde onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BodyViewHolde(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_effect, parent, false));
    }

    /**
     * RecyclerView calls the three-argument overload below, which does all the binding, so this
     * one stays empty.
     */
    @Override
    public void onBindViewHolder(BodyViewHolde holder, int position) {

    }
    // 核心代码所在之一：重载 onBindViewHolder
    @Override
    public void onBindViewHolder(final BodyViewHolde holder, final int position, List<Object> payloads) {
        // The old listener is removed first so the setChecked calls below do not fire it with a
        // stale position and report a choice the user never made.
        holder.check.setOnCheckedChangeListener(null);
        if (payloads.isEmpty()) {
            holder.textView.setText(mFilterData.get(position).getNameCN());
            // Picks the drawable by the effect's English name; a name not listed leaves whatever
            // background the recycled view already had.
            switch (mFilterData.get(position).getName()){
                case "None":
                    holder.check.setBackgroundResource(R.drawable.checknone);
                    break;
                case "Audio Wahwah":
                    holder.check.setBackgroundResource(R.drawable.checkwahwah);
                    break;
                case "Audio Echo":
                    holder.check.setBackgroundResource(R.drawable.checkecho);
                    break;
                case "Audio Reverb":
                    holder.check.setBackgroundResource(R.drawable.checkreverb);
                    break;
                case "Female Voice":
                    holder.check.setBackgroundResource(R.drawable.checkfemale);
                    break;
                case "Male Voice":
                    holder.check.setBackgroundResource(R.drawable.checkmale);
                    break;
                case "Fast Cartoon Voice":
                    holder.check.setBackgroundResource(R.drawable.checkfastcartoon);
                    break;
                case "Cartoon Voice":
                    holder.check.setBackgroundResource(R.drawable.checkcartoon);
                    break;
                case "Monster Voice":
                    holder.check.setBackgroundResource(R.drawable.checkmonster);
                    break;
            }

            holder.check.setChecked(mSelectedPos == position);
        } else {
            // 局部刷新：只更新选中状态
            holder.check.setChecked(mSelectedPos == position);
        }

        // A new listener is attached on every bind so it captures the position this holder
        // currently shows.
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only checking reacts; tapping the checked box to uncheck it leaves mSelectedPos
                // and the listener untouched.
                if (isChecked) {
                    if (mSelectedPos != -1) {
                        // Example: row 2 is selected and the user checks row 5; row 2 is rebound
                        // with payload 0 on a later layout pass, when mSelectedPos already holds
                        // 5, so it takes the payload branch and unchecks, and onCheckItem(5) is
                        // called.
                        notifyItemChanged(mSelectedPos, 0);
                    }
                    mSelectedPos = position;
                    if (mOnChooseListener != null) {
                        mOnChooseListener.onCheckItem(position);
                    }
                }
            }
        });
    }

    public int getSelectedPos(){
        return mSelectedPos;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mFilterData == null ? 0 : mFilterData.size();
    }

    public class BodyViewHolde extends RecyclerView.ViewHolder {

        CheckBox check;
        TextView textView;

        public BodyViewHolde(View itemView) {
            super(itemView);
            check = (CheckBox) itemView.findViewById(R.id.check);
            textView = (TextView) itemView.findViewById(R.id.text_view);
        }
    }

}
