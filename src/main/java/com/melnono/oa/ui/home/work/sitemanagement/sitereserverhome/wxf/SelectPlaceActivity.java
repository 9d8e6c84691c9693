/*
 * Shows a paged list of places that can be booked and returns the one the user taps to the caller.
 * Room type, date and time range come from the launching intent, the starting location from shared
 * preferences, and later locations from a "place_choose" event bus message. Every location or
 * filter change resets page to 1 and calls getReserveList, which hands all current filter fields
 * to the presenter. Results come back through setReserveList or setReserveListFailure, which use
 * page to decide whether to replace, append or roll back. A tap on a free row ends the screen with
 * the row as its result.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.ReserveDevieEntity;
import com.melnono.oa.manage.entity.entity.ReserveEntity;
import com.melnono.oa.manage.entity.entity.ReserveFurnishStyleEntity;
import com.melnono.oa.manage.entity.entity.SelectPlacePushEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.sitemanagement.chooseplace.SelectPlaceAllActivity;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.config.SRConstants;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.popw.PlaceDevicePopw;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.popw.VolumeNumberPopw;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.util.ActionDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SelectPlaceActivity extends BaseActivity<SelectPlaceContract.ReserveRoomView, SelectPlacePresenter> implements SelectPlaceContract.ReserveRoomView {

    private  SelectPlaceAdapter selectPlaceAdapter;
    /**
     * Page of results last requested, starting at 1. The result callbacks read it to choose
     * between replacing and appending rows, so every new query must reset it to 1 before
     * requesting.
     */
    private  int page = 1;
    private  String addressName = "";
    /**
     * The filter fields start as empty strings and are sent as they stand, so an empty value adds
     * no condition on its own.
     */
    private  String addressId = "";
    private String roomType = "";
    private String choiceDate = "";
    private String seats = "";
    /**
     * Holds the device name picked in the popup rather than an id. The presenter sends it as
     * equip_name.
     */
    private String equip_id = "";
    private String furnish_id = "";
    private String start_time = "";
    private String end_time = "";
    private List<ReserveDevieEntity> deviceList = new ArrayList<>();
    private List<ReserveFurnishStyleEntity> styleList = new ArrayList<>();
    /**
     * Fixed seat-count options built in initView. Each option's furnishId is its index in the
     * option array, from 0 to 4.
     */
    private List<ReserveFurnishStyleEntity> numberList = new ArrayList<>();
    /**
     * Location fields that initData sets. The presenter sends at most one of address id,
     * inf_cat_id and province, in that order of priority.
     */
    public  String province = "";
    public  String inf_cat_id = "";
    public  String inf_cat_name = "";
    private SelectPlacePushEntity entity;
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        if (eventBusMsg.getTypeStr().equals("place_choose")) {
            SelectPlacePushEntity pushEntity = (SelectPlacePushEntity) eventBusMsg.getObject();
            initData(pushEntity.currentPlaceId,pushEntity.currentPlaceName,pushEntity.currentPlaceCity,pushEntity.currentInfCatId, pushEntity.currentInfCatName);
        }

    }

    @Override
    protected SelectPlacePresenter initPresenter() {
        return new SelectPlacePresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        selectPlaceHolder = new SelectPlaceHolder(contentView, this);
        return selectPlaceHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_select_place;
    }

    /**
     * Result code that the row callback passes to setResult, with the chosen row stored under the
     * "back" extra.
     */
    public static int RESULT_CODE = 0X01;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusLayout(getResources().getColor(R.color.blue_FF4A88FB));
        // Must run before initData, because initData can reach setReserveListFailure, and that
        // method uses selectPlaceAdapter, which is created inside initView.
        initView();
        roomType = "会议室";
        // The room type sets the label on the second filter, picks that filter's option list, and
        // is mapped through SRConstants into the request's place type.
        roomType = getIntent().getStringExtra("room_type");
        choiceDate = getIntent().getStringExtra("choose_date");
        start_time = getIntent().getStringExtra("start_time");
        end_time = getIntent().getStringExtra("end_time");
        selectPlaceHolder.tvPeopleNum.setText("直播间".equals(roomType) ? "装修风格" : "容纳人数");
        // Keeps the location label to a single line about four ems wide, cut off with an ellipsis
        // at the end.
        selectPlaceHolder.tvAddr.setMaxEms(4);
        selectPlaceHolder.tvAddr.setLines(1);
        selectPlaceHolder.tvAddr.setEllipsize(TextUtils.TruncateAt.END);
        // The equipment and style lists are fetched once, here. Their results fill deviceList and
        // styleList, which the popups read later.
        mPresenter.getEquipment();
        mPresenter.getFurnishStyle();
        // The saved location is read with empty defaults. If nothing is saved, initData finds
        // every id empty and makes no request.
        initData(CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("PLACE_ID",""),
                CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("PLACE_NAME",""),
                CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("PLACE_CITY",""),
                CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("INF_CAT_ID",""),
                CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("INF_CAT_NAME",""));
    }

    private SelectPlaceHolder selectPlaceHolder;

    /**
     * Page and size go out as strings. For example, page 3 is sent as "3" with a page size of
     * "10".
     */
    private void getReserveList(){
        mPresenter.setReserveList(addressId,SRConstants.getRoomTypeToNetRequestType(roomType), seats,choiceDate,page+"","10",equip_id,furnish_id,start_time,end_time,province,inf_cat_id);
    }
    /**
     * Stores the location and updates the title label. It then either starts a page-1 request or,
     * when no id is available, goes through the failure path instead.
     */
    private void initData(String address_id, String address_name, String province, String inf_cat_id, String inf_cat_name) {
        addressId = address_id;
        addressName = address_name;
        this.province = province;
        this.inf_cat_id = inf_cat_id;
        this.inf_cat_name = inf_cat_name;
        // The label falls back from the place name to inf_cat_name and then to province. It shows
        // a fixed prompt only when all three are empty.
        if (TextUtils.isEmpty(address_name)){
            if (TextUtils.isEmpty(inf_cat_name)){
                address_name = province;
            }else{
                address_name = inf_cat_name;
            }
        }
        selectPlaceHolder.tvAddr.setText(TextUtils.isEmpty(address_name)?"选择省市":address_name);
        // A request needs at least one of addressId, inf_cat_id or province. Note that the label
        // fallback above checks inf_cat_name, while this test checks inf_cat_id.
        if (TextUtils.isEmpty(addressId) && TextUtils.isEmpty(this.inf_cat_id) && TextUtils.isEmpty(this.province))
            setReserveListFailure(null);
        else {
            page = 1;
            getReserveList();
        }
    }

    private void initView() {
        selectPlaceHolder.tv_title.setText("选择场所");
        selectPlaceHolder.rlTitle.findViewById(R.id.iv_title_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        selectPlaceHolder.ll_city_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the location picker without expecting a result. The new location comes
                // back through handleEventBus instead.
                startActivity(new Intent(SelectPlaceActivity.this,SelectPlaceAllActivity.class));
            }
        });
        // The option at index i gets furnishId i. For example, picking the third option sends
        // seats "2".
        String[] numberArray = {"全部","小于10","11-20","21-50","50以上"};
        for (int i = 0; i < numberArray.length; i++) {
            ReserveFurnishStyleEntity entity = new ReserveFurnishStyleEntity();
            entity.furnishName = numberArray[i];
            entity.furnishId = i;
            numberList.add(entity);
        }
        selectPlaceHolder.llEuipmen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPlaceDevicePop();
            }
        });
        selectPlaceHolder.llPeopleNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVolumeNumberPop();
            }
        });
        // Load-more asks for the next page, and a failed load-more steps page back in
        // setReserveListFailure. Pull-to-refresh starts again at page 1.
        selectPlaceHolder.rl_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page+=1;
                getReserveList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getReserveList();
            }
        });
        selectPlaceAdapter = new SelectPlaceAdapter(this, new SelectPlaceAdapter.CallBack() {
            @Override
            public void selectPlace(ReserveEntity.DataBean dataBean) {
                // A row with isSchedule equal to 1 is shown a dialog and cannot be chosen. Any
                // other value ends the screen with the row as its result.
                if (dataBean.isSchedule == 1) {
                    new ActionDialog(SelectPlaceActivity.this).tvTitle("错误提示")
                            .tvContent("该时间段不能进行预定!")
                            .oneButtonName("知道了")
                            .show();
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("back", dataBean);
                    setResult(RESULT_CODE, intent);
                    finish();
                }
            }
        });
        selectPlaceHolder.rv_datalist.setLayoutManager(new LinearLayoutManager(this));
        selectPlaceHolder.rv_datalist.setAdapter(selectPlaceAdapter);
    }

    @Override
    public void setReserveList(ReserveEntity reserveEntity) {
        selectPlaceHolder.rl_refresh.finishRefresh();
        selectPlaceHolder.rl_refresh.finishLoadMore();
        if (page == 1) {
            selectPlaceAdapter.refreshData(reserveEntity.data);
        } else {
            selectPlaceAdapter.loadData(reserveEntity.data);
        }
        // The empty-state view is shown only when the adapter holds no rows after the update.
        selectPlaceHolder.llReserceNull.setVisibility(selectPlaceAdapter.getItemCount()>0?View.GONE:View.VISIBLE);
    }

    @Override
    public void setReserveListFailure(String msg) {
        selectPlaceHolder.rl_refresh.finishRefresh();
        selectPlaceHolder.rl_refresh.finishLoadMore();
        // A failed load-more (page above 1) keeps the rows and steps page back. On page 1 any
        // failure clears every row, a failed equipment or style lookup too.
        if (page > 1) {
            page--;
        } else {
            selectPlaceAdapter.refreshData(new ArrayList<>());
        }
        selectPlaceHolder.llReserceNull.setVisibility(selectPlaceAdapter.getItemCount()>0?View.GONE:View.VISIBLE);
    }

    @Override
    public void getEquipent(List<ReserveDevieEntity> list) {
        deviceList.clear();
        deviceList.addAll(list);
    }

    @Override
    public void getFurnishStyleSuccess(List<ReserveFurnishStyleEntity> styles) {
        styleList.clear();
        styleList.addAll(styles);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder){
    }

    VolumeNumberPopw volumeNumberPopw;
    private void showVolumeNumberPop(){
        selectPlaceHolder.tvPeopleNum.setTextColor(getResources().getColor(R.color.blue_FF4A88FB));
        selectPlaceHolder.ivPeopleNum.setRotation(180f);
        // The popup is built only on first open, so its option list is fixed by roomType at that
        // moment. Later opens reuse it.
        if(volumeNumberPopw==null){
            //会议室是容纳人数，直播间是装修风格
            List list = "直播间".equals(roomType)?styleList:numberList;
            volumeNumberPopw = new VolumeNumberPopw(SelectPlaceActivity.this, list, entity -> {
                // A null choice, or one with an empty name, changes no filter and starts no
                // request.
                if (entity==null){
                    return;
                }
                if (!TextUtils.isEmpty(entity.furnishName)){
                    //直播间装修风格和会议容纳人数接口字段不同
                    if(getIntent().getBooleanExtra("isLive",false)){
                        furnish_id = entity.furnishId+"";
                        selectPlaceHolder.tvPeopleNum.setText(entity.furnishName.equals("全部")?"装修风格":entity.furnishName);
                    }else{
                        seats =  entity.furnishId+"";
                        selectPlaceHolder.tvPeopleNum.setText(entity.furnishName.equals("全部")?"容纳人数":entity.furnishName);
                    }
                    page = 1;
                    getReserveList();
                }
            });
            // Closing the popup undoes the highlight and arrow rotation that were applied when it
            // opened.
            volumeNumberPopw.setOnDismissListener(() ->{
                selectPlaceHolder.tvPeopleNum.setTextColor(getResources().getColor(R.color.black_3D3E43));
                selectPlaceHolder.ivPeopleNum.setRotation(0f);
            });

        }
        volumeNumberPopw.show(selectPlaceHolder.ll_drop);
    }

    PlaceDevicePopw placeDevicePopw;
    private void showPlaceDevicePop(){
        selectPlaceHolder.tvEuipment.setTextColor(getResources().getColor(R.color.blue_FF4A88FB));
        selectPlaceHolder.ivEquipment.setRotation(180f);
        // The popup is created once with deviceList, which getEquipent refills in place. An empty
        // name from the popup restores the default label.
        if(placeDevicePopw==null){

            //顶部的薄层
            placeDevicePopw = new PlaceDevicePopw(SelectPlaceActivity.this, deviceList, (selectId, selectName) -> {
                equip_id = selectName;
                selectPlaceHolder.tvEuipment.setText(selectName.length()==0?"场所设备":selectName);
                page = 1;
                getReserveList();

            });
            placeDevicePopw.setOnDismissListener(()->{
                selectPlaceHolder.tvEuipment.setTextColor(getResources().getColor(R.color.black_3D3E43));
                selectPlaceHolder.ivEquipment.setRotation(0f);
            });
        }

        placeDevicePopw.show(selectPlaceHolder.ll_drop);
    }

}
