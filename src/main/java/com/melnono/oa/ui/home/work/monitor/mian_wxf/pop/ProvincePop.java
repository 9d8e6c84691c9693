/*
 * Runs a three-level address picker in a full-screen popup. Level one lists the supplied top-level
 * beans, level two lists the children of the chosen bean, and level three lists rooms that the
 * caller loads after showRoom and hands back through getRoomBackShow. Row 0 at each level picks
 * the current level as a whole: it reports through callBack.select with a level code and closes
 * the popup. Any other row moves on to the next level. The tab headers rlOne, rlTwo and rlThree
 * switch which list is visible. rlTwo and rlThree only respond once their level has been reached,
 * and the caller shows the window obtained from getPopupWindow.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.response.PopRoomBean;
import com.melnono.oa.manage.entity.response.ProvineceBean;
import com.melnono.oa.ui.home.work.monitor.mian_wxf.adapter.AddressAdapter;
import com.melnono.oa.ui.home.work.monitor.mian_wxf.adapter.AddressThreeAdapter;
import com.melnono.oa.ui.home.work.monitor.mian_wxf.adapter.AddressTwoAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProvincePop implements View.OnClickListener {
    private Context context;
    private List<ProvineceBean> provineceBeanList;
    private View contentView;
    private PopupWindow popupWindow;
    private RelativeLayout rlTop;
    private ImageView ivClose;
    private TextView tvOne, tvTwo, tvThree;
    private RecyclerView rcvOne, rcvTwo, rcvThree;
    private View vOne, vTwo, vThree;
    private RelativeLayout rlOne, rlTwo, rlThree;
    /**
     * Second-level rows. The list is cleared and refilled in place on each first-level choice, and
     * the same list object is given to the second adapter.
     */
    private List<ProvineceBean.ChildsBean> childsBeanList = new ArrayList<>();
    /**
     * Third-level rows, refilled in place by getRoomBackShow.
     */
    private List<PopRoomBean> roomBeanList = new ArrayList<>();
    private AddressAdapter addressAdapter;
    private AddressTwoAdapter twoAdapter;
    private AddressThreeAdapter threeAdapter;
    private CallBack callBack;

    public ProvincePop(Context context, List<ProvineceBean> provineceBeanList, CallBack callBack) {
        this.context = context;
        this.provineceBeanList = provineceBeanList;
        this.callBack = callBack;
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_provinice, null, false);
        // The window fills the whole screen, and the picker panel's placement comes from the
        // inflated layout.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置动画效果
        popupWindow.setAnimationStyle(R.style.talk_popw_anim);
        // 设置背景颜色
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        //点击外面的控件不会使得PopUpWindow dismiss
        popupWindow.setOutsideTouchable(false);
        // 设置可触摸
        popupWindow.setTouchable(true);
        initView();
    }

    private void initView() {
        rlTop = contentView.findViewById(R.id.rlTop);
        ivClose = contentView.findViewById(R.id.ivClose);
        tvOne = contentView.findViewById(R.id.tvOne);
        tvTwo = contentView.findViewById(R.id.tvTwo);
        tvThree = contentView.findViewById(R.id.tvThree);
        rcvThree = contentView.findViewById(R.id.rcvThree);
        vOne = contentView.findViewById(R.id.vOne);
        vTwo = contentView.findViewById(R.id.vTwo);
        vThree = contentView.findViewById(R.id.vThree);
        rcvOne = contentView.findViewById(R.id.rcvOne);
        rcvTwo = contentView.findViewById(R.id.rcvTwo);
        rlOne = contentView.findViewById(R.id.rlOne);
        rlTwo = contentView.findViewById(R.id.rlTwo);
        rlThree = contentView.findViewById(R.id.rlThree);
        // rlTwo and rlThree are not wired up here; they get this listener only when their level is
        // first opened, so until then tapping them does nothing.
        ivClose.setOnClickListener(this);
        rlTop.setOnClickListener(this);
        rlOne.setOnClickListener(this);
        rcvTwo.setLayoutManager(new LinearLayoutManager(context));
        rcvThree.setLayoutManager(new LinearLayoutManager(context));
        rcvOne.setLayoutManager(new LinearLayoutManager(context));
        // Taps on the first list land here, with the position of the tapped row.
        addressAdapter = new AddressAdapter(provineceBeanList, context, new AddressAdapter.CallBack() {
            @Override
            public void select(int position) {
                // 第一项直接返回当前id_path
                if (position == 0) {
                    ProvineceBean provineceBean = provineceBeanList.get(position);
                    // Level code 0 is sent with an empty location id and the row's own id_path and
                    // name.
                    callBack.select(provineceBean.getId_path(), "", provineceBean.getCat_name(), 0);
                    popupWindow.dismiss();
                } else {
                    // Tab one greys out and shows the chosen name, tab two becomes the active blue
                    // "请选择" tab, and the second list replaces the first.
                    tvOne.setTextColor(context.getResources().getColor(R.color.gray_FF999CAA));
                    vOne.setVisibility(View.GONE);
                    tvOne.setText(provineceBeanList.get(position).getCat_name());
                    tvTwo.setVisibility(View.VISIBLE);
                    tvTwo.setTextColor(context.getResources().getColor(R.color.FF4A88FB));
                    tvTwo.setText("请选择");
                    vTwo.setVisibility(View.VISIBLE);
                    rcvOne.setVisibility(View.GONE);
                    rcvTwo.setVisibility(View.VISIBLE);
                    rlTwo.setOnClickListener(ProvincePop.this);
                    childsBeanList.clear();
                    // getChilds must not return null, because addAll on null throws before any
                    // list is shown.
                    childsBeanList.addAll(provineceBeanList.get(position).getChilds());
                    // The second adapter is created on the first non-zero choice and reused
                    // afterwards, so its click callback is attached only once.
                    if (twoAdapter == null) {
                        twoAdapter = new AddressTwoAdapter(childsBeanList, context, new AddressTwoAdapter.CallBack() {
                            @Override
                            public void select(int position) {
                                ProvineceBean.ChildsBean childsBean = childsBeanList.get(position);
                                //查房
                                if (position == 0) {
                                    // Level code 1 takes its id_path from second-level row 0, but
                                    // its name comes from the first-level row at
                                    // addressAdapter.getSelectPosition().
                                    callBack.select(childsBean.getId_path(), "", provineceBeanList.get(addressAdapter.getSelectPosition()).getCat_name(), 1);
                                    popupWindow.dismiss();
                                }
                                //查房间
                                else {
                                    tvTwo.setTextColor(context.getResources().getColor(R.color.gray_FF999CAA));
                                    vTwo.setVisibility(View.GONE);
                                    tvTwo.setText(childsBeanList.get(position).getCat_name());
                                    tvThree.setTextColor(context.getResources().getColor(R.color.FF4A88FB));
                                    tvThree.setVisibility(View.GONE);
                                    vThree.setVisibility(View.VISIBLE);
                                    tvThree.setVisibility(View.VISIBLE);
                                    tvThree.setText("请选择");
                                    rcvTwo.setVisibility(View.GONE);
                                    rcvThree.setVisibility(View.VISIBLE);
                                    // The third tab becomes tappable only from here.
                                    rlThree.setOnClickListener(ProvincePop.this);
                                    //回调访问请求
                                    callBack.showRoom(childsBean.getId_path());
                                }
                            }
                        });
                        rcvTwo.setAdapter(twoAdapter);
                    } else {
                        // For a later first-level choice, the old second-level selection is
                        // cleared and the third tab is disabled again, since any loaded rooms
                        // belong to the previous branch. For example: province A, then city X,
                        // then back to tab one and province B leaves tab three dead until a city
                        // of B is picked.
                        twoAdapter.setSelectPosition(-1);
                        rlThree.setOnClickListener(null);
                        twoAdapter.refreshData(childsBeanList);
                    }
                }
            }
        });
        rcvOne.setAdapter(addressAdapter);
        rcvOne.setVisibility(View.VISIBLE);
        rcvTwo.setVisibility(View.GONE);
        rcvThree.setVisibility(View.GONE);
    }

    /**
     * Called by the owner with the rooms fetched after showRoom. That only happens after the
     * second adapter exists, which the level 2 and level 3 callbacks below rely on when they read
     * twoAdapter.getSelectPosition().
     */
    public void getRoomBackShow(List<PopRoomBean> popRoomBeans) {
        roomBeanList.clear();
        roomBeanList.addAll(popRoomBeans);
        if (threeAdapter == null) {
            // The third adapter is created lazily, like the second one, and later calls reuse it
            // with the selection reset to -1.
            threeAdapter = new AddressThreeAdapter(roomBeanList, context, new AddressThreeAdapter.CallBack() {
                @Override
                public void select(int position) {
                    PopRoomBean popRoomBean = roomBeanList.get(position);
                    tvThree.setText(roomBeanList.get(position).getName());
                    //查房
                    if (position == 0) {
                        // Room row 0 reports level code 2 with the chosen second-level row's
                        // id_path and name and an empty location id.
                        callBack.select(childsBeanList.get(twoAdapter.getSelectPosition()).getId_path(), "", childsBeanList.get(twoAdapter.getSelectPosition()).getCat_name(), 2);
                    }
                    //查房间
                    else {
                        // Any other room reports level code 3, passing the room's id as
                        // location_id and the room's name.
                        callBack.select(childsBeanList.get(twoAdapter.getSelectPosition()).getId_path(), roomBeanList.get(position).getId(), roomBeanList.get(position).getName(), 3);
                    }
                    // Every third-level tap closes the popup, including row 0.
                    popupWindow.dismiss();
                }
            });
            rcvThree.setAdapter(threeAdapter);
        } else {
            threeAdapter.setSelectPosition(-1);
            threeAdapter.refreshData(roomBeanList);
        }
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    @Override
    public void onClick(View v) {
        // rlTop and ivClose close the popup without reporting anything. Each tab click makes that
        // tab blue and underlined, greys the other two and shows only its list; none of the list
        // data changes.
        switch (v.getId()) {
            case R.id.rlTop:
            case R.id.ivClose:
                popupWindow.dismiss();
                break;
            case R.id.rlOne:
                tvOne.setTextColor(context.getResources().getColor(R.color.FF4A88FB));
                vOne.setVisibility(View.VISIBLE);
                tvTwo.setTextColor(context.getResources().getColor(R.color.gray_FF999CAA));
                vTwo.setVisibility(View.GONE);
                tvThree.setTextColor(context.getResources().getColor(R.color.gray_FF999CAA));
                vThree.setVisibility(View.GONE);
                rcvOne.setVisibility(View.VISIBLE);
                rcvTwo.setVisibility(View.GONE);
                rcvThree.setVisibility(View.GONE);
                break;
            case R.id.rlTwo:
                tvTwo.setTextColor(context.getResources().getColor(R.color.FF4A88FB));
                vTwo.setVisibility(View.VISIBLE);
                tvOne.setTextColor(context.getResources().getColor(R.color.gray_FF999CAA));
                vOne.setVisibility(View.GONE);
                tvThree.setTextColor(context.getResources().getColor(R.color.gray_FF999CAA));
                vThree.setVisibility(View.GONE);
                rcvTwo.setVisibility(View.VISIBLE);
                rcvOne.setVisibility(View.GONE);
                rcvThree.setVisibility(View.GONE);
                break;
            case R.id.rlThree:
                tvThree.setTextColor(context.getResources().getColor(R.color.FF4A88FB));
                vThree.setVisibility(View.VISIBLE);
                tvTwo.setTextColor(context.getResources().getColor(R.color.gray_FF999CAA));
                vTwo.setVisibility(View.GONE);
                tvOne.setTextColor(context.getResources().getColor(R.color.gray_FF999CAA));
                vOne.setVisibility(View.GONE);
                rcvThree.setVisibility(View.VISIBLE);
                rcvTwo.setVisibility(View.GONE);
                rcvOne.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The pos argument of select tells which branch produced the result: 0 is first-list row 0, 1
     * is second-list row 0, 2 is third-list row 0, and 3 is any other room. location_id is
     * non-empty only for 3.
     */
    public interface CallBack {
        void select(String id_path, String location_id, String name, int pos);

        void showRoom(String id_path);
    }
}
