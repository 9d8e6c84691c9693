/*
 * Shows the detail screen for one place. It loads the place by id and the current coordinates
 * through the presenter, then fills the header fields, the camera status counts and a two-level
 * list in which each place type row expands into its places. The presenter reports back through
 * getPlaceDetail, getFail, AddAttentionSuccess and AddAttentionFail, and each of these dismisses
 * the loading dialog that the request methods show. operate_type holds the follow state that the
 * load result, the follow button toggle and the attention callbacks all share. Clicks on the map
 * area and on the phone number first request runtime permissions and act only once they are
 * granted.
 */
package com.melnono.oa.ui.home.work.monitor.detail.placedetail;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.haozhang.lib.SlantedTextView;
import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.permission.PermissionManager;
import com.melnono.oa.common.permission.RequestPermissionCallback;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.AccountManage;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.detail.addressdetail.AddressDetailActivity;
import com.melnono.oa.ui.home.work.monitor.map.newmap.NewMapActivity;
import com.melnono.oa.ui.home.work.monitor.place.PhonePopupWindow;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.view.recyclerviewlib.CommonAdapter;
import com.melnono.oa.ui.view.recyclerviewlib.MultiItemTypeAdapter;
import com.melnono.oa.ui.view.recyclerviewlib.ViewHolder;
import com.squareup.picasso.Picasso;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.List;

public class PlaceDetailActivity extends BaseActivity<PlaceDetailContract.PlaceDetailView, PlaceDetailPresenter> implements PlaceDetailContract.PlaceDetailView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_place_fouse)
    TextView tvPlaceFouse;
    @BindView(R.id.rv_place)
    RecyclerView rvPlace;
    @BindView(R.id.tv_place_name)
    TextView tvPlaceName;
    @BindView(R.id.tv_place_leader_name)
    TextView tvPlaceLeaderName;
    @BindView(R.id.tv_place_leader_phone)
    TextView tvPlaceLeaderPhone;
    @BindView(R.id.tv_place_area)
    TextView tvPlaceArea;
    @BindView(R.id.tv_place_start_date)
    TextView tvPlaceStartDate;
    @BindView(R.id.tv_place_end_date)
    TextView tvPlaceEndDate;
    @BindView(R.id.tv_place_location_content)
    TextView tvPlaceLocationContent;
    @BindView(R.id.tv_place_location_distence)
    TextView tvPlaceLocationDistence;
    @BindView(R.id.tv_address_size)
    TextView tvAddressSize;
    @BindView(R.id.tv_place_online)
    TextView tvPlaceOnline;
    @BindView(R.id.tv_place_no_device)
    TextView tvPlaceNoDevice;
    @BindView(R.id.tv_place_offline)
    TextView tvPlaceOffline;

    /**
     * Backing list shared with the outer adapter; getPlaceDetail clears and refills it in place,
     * so the adapter keeps the same reference.
     */
    private List<PlaceDetailResponse.PlaceDetail.PlaceTypesBean> placeTypeList= new ArrayList<>();
    private CommonAdapter<PlaceDetailResponse.PlaceDetail.PlaceTypesBean> adapter;
    /**
     * Null until the first successful load; the follow click and the map navigation both check it
     * and do nothing while it is null.
     */
    private PlaceDetailResponse.PlaceDetail placeDetail;
    private PhonePopupWindow phonePopupWindow;
    private String placeId;
    private String activityType;
    /**
     * Passed as the attention type to addAttention on every follow toggle.
     */
    private final int TYPE = 1;
    /**
     * Doubles as the current state (1 followed, 2 not followed) and as the operation sent on the
     * next toggle. Trace: a load with isFollow 0 sets it to 2, a click flips it to 1 and requests
     * a follow, success keeps 1, and failure flips it back to 2.
     */
    private int operate_type = 1;//1：关注     2：取消关注

    /**
     * Read once when the activity object is constructed, so the detail request sends the
     * coordinates stored at that moment and does not refresh them later.
     */
    private String lon = AccountManage.getLongitude(), lat = AccountManage.getLatitude();

    @Override
    protected void setHeadTitle(HeadTitleBuilder b) {

    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_place_detail;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected BaseViewHolder initViewBean(View mRootView) {
        return null;
    }

    @Override
    protected PlaceDetailPresenter initPresenter() {
        return new PlaceDetailPresenter(this);
    }

    /**
     * 打开某个场所的详情
     */
    public static void startAction(android.app.Activity activity, String placeId) {
        // Only placeId goes into the intent, so activityType stays null and the map entry remains
        // enabled for screens opened this way.
        activity.startActivity(new android.content.Intent(activity, PlaceDetailActivity.class).putExtra("placeId", placeId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusLayout(getResources().getColor(R.color.blue_FF4A88FB));
        // placeId must be read before initDate so that the first request carries it; activityType
        // is null unless the caller supplied it.
        placeId = getIntent().getStringExtra("placeId");
        activityType = getIntent().getStringExtra("activityType");
        // The adapter and the popup are created here, before any presenter callback can touch
        // them.
        initView();
        initDate();
    }

    private void initDate() {
        // The request is sent first and the loading dialog shown after it; getPlaceDetail and
        // getFail dismiss the dialog.
        mPresenter.getPlaceDetail(lon,lat, placeId);
        showLoadingDialog();
    }

    private void initView() {
        // Vertical scrolling is turned off, so this outer list does not scroll on its own
        // gestures.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvPlace.setLayoutManager(layoutManager);
        // Each outer row is one place type; binding a row builds a fresh layout manager and a
        // fresh inner adapter over that type's places list.
        adapter = new CommonAdapter<PlaceDetailResponse.PlaceDetail.PlaceTypesBean>(this,R.layout.item_place_layout,placeTypeList) {
            @Override
            protected void convert(com.melnono.oa.ui.view.recyclerviewlib.ViewHolder holder, PlaceDetailResponse.PlaceDetail.PlaceTypesBean placeTypesBean, int position) {
                // Shows the type name followed by its place count, e.g. a type "A" with 4 places
                // reads "A(4)".
                holder.setText(R.id.tv_place_type_name,placeTypesBean.placeType +"("+placeTypesBean.places.size()+")");
                RecyclerView rvPlaceType = holder.getView(R.id.rv_place_type);
                rvPlaceType.setLayoutManager(new LinearLayoutManager(PlaceDetailActivity.this));
                ImageView tvPlaceTypeMore = holder.getView(R.id.iv_place_type_more);
                // The arrow toggles the inner list: if it is visible it becomes gone and gets the
                // down icon, otherwise it becomes visible and gets the up icon.
                tvPlaceTypeMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(rvPlaceType.getVisibility() == View.VISIBLE){
                            rvPlaceType.setVisibility(View.GONE);
                            tvPlaceTypeMore.setImageResource(R.drawable.icon_place_down);
                        }else{
                            rvPlaceType.setVisibility(View.VISIBLE);
                            tvPlaceTypeMore.setImageResource(R.drawable.icon_place_up);
                        }
                    }
                });
                CommonAdapter<PlaceDetailResponse.PlaceDetail.PlaceTypesBean.PlacesBean> adapter = new CommonAdapter<PlaceDetailResponse.PlaceDetail.PlaceTypesBean.PlacesBean>(PlaceDetailActivity.this,R.layout.item_place_office_layout,placeTypesBean.places) {
                    @Override
                    protected void convert(ViewHolder holder, PlaceDetailResponse.PlaceDetail.PlaceTypesBean.PlacesBean placesBean, int position) {
                        holder.setText(R.id.tv_place_item_name,placesBean.name);
                        holder.setText(R.id.tv_place_item_floor,"层数："+placesBean.floors);
                        // An empty or null classNo is shown as "--".
                        holder.setText(R.id.tv_place_item_roomno,"房间号："+(TextUtils.isEmpty(placesBean.classNo)?"--":placesBean.classNo));
                        // The seat label appears only for a positive count; zero or a negative
                        // value hides it.
                        if(placesBean.seats>0){
                            holder.setVisible(R.id.tv_place_item_site,true);
                            holder.setText(R.id.tv_place_item_site,""+placesBean.seats);
                        }else{
                            holder.setVisible(R.id.tv_place_item_site,false);
                        }
                        // With cameras present, the no-device label is hidden and the online and
                        // offline labels appear only for positive counts. For example, cameraCount
                        // 3, online 2 and offline 0 shows only the online label "2". Without
                        // cameras, only the no-device label shows.
                        if(placesBean.cameraCount > 0){
                            holder.setVisible(R.id.tv_place_item_no,false);
                            holder.setVisible(R.id.tv_place_item_online,false);
                            holder.setVisible(R.id.tv_place_item_offline,false);
                            if(placesBean.cameraOnlineCount > 0){
                                holder.setVisible(R.id.tv_place_item_online,true);
                                holder.setText(R.id.tv_place_item_online,""+placesBean.cameraOnlineCount);
                            }
                            if(placesBean.cameraOfflineCount > 0){
                                holder.setVisible(R.id.tv_place_item_offline,true);
                                holder.setText(R.id.tv_place_item_offline,""+placesBean.cameraOfflineCount);
                            }
                        }else{
                            holder.setVisible(R.id.tv_place_item_no,true);
                            holder.setVisible(R.id.tv_place_item_online,false);
                            holder.setVisible(R.id.tv_place_item_offline,false);
                        }
                        ImageView placeImg = holder.getView(R.id.iv_place_item_img);
                        SlantedTextView slantedLabel = holder.getView(R.id.stvLable);
                        // The same placeholder drawable is used while the image loads and when
                        // loading fails.
                        Picasso.with(PlaceDetailActivity.this).load(placesBean.img).placeholder(R.drawable.iv_picturre).error(R.drawable.iv_picturre).into(placeImg);
                        slantedLabel.setText(placesBean.placeTypeName);
                    }
                };
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // The clicked position indexes straight into this type's places list,
                        // which is the same list the inner adapter was built over.
                        PlaceDetailResponse.PlaceDetail.PlaceTypesBean.PlacesBean bean = placeTypesBean.places.get(position);
                        Bundle bundle = new Bundle();
                        // The id is passed as a string under addressId, and the activityType tag
                        // tells the address screen that it was opened from here.
                        bundle.putString("addressId",""+bean.id);
                        bundle.putString("activityType","PlaceDetailActivity");
                        startActivityWithExtras(AddressDetailActivity.class,bundle);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Returning false leaves long clicks unconsumed.
                        return false;
                    }
                });
                rvPlaceType.setAdapter(adapter);
            }
        };
        rvPlace.setAdapter(adapter);
        // The popup is created once here and reused by the phone permission listener.
        phonePopupWindow = new PhonePopupWindow(this);
    }

    @OnClick({R.id.tv_place_fouse, R.id.tv_place_leader_phone,R.id.ll_place_into_map,R.id.tv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_place_into_map://地图
                 // When this screen was opened from the map screen (activityType
                 // "NewMapActivity"), the map entry does nothing; otherwise it asks for location
                 // and storage permissions first.
                 if(!"NewMapActivity".equals(activityType)){   //防止重复跳转
                     authorization();
                 }
                break;
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_place_fouse://关注
                if (placeDetail != null) {
                    // The state is flipped before the request, so operate_type already holds the
                    // requested operation when the callbacks read it. The click is ignored until a
                    // detail has loaded.
                    operate_type = operate_type == 1 ? 2 : 1; //切换关注状态
                    mPresenter.addAttention(placeDetail.id, TYPE, operate_type, getUserId_2());
                    showLoadingDialog();
                }
                break;
            case R.id.tv_place_leader_phone://电话
                // Request code 305 is matched in listener.onSucceed to show the call popup.
                checkPermission(305, Manifest.permission.CALL_PHONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void getPlaceDetail(PlaceDetailResponse response) {
        dismissLoadingDialog();
        // Storing placeDetail is what makes the follow and map actions available.
        placeDetail = response.data;
        placeTypeList.clear();
        placeTypeList.addAll(response.data.placeTypes);
        adapter.notifyDataSetChanged();
        // All three status labels are hidden first and then shown by count: online and offline
        // each only when positive, and no-device only when both are zero. For example, online 0
        // and offline 5 shows just the offline label "5".
        tvPlaceOnline.setVisibility(View.GONE);
        tvPlaceOffline.setVisibility(View.GONE);
        tvPlaceNoDevice.setVisibility(View.GONE);
        if(response.data.cameraOnlineCount>0){
            tvPlaceOnline.setVisibility(View.VISIBLE);
            tvPlaceOnline.setText(response.data.cameraOnlineCount+"");
        }
        if(response.data.cameraOfflineCount>0){
            tvPlaceOffline.setVisibility(View.VISIBLE);
            tvPlaceOffline.setText(response.data.cameraOfflineCount+"");
        }
        if(response.data.cameraOnlineCount ==0 && response.data.cameraOfflineCount==0){
            tvPlaceNoDevice.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(response.data.name);
        tvPlaceName.setText(response.data.name);
        tvPlaceLeaderName.setText("负责人姓名："+response.data.contacts);
        tvPlaceLeaderPhone.setText(response.data.addressPhone);
        tvPlaceArea.setText("建筑面积："+response.data.area);
        // A null rent start or end date is shown as "--".
        if(response.data.rentStartTime != null){
            tvPlaceStartDate.setText("起租日期："+response.data.rentStartTime);
        }else{
            tvPlaceStartDate.setText("起租日期："+"--");
        }
        if(response.data.rentEndTime != null){
            tvPlaceEndDate.setText("到期日期："+response.data.rentEndTime);
        }else{
            tvPlaceEndDate.setText("到期日期："+"--");
        }
        tvPlaceLocationContent.setText(response.data.addressInfo);
        tvPlaceLocationDistence.setText(response.data.distance);
        tvAddressSize.setText("场所"+response.data.placeCount+"个");

        //设置关注
        operate_type = response.data.isFollow == 0 ? 2 : 1;
        // isFollow 0 maps to operate_type 2 and a not-followed button; any other value maps to 1
        // and a followed button.
        setFouse(operate_type == 1 ? true : false);
    }

    @Override
    public void getFail(NetError error) {
        dismissLoadingDialog();
        ToastAlert.showShort(error.toString());
    }

    @Override
    public void AddAttentionSuccess() {
        dismissLoadingDialog();
        // The button now reflects the operation that just succeeded, because operate_type was
        // flipped before the request.
        setFouse(operate_type == 1);
        if (operate_type == 1)
            ToastAlert.showShort("关注成功");
        else
            ToastAlert.showShort("取消关注成功");
    }

    @Override
    public void AddAttentionFail(NetError netError) {
        dismissLoadingDialog();
        if (operate_type == 1)
            ToastAlert.showShort("关注失败");
        else
            ToastAlert.showShort("取消关注失败");
        // Flipping back restores the state from before the click, so the next click retries the
        // same operation.
        operate_type = operate_type == 1 ? 2 : 1;
    }

    /**
     * true shows the followed style with white text; false shows the follow prompt with blue text.
     */
    private void setFouse(boolean isFouse) {
        if (isFouse) {
            tvPlaceFouse.setBackgroundResource(R.drawable.shape_address_unfouse_bg);
            tvPlaceFouse.setTextColor(getResources().getColor(R.color.white));
            tvPlaceFouse.setText("已关注");
        } else {
            tvPlaceFouse.setBackgroundResource(R.drawable.shape_address_fouse_bg);
            tvPlaceFouse.setTextColor(getResources().getColor(R.color.blue_76A3FF));
            tvPlaceFouse.setText("十关注");
        }
    }

    /**
     * Returns the user id from BeanManager and saves a nonzero id to shared preferences under
     * USER_ID. If that id is 0 or reading it throws, the saved value is returned instead, or 0
     * when nothing was saved.
     */
    private int getUserId_2() {
        int userId = 0;
        try {
            userId = (int) BeanManager.getInstance().getUserInfo().userId;
            if (userId != 0) {
                CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("USER_ID", userId);
            } else {
                userId = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("USER_ID", 0);
            }
        } catch (Exception e) {
            userId = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("USER_ID", 0);
        }
        return userId;
    }

    /**
     * 地图权限
     */
    protected void authorization() {
        // Asks for coarse and fine location plus external storage read and write; the prohibited
        // and denied outcomes do nothing.
        PermissionManager.performWithPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .doOnProhibited(permission -> {
                })
                .perform(this, new RequestPermissionCallback() {
                    @Override
                    public void onGranted() {
                        // A grant that arrives before the detail has loaded does nothing, since
                        // the map needs the place id.
                        if (placeDetail == null) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // Passes 3 under every_to_newmapactivity, together with this place's id,
                        // an empty province and city, and a from tag naming this screen.
                        bundle.putInt("every_to_newmapactivity", 3);
                        bundle.putString("newmapactivity_placeid", placeDetail.id + "");
                        bundle.putString("newmapactivity_province", "");
                        bundle.putString("newmapactivity_city", "");
                        bundle.putString("newmapactivity_from", "PlaceDetailActivity");
                        startActivityWithExtras(NewMapActivity.class, bundle);
                    }

                    @Override
                    public void onDenied() {
                    }
                });
    }

    /**
     * 判断权限
     */
    private void checkPermission(int requestCode, String... permissions) {
        // The rationale and result listeners are shared fields, so every request made here reports
        // to the same onSucceed, which branches on requestCode.
        AndPermission.with(this).requestCode(requestCode).permission(permissions)
                .rationale(rationaleListener).callback(listener).start();
    }

    RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            // Shows AndPermission's rationale dialog for the pending request.
            AndPermission.rationaleDialog(PlaceDetailActivity.this, rationale).show();
        }
    };

    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            if (requestCode == 305) {
                // The number passed is whatever tvPlaceLeaderPhone currently shows, which is
                // addressPhone from the last load.
                phonePopupWindow.show(PlaceDetailActivity.this, tvPlaceLeaderPhone.getText().toString());
            }
        }

        // A denied request does nothing.
        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
        }
    };
}
