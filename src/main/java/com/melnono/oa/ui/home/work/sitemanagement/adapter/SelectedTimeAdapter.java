/*
 * A 168-cell time grid made of 24 hours × 7 cells. Each hour has one label cell followed by six
 * slot cells, and the slot cells map onto data indices 0–143. A slot's status picks its image and
 * click behaviour: 1 can be added to the selection, 2 is reported to the callback, and 3 only
 * shows a toast. Any other value, which this adapter sets to 4, is drawn as part of the current
 * selection. The selection is the data-index range startPosition..endPosition, with -1 meaning
 * none. Clicks rewrite statuses directly in data, rebind the whole grid, then call changeUI.
 */
package com.melnono.oa.ui.home.work.sitemanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.home.work.sitemanagement.bean.RoomTimeBean;
import com.wb.baselib.utils.ToastUtils;

import java.util.List;

public class SelectedTimeAdapter extends RecyclerView.Adapter<SelectedTimeAdapter.ViewHolder> {
    private Context context;
    private List<RoomTimeBean> data;

    private CallBack callBack;
    /**
     * Both values are data indices, not adapter positions, and both are -1 whenever nothing is
     * selected.
     */
    private int startPosition=-1;
    private int endPosition=-1;

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public int getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }

    public SelectedTimeAdapter(Context context, List<RoomTimeBean> data, CallBack callBack){
        this.context=context;
        this.data=data;
        this.callBack=callBack;
    }

    public List<RoomTimeBean> getData() {
        return data;
    }

    public void setData(List<RoomTimeBean> data) {
        this.data = data;
    }

    /**
     * This field is overwritten on every bind. Click handlers therefore read the index from the
     * view's tag instead of from this field.
     */
    private int customPosition;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_time_one,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every 7th item is an hour label; the six items after it are that hour's slots.
        if (position % 7 ==0){
            holder.tvTime.setVisibility(View.VISIBLE);
            // The hour is the label cell's row. Position 14 gives hour 2, shown as "02:00", and
            // position 161 gives "23:00".
            int i=position/7;
            if (i<10){
                holder.tvTime.setText("0"+i+":00");
            }else {
                holder.tvTime.setText(i+":00");
            }
            holder.ivShape.setVisibility(View.GONE);
        }else {
            holder.tvTime.setVisibility(View.GONE);
            holder.ivShape.setVisibility(View.VISIBLE);
            // Removes the label cells before this position to get the data index. Position 1 maps
            // to 0, 8 to 6 (8−1−1), and 15 to 12 (15−2−1).
            customPosition = position-position/7-1;
            holder.temp.setText(""+customPosition);

            RoomTimeBean bean;
            // Slots beyond the end of data are shown as unavailable, using a temporary bean that
            // is never stored in the list.
            if (customPosition < data.size()){
                bean=data.get(customPosition);
            }else {
                bean=new RoomTimeBean();
                bean.setStatus(3);
            }
            if (bean.getStatus()==1){
                holder.ivShape.setImageResource(R.mipmap.shape_gray);
                holder.ivShape.setTag(customPosition);
                holder.ivShape.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int tag = (int) v.getTag();
                        // On the first pick the range is a single slot. This path skips
                        // callBack.callBack and only rebinds and calls changeUI.
                        if (startPosition==-1){
                            startPosition=tag;
                            endPosition=tag;
                            data.get(tag).setStatus(4);
                        }else {
                            // Extends forward from the start, stopping before the first status-2
                            // or status-3 slot. The end becomes the slot just before it, or the tag
                            // if none is found.
                            if (startPosition < tag){
                                int tempEndPosition=tag;
                                for (int i=startPosition; i<=tag;i++){
                                    if (data.get(i).getStatus()==2 || data.get(i).getStatus()==3){
                                        tempEndPosition=i-1;
                                        break;
                                    }
                                    data.get(i).setStatus(4);
                                }
                                // Example: with start 3, a click on 6, and slot 5 at status 2,
                                // slots 3–4 become 4 and the end is 4.
                                endPosition=tempEndPosition;
                            }else {
                                // Clicking before the start marks tag..startPosition. If a
                                // status-2 or status-3 slot interrupts this, the old range is reset
                                // to 1 and the end becomes the slot before the blocker.
                                int tempEndPosition=endPosition;
                                for (int i = tag; i <= startPosition; i++) {
                                    if (data.get(i).getStatus()==2 || data.get(i).getStatus()==3){
                                        tempEndPosition=i-1;
                                        break;
                                    }
                                    data.get(i).setStatus(4);
                                }
                                // A blocker is always found before startPosition, which lies at or
                                // before endPosition, so the two values differ only when the loop
                                // broke. Example: with start 5, end 7, and a click on 2, no
                                // blocker gives a range of 2..7. A blocker at 4 frees 5..7 and
                                // leaves 2..3 selected.
                                if (tempEndPosition!=endPosition){
                                    for (int i = startPosition; i <= endPosition; i++) {
                                        data.get(i).setStatus(1);
                                    }
                                }
                                startPosition = tag;
                                endPosition = tempEndPosition;
                            }
                            // Status 1 is reported only when an existing selection is extended,
                            // not on the first pick.
                            callBack.callBack(tag,1);
                        }
                        // A full rebind is needed because one click can change the statuses of
                        // many slots.
                        notifyDataSetChanged();
                        callBack.changeUI();
                    }
                });
            }else if (bean.getStatus()==2){
                holder.ivShape.setImageResource(R.mipmap.shape_green);
                holder.ivShape.setTag(customPosition);
                holder.ivShape.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int tag = (int) v.getTag();
                        callBack.callBack(tag,2);
                    }
                });
            }else if (bean.getStatus()==3){
                // No tag is set here, because the handler only shows a toast and never reads an
                // index.
                holder.ivShape.setImageResource(R.mipmap.shape_darkgray);
                holder.ivShape.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showToast(context,"该时间段不可预订");
                    }
                });
            }else {
                holder.ivShape.setImageResource(R.mipmap.shape_blue);
                holder.ivShape.setTag(customPosition);
                holder.ivShape.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int tag = (int) v.getTag();

                        // Clicking a selected slot frees it and every slot after it up to the end.
                        // Example: with range 2..7, a click on 5 frees 5..7 and leaves 2..4. A
                        // click on the start slot clears the whole selection.
                        for (int i=tag;i<=endPosition;i++){
                            data.get(i).setStatus(1);
                        }

                        if (startPosition==tag){
                            startPosition=-1;
                            endPosition=-1;
                        }else {
                            endPosition=tag-1;
                        }
                        notifyDataSetChanged();
                        callBack.callBack(tag,4);
                        callBack.changeUI();
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        // Any non-empty list produces the full 168-cell grid, whatever its length. Missing slots
        // appear as unavailable.
        if (data.size()==0){
            return 0;
        }else {
            return 168;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView ivShape;
        TextView tvTime;
        TextView temp;
        public ViewHolder(View itemView) {
            super(itemView);
            ivShape=itemView.findViewById(R.id.ivShape);
            tvTime=itemView.findViewById(R.id.tvTime);
            // temp displays the cell's data index as text.
            temp=itemView.findViewById(R.id.temp);
        }
    }

    /**
     * The status argument is 1 when a selection is extended, 2 when a status-2 slot is tapped, and
     * 4 when the selection is shrunk. changeUI follows each change made to the selection.
     */
    public interface CallBack{
        void callBack(int position,int status);
        void changeUI();
    }
}
