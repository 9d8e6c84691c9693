/*
 * Shows a list of LogObjectEntity entries as log_object_item rows, each with the entry's name and
 * its network icon drawn with rounded corners, falling back to picture_empty. The adapter keeps
 * the list reference it is given rather than a copy, so getLogObjectEntities hands out that same
 * live list.
 */
package com.melnono.oa.ui.home.logDemand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class LeaderObjectAdapter extends RecyclerView.Adapter<LogItemObjectViewHolder> {
    private Context context;
    private List<LogObjectEntity> logObjectEntities = new ArrayList<>();

    public LeaderObjectAdapter(Context context1, List<LogObjectEntity> logObjectEntities1) {
        context = context1;
        logObjectEntities = logObjectEntities1;
    }


    @Override
    public LogItemObjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.log_object_item, parent, false);
        LogItemObjectViewHolder logItemObjectViewHolder = new LogItemObjectViewHolder(view);
        return logItemObjectViewHolder;
    }


    @Override
    public void onBindViewHolder(LogItemObjectViewHolder holder, int position) {
        LogObjectEntity logObjectEntity = logObjectEntities.get(position);
        holder.reportToTv.setText(logObjectEntity.name);
        GlideUtils.setNetImageWithCorner(context, logObjectEntity.icon, holder.reportToCiv, R.drawable.picture_empty);
    }

    @Override
    public int getItemCount() {
        return logObjectEntities.size();
    }

    public List<LogObjectEntity> getLogObjectEntities() {
        return logObjectEntities;
    }

    /**
     * Replaces the whole list and redraws every row. In-place edits to the list returned by
     * getLogObjectEntities need their own notify call before they show.
     */
    public void setLogObjectEntities(List<LogObjectEntity> logObjectEntities) {
        this.logObjectEntities = logObjectEntities;
        notifyDataSetChanged();
    }
}
