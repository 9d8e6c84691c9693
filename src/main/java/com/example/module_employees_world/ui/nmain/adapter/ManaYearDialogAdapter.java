/*
 * Shows a year picker built from an array of year strings, highlighting the entry that matches the
 * year given at construction. The match compares each string with the text form of that int, so
 * "2020" is highlighted when year is 2020. A click reports the tapped index, not the year, so the
 * caller maps it back through its own array. setUpdataBeans replaces only the array, not the
 * selected year, and does not notify.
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

public class ManaYearDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LifecycleObserver {

    private View mView = null;
    private final LayoutInflater mInflater;
    private Context mContext;
    /**
     * Each entry is shown with 年 appended, so the strings should contain only the year itself.
     */
    String[] yearList;
    /**
     * The highlighted year, fixed at construction because no setter changes it.
     */
    int year;

    ItemClickListener itemClickListener;

    public ManaYearDialogAdapter(Context context, String[] yearList, int year, ItemClickListener itemClickListener) {

        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.yearList = yearList;
        this.year = year;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Changes the entries but not the selection. The caller must notify the adapter afterwards.
     */
    public void setUpdataBeans(String[] yearList) {

        this.yearList = yearList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        mView = mInflater.inflate(R.layout.item_choose_year_layout, parent, false);
        return new MViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((MViewHolder) holder).viewData(position);
    }

    @Override
    public int getItemCount() {

        return yearList.length;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {

        this.itemClickListener = itemClickListener;
    }

    public class MViewHolder extends RecyclerView.ViewHolder {

        TextView textYear;

        public MViewHolder(View itemView) {
            super(itemView);

            textYear = itemView.findViewById(R.id.text_year);
        }

        public void viewData(final int position) {

            // highlight the currently selected year
            if (yearList[position].equals("" + year)) {

                // Both branches set the background and the text colour because a recycled holder
                // may still carry the highlight from another year.
                textYear.setBackground(mContext.getResources().getDrawable(R.drawable.item_choosed_year_shape));
                textYear.setTextColor(mContext.getResources().getColor(R.color.FF007AFF));
            } else {

                textYear.setBackground(mContext.getResources().getDrawable(R.drawable.item_choose_year_shape));
                textYear.setTextColor(mContext.getResources().getColor(R.color.FF262626));
            }

            // Appends 年 to the raw string, so "2020" is displayed as "2020年".
            textYear.setText(yearList[position] + "年");

            // Reports the index into yearList that was captured at bind time.
            textYear.setOnClickListener(v -> itemClickListener.onItemClick(v, position));
        }
    }

    public interface ItemClickListener {

        void onItemClick(View view, int id);
    }
}
