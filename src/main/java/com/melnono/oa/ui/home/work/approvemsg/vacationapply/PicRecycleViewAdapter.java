/*
 * Shows an application's pictures in a RecyclerView and opens a full-screen gallery when one is
 * tapped. The constructor filters the given paths into a list. That list sets the item count,
 * gives each cell its image URL and is the array passed to the gallery.
 */
package com.melnono.oa.ui.home.work.approvemsg.vacationapply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.commonui.picgallery.PicGalleryActivity;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class PicRecycleViewAdapter extends RecyclerView.Adapter<VacationPicViewHolder> {

    private Context context;
    private String[] picArrays;
    private List<String> picStringPath = new ArrayList<>();

    public PicRecycleViewAdapter(Context context, String[] picArrays) {
        this.context = context;
        this.picArrays = picArrays;
        // Null and empty entries are dropped. A null array gives zero items, and {"a", "", "b"}
        // gives two cells at positions 0 and 1, which match the indexes in the gallery array.
        if (picArrays != null) {
            for (int i = 0; i < picArrays.length; i++) {
                if (!TextUtils.isEmpty(picArrays[i])) {
                    picStringPath.add(picArrays[i]);
                }
            }
        }

    }

    @Override
    public VacationPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.vacation_pic_viewholder, parent, false);
        return new VacationPicViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VacationPicViewHolder holder, final int position) {
        GlideUtils.setNetImage(context, picStringPath.get(position), holder.imageView, R.drawable.picture_empty);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, PicGalleryActivity.class);
                Bundle bundle = new Bundle();
                // The gallery gets the filtered list, not the raw constructor array, so the index
                // passed below points at the same picture the user tapped. This also overwrites
                // the picArrays field.
                picArrays = new String[picStringPath.size()];
                for (int i = 0; i < picStringPath.size(); i++) {
                    picArrays[i] = picStringPath.get(i);
                }
                // "image" and "index" are the keys the gallery must read to get the paths and the
                // starting picture.
                bundle.putStringArray("image", picArrays);
                bundle.putInt("index", position);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return picStringPath.size();
    }
}
