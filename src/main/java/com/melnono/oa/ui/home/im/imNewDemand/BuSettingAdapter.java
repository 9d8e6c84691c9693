/*
 * Shows BU entries as selectable items and keeps exactly one marked after a tap. Each bound row
 * stores its position as a view tag; a tap on an unmarked row sets isClick on that entry alone and
 * redraws all rows. The list passed in is the one getBuEntities returns, so changes the caller
 * makes to it appear after the next notify.
 */
package com.melnono.oa.ui.home.im.imNewDemand;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.BranchItemViewHolder;

import java.util.List;

/**
 * bu  Adapter
 */

public class BuSettingAdapter extends RecyclerView.Adapter<BranchItemViewHolder> {
    /**
     * The same list object the caller passed in or set, not a copy, so external clear/addAll calls
     * change what is shown.
     */
    private List<BuService.BuEntity> buEntities;
    private Context context;

    public BuSettingAdapter(Context context, List<BuService.BuEntity> buEntities) {
        this.context = context;
        this.buEntities = buEntities;
    }

    @Override
    public BranchItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bu_name_item, parent, false);
        BranchItemViewHolder branchItemViewHolder = new BranchItemViewHolder(view);
        return branchItemViewHolder;
    }

    @Override
    public void onBindViewHolder(BranchItemViewHolder holer, int position) {
        BuService.BuEntity buEntity = buEntities.get(position);
        holer.branchNameTv.setText(buEntity.name);
        // Stores the position under R.id.tag_3 so the click listener reads the row's position at
        // tap time rather than capturing a fixed value.
        holer.clickRl.setTag(R.id.tag_3, position);
        // Selected rows use the filled background and white text, the rest the plain background
        // and dark text, so recycled views always get both states reset.
        if (buEntity.isClick) {
            holer.clickRl.setBackgroundResource(R.drawable.radius_20_click);
            holer.branchNameTv.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else {
            holer.clickRl.setBackgroundResource(R.drawable.radius_20_no_click);
            holer.branchNameTv.setTextColor(Color.parseColor("#FF373D46"));
        }


        holer.clickRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag(R.id.tag_3);
                BuService.BuEntity buEntity = buEntities.get(index);
                // Tapping the already marked entry does nothing, so a selection can be moved but
                // never cleared.
                if (!buEntity.isClick) {
                    BuService.BuEntity entity;
                    // Resets every other entry so only the tapped index stays marked.
                    for (int i = 0, size = buEntities.size(); i < size; i++) {
                        entity = buEntities.get(i);
                        if (i == index) {
                            entity.isClick = true;
                        } else {
                            entity.isClick = false;
                        }
                    }
                    // Redraws every row, since the previously marked row may be anywhere in the
                    // list.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return buEntities.size();
    }

    public List<BuService.BuEntity> getBuEntities() {
        return buEntities;
    }

    public void setBuEntities(List<BuService.BuEntity> buEntities) {
        this.buEntities = buEntities;
    }
}
