/*
 * Shows one of two lists in a RecyclerView: map search results (PoiItem) or department entries,
 * picked by the type given to the constructor. getItemViewType returns that type for every
 * position. onCreateViewHolder inflates the same row layout for both and wraps it in
 * AddressItemViewHolder (type 1) or DeptmentItemViewHolder (type 2), and getItemCount reads the
 * size of the matching list. Each bound row stores its item as a tag, and a click reads the tag
 * back and passes it to the matching ClickDetailListener method. The setters replace a whole list
 * and redraw all rows.
 */
package com.melnono.oa.ui.home.work.checkin.mobileClock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.checkin.response.DeptmentResponse;

import java.util.ArrayList;
import java.util.List;

public class MobileClockResearchAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<PoiItem> poiItems = new ArrayList<>();
    private List<DeptmentResponse> deptmentResponses = new ArrayList<>();
    private Context context;
    /**
     * Fixed at construction. Only 1 and 2 have rows; any other value makes getItemCount return 0,
     * so no view holder is ever requested.
     */
    private int type = -1;
    public interface  ClickDetailListener{
        void clickDetail(PoiItem response);
        void clickDeptment(DeptmentResponse responses);
    }
    private ClickDetailListener clickDetailListener;

    public MobileClockResearchAdapter(Context context,int type) {
        this.context = context;
        this.type = type;
    }
    /**
     * 创建View，被LayoutManager所用
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        BaseViewHolder holder = null;
        View view = null;
        // viewType is always the adapter's own type. Both cases use the same layout and differ
        // only in the holder class.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.address_research_item, parent, false);
                holder = new AddressItemViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.address_research_item, parent, false);
                holder = new DeptmentItemViewHolder(view);
                break;
            default:
                break;
        }
        // For a type other than 1 or 2, holder stays null. getItemCount returns 0 in that case, so
        // this path is not reached while the type is unchanged.
        return holder;
    }

    /**
     * 数据的绑定
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof AddressItemViewHolder){
            AddressItemViewHolder addressItemViewHolder = (AddressItemViewHolder) holder;
            final PoiItem poiItem = poiItems.get(position);
            addressItemViewHolder.addressTv.setText(poiItem.getTitle());
            // The bound item is kept on the row view, and onClick reads it back from the clicked
            // view. A recycled row gets its tag replaced on the next bind.
            addressItemViewHolder.addressLl.setTag(poiItem);
            addressItemViewHolder.addressLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PoiItem ds = (PoiItem) v.getTag();
                    // If no listener has been set, the click does nothing.
                    if (clickDetailListener != null){
                        clickDetailListener.clickDetail(ds);
                    }
                }
            });
        }
        if (holder instanceof DeptmentItemViewHolder){
            DeptmentItemViewHolder deptmentItemViewHolder = (DeptmentItemViewHolder) holder;
            // The position indexes the department list. With type 2, getItemCount uses this same
            // list, so positions stay in range.
            final DeptmentResponse deptmentItem = deptmentResponses.get(position);
            deptmentItemViewHolder.addressTv.setText(deptmentItem.name);
            deptmentItemViewHolder.addressLl.setTag(deptmentItem);
            deptmentItemViewHolder.addressLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeptmentResponse ds = (DeptmentResponse) v.getTag();
                    if (clickDetailListener != null){
                        clickDetailListener.clickDeptment(ds);
                    }
                }
            });
        }
    }

    public List<PoiItem> getPoiItems() {
        return poiItems;
    }

    public void setPoiItems(List<PoiItem> poiItems) {
        // The list is kept by reference, not copied. Passing null makes getItemCount throw when
        // type is 1.
        this.poiItems = poiItems;
        notifyDataSetChanged();
    }

    public void setDeptmentResponses(List<DeptmentResponse> deptmentResponses) {
        this.deptmentResponses = deptmentResponses;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // Example: with type 1, five POIs and three departments, there are 5 rows and the
        // department list is ignored.
        switch (type){
            case 1:
                count = poiItems.size();
                break;
            case 2:
                count = deptmentResponses.size();
                break;
            default:
                break;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type, so a single adapter never mixes addresses and departments.
        return type;
    }

    public ClickDetailListener getClickDetailListener() {
        return clickDetailListener;
    }

    public void setClickDetailListener(ClickDetailListener clickDetailListener) {
        this.clickDetailListener = clickDetailListener;
    }
}
