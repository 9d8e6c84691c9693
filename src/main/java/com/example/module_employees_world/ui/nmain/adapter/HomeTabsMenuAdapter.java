/*
 * Shows TabBean names as a row of tab chips in a RecyclerView. The chip whose list index equals
 * selectId gets the selected background, and all others get the unselected one. viewData reads the
 * shared listBeans list and sends a chip click, with its bean and index, to the ItemClickListener.
 * setSelectId only stores the index, so the highlight moves only when the rows are bound again.
 */
package com.example.module_employees_world.ui.nmain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_employees_world.R;
import com.example.module_employees_world.ui.nmain.TabBean;

import java.util.List;

public class HomeTabsMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LifecycleObserver {

    private final LayoutInflater mInflater;
    private Context mContext;
    private List<? extends TabBean> listBeans;
    ItemClickListener itemClickListener;
    private View mView = null;
    /**
     * Holds a position in listBeans, not a TabBean id; the default of 0 highlights the first tab.
     */
    private int selectId = 0;

    public HomeTabsMenuAdapter(Context mContext,
                               List<? extends TabBean> homeListBeans,
                               int selectId,
                               ItemClickListener itemClickListener) {
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.listBeans = homeListBeans;
        this.itemClickListener = itemClickListener;
        setSelectId(selectId);
    }

    /**
     * 更新标签数据
     *
     * @param listBeans
     */
    public void setUpdataBeans(List<? extends TabBean> listBeans) {
        // Only swaps the list reference; rows change only once the adapter is notified.
        this.listBeans = listBeans;
    }

    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        mView = mInflater.inflate(R.layout.item_home_tab_menu, viewGroup, false);
        return new MViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((MViewHolder) viewHolder).viewData(position);
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    public class MViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;

        public MViewHolder(View convertView) {
            super(convertView);
            mTvName = (TextView) convertView.findViewById(R.id.mTvName);
        }

        public void viewData(final int position) {
            TabBean bean = listBeans.get(position);
            mTvName.setText(bean.name);
            // Compared with the row position, so selectId 2 highlights the third tab, and a value
            // outside the list highlights none.
            if (selectId == position) {
                mTvName.setBackground(mContext.getResources().getDrawable(R.drawable.item_home_tab_menu_select));
            } else {
                mTvName.setBackground(mContext.getResources().getDrawable(R.drawable.item_home_tab_menu_unselect));
            }
            // The listener captures the bean and position from this bind, and rebinding replaces
            // it.
            mTvName.setOnClickListener((view)->{
                itemClickListener.onClick(view,bean,position);
            });

        }
    }

    public interface ItemClickListener {
        void onClick(View view, TabBean bean, int position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        // Click lambdas read this field when a click happens, so rows that are already bound also
        // use the new listener.
        this.itemClickListener = itemClickListener;
    }

}
