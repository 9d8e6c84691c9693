/*
 * Shows a list of address entries as tappable rows in a RecyclerView, each row displaying the
 * entry's addressName. The list and the click listener are handed in at construction and stored as
 * given. Binding reads the list by position, and a tap passes the tapped view, the entry and its
 * bound position back to the listener.
 */
package com.melnono.oa.ui.home.work.sitemanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.home.work.sitemanagement.bean.AddressDataBean;

import java.util.List;

public class SelectPlaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LifecycleObserver {

    private View mView = null;
    private final LayoutInflater mInflater;
    private Context mContext;
    private List<AddressDataBean.DataBean.BranchBean.AddressBean> addressBeans;

    ItemClickListener itemClickListener;

    /**
     * Replaces the backing list without notifying the adapter, so the RecyclerView keeps showing
     * old rows until a notify call is made. A null list is accepted, and getItemCount then reports
     * zero.
     */
    public void setSelectPlaceAllBeans(List<AddressDataBean.DataBean.BranchBean.AddressBean>addressBeans) {
        this.addressBeans = addressBeans;

    }


    public SelectPlaceAdapter(Context mContext, List<AddressDataBean.DataBean.BranchBean.AddressBean> addressBeans, ItemClickListener itemClickListener) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        setSelectPlaceAllBeans(addressBeans);
        setItemClickListener(itemClickListener);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // mView only ever holds the most recently inflated row. Passing false leaves attaching the
        // row to RecyclerView, which adds it itself.
        mView = mInflater.inflate(R.layout.select_place_all_item, viewGroup, false);

        MViewHolder holder = new MViewHolder(mView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((MViewHolder) viewHolder).viewData(i);
    }

    @Override
    public int getItemCount() {
        // Null and empty both give 0, so viewData is only called for positions that exist in
        // addressBeans.
        return (addressBeans != null && addressBeans.size() != 0) ? addressBeans.size() : 0;

    }



    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public interface ItemClickListener {
        public void onClick(View view, AddressDataBean.DataBean.BranchBean.AddressBean data, int position);
    }

    public class MViewHolder extends RecyclerView.ViewHolder {


        TextView mTvName;



        public MViewHolder(View itemView) {
            super(itemView);

            mTvName = (TextView) itemView.findViewById(R.id.mTvName);


        }

        /**
         * The click listener is set again on every bind because holders are recycled. Each new
         * listener captures the entry and position of the current bind.
         */
        public void viewData( final int position) {
            final AddressDataBean.DataBean.BranchBean.AddressBean addressBean = addressBeans.get(position);


            mTvName.setText(addressBean.addressName);


            mTvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // itemClickListener is read when the tap happens, not at bind time, so a later
                    // setItemClickListener call also applies to rows already on screen.
                    itemClickListener.onClick(v, addressBean, position);
                }
            });

        }
    }
}
