/*
 * Shows a vertical list of CustomMessageEntity rows, each backed by a PublicServiceItem inflated
 * from the single public_service_item layout. The data is swapped as a whole through
 * setCustomMessageEntities, and binding fetches the entity at each position and marks the holder
 * non-recyclable.
 */
package com.melnono.oa.ui.home.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.provider.entity.CustomMessageEntity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.items.PublicServiceItem;

import java.util.ArrayList;
import java.util.List;

public class PublicServiceAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Starts as an empty list so getItemCount returns 0 before any data is set.
     */
    private List<CustomMessageEntity> customMessageEntities = new ArrayList<>();
    private Context context;

    public PublicServiceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference and rebinds every row; a null argument is stored as
     * well, after which getItemCount would throw NullPointerException.
     */
    public void setCustomMessageEntities(
            List<CustomMessageEntity> customMessageEntities) {
        this.customMessageEntities = customMessageEntities;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseViewHolder viewHolder;

        view = LayoutInflater.from(context).inflate(R.layout.public_service_item, parent, false);
        viewHolder = new PublicServiceItem(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof PublicServiceItem) {
            holder.setIsRecyclable(false);
            PublicServiceItem item = (PublicServiceItem) holder;
            CustomMessageEntity entity = customMessageEntities.get(position);
        }
    }

    @Override
    public int getItemCount() {
        return customMessageEntities.size();
    }

    /**
     * Every row reports the same view type, which matches onCreateViewHolder ignoring viewType.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }
}
