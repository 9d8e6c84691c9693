/*
 * Binds a list of image URLs to a grid of fixed-height image cells. onCreateViewHolder builds each
 * cell in code as a WaterMarkView, and onBindViewHolder loads the URL with Glide and attaches the
 * single listener passed in. That listener finds which image was tapped by reading the position
 * stored as the view's tag.
 */
package com.example.module_employees_world.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.module_employees_world.R;
import com.example.module_employees_world.common.DensityUtil;
import com.example.module_employees_world.view.WaterMarkView;

import java.util.ArrayList;

/**
 * 帖子图片九宫格。groupType 为 1 时图片上加水印；点击时把位置（Integer）放在 view 的 tag 里交给监听。
 */
public class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.ViewHolder> {

    /**
     * Copied onto a cell only when it is bound. A change reaches only cells bound afterwards;
     * cells already on screen keep the old value until they are rebound.
     */
    public int groupType;
    private final Context mContext;
    private final ArrayList<String> mImgList;
    private final View.OnClickListener mOnClickListener;

    public ImgAdapter(Context context, ArrayList<String> imgList, View.OnClickListener onClickListener) {
        mContext = context;
        mImgList = imgList;
        mOnClickListener = onClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WaterMarkView imageView = new WaterMarkView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The height is fixed in dp and converted for the screen density, so 110 dp at density 3.0
        // gives 330 px. The width fills the grid column.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 110));
        int margin = DensityUtil.dip2px(mContext, 2);
        params.setMargins(margin, margin, margin, margin);
        imageView.setLayoutParams(params);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WaterMarkView imageView = (WaterMarkView) holder.itemView;
        imageView.type = groupType;
        Glide.with(mContext).load(mImgList.get(position)).placeholder(R.drawable.icon_default_seach_comment).into(imageView);
        // The tag is the Integer position at bind time, which the shared listener reads back.
        imageView.setTag(position);
        imageView.setOnClickListener(mOnClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mImgList == null ? 0 : mImgList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
