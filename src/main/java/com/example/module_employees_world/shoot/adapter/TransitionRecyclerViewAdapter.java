/*
 * Adapter for the transition picker. It builds each item in code as a 56 dp cropped thumbnail
 * above a name, colours the name of the single selected position, and on click moves that
 * selection before telling the listener. The list is held by reference from the constructor, so
 * the caller's later changes to it show up on the next bind.
 */
package com.example.module_employees_world.shoot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.module_employees_world.common.DensityUtil;
import com.example.module_employees_world.shoot.EditTransitionsActivity;

import java.util.ArrayList;

/**
 * 转场列表：缩略图加名称，选中项高亮。
 */
public class TransitionRecyclerViewAdapter extends RecyclerView.Adapter<TransitionRecyclerViewAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context mContext;
    private final ArrayList<EditTransitionsActivity.FxInfoDescription> mFxInfoList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Starts at 0, so the first transition is highlighted before any click; only this index
     * decides the highlight, with no flag on the items.
     */
    private int mSelectedPos = 0;

    public TransitionRecyclerViewAdapter(Context context, ArrayList<EditTransitionsActivity.FxInfoDescription> fxInfoList) {
        mContext = context;
        mFxInfoList = fxInfoList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(mContext);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int size = DensityUtil.dip2px(mContext, 56);
        item.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(mContext);
        name.setGravity(Gravity.CENTER);
        item.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Wrap-content size lets the width follow the longer of the thumbnail and the name.
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(item, image, name);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EditTransitionsActivity.FxInfoDescription info = mFxInfoList.get(position);
        holder.mImage.setImageBitmap(info.mFxImage);
        holder.mName.setText(info.mFxName);
        // Only the name's colour marks the selection; the thumbnail looks the same whether
        // selected or not.
        holder.mName.setTextColor(position == mSelectedPos ? Color.parseColor("#FF8BCFFD") : Color.WHITE);
        holder.itemView.setOnClickListener(v -> {
            // The old index is saved before it is overwritten so both rows can be rebound: the old
            // one loses the highlight and the new one gains it. Clicking the item that is already
            // selected sends both notifications to that same row.
            int old = mSelectedPos;
            mSelectedPos = holder.getAdapterPosition();
            notifyItemChanged(old);
            notifyItemChanged(mSelectedPos);
            if (mOnItemClickListener != null) {
                // The listener gets the new selected position after the highlight has already
                // moved, so it cannot stop the change.
                mOnItemClickListener.onItemClick(v, mSelectedPos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to the constructor by reporting no items.
        return mFxInfoList == null ? 0 : mFxInfoList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImage;
        final TextView mName;

        ViewHolder(View itemView, ImageView image, TextView name) {
            super(itemView);
            mImage = image;
            mName = name;
        }
    }
}
