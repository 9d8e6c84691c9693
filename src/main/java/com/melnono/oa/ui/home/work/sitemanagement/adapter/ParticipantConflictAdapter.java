/*
 * Lists booking records in a RecyclerView, one row per entry, with the date, weekday and time
 * range, the room name, the meeting topic and a conflict marker. The adapter keeps the list
 * reference it is given and does not copy it. Each bound row looks up its record by position.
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
import com.melnono.oa.ui.home.work.sitemanagement.bean.BookRecorderBean;

import java.util.List;

/**
 * 与会者冲突adapter
 */
public class ParticipantConflictAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LifecycleObserver {

    private View mView = null;
    private List<BookRecorderBean.DataBeanX.DataBean> dataBeans;
    private final LayoutInflater mInflater;
    private Context mContext;

    public ParticipantConflictAdapter(Context mContext, List<BookRecorderBean.DataBeanX.DataBean> dataBeans) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        setSelectPlaceAllBeans(dataBeans);
    }

    /**
     * Replaces only the reference, so the caller must notify the adapter for a list already on
     * screen to redraw.
     */
    public void setSelectPlaceAllBeans(List<BookRecorderBean.DataBeanX.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding the row twice.
        mView = mInflater.inflate(R.layout.adapter_participant_conflict, viewGroup, false);
        return new MViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MViewHolder vh = (MViewHolder) viewHolder;
        vh.viewData(i);

    }


    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no rows.
        return dataBeans.size();
    }


    public class MViewHolder extends RecyclerView.ViewHolder {


        TextView mTvTimes;
        TextView mTvTitle;
        TextView mTvContent;
        ImageView mIvConflict;


        public MViewHolder(View itemView) {
            super(itemView);
            mTvTimes = (TextView) itemView.findViewById(R.id.mTvTimes);
            mTvTitle = (TextView) itemView.findViewById(com.example.module_employees_world.R.id.mTvTitle);
            mTvContent = (TextView) itemView.findViewById(R.id.mTvContent);
            mIvConflict = (ImageView) itemView.findViewById(R.id.mIvConflict);
        }

        public void viewData(final int position) {
            BookRecorderBean.DataBeanX.DataBean dataBean = dataBeans.get(position);

            // The times line reads date/weekday, then four spaces, then start~end.
            mTvTimes.setText(dataBean.dateText + "/" + dataBean.weekText + "    " + dataBean.startText + "~" + dataBean.endText);
            mTvTitle.setText(dataBean.bookRoomName);
            mTvContent.setText(dataBean.conferenceTopic);
            //是否冲突入会提醒   1=有冲突
            if (dataBean.is_schedule == 1) {
                mIvConflict.setVisibility(View.VISIBLE);
            } else {
                mIvConflict.setVisibility(View.GONE);
            }
        }

    }

}
