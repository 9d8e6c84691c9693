/*
 * A RecyclerView adapter that shows one row per address entry, with the entry's province text as
 * the row label. A single selected value is kept in province. The constructor seeds it from the
 * first entry, and setSelectId or setSelectPlaceAllBeans can replace it. At bind time the row
 * whose province matches is drawn in the highlight colour and icon, and every other row in the
 * dark colour and the other icon. Neither setter calls notifyDataSetChanged, so callers must
 * refresh the list themselves to repaint. Tapping a row's name passes the view, its entry and its
 * position to the ItemClickListener.
 */
package com.melnono.oa.ui.home.work.sitemanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.home.work.sitemanagement.bean.AddressDataBean;

import java.util.List;

public class SelectResidentCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LifecycleObserver {

    private String province;

    /**
     * Stores the list reference and the value to highlight together. Rows are compared against
     * selectId by string equality, not by identity.
     */
    public void setSelectPlaceAllBeans(List<AddressDataBean.DataBean> selectPlaceAllBeans, String selectId) {
        this.selectResidentBeans = selectPlaceAllBeans;
        this.province=selectId;
    }

    private View mView = null;
    private final LayoutInflater mInflater;
    private List<AddressDataBean.DataBean> selectResidentBeans;
    private Context mContext;

    ItemClickListener itemClickListener;


    public void setSelectId(String province) {
        this.province=province;
    }

    public SelectResidentCityAdapter(Context context, List<AddressDataBean.DataBean> selectPlaceAllBeans, ItemClickListener itemClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        // The list must be non-empty, because the first entry's province becomes the initial
        // highlight. An empty list throws from get(0).
        setSelectPlaceAllBeans(selectPlaceAllBeans,selectPlaceAllBeans.get(0).province);
        setItemClickListener(itemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView = mInflater.inflate(R.layout.select_resident_item, parent, false);
        return new MViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        ((MViewHolder) viewHolder).viewData(position);

    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so viewData is never reached with a missing list.
        if (selectResidentBeans == null || selectResidentBeans.size() == 0) {
            return 0;
        }
        return selectResidentBeans.size();
    }

    public class MViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;

        ImageView mIvSelect;

        public MViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.mTvName);
            mIvSelect = itemView.findViewById(R.id.mIvSelect);
        }

        public void viewData(int position) {
            AddressDataBean.DataBean dataBean = selectResidentBeans.get(position);
            // equals is called on the entry's province, so an entry with a null province throws
            // here. A null selected value simply highlights nothing. For example, with province
            // "A", only rows labelled "A" get the selected icon.
            if(dataBean.province.equals(province)){
                mTvName.setTextColor(mContext.getResources().getColor(R.color.N_pointColor));
                mIvSelect.setImageResource(R.drawable.select_resident_dialog_select);
            }else{
                mTvName.setTextColor(mContext.getResources().getColor(R.color.black_414247));
                mIvSelect.setImageResource(R.drawable.reserve_calendar_after_btn);
            }


            mTvName.setText(dataBean.province);

            // A new listener is attached on every bind, replacing the previous one. The entry and
            // position it captures therefore always match the row's current contents.
            mTvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onClick(v,dataBean,position);
                }
            });
        }

    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener{
        void onClick(View v,AddressDataBean.DataBean dataBean,int position);
    }
}
