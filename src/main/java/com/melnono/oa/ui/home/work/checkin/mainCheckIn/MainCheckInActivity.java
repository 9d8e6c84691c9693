/*
 * Runs a sign-in screen that records the user's located address on a map, collects photos, a
 * remark, a sign-in type and, for one type, a visit target, then submits them through the
 * presenter. The screen reads nodeId and leaderId from the intent, wires the view holder's
 * widgets, asks the presenter for the sign-in types and starts the map. onResume starts continuous
 * location updates, and each good fix writes the address into addressTv's tag and text until a
 * manual adjustment arrives. Choices made on other screens come back through handleEventBus,
 * photos through onActivityResult, and a successful addDaliySign closes the screen.
 */
package com.melnono.oa.ui.home.work.checkin.mainCheckIn;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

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
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.SharedPreferencesUtil;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaSealCase;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply.NewOaEngravingStampApplyPresenter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply.NewOaSingleAndMultipleSelectActivity;
import com.melnono.oa.ui.home.work.checkin.CommonUtils;
import com.melnono.oa.ui.home.work.checkin.Entity.AddressEntity;
import com.melnono.oa.ui.home.work.checkin.PermissionsUtils;
import com.melnono.oa.ui.home.work.checkin.addPic.CheckInAddPicAdapter;
import com.melnono.oa.ui.home.work.checkin.adjustmentCheckIn.AdjustmentCheckInActivity;
import com.melnono.oa.ui.home.work.checkin.adjustmentCheckIn.HintDialogFragment;
import com.melnono.oa.ui.home.work.checkin.request.MyCheckInApply;
import com.melnono.oa.ui.home.work.checkin.request.VisitObjApply;
import com.melnono.oa.ui.home.work.checkin.response.VisitObjResponse;
import com.melnono.oa.ui.home.work.checkin.visitObjectList.VisitObjectListActivity;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 考勤签到
 *
 */
public class MainCheckInActivity extends BaseActivity<IMainCheckIn.IMainCheckInView, MainCheckInPresenter> implements IMainCheckIn.IMainCheckInView,
        AMapLocationListener, LocationSource,
        PoiSearch.OnPoiSearchListener, AMap.OnCameraChangeListener, HintDialogFragment.DialogFragmentCallback {

    private HeadTitleBuilder headTitleBuilder;
    private MainCheckInViewHolder mainCheckInViewHolder;

    private static final int REQUEST_CAPTURE = 1010;//拍照意图
    private AMap mAmap;
    private Marker marker;
    /**
     * Last position placed on the map, written both by successful location fixes and by
     * locationAddress.
     */
    private LatLng latlng;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Map-supplied listener set in activate and cleared in deactivate; while it is null
     * onLocationChanged ignores every fix.
     */
    private OnLocationChangedListener mListener;

    private CheckInAddPicAdapter checkInAddPicAdapter;
    /**
     * Replaced by the adapter's current list on each camera result before the new path is appended
     * and handed back to the adapter.
     */
    private List<String> pathList = new ArrayList<>();

    private boolean isFirstLoc = true;//首次定位
    /**
     * Most recent fix taken while the listener was active, kept whatever its error code; address
     * fine-tuning refuses to open until it is non-null.
     */
    private AMapLocation firstAMapLocation;
    /**
     * Set to true only by an ADJUSTMENT_ADDRESS event and never reset here, so after a manual
     * adjustment later fixes stop replacing the chosen address and marker.
     */
    private boolean isAdjust = false;

    /**
     * Stays null until the first ADJUSTMENT_ADDRESS event, and is passed back to
     * AdjustmentCheckInActivity on each fine-tuning tap.
     */
    private AddressEntity addressEntity;//地址实体
    private Intent intent;
    /**
     * Both ids default to -1 when the launching intent lacks the extra, and are copied into every
     * sign-in request.
     */
    private Long nodeId;
    private Long leaderId;

    private static final int LOCATION_PERMISSION_CODE = 100;
    private PermissionsUtils.IPermissionsResult permissionsResult;

    private TextWatcher textWatcher;
    private MainCheckInPresenter mainCheckInPresenter;

    /**
     * Current visit target. A non-null id means it was picked from VisitObjectListActivity; typing
     * in visitObjEt drops that id, leaving only the name.
     */
    private VisitObjApply visitObjApply;

    /**
     * Id of the selected sign-in type, 0 until the type list loads. Id 1 shows the visit-target
     * section and makes a visit target required on submit.
     */
    private Long legworkType = 0L;
    /**
     * Stays null until listStaffLegworkTypeSuccess receives a non-empty list; the type picker does
     * nothing and check-in is refused while it is null.
     */
    private List<VisitObjResponse> visitObjResponseList;

    List<String> list =new ArrayList<>();

    /**
     * Extras are read before super.onCreate so nodeId and leaderId are ready first. initControl
     * comes last because it uses mainCheckInViewHolder and mainCheckInPresenter, which
     * initViewBean and initPresenter supply.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl(savedInstanceState);
    }


    private void getIntentData() {
        intent = getIntent();
        nodeId = intent.getLongExtra("nodeId",-1L);
        leaderId = intent.getLongExtra("leaderId",-1L);
    }

    /**
     * 初始化控件
     *
     * @param savedInstanceState
     */
    private void initControl(Bundle savedInstanceState) {

        // Passes 3000 as the remark limit to TextWatcherUtils and shows the span its callback
        // produces in the word-count view.
        TextWatcherUtils.setListener(mainCheckInViewHolder.remarkEt, 3000, new TextWatcherUtils.ITextWatcherListener() {
            @Override
            public void listenerEdit(SpannableStringBuilder stringBuilder, String resultStr) {
                mainCheckInViewHolder.reasonWordaccountTv.setText(stringBuilder);
            }
        });

        // The pattern matches any character that is not an ASCII letter, digit, underscore or CJK
        // ideograph in U+4E00 to U+9FA5. If the inserted text holds even one such character, the
        // whole insertion is dropped by returning an empty string; returning null keeps it
        // unchanged. For example, pasting "ab_c" is accepted, while "ab c" is rejected entirely
        // because of the space.
        InputFilter filter = new InputFilter() {
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                if (!matcher.find()) {
                    return null;
                } else {
                    return "";
                }
            }
        };

        // Characters are filtered first, then the 30-character cap applies to whatever survives.
        mainCheckInViewHolder.visitObjEt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(30)});

        // Both listStaffLegworkType callbacks dismiss this dialog.
        showLoadingDialog();
        mainCheckInPresenter.listStaffLegworkType();


        CommonUtils.getCurrentServiceTime(new CommonUtils.ITimeStampListener() {
            @Override
            public void getTimeStampSuccess(Long timeStamp) {
                // The server timestamp is formatted and then parsed back to get a Date for
                // Calendar; only year, month and day are shown.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String timeString = simpleDateFormat.format(timeStamp);
                try {
                    Date date = simpleDateFormat.parse(timeString);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    int year = cal.get(Calendar.YEAR);
                    int month = (cal.get(Calendar.MONTH));
                    int day = cal.get(Calendar.DATE);
                    // Calendar.MONTH counts from 0, so a March timestamp yields 2 and is shown as
                    // 3.
                    month = month + 1;

                    mainCheckInViewHolder.currentDayTv.setText("当前日期：" + year + "年" + month + "月" + day + "日");

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getTimeStampFailure(String errorMsg) {
                AlertDialogUtils.showAlertDialog(MainCheckInActivity.this, errorMsg);
            }
        });

        // Denying the location permission shows a toast and closes the screen; granting it needs
        // no extra step here.
        permissionsResult = new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {

            }

            @Override
            public void forbitPermissons() {
                Toast.makeText(mContext, "您没有允许部分权限，可能会导致部分功能不能正常使用，如需正常使用  请允许权限", Toast.LENGTH_SHORT).show();
                finish();
            }
        };

        // Builds one picker entry per loaded type, with the name as label and the id as a string
        // key, in list order. The SHIYEBU_HUOQU event later reads an index into
        // visitObjResponseList, so this order must match that list.
        mainCheckInViewHolder.wqTypeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (visitObjResponseList == null || visitObjResponseList.size() <= 0) {
                    return;
                }
                NewOaSealCase newOaSealCase = new NewOaSealCase();
                newOaSealCase.list = new ArrayList<>();
                for (VisitObjResponse visitObjResponse : visitObjResponseList) {
                    NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
                    newOaSealCaseEntity.valueshow = visitObjResponse.name;
                    newOaSealCaseEntity.valuekey = visitObjResponse.id + "";
                    newOaSealCase.list.add(newOaSealCaseEntity);
                }
                Intent intent = new Intent(MainCheckInActivity.this, NewOaSingleAndMultipleSelectActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("newOaSealCase", newOaSealCase);
                intent.putExtras(bundle);
                intent.putExtra("whitchBeSelected", 0);
                intent.putExtra("title", "签到类型");
                startActivity(intent);
            }
        });

        mainCheckInViewHolder.visitObjectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainCheckInActivity.this, VisitObjectListActivity.class);
                // The current id is sent only when the target came from the list; typed names
                // carry no id.
                if (visitObjApply != null && visitObjApply.id != null) {
                    intent.putExtra("visitObjectId", visitObjApply.id);
                }
                startActivity(intent);
            }
        });
        mainCheckInViewHolder.checkinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address tag is set only by a successful fix or a manual adjustment, so a
                // null or empty tag means no usable location yet.
                if (null == mainCheckInViewHolder.addressTv.getTag()) {
                    ToastAlert.showShortForNewOa("未获取到签到地址");
                    return;
                }
                String tag = (String) mainCheckInViewHolder.addressTv.getTag();
                if ("".equals(tag)) {
                    ToastAlert.showShortForNewOa("未获取到签到地址");
                    return;
                }

                // myCheckInApply is rebuilt on every tap, so fields set on an earlier tap, such as
                // visitId, visitName or remark, do not carry over to the next attempt.
                myCheckInApply = new MyCheckInApply();
                // Staff identity comes from shared preferences under these exact keys.
                SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getNewIntance();
                myCheckInApply.staffId = (sharedPreferencesUtil.readLong("staffId111"));
                myCheckInApply.staffName = (sharedPreferencesUtil.readString("staffName111"));
                myCheckInApply.nodeId = (nodeId);
                myCheckInApply.leaderId = (leaderId);
                myCheckInApply.signLocation = (tag);
                myCheckInApply.legworkType = (legworkType);

                // Without the type list, legworkType cannot be trusted, so submission stops here
                // after the request is built.
                if(visitObjResponseList == null){
                    ToastAlert.showShortForNewOa("获取签到类型列表失败,请退出重试");
                    return;
                }

                // For type 1, an existing visit target with a name supplies its list id when it
                // has one, otherwise its name. With no such target, the visit text field must be
                // non-empty and its value is sent as visitName. Other types send no visit fields.
                if(legworkType == 1){
                    if (visitObjApply != null && (visitObjApply.name!=null)) {
                        if (visitObjApply.id !=null) {
                            myCheckInApply.visitId = visitObjApply.id;
                        }else{
                            myCheckInApply.visitName = visitObjApply.name;
                        }
                    }else{
                        if (!EditTextUtils.isHaveValueForEditText(mainCheckInViewHolder.visitObjEt)) {
                            ToastAlert.showShortForNewOa("请选择或者输入拜访对象");
                            return;
                        }
                        myCheckInApply.visitName = EditTextUtils.getHaveValueForEditText(mainCheckInViewHolder.visitObjEt).value;
                    }
                }

                // The remark is optional and is set only when the field has a value.
                if (EditTextUtils.isHaveValueForEditText(mainCheckInViewHolder.remarkEt)) {
                    myCheckInApply.remark = (EditTextUtils.getHaveValueForEditText(mainCheckInViewHolder.remarkEt).value);
                }
                // At least one photo is required; with an empty list the request is never sent.
                List<String> picList = checkInAddPicAdapter.getPicInfoList();
                if (picList.size() <= 0) {
                    ToastAlert.showShortForNewOa("请上传图片");
                    return;
                }

                // The dialog stays up through the upload and the sign call, and is closed by the
                // upload-failure callback or by either addDaliySign callback.
                showLoadingDialog();
                if (picList.size() > 0) {
                    List<NewOaEngravingStampReApply.PicInfo> picInfo = new ArrayList<>();
                    for (String s : picList) {
                        NewOaEngravingStampReApply.PicInfo entity = new NewOaEngravingStampReApply.PicInfo();
                        entity.url = s;
                        picInfo.add(entity);
                    }
                    // Photos are uploaded through NewOaEngravingStampApplyPresenter. On success
                    // the url of each picInfo entry is joined with commas in list order, so
                    // entries "a" and "b" give "a,b", before the request is submitted.
                    new NewOaEngravingStampApplyPresenter(MainCheckInActivity.this).loadAndRequestForUpdatePicsForSignIn(picInfo, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                        @Override
                        public void uploadImageSuccess() {
                            String resultIcon = "";
                            int i = 0;
                            for (NewOaEngravingStampReApply.PicInfo p : picInfo) {
                                if (i == 0) {
                                    resultIcon = p.url;
                                } else {
                                    resultIcon = resultIcon + "," + p.url;
                                }
                                i++;
                            }
                            myCheckInApply.picUrl = resultIcon;
                            myCheckInApply.isNewest = 1;
                            mainCheckInPresenter.addDaliySign(myCheckInApply);
                        }

                        @Override
                        public void uploadImageFailure() {
                            // On upload failure nothing is submitted and the user can tap again.
                            dismissLoadingDialog();
                            ToastAlert.showShortForNewOa("上传图片失败,请重试");
                        }
                    });
                } else {
                    //没有签到图片
                    myCheckInApply.isNewest = 1;
                    mainCheckInPresenter.addDaliySign(myCheckInApply);
                }
            }
        });

        checkInAddPicAdapter = new CheckInAddPicAdapter(MainCheckInActivity.this);
        // Photos are laid out four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MainCheckInActivity.this, 4);
        mainCheckInViewHolder.recyclerView.addItemDecoration(new LeavePicSpaceItemDecoration(this));
        mainCheckInViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        mainCheckInViewHolder.recyclerView.setAdapter(checkInAddPicAdapter);

        mainCheckInViewHolder.addressFineTuningTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without fine-location permission the tap only asks for it again. Otherwise
                // AdjustmentCheckInActivity opens once a fix exists, receiving the current
                // addressEntity and the latest fix's AOI name and address.
                if (ContextCompat.checkSelfPermission(MainCheckInActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    requestPermission();
                } else {
                    if (firstAMapLocation != null) {
                        Intent intent = new Intent(MainCheckInActivity.this, AdjustmentCheckInActivity.class);
                        if(addressEntity==null){
                            intent.putExtra("addressEntity", addressEntity);
                        }else{
                            intent.putExtra("addressEntity", addressEntity);
                        }
                        intent.putExtra("aoiName", firstAMapLocation.getAoiName());
                        intent.putExtra("address", firstAMapLocation.getAddress());
                        startActivity(intent);
                    } else {
                        ToastAlert.showShortForNewOa("正在获取当前位置,请稍后重试");
                    }
                }
            }
        });

        // Any user edit of the visit field clears the picked id, so submission falls back to
        // sending visitName. setVisitObjEt detaches this watcher so programmatic text does not
        // clear it.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (visitObjApply != null){
                    visitObjApply.id = null;
                }
            }
        };

        mainCheckInViewHolder.visitObjEt.addTextChangedListener(textWatcher);

        // The map view gets onCreate with the saved state before initMap calls getMap on it.
        mainCheckInViewHolder.bmapView.onCreate(savedInstanceState);
        initMap();
        checkLocationPermission();
    }

    /**
     * Field-level default that each check-in tap replaces with a fresh request.
     */
    MyCheckInApply myCheckInApply = new MyCheckInApply();

    /**
     * 初始化地图
     */
    private void initMap() {
        // Only the first call creates the location client; later calls just reapply the map
        // settings.
        if (mAmap == null) {
            mAmap = mainCheckInViewHolder.bmapView.getMap();
            initLoc();
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The map's own location dot is hidden, and locationAddress draws a custom marker instead.
        myLocationStyle.showMyLocation(false);
        mAmap.setMyLocationStyle(myLocationStyle);
        //设置定位监听
        mAmap.setLocationSource(this);
        //隐藏定位按钮
        mAmap.getUiSettings().setMyLocationButtonEnabled(false);
        //显示定位层并且可以触发定位
        mAmap.setMyLocationEnabled(true);
    }

    /**
     * 初始化定位
     */
    private void initLoc() {
        // The client is built on the application context and reports fixes to onLocationChanged.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取地址信息
        mLocationOption.setNeedAddress(true);
        //持续定位
        mLocationOption.setOnceLocation(false);
        // Continuous mode asks for a fix every 2000 ms until the client is stopped in deactivate.
        mLocationOption.setInterval(2000);
        mLocationClient.setLocationOption(mLocationOption);
    }

    private void checkLocationPermission() {
        // The permission request goes out only when fine location is not yet granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.i("MY", "没有权限");
            requestPermission();
        }
    }

    private void requestPermission() {

        String[] localionPermission = {
                Manifest.permission.ACCESS_FINE_LOCATION};

        // 请求获取定位权限
        PermissionsUtils.showSystemSetting = true;
        // PermissionsUtils reports the outcome through permissionsResult.
        PermissionsUtils.getInstance().chekPermissions(this, localionPermission, permissionsResult);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded so PermissionsUtils can resolve the request it started and call
        // permissionsResult.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {

    }

    @Override
    public void onCameraChange(CameraPosition position) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

        // Dispatches on the event's type string; unknown types are ignored.
        switch (eventBusMsg.getTypeStr()) {
            case "GO_OUT_OPEN_CAMERA":
                //相机
                openCamera();
                break;
            case "ADJUSTMENT_ADDRESS"://重新定位
                // isAdjust is set right away so fixes arriving during the delay cannot overwrite
                // the chosen address. After 1000 ms the map moves to the adjusted point and the
                // address tag and text take its name.
                isAdjust = true;
                this.addressEntity = (AddressEntity) eventBusMsg.getObject();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        locationAddress(addressEntity.latLng);
                        mainCheckInViewHolder.addressTv.setTag(addressEntity.addressName);
                        mainCheckInViewHolder.addressTv.setText(addressEntity.addressName);
                    }
                }, 1000);

                break;
            case "SHIYEBU_HUOQU"://选择签到类型

                // The event carries an index into visitObjResponseList; the chosen type's id
                // becomes legworkType, and id 1 shows the visit-target section.
                int xiabiao = eventBusMsg.getSmgTypeSign();
                mainCheckInViewHolder.wqTypeTv.setText(visitObjResponseList.get(xiabiao).name);
                legworkType =  visitObjResponseList.get(xiabiao).id;
                if(visitObjResponseList != null && legworkType == 1){
                    mainCheckInViewHolder.baifangduixiangLL.setVisibility(View.VISIBLE);
                }else{
                    mainCheckInViewHolder.baifangduixiangLL.setVisibility(View.GONE);
                }

                break;
            case "EDIT_VISIT_OBJECT_GET_TO_PRE":
                // Only the name changes here, so a previously picked id stays attached to the
                // edited name.
                visitObjApply.name = eventBusMsg.getMsgInfo();
                setVisitObjEt(visitObjApply.name);
                break;
            case "VISIT_OBJECT_GET_TO_PRE":
                // Replaces the whole target, id included, with the one picked from the list.
                visitObjApply = (VisitObjApply) eventBusMsg.getObject();
                setVisitObjEt(visitObjApply.name);
                break;
            case "DELETE_VISIT_OBJECT_GET_TO_PRE":
                // Clearing the target means a type-1 check-in needs text typed into the field
                // again.
                visitObjApply = null;
                setVisitObjEt("");
                break;
            default:
                break;
        }
    }

    /**
     * The watcher is detached while the text is set so a chosen target keeps its id. The cursor
     * then moves to the end, so name must be non-null.
     */
    private void setVisitObjEt(String name){
        mainCheckInViewHolder.visitObjEt.removeTextChangedListener(textWatcher);
        mainCheckInViewHolder.visitObjEt.setText(name);
        mainCheckInViewHolder.visitObjEt.setSelection(name.length());
        mainCheckInViewHolder.visitObjEt.addTextChangedListener(textWatcher);
    }

    /**
     * 开启相机
     */
    private void openCamera() {
        // Request code 909 is matched in onActivityResult to collect the photo.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .forResult(909);
    }

    @Override
    protected MainCheckInPresenter initPresenter() {
        // The presenter is also kept in a field for direct calls from the click handlers.
        mainCheckInPresenter = new MainCheckInPresenter(this);
        return mainCheckInPresenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 909:
                if (resultCode == RESULT_OK) {
                    Intent intent = data;
                    if (intent == null) {
                        return;
                    }
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(intent);
                    if (localMediaList == null || localMediaList.size() <= 0) {
                        return;
                    }

                    // Only the first returned item is used, and its path is added to the adapter's
                    // existing photos.
                    String path = (localMediaList.get(0)).getPath();

                    pathList = (checkInAddPicAdapter.getPicInfoList());
                    pathList.add(path);
                    checkInAddPicAdapter.rechangePicInfo(pathList);
                }
                break;
        }
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_main_checkin;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location starts 500 ms after resuming, and only while a client exists; after deactivate
        // has nulled it, nothing restarts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mLocationClient != null) {
                    mLocationClient.startLocation();
                }
            }
        }, 500);
    }

    /**
     * Clears every map overlay, then draws one draggable marker at the given point and moves the
     * camera there. The first animation fits the single-point bounds with 15 px padding, and the
     * second zooms to level 17 at the same point over 1000 ms.
     */
    private void locationAddress(LatLng latLng) {

        final double x = latLng.latitude;
        double y = latLng.longitude;

        mAmap.clear();
        LatLonPoint latLonPoint = new LatLonPoint(x, y);
        //地图上标记自己
        MarkerOptions markerOptions = new MarkerOptions();

        LatLng latLng2 = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
        markerOptions.position(latLng2);
        markerOptions.visible(true);

        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_position)));
        markerOptions.draggable(true);
        marker = mAmap.addMarker(markerOptions);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(marker.getPosition());
        latlng = new LatLng(x, y);
        mAmap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 15));
        mAmap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 17), 1000, null);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        mainCheckInViewHolder = new MainCheckInViewHolder(view);
        return mainCheckInViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        headTitleBuilder.setLeftText("返回").setMidtText("签到");
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // The fix is stored even when its error code is nonzero, but only error code 0 updates
        // latlng, the address tag and text, and the marker.
        if (amapLocation != null) {
            if (mListener != null && !isAdjust) {
                firstAMapLocation = amapLocation;
                //定位成功回调信息，设置相关消息
                if (amapLocation.getErrorCode() == 0) {
                    latlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    mainCheckInViewHolder.addressTv.setTag(amapLocation.getAddress());
                    mainCheckInViewHolder.addressTv.setText(amapLocation.getAddress());
                    locationAddress(latlng);
                }
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The map calls this when its location layer is enabled; from then on, fixes reach the
        // address views.
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        // Stops and destroys the client and drops it, so neither later fixes nor onResume restart
        // location on this instance.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    public void doPositiveClick(int type) {
        // Asks for fine location directly with request code 100, outside the PermissionsUtils
        // flow.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_CODE);
    }

    @Override
    public void doNegativeClick(int type) {

    }

    @Override
    protected void onDestroy() {
        // Location is torn down before the map view is destroyed.
        deactivate();
        mainCheckInViewHolder.bmapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void addDaliySignSuccess(VisitObjResponse visitObjResponses) {
        // A successful sign-in closes the screen.
        dismissLoadingDialog();
        finish();
    }

    @Override
    public void addDaliySignFailure(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShortForNewOa(errorMsg);
    }

    @Override
    public void listStaffLegworkTypeSuccess(VisitObjResponse visitObjResponses) {
        dismissLoadingDialog();
        // Only a non-empty list is accepted. Its first type becomes the default selection and
        // legworkType, and the visit-target section shows only when that type's id is 1.
        if (visitObjResponses != null && visitObjResponses.data != null && visitObjResponses.data.size() > 0) {

            visitObjResponseList = (visitObjResponses.data);
            for (VisitObjResponse visitObjResponse : visitObjResponseList) {
                list.add(visitObjResponse.name);
            }

            if (visitObjResponseList.get(0).id == 1) {
                mainCheckInViewHolder.wqTypeTv.setText(visitObjResponseList.get(0).name);
                mainCheckInViewHolder.baifangduixiangLL.setVisibility(View.VISIBLE);

            }else{
                mainCheckInViewHolder.wqTypeTv.setText(visitObjResponseList.get(0).name);
                mainCheckInViewHolder.baifangduixiangLL.setVisibility(View.GONE);
            }

            legworkType = visitObjResponseList.get(0).id ;

        }else{
            // On empty or missing data, visitObjResponseList stays null, so the type picker stays
            // inert and check-in is refused.
            ToastAlert.showShortForNewOa("获取数据失败");
        }
    }

    @Override
    public void listStaffLegworkTypeFailure(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShortForNewOa(errorMsg);
    }
}
