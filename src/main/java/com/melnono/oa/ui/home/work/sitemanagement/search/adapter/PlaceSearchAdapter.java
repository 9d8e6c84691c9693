/*
 * Shows place search results in one list mixing room rows (SearchRoomEntity beans) and
 * booking-record rows (SearchRecordEntity beans). refreshData replaces and loadData appends, both
 * unpacking the result through addRows and storing the search type that getItemViewType returns
 * for every non-record row. Layout follows the view type, binding follows the holder class, and
 * each click hands the row's bean to placeSearchItemClickListener.
 */
package com.melnono.oa.ui.home.work.sitemanagement.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.SearchRecordEntity;
import com.melnono.oa.manage.entity.entity.SearchRoomEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 场地检索结果：会议室/直播间（type 17/34）一行一个场地，预定记录（type 51）一行一条记录。
 * 点击把该行的数据对象交给 placeSearchItemClickListener
 */
public class PlaceSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Matches the record search type code, so a record row's view type cannot collide with the
     * room types 17 and 34.
     */
    private static final int TYPE_ROOM_RECORD = 51;

    private final Context context;
    /**
     * Holds room and record beans together; the class of each element decides how its row is
     * built.
     */
    private final List<Object> data = new ArrayList<>();
    /**
     * Search type from the latest refresh or load; it applies to every row that is not a record.
     */
    private int type;
    public PlaceSearchItemClickListener placeSearchItemClickListener;

    public PlaceSearchAdapter(Context context) {
        this.context = context;
    }

    /**
     * 第一页：替换全部数据
     */
    public void refreshData(int type, Object result) {
        this.type = type;
        data.clear();
        // Clearing first means a null result or one of an unknown class leaves the list empty
        // rather than keeping old rows.
        addRows(result);
        notifyDataSetChanged();
    }

    /**
     * 后续页：追加
     */
    public void loadData(int type, Object result) {
        this.type = type;
        addRows(result);
        // No clear here, so each page goes after the rows already shown; a result with null data
        // adds nothing but still refreshes.
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    private void addRows(Object result) {
        // Any other result class, or a null result or data list, is skipped silently.
        if (result instanceof SearchRoomEntity && ((SearchRoomEntity) result).data != null) {
            data.addAll(((SearchRoomEntity) result).data);
        } else if (result instanceof SearchRecordEntity && ((SearchRecordEntity) result).data != null) {
            data.addAll(((SearchRecordEntity) result).data);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A record bean always maps to 51; anything else takes the stored type, e.g. 17 for a room
        // search.
        return data.get(position) instanceof SearchRecordEntity.DataBean ? TYPE_ROOM_RECORD : type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ROOM_RECORD) {
            return new RecordViewHolder(LayoutInflater.from(context).inflate(R.layout.mine_reserve_item, parent, false));
        }
        // Every view type other than 51 gets the room layout, so 17 and 34 share one holder.
        return new RoomViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_place, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Object item = data.get(position);
        // The holder class decides the cast, and it matches because the holder was created from
        // the same element's view type.
        if (holder instanceof RoomViewHolder) {
            ((RoomViewHolder) holder).bind((SearchRoomEntity.DataBean) item);
        } else {
            ((RecordViewHolder) holder).bind((SearchRecordEntity.DataBean) item);
        }
        // The listener is read at click time, so setting it after binding still takes effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (placeSearchItemClickListener != null) {
                    placeSearchItemClickListener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class RoomViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvAddress;
        TextView tvFacility;
        TextView tvNum;
        TextView tvState;

        RoomViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_place_name);
            tvAddress = itemView.findViewById(R.id.tv_place_address);
            tvFacility = itemView.findViewById(R.id.tv_place_facility);
            tvNum = itemView.findViewById(R.id.tvNum);
            tvState = itemView.findViewById(R.id.tv_place_state);
        }

        void bind(SearchRoomEntity.DataBean bean) {
            tvName.setText(bean.name);
            // The null check keeps the word null from appearing after the label.
            tvAddress.setText("地址： " + (bean.addresses == null ? "" : bean.addresses));
            StringBuilder facilities = new StringBuilder();
            if (bean.equipData != null) {
                for (SearchRoomEntity.DataBean.EquipDataBean equip : bean.equipData) {
                    // Separates equipment names with two spaces, e.g. items A and B give A  B with
                    // no leading gap.
                    if (facilities.length() > 0) {
                        facilities.append("  ");
                    }
                    facilities.append(equip.equipName);
                }
            }
            tvFacility.setText(facilities.toString());
            tvNum.setText("座位： " + (bean.seats == null ? "" : bean.seats));
            // Shows the range only when both ends exist; otherwise clears the text, which also
            // wipes what a recycled row showed.
            if (bean.start_text != null && bean.end_text != null) {
                tvState.setText(bean.start_text + "~" + bean.end_text);
            } else {
                tvState.setText("");
            }
        }
    }

    static class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView mTvYear;
        TextView mTvTime;
        TextView mTvTitle;
        TextView mTvContent;
        TextView mTvState1;
        TextView mTvState2;

        RecordViewHolder(View itemView) {
            super(itemView);
            mTvYear = itemView.findViewById(R.id.mTvYear);
            mTvTime = itemView.findViewById(R.id.mTvTime);
            mTvTitle = itemView.findViewById(R.id.mTvTitle);
            mTvContent = itemView.findViewById(R.id.mTvContent);
            mTvState1 = itemView.findViewById(R.id.mTvState1);
            mTvState2 = itemView.findViewById(R.id.mTvState2);
        }

        void bind(SearchRecordEntity.DataBean bean) {
            // The year header of the shared record layout is always hidden here.
            mTvYear.setVisibility(View.GONE);
            mTvTime.setText(bean.dateText + "  " + bean.weekText);
            mTvTitle.setText(bean.bookRoomName + "   " + bean.startText + "~" + bean.endText);
            mTvContent.setText(bean.conferenceTopic);
            mTvState1.setText(bean.statusText == null ? "" : bean.statusText);
            mTvState2.setText(bean.roomType == null ? "" : bean.roomType);
        }
    }
}
