/*
 * Drives the outing application form, where the user picks a start and an end time, types a total
 * in multiples of 0.5 and a reason, and attaches pictures from the camera or the album. When
 * opened with an existing application, it parses that application's JSON content and prefills the
 * form, keeping its order id so the request is tied to that application. The title bar's submit
 * button checks the fields before calling showDialog. clickComfirm builds a LeaveApplyRequest from
 * the activity's fields and passes it, with the adapter's picture paths, to
 * LeavePresenter.commitApply, and commitSuccess and commitFailure handle the outcome. A draggable
 * assistant icon is created when the window first gains focus and is shown only when a remote
 * config lookup returns introduction text.
 */
package com.melnono.oa.ui.home.work.leave;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.baijiahulian.common.cache.sp.SharePreferenceUtil;
import com.baijiahulian.common.cropperv2.BJCommonImageCropHelper;
import com.baijiahulian.common.cropperv2.ThemeConfig;
import com.baijiahulian.common.cropperv2.model.PhotoInfo;
import com.google.gson.GsonBuilder;
import com.melnono.oa.HTOAApplication;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.common.umeng.UmengTrackWrap;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.common.utils.SharedPreferencesUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.GoOutEntity;
import com.melnono.oa.manage.entity.im.response.ForwardListResponse;
import com.melnono.oa.manage.entity.request.LeaveApplyRequest;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalEventBusEntity;
import com.melnono.oa.ui.home.work.approvemsg.item.ApprovalForwardRequest;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.CommonSelectDialog;
import com.melnono.oa.ui.utils.FormatEditInputStyleUtils;
import com.melnono.oa.ui.utils.NumUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.utils.TextViewSetColorAndContentUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.view.SonnyJackDragView;
import com.melnono.oa.ui.view.dialog.TimeDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaveActivity extends BaseActivity<ILeaveContract.ILeaveView, LeavePresenter> implements ILeaveContract.ILeaveView {

    /**
     * Assigned in initViewBean; initControl reads it only after super.onCreate has returned.
     */
    private LeaveViewHolder leaveViewHolder;
    /**
     * The same instance initPresenter returns, kept so clickComfirm can call commitApply directly.
     */
    private LeavePresenter leavePresenter;
    private LeaveAdapter leaveAdapter;
    private GridLayoutManager gridLayoutManager;

    /**
     * Working reference to the adapter's picture list: each picture result fetches getPicInfoList,
     * appends to it, and pushes it back with rechangePicInfo.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Epoch milliseconds of the chosen start, with -1 meaning not chosen yet; selectTime and the
     * submit checks both test for -1.
     */
    private long beginTime = -1;
    private long endTime = -1;

    //Intent传递的值
    private ApplyDetailCellEntity applyDetailCellEntity;
    /**
     * Parsed from the prefilled entity's orderId; it stays null for a new application or an
     * unparseable id, and only a non-null value is sent as applyId.
     */
    private Long approvalId;

    /**
     * Output file for the camera shot, created in openCamera and read back in onActivityResult for
     * REQUEST_CAPTURE.
     */
    private File tempFile;
    // 拍照
    private static final int REQUEST_CAPTURE = 1010;
    // 选择相册
    private static final int REQUEST_PICK = 1011;

    /**
     * Minute precision matches selectTime zeroing seconds and milliseconds, so the shown text and
     * the stored value agree.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the entity is already available when initControl runs.
        applyDetailCellEntity = (ApplyDetailCellEntity) getIntent().getSerializableExtra("value");
        // initControl uses leaveViewHolder, which only initViewBean assigns, so it must come after
        // this call.
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void initControl() {
        leaveAdapter = new LeaveAdapter(this, leaveViewHolder.leavePicInfoTv);
        // Four pictures per row.
        gridLayoutManager = new GridLayoutManager(this, 4);
        leaveViewHolder.recyclerView.addItemDecoration(new LeavePicSpaceItemDecoration(this));
        leaveViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        leaveViewHolder.recyclerView.setAdapter(leaveAdapter);
        // Allows digits and a decimal point, so a total such as 1.5 can be typed.
        leaveViewHolder.totalTimeTv.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        new OnClickSubscribeUtils().clickSubscribe(leaveViewHolder.startTimeTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
            @Override
            public void onClick(View view) {
                // Passing the current value lets the dialog open at the time already chosen; -1
                // opens it with no preset.
                selectTime(leaveViewHolder.startTimeTv, true, beginTime);
            }
        });
        new OnClickSubscribeUtils().clickSubscribe(leaveViewHolder.stopTimeTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
            @Override
            public void onClick(View view) {
                selectTime(leaveViewHolder.stopTimeTv, false, endTime);
            }
        });

        //外出总时间输入检测
        FormatEditInputStyleUtils.editTextInputUtils(leaveViewHolder.totalTimeTv, null, leaveViewHolder.hintTv);

        leaveViewHolder.leaveUserNameTv.setText(BeanManager.getInstance().getUserInfo().userName);

        //外出事由监听
        TextWatcherUtils.setListener(leaveViewHolder.reasonEt, 200, new TextWatcherUtils.ITextWatcherListener() {
            @Override
            public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                leaveViewHolder.reasonAmountTv.setText(spannableStringBuilder);
            }
        });
        // The 200-character limit matches the 200 given to the counter listener above.
        leaveViewHolder.reasonEt.setFilters(new InputFilter[]{TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)});


        //如果Intent有传值,获取Intent传递过来的参数
        if (applyDetailCellEntity != null) {
            try {
                // The content is JSON with dates in the pattern given here; any exception during
                // prefill, for example from a missing time, is caught below and leaves the
                // remaining fields unfilled.
                GoOutEntity goOutEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(applyDetailCellEntity.content, GoOutEntity.class);
                // Returning ends initControl, which only skips the prefill because the prefill is
                // its last step.
                if (goOutEntity == null)
                    return;
                try {
                    // A missing or non-numeric orderId leaves approvalId null, so the request
                    // carries no applyId.
                    approvalId = Long.parseLong(goOutEntity.orderId);
                } catch (Exception e) {
                }
                beginTime = goOutEntity.beginTime.getTime();
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(leaveViewHolder.startTimeTv, format.format(beginTime));
                endTime = goOutEntity.endTime.getTime();
                // The hint stays visible only when the stored application has no total.
                if (goOutEntity.totalTime != null) {
                    //编辑进来已经有合计时间不显示提示信息
                    leaveViewHolder.hintTv.setVisibility(View.GONE);
                } else {
                    leaveViewHolder.hintTv.setVisibility(View.VISIBLE);
                }
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(leaveViewHolder.stopTimeTv, format.format(endTime));
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(leaveViewHolder.totalTimeTv, String.valueOf(goOutEntity.totalTime));
                leaveViewHolder.reasonEt.setText(goOutEntity.reason);
                if (TextUtils.isEmpty(goOutEntity.picUrls))
                    return;
                // picUrls is comma-separated: for example "a.jpg,b.jpg" gives two entries for the
                // adapter.
                List<String> mImgList = Arrays.asList(goOutEntity.picUrls.split(","));
                if (mImgList != null && mImgList.size() > 0) {
                    leaveAdapter.rechangePicInfo(mImgList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes the first onResume skip getIntroduce, because onWindowFocusChanged makes that first
     * call once the icon exists.
     */
    boolean isFrist = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes, for example after returning from the camera or album, fetch the
        // introduction again.
        if (!isFrist) {
            getIntroduce();
        }
        isFrist = false;
    }

    /**
     * Asks for the config entry named by introduceType and uses only the first entity's value. A
     * non-empty value shows the assistant icon, opens the introduction dialog when the preference
     * stored under introduceType is empty, and is kept in introduceString for icon taps; an empty
     * list or a failed call hides the icon.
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
                    // dragImageView is null until the first window focus creates it.
                    if (dragImageView != null && StringUtils.isHaveStringValue(value)) {
                        dragImageView.setVisibility(View.VISIBLE);
                    }
                    // An empty value keeps the previous introduceString and leaves the icon's
                    // visibility unchanged.
                    if (!StringUtils.isHaveStringValue(value))
                        return;
                    String hasCardStr = new SharePreferenceUtil(HTOAApplication.getContext()).getStringValue(introduceType, "");
                    // 判断是否出现弹框
                    if ("".equals(hasCardStr)) {
                        CommonSelectDialog.alertShowDialogForIntroduce(LeaveActivity.this, introduceType, value, null);
                    }
                    introduceString = value;
                } else {
                    if (dragImageView != null) {
                        dragImageView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ForwardListResponse> call, Throwable t) {
                if (dragImageView != null) {
                    dragImageView.setVisibility(View.GONE);
                }
                UmengTrackWrap.onEvent("出差getIntroduce()" + t.getMessage());
            }
        });
    }


    /**
     * Text shown when the assistant icon is tapped; empty until getIntroduce receives a value.
     */
    private String introduceString = "";
    /**
     * Serves both as the config name requested and as the preference key checked before the dialog
     * opens automatically.
     */
    private String introduceType = "外出";

    private ImageView dragImageView;
    /**
     * Ensures the assistant icon is built only on the first gain of focus.
     */
    private boolean isFristUse = true;
    private int[] currentLocation;
    private int statusBarHeight;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Positions are read on focus rather than in onCreate, because views get window
        // coordinates only after layout; later focus changes do nothing here.
        if (hasFocus && isFristUse) {
            isFristUse = false;
            currentLocation = new int[2];
            // noViewIv is the anchor for the icon's starting position.
            leaveViewHolder.noViewIv.getLocationInWindow(currentLocation);
            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // frame.top is the height of the status bar, subtracted below from the window y: an
            // anchor at window y 300 with a 60-pixel bar starts at 240.
            statusBarHeight = frame.top;
            dragImageView = new ImageView(this);
            dragImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            dragImageView.setImageResource(R.mipmap.img_assistant);
            dragImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonSelectDialog.alertShowDialogForIntroduce(LeaveActivity.this, introduceType, introduceString, null);
                }
            });
            // The icon is 60dp square and starts at the anchor, with edge snapping off.
            final SonnyJackDragView sonnyJackDragView = new SonnyJackDragView.Builder()
                    .setActivity(this)
                    .setDefaultLeft(currentLocation[0])
                    .setDefaultTop(currentLocation[1] - statusBarHeight)
                    .setNeedNearEdge(false)
                    .setSize(DensityUtil.dip2px(this, 60))
                    .setView(dragImageView)
                    .build();
            // Hidden until getIntroduce receives a non-empty value.
            dragImageView.setVisibility(View.GONE);
            Handler handler = new Handler();
            // Edge snapping is turned on only after 1000 ms, so at creation the icon keeps the
            // anchor coordinates given above.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sonnyJackDragView.setNeedNearEdge(true);
                }
            }, 1000);
            // First introduction lookup; onResume handles the later ones.
            getIntroduce();
        }
    }

    /**
     * 响应EventBus
     *
     * @param eventBus
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBus) {
        // Any other type string is ignored here.
        if (eventBus.getTypeStr().equals("GO_OUT_OPEN_CAMERA")) {
            //打开相机
            openCamera();
        } else if (eventBus.getTypeStr().equals("GO_OUT_OPEN_PHONE_ALBUM")) {
            //打开相册
            openPhotoAlbum();
        }
    }


    @Override
    protected LeavePresenter initPresenter() {
        // Stored as well as returned so clickComfirm can reach the presenter.
        leavePresenter = new LeavePresenter(this);
        return leavePresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        leaveViewHolder = new LeaveViewHolder(rootView);
        return leaveViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_leave;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.getBackImageView().setImageResource(R.drawable.blue_back);
        builder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("外出")
                .setRightText("提交")  // 实例化右侧按钮
                .setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in form order and stop at the first failure with a toast;
                        // only a form that passes all of them reaches showDialog.
                        if (beginTime == -1) {
                            ToastAlert.showShort("请选择开始时间");
                            return;
                        }
                        if (endTime == -1) {
                            ToastAlert.showShort("请选择结束时间");
                            return;
                        }
                        if (TextUtils.isEmpty(leaveViewHolder.totalTimeTv.getText().toString())) {
                            ToastAlert.showShort("请填写合计时间");
                            return;
                        }

                        try {
                            // Doubling turns the 0.5-step rule into a whole-number test: 1.5 gives
                            // 3.0 and passes, while 1.3 gives 2.6 and is rejected with the field
                            // cleared; text that is not a number lands in the catch.
                            if (!NumUtils.isInteger(Double.parseDouble(leaveViewHolder.totalTimeTv.getText().toString()) * 2)) {
                                // 不是0.5的倍数
                                ToastAlert.showShort("合计时间请输入0.5的倍数");
                                leaveViewHolder.totalTimeTv.setText("");
                                return;
                            }
                        } catch (Exception e) {
                            ToastAlert.showShort("合计时间格式不对");
                            return;
                        }

                        // isBlank also rejects a reason made only of whitespace, which isEmpty
                        // alone would accept.
                        if (TextUtils.isEmpty(leaveViewHolder.reasonEt.getText()) || org.apache.commons.lang3.StringUtils.isBlank(leaveViewHolder.reasonEt.getText())) {
                            ToastAlert.showShort("请填写外出事由");
                            return;
                        }

                        showDialog();
                    }
                });
    }

    /**
     * 选择时间
     */
    private void selectTime(final TextView textView, final boolean isBeginTime, long time) {
        if (time == -1) {
            new TimeDialog(mContext, new TimeDialog.Callback() {
                @Override
                public void timeChosen(Calendar calendar, String status) {
                    // Zeroing seconds and milliseconds makes comparisons work in whole minutes,
                    // matching format.
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    Date date = calendar.getTime();
                    if (isBeginTime) {
                        if (endTime == -1) {
                            beginTime = date.getTime();
                        } else if (endTime <= date.getTime()) {
                            ToastAlert.showShort("开始时间必须小于结束时间，请重新选择");
                            return;
                        } else {
                            beginTime = date.getTime();
                        }
                    } else {
                        // An end is accepted freely while no start exists; the start branch
                        // enforces the order once both are set.
                        if (beginTime == -1) {
                            endTime = date.getTime();
                        } else if (date.getTime() <= beginTime) {
                            ToastAlert.showShort("结束时间必须晚于开始时间，请重新选择");
                            return;
                        } else {
                            endTime = date.getTime();
                        }

                    }

                    // The label changes only after a value was accepted, since rejections return
                    // earlier.
                    String time = format.format(date);
                    textView.setText(time);
                    textView.setTextColor(Color.parseColor("#FF5C5E63"));
                }
            }, 2, null, null).show();
        } else {
            // Same rules as above, with the current value preset in the dialog.
            new TimeDialog(mContext, new TimeDialog.Callback() {
                @Override
                public void timeChosen(Calendar calendar, String status) {
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    Date date = calendar.getTime();
                    if (isBeginTime) {
                        if (endTime == -1) {
                            beginTime = date.getTime();
                        } else if (endTime <= date.getTime()) {
                            ToastAlert.showShort("开始时间必须小于结束时间，请重新选择");
                            return;
                        } else {
                            beginTime = date.getTime();
                        }
                    } else {
                        if (beginTime == -1) {
                            endTime = date.getTime();
                        } else if (date.getTime() <= beginTime) {
                            ToastAlert.showShort("结束时间必须晚于开始时间，请重新选择");
                            return;
                        } else {
                            endTime = date.getTime();
                        }
                    }

                    String time = format.format(date);
                    textView.setText(time);
                    textView.setTextColor(Color.parseColor("#FF5C5E63"));
                }
            }, 2, time, null).show();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CAPTURE:
                Uri images = null;
                // tempFile was set by openCamera; a cancelled capture or a null file leaves images
                // null, and nothing is added.
                if (resultCode == RESULT_OK && tempFile != null) {
                    images = Uri.fromFile(tempFile);
                }
                if (images == null)
                    return;
                String headPath1 = FileUtil.getRealFilePathFromUri(getApplicationContext(), images);
                // Takes the adapter's current list, appends the new path, and hands it back so the
                // grid shows the added picture.
                pathList = leaveAdapter.getPicInfoList();
                pathList.add(headPath1);
                leaveAdapter.rechangePicInfo(pathList);
                break;
            case REQUEST_PICK:
                Uri photoUri = null;
                // data is read only on RESULT_OK, and the picked Uri is turned into a file path as
                // in the camera case.
                if (resultCode == RESULT_OK) {
                    photoUri = data.getData();
                }
                if (photoUri == null)
                    return;
                String headPath2 = FileUtil.getRealFilePathFromUri(getApplicationContext(), photoUri);
                pathList = leaveAdapter.getPicInfoList();
                pathList.add(headPath2);
                leaveAdapter.rechangePicInfo(pathList);
                break;
        }
    }

    /**
     * 确定按钮点击事件
     */

    @Override
    protected void clickComfirm() {
        // Builds the request from the checked form; totalTime is parsed without a guard because
        // the submit handler already parsed the same text.
        SharedPreferencesUtil preferencesUtil = SharedPreferencesUtil.getNewIntance();
        LeaveApplyRequest leaveApply = new LeaveApplyRequest();
        // applyId is set only when a prefilled application supplied a usable id, tying the request
        // to that application.
        if (approvalId != null) {
            leaveApply.applyId = approvalId;
        }
        leaveApply.beginTime = beginTime;
        leaveApply.endTime = endTime;
        // A stored staff id of 0 counts as missing and is replaced by the logged-in user's id.
        leaveApply.staffId = preferencesUtil.readLong("staffId111");
        if (leaveApply.staffId == 0) {
            leaveApply.staffId = BeanManager.getInstance().getUserInfo().userId;
        }
        leaveApply.reason = leaveViewHolder.reasonEt.getText().toString();
        leaveApply.totalTime = Double.parseDouble(leaveViewHolder.totalTimeTv.getText().toString());
        // Left empty here; the picture paths go to commitApply as a separate list.
        leaveApply.picUrls = "";
        // The loading dialog is dismissed in commitSuccess or commitFailure.
        showLoadingDialog();
        leavePresenter.commitApply(leaveApply, leaveAdapter.getPicInfoList());
    }

    @Override
    protected void clickCancel() {
    }

    @Override
    public void callbackTimeSuccess(double totalTime) {
        // Shows the presenter's computed total in the editable total field.
        leaveViewHolder.totalTimeTv.setText(String.valueOf(totalTime));
    }

    @Override
    public void callbackTimeFailure(String errorMsg) {

    }

    @Override
    public void commitSuccess() {
        dismissLoadingDialog();

        UmengTrack.onEvent("main_outlook_apply");
        ToastAlert.showShort("申请成功");
        // Only an edit of an existing application notifies other screens, posting the edited
        // item's id and a completion event.
        if (applyDetailCellEntity != null) {

            ApprovalEventBusEntity approvalEventBusEntity = new ApprovalEventBusEntity(
                    applyDetailCellEntity.id, 0);
            EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_REEDIT_OPERATE",
                    approvalEventBusEntity));
            EventBus.getDefault().post(new EventBusEntity("NEWREDIT_COMMINT_SUCCESS", null));
        }
        // After a successful submit the form closes and the home screen opens.
        finish();
        startActivityWithOutExtras(HomeActivity.class);
    }

    @Override
    public void commitFailure(String errorMsg) {
        dismissLoadingDialog();
        // The error message is shown in a dialog, and the form keeps its content for another try.
        AlertDialogUtils.showAlertDialog(this, errorMsg);
    }


    /**
     * 拍照
     */
    private void openCamera() {
        // Each shot gets a new file named by timestamp in the image folder under external storage.
        String dirpath = FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/");
        tempFile = new File(dirpath, System.currentTimeMillis() + ".jpg");
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From API 24 a file Uri handed to another app raises FileUriExposedException, so a
        // FileProvider content Uri with write permission is passed instead; the authority string
        // must match the provider declared for the app.
        if (Build.VERSION.SDK_INT >= 24) {
            cameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri imageUri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);//通过FileProvider创建一个content类型的Uri
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(cameraIntent, REQUEST_CAPTURE);

    }

    /**
     * 打开相册
     */
    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        // The album allows only as many picks as keep the total at six: with two pictures
        // attached, up to four more can be chosen.
        BJCommonImageCropHelper.openImageMulti(this, 6 - leaveAdapter.getPicInfoList().size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> photoInfoList) {
                List<String> mImgList = new ArrayList<>();
                // Collects each chosen photo's file path and appends all of them to the adapter
                // list.
                for (PhotoInfo photoInfo : photoInfoList) {
                    mImgList.add(photoInfo.getPhotoPath());
                }
                pathList = leaveAdapter.getPicInfoList();
                pathList.addAll(mImgList);
                leaveAdapter.rechangePicInfo(pathList);
            }

            @Override
            public void onHandlerFailure(String message) {
                ToastAlert.showShort(message);
            }
        });

    }


}
