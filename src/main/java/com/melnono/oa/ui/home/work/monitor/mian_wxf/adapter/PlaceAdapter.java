/*
 * Feeds a RecyclerView with one summary header followed by one row per place from a PlaceListBean.
 * Row 0 shows the camera online and offline totals and animates three totals (cameras, addresses,
 * area) counting up from zero, using three Handler and Runnable pairs and three shared counters.
 * Each bind of row 0 cancels the pending ticks and restarts all three animations. The remaining
 * rows map to getData() at position minus one, show name, address, place count, area, distance and
 * camera icons, and open PlaceDetailActivity on tap. refreshData replaces the whole bean, while
 * addData appends rows and swaps in the new statistics.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.response.PlaceListBean;
import com.melnono.oa.ui.home.work.monitor.detail.placedetail.PlaceDetailActivity;

public class PlaceAdapter extends RecyclerView.Adapter<PlaceAdapter.ViewHolder> {

    /**
     * There is one Handler per counter, so that removeCallbacksAndMessages(null) on one of them
     * cancels only that counter's pending ticks.
     */
    private Handler handlerOne = new Handler();
    private Handler handlerTwo = new Handler();
    private Handler handlerThree = new Handler();
    private Runnable runnableOne;
    private Runnable runnabletwo;
    private Runnable runnablethree;

    /**
     * Current animated values for cameras, addresses and area. They live in fields so the posted
     * runnables can update them across ticks. They are reset to 0 before each animation starts and
     * again when it finishes.
     */
    private int one = 0;
    private int two = 0;
    private int three = 0;

    private PlaceListBean placeListBean;
    private Context context;

    public PlaceAdapter(PlaceListBean placeListBean, Context context) {
        this.placeListBean = placeListBean;
        this.context = context;
    }

    public void refreshData(PlaceListBean placeListBean) {
        this.placeListBean = placeListBean;
        notifyDataSetChanged();
    }

    /**
     * Despite the name, this returns the PlaceListBean currently shown, statistics included.
     */
    public PlaceListBean getRoomListBean() {
        return placeListBean;
    }

    /**
     * Appends the given page's rows to the list already held and replaces the header statistics
     * with the new page's statistics. The list from getData() is modified in place, so any caller
     * holding that list sees the added rows.
     */
    public void addData(PlaceListBean roomListBean) {
        placeListBean.setStatistics(roomListBean.getStatistics());
        placeListBean.getData().addAll(roomListBean.getData());
        this.notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_place, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (position == 0) {
            // Header row: the three totals count up from zero before showing their final values
            final PlaceListBean.StatisticsBean statistics = placeListBean.getStatistics();
            holder.rlHead.setVisibility(View.VISIBLE);
            holder.llContent.setVisibility(View.GONE);
            holder.vLine.setVisibility(View.GONE);
            holder.tvCarmeraOnLine.setText("在线" + statistics.getCamera_online_count());
            holder.tvCarmeraOffLine.setText("离线" + statistics.getCamera_offline_count());
            // Target for the camera count-up, parsed from the camera count.
            final int carmeraNum = new Integer(statistics.getCamera_count());
            // Drops ticks left over from an earlier bind of the header, so that two runnables
            // never update the same counter and TextView at once.
            handlerOne.removeCallbacksAndMessages(null);
            one = 0;
            // Either branch takes about 3 seconds. For 500 or fewer, the counter steps by 1 every
            // 3000/n ms, with integer division; for n = 100 that is 30 ms per step. For larger
            // values it steps by n/30 every 100 ms. For n = 1000 the step is 33, the counter
            // reaches 1023 after 31 ticks, and the exact value is then shown.
            if (carmeraNum <= 500) {
                runnableOne = new Runnable() {
                    @Override
                    public void run() {
                        one++;
                        // Passing the target ends the animation and writes the real value instead
                        // of the counter. With a target of 0, the first tick already gives 1 >= 0,
                        // so the final value shows at once and the division on the delay line is
                        // never reached.
                        if (one >= carmeraNum) {
                            handlerOne.removeCallbacks(runnableOne);
                            one = 0;
                            holder.tvCarmeCount.setText(statistics.getCamera_count());
                        } else {
                            holder.tvCarmeCount.setText(one + "");
                            handlerOne.postDelayed(this, 3000 / carmeraNum);
                        }
                    }
                };
            } else {
                runnableOne = new Runnable() {
                    @Override
                    public void run() {
                        one = one + carmeraNum / 30;
                        if (one >= carmeraNum) {
                            handlerOne.removeCallbacks(runnableOne);
                            one = 0;
                            holder.tvCarmeCount.setText(statistics.getCamera_count());
                        } else {
                            holder.tvCarmeCount.setText(one + "");
                            handlerOne.postDelayed(this, 100);
                        }
                    }
                };
            }
            // A zero delay still queues the first tick on the handler rather than running it
            // during the bind.
            handlerOne.postDelayed(runnableOne, 0);
            handlerTwo.removeCallbacksAndMessages(null);
            two = 0;
            int addressCount;
            // An empty address count becomes 0, which ends that animation on its first tick and
            // shows the original string.
            if (TextUtils.isEmpty(statistics.getAddress_count())) {
                addressCount = 0;
            } else {
                addressCount = Integer.valueOf(statistics.getAddress_count());
            }
            // Uses the same two pacing rules as the camera counter, applied to the parsed address
            // count.
            if (addressCount <= 500) {
                final int placeNum = addressCount;
                runnabletwo = new Runnable() {
                    @Override
                    public void run() {
                        two++;
                        if (two >= placeNum) {
                            handlerTwo.removeCallbacks(runnabletwo);
                            two = 0;
                            holder.tvRoomCount.setText(statistics.getAddress_count());
                        } else {
                            holder.tvRoomCount.setText(two + "");
                            handlerTwo.postDelayed(this, 3000 / placeNum);
                        }
                    }
                };
            } else {
                final int placeNum = addressCount;
                runnabletwo = new Runnable() {
                    @Override
                    public void run() {
                        two = two + placeNum / 30;
                        if (two >= placeNum) {
                            handlerTwo.removeCallbacks(runnabletwo);
                            two = 0;
                            holder.tvRoomCount.setText(statistics.getAddress_count());
                        } else {
                            holder.tvRoomCount.setText(two + "");
                            handlerTwo.postDelayed(this, 100);
                        }
                    }
                };
            }
            handlerTwo.postDelayed(runnabletwo, 0);

            // Only the part before the first "." is animated, so "1234.56" counts up to 1234. A
            // string without a dot is used whole. The full string, decimals included, is shown
            // when the animation ends.
            final int areaDot = statistics.getArea().indexOf(".");
            final int areaNum = new Integer(areaDot < 0 ? statistics.getArea() : statistics.getArea().substring(0, areaDot));
            handlerThree.removeCallbacksAndMessages(null);
            three = 0;
            // Uses the same pacing as the other two counters, based on the whole-number part of
            // the area.
            if (areaNum <= 500) {
                runnablethree = new Runnable() {
                    @Override
                    public void run() {
                        three++;
                        if (three >= areaNum) {
                            handlerThree.removeCallbacks(runnablethree);
                            three = 0;
                            holder.tvAreaHead.setText(statistics.getArea());
                        } else {
                            holder.tvAreaHead.setText(three + "");
                            handlerThree.postDelayed(this, 3000 / areaNum);
                        }
                    }
                };
            } else {
                runnablethree = new Runnable() {
                    @Override
                    public void run() {
                        three = three + areaNum / 30;
                        if (three >= areaNum) {
                            handlerThree.removeCallbacks(runnablethree);
                            three = 0;
                            holder.tvAreaHead.setText(statistics.getArea());
                        } else {
                            holder.tvAreaHead.setText(three + "");
                            handlerThree.postDelayed(this, 100);
                        }
                    }
                };
            }
            handlerThree.postDelayed(runnablethree, 0);

        } else {
            // Content rows hide the header views, because the same layout and holder serve both
            // kinds of row.
            holder.rlHead.setVisibility(View.GONE);
            holder.llContent.setVisibility(View.VISIBLE);
            holder.vLine.setVisibility(View.VISIBLE);
            // Subtracts 1 because adapter position 0 is the header. For example, position 1 shows
            // getData().get(0).
            final PlaceListBean.DataBean dataBean = placeListBean.getData().get(position - 1);
            holder.tvPlaceName.setText(dataBean.getName());
            holder.tvAddress.setText(dataBean.getAddress_info());
            holder.tvRoomNum.setText("场所：" + dataBean.getPlace_count());
            holder.tvArea.setText("建筑面积：" + dataBean.getArea());
            holder.tvPlaceDistance.setText(dataBean.getDistance() + "");
            // The listener is set again on every bind, so a recycled view opens the place it
            // currently shows.
            holder.llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PlaceDetailActivity.class);
                    // Sends the place id and a fixed string naming this adapter as the source of
                    // the request.
                    intent.putExtra("placeId", dataBean.getId());
                    intent.putExtra("activityType", "PlaceAdapter");
                    context.startActivity(intent);
                }
            });
            // With no cameras, only the "none" icon shows. Otherwise both the online and offline
            // icons and counts show first, and the two checks below hide each side whose count is
            // zero.
            if (dataBean.getCamera_count() == 0) {
                holder.ivCarmerNone.setVisibility(View.VISIBLE);
                holder.ivCarmerOn.setVisibility(View.GONE);
                holder.ivCarmerOff.setVisibility(View.GONE);
                holder.tvCameraOn.setVisibility(View.GONE);
                holder.tvCameraOff.setVisibility(View.GONE);
            } else {
                holder.ivCarmerNone.setVisibility(View.GONE);
                holder.ivCarmerOn.setVisibility(View.VISIBLE);
                holder.ivCarmerOff.setVisibility(View.VISIBLE);
                holder.tvCameraOn.setVisibility(View.VISIBLE);
                holder.tvCameraOn.setText(dataBean.getCamera_online_count() + "");
                holder.tvCameraOff.setVisibility(View.VISIBLE);
                holder.tvCameraOff.setText(dataBean.getCamera_offline_count() + "");
            }
            // Runs after the branch above. For a place with 3 cameras, 3 online and 0 offline, the
            // online icon shows "3" and the offline icon and count are hidden.
            if (dataBean.getCamera_online_count() == 0) {
                holder.ivCarmerOn.setVisibility(View.GONE);
                holder.tvCameraOn.setVisibility(View.GONE);
            }
            if (dataBean.getCamera_offline_count() == 0) {
                holder.ivCarmerOff.setVisibility(View.GONE);
                holder.tvCameraOff.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra item for the header row. An empty data list still yields one item, the header.
        return placeListBean.getData().size() + 1;
    }

    /**
     * Holds the views for both the header and a place row from a single layout. The bind code
     * decides which group is visible.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private View vLine;
        private TextView tvCarmeraOnLine;
        private TextView tvCarmeraOffLine;
        private TextView tvCarmeCount;
        private TextView tvRoomCount;
        private TextView tvAreaHead;
        private TextView tvPlaceName;
        private TextView tvAddress;
        private TextView tvRoomNum;
        private TextView tvArea;
        private TextView tvPlaceDistance;
        private TextView tvCameraOn;
        private TextView tvCameraOff;
        private ImageView ivCarmerNone;
        private ImageView ivCarmerOff;
        private ImageView ivCarmerOn;
        private RelativeLayout rlHead;
        private LinearLayout llContent;


        public ViewHolder(View itemView) {
            super(itemView);
            vLine = itemView.findViewById(R.id.vLine);
            tvCarmeraOnLine = (TextView) itemView.findViewById(R.id.tvCarmeraOnLine);
            tvCarmeraOffLine = (TextView) itemView.findViewById(R.id.tvCarmeraOffLine);
            tvCarmeCount = (TextView) itemView.findViewById(R.id.tvCarmeCount);
            tvRoomCount = (TextView) itemView.findViewById(R.id.tvRoomCount);
            tvAreaHead = (TextView) itemView.findViewById(R.id.tvAreaHead);
            tvPlaceName = (TextView) itemView.findViewById(R.id.tvPlaceName);
            tvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
            tvRoomNum = (TextView) itemView.findViewById(R.id.tvRoomNum);
            tvArea = (TextView) itemView.findViewById(R.id.tvArea);
            tvPlaceDistance = (TextView) itemView.findViewById(R.id.tvPlaceDistance);
            tvCameraOn = (TextView) itemView.findViewById(R.id.tvCameraOn);
            tvCameraOff = (TextView) itemView.findViewById(R.id.tvCameraOff);
            ivCarmerNone = (ImageView) itemView.findViewById(R.id.ivCarmerNone);
            ivCarmerOff = (ImageView) itemView.findViewById(R.id.ivCarmerOff);
            ivCarmerOn = (ImageView) itemView.findViewById(R.id.ivCarmerOn);
            rlHead = (RelativeLayout) itemView.findViewById(R.id.rlHead);
            llContent = (LinearLayout) itemView.findViewById(R.id.llContent);
        }
    }
}
