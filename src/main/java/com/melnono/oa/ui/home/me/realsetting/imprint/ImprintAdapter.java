/*
 * Renders each version as one row with a title, a date and a nested list of change entries built
 * at bind time. setData swaps in the list from the activity and redraws everything.
 * onBindViewHolder clears the row's LinearLayout and inflates one child per detail entry, labelled
 * by its type. Until setData is called the list is empty, so getItemCount returns zero and no rows
 * show.
 */
package com.melnono.oa.ui.home.me.realsetting.imprint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.manage.entity.entity.VersionListEntity;

import java.util.ArrayList;
import java.util.List;

public class ImprintAdapter extends RecyclerView.Adapter<ImprintAdapterViewHolder> {

    private List<VersionListEntity> versionListEntities = new ArrayList<>();

    private Context context;

    public ImprintAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself rather than a copy, and notifyDataSetChanged rebinds every
     * visible row.
     */
    public void setData(List<VersionListEntity> data) {
        versionListEntities = data;
        notifyDataSetChanged();
    }

    @Override
    public ImprintAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.imprint_adapter_cell, parent, false);
        return new ImprintAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImprintAdapterViewHolder holder, int position) {
        VersionListEntity versionListEntity = versionListEntities.get(position);
        try {
            holder.versionTitleTv.setText(versionListEntity.versionTitle);
            holder.versiontTimeTv.setText(versionListEntity.date);
            // Holders are recycled, so entries from a previously bound version must be removed
            // first or they would pile up under this one.
            holder.linearLayout.removeAllViews();

            // A version with three detail entries gets three child rows, added in list order.
            for (int i = 0; i < versionListEntity.detail.size(); i++) {
                VersionListEntity.VersionListEntityCell versionListEntityCell = versionListEntity.detail.get(i);
                // Inflated with a null parent, so the root's XML layout params are not applied;
                // they are set explicitly further down.
                View view = LayoutInflater.from(context).inflate(R.layout.imprint_adapter_linearlayout_cell, null, false);
                TextView signTv = view.findViewById(R.id.cell_sign_tv);
                // Type 1 shows 新增 and type 2 shows 优化; any other value, including 0, falls through
                // to 解决.
                if (versionListEntityCell.type == 1) {
                    //1-新增
                    signTv.setText("新增");
                    signTv.setBackgroundResource(R.drawable.attendance_start_clickin_bg);
                } else if (versionListEntityCell.type == 2) {
                    //2-优化
                    signTv.setText("优化");
                    signTv.setBackgroundResource(R.drawable.attendance_end_clickin_bg);
                } else {
                    signTv.setBackgroundResource(R.drawable.imprint_solver_bg);
                    signTv.setText("解决");
                }
                TextView contentTv = view.findViewById(R.id.cell_content_tv);
                contentTv.setText(versionListEntityCell.descp);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Every entry, the first included, gets a 10 dp top gap, converted to pixels by
                // DensityUtil.dip2px.
                layoutParams.topMargin = DensityUtil.dip2px(context, 10);
                view.setLayoutParams(layoutParams);
                holder.linearLayout.addView(view);
            }
            holder.linearLayout.postInvalidate();
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return versionListEntities.size();
    }
}
