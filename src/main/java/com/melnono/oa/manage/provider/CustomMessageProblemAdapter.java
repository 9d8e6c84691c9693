/*
 * RecyclerView adapter that lists the problem text of each CustomMessageEntity in its own row. The
 * caller replaces the whole list through setCustomMessageEntities, which triggers a full redraw.
 * onCreateViewHolder inflates the problem layout, and onBindViewHolder copies the entity's problem
 * field into the holder's text view.
 */
package com.melnono.oa.manage.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.provider.entity.CustomMessageEntity;
import com.melnono.oa.ui.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CustomMessageProblemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Empty until a list is set, giving zero rows. The setter keeps the caller's list reference,
     * so later edits to that list show only after the next notify.
     */
    private List<CustomMessageEntity> customMessageEntities = new ArrayList<>();
    private Context context;

    public CustomMessageProblemAdapter(Context context) {
        this.context = context;
    }

    public void setCustomMessageEntities(List<CustomMessageEntity> customMessageEntities) {
        this.customMessageEntities = customMessageEntities;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.public_service_problem_item, parent, false);
        CustomMessageProblemViewHolder customMessageProblemViewHolder = new CustomMessageProblemViewHolder(view);
        return customMessageProblemViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        if (baseViewHolder instanceof CustomMessageProblemViewHolder) {
            // Non-recyclable holders are not reused for other positions.
            baseViewHolder.setIsRecyclable(false);
            CustomMessageProblemViewHolder customMessageProblemViewHolder = (CustomMessageProblemViewHolder) baseViewHolder;
            CustomMessageEntity customMessageEntity = customMessageEntities.get(i);
            customMessageProblemViewHolder.problemTv.setText(customMessageEntity.problem);
        }
    }


    @Override
    public int getItemCount() {
        return customMessageEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One constant view type, so every row shares the same layout.
        return 1;
    }


}
