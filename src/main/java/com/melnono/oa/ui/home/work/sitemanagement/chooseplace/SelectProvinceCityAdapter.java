/*
 * Shows each name from a province array as one row. Tapping a row posts an EventBusEntity tagged
 * "select_city" with that name and finishes the hosting activity.
 */
package com.melnono.oa.ui.home.work.sitemanagement.chooseplace;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

public class SelectProvinceCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mInflater;
    private Context mContext;
    private String [] mProvinces;
    /**
     * Holds only the most recently inflated row; each onCreateViewHolder call replaces it.
     */
    private View mView = null;
    /**
     * The context must be an Activity, because row taps cast it to finish the screen; the array
     * must not be null, because getItemCount reads its length.
     */
    public SelectProvinceCityAdapter(Context mContext, String[] provinces) {
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mProvinces = provinces;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching lets the row take the list's layout params,
        // while RecyclerView adds the row itself.
        mView = mInflater.inflate(R.layout.select_province_city_name_item, parent, false);
        return new MViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MViewHolder) holder).viewData(position);
    }

    @Override
    public int getItemCount() {
        return mProvinces.length;
    }

    public class MViewHolder extends RecyclerView.ViewHolder{
        TextView mTvProvince;
        public MViewHolder(View itemView) {
            super(itemView);
            mTvProvince = itemView.findViewById(R.id.select_city_name_tv);
        }
        /**
         * The click listener is set again on every bind, replacing the one from the recycled row's
         * earlier position, so a tap reports the name now shown.
         */
        public void viewData(int position) {
            String provinceName = mProvinces[position];
            mTvProvince.setText(provinceName);
            mTvProvince.setOnClickListener(v -> {
                EventBus.getDefault().post(new EventBusEntity("select_city", provinceName));
                ((Activity) mContext).finish();
            });
        }
    }

}
