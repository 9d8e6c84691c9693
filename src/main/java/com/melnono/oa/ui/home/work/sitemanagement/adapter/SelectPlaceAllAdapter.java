/*
 * Lists branch categories and highlights the one whose infCatId equals selectId. isShowJiantou,
 * fixed at construction, picks one of two row styles. When true, a row shows the bare name plus a
 * select or arrow icon; when false, it shows the name and its address count and leaves the icon
 * alone. Setting the list resets selectId and selectName to the first branch; after that, only the
 * setters change them. Taps go to the listener without changing the selection, so moving the
 * highlight needs setSelectId followed by a refresh.
 */
package com.melnono.oa.ui.home.work.sitemanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.home.work.sitemanagement.bean.AddressDataBean;

import java.util.List;

public class SelectPlaceAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LifecycleObserver {

    private View mView = null;
    private final LayoutInflater mInflater;
    private Context mContext;
    private List<AddressDataBean.DataBean.BranchBean> branchBeans;
    /**
     * 记录选中项的ID
     */
    private long selectId = 0;

    /**
     * Paired with selectId but never used during binding, where only the id decides the highlight.
     * It is read back only through getSelectName.
     */
    private String selectName = "";
    /**
     * Has no setter, so the row style chosen at construction lasts for the life of the adapter.
     */
    private boolean isShowJiantou = false;
    ItemClickListener itemClickListener;

    /**
     * branchBeans must be non-null. Its first entry becomes the initial selection; an empty list
     * selects nothing.
     */
    public void setSelectPlaceAllBeans(List<AddressDataBean.DataBean.BranchBean> branchBeans) {
        this.branchBeans = branchBeans;

        // If the first branch has infCatId 7 and catName "A", selectId becomes 7 and selectName
        // becomes "A". An empty list gives 0 and "", so nothing is highlighted unless some branch
        // has infCatId 0.
        selectId = branchBeans.isEmpty() ? 0 : branchBeans.get(0).infCatId;
        selectName = branchBeans.isEmpty() ? "" : branchBeans.get(0).catName;
    }

    //设置选中项的ID
    public void setSelectId(long selectId) {
        // Does not update selectName or redraw any rows, so callers set both values and then
        // notify the adapter.
        this.selectId = selectId;

    }

    public long getSelectId() {
        return selectId;
    }

    public String getSelectName() {
        return selectName;
    }

    public void setSelectName(String selectName) {
        this.selectName = selectName;
    }

    public SelectPlaceAllAdapter(Context mContext, List<AddressDataBean.DataBean.BranchBean> branchBeans, ItemClickListener itemClickListener,boolean isShowJiantou) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        // Each new adapter therefore starts with its first branch selected.
        setSelectPlaceAllBeans(branchBeans);
        setItemClickListener(itemClickListener);
        this.isShowJiantou = isShowJiantou;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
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
        return (branchBeans != null && branchBeans.size() != 0) ? branchBeans.size() : 0;

    }



    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public interface ItemClickListener {
        public void onClick(View view,AddressDataBean.DataBean.BranchBean data, int position);
    }

    public class MViewHolder extends RecyclerView.ViewHolder {


        TextView mTvName;
        ImageView mIvSelect;


        public MViewHolder(View itemView) {
            super(itemView);

            mTvName = (TextView) itemView.findViewById(R.id.mTvName);
            mIvSelect = (ImageView) itemView.findViewById(R.id.mIvSelect);

        }

        public void viewData( final int position) {
            final AddressDataBean.DataBean.BranchBean branchBean = branchBeans.get(position);


            if (branchBean.infCatId == selectId) {
                mTvName.setTextColor(mContext.getResources().getColor(R.color.N_pointColor));
                // When isShowJiantou is false, mIvSelect's visibility and image are never set
                // here, so it keeps whatever the layout declares.
                if (isShowJiantou){
                    mIvSelect.setVisibility(View.VISIBLE);
                    mIvSelect.setImageResource(R.drawable.select_resident_dialog_select);
                }


            } else {
                mTvName.setTextColor(mContext.getResources().getColor(R.color.black_414247));
                if (isShowJiantou){
                    mIvSelect.setVisibility(View.VISIBLE);
                    mIvSelect.setImageResource(R.drawable.reserve_calendar_after_btn);
                }

            }
            if (isShowJiantou){
                mTvName.setText(branchBean.catName);
            }else {
                // A branch named "B" with 3 addresses shows "B（3）", using full-width parentheses;
                // a null or empty address list shows "B（0）".
                if (branchBean.address != null && branchBean.address.size() != 0) {
                    mTvName.setText(branchBean.catName + "（" + branchBean.address.size() + "）");
                } else {
                    mTvName.setText(branchBean.catName + "（" + 0 + "）");
                }
            }


            mTvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the branch and its bound position to the listener. selectId is left
                    // unchanged, so the highlight stays where it was.
                    itemClickListener.onClick(v,branchBean, position);
                }
            });

        }
    }
}
