/*
 * Shows a list of image paths as thumbnails and opens a gallery when one is tapped.
 * rechangePicInfo replaces the shown paths and refreshes the list. Each bind loads the image at
 * that position and stores the position as a view tag. The click handler reads that tag to tell
 * PicGalleryActivity which image to start on, and also passes it a copy of every path.
 */
package com.melnono.oa.ui.home.work.checkin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.picgallery.PicGalleryActivity;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class NewOaAddPicAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    /**
     * Adapter-owned list: callers' entries are copied into it and their lists are never kept, so
     * later edits to a caller's list do not show until rechangePicInfo is called again.
     */
    private List<String> picPathList = new ArrayList<>();

    public NewOaAddPicAdapter(Context context){
        this.context = context;
        rechangePicInfo(picPathList);
    }

    public void rechangePicInfo(List<String> picPathList) {
        // A null list is ignored and the current pictures stay shown.
        if(picPathList == null) {
            return;
        }
        this.picPathList.clear();
        this.picPathList.addAll(picPathList);
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.image_item, parent, false);
        return new ImageItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // This cast holds because onCreateViewHolder only creates ImageItemViewHolder.
        ImageItemViewHolder viewHolder = (ImageItemViewHolder) holder;
        if(this.picPathList != null && this.picPathList.size() > 0) {
            GlideUtils.setNetImageWithCorner(context, this.picPathList.get(position), viewHolder.picIv, R.drawable.picture_empty);
        }
        viewHolder.picIv.setTag(R.id.tagging_tv, position);
        viewHolder.picIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, PicGalleryActivity.class);
                Bundle bundle = new Bundle();
                int len = picPathList.size();
                // Both the tagged position and the path array are read at click time, so a tap
                // made after rechangePicInfo reflects the current paths.
                int index = (int) v.getTag(R.id.tagging_tv);
                String[] arrs = new String[len];
                for(int i = 0; i < len; i ++) {
                    arrs[i] = picPathList.get(i);
                }
                bundle.putStringArray("image", arrs);
                bundle.putInt("index", index);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return picPathList.size();
    }

}
