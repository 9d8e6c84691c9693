/*
 * Drives a form for filing, or re-editing, an attendance repair request. On start it asks the
 * presenter for the repair types and wires the pickers; when opened with an existing request it
 * refills the form from that request's JSON content. The chosen type decides how the time is
 * picked and stored in pickerTime and startAmOrPm, and type 2 also needs a vacation type.
 * Submitting validates the fields, sends a pre-check with isPreAction true, and sends the real
 * commit with false from verifyCommitApplySuccess or from the dialog in verifyCommitApplyFailure.
 * Up to six pictures come from the album or camera through the shared adapter, and a draggable
 * helper icon opens an introduction fetched from a config service.
 */
package com.melnono.oa.ui.home.work.deferredattendance;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;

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
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.AttendanceRepairEntity;
import com.melnono.oa.manage.entity.entity.DeferredAttendanceEntity;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.UploadFile;
import com.melnono.oa.manage.entity.im.response.ForwardListResponse;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalEventBusEntity;
import com.melnono.oa.ui.home.work.approvemsg.item.ApprovalForwardRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.CommonSelectDialog;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.utils.TextViewSetColorAndContentUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.view.SonnyJackDragView;
import com.melnono.oa.ui.view.dialog.TimeDialog;
import com.melnono.oa.ui.view.dialog.TimeDialogForBuDaKa;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.view.popwindow.SelectBtnUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as both the presenter's view and the click listener registered through
 * OnClickSubscribeUtils, so every picker tap lands in onClick below.
 */
public class DeferredAttendanceActivity extends BaseActivity<IDeferredAttendanceContract.IDeferredAttendanceView, DeferredAttendancePresenter> implements IDeferredAttendanceContract.IDeferredAttendanceView, OnClickSubscribeUtils.OnClickSubscribeListener {

    private DeferredAttendanceViewHolder deferredAttendanceViewHolder;
    /**
     * Epoch milliseconds, -1 while nothing is picked; for types 1 and 5 it holds a whole minute,
     * for types 2 to 4 the midnight that starts the chosen day.
     */
    private long pickerTime = -1;//选中的时间戳
    /**
     * Id of the request being re-edited, copied from the intent entity; it stays -1 for a new
     * request and is passed unchanged to commitApply.
     */
    private long approvalId = -1;
    /**
     * Date-and-minute pattern used to show times for types 1 and 5; format1 shows only the date
     * for the half-day types, followed by the half-day label.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private final SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
    private NewOaAddPicAdapter newOaAddPicAdapter;
    private static final int REQUEST_CAPTURE = 1010;//拍摄
    private static final int REQUEST_PICK = 1011;//相册
    /**
     * Working copy of the adapter's picture paths; it is reloaded from getPicInfoList before each
     * append and then handed back through rechangePicInfo.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Type id just picked in the type dialog, compared with currentBudakaType1, the type in
     * effect, to decide whether the chosen time must be cleared.
     */
    private int budakaType1 = -1;
    private int currentBudakaType1 = -1;
    /**
     * Half-day choice for types 2 to 4: 0, 1 or 2 for the three labels of TimeDialogForBuDaKa, and
     * -1 when unset or for the minute-based types.
     */
    private int startAmOrPm = -1;
    /**
     * Index into the vacation picker list, not the server vacation code; -1 until one is chosen.
     */
    private int qingjiaType = -1;
    private DeferredAttendancePresenter deferredAttendancePresenter;
    private File tempFile;
    private ApplyDetailCellEntity applyDetailCellEntity;
    /**
     * Repair types from the server with isDel 0; filled by deferredNewEhrTypeListSuccess and read
     * by the type picker.
     */
    private List<AttendanceRepairEntity> attendanceRepairEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate; a non-null entity means the form is reopened to edit an
        // existing request.
        applyDetailCellEntity = (ApplyDetailCellEntity) getIntent().getSerializableExtra("value");
        super.onCreate(savedInstanceState);
        // initControl uses the presenter and view holder assigned in initPresenter and
        // initViewBean, so it runs after super.onCreate.
        initControl();
    }


    private void initControl() {
        // The type list arrives asynchronously in deferredNewEhrTypeListSuccess or
        // deferredNewEhrTypeListFailure, so the type picker can be tapped before the list is
        // filled.
        deferredAttendancePresenter.deferredNewEhrTypeList(BeanManager.getInstance().getUserInfo().userId);
        new OnClickSubscribeUtils().clickSubscribe(deferredAttendanceViewHolder.witnessTv, this);
        new OnClickSubscribeUtils().clickSubscribe(deferredAttendanceViewHolder.selectTimeTv, this);
        new OnClickSubscribeUtils().clickSubscribe(deferredAttendanceViewHolder.budakaiTypeTv, this);
        new OnClickSubscribeUtils().clickSubscribe(deferredAttendanceViewHolder.qingjiaTypeTv, this);
        deferredAttendanceViewHolder.userNameTv.setText(BeanManager.getInstance().getUserInfo().userName);
        // The listener receives the counter text for the reason box, using the same limit of 200
        // as the LengthFilter below.
        TextWatcherUtils.setListener(deferredAttendanceViewHolder.editText, 200, new TextWatcherUtils.ITextWatcherListener() {
            @Override
            public void listenerEdit(SpannableStringBuilder stringBuilder, String str) {
                deferredAttendanceViewHolder.reasonAmountTv.setText(stringBuilder);
            }
        });
        deferredAttendanceViewHolder.editText.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)});
        if (applyDetailCellEntity != null) {
            try {
                // The content JSON carries signTime as a string in this pattern; any parse failure
                // or missing field is caught below, leaving the form filled only up to that point.
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                DeferredAttendanceEntity deferredAttendanceEntity = gson.fromJson(applyDetailCellEntity.content, DeferredAttendanceEntity.class);
                if (deferredAttendanceEntity == null) return;
                approvalId = applyDetailCellEntity.id;
                pickerTime = deferredAttendanceEntity.signTime.getTime();
                String budakaiString = "";
                // Restores the type as the current one, so a later change follows the same
                // time-reset rules as a fresh pick.
                currentBudakaType1 = deferredAttendanceEntity.deferredAttendanceType;
                switch (currentBudakaType1) {
                    case 1:
                        budakaiString = "忘记打卡";
                        break;
                    case 2:
                        budakaiString = "忘提请假";
                        startAmOrPm = deferredAttendanceEntity.dateType;
                        deferredAttendanceViewHolder.qingjiaTypeRl.setVisibility(View.VISIBLE);
                        String qingjiaString = "";
                        // Converts the stored vacation code to the picker index used by
                        // qingjiaType: codes 11, 1, 2, 3, 4 become indexes 0, 1, 2, 4, 3, matching
                        // the list order in onClick. For example, code 3 gives index 4, the fifth
                        // row.
                        switch (deferredAttendanceEntity.vacationType) {
                            case 11:
                                qingjiaString = "管理假";
                                qingjiaType = 0;
                                break;
                            case 1:
                                qingjiaString = "年假";
                                qingjiaType = 1;
                                break;
                            case 2:
                                qingjiaString = "病假";
                                qingjiaType = 2;
                                break;
                            case 3:
                                qingjiaString = "事假";
                                qingjiaType = 4;
                                break;
                            case 4:
                                qingjiaString = "调休";
                                qingjiaType = 3;
                                break;
                        }
                        TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(deferredAttendanceViewHolder.qingjiaTypeTv, qingjiaString);
                        break;
                    case 3:
                        budakaiString = "忘提出差";
                        startAmOrPm = deferredAttendanceEntity.dateType;
                        break;
                    case 4:
                        budakaiString = "忘提外出";
                        startAmOrPm = deferredAttendanceEntity.dateType;
                        break;
                    case 5:
                        budakaiString = "其他特殊情况";
                        break;
                }
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(deferredAttendanceViewHolder.budakaiTypeTv, budakaiString);
                // A set half-day means the time is a date only, shown with format1 plus the
                // half-day label; otherwise the full minute form is shown.
                if (startAmOrPm != -1) {
                    String am = "";
                    switch (startAmOrPm) {
                        case 0:
                            am = "上午";
                            break;
                        case 1:
                            am = "下午";
                            break;
                        case 2:
                            am = "全天";
                            break;
                    }
                    TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(deferredAttendanceViewHolder.selectTimeTv, format1.format(pickerTime) + " " + am);
                } else {
                    TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(deferredAttendanceViewHolder.selectTimeTv, format.format(pickerTime));
                }
                deferredAttendanceViewHolder.editText.setText(deferredAttendanceEntity.reason);
                // Saved pictures arrive as one comma-separated URL string, and each part becomes
                // an UploadFile, so a string with two parts yields two grid entries.
                if (deferredAttendanceEntity.urls != null && !"".equals(deferredAttendanceEntity.urls)) {
                    newOaAddPicAdapter = new NewOaAddPicAdapter(this, null);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
                    deferredAttendanceViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(this));
                    deferredAttendanceViewHolder.computerRecycleview.setLayoutManager(gridLayoutManager);
                    deferredAttendanceViewHolder.computerRecycleview.setAdapter(newOaAddPicAdapter);
                    String[] split = deferredAttendanceEntity.urls.split(",");
                    int length = split.length;
                    List<UploadFile> list = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        UploadFile uploadFile = new UploadFile();
                        uploadFile.url = split[i];
                        list.add(uploadFile);
                    }
                    newOaAddPicAdapter.setPicPathList(list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        deferredAttendanceViewHolder.tipTv.setVisibility(View.VISIBLE);
        deferredAttendanceViewHolder.boldView.setVisibility(View.GONE);
        deferredAttendanceViewHolder.redstarTv.setVisibility(View.INVISIBLE);
        deferredAttendanceViewHolder.titleTv.setText("添加图片");
        deferredAttendanceViewHolder.tips_tv.setVisibility(View.GONE);
        deferredAttendanceViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");
        // The grid is built here only when the edit branch did not build it, so the decoration and
        // adapter are added once; a new request gets a six-picture limit.
        if (newOaAddPicAdapter == null) {
            newOaAddPicAdapter = new NewOaAddPicAdapter(this, null);
            newOaAddPicAdapter.setImageAmount(6);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
            deferredAttendanceViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(this));
            deferredAttendanceViewHolder.computerRecycleview.setLayoutManager(gridLayoutManager);
            deferredAttendanceViewHolder.computerRecycleview.setAdapter(newOaAddPicAdapter);
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Both events first take over the adapter instance handed through NewOaAddPicAdapter's
        // static field before opening a picker.
        switch (eventBusMsg.getTypeStr()) {
            case "GO_OUT_OPEN_PHONE_ALBUM":
                getNewOaComputerAddPicAdapter();
                openPhotoAlbum();
                break;
            case "GO_OUT_OPEN_CAMERA":
                getNewOaComputerAddPicAdapter();
                openCamera();//开启相机
                break;
        }
    }

    private void getNewOaComputerAddPicAdapter() {
        // Takes the adapter from the static field and clears the field, so each handoff is
        // consumed once.
        newOaAddPicAdapter = NewOaAddPicAdapter.newOaAddPicAdapter;
        NewOaAddPicAdapter.newOaAddPicAdapter = null;
    }


    private void openCamera() {
        // Each capture gets a new file named by the current millisecond in an image directory on
        // external storage; tempFile is read back in onActivityResult.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定调用相机拍照后照片的储存路径
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 the camera gets a FileProvider content URI with write permission; older
            // versions get a plain file URI.
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(DeferredAttendanceActivity.this, R.color.live_blue));
        // Allows only the remaining slots: with 2 pictures already in the adapter, up to 6 - 2 = 4
        // more can be picked.
        BJCommonImageCropHelper.openImageMulti(this, 6 - newOaAddPicAdapter.getPicInfoList().size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> pathList = new ArrayList<>();
                for (PhotoInfo photoInfo : resultList) {
                    pathList.add(photoInfo.getPhotoPath());
                }
                // Appends the new paths to the adapter's current list, so earlier pictures keep
                // their positions in front.
                DeferredAttendanceActivity.this.pathList = newOaAddPicAdapter.getPicInfoList();
                DeferredAttendanceActivity.this.pathList.addAll(pathList);//将新选中的图片加入到原来的数据中
                newOaAddPicAdapter.rechangePicInfo(DeferredAttendanceActivity.this.pathList);
            }

            @Override
            public void onHandlerFailure(String errorMsg) {
                ToastAlert.showShort(errorMsg);
            }
        });

    }


    @Override
    protected DeferredAttendancePresenter initPresenter() {
        // Stores the presenter in a field as well as returning it, because initControl and
        // clickComfirm call it directly.
        return deferredAttendancePresenter = new DeferredAttendancePresenter(this);
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_forgetclockin;
    }

    @Override
    protected BaseViewHolder initViewBean(View viewRoot) {
        // Keeps the holder in a field so every handler below can reach the views.
        return deferredAttendanceViewHolder = new DeferredAttendanceViewHolder(viewRoot);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        switch (requestCode) {
            //相机
            case REQUEST_CAPTURE:
                // A cancelled capture, or a missing tempFile, leaves uri null and returns without
                // changing the pictures.
                if (resultCode == RESULT_OK && tempFile != null) {
                    uri = Uri.fromFile(tempFile);
                }
                if (uri == null) {
                    return;
                }
                // The file URI is turned into a path string before it is appended, since the
                // adapter's list holds paths.
                String realPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList = newOaAddPicAdapter.getPicInfoList();
                pathList.add(realPath);
                newOaAddPicAdapter.rechangePicInfo(pathList);
                break;
            // 相册
            case REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    // data is read only for an OK result; any other result leaves uri null and
                    // returns.
                    uri = data.getData();
                }
                if (uri == null) {
                    return;
                }
                pathList = newOaAddPicAdapter.getPicInfoList();
                String realFilePathFromUri = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList.add(realFilePathFromUri);
                newOaAddPicAdapter.rechangePicInfo(pathList);
                break;
        }
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder
                .setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("考勤修复")
                .setRightText("提交")
                .setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in order: type, time, vacation type (only for type 2), then
                        // reason. The first failure shows a toast and stops; passing all four
                        // starts the pre-check.
                        if (currentBudakaType1 == -1) {
                            ToastAlert.showShort("请选择考勤修复类型");
                            return;
                        }
                        if (pickerTime == -1) {
                            ToastAlert.showShort("请选择考勤修复时间");
                            return;
                        }
                        if (currentBudakaType1 == 2 && qingjiaType == -1) {
                            ToastAlert.showShort("请选择请假类型");
                            return;
                        }
                        if (!EditTextUtils.isHaveValueForEditText(deferredAttendanceViewHolder.editText)) {
                            ToastAlert.showShort("请填写考勤修复说明");
                            return;
                        }
                        clickComfirm(true);

                    }
                });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.budakai_type_tv:
                List<String> budakaiTypes = new ArrayList<>();
                // The list is filled asynchronously and holds only entries with isDel 0, so it can
                // still be empty here; the picker then does not open.
                if (attendanceRepairEntities.size()<=0){
                    ToastAlert.showShort("获取考勤修复类型失败,请退出重试");
                    return;
                }
                SelectBtnUtils.showSelectPage2(attendanceRepairEntities, this, new SelectBtnUtils.SelectListener() {
                    @Override
                    public void getSelectResult(int dataId, String selectStr) {
                        // dataId is the row index, so the stored type is that row's server id
                        // rather than the index.
                        budakaType1 = attendanceRepairEntities.get(dataId).id;
                        // Types 1 and 5 take a minute time, and types 2 to 4 take a day plus
                        // half-day, so moving between these groups clears the time. For example,
                        // changing from 2 to 3 keeps it, but changing from 2 to 1 resets it to
                        // unselected.
                        if ((budakaType1 == 1 || budakaType1 == 5) && (currentBudakaType1 != 1 && currentBudakaType1 != 5)) {
                            pickerTime = -1;
                            startAmOrPm = -1;
                            TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(deferredAttendanceViewHolder.selectTimeTv, "请选择");
                        }
                        if ((budakaType1 == 4 || budakaType1 == 3 || budakaType1 == 2) && (currentBudakaType1 != 4 && currentBudakaType1 != 3 && currentBudakaType1 != 2)) {
                            pickerTime = -1;
                            startAmOrPm = -1;
                            TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(deferredAttendanceViewHolder.selectTimeTv, "请选择");
                        }
                        TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(deferredAttendanceViewHolder.budakaiTypeTv, selectStr);
                        // Only type 2 shows the vacation row; hiding the row leaves qingjiaType as
                        // it was.
                        if (budakaType1 == 2) {
                            deferredAttendanceViewHolder.qingjiaTypeRl.setVisibility(View.VISIBLE);
                        } else {
                            deferredAttendanceViewHolder.qingjiaTypeRl.setVisibility(View.GONE);
                        }
                        currentBudakaType1 = budakaType1;
                    }
                }, "取消");
                break;
            case R.id.qingjia_type_tv:
                // This order defines the qingjiaType index sent to the presenter, and it is
                // mirrored by the code-to-index mapping in initControl.
                List<String> qingjiaTypes = new ArrayList<>();
                qingjiaTypes.add("管理假");
                qingjiaTypes.add("年假");
                qingjiaTypes.add("病假");
                qingjiaTypes.add("调休");
                qingjiaTypes.add("事假");
                SelectBtnUtils.showSelectPage1(qingjiaTypes, this, new SelectBtnUtils.SelectListener() {
                    @Override
                    public void getSelectResult(int dataId, String str) {
                        // Stores the row index directly, so the fourth row gives 3.
                        qingjiaType = dataId;
                        TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(deferredAttendanceViewHolder.qingjiaTypeTv, str);
                    }
                }, "取消");
                break;
            case R.id.deferredattendance_time_tv:
                // The dialog used depends on the type, so a type must be chosen first.
                if (currentBudakaType1 == -1) {
                    ToastAlert.showShort("请选择考勤修复类型");
                    return;
                }
                if (currentBudakaType1 == 1 || currentBudakaType1 == 5) {
                    // An existing time is passed to the dialog; otherwise it is opened with null.
                    if (pickerTime != -1) {
                        new TimeDialog(mContext, new TimeDialog.Callback() {
                            @Override
                            public void timeChosen(Calendar calendar, String timeChosenStr) {
                                // Seconds and milliseconds are cleared so the stored time is a
                                // whole minute, matching the minute-only display.
                                calendar.set(Calendar.SECOND, 0);
                                calendar.set(Calendar.MILLISECOND, 0);
                                Date time = calendar.getTime();
                                pickerTime = time.getTime();
                                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(deferredAttendanceViewHolder.selectTimeTv, format.format(time));
                            }
                        }, 2, pickerTime, null).show();
                    } else {
                        new TimeDialog(mContext, new TimeDialog.Callback() {
                            @Override
                            public void timeChosen(Calendar calendar, String timeChosenStr) {
                                calendar.set(Calendar.SECOND, 0);
                                calendar.set(Calendar.MILLISECOND, 0);
                                Date time = calendar.getTime();
                                pickerTime = time.getTime();
                                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(deferredAttendanceViewHolder.selectTimeTv, format.format(time));
                            }
                        }, 2, null, null).show();
                    }
                } else {
                    // Passes the current pickerTime and startAmOrPm to the dialog; the callback
                    // maps the chosen label back to 0, 1 or 2.
                    new TimeDialogForBuDaKa(mContext, new TimeDialogForBuDaKa.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String timeChosenStr) {
                            // 只保留日期，上下午由 startAmOrPm 区分
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            Date time = calendar.getTime();
                            pickerTime = time.getTime();
                            // A label other than the three leaves startAmOrPm unchanged.
                            if ("上午".equals(timeChosenStr)) {
                                startAmOrPm = 0;
                            } else if ("下午".equals(timeChosenStr)) {
                                startAmOrPm = 1;
                            } else if ("全天".equals(timeChosenStr)) {
                                startAmOrPm = 2;
                            }
                            TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(deferredAttendanceViewHolder.selectTimeTv, format1.format(time) + " " + timeChosenStr);
                        }
                    }, 1, pickerTime, startAmOrPm).show();
                }
                break;
        }
    }


    @Override
    public void commitApplySuccess() {
        // Runs after the final commit. finish comes before the toast; for an edited request, two
        // events go out on the bus and the home screen is started.
        dismissLoadingDialog();
        UmengTrack.onEvent("main_timeclock_apply");
        finish();
        ToastAlert.showShort("申请成功");
        if (applyDetailCellEntity != null) {
            ApprovalEventBusEntity approvalEventBusEntity = new ApprovalEventBusEntity(applyDetailCellEntity.id, 0);
            EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_REEDIT_OPERATE", approvalEventBusEntity));
            EventBus.getDefault().post(new EventBusEntity("NEWREDIT_COMMINT_SUCCESS", null));
            startActivityWithOutExtras(HomeActivity.class);
        }
    }

    @Override
    public void commitApplyFailure(String errorMsg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, errorMsg);

    }

    @Override
    public void verifyCommitApplySuccess() {
        dismissLoadingDialog();
        // The pre-check passed, so the same form is sent again as the real commit.
        clickComfirm(false);
    }

    @Override
    public void verifyCommitApplyFailure(NetError errorMsg) {
        dismissLoadingDialog();
        // Error code 0 brings a server message the user can override: direct submit sets
        // qingjiaType to 4 and commits without the pre-check. Other codes only show the message.
        if (errorMsg.getmErrorCode() == 0) {
            AlertDialogUtils.showAlertTwoBTDialog(this, errorMsg.getmServerMessage(), "取消提交", "直接提交", new AlertDialogUtils.AlerDialogListener() {
                @Override
                public void pressCommit() {
                    qingjiaType = 4;
                    clickComfirm(false);
                }

                @Override
                public void pressCancel() {
                }
            });
        } else {
            ToastAlert.showShort(errorMsg.getmServerMessage());
        }
    }

    @Override
    public void deferredNewEhrTypeListSuccess(String json) {
        dismissLoadingDialog();
        try {
            // Fields are read with opt getters, so a missing field gives 0 or an empty string, and
            // entries with isDel other than 0 are dropped. A malformed array is caught and logged,
            // keeping whatever entries were added before the failure.
            JSONArray jsonArray = new JSONArray(json);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                AttendanceRepairEntity attendanceRepairEntity = new AttendanceRepairEntity();
                attendanceRepairEntity.id = jsonObject.optInt("id");
                attendanceRepairEntity.isDel = jsonObject.optInt("isDel");
                attendanceRepairEntity.name = jsonObject.optString("name");
                attendanceRepairEntity.sort = jsonObject.optInt("sort");
                if (attendanceRepairEntity.isDel==0){
                    attendanceRepairEntities.add(attendanceRepairEntity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deferredNewEhrTypeListFailure(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);

    }


    protected void clickComfirm(boolean isPreAction) {
        // getPicInfo receives an empty list as its second argument here, so every path becomes a
        // new PicInfo; a null return means an oversized picture was reported and nothing is sent.
        List<NewOaEngravingStampReApply.PicInfo> picInfoList = new ArrayList<>();
        List<NewOaEngravingStampReApply.PicInfo> getPicInfoLis = new ArrayList<>();
        List<NewOaEngravingStampReApply.PicInfo> picInfos = getPicInfo(newOaAddPicAdapter.getPicInfoList(), getPicInfoLis);
        if (picInfos == null) {
            return;
        }
        picInfoList.addAll(picInfos);
        // Only type 1 is compared with the current time, after the picture check and before the
        // loading dialog is shown.
        if (currentBudakaType1 == 1 && pickerTime > TimeUtils.getCurrentTimeMillisLong()) {
            ToastAlert.showShort("忘记打卡的考勤修复时间不能晚于当前时间");
            return;
        }
        showLoadingDialog();
        // The reason is trimmed; an empty box sends an empty string.
        if (EditTextUtils.isHaveValueForEditText(deferredAttendanceViewHolder.editText)) {
            deferredAttendancePresenter.commitApply(isPreAction, approvalId, deferredAttendanceViewHolder.editText.getText().toString().trim(), pickerTime, currentBudakaType1, startAmOrPm, qingjiaType, picInfoList);
        } else {
            deferredAttendancePresenter.commitApply(isPreAction, approvalId, "", pickerTime, currentBudakaType1, startAmOrPm, qingjiaType, picInfoList);
        }
    }

    /**
     * Builds PicInfo entries from path strings, reusing entries from the second list when their
     * url equals a path, and rejects the whole set when any local file is over the size limit.
     */
    private List<NewOaEngravingStampReApply.PicInfo> getPicInfo(List<String> getPicInfoLis, List<NewOaEngravingStampReApply.PicInfo> getPicInfoLis1) {
        List<NewOaEngravingStampReApply.PicInfo> picInfoList = new ArrayList<>();
        int picCount = getPicInfoLis.size();
        Map<String, NewOaEngravingStampReApply.PicInfo> map = new HashMap<>();
        if (getPicInfoLis1 != null && getPicInfoLis1.size() > 0) {
            for (NewOaEngravingStampReApply.PicInfo picInfo : getPicInfoLis1) {
                map.put(picInfo.url, picInfo);
            }
        }
        for (String picString : getPicInfoLis) {
            NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
            String[] split = picString.split("/");
            if (split.length > 0) {
                if (map.get(picString) != null) {
                    picInfo = map.get(picString);
                } else {
                    // New entries are named after the last path segment, so a path ending in c.jpg
                    // gives the name c.jpg, and get a time-based uid.
                    picInfo.name = split[split.length - 1];
                    picInfo.status = "success";
                    picInfo.uid = TimeUtils.getCurrentTimeMillis();
                }
            }
            // url is set to the path for every entry, reused ones included.
            picInfo.url = picString;
            picInfoList.add(picInfo);
        }
        List<Integer> srtList = new ArrayList<>();//超过10MB的图片
        for (int i = 0; i < picCount; i++) {
            String picPath = getPicInfoLis.get(i);
            // Paths containing http count as already uploaded and are not size-checked; the limit
            // is 10485760 bytes, which is 10 × 1024 × 1024.
            if (!picPath.contains("http") && FileUtil.isMoreThanManyBits(picPath, 10485760L)) {
                srtList.add(i);
            }
        }
        int srtCount = srtList.size();
        // Reports zero-based positions joined with the separator, so oversized pictures at 0 and 2
        // give 0、2. It then returns null so clickComfirm stops.
        if (srtCount > 0) {
            String srtListString = "";
            for (int i = 0; i < srtCount; i++) {
                if (i == 0) {
                    srtListString = srtList.get(i) + "";
                } else {
                    srtListString = srtListString + "、" + srtList.get(i);
                }
            }
            ToastAlert.showLong(this, "图片" + srtListString + "超过了10MB");
            return null;
        } else {
            return picInfoList;
        }
    }

    boolean isFrist = true;
    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped because onWindowFocusChanged makes the first introduction
        // request; every later resume, such as returning from the camera, fetches it again.
        if (isFrist == false){
            getIntroduce();
        }
        isFrist = false;
    }

    /**
     * Last introduction URL fetched, shown when the helper icon is tapped; it stays empty until a
     * fetch returns a value.
     */
    private String introduceString = "";
    private void getIntroduce() {
        ApprovalForwardRequest approvalForwardRequest = new ApprovalForwardRequest();
        approvalForwardRequest.name = introduceType;
        // Asks the config service for entries named by introduceType and takes the first entry's
        // value as the introduction URL.
        ServiceFactory.getInstance().dispatch().oaConfList(approvalForwardRequest).enqueue(new retrofit2.Callback<ForwardListResponse>() {
            @Override
            public void onResponse(Call<ForwardListResponse> call, Response<ForwardListResponse> response) {
                ForwardListResponse body = response.body();
                if (body!=null &&body.forwardTypeEntities!=null && body.forwardTypeEntities.size()>0){
                    String url = body.forwardTypeEntities.get(0).value;
                    // The icon is shown only for a non-empty URL, and only once
                    // onWindowFocusChanged has created it.
                    if (dragImageView!=null&& StringUtils.isHaveStringValue(url)){
                        dragImageView.setVisibility(View.VISIBLE);
                    }
                    if (!StringUtils.isHaveStringValue(url)){//url为空不操作
                        return;
                    }
                    // The introduction dialog opens on its own only while nothing but the empty
                    // default is stored under introduceType in shared preferences.
                    if ("".equals(  new SharePreferenceUtil(HTOAApplication.getContext()).getStringValue(introduceType,""))){
                        CommonSelectDialog.alertShowDialogForIntroduce(DeferredAttendanceActivity.this,introduceType,url,null);
                    }
                    introduceString = url;
                }else{
                    // With no entries the icon is hidden, and introduceString keeps any earlier
                    // value.
                    if (dragImageView!=null){
                        dragImageView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ForwardListResponse> call, Throwable t) {
                // A network failure hides the icon and records a tracking event carrying the error
                // message.
                if (dragImageView!=null){
                    dragImageView.setVisibility(View.GONE);
                }
                UmengTrackWrap.onEvent("出差getIntroduce()"+t.getMessage());
            }
            });

    }


    private ImageView dragImageView;
    /**
     * Guards the one-time helper setup in onWindowFocusChanged.
     */
    private boolean isFristUse = true;
    private int[] currentLocation;
    private int statusBarHeight;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on the first gain of focus, once layout is done and noViewIv has a window position
        // to read.
        if (hasFocus && isFristUse) {
            isFristUse = false;
            currentLocation = new int[2];
            deferredAttendanceViewHolder.noViewIv.getLocationInWindow(currentLocation);
            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // The top of the visible frame is used as the status bar height, which is subtracted
            // from the window position to get the drag view's top offset.
            statusBarHeight = frame.top;
            dragImageView = new ImageView(this);
            dragImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            dragImageView.setImageResource(R.mipmap.img_assistant);
            dragImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonSelectDialog.alertShowDialogForIntroduce(DeferredAttendanceActivity.this, introduceType, introduceString, null);
                }
            });
            // The helper is a 60dp drag view placed where noViewIv sits, and it stays hidden until
            // getIntroduce finds a URL.
            final SonnyJackDragView sonnyJackDragView = new SonnyJackDragView.Builder().setActivity(DeferredAttendanceActivity.this).setDefaultLeft(currentLocation[0]).setDefaultTop(currentLocation[1] - statusBarHeight).setNeedNearEdge(false).
                    setSize(DensityUtil.dip2px(this, 60f)).setView(dragImageView).
                                    build();
            dragImageView.setVisibility(View.GONE);

            // Edge snapping starts off and is switched on 1000 ms after the view is built.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sonnyJackDragView.setNeedNearEdge(true);
                }
            }, 1000);
            getIntroduce();
        }
    }
    /**
     * Used both as the config name in getIntroduce and as the preference key checked before the
     * dialog opens on its own.
     */
    private String introduceType = "考勤修复";
}
