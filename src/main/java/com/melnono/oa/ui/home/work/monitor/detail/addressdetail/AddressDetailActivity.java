/*
 * Shows the detail screen for one address (a place) and lets the user follow it, call its phone
 * number, open its camera or device screens, and start a photo capture or pick followed by a crop.
 * Every onResume re-reads the intent-supplied addressId through initDate and rebuilds the banner
 * and popups in initView. The presenter answers through the view callbacks: getAddressDetail fills
 * the views and stores addressDetail, which the click handlers read, and getYingShiToken
 * configures EZOpenSDK. The follow button state lives in operate_type, which the click handler
 * flips before the request and the failure callback flips back.
 */
package com.melnono.oa.ui.home.work.monitor.detail.addressdetail;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.AccountManage;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.response.YingShiSDKTokenResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.Constant;
import com.melnono.oa.ui.home.work.monitor.adddevice.config.DeviceIntentConfig;
import com.melnono.oa.ui.home.work.monitor.detail.placedetail.PlaceDetailActivity;
import com.melnono.oa.ui.home.work.monitor.devices.manager.DeviceManagerNewActivity;
import com.melnono.oa.ui.home.work.monitor.live.LivePlayActivity;
import com.melnono.oa.ui.home.work.monitor.live.lechengdevices.LeChengLivePlayActivity;
import com.melnono.oa.ui.home.work.monitor.place.PhonePopupWindow;
import com.melnono.oa.ui.home.work.monitor.place.PictureSelectPopupWindow;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.view.banner.Banner;
import com.melnono.oa.ui.view.banner.Transformer;
import com.melnono.oa.ui.view.banner.loader.ImageLoader;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.videogo.openapi.EZOpenSDK;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 场所等详情页
 */

public class AddressDetailActivity extends BaseActivity<IAddressDetailontract.IAddressDetailView, AddressDetailPresenter> implements IAddressDetailontract.IAddressDetailView {

    private static final String TAG = AddressDetailActivity.class.getSimpleName();
    /**
     * Request codes for the gallery pick, the camera capture and the crop; onActivityResult
     * dispatches on the first two.
     */
    private static final int REQUESTCODE_PICTURE = 100;
    private static final int REQUESTCODE_CAMERA = 101;
    private static final int REQUESTCODE_CUT = 103;

    @BindView(R.id.detail_banner)
    Banner detailBanner;
    @BindView(R.id.tv_title)
    TextView tvTtitle;
    @BindView(R.id.tv_place_name)
    TextView tvPlaceName;
    @BindView(R.id.tv_address_type)
    TextView tvAddressType;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_location_content)
    TextView tvAddressLocationContent;
    @BindView(R.id.tv_address_location_distence)
    TextView tvAddressLocationDistence;
    @BindView(R.id.tv_address_site)
    TextView tvAddressSite;
    @BindView(R.id.tv_address_room)
    TextView tvAddressRoom;
    @BindView(R.id.tv_address_area)
    TextView tvAddressArea;
    @BindView(R.id.tv_address_fool)
    TextView tvAddressFool;
    @BindView(R.id.tv_address_banner_text)
    TextView tvAddressBannerText;
    @BindView(R.id.tv_address_fouse)
    TextView tvAddressFouse;
    @BindView(R.id.tv_address_online)
    TextView tvAddressOnline;
    @BindView(R.id.tv_address_offline)
    TextView tvAddressOffline;
    @BindView(R.id.iv_place_monitor)
    ImageView ivPlaceMonitor;
    @BindView(R.id.iv_address_lecheng_monitor)
    ImageView ivLechengMonitor;
    @BindView(R.id.iv_address_camera)
    ImageView iv_address_camera;
    @BindView(R.id.ll_into_live)
    AutoLinearLayout llIntoLive;
    @BindView(R.id.ll_into_lecheng_live)
    AutoLinearLayout llIntoLechengLive;
    @BindView(R.id.ll_into_devices)
    AutoLinearLayout llIntoDevices;

    @BindView(R.id.ll_address_hite)
    AutoLinearLayout ll_address_hite;
    @BindView(R.id.rl_address_leader)
    AutoRelativeLayout rl_address_leader;
    @BindView(R.id.tv_leader_nae)
    TextView tv_leader_nae;

    /**
     * Null until the first detail response arrives, so every click handler that reads it checks
     * for null first.
     */
    private AddressDetailResponse.AddressDetail addressDetail;
    private PictureSelectPopupWindow pictureSelectPopupWindow;
    private PhonePopupWindow phonePopupWindow;
    /**
     * Banner image URLs, rebuilt from scratch on each detail response.
     */
    private ArrayList<String> list = new ArrayList<>();
    private String addressId;
    private String activityType;

    /**
     * Read once when the activity instance is constructed, so a resume sends the same coordinates
     * again and does not refresh them.
     */
    private String lon = AccountManage.getLongitude();
    private String lat = AccountManage.getLatitude();

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_address_detail;
    }


    @Override
    protected void setHeadTitle(HeadTitleBuilder dataBinding) {

    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        return null;
    }

    @Override
    protected AddressDetailPresenter initPresenter() {
        return new AddressDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusLayout(getResources().getColor(R.color.blue_FF4A88FB));
        // The addressId read here is what initDate sends on every resume; activityType decides in
        // initView whether ll_address_hite is hidden.
        addressId = getIntent().getStringExtra("addressId");
        activityType = getIntent().getStringExtra("activityType");

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the later getIntent calls, and the onResume that follows, use the new
        // intent, so a relaunch with another addressId loads that address instead of the old one.
        setIntent(intent);
        addressId = getIntent().getStringExtra("addressId");
        activityType = getIntent().getStringExtra("activityType");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both run on every resume, including the return from the camera, gallery or crop screen,
        // so the detail is fetched again and the popups are rebuilt each time.
        initDate();
        initView();
    }

    /**
     * Target file of the last camera capture, set by the camera option of the picture popup and
     * read back when REQUESTCODE_CAMERA returns.
     */
    private File tempFile;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTCODE_PICTURE:
                // User may not have selected a picture, so just return
                if (data != null) {
                    Uri originalUri = geturi(data);
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    Cursor cursor = getContentResolver().query(originalUri,
                            filePathColumn, null, null, null);
                    // Each early return covers one case with no usable path: no cursor, no rows,
                    // no DATA column, or a null value. The cursor is closed on every path after it
                    // is opened.
                    if (null == cursor)
                        return;
                    if (!cursor.moveToFirst()) {
                        cursor.close();
                        return;
                    }
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = columnIndex < 0 ? null : cursor.getString(columnIndex);
                    cursor.close();
                    if (picturePath == null)
                        return;
                    startPhotoZoom(new File(picturePath));
                }
                break;
            case REQUESTCODE_CAMERA:
                // Only a RESULT_OK capture goes on to cropping, since a cancelled camera may leave
                // tempFile without an image.
                if (resultCode == RESULT_OK) {
                    if (tempFile != null) {
                        startPhotoZoom(tempFile);
                    }
                }

                break;

        }
    }

    private void initDate() {
        Log.d("aaaa","longitude:"+lon+",latitude:"+lat);
        // Two requests are issued but only one loading dialog is shown; the detail callback or
        // getFail dismisses it, and the token callback does not.
        mPresenter.getAddressDetail(lon, lat, addressId);
        mPresenter.getYsSDKToken();
        showLoadingDialog();
    }

    private void initView() {
        // When the screen was opened from PlaceDetailActivity or NewMapActivity, ll_address_hite
        // is removed from the layout; any other or missing activityType leaves it as the layout
        // defines it.
        if (activityType!=null && ("PlaceDetailActivity".equals(activityType)||"NewMapActivity".equals(activityType))){
            ll_address_hite.setVisibility(View.GONE);
        }
        detailBanner.setBannerStyle(Banner.CIRCLE_INDICATOR);
        detailBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Every banner path is a URL string taken from the detail response; the
                // address_detail_banner_bg drawable is passed as the placeholder image.
                GlideUtils.setNetImage(context, (String) path, imageView, R.drawable.address_detail_banner_bg);
            }
        });
        detailBanner.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        detailBanner.setDelayTime(3000);
        detailBanner.isAutoPlay(false);
        detailBanner.setIndicatorGravity(Banner.CENTER);


        pictureSelectPopupWindow = new PictureSelectPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each capture gets a new timestamp-named .jpg under the external storage /image/
                // folder, for example 1700000000000.jpg.
                tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
                //启动相机程序
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Uri contentUri = FileProvider.getUriForFile(AddressDetailActivity.this, "com.melnono.oa.fileProvider", tempFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                }
                startActivityForResult(intent, REQUESTCODE_CAMERA);
                pictureSelectPopupWindow.myDismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gallery pick: the result comes back to REQUESTCODE_PICTURE with the chosen URI
                // in the intent data.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUESTCODE_PICTURE);
                pictureSelectPopupWindow.myDismiss();
            }
        });
        phonePopupWindow = new PhonePopupWindow(this);
    }

    private Uri cropUri;

    /**
     * 裁剪照片
     *
     * @param file 待裁剪的图片
     */
    private void startPhotoZoom(File file) {
        // The crop output also gets a new timestamp-named .jpg in the same /image/ folder, stored
        // in cropUri.
        cropUri = Uri.fromFile(new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg"));
        // 调用系统裁剪图片的方法
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On N and later the source image is passed as a FileProvider content URI, and the
            // read and write grants added below let the crop app open it.
            Uri contentUri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", file);
            intent.setDataAndType(contentUri, "image/*");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "image/*");
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // Aspect 5:3 matches the 500x300 output, so the crop box and the scaled result keep the
        // same shape.
        intent.putExtra("aspectX", 5);
        intent.putExtra("aspectY", 3);
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        // return-data false asks for the result to be written to cropUri rather than returned as a
        // bitmap in the intent.
        intent.putExtra("return-data", false);
        startActivityForResult(intent, REQUESTCODE_CUT);
    }

    public Uri geturi(Intent data) {
        Uri uri = data.getData();
        String type = data.getType();

        if (uri.getScheme().equals("file") && (type).contains("image/")) {

            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                // Builds the selection "(_data=?)" so the decoded path is passed as a bound
                // argument.
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=").append("?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, buff.toString(), new String[]{path}, null);
                int index = 0;
                int dataIdx = 0;
                // dataIdx 0 is the _ID column, the only one projected; when several rows match,
                // the last one wins.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(dataIdx);
                }
                if (index != 0) {
                    Uri uri_temp = Uri.parse("content://media/external/images/media/" + index);
                    if (uri_temp != null) {
                        uri = uri_temp;
                    }
                }
            }
        }
        return uri;
    }

    @OnClick({R.id.tv_address_fouse, R.id.iv_address_call, R.id.iv_address_camera, R.id.iv_address_into_place, R.id.tv_left,
            R.id.ll_into_live, R.id.ll_into_lecheng_live, R.id.ll_into_devices})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_address_call:
                // Request codes 304 and 305 come back in the permission listener, which uses them
                // to choose between the picture popup and the phone popup.
                checkPermission(305, Manifest.permission.CALL_PHONE);
                break;
            case R.id.iv_address_camera:
                checkPermission(304, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            //场所详情
            case R.id.iv_address_into_place:
                if (addressDetail != null) {
                    Bundle bundle = new Bundle();
                    // The address's addressId goes out as placeId, and activityType tells
                    // PlaceDetailActivity which screen opened it.
                    bundle.putString("placeId", addressDetail.addressId + "");
                    bundle.putString("activityType", "AddressDetailActivity");
                    startActivityWithExtras(PlaceDetailActivity.class, bundle);
                }
                break;
            case R.id.tv_left:
                finish();
                break;
            //萤石
            case R.id.ll_into_live:
                // Only addresses whose ys7 count is above zero open LivePlayActivity; otherwise,
                // and while no detail has loaded, a toast is shown.
                if (addressDetail != null && addressDetail.ys7 > 0) {
                    Bundle bundle = new Bundle();
                    // The same extra key is used for both live screens, and each passes
                    // addressDetail.id as a string.
                    bundle.putString("placeActivity_to_lechengliveactivity", addressDetail.id + "");
                    bundle.putSerializable(DeviceIntentConfig.DEVICE_ADD_PERMISSION, addressDetail.permissions);
                    startActivityWithExtras(LivePlayActivity.class, bundle);
                } else {
                    ToastAlert.showShort("暂无摄像头");
                }
                break;
            //乐橙
            case R.id.ll_into_lecheng_live:
                if (addressDetail != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("placeActivity_to_lechengliveactivity", addressDetail.id + "");
                    startActivityWithExtras(LeChengLivePlayActivity.class, bundle);
                }
                break;
            case R.id.ll_into_devices:
                //进入设备管理
                if (addressDetail != null && addressDetail.permissions.deviceManagement) {
                    Bundle bundle = new Bundle();
                    bundle.putString(DeviceIntentConfig.PLACE_ID, addressDetail.id + "");
                    bundle.putSerializable(DeviceIntentConfig.DEVICE_ADD_PERMISSION, addressDetail.permissions);
                    startActivityWithExtras(DeviceManagerNewActivity.class, bundle);
                } else {
                    ToastAlert.showShort("暂无管理权限");
                }
                break;
            case R.id.tv_address_fouse:
                if (addressDetail != null) {
                    // operate_type is flipped before the request, so it names the action being
                    // sent: 1 follows, 2 unfollows. Example: not followed (2) becomes 1 and a
                    // follow request is sent.
                    operate_type = operate_type == 1 ? 2 : 1;
                    // The 2 argument is a fixed value sent with every follow request from this
                    // screen, and the user id comes from getUserId_2.
                    mPresenter.addAttention(addressDetail.id, 2, operate_type, getUserId_2());
                    showLoadingDialog();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Starts an AndPermission request tagged with flag; the outcome comes back to the listener
     * below with the same request code.
     */
    private void checkPermission(int flag, String... permisson) {
        AndPermission.with(this)
                .requestCode(flag)
                .permission(permisson)
                .rationale(rationaleListener)
                .callback(listener)
                .start();
    }

    RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
            // Shows AndPermission's own rationale dialog when the system reports that an
            // explanation should be shown before asking again.
            AndPermission.rationaleDialog(AddressDetailActivity.this, rationale).show();
        }

    };

    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // 权限申请成功回调。
            if (requestCode == 304) {
                // Code 304 (camera plus storage) opens the picture source popup; code 305 (call
                // phone) opens the phone popup only when a non-empty number has loaded.
                pictureSelectPopupWindow.show(AddressDetailActivity.this);
            } else if (requestCode == 305) {
                if (addressDetail != null && !TextUtils.isEmpty(addressDetail.addressPhone)) {
                    phonePopupWindow.show(AddressDetailActivity.this, addressDetail.addressPhone);
                } else {
                    ToastAlert.showShort("未知号码");
                }
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。
        }
    };

    @Override
    public void getAddressDetail(AddressDetailResponse data) {
        dismissLoadingDialog();
        addressDetail = data.data;
        // Clearing first keeps images from piling up, since every resume triggers another detail
        // response.
        list.clear();
        if (data.data != null && data.data.imgs != null) {
            for (AddressDetailResponse.AddressDetail.ImgsBean data2 : data.data.imgs) {
                list.add(data2.imgUrl);
            }
        }
        // The banner is reset and started even when the response has no data, in which case it
        // gets an empty list.
        detailBanner.setImages(list);
        detailBanner.start();
        if (data.data != null) {
            tvTtitle.setText(data.data.name);
            tvAddressType.setText("场所类型：" + data.data.placeType);
            tvAddressName.setText("场所名称：" + data.data.name);
            tvPlaceName.setText("所属场地：" + data.data.addressName);

            tvAddressLocationContent.setText(data.data.addressInfo);
            tvAddressLocationDistence.setText(data.data.distance + "");
            String seatText = TextUtils.isEmpty(data.data.seats) ? "--" : data.data.seats;
            tvAddressSite.setText("座位数：" + seatText);

            String classNo = TextUtils.isEmpty(data.data.classNo) ? "--" : data.data.classNo;
            tvAddressRoom.setText("房间号：" + classNo);

            String areaText = TextUtils.isEmpty(data.data.area) ? "--" : data.data.area + "";
            tvAddressArea.setText("面积：" + areaText);
            String floor = TextUtils.isEmpty(data.data.floors) ? "--" : data.data.floors;
            tvAddressFool.setText("楼层：" + floor);
            tvAddressBannerText.setText(data.data.catName);
            // Counts of zero or less leave the badges as the layout defines them, since nothing
            // here sets them back to hidden.
            if (data.data.cameraOnlineCount > 0) {
                tvAddressOnline.setVisibility(View.VISIBLE);
                tvAddressOnline.setText(data.data.cameraOnlineCount + "");
            }
            if (data.data.cameraOfflineCount > 0) {
                tvAddressOffline.setVisibility(View.VISIBLE);
                tvAddressOffline.setText(data.data.cameraOfflineCount + "");
            }

            // Camera entries depend on the lookCamera permission. Example: ys7=0 and lechange=2
            // shows only the second entry, and with both at 0 the first entry is shown with a
            // disabled icon, and tapping it falls into its no-camera toast because ys7 is not
            // above zero.
            if (data.data.permissions != null && data.data.permissions.lookCamera) { // 如果有监控场所权限需要判断是否有摄像头
                if (data.data.ys7 > 0) {
                    llIntoLive.setVisibility(View.VISIBLE);
                }
                if (data.data.lechange > 0) {
                    llIntoLechengLive.setVisibility(View.VISIBLE);
                }
                if (data.data.ys7 == 0 && data.data.lechange == 0) {
                    llIntoLive.setVisibility(View.VISIBLE);
                    ivPlaceMonitor.setImageResource(R.drawable.btn_place_moniter_unenable);
                }
                if (data.data.permissions.setPlaceImg) {  //是否有编辑图片权限
                    iv_address_camera.setVisibility(View.VISIBLE);
                }
            }
            // Unlike the camera entries, the device entry needs only the deviceManagement
            // permission, whatever the camera counts.
            if (data.data.permissions != null && addressDetail.permissions.deviceManagement) {  // 不需要判断摄像头是否有设备
                llIntoDevices.setVisibility(View.VISIBLE);
            } else {
                llIntoDevices.setVisibility(View.GONE);
            }
            // isFollow 0 maps to 2 (not followed) and any other value maps to 1, so the next click
            // sends the opposite action.
            operate_type = data.data.isFollow == 0 ? 2 : 1;
            setFouse(operate_type == 1);
            if ("直播间".equals(data.data.placeType) || "会议室".equals(data.data.placeType)) {
                rl_address_leader.setVisibility(View.VISIBLE);
                // Empty contacts and the literal string "null" both show as "--".
                String contact = TextUtils.isEmpty(data.data.contacts) || "null".equals(data.data.contacts) ? "--" : data.data.contacts;
                tv_leader_nae.setText("管理员：" + contact);
            }else{
                rl_address_leader.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getFail(NetError data) {
        dismissLoadingDialog();
        Log.d(TAG, "场所详情失败：" + data.toString());
        ToastAlert.showShort(data.toString());
    }

    @Override
    public void getYingShiToken(YingShiSDKTokenResponse data) {
        // The keys and tokens go into static Constant fields, so they outlive this screen. The
        // access token is applied only after initLib has run with the same app key.
        Constant.APP_KEY = data.data.appKey;
        Constant.YINGSHI_ACCESS_TOKEN = data.data.accessToken;
        Constant.LECHENG_ACCESS_TOKEN = data.data.lechange_token;
        EZOpenSDK.enableP2P(false);
        EZOpenSDK.initLib(getApplication(), Constant.APP_KEY);
        EZOpenSDK.getInstance().setAccessToken(Constant.YINGSHI_ACCESS_TOKEN);
    }

    private int operate_type = 1;// 1为关注场所   2为取消关注场所
    @Override
    public void AddAttentionSuccess() {
        setFouse(operate_type == 1);
        dismissLoadingDialog();
        if (operate_type == 1) {
            ToastAlert.showShort("关注成功");
        } else {
            ToastAlert.showShort("取消关注成功");
        }
    }

    @Override
    public void AddAttentionFail(NetError error) {
        dismissLoadingDialog();
        if (operate_type == 1) {
            ToastAlert.showShort("关注失败");
        } else {
            ToastAlert.showShort("取消关注失败");
        }
        // Flipping back restores the state from before the click, so the button, which was not
        // changed, and the next click stay consistent.
        operate_type = operate_type == 1 ? 2 : 1;
    }

    private void setFouse(boolean isFouse) {
        // True draws the followed style with white text; false draws the follow style with blue
        // text.
        if (isFouse) {
            tvAddressFouse.setBackgroundResource(R.drawable.shape_address_unfouse_bg);
            tvAddressFouse.setTextColor(getResources().getColor(R.color.white));
            tvAddressFouse.setText("已关注");
        } else {
            tvAddressFouse.setBackgroundResource(R.drawable.shape_address_fouse_bg);
            tvAddressFouse.setTextColor(getResources().getColor(R.color.blue_76A3FF));
            tvAddressFouse.setText("十关注");
        }
    }

    private int getUserId_2() {
        int userId_2 = 0;
        try {
            // A nonzero user id is cached in SharedPreferences under USER_ID. A zero id, or any
            // exception while reading the user info, falls back to the cached value, which
            // defaults to 0.
            userId_2 = (int) BeanManager.getInstance().getUserInfo().userId;
            if (userId_2 != 0) { // 有效时缓存，否则读取缓存
                CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("USER_ID", userId_2);
            } else {
                userId_2 = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("USER_ID", 0);
            }
        } catch (Exception e) {
            userId_2 = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("USER_ID", 0);
        }
        return userId_2;
    }


}
