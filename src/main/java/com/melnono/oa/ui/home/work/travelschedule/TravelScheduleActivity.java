/*
 * Runs the business trip application screen. The form lives in a RecyclerView adapter, and a
 * header Submit button validates the request the adapter builds. A presenter submits that request
 * or computes the trip length. Bus events from the adapter open city selection, ask for a length
 * calculation or scroll to the last row. Results come back through onActivityResult and the view
 * callbacks and are passed to the adapter. On first window focus, a draggable assistant icon is
 * placed over a placeholder view and guide text is fetched; the icon shows only if that text is
 * non-empty. A successful submit finishes the screen and opens the home screen.
 */
package com.melnono.oa.ui.home.work.travelschedule;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.baijiahulian.common.cache.sp.SharePreferenceUtil;
import com.melnono.oa.HTOAApplication;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.common.umeng.UmengTrackWrap;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.im.response.ForwardListResponse;
import com.melnono.oa.manage.entity.request.BusinessTripApplyRequest;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.selectcity.SelectCityActivity;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalEventBusEntity;
import com.melnono.oa.ui.home.work.approvemsg.item.ApprovalForwardRequest;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.CommonSelectDialog;
import com.melnono.oa.ui.utils.NumUtils;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.utils.ToChineseUtils;
import com.melnono.oa.ui.view.SonnyJackDragView;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TravelScheduleActivity extends BaseActivity<ITravelScheduleContract.ITravelScheduleContractView, TravelSchedulePresenter>
        implements ITravelScheduleContract.ITravelScheduleContractView{
    private LinearLayoutManager linearLayoutManager;
    private TravelScheduleAdapter travelScheduleAdapter;

    /**
     * Window coordinates of the placeholder image. They are filled once on first focus and become
     * the drag icon's starting point.
     */
    private int[] currentLocation;
    /**
     * Top edge of the window's visible display frame. It is subtracted from the placeholder's y so
     * the icon's default top is measured below that inset.
     */
    private int statusBarHeight;
    /**
     * Floating assistant icon. It stays null until the first window focus, so every use first
     * checks for null.
     */
    private ImageView dragImageView;
    /**
     * Set once the re-edit data has been handed to the adapter, so later resumes don't hand it
     * over again.
     */
    private boolean isUser=false;

    /**
     * Becomes false after the first onResume. The first resume skips getIntroduce because
     * onWindowFocusChanged fetches the guide once the icon exists; later resumes fetch it again.
     */
    boolean isFrist = true;
    private TravelSchedulePresenter travelSchedulePresenter;
    /**
     * Non-null only when the screen was opened with a "value" extra holding an earlier application
     * to re-edit.
     */
    private ApplyDetailCellEntity applyDetailCellEntity;
    private TravelScheduleViewHolder travelScheduleViewHolder;
    private String introduceString = "";//引导词
    /**
     * Also serves as the config lookup name, the shared preferences key and the dialog title for
     * the guide.
     */
    private String introduceType = "出差";//引导词类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the field is already set when base-class setup runs.
        applyDetailCellEntity = (ApplyDetailCellEntity) getIntent().getSerializableExtra("value");
        super.onCreate(savedInstanceState);
        // initControl dereferences travelScheduleViewHolder, which only initViewBean assigns, so
        // it must come after super.onCreate.
        initControl();
    }

    private void initControl(){
        linearLayoutManager = new LinearLayoutManager(this);
        travelScheduleAdapter = new TravelScheduleAdapter(this);
        travelScheduleViewHolder.recyclerView.setLayoutManager(linearLayoutManager);
        travelScheduleViewHolder.recyclerView.setAdapter(travelScheduleAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null entity means a new, empty form; otherwise the adapter gets the earlier
        // application exactly once.
        if(!isUser && applyDetailCellEntity != null){
            travelScheduleAdapter.setReEditData(applyDetailCellEntity);
            isUser = true;
        }
        if(!isFrist){
            getIntroduce();
        }
        isFrist = false;
    }

    /**
     * 获取引导词
     */
    private void getIntroduce() {
        // The config lookup is keyed by introduceType. Only the first returned entry's value is
        // used as the guide text.
        ApprovalForwardRequest approvalForwardRequest = new ApprovalForwardRequest();
        approvalForwardRequest.name = introduceType;
        ServiceFactory.getInstance().dispatch().oaConfList(approvalForwardRequest).enqueue(new Callback<ForwardListResponse>() {
            @Override
            public void onResponse(Call<ForwardListResponse> call, Response<ForwardListResponse> response) {
                ForwardListResponse approvalForwardListRresponse = response.body();
                if(approvalForwardListRresponse != null && approvalForwardListRresponse.forwardTypeEntities != null
                        && approvalForwardListRresponse.forwardTypeEntities.size() > 0){
                    String introduce =approvalForwardListRresponse.forwardTypeEntities.get(0).value;
                    // The icon becomes visible only for non-empty text; a still-null icon is
                    // skipped.
                    if(dragImageView != null && StringUtils.isHaveStringValue(introduce)){
                        dragImageView.setVisibility(View.VISIBLE);
                    }
                    if(!StringUtils.isHaveStringValue(introduce)){
                        return;
                    }
                    // The guide pops up by itself only while nothing is stored under
                    // introduceType. In every case the text is kept so tapping the icon can show
                    // it.
                    SharePreferenceUtil util = new SharePreferenceUtil(HTOAApplication.getContext());
                    String isShow = util.getStringValue(introduceType, "");
                    if("".equals(isShow)) {
                        CommonSelectDialog.alertShowDialogForIntroduce(TravelScheduleActivity.this,introduceType, introduce,null);
                    }
                    // Read by the icon's click handler, which reopens the guide dialog with this
                    // text.
                    introduceString = introduce;
                }else{
                    if(dragImageView != null){
                        dragImageView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ForwardListResponse> call, Throwable t) {
                // A network failure hides the icon and logs the failure message as a tracking
                // event.
                if(dragImageView != null){
                    dragImageView.setVisibility(View.GONE);
                }
                UmengTrackWrap.onEvent("出差getIntroduce()"+t.getMessage());
            }
        });
    }


    private boolean isFristUse = true;//判断是不是第一次获得焦点
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only the first gain of focus does anything; later focus changes are ignored.
        if(hasFocus && isFristUse){
            isFristUse = false;
            currentLocation = new int[2];
            travelScheduleViewHolder.noViewIv.getLocationInWindow(currentLocation);
            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
            dragImageView = new ImageView(this);
            dragImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            dragImageView.setImageResource(R.mipmap.img_assistant);
            dragImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonSelectDialog.alertShowDialogForIntroduce(TravelScheduleActivity.this, introduceType,introduceString, null);
                }
            });
            // The icon is built 60 dp square at the placeholder's spot, with edge snapping off.
            // For example, a placeholder at window y=300 with a frame top of 75 gives a default
            // top of 225.
            final SonnyJackDragView sonnyJackDragView = new SonnyJackDragView.Builder()
                    .setActivity(this)
                    .setDefaultLeft(currentLocation[0])
                    .setDefaultTop(currentLocation[1] - statusBarHeight)
                    .setNeedNearEdge(false)
                    .setSize(DensityUtil.dip2px(this, 60))
                    .setView(dragImageView)
                    .build();
            // Stays hidden until getIntroduce finds non-empty guide text.
            dragImageView.setVisibility(View.GONE);
            // Edge snapping is switched on 1000 ms after the icon is placed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sonnyJackDragView.setNeedNearEdge(true);
                }
            }, 1000);
            // First guide fetch. It happens here rather than in onResume so dragImageView already
            // exists when the reply arrives.
            getIntroduce();
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Dispatches adapter events by type string; a null or unknown type is ignored.
        String typeStr = eventBusMsg.getTypeStr();
        if(typeStr!=null && typeStr.equals("SELECT_CITY_FOR_ORIGINPLACE_AND_DESTINATION")){
            String eventMsg = eventBusMsg.getMsgInfo();
            // The event's message is forwarded as "value". For the departure or destination
            // prompt, the adapter's current city is also sent as "city".
            Intent intent = new Intent(this, SelectCityActivity.class);
            intent.putExtra("value",eventMsg);
            if("选择出发地".equals(eventMsg)){
                intent.putExtra("city",travelScheduleAdapter.getSource());//选择出发地
            }else if("选择目的地".equals(eventMsg)){
                intent.putExtra("city",travelScheduleAdapter.getDestination());//选择目的地
            }
            // The chosen city comes back through onActivityResult under SELECT_CITY_CODE.
            startActivityForResult(intent, SELECT_CITY_CODE);
        }else if(typeStr!=null && typeStr.equals("CALCULATION_TIME_FOR_BUSSINESSTRIP")){
            // Dates and half-day flags are read straight from the adapter. The presenter's answer
            // lands in calculateTimeSuccess or calculateTimeFailure.
            long startTime = travelScheduleAdapter.getStartTime();
            long stopTime = travelScheduleAdapter.getStopTime();
            int startAmtype = travelScheduleAdapter.getStartAmOrPm();
            int endAmtype = travelScheduleAdapter.getEndAmOrPm();
            travelSchedulePresenter.selectBussinessTimeApply(startTime,stopTime,startAmtype,endAmtype);
        }else if(typeStr != null && typeStr.equals("NOTIFY_SCROLL_TO_BOTTOM_MSG")){
            // Scrolls to the last adapter position.
            travelScheduleViewHolder.recyclerView.scrollToPosition(travelScheduleAdapter.getItemCount()-1);
        }
    }

    @Override
    protected TravelSchedulePresenter initPresenter() {
        // Kept in a field as well as returned, because the event handler and the confirm hook call
        // it directly.
        travelSchedulePresenter = new TravelSchedulePresenter(this);
        return travelSchedulePresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        // Stored so initControl and onWindowFocusChanged can reach the list and the placeholder.
        travelScheduleViewHolder = new TravelScheduleViewHolder(view);
        return travelScheduleViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.getBackImageView().setImageResource(R.drawable.blue_back);
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word)).setMidtText("出差").setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null request ends the click silently. Otherwise the checks run in order, and
                // the first failure shows a toast and stops. A value of -1 marks a time, a
                // half-day type or the total days as not yet chosen.
                BusinessTripApplyRequest businessTripApplyRequest = travelScheduleAdapter.getBusinessTripApplyRequest();
                if(businessTripApplyRequest == null){
                    return;
                }
                //右上角提交出差申请
                if(businessTripApplyRequest.beginTime == -1) {
                    ToastAlert.showShort("请选择开始时间");
                    return;
                }
                if(businessTripApplyRequest.beginType == -1) {
                    ToastAlert.showShort("请选择开始时间段");
                    return;
                }
                if(businessTripApplyRequest.endTime == -1) {
                    ToastAlert.showShort("请选择结束时间");
                    return;
                }
                if(businessTripApplyRequest.endType == -1) {
                    ToastAlert.showShort("请选择结束时间段");
                    return;
                }
                // For totalDays, -1 means not entered, other negatives are invalid, 0 is refused,
                // and the rest must double to a whole number.
                if(businessTripApplyRequest.totalDays == -1) {
                    ToastAlert.showShort("请输入合计天数");
                    return;
                }
                if(businessTripApplyRequest.totalDays < 0) {
                    ToastAlert.showShort("出差合计天数不合法");
                    return;
                }
                if(businessTripApplyRequest.totalDays == 0) {
                    ToastAlert.showShort("合计天数请输入0.5的倍数");
                    return;
                }
                // For example, 1.5 doubles to 3 and passes, while 1.2 doubles to 2.4 and gets the
                // same message as 0.
                if(!NumUtils.isInteger(businessTripApplyRequest.totalDays *2)) {
                    ToastAlert.showShort("合计天数请输入0.5的倍数");
                    return;
                }

                // Null, empty and whitespace-only reasons are all rejected.
                if(TextUtils.isEmpty(businessTripApplyRequest.reason) || org.apache.commons.lang3.StringUtils.isBlank(businessTripApplyRequest.reason)){
                    ToastAlert.showShort("请填写出差事由");
                    return;
                }
                // An afternoon start moves beginTime forward by 12 hours (43,200,000 ms).
                if(businessTripApplyRequest.beginType ==1){//下午
                    businessTripApplyRequest.beginTime += (12*60*60*1000);
                }
                // endType 0 adds 43,200,000 ms to endTime; any other value adds 86,400,000 ms. A
                // stored t therefore becomes t+43,200,000 or t+86,400,000.
                if(businessTripApplyRequest.endType ==0){
                    businessTripApplyRequest.endTime += (12*60*60*1000);
                }else{
                    businessTripApplyRequest.endTime += (24*60*60*1000);
                }
                // Each leg needs a source, a destination, departure and arrival times (0 means
                // unset) and a vehicle. The toast names the leg by its 1-based ordinal, so index 0
                // is reported as leg 1.
                List<BusinessTripApplyRequest.TravelSchedules> travelSchedulesList = businessTripApplyRequest.travelSchedulesList;
                if(travelSchedulesList != null && travelSchedulesList.size() > 0){
                    for(int i=0; i<travelSchedulesList.size(); i++){
                        BusinessTripApplyRequest.TravelSchedules travelSchedules = travelSchedulesList.get(i);
                        if(TextUtils.isEmpty(travelSchedules.source)){
                            ToastAlert.showShort("请选择" + ToChineseUtils.matchScheduleItem(i+1) +"的出发地");
                            return;
                        }
                        if(TextUtils.isEmpty(travelSchedules.destination)){
                            ToastAlert.showShort("请选择" + ToChineseUtils.matchScheduleItem(i+1) +"的目的地");
                            return;
                        }
                        if(travelSchedules.departureTime == 0 ){
                            ToastAlert.showShort("请选择" + ToChineseUtils.matchScheduleItem(i+1) +"的出发时间");
                            return;
                        }
                        if(travelSchedules.arrivalTime == 0){
                            ToastAlert.showShort("请选择" + ToChineseUtils.matchScheduleItem(i+1) + "的到达时间");
                            return;
                        }
                        if(TextUtils.isEmpty(travelSchedules.vehicle)){
                            ToastAlert.showShort("请选择" + ToChineseUtils.matchScheduleItem(i+1) +"的交通工具");
                            return;
                         }
                    }
                }
                // Every check passed; the request itself is sent from clickComfirm.
                showDialog();
            }
        });
    }

    /**
     * Request code that pairs the city picker launch with its result.
     */
    private static final int SELECT_CITY_CODE =1011 ;//选择城市

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case SELECT_CITY_CODE:
                // When no data comes back, the adapter keeps its current cities.
                if(data!=null){
                    String city = data.getStringExtra("result");
                    travelScheduleAdapter.setCityInfo(city);
                }
                break;
        }
    }

    @Override
    protected void clickCancel() {

    }

    @Override
    protected void clickComfirm() {
        // Both commit callbacks close the loading dialog opened here.
        showLoadingDialog();
        // The request is read from the adapter again at submit time.
        travelSchedulePresenter.commitBussinessTripApply(travelScheduleAdapter.getBusinessTripApplyRequest());
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_travelschedule;
    }

    @Override
    public void commitBussinessTripApplySuccess() {
        dismissLoadingDialog();
        UmengTrack.onEvent("main_business_apply");
        ToastAlert.showShort("申请成功");
        //重新编辑的申请提交成功后发送通知
        if(applyDetailCellEntity!=null) {
            // Re-edits tell listeners which application id changed (paired with 0), then post a
            // second event announcing the re-edit succeeded.
            ApprovalEventBusEntity approvalEventBusEntity = new ApprovalEventBusEntity(applyDetailCellEntity.id, 0);
            EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_REEDIT_OPERATE", approvalEventBusEntity));
            EventBus.getDefault().post(new EventBusEntity("NEWREDIT_COMMINT_SUCCESS", null));
        }
        // The form finishes before the home screen opens.
        finish();
        startActivityWithOutExtras(HomeActivity.class);
    }

    @Override
    public void commitBussinessTripApplyFailure(String errorMsg) {
        dismissLoadingDialog();
        // A null message closes the loading dialog without showing an alert.
        if(errorMsg != null)
            AlertDialogUtils.showAlertDialog(this,errorMsg);
    }

    @Override
    public void calculateTimeSuccess(double time) {
        // The computed length is handed to the adapter for the total-days field.
        travelScheduleAdapter.setCalculateTime(time);
    }

    @Override
    public void calculateTimeFailure(String errorMsg) {
        AlertDialogUtils.showAlertDialog(this,errorMsg);
    }
}
