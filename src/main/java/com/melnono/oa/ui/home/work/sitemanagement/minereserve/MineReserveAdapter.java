/*
 * Lists the user's booking records in a RecyclerView, one row each, with a month header (yyyy年MM月)
 * shown only on the first row of each run of consecutive records in the same month. dataProcessing
 * scans the list once and stores those starting positions in dateGroup, and each row asks
 * isShowTag whether its position is one of them, so dataProcessing must run again whenever the
 * list is replaced. Rows show time, room, topic, a coloured status and an optional room-type
 * badge, and a tap on a row goes to the ItemClickListener with the record and its position.
 */
package com.melnono.oa.ui.home.work.sitemanagement.minereserve;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.home.work.sitemanagement.bean.BookRecorderBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MineReserveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LifecycleObserver {
    private final LayoutInflater mInflater;
    ItemClickListener itemClickListener;
    private List<? extends BookRecorderBean.DataBeanX.DataBean> bookRecorderBeans;
    private Context mContext;
    private View mView = null;
    /**
     * Positions that begin a new month run; filled by dataProcessing and read by isShowTag.
     */
    private List<Integer> dateGroup = new ArrayList<>();

    /**
     * Month label format used both for headers and for comparing records; simpleDateFormat2 parses
     * each record's dateGroup string.
     */
    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy年MM月");
    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");

    public MineReserveAdapter(Context context, List<? extends BookRecorderBean.DataBeanX.DataBean> bookRecorderBeans, ItemClickListener itemClickListener) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.bookRecorderBeans = bookRecorderBeans;
        dataProcessing();
        setItemClickListener(itemClickListener);
    }

    public void setMineReserveAdapter(List<? extends BookRecorderBean.DataBeanX.DataBean> bookRecorderBeans) {
        this.bookRecorderBeans = bookRecorderBeans;
        dataProcessing();
        notifyDataSetChanged();
    }

    /**
     * Sets the status of the first record with this id and stops; with no match nothing changes
     * but the list is still redrawn. Month grouping is not recomputed because dates are untouched.
     */
    public void delMineReserveAdapter(int id,String status_value) {
        for (int i=0;i<bookRecorderBeans.size();i++){
            if (bookRecorderBeans.get(i).id==id){
                bookRecorderBeans.get(i).statusValue=status_value;
                break;
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // mView only keeps the most recently inflated row.
        mView = mInflater.inflate(R.layout.mine_reserve_item, viewGroup, false);
        return new MViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MViewHolder mViewHolder = (MViewHolder) viewHolder;
        mViewHolder.viewData(i);
    }


    public class MViewHolder extends RecyclerView.ViewHolder {
        TextView mTvYear;
        TextView mTvTime;
        TextView mTvTitle;
        TextView mTvContent;
        TextView mTvState1;
        TextView mTvState2;
        RelativeLayout mRlClickEven;


        public MViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvYear = (TextView) itemView.findViewById(R.id.mTvYear);
            mTvTime = (TextView) itemView.findViewById(R.id.mTvTime);
            mTvTitle = (TextView) itemView.findViewById(com.example.module_employees_world.R.id.mTvTitle);
            mTvContent = (TextView) itemView.findViewById(R.id.mTvContent);
            mTvState1 = (TextView) itemView.findViewById(R.id.mTvState1);
            mTvState2 = (TextView) itemView.findViewById(R.id.mTvState2);
            mRlClickEven = (RelativeLayout) itemView.findViewById(R.id.mRlClickEven);

        }

        public void viewData(final int position) {
            final BookRecorderBean.DataBeanX.DataBean bookRecorderBean = bookRecorderBeans.get(position);
            try {
                    String format1 = simpleDateFormat1.format(simpleDateFormat2.parse(bookRecorderBean.dateGroup));
                    // Header only on run starts, and hidden otherwise so a recycled row that had
                    // one loses it.
                    if (isShowTag(position)) {
                        mTvYear.setVisibility(View.VISIBLE);
                        mTvYear.setText(format1);
                    } else {
                        mTvYear.setVisibility(View.GONE);
                    }

            } catch (ParseException e) {
                e.printStackTrace();
            }

            mTvTime.setText(bookRecorderBean.dateText + "  " + bookRecorderBean.weekText);
            mTvTitle.setText(bookRecorderBean.bookRoomName + "   " + bookRecorderBean.startText + "~" + bookRecorderBean.endText);
            mTvContent.setText(bookRecorderBean.conferenceTopic);
            mTvState1.setText("" + bookRecorderBean.statusText);
            // The colour follows statusValue while the text comes from statusText.
            setState1(bookRecorderBean.statusValue);
            setState2(bookRecorderBean.roomType);
            // A new listener is set on each bind so a tap reports the record and position of this
            // binding.
            mRlClickEven.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onClick(view, bookRecorderBean, position);
                }
            });

        }

        /**
         * Maps statusValue to a text colour: "2" and "-2" share one blue, and "-1" uses the same
         * colour as any unlisted value.
         */
        public void setState1(String status) {
            switch (status) {
                case "1":

                    mTvState1.setTextColor(mContext.getResources().getColor(R.color.blue_3AC284));
                    break;
                case "2":
                    mTvState1.setTextColor(mContext.getResources().getColor(R.color.blue_4A88FB));

                    break;
                case "-1":
                    mTvState1.setTextColor(mContext.getResources().getColor(R.color.FFD4D6E4));

                    break;
                case "-2":
                    mTvState1.setTextColor(mContext.getResources().getColor(R.color.blue_4A88FB));
                    break;
                case "3":
                    mTvState1.setTextColor(mContext.getResources().getColor(R.color.black_999CAA));
                    break;
                default:
                    mTvState1.setTextColor(mContext.getResources().getColor(R.color.FFD4D6E4));

                    break;
            }
        }

        /**
         * roomType 40 shows the 会 badge and 41 the 直 badge, each with its own background; any
         * other value hides the badge, which also clears one left visible on a recycled row.
         */
        public void setState2(int doorType) {
            switch (doorType) {
                case 40:
                    mTvState2.setText("会");
                    mTvState2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_side_zhi));
                    mTvState2.setVisibility(View.VISIBLE);
                    break;
                case 41:
                    mTvState2.setText("直");
                    mTvState2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_side_hui));
                    mTvState2.setVisibility(View.VISIBLE);
                    break;
                default:
                    mTvState2.setVisibility(View.GONE);
                    break;
            }
        }

        /**
         * True only for positions recorded by the last dataProcessing run.
         */
        public boolean isShowTag(int position) {
            if (dateGroup.contains(position)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Compares each record's month with the previous record's, so only consecutive records group:
     * months A, A, B, A give dateGroup [0, 2, 3]. The first record always starts a run, as dayTemp
     * starts as a value no formatted month can equal. A ParseException ends the whole scan,
     * leaving headers only for positions recorded before the bad entry.
     */
    public void dataProcessing() {
        try {
            dateGroup.clear();
            String dayTemp = "";
            for (int i = 0; i < bookRecorderBeans.size(); i++) {
                String day = simpleDateFormat1.format(simpleDateFormat2.parse(bookRecorderBeans.get(i).dateGroup));
                if (!dayTemp.equals(day)) {
                    dayTemp = day;
                    dateGroup.add(i);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    public interface ItemClickListener {
        void onClick(View view, BookRecorderBean.DataBeanX.DataBean bookRecorderBean, int position);
    }

    @Override
    public int getItemCount() {
        return bookRecorderBeans.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
