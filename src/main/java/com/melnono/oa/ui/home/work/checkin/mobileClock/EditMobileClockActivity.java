/*
 * Lets a user add a new clock-in point or edit or delete an existing one on a map, then sends the
 * result to the server through MobileClockPresenter. getIntentData picks the mode from the intent
 * and fills lat, lot, address and provinceName. initControl then places a marker at that spot,
 * loads the distance options, and wires the pickers for distance, exception staff, department,
 * keyword and WiFi. Some pickers report back through onActivityResult and some through
 * handleEventBus, and both write into the fields that the submit button later reads to build a
 * PointsRequest. Each presenter success callback returns to MobileClockActivity through
 * gotoCheckIn, and each failure callback shows the error message.
 */
package com.melnono.oa.ui.home.work.checkin.mobileClock;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.TextViewUtil;
import com.melnono.oa.manage.entity.entity.newoa.NewOaSealCase;
import com.melnono.oa.manage.entity.im.response.ForwardListResponse;
import com.melnono.oa.manage.entity.request.PointsRequest;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.work.approvemsg.item.ApprovalForwardRequest;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrAchievements.SelectDepartmentActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.ObjectDataStringResponse;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply.NewOaSingleAndMultipleSelectActivity;
import com.melnono.oa.ui.home.work.checkin.PermissionsUtils;
import com.melnono.oa.ui.home.work.checkin.adjustmentCheckIn.HintDialogFragment;
import com.melnono.oa.ui.home.work.checkin.response.DeptmentDetailResponse;
import com.melnono.oa.ui.home.work.checkin.response.DeptmentResponse;
import com.melnono.oa.ui.home.work.checkin.response.PointsResponse;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.utils.TextViewSetColorAndContentUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.view.popwindow.SelectBtnUtils;
import com.wb.baselib.prase.GsonUtils;
import com.wb.baselib.view.NCommontPopw;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the presenter's view and as the AMap location source. Many of the callbacks it must
 * implement are empty because this screen does not use them.
 */
public class EditMobileClockActivity extends BaseActivity<IMobileClock.IMobileClockView, MobileClockPresenter> implements IMobileClock.IMobileClockView
        , AMapLocationListener, LocationSource,
        PoiSearch.OnPoiSearchListener, AMap.OnCameraChangeListener,HintDialogFragment.DialogFragmentCallback {

    private EditMobileClockViewHolder editMobileClockViewHolder;
    private HeadTitleBuilder headTitleBuilder;
    private AMap mAmap;
    private MobileClockPresenter mobileClockPresenter;

    /**
     * Latitude of the point. In add mode it comes from the "lat" extra and falls back to -1 when
     * that extra is missing; in edit mode it is parsed from the stored item's latitude string.
     */
    private double lat;
    /**
     * Longitude, filled the same way as lat from the "lot" extra or the stored item's longitude.
     */
    private double lot;
    private LatLng latlng;
    private Marker marker;

    private List<String> pathList = new ArrayList<>();
    private String address;
    private String provinceName;
    /**
     * Distance options from the "clockdistance" config. Each code is a distance in metres held as
     * a string and is shown with a "米" suffix. The list stays empty until getClockdistanceList
     * succeeds.
     */
    private List<ForwardListResponse.ForwardTypeEntity> forwardTypeEntities=new ArrayList<>();
    /**
     * Index into forwardTypeEntities. The submit handler reads it only after checking it is below
     * the list size.
     */
    private int selectDistanceIndex=0;
    /**
     * Exception staff returned by the staff picker under request code 222, and passed back to that
     * picker as its preselection.
     */
    private List<FollowDataResponse.FollowDataItem> mList=new ArrayList<>();
    private PermissionsUtils.IPermissionsResult permissionsResult;
    /**
     * Department ids joined by commas, built in handleEventBus. It stays null if no department
     * event arrives.
     */
    private String fullNodeIds;
    /**
     * True when adding a new point and false when editing the point parsed from
     * pointsResponseItemStr.
     */
    private boolean isAddData=false;
    private String pointsResponseItemStr;
    /**
     * Stays null in edit mode if the JSON could not be parsed. initControl checks for that and
     * leaves the screen early.
     */
    private PointsResponse.PointsResponseItem pointsResponseItem;
    private NCommontPopw sureBackPopw;
    /**
     * WiFi entries for the WiFi picker. An index received in a "SHIYEBU_HUOQU" event is used to
     * read from this list.
     */
    private List<PointsResponse.PointsResponseItem> macList=new ArrayList<>();
    /**
     * Position in macList of the chosen WiFi entry, where -1 means none is chosen, so no picker
     * entry starts out selected.
     */
    private int currentWifiSelect=-1;
    /**
     * Last department JSON received by handleEventBus. It is sent back to SelectDepartmentActivity
     * so that screen can show the current choice.
     */
    private String deptmentStr="";
    private Intent intent;

    /**
     * Request code used when doPositiveClick asks the system for fine location.
     */
    private static final int LOCATION_PERMISSION_CODE = 100;
    //高德地图开始
    /**
     * 声明AMapLocationClient类对象，定位发起端
     */
    private AMapLocationClient mLocationClient;
    /**
     * 声明mLocationOption对象，定位参数
     */
    private AMapLocationClientOption mLocationOption;
    //高德地图结束
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null makes getIntentData read getIntent(). This runs before super.onCreate so
        // the mode and coordinates are set before the base class starts. initControl must run
        // after it because it uses the view holder that initViewBean assigns.
        getIntentData(null);
        super.onCreate(savedInstanceState);
        initControl(savedInstanceState);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is reused with a new intent, it re-reads the mode and rebuilds the
        // controls. Null is passed because there is no saved state to restore.
        getIntentData(intent);
        initControl(null);
    }

    /**
     * Fills the mode, the coordinates, the address and the province from the given intent, or from
     * the current one when the argument is null.
     */
    private void getIntentData(Intent intent){
        if(intent==null)
        {
            intent=getIntent();
        }
        isAddData=intent.getBooleanExtra("isAddData",false);
        pointsResponseItemStr=intent.getStringExtra("pointsResponseItem");
        if(!isAddData){
            try {
                // Any exception here, from parsing the JSON or from Double.parseDouble, is
                // dropped. Fields read after the failing step keep their earlier values, and
                // pointsResponseItem stays null only if the JSON itself failed.
                pointsResponseItem= GsonUtils.newInstance().getBean(pointsResponseItemStr,PointsResponse.PointsResponseItem.class);
                lat=Double.parseDouble(pointsResponseItem.latitude);
                lot=Double.parseDouble(pointsResponseItem.longitude);
                address=pointsResponseItem.address;
                provinceName=pointsResponseItem.provinceName;
            }catch (Exception e){

            }
        }else {
            lat=intent.getDoubleExtra("lat",-1);
            lot=intent.getDoubleExtra("lot",-1);
            address=intent.getStringExtra("address");
            provinceName=intent.getStringExtra("provinceName");
        }
    }
    /**
     * Sets up the screen for the current mode. It then registers every click handler, prepares the
     * map and the permission check, centres the marker and starts loading the distance options.
     */
    private void initControl(Bundle savedInstanceState) {
        if(isAddData){
            editMobileClockViewHolder.checkinBtn.setText("确定新增点位");
            editMobileClockViewHolder.delectDataTv.setVisibility(View.GONE);
        }else {
            // Without a parsed item there is nothing to edit. The user gets a toast and is sent
            // back to the point list, and no handlers are registered.
            if(pointsResponseItem==null)
            {
                ToastAlert.showShort("获取地址数据失败,请退出重试");
                gotoCheckIn();
                return;
            }
            editMobileClockViewHolder.checkinBtn.setText("确定修改点位");
            editMobileClockViewHolder.delectDataTv.setVisibility(View.VISIBLE);
            editMobileClockViewHolder.cdmcEt.setText(pointsResponseItem.pointsName);
        }
        // Delete asks for confirmation first. Confirming sends the item's id to delClockInPoints,
        // and the answer arrives in delClockInPointsSuccess or delClockInPointsFailure. In add
        // mode this view is hidden, so pointsResponseItem is not needed there.
        editMobileClockViewHolder.delectDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureBackPopw = new NCommontPopw((Activity) EditMobileClockActivity.this.mContext, "确定删除该点位吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingDialog();
                        PointsRequest pointsRequest=new PointsRequest();
                        pointsRequest.id=pointsResponseItem.id;
                        mobileClockPresenter.delClockInPoints(pointsRequest);
                        sureBackPopw.myDismiss();
                    }
                });
            }
        });
        //权限结果，如果同意权限和拒绝权限，走此方法
        permissionsResult = new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {
            }
            @Override
            public void forbitPermissons() {
                Toast.makeText(EditMobileClockActivity.this.mContext, "您没有允许部分权限，可能会导致部分功能不能正常使用，如需正常使用  请允许权限", Toast.LENGTH_SHORT).show();
                finish();
            }
        };
        editMobileClockViewHolder.contactResearchTv.setText(address);
        // The MapView has to receive onCreate before initMap calls getMap on it.
        editMobileClockViewHolder.bmapView.onCreate(savedInstanceState);
        initMap();
        checkLocationPermission();
        // Edit mode re-parses the stored item's coordinate strings instead of reading lat and lot.
        // Both give the same point when getIntentData parsed them without error.
        if(isAddData)
        {
            locationAddress(new LatLng(lat,lot));
        }else {
            locationAddress(new LatLng(Double.parseDouble(pointsResponseItem.latitude),Double.parseDouble(pointsResponseItem.longitude)));
        }
        // The request is asynchronous, so the distance text and index are set later in the
        // callback.
        getClockdistanceList();
        // The picker opens only after the options have loaded. The checkedId it returns is used
        // directly as the index into forwardTypeEntities, so a picked "500米" at position 2 sets
        // selectDistanceIndex to 2.
        new OnClickSubscribeUtils().clickSubscribe(editMobileClockViewHolder.selectDistanceRl, new OnClickSubscribeUtils.OnClickSubscribeListener() {
            @Override
            public void onClick(View v) {
                if(forwardTypeEntities!=null&&forwardTypeEntities.size()>0){
                    List<String> forwardNames=new ArrayList<>();
                    for(ForwardListResponse.ForwardTypeEntity forwardTypeEntity:forwardTypeEntities){
                        forwardNames.add(forwardTypeEntity.code+"米");
                    }
                    SelectBtnUtils.showSelectPage(forwardNames, EditMobileClockActivity.this, new SelectBtnUtils.SelectListener() {
                        @Override
                        public void getSelectResult(int checkedId, String result) {
                            selectDistanceIndex=checkedId;
                            TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(editMobileClockViewHolder.selectDistanceTv,result);
                        }
                    });
                }
            }
        });
        // Opens a multi-select staff picker preloaded with mList. Its result comes back in
        // onActivityResult under request code 222.
        editMobileClockViewHolder.liwaiDakaRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent lxdhIntent = new Intent(EditMobileClockActivity.this, NewSelectStaffActivity.class);
                lxdhIntent.putExtra("head_title", "选择例外打卡人员");
                lxdhIntent.putExtra("people", -1);
                lxdhIntent.putExtra("selected", (Serializable) mList);
                lxdhIntent.putExtra("hideName", true);
                lxdhIntent.putExtra("from","ApprovalTransmitActivity");
                lxdhIntent.putExtra("is_multiple_choice",true);
                startActivityForResult(lxdhIntent, 222);
            }
        });
        // The department picker does not return an activity result. Its choice arrives as a
        // "DEPTMENT_SELECT_JSON" event in handleEventBus.
        editMobileClockViewHolder.deptmentRv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent deptmentIntent=new Intent(EditMobileClockActivity.this,SelectDepartmentActivity.class);
                deptmentIntent.putExtra("deptmentStr",deptmentStr);
                startActivity(deptmentIntent);
            }
        });
        // Opens the place search with status 1 and, if present, the current address text as the
        // keyword. A "FIX_KEY_WORD" event later writes into that same text view.
        editMobileClockViewHolder.searchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(EditMobileClockActivity.this, MobileClockResearchActivity.class);
                intent.putExtra("status",1);
                if(TextViewUtil.isHaveValueForTextView(editMobileClockViewHolder.contactResearchTv)){
                    intent.putExtra("keyWord",editMobileClockViewHolder.contactResearchTv.getText().toString());
                }
                startActivity(intent);
            }
        });
        // Builds one selectable entry per WiFi item, keyed by its id and labelled with its
        // macName. The counter i marks the entry at currentWifiSelect as selected. The chosen
        // position comes back as a "SHIYEBU_HUOQU" event.
        editMobileClockViewHolder.wifiTitleRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(macList!=null&&macList.size()>0){
                    Intent intent = new Intent(EditMobileClockActivity.this, NewOaSingleAndMultipleSelectActivity.class);
                    Bundle bundle = new Bundle();
                    NewOaSealCase newOaSealCase = new NewOaSealCase();
                    newOaSealCase.list = new ArrayList<>();
                    int i=0;
                    for(PointsResponse.PointsResponseItem pointsResponseItem:macList)
                    {
                        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
                        newOaSealCaseEntity.valuekey=pointsResponseItem.id;
                        newOaSealCaseEntity.valueshow = pointsResponseItem.macName;
                        if(i==currentWifiSelect){
                            newOaSealCaseEntity.isSelect=true;
                        }
                        newOaSealCase.list.add(newOaSealCaseEntity);
                        i++;
                    }
                    bundle.putSerializable("newOaSealCase", newOaSealCase);
                    intent.putExtras(bundle);
                    intent.putExtra("whitchBeSelected", 0);
                    intent.putExtra("needValue",true);
                    intent.putExtra("title","场地WiFi");
                    startActivity(intent);
                }
            }
        });
        // Checks the distance and then the place name, and stops with a toast at the first one
        // that is missing. Then it builds the request and sends it to add or edit, depending on
        // the mode.
        editMobileClockViewHolder.checkinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointsRequest pointsRequest=new PointsRequest();
                pointsRequest.address=address;
                // new BigDecimal(double) keeps the exact binary value of the double, so a latitude
                // of 0.1 would become 0.1000000000000000055511151231257827021181583404541015625.
                pointsRequest.latitude= new BigDecimal(lat);
                pointsRequest.longitude=new BigDecimal(lot);
                // The index comes from the picker or from the matching done in
                // getClockdistanceList; it starts at 0. Until the options have loaded, the submit
                // returns with no request sent.
                if(forwardTypeEntities==null||selectDistanceIndex>=forwardTypeEntities.size())
                {
                    ToastAlert.showShort("请选择打卡距离");
                    return;
                }
                pointsRequest.distance=forwardTypeEntities.get(selectDistanceIndex).code;
                pointsRequest.provinceName=provinceName;
                if(!TextViewUtil.isHaveValueForTextView(editMobileClockViewHolder.cdmcEt))
                {
                    ToastAlert.showShort("请输入场地名称");
                    return;
                }
                pointsRequest.pointsName=editMobileClockViewHolder.cdmcEt.getText().toString();
                // Null or empty when no department has been chosen; it is sent as it is.
                pointsRequest.fullNodeIds=fullNodeIds;
                pointsRequest.clockInPointPeopleList=new ArrayList<>();
                // Each selected staff member becomes a request entry, with the numeric userId
                // turned into a string.
                for(FollowDataResponse.FollowDataItem followDataItem:mList){
                    PointsRequest.ClockInPointPeople clockInPointPeople=new PointsRequest.ClockInPointPeople();
                    clockInPointPeople.staffId=followDataItem.userId+"";
                    clockInPointPeople.staffName=followDataItem.name;
                    clockInPointPeople.headUrl=followDataItem.avatar;
                    pointsRequest.clockInPointPeopleList.add(clockInPointPeople);
                }
                showLoadingDialog();
                // An edit needs the stored item's id so the server knows which point to update. An
                // add has no id yet.
                if(isAddData)
                {
                    mobileClockPresenter.addClockInPoints(pointsRequest);
                }else {
                    pointsRequest.id=pointsResponseItem.id;
                    mobileClockPresenter.editClockInPoints(pointsRequest);
                }
            }
        });
    }
    /**
     * Gets the map and builds the location client only once, even though onNewIntent can call this
     * again. The style and location source are applied on every call.
     */
    private void initMap() {
        if (mAmap == null) {
            mAmap = editMobileClockViewHolder.bmapView.getMap();
            initLoc();
        }
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.showMyLocation(false);                        //设置是否显示定位小蓝点，用于满足只想使用定位，不想使用定位小蓝点的场景，设置false以后图面上不再有定位蓝点的概念，但是会持续回调位置信息。
        mAmap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        // Makes the map call this class's activate and deactivate when it turns location on or
        // off.
        mAmap.setLocationSource(this);//设置定位监听
        mAmap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示，非必需设置。

        mAmap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。

    }
    /**
     * Loads the allowed distances and picks a starting index. In add mode it chooses the entry
     * whose code is "300", or else the first one. In edit mode it chooses the entry equal to the
     * stored distance, or else the first one.
     */
    private void getClockdistanceList(){
        ApprovalForwardRequest approvalForwardRequest=new ApprovalForwardRequest();
        approvalForwardRequest.name="clockdistance";
        ServiceFactory.getInstance().dispatch().oaConfList(approvalForwardRequest).enqueue(new retrofit2.Callback<ForwardListResponse>() {
            @Override
            public void onResponse(Call<ForwardListResponse> call, Response<ForwardListResponse> response) {
                // A null response, body or list leaves the options empty, so submit stays blocked.
                if (response != null && response.body() != null && response.body().forwardTypeEntities != null) {
                    forwardTypeEntities=response.body().forwardTypeEntities;
                    if(isAddData){
                        boolean isFindWrite=false;
                        // An empty list skips the default step, leaving the index at 0 and the
                        // distance text unchanged.
                        if(forwardTypeEntities.size()>0){
                            for(int i=0;i<forwardTypeEntities.size();i++) {
                                ForwardListResponse.ForwardTypeEntity forwardTypeEntity = forwardTypeEntities.get(i);
                                if("300".equals(forwardTypeEntity.code)){
                                    editMobileClockViewHolder.selectDistanceTv.setText(forwardTypeEntity.code + "米");
                                    selectDistanceIndex=i;
                                    isFindWrite =true;
                                    break;
                                }
                            }
                            if(!isFindWrite){
                                selectDistanceIndex =0;
                                editMobileClockViewHolder.selectDistanceTv.setText(forwardTypeEntities.get(0).code + "米");
                            }
                        }
                    }else {
                        int i=0;
                        // Both sides are compared as integers. For example, codes
                        // ["100","300","500"] with a stored "300" give index 1 and the text
                        // "300米".
                        int distanceNum=Integer.parseInt(pointsResponseItem.distance);
                        int distanceNumsize=forwardTypeEntities.size();
                        if(distanceNumsize>0){
                            boolean isFindWrite=false;
                            // The loop does not break, so if two codes are equal the last match
                            // wins.
                            for(i=0;i<distanceNumsize;i++) {
                                int forwardDistance=Integer.parseInt(forwardTypeEntities.get(i).code);
                                if(forwardDistance==distanceNum)
                                {
                                    selectDistanceIndex =i;
                                    editMobileClockViewHolder.selectDistanceTv.setText(distanceNum + "米");
                                    isFindWrite=true;
                                }
                            }
                            if(!isFindWrite){
                                selectDistanceIndex =0;
                                editMobileClockViewHolder.selectDistanceTv.setText(forwardTypeEntities.get(0).code + "米");
                            }
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<ForwardListResponse> call, Throwable t) {
                // On failure the options stay empty and the user can't submit.
                ToastAlert.showShort("请求失败了~");
            }
        });
    }

    /**
     * 初始化定位
     */

    private void initLoc() {
        //初始化client
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        // 设置定位监听
        mLocationClient.setLocationListener(this);
        //设置定位参数
        mLocationClient.setLocationOption(getDefaultOption());
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // The options object is also kept in mLocationOption.
        mLocationOption = new AMapLocationClientOption();
        //设置高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Asks for continuous updates every 2000 ms in high-accuracy mode, with the address
        // included.
        mLocationOption.setNeedAddress(true);
        //设置是否单次定位
        mLocationOption.setOnceLocation(false);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(2000);
        return mLocationOption;
    }

    /**
     * Asks for permission only when fine location is not yet granted. The outcome reaches
     * permissionsResult through PermissionsUtils.
     */
    private void checkLocationPermission() {
        int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
            Log.i("MY", "没有权限");
            requestPermission();
        }
    }
    //定位成功后回调函数
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

    }
    /**
     * The static showSystemSetting flag on PermissionsUtils is set before each check.
     */
    private void requestPermission() {
        String[] per={Manifest.permission.ACCESS_FINE_LOCATION};
        PermissionsUtils.showSystemSetting=true;
        PermissionsUtils.getInstance().chekPermissions(this,per,permissionsResult);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to PermissionsUtils, which handles the callback registered in
        // requestPermission.
        PermissionsUtils.getInstance().onRequestPermissionsResult(EditMobileClockActivity.this,requestCode,permissions,grantResults);
    }
    /**
     * Handles three event types: a department selection, a WiFi index and a search keyword. Events
     * of other types are ignored.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        if("DEPTMENT_SELECT_JSON".equals(eventBusEntity.getTypeStr())){
            // Reset first, so a JSON error leaves the ids empty rather than left over from an
            // earlier choice.
            fullNodeIds="";
            try {
                deptmentStr= eventBusEntity.getMsgInfo();
                List<DeptmentResponse> deptmentResponseList=GsonUtils.newInstance().readJsonArray(deptmentStr,DeptmentResponse.class);
                // Expects at least three levels. An id of -1 marks a level with no choice. For
                // example, [A id 5, B id 12, id -1] gives the text "A-B" and the ids "5,12". If
                // the first id is -1, the text reads all departments and only topId is used.
                if(deptmentResponseList!=null&&deptmentResponseList.size()>2){
                    if(deptmentResponseList.get(0).id==-1){
                        editMobileClockViewHolder.deptmentTv.setText("所有部门");
                        fullNodeIds=deptmentResponseList.get(0).topId+"";
                    }else {
                        String str=deptmentResponseList.get(0).name;
                        fullNodeIds=deptmentResponseList.get(0).id+"";
                        if(deptmentResponseList.get(1).id!=-1){
                            str+="-"+deptmentResponseList.get(1).name;
                            fullNodeIds+=","+deptmentResponseList.get(1).id;
                        }
                        // The third level is checked on its own, so it is added even if the second
                        // level was -1.
                        if(deptmentResponseList.get(2).id!=-1){
                            str+="-"+deptmentResponseList.get(2).name;
                            fullNodeIds+=","+deptmentResponseList.get(2).id;
                        }
                        editMobileClockViewHolder.deptmentTv.setText(str);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (eventBusEntity.getTypeStr().equals("SHIYEBU_HUOQU")) {
            // The event's sign is used directly as the position in macList to store and display.
            currentWifiSelect=eventBusEntity.getSmgTypeSign();
            editMobileClockViewHolder.wifiTv.setText(macList.get(currentWifiSelect).macName);
        }
        if(eventBusEntity.getTypeStr().equals("FIX_KEY_WORD")){
            // The view holder may not exist yet when this event arrives.
            if(editMobileClockViewHolder!=null)
            {
                editMobileClockViewHolder.contactResearchTv.setText(eventBusEntity.getMsgInfo());
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    protected MobileClockPresenter initPresenter() {
        // Kept in a field so the click handlers can call the presenter directly.
        mobileClockPresenter = new MobileClockPresenter(this);
        return mobileClockPresenter;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the staff picker's result is handled. A cancelled pick or missing data keeps the
        // earlier mList.
        if (requestCode == 222) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                mList = (List<FollowDataResponse.FollowDataItem>) data.getSerializableExtra("result");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map lifecycle is forwarded only after initMap has obtained the map. onPause and
        // onDestroy follow the same rule.
        if (mAmap != null) {
            editMobileClockViewHolder.bmapView.onResume();
        }
    }

    /**
     * Clears every overlay, adds one draggable marker with the app's location icon, and moves the
     * camera to it.
     */
    private void locationAddress(LatLng latLng) {
        double latitude = latLng.latitude;
        double longitude = latLng.longitude;
        mAmap.clear();
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(latLonPoint.getLatitude(),
                latLonPoint.getLongitude()));
        markerOption.visible(true);
        markerOption
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                        .decodeResource(getResources(), R.drawable.loaction)));
        markerOption.draggable(true);
        marker = mAmap.addMarker(markerOption);
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        boundsBuilder.include(marker.getPosition());
        latlng = new LatLng(latitude, longitude);
        //设置中心点和缩放比例
        mAmap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 15));
        mAmap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 17), 1000, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAmap != null) {
            editMobileClockViewHolder.bmapView.onPause();
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View longinView) {
        // Assigns the holder that initControl and the event handlers depend on.
        editMobileClockViewHolder = new EditMobileClockViewHolder(longinView);
        return editMobileClockViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_edit_mobile_clock;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder mhHeadTitleBuilder) {
        headTitleBuilder = mhHeadTitleBuilder;
        headTitleBuilder.setLeftText("返回").setMidtText("点位收集");
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Stops and releases the client, then nulls it, so a second call from onDestroy after the
        // map has already deactivated does nothing.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    public void doPositiveClick(int requestCode) {
        // Asks the system for fine location with LOCATION_PERMISSION_CODE. The answer goes through
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                LOCATION_PERMISSION_CODE);
    }

    @Override
    public void doNegativeClick(int requestCode) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is released before the MapView is destroyed.
        deactivate();
        if (mAmap != null) {
            editMobileClockViewHolder.bmapView.onDestroy();
        }
    }

    @Override
    public void clockInSuccess(ObjectDataStringResponse deptmentResponse) {

    }

    @Override
    public void clockInFailure(NetError errorMsg) {

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {

    }

    @Override
    public void getFirstLevelDepSuccess(DeptmentResponse deptmentResponse) {

    }

    @Override
    public void getFirstLevelDepFailure(String errorMsg) {
        // Both closes the loading dialog and shows the server message, as the other failure
        // callbacks with a body do.
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }

    @Override
    public void getSecondLevelDepSuccess(DeptmentResponse deptmentResponse) {

    }

    @Override
    public void getSecondLevelDepFailure(String errorMsg) {

    }

    @Override
    public void getThirdLevelDepSuccess(DeptmentResponse deptmentResponse) {

    }

    @Override
    public void getThirdLevelDepFailure(String errorMsg) {

    }

    @Override
    public void searchDeptmentSuccess(DeptmentResponse deptmentResponse) {

    }

    @Override
    public void searchDeptmentDepFailure(String errorMsg) {

    }

    @Override
    public void searchDeptmentDetailsSuccess(DeptmentDetailResponse deptmentDetailResponse) {
        dismissLoadingDialog();
    }

    @Override
    public void searchDeptmentDetailsFailure(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }

    @Override
    public void addClockInPointSuccess(ObjectDataStringResponse deptmentResponse) {
        // After a successful add, edit or delete, control goes back to the list through
        // gotoCheckIn.
        dismissLoadingDialog();
        gotoCheckIn();
    }
    private void gotoCheckIn(){
        // Also used by initControl when the edit data can't be read. The "REFRESH_DATA" event
        // carries no message and asks subscribers to reload.
        Intent addClockInPointSuccessIntent=new Intent(EditMobileClockActivity.this,MobileClockActivity.class);
        startActivity(addClockInPointSuccessIntent);
        EventBus.getDefault().post(new EventBusEntity("REFRESH_DATA",null));
    }
    @Override
    public void addClockInPointFailure(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }

    @Override
    public void allClockInPointsSuccess(PointsResponse deptmentResponse) {

    }

    @Override
    public void allClockInPointsFailure(NetError errorMsg) {

    }

    @Override
    public void matchClockInPointsSuccess(PointsResponse deptmentResponse) {

    }

    @Override
    public void matchClockInPointsFailure(NetError errorMsg) {

    }

    @Override
    public void getMacListSuccess(PointsResponse deptmentResponse) {
        // Only closes the loading dialog and leaves macList unchanged.
        dismissLoadingDialog();
    }

    @Override
    public void getMacListFailure(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }

    @Override
    public void isViewCollectSuccess(ObjectDataStringResponse deptmentResponse) {

    }

    @Override
    public void isViewCollectFailure(String errorMsg) {

    }

    @Override
    public void delClockInPointsSuccess(ObjectDataStringResponse deptmentResponse) {
        dismissLoadingDialog();
        gotoCheckIn();
    }

    @Override
    public void delClockInPointsFailure(String errorMsg) {
        // On failure the user stays on the screen with the error shown, so they can retry without
        // losing their inputs.
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }

    @Override
    public void editClockInPointsSuccess(ObjectDataStringResponse deptmentResponse) {
        dismissLoadingDialog();
        gotoCheckIn();
    }

    @Override
    public void editClockInPointsFailure(String errorMsg) {
        // Same handling as the other failures: close the dialog and show the message.
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }


    @Override
    public void getFourLevelDepFailure(String errorMsg) {

    }

    @Override
    public void getFourLevelDepSuccess(DeptmentResponse deptmentResponse) {

    }
}
