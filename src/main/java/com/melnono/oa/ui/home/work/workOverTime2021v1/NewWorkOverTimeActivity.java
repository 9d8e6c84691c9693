/*
 * Screen for filing an overtime application on behalf of the signed-in user's subordinates. It can
 * also open prefilled from an earlier application passed in the "value" extra. On first resume it
 * loads the subordinate list, fills the adapter's head, middle and bottom sections from the
 * earlier application, and shows a draggable helper icon whose introduction text comes from a
 * config request. The header's submit button checks every section, then clickComfirm uploads any
 * attached pictures, builds the request and hands it to the presenter, which reports back through
 * commitApplySuccess or commitApplyFailure. EventBus messages open the camera or album, and the
 * results are appended to the adapter's picture list.
 */
package com.melnono.oa.ui.home.work.workOverTime2021v1;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baijiahulian.common.cache.sp.SharePreferenceUtil;
import com.baijiahulian.common.cropperv2.BJCommonImageCropHelper;
import com.baijiahulian.common.cropperv2.ThemeConfig;
import com.baijiahulian.common.cropperv2.model.PhotoInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melnono.oa.HTOAApplication;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.common.umeng.UmengTrackWrap;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.LastNewOvertimeApplyCellEntity;
import com.melnono.oa.manage.entity.entity.WorkOverTimeEntity;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.im.response.ForwardListResponse;
import com.melnono.oa.manage.entity.request.LastNewOvertimeApplyRequest;
import com.melnono.oa.manage.entity.request.StaffDetailRequest;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.StaffDetail1Response;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalEventBusEntity;
import com.melnono.oa.ui.home.work.approvemsg.item.ApprovalForwardRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter2;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply.NewOaEngravingStampApplyPresenter;
import com.melnono.oa.ui.home.work.newworkovertime.NewWorkOverTimeViewHolder;
import com.melnono.oa.ui.home.work.newworkovertime.entity.BottomWorkOverTimeEntity;
import com.melnono.oa.ui.home.work.newworkovertime.entity.HeadWorkOverTimeEntity;
import com.melnono.oa.ui.home.work.newworkovertime.entity.MidWorkOverTimeEntity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.CommonSelectDialog;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.view.SonnyJackDragView;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the view in the presenter contract. The presenter reports results through
 * commitApplySuccess, commitApplyFailure, calculateFailure and calculateTimeAndMealSuccess.
 */
public class NewWorkOverTimeActivity extends BaseActivity<INewWorkOverTimeContrack.NewWorkOverTimeView, NewWorkOverTimePresenter> implements INewWorkOverTimeContrack.NewWorkOverTimeView {

    /**
     * Created in initViewBean; its recyclerView hosts the form and its noViewIv marks where the
     * floating helper icon first appears.
     */
    private NewWorkOverTimeViewHolder newWorkOverTimeViewHolder;
    private NewWorkOverTimeAdapter newWorkOverTimeAdapter;
    /**
     * Stored in initPresenter and passed to the adapter in initControl, so the adapter only
     * receives a non-null presenter if initPresenter has already run during the base onCreate.
     */
    private NewWorkOverTimePresenter newWorkOverTimePresenter;

    /**
     * Parsed from the prefilled application's orderId and copied into the submit request; it stays
     * null for a new application or when orderId is not numeric.
     */
    private Long applyId;
    /**
     * Ensures the prefilled application is unpacked into the adapter at most once, even though
     * onResume runs many times.
     */
    private boolean isUser = false;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Ensures juniors() is only requested on the first onResume.
     */
    private boolean isFrist = true;
    private boolean isEnableScroll = true;
    /**
     * The first onResume skips getIntroduce because onWindowFocusChanged does the first fetch;
     * each later resume fetches again.
     */
    boolean isFrist1 = true;
    /**
     * Main introduction text shown by the helper icon; it is only replaced when a non-empty value
     * arrives.
     */
    private String introduceString = "";
    private String introduceString1;
    /**
     * Used both as the config name sent to the server and as the shared-preference key that
     * decides whether the introduction pops up by itself.
     */
    private String introduceType = "加班";
    /**
     * Non-null only when the screen was opened with a "value" extra. It then drives the prefill,
     * preselects the original staff member in juniors and triggers refresh events after a
     * successful submit.
     */
    private ApplyDetailCellEntity applyDetailCellEntity;
    private ImageView dragImageView;
    /**
     * Window coordinates of noViewIv, used as the helper icon's default position.
     */
    private int[] currentLocation;
    private int statusBarHeight;
    /**
     * Builds the floating helper icon only on the first time the window gains focus.
     */
    private boolean isFristUse = true;
    /**
     * Staff id from the prefilled application. Stays 0 when nothing is prefilled; juniors keeps
     * only the subordinate whose userId matches it.
     */
    private long selectedPersionStaffId = 0L;

    /**
     * Fetched from the list adapter each time a camera or album event arrives, so photo results
     * are always appended to the adapter's current picture list.
     */
    private NewOaAddPicAdapter2 newOaComputerAddPicAdapter;
    private List<String> pathList = new ArrayList<>();

    /**
     * Request code for the camera intent; onActivityResult also handles 111 for the staff
     * selection result and REQUEST_PICK for a single picked image.
     */
    private static final int REQUEST_CAPTURE = 1010;
    private static final int REQUEST_PICK = 1011;
    /**
     * Target file the camera writes into; a new timestamped file is made for every shot, so
     * earlier photos are not overwritten.
     */
    private File tempFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the field is already set for anything the base onCreate
        // triggers.
        applyDetailCellEntity = (ApplyDetailCellEntity) getIntent().getSerializableExtra("value");
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it uses newWorkOverTimeViewHolder, which is assigned
        // in initViewBean.
        initControl();
    }

    private void initControl() {
        // The list scrolls vertically; this override only makes horizontal scrolling follow
        // isEnableScroll.
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return isEnableScroll;
            }
        };
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        // The adapter gets the presenter and the window's decor view along with the context.
        newWorkOverTimeAdapter = new NewWorkOverTimeAdapter(this, newWorkOverTimePresenter, getWindow().getDecorView());
        newWorkOverTimeViewHolder.recyclerView.setLayoutManager(linearLayoutManager);
        newWorkOverTimeViewHolder.recyclerView.setAdapter(newWorkOverTimeAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //表示第一次加载数据，查询详情数据
        if (!isUser) {
            // The prefill writes into entities owned by the adapter, which initControl has already
            // created during onCreate.
            if (applyDetailCellEntity != null) {
                isUser = true;
                formatWorkOverTimeDate(applyDetailCellEntity);
            }
        }
        if (isFrist) {
            isFrist = false;
            juniors();
        }
        //获取加班说明相关数据
        if (!isFrist1) {
            getIntroduce();
        }
        isFrist1 = false;
    }

    //获取加班说明相关的数据
    private void getIntroduce() {
        // The first returned value is the main introduction and an optional second value is stored
        // in introduceString1; an empty or missing list hides the icon.
        ApprovalForwardRequest approvalForwardRequest = new ApprovalForwardRequest();
        approvalForwardRequest.name = introduceType;
        ServiceFactory.getInstance().dispatch().oaConfList(approvalForwardRequest).enqueue(new Callback<ForwardListResponse>() {
            @Override
            public void onResponse(Call<ForwardListResponse> call, Response<ForwardListResponse> response) {
                ForwardListResponse forwardListResponse = response.body();
                if (forwardListResponse != null && forwardListResponse.forwardTypeEntities != null && forwardListResponse.forwardTypeEntities.size() > 0) {
                    String introduce = forwardListResponse.forwardTypeEntities.get(0).value;
                    //加班说明
                    if (dragImageView != null && StringUtils.isHaveStringValue(introduce)) {
                        dragImageView.setVisibility(View.VISIBLE);
                    }
                    // With an empty text nothing more is stored, so introduceString keeps its
                    // earlier value, which starts as "".
                    if (!StringUtils.isHaveStringValue(introduce)) return;
                    if (forwardListResponse.forwardTypeEntities.size() > 1) {
                        introduceString1 = forwardListResponse.forwardTypeEntities.get(1).value;
                    }
                    //判断是是否说明弹出说明框
                    if ("".equals(new SharePreferenceUtil(HTOAApplication.getContext()).getStringValue(introduceType, ""))) {
                        CommonSelectDialog.alertShowDialogForIntroduce(NewWorkOverTimeActivity.this, introduceType, introduce, introduceString1);
                    }
                    //将数据传递到弹窗
                    introduceString = introduce;
                } else {
                    if (dragImageView != null) {
                        dragImageView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ForwardListResponse> call, Throwable t) {
                // On a failed request the icon is hidden and the error message is logged as a
                // tracking event.
                if (dragImageView != null) {
                    dragImageView.setVisibility(View.GONE);
                }
                UmengTrackWrap.onEvent("出差getIntroduce()" + t.getMessage());
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Layout is finished once the window has focus, so the coordinates read here are real; the
        // block runs only once per activity.
        if (hasFocus) {
            if (isFristUse) {
                isFristUse = false;
                currentLocation = new int[2];
                //只能获取坐标
                newWorkOverTimeViewHolder.noViewIv.getLocationInWindow(currentLocation);
                //获取状态栏高度
                Rect rectangle = new Rect();
                Window window = getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
                // The top of the visible display frame equals the status bar height.
                statusBarHeight = rectangle.top;
                dragImageView = new ImageView(this);
                dragImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                dragImageView.setImageResource(R.mipmap.img_assistant);
                dragImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonSelectDialog.alertShowDialogForIntroduce(NewWorkOverTimeActivity.this, introduceType, introduceString, introduceString1);
                    }
                });
                // The icon is 60 dp square and is placed at the placeholder's position, with edge
                // snapping switched off at first.
                final SonnyJackDragView sonnyJackDragView = new SonnyJackDragView.Builder().setActivity(this).setDefaultLeft(currentLocation[0]).setDefaultTop(currentLocation[1] - statusBarHeight).setNeedNearEdge(false).setSize(DensityUtil.dip2px(this, 60f)).setView(dragImageView).build();
                // Stays hidden until getIntroduce finds a non-empty introduction.
                dragImageView.setVisibility(View.GONE);
                // Edge snapping is switched on 1000 ms later, so it stays off while the icon is
                // first placed at its default position.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sonnyJackDragView.setNeedNearEdge(true);
                    }
                }, 1000);
                // First introduction fetch, made here because the first onResume skips it.
                getIntroduce();
            }
        }
    }

    //EventBus相关
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Both branches refresh newOaComputerAddPicAdapter first, because openPhotoAlbum and
        // onActivityResult read it.
        if (eventBusMsg.getTypeStr().equals("GO_OUT_OPEN_CAMERA")) {
            getNewOaComputerAddPicAdapter();
            openCamera();
        } else if (eventBusMsg.getTypeStr().equals("GO_OUT_OPEN_PHONE_ALBUM")) {
            getNewOaComputerAddPicAdapter();
            openPhotoAlbum();
        }
    }

    private void getNewOaComputerAddPicAdapter() {
        newOaComputerAddPicAdapter = newWorkOverTimeAdapter.getNewOaComputerAddPicAdapter();
    }

    private void openCamera() {
        //创建每次拍照后图片的存储路径
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        //7.0 调用系统相机拍照不再允许使用Uri方式，应该替换为FileProvider
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri photoURI = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // The camera returns no image data here; onActivityResult reads the photo back from
        // tempFile.
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        // The album allows at most 6 pictures in total. With 2 already attached, up to 4 can be
        // picked; with 6 attached, the limit is 0.
        BJCommonImageCropHelper.openImageMulti(this, (6 - newOaComputerAddPicAdapter.getPicInfoList().size()), builder.build(),
                new BJCommonImageCropHelper.OnHandlerResultCallback() {
                    @Override
                    public void onHandlerSuccess(List<PhotoInfo> resultList) {
                        List<String> selectList = new ArrayList<>();
                        for (PhotoInfo photoInfo : resultList) {
                            selectList.add(photoInfo.getPhotoPath());
                        }
                        // New paths are appended after the existing ones in selection order and
                        // handed back to the adapter with rechangePicInfo.
                        pathList = newOaComputerAddPicAdapter.getPicInfoList();
                        pathList.addAll(selectList);
                        newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                    }

                    @Override
                    public void onHandlerFailure(String errorMsg) {
                        ToastAlert.showShort(errorMsg);
                    }
                });
    }

    @Override
    protected NewWorkOverTimePresenter initPresenter() {
        // Also kept in a field so clickComfirm and the adapter can call the presenter directly.
        newWorkOverTimePresenter = new NewWorkOverTimePresenter(this);
        return newWorkOverTimePresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        newWorkOverTimeViewHolder = new NewWorkOverTimeViewHolder(rootView);
        return newWorkOverTimeViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_newworkovertime;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.getBackImageView().setImageResource(R.drawable.blue_back);
        // The right-hand "提交" text starts validation and does not submit by itself.
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("加班").setRightText("提交")
                .setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checks run in order: overtime staff, head begin and end time, then each
                        // middle row's type, begin, end, duration and meal count, then the task.
                        // The first missing value shows a toast and stops. The head checks are
                        // skipped when the head entity is null.
                        HeadWorkOverTimeEntity overTimeEntity = newWorkOverTimeAdapter.getHeadNewWorkOverTimeEntity();
                        List<FollowDataResponse.FollowDataItem> followDataItems = newWorkOverTimeAdapter.getFollowDataItems();
                        if (followDataItems == null || followDataItems.size() == 0) {
                            ToastAlert.showShort("请选择加班人");
                            return;
                        }
                        if (overTimeEntity != null && overTimeEntity.beginTime == null) {
                            ToastAlert.showShort("请选择开始时间");
                            return;
                        }
                        if (overTimeEntity != null && overTimeEntity.endTime == null) {
                            ToastAlert.showShort("请选择结束时间");
                            return;
                        }
                        List<MidWorkOverTimeEntity> midWorkOverTimeEntity = newWorkOverTimeAdapter.getMidWorkOverTimeEntities();
                        if (midWorkOverTimeEntity != null && midWorkOverTimeEntity.size() > 0) {
                            for (int i = 0; i < midWorkOverTimeEntity.size(); i++) {
                                MidWorkOverTimeEntity midWorkOverTimeEntity1 = midWorkOverTimeEntity.get(i);
                                // Null rows are skipped; itemTitle is the row's formatted date, so
                                // each message names the day that is missing a value.
                                if (midWorkOverTimeEntity1 == null) continue;
                                if (midWorkOverTimeEntity1 != null && midWorkOverTimeEntity1.workoverType == null) {
                                    ToastAlert.showShort("请选择" + midWorkOverTimeEntity1.itemTitle + "的加班类型");
                                    return;
                                }
                                if (midWorkOverTimeEntity1 != null && midWorkOverTimeEntity1.workoverbeginTime == null) {
                                    ToastAlert.showShort("请选择" + midWorkOverTimeEntity1.itemTitle + "的开始时间");
                                    return;
                                }
                                if (midWorkOverTimeEntity1 != null && midWorkOverTimeEntity1.workoverendTime == null) {
                                    ToastAlert.showShort("请选择" + midWorkOverTimeEntity1.itemTitle + "的结束时间");
                                    return;
                                }
                                if (midWorkOverTimeEntity1 != null && midWorkOverTimeEntity1.workOverTime == null) {
                                    ToastAlert.showShort("请输入" + midWorkOverTimeEntity1.itemTitle + "的加班时长");
                                    return;
                                }
                                if (midWorkOverTimeEntity1 != null && midWorkOverTimeEntity1.mealAmount == null) {
                                    ToastAlert.showShort("请输入" + midWorkOverTimeEntity1.itemTitle + "的餐补个数");
                                    return;
                                }
                            }
                        }
                        BottomWorkOverTimeEntity bottomWorkOverTimeEntity = newWorkOverTimeAdapter.getBottomNewWorkOverTimeEntity();
                        // A null or empty task fails this check; a null bottom entity skips it.
                        if (bottomWorkOverTimeEntity != null && TextUtils.isEmpty(bottomWorkOverTimeEntity.task)) {
                            ToastAlert.showShort("请输入加班任务");
                            return;
                        }
                        // Passing every check only opens the confirmation; the upload and the
                        // submit run in clickComfirm.
                        showDialog();
                    }
                });
    }

    /**
     * Turns each picture path into a PicInfo. The name comes from oldPicInfos when its url matches
     * exactly, otherwise from the last path segment, so "/sdcard/image/a.jpg" becomes "a.jpg". A
     * path of "/" splits into no parts, so its name stays unset. Local files over 10 MB produce a
     * warning but are still returned.
     */
    private List<NewOaEngravingStampReApply.PicInfo> getPicList(NewOaAddPicAdapter2 newOaAddPicAdapter, List<NewOaEngravingStampReApply.PicInfo> oldPicInfos) {
        List<String> selectList = newOaAddPicAdapter.getPicInfoList();
        List<NewOaEngravingStampReApply.PicInfo> picInfos = new ArrayList<NewOaEngravingStampReApply.PicInfo>();
        int selectList_size = selectList.size();
        Map<String, String> picInfoMaps = new HashMap<String, String>();

        if (oldPicInfos != null) {
            for (NewOaEngravingStampReApply.PicInfo picInfo : oldPicInfos) {
                picInfoMaps.put(picInfo.url, picInfo.name);
            }
        }

        for (String picPath : selectList) {
            NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
            String[] names = picPath.split("/");
            if (names.length > 0) {
                if (picInfoMaps.get(picPath) != null) {
                    picInfo.name = picInfoMaps.get(picPath);
                } else {
                    picInfo.name = names[names.length - 1];
                }
            }
            picInfo.url = picPath;
            picInfos.add(picInfo);
        }

        // Only paths without "http" are local files and get size-checked against 10 * 1024 * 1024
        // = 10485760 bytes.
        List<Integer> positionList = new ArrayList<>();
        for (int i = 0; i < selectList_size; i++) {
            String picPath = selectList.get(i);
            if (!picPath.contains("http")) {
                if (FileUtil.isMoreThanManyBits(picPath, 10 * 1024 * 1024)) {
                    positionList.add(i);
                }
            }
        }
        // Positions are zero-based and joined with "、". Oversized pictures at indexes 0 and 2 give
        // "图片0、2超过了10MB".
        if (positionList.size() > 0) {
            String positionStr = "";
            for (int i = 0, l = positionList.size(); i < l; i++) {
                if (i == 0) {
                    positionStr = positionStr + positionList.get(i);
                } else {
                    positionStr = positionStr + "、" + positionList.get(i);
                }
            }
            ToastAlert.showLong(mContext, "图片" + positionStr + "超过了10MB");
        }
        return picInfos;
    }

    //获取下属列表
    public void juniors() {
        // The loading dialog is dismissed in both the success and the failure callback.
        showLoadingDialog();
        StaffDetailRequest staffDetailRequest = new StaffDetailRequest();
        // Asks for the subordinates of the signed-in user, who is the one filing the overtime.
        staffDetailRequest.staffId = BeanManager.getInstance().getUserInfo().userId;
        Call apiCall = ServiceFactory.getInstance().getiNewEhrService().juniors(staffDetailRequest);
        ServiceFactory.getInstance().httpRequest(apiCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T tResponse, Call apiCall) {
                dismissLoadingDialog();
                StaffDetail1Response staffDetailResponse = (StaffDetail1Response) tResponse;
                if (staffDetailResponse == null) return;
                //如果没有下属加班流程只能由自己的直属领导提报
                if (staffDetailResponse.followDataItem == null || staffDetailResponse.followDataItem.size() == 0) {
                    AlertDialogUtils.showAlertDialog1(NewWorkOverTimeActivity.this, "小钉温馨提示：您的加班流程只能由您的直属领导提报，如有加班需要，请联系您的直属领导为您提交~", new AlertDialogUtils.AlerDialogListener() {
                        @Override
                        public void pressCommit() {
                            finish();
                        }

                        @Override
                        public void pressCancel() {
                        }
                    });
                    return;
                }
                // New applications stop here without preselecting anyone; only a prefilled
                // application restores its original staff member.
                if (applyDetailCellEntity == null) return;
                List<FollowDataResponse.FollowDataItem> currentFollowDataItems = new ArrayList();
                // Keeps only subordinates whose userId equals the prefilled staff id; if none
                // match, an empty selection is set.
                for (FollowDataResponse.FollowDataItem followDataItem : staffDetailResponse.followDataItem) {
                    if (followDataItem.userId == selectedPersionStaffId) {
                        currentFollowDataItems.add(followDataItem);
                    }
                }
                newWorkOverTimeAdapter.setFollowDataItems(currentFollowDataItems);
                // The scroll to the first item is posted 500 ms later rather than run immediately.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        newWorkOverTimeViewHolder.recyclerView.scrollToPosition(0);
                    }
                }, 500);
            }

            @Override
            public void onFailure(NetError ehrError, Call apiCall) {
                dismissLoadingDialog();
                ToastAlert.showShort(ehrError.getmServerMessage());
                // A failed subordinate request shows the server message and closes the screen.
                finish();
            }
        });
    }

    //加班申请提交成功
    @Override
    public void commitApplySuccess() {
        dismissLoadingDialog();
        UmengTrack.onEvent("main_overtime_apply");
        ToastAlert.showShort("申请成功");
        // For a re-edited application, two EventBus events are posted, one carrying the
        // application id, before leaving for HomeActivity.
        if (applyDetailCellEntity != null) {
            ApprovalEventBusEntity approvalEventbusEntity = new ApprovalEventBusEntity(applyDetailCellEntity.id, 0);
            EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_REEDIT_OPERATE", approvalEventbusEntity));
            EventBus.getDefault().post(new EventBusEntity("NEWREDIT_COMMINT_SUCCESS", null));
        }
        finish();
        startActivityWithOutExtras(HomeActivity.class);
    }

    @Override
    public void commitApplyFailure(String errorMsg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, errorMsg);
    }


    //计算加班时长失败
    @Override
    public void calculateFailure(String calculateMsg) {
        AlertDialogUtils.showAlertDialog(this, calculateMsg);
    }

    //计算加班时长成功
    @Override
    public void calculateTimeAndMealSuccess() {
        if (newWorkOverTimeAdapter != null) {
            newWorkOverTimeAdapter.calculateTotalTimeAndMeals();
        }
        getIntroduce();
    }

    @Override
    protected void clickComfirm() {
        // Once opened, the loading dialog is dismissed by commitApplySuccess, commitApplyFailure
        // or uploadImageFailure.
        showLoadingDialog();
        NewOaAddPicAdapter2 oldAddPicAdapter = newWorkOverTimeAdapter.getNewOaComputerAddPicAdapter();
        // With no pictures attached, the request is submitted straight away and the images field
        // is left unset.
        if (oldAddPicAdapter == null || oldAddPicAdapter.getPicInfoList().size() <= 0) {
            newWorkOverTimePresenter.commitApplyForSubordinate(getLastNewOverTimeApply());
            return;
        }
        // Passing null for the old infos means every name comes from the last segment of its path.
        List<NewOaEngravingStampReApply.PicInfo> picInfos = getPicList(oldAddPicAdapter, null);
        newWorkOverTimeAdapter.setGetPicInfos(picInfos);
        // The PicInfo list is stored on the adapter and uploaded; the request is built only after
        // the upload succeeds, from the list the adapter then holds.
        new NewOaEngravingStampApplyPresenter(NewWorkOverTimeActivity.this).loadAndRequestForUpdatePics(newWorkOverTimeAdapter.getGetPicInfos(), new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
            @Override
            public void uploadImageSuccess() {
                LastNewOvertimeApplyRequest lastNewOvertimeApplyRequest = getLastNewOverTimeApply();
                if (newWorkOverTimeAdapter != null && newWorkOverTimeAdapter.getGetPicInfos() != null) {
                    List<NewOaEngravingStampReApply.PicInfo> getPicInfos = newWorkOverTimeAdapter.getGetPicInfos();
                    int size = getPicInfos.size();
                    // Joins the urls with commas in list order, so urls "a" and "b" become "a,b";
                    // the first url overwrites any earlier value.
                    for (int i = 0; i < size; i++) {
                        NewOaEngravingStampReApply.PicInfo picInfo = getPicInfos.get(i);
                        if (i == 0) {
                            lastNewOvertimeApplyRequest.images = picInfo.url;
                        } else {
                            lastNewOvertimeApplyRequest.images += "," + picInfo.url;
                        }
                    }
                }
                newWorkOverTimePresenter.commitApplyForSubordinate(lastNewOvertimeApplyRequest);
            }

            @Override
            public void uploadImageFailure() {
                dismissLoadingDialog();
                ToastAlert.showShortForNewOa("上传图片失败,请重新提交");
            }
        });
    }

    //获取加班申请提交时重组数据
    private LastNewOvertimeApplyRequest getLastNewOverTimeApply() {
        //将请求的类属性转换为转换为对象，再对对象每个属性进行转换
        HeadWorkOverTimeEntity headWorkOverTime = newWorkOverTimeAdapter.getHeadNewWorkOverTimeEntity();
        // The head, bottom, follow and middle collections are dereferenced without null checks, so
        // they must exist when this runs; submit validation guarantees a non-empty staff list.
        List<MidWorkOverTimeEntity> midWorkOverTimeEntities = newWorkOverTimeAdapter.getMidWorkOverTimeEntities();
        BottomWorkOverTimeEntity bottomWorkOverTime = newWorkOverTimeAdapter.getBottomNewWorkOverTimeEntity();
        LastNewOvertimeApplyRequest lastNewOverTimeApply = new LastNewOvertimeApplyRequest();
        // staffId is the user filing the application; staffIds lists the employees doing the
        // overtime.
        lastNewOverTimeApply.staffId = BeanManager.getInstance().getUserInfo().userId;
        List<FollowDataResponse.FollowDataItem> followDataItems = newWorkOverTimeAdapter.getFollowDataItems();
        List<Long> staffIdLists = new ArrayList<>();
        for (FollowDataResponse.FollowDataItem followDataItem : followDataItems) {
            staffIdLists.add(followDataItem.userId);
        }
        lastNewOverTimeApply.staffIds = staffIdLists;
        lastNewOverTimeApply.beginTime = headWorkOverTime.beginTime;
        lastNewOverTimeApply.endTime = headWorkOverTime.endTime;
        lastNewOverTimeApply.mealCount = bottomWorkOverTime.totalMealAmount;
        lastNewOverTimeApply.workTask = bottomWorkOverTime.task;
        lastNewOverTimeApply.totalTime = bottomWorkOverTime.totalWorkOverTime;
        List<LastNewOvertimeApplyCellEntity> overtimeCells = new ArrayList<>();
        // Null middle rows are skipped, so the request can hold fewer cells than the adapter has
        // rows.
        for (int i = 0; i < midWorkOverTimeEntities.size(); i++) {
            LastNewOvertimeApplyCellEntity cell = new LastNewOvertimeApplyCellEntity();
            MidWorkOverTimeEntity tempD = midWorkOverTimeEntities.get(i);
            if (tempD == null) continue;
            cell.mealCount = tempD.mealAmount;
            cell.type = tempD.workoverType;
            cell.totalTime = tempD.workOverTime;
            cell.beginTime = tempD.workoverbeginTime;
            cell.endTime = tempD.workoverendTime;
            overtimeCells.add(cell);
        }
        // Null for a new application; set from orderId when re-editing.
        lastNewOverTimeApply.applyId = applyId;
        lastNewOverTimeApply.overtimeApplyCellEntities = overtimeCells;
        return lastNewOverTimeApply;
    }

    //格式化数据
    private void formatWorkOverTimeDate(ApplyDetailCellEntity applyDetailCellEntity) {
        // Parses the stored JSON with dates in the form "yyyy-MM-dd HH:mm:ss". Each top-level
        // field wins when present; otherwise it is derived from the "more" entries. Begin is the
        // earliest begin, end is the latest end, and duration and meal count are sums. For entries
        // 09:00–12:00 (3 h, 1 meal) and 18:00–21:00 (3 h, 2 meals), the result is 09:00–21:00, 6.0
        // h and 3 meals.
        if (applyDetailCellEntity == null) return;
        try {
            //通过google Json工具格式化
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            WorkOverTimeEntity workOverTimeEntity = gson.fromJson(applyDetailCellEntity.content, WorkOverTimeEntity.class);
            if (workOverTimeEntity == null) return;
            selectedPersionStaffId = workOverTimeEntity.staffId;
            try {
                // A non-numeric or missing orderId throws, and the error is swallowed so applyId
                // keeps its previous value.
                applyId = Long.parseLong(workOverTimeEntity.orderId);
            } catch (Exception e) {
            }
            HeadWorkOverTimeEntity headNewWorkOverTimeEntity = newWorkOverTimeAdapter.getHeadNewWorkOverTimeEntity();
            List<MidWorkOverTimeEntity> midWorkOverTimeEntities = new ArrayList<>();
            BottomWorkOverTimeEntity bottomNewWorkOverTimeEntity = newWorkOverTimeAdapter.getBottomNewWorkOverTimeEntity();
            //先判断外层解析是否正确,外层开始时间
            if (workOverTimeEntity.beginTime == null) {
                //如果没有开始时间,内层是否有加班数据
                if (workOverTimeEntity.more == null || workOverTimeEntity.more.size() == 0) {
                    headNewWorkOverTimeEntity.beginTime = null;
                } else {
                    long beginTimeL = 0;
                    for (int i = 0; i < workOverTimeEntity.more.size(); i++) {
                        WorkOverTimeEntity.WorkOverTimeMore temp = workOverTimeEntity.more.get(i);
                        if (temp == null || temp.beginTime == null) continue;
                        // 0 marks "not found yet"; when no entry has a begin time, the head gets 0
                        // instead of null.
                        if (beginTimeL == 0) {
                            beginTimeL = temp.beginTime.getTime();
                        } else if (temp.beginTime.getTime() < beginTimeL) {
                            beginTimeL = temp.beginTime.getTime();
                        }
                    }
                    headNewWorkOverTimeEntity.beginTime = beginTimeL;
                }
            } else {
                //表示有数据
                headNewWorkOverTimeEntity.beginTime = workOverTimeEntity.beginTime.getTime();
            }
            //判断结束时间
            if (workOverTimeEntity.endTime == null) {
                if (workOverTimeEntity.more == null || workOverTimeEntity.more.size() == 0) {
                    headNewWorkOverTimeEntity.endTime = null;
                } else {
                    long endTimeL = 0;
                    long beginTimeL = 0;
                    for (int i = 0; i < workOverTimeEntity.more.size(); i++) {
                        WorkOverTimeEntity.WorkOverTimeMore temp = workOverTimeEntity.more.get(i);
                        if (temp == null || temp.endTime == null) continue;
                        // As with the begin time, 0 marks "not found yet", so entries without end
                        // times leave 0 in the head.
                        if (endTimeL == 0) {
                            endTimeL = temp.endTime.getTime();
                            beginTimeL = temp.beginTime.getTime();
                        } else if (temp.endTime.getTime() > endTimeL) {
                            endTimeL = temp.endTime.getTime();
                            beginTimeL = temp.beginTime.getTime();
                        }
                    }
                    headNewWorkOverTimeEntity.endTime = endTimeL;
                }
            } else {
                //表示有数据
                headNewWorkOverTimeEntity.endTime = workOverTimeEntity.endTime.getTime();
            }
            //判断加班总时长
            if (workOverTimeEntity.totalTime == null) {
                if (workOverTimeEntity.more == null || workOverTimeEntity.more.size() == 0) {
                    bottomNewWorkOverTimeEntity.totalWorkOverTime = null;
                } else {
                    double totalTime = 0;
                    // Null entries are skipped in the sum; an empty non-null list never reaches
                    // this loop.
                    for (int i = 0; i < workOverTimeEntity.more.size(); i++) {
                        WorkOverTimeEntity.WorkOverTimeMore temp = workOverTimeEntity.more.get(i);
                        if (temp == null) continue;
                        totalTime += temp.totalTime;
                    }
                    bottomNewWorkOverTimeEntity.totalWorkOverTime = totalTime;
                }
            } else {
                bottomNewWorkOverTimeEntity.totalWorkOverTime = workOverTimeEntity.totalTime;
            }
            //餐补个数
            if (workOverTimeEntity.mealCount == null) {
                if (workOverTimeEntity.more == null || workOverTimeEntity.more.size() == 0) {
                    bottomNewWorkOverTimeEntity.totalMealAmount = null;
                } else {
                    int totalMealAmount = 0;
                    for (int i = 0; i < workOverTimeEntity.more.size(); i++) {
                        WorkOverTimeEntity.WorkOverTimeMore temp = workOverTimeEntity.more.get(i);
                        if (temp == null) continue;
                        totalMealAmount += temp.mealCount;
                    }
                    bottomNewWorkOverTimeEntity.totalMealAmount = totalMealAmount;
                }
            } else {
                bottomNewWorkOverTimeEntity.totalMealAmount = workOverTimeEntity.mealCount;
            }
            bottomNewWorkOverTimeEntity.task = workOverTimeEntity.workTask;
            //内层数据
            if (workOverTimeEntity.more != null) {
                // Each non-null entry becomes one middle row titled with its begin date, formatted
                // by the adapter's format.
                for (int i = 0; i < workOverTimeEntity.more.size(); i++) {
                    MidWorkOverTimeEntity midWorkOverTimeEntity = new MidWorkOverTimeEntity();
                    WorkOverTimeEntity.WorkOverTimeMore temp = workOverTimeEntity.more.get(i);
                    if (temp == null) continue;
                    midWorkOverTimeEntity.mealAmount = temp.mealCount;
                    midWorkOverTimeEntity.workoverType = temp.type;
                    midWorkOverTimeEntity.workoverbeginTime = temp.beginTime.getTime();
                    midWorkOverTimeEntity.workoverendTime = temp.endTime.getTime();
                    midWorkOverTimeEntity.workOverTime = temp.totalTime;
                    midWorkOverTimeEntity.itemTitle = newWorkOverTimeAdapter.format.format(midWorkOverTimeEntity.workoverbeginTime);
                    midWorkOverTimeEntity.itemDateTime = temp.beginTime.getTime();
                    midWorkOverTimeEntities.add(midWorkOverTimeEntity);
                }
            }
            //设置图片
            if (StringUtils.isHaveStringValue(workOverTimeEntity.images)) {
                // Stored images are a comma-separated string, the same form clickComfirm builds.
                String[] imgs = workOverTimeEntity.images.split(",");
                newWorkOverTimeAdapter.setImgs(imgs);
            }
            // Head and bottom entities were changed in place, so a single notifyDataSetChanged
            // redraws all sections.
            newWorkOverTimeAdapter.setMidWorkOverTimeEntities(midWorkOverTimeEntities);
            newWorkOverTimeAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //页面返回数据处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 111 returns the chosen staff under "result", and that list replaces the current
        // selection.
        if (requestCode == 111 && data != null && resultCode == RESULT_OK) {
            List<FollowDataResponse.FollowDataItem> followDataItems = (List) data.getSerializableExtra("result");
            newWorkOverTimeAdapter.setFollowDataItems(followDataItems);
        }
        Uri uri = null;
        // Both photo branches convert the URI to a file path and append it after the existing
        // pictures.
        if (requestCode == REQUEST_CAPTURE) {
            // The camera writes to tempFile through EXTRA_OUTPUT, so the photo is read from that
            // path and not from data. A cancelled shot, or a screen recreated while the camera
            // was open, leaves uri null and nothing is added.
            if (resultCode == RESULT_OK && tempFile != null) {
                uri = Uri.fromFile(tempFile);
            }
            if (uri == null) return;
            String path = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
            pathList = newOaComputerAddPicAdapter.getPicInfoList();
            pathList.add(path);
            newOaComputerAddPicAdapter.rechangePicInfo(pathList);
        } else if (requestCode == REQUEST_PICK) {
            if (resultCode == RESULT_OK) {
                // A picked image comes back as the intent's data URI; a cancelled pick leaves uri
                // null and adds nothing.
                uri = data.getData();
            }
            if (uri == null) return;
            String path = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
            pathList = newOaComputerAddPicAdapter.getPicInfoList();
            pathList.add(path);
            newOaComputerAddPicAdapter.rechangePicInfo(pathList);
        }
    }
}
