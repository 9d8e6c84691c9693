/*
 * Shows a list of travel items as city-name rows in a RecyclerView and reports a tapped row's item
 * to one listener. The caller sets the listener and replaces the whole list through
 * setNewBusinessTravelListItems. Each bind writes the row's position into the row container's tag.
 * The click handler reads that tag back and looks up the item in whatever list is current at click
 * time.
 */
package com.melnono.oa.ui.home.work.travelscheduleNew.selectCity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.response.NewBusinessTravelListResponse;
import com.melnono.oa.ui.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CityResearchAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    /**
     * Starts as an empty list so getItemCount returns zero before any data is set; the setter
     * swaps in the caller's list rather than copying it.
     */
    private List<NewBusinessTravelListResponse.NewBusinessTravelListItem> newBusinessTravelListItems = new ArrayList<>();
    private ClickItemListener clickDetailListener;
    public CityResearchAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses one layout, so a single view type of zero is returned.
        return 0;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.city_item, parent, false);
        return new CityItemViewHolder(view);
    }


    public void setClickDetailListener(ClickItemListener clickDetailListener) {
        this.clickDetailListener = clickDetailListener;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof CityItemViewHolder) {
            CityItemViewHolder cityItemViewHolder = (CityItemViewHolder) holder;
            final NewBusinessTravelListResponse.NewBusinessTravelListItem newBusinessTravelListItem = newBusinessTravelListItems.get(position);
            cityItemViewHolder.cityNameTv.setText(newBusinessTravelListItem.name);
            // The position is stored on the view because the click listener made in this bind
            // reads it later; for example, a row bound at position 3 stores 3, and a tap fetches
            // item 3.
            cityItemViewHolder.contactResearchItemLl.setTag(position);
            cityItemViewHolder.contactResearchItemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i = (int) v.getTag();
                    NewBusinessTravelListResponse.NewBusinessTravelListItem newBusinessTravelListItem = newBusinessTravelListItems.get(i);
                    // With no listener set, taps are ignored.
                    if (clickDetailListener != null) {
                        clickDetailListener.clickItem(newBusinessTravelListItem);
                    }
                }
            });

        }
    }

    public void setNewBusinessTravelListItems(List<NewBusinessTravelListResponse.NewBusinessTravelListItem> newBusinessTravelListItems) {
        this.newBusinessTravelListItems = newBusinessTravelListItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return newBusinessTravelListItems.size();
    }

    public interface ClickItemListener {
        void clickItem(NewBusinessTravelListResponse.NewBusinessTravelListItem newBusinessTravelListItem);
    }
}
