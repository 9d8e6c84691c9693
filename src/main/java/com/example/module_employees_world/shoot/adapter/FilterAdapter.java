/*
 * Shows filters as rows with a thumbnail, a name and a marker image that is visible only on the
 * row whose position equals mSelectedPos. A click on a different row shows its marker at once,
 * asks RecyclerView to rebind the old row, stores the new position and reports it through
 * OnChooseListener.onChooseItem. setNone returns the selection to row 0 and redraws every row.
 */
package com.example.module_employees_world.shoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.module_employees_world.R;
import com.example.module_employees_world.shoot.Filter;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.BodyViewHolde> {

    private Context mContext;
    private ArrayList<Filter> mFilterData;
    /**
     * Starts at 0, so the first filter shows its marker before any click.
     */
    private int mSelectedPos = 0; // 选中的位置
    private OnChooseListener mOnChooseListener;

    public FilterAdapter(Context context, List<Filter> filterList) {
        this.mContext = context;
        // The caller must pass an ArrayList, or this cast throws ClassCastException.
        this.mFilterData = (ArrayList<Filter>) filterList;
    }

    //设置监听接口
    public void setmOnChooseListener(OnChooseListener onChooseListener) {
        this.mOnChooseListener = onChooseListener;
    }
    public void setNone(){
        this.mSelectedPos = 0;
        notifyDataSetChanged();
    }
    public int getmSelectedPos(){
        return mSelectedPos;
    }

    @Override
    public BodyViewHolde onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BodyViewHolde(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(final BodyViewHolde holder, final int position) {
        holder.textView.setText(mFilterData.get(position).getName());
        // getImageId must return a drawable resource id, since it is used directly as the
        // background.
        holder.imageView.setBackgroundResource(mFilterData.get(position).getImageId());
        if (mSelectedPos == position) {
            holder.image_view_choose.setVisibility(View.VISIBLE);
        } else {
            holder.image_view_choose.setVisibility(View.GONE);
        }
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click on the row that is already selected does nothing, so the listener is not
                // called again for it.
                if (mSelectedPos != position) {
                    holder.image_view_choose.setVisibility(View.VISIBLE);
                    if (mSelectedPos != -1) {
                        // Only the two-argument bind is overridden, so this payload still leads to
                        // a full rebind of the old row, which then hides its marker. Example: row
                        // 0 is selected and row 3 is clicked; row 3 shows its marker now, row 0
                        // loses its marker on the rebind, and onChooseItem(3) is called.
                        notifyItemChanged(mSelectedPos, 0);
                    }
                    mSelectedPos = position;
                    if (mOnChooseListener != null) {
                        mOnChooseListener.onChooseItem(position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFilterData == null ? 0 : mFilterData.size();
    }

    class BodyViewHolde extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView image_view_choose;
        LinearLayout ll;
        TextView textView;
        public BodyViewHolde(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image_view);
            image_view_choose = (ImageView) itemView.findViewById(R.id.image_view_choose);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            textView = (TextView) itemView.findViewById(R.id.text_view);
        }
    }

}
