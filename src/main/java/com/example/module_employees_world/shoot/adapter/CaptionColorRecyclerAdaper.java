/*
 * RecyclerView adapter that draws each caption colour as a round swatch built in code, with a
 * white ring on the entry whose mSelected flag is set. The caller owns the list and the selection
 * flags; a click only reports the clicked position to the listener, so the caller updates
 * mSelected and refreshes the list.
 */
package com.example.module_employees_world.shoot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.module_employees_world.bean.CaptionColorInfo;
import com.example.module_employees_world.common.DensityUtil;
import com.example.module_employees_world.shoot.view.OnItemClickListener;

import java.util.ArrayList;

/**
 * 字幕颜色列表：每项一个色块，选中的带白色边框。
 */
public class CaptionColorRecyclerAdaper extends RecyclerView.Adapter<CaptionColorRecyclerAdaper.ViewHolder> {

    private final Context mContext;
    private ArrayList<CaptionColorInfo> mCaptionColorList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public CaptionColorRecyclerAdaper(Context context) {
        mContext = context;
    }

    public void setCaptionColorList(ArrayList<CaptionColorInfo> captionColorList) {
        // Only swaps the reference and does not notify, so the caller must call
        // notifyDataSetChanged or a similar method before the new list appears; passing null makes
        // getItemCount return 0.
        mCaptionColorList = captionColorList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is a bare View sized 28 dp square, and the swatch is entirely its background
        // drawable.
        View item = new View(mContext);
        int size = DensityUtil.dip2px(mContext, 28);
        item.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CaptionColorInfo info = mCaptionColorList.get(position);
        // A new drawable is made on every bind, so a recycled item never keeps the ring from an
        // earlier selected colour.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
        // mColorValue must be a valid colour string.
        drawable.setColor(Color.parseColor(info.mColorValue));
        if (info.mSelected) {
            drawable.setStroke(DensityUtil.dip2px(mContext, 2), Color.WHITE);
        }
        holder.itemView.setBackground(drawable);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // Reads the position at click time instead of capturing position, so the reported
                // index stays correct after items move.
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCaptionColorList == null ? 0 : mCaptionColorList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
