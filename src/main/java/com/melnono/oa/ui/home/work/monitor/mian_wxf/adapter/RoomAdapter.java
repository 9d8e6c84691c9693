/*
 * Backs a RecyclerView whose list has one summary header on top and one row per room below, both
 * built from the same item layout with one half hidden. Position 0 shows totals from the bean's
 * statistics, and each of the three counts (cameras, places, seats) counts up on screen over about
 * three seconds. Each count runs on its own Handler, runnable and counter field held by the
 * adapter, so rebinding the header cancels the old run and starts again from zero. Positions 1 and
 * up map to the bean's data list, shifted by one, and a tap on a row opens AddressDetailActivity
 * for that room.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.haozhang.lib.SlantedTextView;
import com.melnono.oa.R;
import com.melnono.oa.manage.entity.response.RoomListBean;
import com.melnono.oa.ui.home.work.monitor.detail.addressdetail.AddressDetailActivity;
import com.melnono.oa.ui.utils.GlideUtils;

public class RoomAdapter extends RecyclerView.Adapter<RoomAdapter.ViewHolder>{

    /**
     * One Handler per animated count, so each count can be cancelled without touching the other
     * two; a no-argument Handler posts to the looper of the thread that builds the adapter.
     */
    private Handler handlerOne=new Handler();
    private Handler handlerTwo=new Handler();

    private Handler handlerThree=new Handler();
    /**
     * Running values of the three count-ups; each is set to 0 before a header bind starts its
     * animation and again when the animation finishes.
     */
    private int one=0;
    private int two=0;

    private int three=0;
    private RoomListBean roomListBean;
    private Context context;

    /**
     * Each runnable is kept in a field so that its own final tick can remove it from its Handler
     * by reference.
     */
    private Runnable runnableOne;
    private Runnable runnabletwo;
    private Runnable runnablethree;

    public RoomAdapter(RoomListBean roomListBean, Context context) {
        this.roomListBean = roomListBean;
        this.context = context;
    }

    /**
     * Swaps the data without notifying the RecyclerView, so rows on screen stay stale until the
     * caller triggers a refresh.
     */
    public void setRoomListBean(RoomListBean roomListBean) {
        this.roomListBean = roomListBean;
    }

    public void refreshData(RoomListBean roomListBean ){
        this.roomListBean=roomListBean;
        notifyDataSetChanged();
    }

    public RoomListBean getRoomListBean() {
        return roomListBean;
    }

    /**
     * Used for paging: the incoming statistics replace the header totals and the incoming rows are
     * appended to the current list in place, then everything is rebound, which also restarts the
     * header animations.
     */
    public void addData(RoomListBean roomList){

        roomListBean.setStatistics(roomList.getStatistics());
        roomListBean.getData().addAll(roomList.getData());
        notifyDataSetChanged();
    }


    @Override
    public RoomAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_main_room, parent, false);

            RoomAdapter.ViewHolder viewHolder = new RoomAdapter.ViewHolder(view);
            return viewHolder;
    }

    @Override
    public void onBindViewHolder(RoomAdapter.ViewHolder holder, int position) {

        // Position 0 is the header and reads only the statistics object; every other position is a
        // room row.
        if (position==0) {
            final RoomListBean.StatisticsBean statistics = roomListBean.getStatistics();
            holder.rlHead.setVisibility(View.VISIBLE);
            holder.llContent.setVisibility(View.GONE);
            holder.tvCarmeraOnLine.setText("在线"+statistics.getCamera_online_count());
            holder.tvCarmeraOffLine.setText("离线"+statistics.getCamera_offline_count());
            // Target for the camera count-up; the final tick writes the exact value from the
            // statistics, so rounding in the steps never shows as the last number.
            final int carmeraNum=new Integer(statistics.getCamera_count());
            // Drops any pending tick from an earlier bind before the counter is reset, so two runs
            // never advance the same counter at once.
            handlerOne.removeCallbacksAndMessages(null);
            one=0;
            // Up to 500, the count rises by 1 every 3000/n ms, about three seconds in total; for
            // example, n = 300 gives a 10 ms delay and 300 ticks. With n = 0, the first tick
            // already reaches the target and stops without dividing.
            if (carmeraNum<=500){
                runnableOne = new Runnable(){
                    @Override
                    public void run() {
                        // handler自带方法实现定时器
                        one++;
                        if (one>=carmeraNum){
                            handlerOne.removeCallbacks(runnableOne);
                            one=0;
                            holder.tvCarmeCount.setText(""+statistics.getCamera_count());
                        }else {
                            holder.tvCarmeCount.setText(""+one);
                            // Integer division: n = 7 gives 428 ms per step, and n = 400 gives 7
                            // ms per step.
                            handlerOne.postDelayed(this, 3000/carmeraNum);
                        }
                    }
                };

            }else{
                // Above 500, the count rises by n/30 every 100 ms, about 30 ticks; for example, n
                // = 1200 steps by 40 and reaches 1200 on the 30th tick.
                runnableOne = new Runnable(){
                    @Override
                    public void run() {
                        // handler自带方法实现定时器
                        one =one+carmeraNum/30;
                        if (one>=carmeraNum){
                            handlerOne.removeCallbacks(runnableOne);
                            one=0;
                            holder.tvCarmeCount.setText(""+statistics.getCamera_count());
                        }else {
                            holder.tvCarmeCount.setText(""+one);
                            handlerOne.postDelayed(this, 100);
                        }
                    }
                };
            }
            // A zero delay queues the first tick on the Handler instead of running it inside
            // onBindViewHolder.
            handlerOne.postDelayed(runnableOne, 0);

            // Place count: same two-speed scheme as the camera count, on its own Handler and
            // counter.
            final int placeNum=new Integer(statistics.getPlace_count());
            handlerTwo.removeCallbacksAndMessages(null);
            two=0;
            if (placeNum<=500){
                runnabletwo = new Runnable(){
                    @Override
                    public void run() {
                        // handler自带方法实现定时器
                        two++;
                        if (two>=placeNum){
                            handlerTwo.removeCallbacks(runnabletwo);
                            two=0;
                            holder.tvRoomCount.setText(statistics.getPlace_count());
                        }else {
                            holder.tvRoomCount.setText(""+two);
                            handlerTwo.postDelayed(this, 3000/placeNum);
                        }
                    }
                };

            }else{
                runnabletwo = new Runnable(){
                    @Override
                    public void run() {
                        // handler自带方法实现定时器
                        two =two+placeNum/30;
                        if (two>=placeNum){
                            handlerTwo.removeCallbacks(runnabletwo);
                            two=0;
                            holder.tvRoomCount.setText(statistics.getPlace_count());
                        }else {
                            holder.tvRoomCount.setText(""+two);
                            handlerTwo.postDelayed(this, 100);
                        }
                    }
                };
            }
            handlerTwo.postDelayed(runnabletwo, 0);


            // Seat count: same scheme again, driven by the statistics' seats value.
            final int areaNum=new Integer(statistics.getSeats());
            handlerThree.removeCallbacksAndMessages(null);
            three=0;
            if (areaNum<=500){
                runnablethree = new Runnable(){
                    @Override
                    public void run() {
                        // handler自带方法实现定时器
                        three++;
                        if (three>=areaNum){
                            handlerThree.removeCallbacks(runnablethree);
                            three=0;
                            holder.tvSeatCount.setText(statistics.getSeats());
                        }else {
                            holder.tvSeatCount.setText(""+three);
                            handlerThree.postDelayed(this, 3000/areaNum);
                        }
                    }
                };

            }else{
                runnablethree = new Runnable(){
                    @Override
                    public void run() {
                        // handler自带方法实现定时器
                        three =three+areaNum/30;
                        if (three>=areaNum){
                            handlerThree.removeCallbacks(runnablethree);
                            three=0;
                            holder.tvSeatCount.setText(statistics.getSeats());
                        }else {
                            holder.tvSeatCount.setText(""+three);
                            handlerThree.postDelayed(this, 100);
                        }
                    }
                };
            }
            handlerThree.postDelayed(runnablethree, 0);

        } else {
            // Rows are shifted by one because the header takes position 0, so position 1 shows
            // data element 0.
            final RoomListBean.DataBean dataBean = roomListBean.getData().get(position-1);
            holder.rlHead.setVisibility(View.GONE);
            holder.llContent.setVisibility(View.VISIBLE);
            holder.tv_place_name.setText(dataBean.getName());
            String class_no=dataBean.getClass_no();
            // A missing or empty room number shows as "--" in the floor/room line.
            if (class_no==null||"".equals(class_no)){
                class_no="--";
            }
            holder.tv_place_info.setText("层数：" + dataBean.getFloors() + "   房间号：" + class_no);
            holder.tv_place_address.setText( dataBean.getAddress_name());
            // With no seats, the seat icon and number are hidden; otherwise both are shown and
            // refreshed, since a recycled row may carry the other state.
            if (dataBean.getSeats() == 0) {
                holder.tv_seat_num.setVisibility(View.GONE);
                holder.iv_seat.setVisibility(View.GONE);
            } else {
                holder.tv_seat_num.setVisibility(View.VISIBLE);
                holder.tv_seat_num.setText(""+dataBean.getSeats());
                holder.iv_seat.setVisibility(View.VISIBLE);
            }

            // First pass on the total camera count: zero shows only the "no camera" icon, and any
            // other value shows both the online and offline groups with their numbers.
            if (dataBean.getCamera_count() == 0) {
                holder.iv_camera_none.setVisibility(View.VISIBLE);
                holder.iv_camera.setVisibility(View.GONE);
                holder.iv_camera_line.setVisibility(View.GONE);
                holder.tv_camera_num.setVisibility(View.GONE);
                holder.tv_camera_line_num.setVisibility(View.GONE);

            } else {
                holder.iv_camera_none.setVisibility(View.GONE);
                holder.iv_camera.setVisibility(View.VISIBLE);
                holder.iv_camera_line.setVisibility(View.VISIBLE);

                holder.tv_camera_num.setVisibility(View.VISIBLE);
                holder.tv_camera_num.setText(""+dataBean.getCamera_online_count());
                holder.tv_camera_line_num.setVisibility(View.VISIBLE);
                holder.tv_camera_line_num.setText(""+dataBean.getCamera_offline_count());
            }

            // Second pass hides an online or offline group whose own count is zero; for example,
            // total 3, online 3, offline 0 leaves only the online icon and "3".
            if (dataBean.getCamera_online_count() == 0) {
                holder.iv_camera.setVisibility(View.GONE);
                holder.tv_camera_num.setVisibility(View.GONE);
            }
            if (dataBean.getCamera_offline_count() == 0) {
                holder.iv_camera_line.setVisibility(View.GONE);
                holder.tv_camera_line_num.setVisibility(View.GONE);
            }
            // Loads the room image from its URL through GlideUtils, with iv_picturre as the
            // fallback drawable.
            GlideUtils.setNetImage(context,dataBean.getSimg(),holder.ivRoom,R.drawable.iv_picturre);
            holder.stvLable.setText(dataBean.getPlace_type());
            holder.tv_distance.setText(""+dataBean.getDistance());
            // The listener is set again on every bind, so a recycled row always opens the room it
            // currently shows; the extras pass the room id and "RoomAdapter" as the caller type.
            holder.llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, AddressDetailActivity.class);
                    intent.putExtra("addressId",dataBean.getId());
                    intent.putExtra("activityType","RoomAdapter");
                    context.startActivity(intent);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // An empty list yields no items at all, so the header is not shown either; otherwise the
        // count is rows plus one for the header.
        if (roomListBean.getData().size()==0){
            return 0;
        }else {
            return roomListBean.getData().size() + 1;
        }
    }

    /**
     * Holds the views of both halves of item_main_room; onBindViewHolder shows one half and hides
     * the other for each position.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView iv_camera_line;
        private ImageView iv_camera;

        private TextView tv_camera_num;
        private TextView tv_camera_line_num;
        private ImageView iv_seat;

        private TextView tv_seat_num;
        private ImageView iv_camera_none;
        private TextView tv_place_name;

        private TextView tv_place_address;
        private TextView tv_place_info;
        private TextView tv_distance;

        /**
         * llContent is the room-row container and rlHead the header container; their visibilities
         * are switched on every bind because holders are reused for both kinds of position.
         */
        private RelativeLayout llContent;
        private RelativeLayout rlHead;
        private TextView tvCarmeraOnLine;
        private TextView tvCarmeraOffLine;
        private TextView tvCarmeCount;
        private TextView tvRoomCount;
        private TextView tvSeatCount;
        private ImageView ivRoom;

        private SlantedTextView stvLable;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_camera_line=(ImageView) itemView.findViewById(R.id.iv_camera_line);
            iv_camera=(ImageView) itemView.findViewById(R.id.iv_camera);
            iv_camera_none=(ImageView) itemView.findViewById(R.id.iv_camera_none);
            iv_seat=(ImageView) itemView.findViewById(R.id.iv_seat);

            llContent=(RelativeLayout) itemView.findViewById(R.id.llContent);
            rlHead=(RelativeLayout) itemView.findViewById(R.id.rlHead);

            tvCarmeraOnLine=(TextView) itemView.findViewById(R.id.tvCarmeraOnLine);
            tvCarmeraOffLine=(TextView) itemView.findViewById(R.id.tvCarmeraOffLine);
            tvCarmeCount=(TextView) itemView.findViewById(R.id.tvCarmeCount);
            tvRoomCount=(TextView) itemView.findViewById(R.id.tvRoomCount);
            tvSeatCount=(TextView) itemView.findViewById(R.id.tvSeatCount);

            tv_place_name=(TextView) itemView.findViewById(R.id.tv_place_name);
            tv_place_info=(TextView) itemView.findViewById(R.id.tv_place_info);
            tv_place_address=(TextView) itemView.findViewById(R.id.tv_place_address);
            tv_seat_num=(TextView) itemView.findViewById(R.id.tv_seat_num);
            tv_camera_num=(TextView) itemView.findViewById(R.id.tv_camera_num);
            tv_distance=(TextView) itemView.findViewById(R.id.tv_distance);
            tv_camera_line_num=(TextView) itemView.findViewById(R.id.tv_camera_line_num);
            ivRoom=(ImageView) itemView.findViewById(R.id.ivRoom);
            stvLable=(SlantedTextView) itemView.findViewById(R.id.stvLable);
        }
    }
}
