/*
 * Overtime application screen: its list adapter builds an OvertimeApplyRequest, the title bar's
 * right button checks that request field by field, and WorkOvertimePresenter sends it, calling
 * back here to close the page or show an error. On first window focus it places a draggable help
 * icon over noViewIv and loads help text from the config service, and each later resume reloads
 * that text. Re-edit data from the intent extra "value" is pushed into the adapter once, on the
 * first resume. The view holder must exist before initControl runs, and the adapter must exist
 * before onResume.
 */
package com.melnono.oa.ui.home.work.workovertime;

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
import com.melnono.oa.manage.entity.entity.OvertimeApplyCellEntity;
import com.melnono.oa.manage.entity.im.response.ForwardListResponse;
import com.melnono.oa.manage.entity.request.OvertimeApplyRequest;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalEventBusEntity;
import com.melnono.oa.ui.home.work.approvemsg.item.ApprovalForwardRequest;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.CommonSelectDialog;
import com.melnono.oa.ui.utils.NumUtils;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.utils.ToChineseUtils;
import com.melnono.oa.ui.view.SonnyJackDragView;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description 加班申请 类
 */
public class WorkOvertimeActivity extends BaseActivity<IWorkOvertimeContract.IWorkOvertimeView, WorkOvertimePresenter> implements IWorkOvertimeContract.IWorkOvertimeView {

    /**
     * 页面的viewHolder 封装类
     */
    private WorkOvertimeViewHolder workOvertimeViewHolder;
    /**
     * 页面的adapter
     */
    private WorkOvertimeAdapter workOvertimeAdapter;

    /**
     * 重新编辑传进来的数据
     */
    private ApplyDetailCellEntity applyDetailCellEntity;

    /**
     * Set on the first resume that has re-edit data, so that data is handed to the adapter only
     * once, however often the page resumes.
     */
    private boolean isUser = false;

    /**
     * p层对象
     */
    private WorkOvertimePresenter workOvertimePresenter;

    /**
     * recyclerView的布局管理器
     */
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_workovertime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Null for a new application; non-null marks a re-edit, which onResume loads into the
        // adapter.
        applyDetailCellEntity = (ApplyDetailCellEntity) getIntent().getSerializableExtra("value");
        super.onCreate(savedInstanceState);
        // initControl dereferences workOvertimeViewHolder, which only initViewBean assigns, so it
        // has to run after super.onCreate.
        initControl();
    }


    /**
     * 初始化view
     */
    private void initControl() {
        linearLayoutManager = new LinearLayoutManager(this);
        workOvertimeAdapter = new WorkOvertimeAdapter(this);

        workOvertimeViewHolder.recyclerView.setLayoutManager(linearLayoutManager);
        workOvertimeViewHolder.recyclerView.setAdapter(workOvertimeAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!isUser && applyDetailCellEntity != null) {
            isUser = true;
            workOvertimeAdapter.formReEditData(applyDetailCellEntity);
        }
        // The first resume skips the help request because onWindowFocusChanged loads it once the
        // icon exists; each later resume fetches it again.
        if (!isFrist1) {

            getIntroduce();
        }
        isFrist1 = false;
    }

    private ImageView dragImageView;

    /**
     * Filled from noViewIv on first focus and used as the icon's default position.
     */
    private int[] currentLocation;        //记录悬浮球控件的坐标

    /**
     * Top of the visible display frame, subtracted from the anchor's window y when placing the
     * icon.
     */
    private int statusBarHeight;

    /**
     * Loads the help entries named by introduceType: entry 0 is the main text and controls the
     * floating icon, and entry 1, if present, is passed to the dialog as extra text. The dialog
     * opens by itself only while nothing non-empty is stored under introduceType in shared
     * preferences.
     */
    private void getIntroduce() {
        ApprovalForwardRequest request = new ApprovalForwardRequest();
        request.name = introduceType;
        ServiceFactory.getInstance().dispatch().oaConfList(request).enqueue(new Callback<ForwardListResponse>() {
            @Override
            public void onResponse(Call<ForwardListResponse> call, Response<ForwardListResponse> response) {

                ForwardListResponse forwardListResponse = response.body();
                if (forwardListResponse != null && forwardListResponse.forwardTypeEntities != null && forwardListResponse.forwardTypeEntities.size() > 0) {
                    String value = forwardListResponse.forwardTypeEntities.get(0).value;

                    // The icon is shown only when entry 0 has text; with a blank first value the
                    // method returns below and leaves the icon as it was.
                    if (dragImageView != null && StringUtils.isHaveStringValue(value)) {
                        dragImageView.setVisibility(View.VISIBLE);
                    }

                    if (!StringUtils.isHaveStringValue(value)) {
                        return;
                    }
                    // With only one entry, introduceString1 keeps its previous value, which is
                    // null until some response has had two entries.
                    if (forwardListResponse.forwardTypeEntities.size() > 1) {
                        introduceString1 = forwardListResponse.forwardTypeEntities.get(1).value;
                    }

                    SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(HTOAApplication.getContext());
                    if ("".equals(sharePreferenceUtil.getStringValue(introduceType, ""))) {
                        CommonSelectDialog.alertShowDialogForIntroduce(WorkOvertimeActivity.this, introduceType, value, introduceString1);
                    }
                    // Stored so that tapping the icon shows the most recently loaded text.
                    introduceString = value;
                } else {
                    // An empty or missing list hides the icon.
                    if (dragImageView != null) {
                        dragImageView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ForwardListResponse> call, Throwable t) {
                // A failed request hides the icon and records the failure message as an analytics
                // event.
                if (dragImageView != null) {
                    dragImageView.setVisibility(View.GONE);
                }
                UmengTrackWrap.onEvent("出差getIntroduce()" + t.getMessage());
            }
        });
    }

    /**
     * True only until the end of the first onResume, which lets that resume skip getIntroduce.
     */
    boolean isFrist1 = true;

    //首次获得焦点时创建悬浮球并加载介绍
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs once, on first focus, because by then the layout is done and getLocationInWindow
        // returns real coordinates rather than zeros.
        if (hasFocus && isFristUse) {
            isFristUse = false;
            currentLocation = new int[2];
            workOvertimeViewHolder.noViewIv.getLocationInWindow(currentLocation);
            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);          //测量状态栏高度
            // For example, with noViewIv at window y 300 and frame.top 72, the icon's default top
            // is 228.
            statusBarHeight = frame.top;
            dragImageView = new ImageView(this);
            dragImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);                             //设置它的填充方式
            dragImageView.setImageResource(R.mipmap.img_assistant);
            dragImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonSelectDialog.alertShowDialogForIntroduce(WorkOvertimeActivity.this, introduceType, introduceString, introduceString1);
                }
            });


            final SonnyJackDragView sonnyJackDragView = new SonnyJackDragView.Builder()
                    .setActivity(this)
                    .setDefaultLeft(currentLocation[0])
                    .setDefaultTop(currentLocation[1] - statusBarHeight)
                    .setNeedNearEdge(false)
                    .setSize(DensityUtil.dip2px(this, 60))                                  //指定View的宽高
                    .setView(dragImageView)                                                         //指定view
                    .build();
            // The icon stays hidden until getIntroduce finds help text.
            dragImageView.setVisibility(View.GONE);

            android.os.Handler handler = new android.os.Handler();
            // Edge snapping is off when the view is built and is switched on 1000 ms later through
            // a Handler on the current thread.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sonnyJackDragView.setNeedNearEdge(true);
                }
            }, 1000);
            // First help load, made now that dragImageView exists for the response to show or
            // hide.
            getIntroduce();
        }
    }

    /**
     * Text shown when the icon is tapped; it stays "" until a load returns a non-blank first
     * entry.
     */
    private String introduceString = "";

    /**
     * Optional second config entry; it stays null until a response has at least two entries.
     */
    private String introduceString1;

    @Override
    protected WorkOvertimePresenter initPresenter() {
        // The reference is kept so clickComfirm can submit through it.
        workOvertimePresenter = new WorkOvertimePresenter(this);
        return workOvertimePresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // Kept for initControl, which sets up the list, and for onWindowFocusChanged, which reads
        // the anchor image.
        workOvertimeViewHolder = new WorkOvertimeViewHolder(rootView);
        return workOvertimeViewHolder;
    }

    /**
     * 设置头部title
     *
     * @param builder 头部设置器
     */
    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.getBackImageView().setImageResource(R.drawable.blue_back);

        builder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("加班")
                .setRightText("提交")
                .setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        /**
                         * 隐藏键盘
                         */
                        getWindow().getDecorView().findViewById(android.R.id.content).requestFocus();

                        // The request is built from the adapter's current form; a null result ends
                        // the click with no message.
                        OvertimeApplyRequest overtimeApplyRequest = workOvertimeAdapter.getCommitRequest();
                        if (overtimeApplyRequest == null) {
                            return;
                        }
                        // Only the two WorkOverTimeTypeEnum codes, 1 and 2, are accepted.
                        if (overtimeApplyRequest.type != 1 && overtimeApplyRequest.type != 2) {
                            ToastAlert.showShort("请选择加班类型");
                            return;
                        }

                        // -1 marks a time the user has not picked yet.
                        if (overtimeApplyRequest.beginTime == -1) {
                            ToastAlert.showShort("请选择开始时间");
                            return;
                        }
                        if (overtimeApplyRequest.endTime == -1) {
                            ToastAlert.showShort("请选择结束时间");
                            return;
                        }

                        // A negative total means the field was never filled; zero is rejected just
                        // below with the multiple-of-0.5 message.
                        if (overtimeApplyRequest.totalTime < 0) {
                            ToastAlert.showShort("请填写合计时间");
                            return;
                        }

                        if(overtimeApplyRequest.totalTime == 0.0){
                            ToastAlert.showShort("合计时间请输入0.5的倍数");
                            return;
                        }

                        // The doubled total is passed to NumUtils.isInteger, matching the
                        // multiple-of-0.5 rule: 1.5 doubles to 3 and passes, while 1.2 doubles to
                        // 2.4 and fails.
                        if(!NumUtils.isInteger(overtimeApplyRequest.totalTime * 2)){
                            ToastAlert.showShort("合计时间请输入0.5的倍数");
                            return;
                        }

                        if (overtimeApplyRequest.mealCount < 0) {
                            ToastAlert.showShort("请填写加班餐补");
                            return;
                        }

                        // TextUtils.isEmpty catches null and "", and commons-lang3 isBlank also
                        // catches text that is only whitespace.
                        if (TextUtils.isEmpty(overtimeApplyRequest.workTask) || org.apache.commons.lang3.StringUtils.isBlank(overtimeApplyRequest.workTask)) {
                            ToastAlert.showShort("请填写加班任务");
                            return;
                        }

                        // Extra schedule cells, when present, are checked in list order with the
                        // same rules except the separate zero-total check; null cells are skipped,
                        // and the first failing cell stops the submit.
                        if (overtimeApplyRequest.overtimeApplyCellEntities != null && overtimeApplyRequest.overtimeApplyCellEntities.size() > 0) {
                            for (int i = 0; i < overtimeApplyRequest.overtimeApplyCellEntities.size(); i++) {
                                OvertimeApplyCellEntity overtimeApplyCellEntity = overtimeApplyRequest.overtimeApplyCellEntities.get(i);
                                if(overtimeApplyCellEntity != null){
                                    if (overtimeApplyCellEntity.type != 1 && overtimeApplyCellEntity.type != 2) {
                                        ToastAlert.showShort("请选择加班类型");
                                        return;
                                    }

                                    if (overtimeApplyCellEntity.beginTime == -1) {
                                        ToastAlert.showShort("请选择开始时间");
                                        return;
                                    }
                                    if (overtimeApplyCellEntity.endTime == -1) {
                                        ToastAlert.showShort("请选择结束时间");
                                        return;
                                    }

                                    if (overtimeApplyCellEntity.totalTime < 0) {
                                        ToastAlert.showShort("请填写合计时间");
                                        return;
                                    }

                                    if(!NumUtils.isInteger(overtimeApplyCellEntity.totalTime * 2)){
                                        // Only this message gets a prefix, taken from
                                        // ToChineseUtils.matchWorkOverTimeItem applied to the
                                        // cell's index i.
                                        ToastAlert.showShort(ToChineseUtils.matchWorkOverTimeItem(i)+ "合计时间请输入0.5的倍数");
                                        return;
                                    }

                                    if (overtimeApplyCellEntity.mealCount < 0) {
                                        ToastAlert.showShort("请填写加班餐补");
                                        return;
                                    }
                                }
                            }

                        }

                        // Reached only when every check passes; the request is not sent from this
                        // handler.
                        showDialog();
                    }
                });
    }

    @Override
    protected void clickComfirm() {
        showLoadingDialog();
        workOvertimePresenter.commitApply(workOvertimeAdapter.getCommitRequest());
    }


    @Override
    public void commitApplySuccess() {
        dismissLoadingDialog();
        UmengTrack.onEvent("main_overtime_apply");
        finish();
        ToastAlert.showShort("申请成功");

        // Only a re-edit posts the refresh event, and that event carries the original
        // application's id.
        if (applyDetailCellEntity != null) {
            ApprovalEventBusEntity approvalEventBusEntity = new ApprovalEventBusEntity(
                    applyDetailCellEntity.id,
                    0);

            EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_REEDIT_OPERATE",
                    approvalEventBusEntity));
        }

    }

    @Override
    public void commitApplyFailure(String msg) {
        dismissLoadingDialog();
        // The page stays open after a failure and shows the server message in an alert.
        AlertDialogUtils.showAlertDialog(this, msg);
    }

    @Override
    public void calculateFailure(String errorMsg) {
        // Unlike commitApplyFailure, this leaves the loading dialog alone.
        AlertDialogUtils.showAlertDialog(this, errorMsg);
    }

    /**
     * 标记用户是否是第一次进入这个页面
     */
    private boolean isFristUse = true;


    /**
     * No bus events are handled on this page.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }


    /**
     * Used both as the config request name and as the shared-preference key that is checked before
     * the help dialog opens automatically.
     */
    private String introduceType = "加班";
}
