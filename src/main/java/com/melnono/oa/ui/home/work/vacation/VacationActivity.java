/*
 * Runs the leave-application form: the user picks a leave type, a start and an end date each with
 * a morning or afternoon half, a total of days, a reason and pictures, then submits through
 * VacationPresenter. Picks made on other screens come back through handleEventBus, which updates
 * the shared fields selectVacationEnum, beginTime, endTime, startAmOrPm, endAmOrPm and
 * currentAttendanceGroup. The title-bar submit listener checks those fields, and clickComfirm
 * copies them into a VacationApplyRequest. When started with an ApplyDetailCellEntity extra, the
 * form is filled from that entity's JSON content and the request carries its id. A floating
 * assistant button and per-type notes come from a remote configuration fetched by getIntroduce.
 */
package com.melnono.oa.ui.home.work.vacation;

import android.Manifest;
import android.app.Activity;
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
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.baijiahulian.common.cache.sp.SharePreferenceUtil;
import com.baijiahulian.common.cropperv2.BJCommonImageCropHelper;
import com.baijiahulian.common.cropperv2.ThemeConfig;
import com.baijiahulian.common.cropperv2.model.PhotoInfo;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
import com.melnono.oa.common.utils.TextViewUtil;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.OptionEntity;
import com.melnono.oa.manage.entity.entity.VacationEntity;
import com.melnono.oa.manage.entity.im.response.ForwardListResponse;
import com.melnono.oa.manage.entity.request.VacationApplyRequest;
import com.melnono.oa.manage.entity.response.AttendanceGroupListResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.options.OptionsActivity;
import com.melnono.oa.ui.commonui.researchcollection.ResearchListForNewEhrActivity;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalEventBusEntity;
import com.melnono.oa.ui.home.work.approvemsg.item.ApprovalForwardRequest;
import com.melnono.oa.ui.home.work.checkin.PermissionsUtils;
import com.melnono.oa.ui.home.work.leave.LeaveAdapter;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.AmPmPickerUtils;
import com.melnono.oa.ui.utils.CommonSelectDialog;
import com.melnono.oa.ui.utils.CustomLinearLayoutManager;
import com.melnono.oa.ui.utils.FormatEditInputStyleUtils;
import com.melnono.oa.ui.utils.NumUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.utils.TextViewSetColorAndContentUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.utils.calendarprovider.calendar.CalendarProviderManager;
import com.melnono.oa.ui.view.SonnyJackDragView;
import com.melnono.oa.ui.view.dialog.TimeDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.io.File;
import java.io.Serializable;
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

public class VacationActivity extends BaseActivity<IVacationContract.IVacationView, VacationPresenter> implements IVacationContract.IVacationView {
    //状态码
    private static final int REQUEST_CAPTURE = 1010;
    /**
     * REQUEST_CAPTURE tags the camera intent from openCamera; onActivityResult also accepts this
     * code and then reads the picked image from the result intent's data.
     */
    private static final int REQUEST_PICK = 1011;

    /**
     * Created in initPresenter; clickComfirm hands it the finished request and picture paths, and
     * results come back through the IVacationView callbacks near the end of the class.
     */
    private VacationPresenter vacationPresenter;
    /**
     * Set in initViewBean; initControl uses it right after super.onCreate, so it relies on the
     * base class having built it by then.
     */
    private VacationViewHolder vacationViewHolder;
    /**
     * Owns the list of picture paths; each add reads getPicInfoList, appends, and passes the list
     * back through rechangePicInfo, and the same list is sent with the request on submit.
     */
    private LeaveAdapter leaveAdapter;
    /**
     * 拍照创建的临时文件
     */
    private File tempFile;
    /**
     * Chosen leave type, null until the user picks one or an existing application is loaded;
     * submit stops while it is null. Its code selects the type-specific rows: 8 shows the marriage
     * registration date and 12 switches the form to lactation mode.
     */
    private VacationEnum selectVacationEnum;
    //上传图片的路径
    private List<String> pathList = new ArrayList<>();
    //开始时间
    private long beginTime = -1;
    //结束时间
    private long endTime = -1;
    /**
     * Half of the start day: 0 for morning (上午), 1 for afternoon, -1 while unset; endAmOrPm
     * follows the same rule. beginTime and endTime hold that day's midnight in epoch milliseconds,
     * or -1 while unset.
     */
    private int startAmOrPm = -1;
    private int endAmOrPm = -1;
    /**
     * Formats only the date part for display; the half-day label is appended after a space.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Kept in the same order as nameList in initControl, so a row position returned from
     * OptionsActivity indexes both lists.
     */
    List<VacationEnum> vacationEnumList;
    /**
     * Callback for the calendar permission request; a refusal shows a toast and closes the screen.
     */
    private PermissionsUtils.IPermissionsResult permissionsResult;
    //考勤组
    private ArrayList<String> groupList = new ArrayList<>();
    /**
     * Attendance group picked for lactation leave; on submit its name goes into other.desc and its
     * id, parsed to an int, into other.value.
     */
    private AttendanceGroupListResponse.IdAndName currentAttendanceGroup;
    /**
     * Full group objects from attendanceGroupsList, used to map a name chosen on the search screen
     * back to its id.
     */
    public List<AttendanceGroupListResponse.IdAndName> idAndNames;
    private OptionsPickerView optionsPickerView;
    /**
     * Existing application passed in the "value" extra when editing; null for a new application.
     */
    private ApplyDetailCellEntity applyDetailCellEntity;
    /**
     * Id of the application being edited, copied to applyId in clickComfirm; stays null for a new
     * application.
     */
    private Long approvalId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before anything else so the edit payload is available when initControl runs after
        // the base setup.
        applyDetailCellEntity = (ApplyDetailCellEntity) getIntent().getSerializableExtra("value");
        super.onCreate(savedInstanceState);
        initControl();
    }
    private void initControl() {
    
        // Must be assigned before requestPermission, which passes it to PermissionsUtils.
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
        // Asks for the calendar access used by CalendarProviderManager in commitSuccess.
        requestPermission();
        leaveAdapter = new LeaveAdapter(this,vacationViewHolder.vacationPicInfoTv);
        // Scrolling is switched off on the layout manager and nested scrolling on the list, so the
        // thumbnails move with the surrounding page instead of scrolling on their own.
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this,4);
        layoutManager.setScrollEnabled(false);
        vacationViewHolder.recyclerView.setLayoutManager(layoutManager);
        vacationViewHolder.recyclerView.setAdapter(leaveAdapter);
        vacationViewHolder.recyclerView.setNestedScrollingEnabled(false);
        // Opens the search list of attendance group names; handleEventBus matches the
        // GET_SEARCH_VALUE name that comes back against idAndNames.
        vacationViewHolder.attendanceGroupRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VacationActivity.this, ResearchListForNewEhrActivity.class);
                intent.putExtra("parentpage", "BranchSchoolListActivity");
                // groupList is filled asynchronously by attendanceGroupsList, so it holds whatever
                // names have arrived by the time of the tap, possibly none.
                intent.putStringArrayListExtra("BranchSchoolList", groupList);
                intent.putExtra("title", "考勤组");
                intent.putExtra("isSchool", true);//是否为跳转到学校
                VacationActivity.this.startActivity(intent);
            }
        });
        // Loads the attendance groups once for this screen; the method returns without a request
        // when the EHR service is unavailable.
        attendanceGroupsList();
        // Passes the current beginTime so selectTime takes its first-pick branch only while it is
        // still -1.
        new OnClickSubscribeUtils().clickSubscribe(vacationViewHolder.startTimeTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
            @Override
            public void onClick(View v) {
                selectTime(vacationViewHolder.startTimeTv, true, beginTime);
            }
        });
        new OnClickSubscribeUtils().clickSubscribe(vacationViewHolder.stopTimeTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
            @Override
            public void onClick(View v) {
                selectTime(vacationViewHolder.stopTimeTv, false, endTime);
            }
        });
        vacationViewHolder.vacationUserNameTv.setText(BeanManager.getInstance().getUserInfo().userName);
        // The order here must match nameList below, because OptionsActivity returns a row position
        // that handleEventBus uses to index vacationEnumList.
        vacationEnumList = new ArrayList<>();
        vacationEnumList.add(VacationEnum.ANNUAL_LEAVES);
        vacationEnumList.add(VacationEnum.SICK_LEAVES);
        vacationEnumList.add(VacationEnum.PERSONAL_LEAVES);
        vacationEnumList.add(VacationEnum.EXCHANGE_TIME);
        vacationEnumList.add(VacationEnum.MATERNITY_LEAVES);
        vacationEnumList.add(VacationEnum.PREGNANCY_TEST_LEAVES);
        vacationEnumList.add(VacationEnum.PATERNITY_LEAVES);
        vacationEnumList.add(VacationEnum.MARRIAGE_LEAVES);
        vacationEnumList.add(VacationEnum.BEREAVEMENT_LEAVES);
        vacationEnumList.add(VacationEnum.WORK_RELATED_INJURY_LEAVE);
        vacationEnumList.add(VacationEnum.MANAGER_LEAVES);
        vacationEnumList.add(VacationEnum.LACTATION);
        // Display names in the same order as vacationEnumList.
        List<String> nameList = new ArrayList<>();
        nameList.add(VacationEnum.ANNUAL_LEAVES.getMsg());
        nameList.add(VacationEnum.SICK_LEAVES.getMsg());
        nameList.add(VacationEnum.PERSONAL_LEAVES.getMsg());
        nameList.add(VacationEnum.EXCHANGE_TIME.getMsg());
        nameList.add(VacationEnum.MATERNITY_LEAVES.getMsg());
        nameList.add(VacationEnum.PREGNANCY_TEST_LEAVES.getMsg());
        nameList.add(VacationEnum.PATERNITY_LEAVES.getMsg());
        nameList.add(VacationEnum.MARRIAGE_LEAVES.getMsg());
        nameList.add(VacationEnum.BEREAVEMENT_LEAVES.getMsg());
        nameList.add(VacationEnum.WORK_RELATED_INJURY_LEAVE.getMsg());
        nameList.add(VacationEnum.MANAGER_LEAVES.getMsg());
        nameList.add(VacationEnum.LACTATION.getMsg());
        
        new OnClickSubscribeUtils().clickSubscribe(vacationViewHolder.vacationTypeTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VacationActivity.this, OptionsActivity.class);
                intent.putExtra("list", (Serializable) nameList);
                intent.putExtra("title", "请假类型");
                if (selectVacationEnum != null) {
                    // Uses the current type's code minus one as the preselected row index.
                    intent.putExtra("selected", selectVacationEnum.getVacationCode() - 1);
                }
                startActivity(intent);
            }
        });
        
        // 输入之后 实时显示
        TextWatcherUtils.setListener(vacationViewHolder.reasonEt, 200, new TextWatcherUtils.ITextWatcherListener() {
            @Override
            public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                // Shows the counter text that TextWatcherUtils builds for the 200-character
                // reason.
                vacationViewHolder.reasonAmountTv.setText(spannableStringBuilder);
            }
        });
        // The length filter caps input at 200 characters, the same limit given to the watcher
        // above.
        vacationViewHolder.reasonEt.setFilters(new InputFilter[] {TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)});
        // Edit mode rebuilds the form from the stored application. Everything sits in one try, so
        // a parse or data error stops the restore at that step and leaves the later fields unset.
        if (applyDetailCellEntity != null){
            try {
                // Stored dates use the yyyy-MM-dd HH:mm:ss pattern, which Gson needs to fill
                // beginTime and endTime.
                VacationEntity vacationEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(applyDetailCellEntity.content, VacationEntity.class);
                if (vacationEntity == null)
                    return;
                selectVacationEnum = VacationEnum.getVacationEnum(vacationEntity.type);
                // Resets the form to normal mode first; the code 12 branch below switches
                // lactation mode back on.
                lactationAction(false);
                // Code 8 restores the marriage registration date from other.desc; code 12 restores
                // the attendance group, rebuilding its id from the int other.value.
                if (selectVacationEnum.getVacationCode() == 8) {
                    vacationViewHolder.registrationDateRl.setVisibility(View.VISIBLE);
                    vacationViewHolder.registrationDateTv.setText(vacationEntity.other.desc);
                    vacationViewHolder.marryTv.setVisibility(View.VISIBLE);
                } else if (selectVacationEnum.getVacationCode() == 12) {
                    lactationAction(true);
                    currentAttendanceGroup = new AttendanceGroupListResponse.IdAndName();
                    // The id is kept as a string here and parsed back to an int in clickComfirm.
                    currentAttendanceGroup.id = vacationEntity.other.value + "";
                    currentAttendanceGroup.name =vacationEntity.other.desc;
                    vacationViewHolder.attendanceGroupTv.setText(currentAttendanceGroup.name);
                } else {
                    vacationViewHolder.registrationDateRl.setVisibility(View.GONE);
                    vacationViewHolder.marryTv.setVisibility(View.GONE);
                }
                startAmOrPm = vacationEntity.beginType;
                endAmOrPm = vacationEntity.endType;
                if (!TextUtils.isEmpty(vacationEntity.picUrls)){
                    // Stored picture URLs are one comma-separated string.
                    List<String> strings = Arrays.asList(vacationEntity.picUrls.split(","));
                    if (strings != null && strings.size() > 0){
                        leaveAdapter.rechangePicInfo(strings);
                    }
                }
                approvalId = applyDetailCellEntity.id;
                // Stored times become epoch milliseconds again, so the same checks and day
                // calculation as a fresh pick apply.
                this.beginTime=vacationEntity.beginTime.getTime();
                // beginType 0 shows as morning and any other value as afternoon; the end label
                // below uses the same rule with the test written the other way round.
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(vacationViewHolder.startTimeTv, format.format(beginTime)+" "+ (vacationEntity.beginType == 0 ? "上午":"下午"));
                endTime=vacationEntity.endTime.getTime();
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(vacationViewHolder.stopTimeTv, format.format(endTime)+" "+ (vacationEntity.endType != 0 ? "下午":"上午"));
                if (vacationEntity.totalDays != null){
                    vacationViewHolder.hintTv.setVisibility(View.GONE);
                }else {
                    vacationViewHolder.hintTv.setVisibility(View.VISIBLE);
                }
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(vacationViewHolder.totalTimeTv, String.valueOf(vacationEntity.totalDays));
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(vacationViewHolder.vacationTypeTv, VacationEnum.getVacationValue(vacationEntity.type));
                // Looks up the note for the restored type in forwardTypeEntities.
                getIntroduce(VacationEnum.getVacationValue(vacationEntity.type));
                vacationViewHolder.reasonEt.setText(vacationEntity.reason);
                optionsPickerView.setSelectOptions(vacationEntity.type - 1);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        FormatEditInputStyleUtils.editTextInputUtils(vacationViewHolder.totalTimeTv, null, vacationViewHolder.hintTv);
        // Marriage registration date picker: the chosen day is cut to midnight and written as
        // year-month-day text, and that text is what clickComfirm sends.
        new OnClickSubscribeUtils().clickSubscribe(vacationViewHolder.registrationDateTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
            @Override
            public void onClick(View view) {
                new TimeDialog(
                        mContext,
                        new TimeDialog.Callback() {
                            @Override
                            public void timeChosen(Calendar calendar, String currentChosenTime) {
                                calendar.set(Calendar.HOUR_OF_DAY, 0);
                                calendar.set(Calendar.MINUTE, 0);
                                calendar.set(Calendar.SECOND, 0);
                                calendar.set(Calendar.MILLISECOND, 0);
                                Date date = calendar.getTime();
                                vacationViewHolder.registrationDateTv.setText(TimeUtils.timeStampToYMD(date.getTime()));
                            }
                        },
                        0,null,null
                ).show();
            }
        });
    
    }
    private void requestPermission() {
        // Calendar read and write are requested together; the outcome is reported to
        // permissionsResult.
        String[] permissions = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
        PermissionsUtils.showSystemSetting = true;//是否支持显示系统设置权限设置窗口跳转
        PermissionsUtils.getInstance().chekPermissions(this, permissions, permissionsResult);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to PermissionsUtils so it can finish the check started in
        // requestPermission.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped because onWindowFocusChanged fetches the note once the
        // floating button exists; later resumes, such as returning from the pickers, fetch it
        // again.
        if (!isFrist) {
            getIntroduce();
        }
        isFrist = false;
    }
    /**
     * Cleared after the first onResume.
     */
    boolean isFrist = true;
    
    /**
     * 获取说明  introduceString
     */
    private String introduceString = "";
    /**
     * Configuration name sent to oaConfList, and also the SharedPreferences key read before the
     * note is shown automatically.
     */
    private String introduceType = "请假";
    
    /**
     * Fetches the leave note from the configuration service. A non-empty first value makes the
     * floating button visible, stores the entity list for getIntroduce(String) and pops up the
     * note unless something is stored under introduceType; a reply without entities, or a failure,
     * hides the button.
     */
    private void getIntroduce() {
        ApprovalForwardRequest request = new ApprovalForwardRequest();
        request.name = introduceType;
        ServiceFactory.getInstance().dispatch().oaConfList(request).enqueue(new Callback<ForwardListResponse>() {
            @Override
            public void onResponse(Call<ForwardListResponse> call, Response<ForwardListResponse> response) {
                final ForwardListResponse forwardListResponse = response.body();
                if (forwardListResponse != null && forwardListResponse.forwardTypeEntities != null && forwardListResponse.forwardTypeEntities.size() > 0) {
                    String dtaString = forwardListResponse.forwardTypeEntities.get(0).value;
                    // dragImageView stays null until onWindowFocusChanged builds it, hence the
                    // null checks in both callbacks.
                    if (dragImageView != null && StringUtils.isHaveStringValue(dtaString)) {
                        dragImageView.setVisibility(View.VISIBLE);
                    }

                    // An empty value stops here, so forwardTypeEntities and introduceString keep
                    // their previous contents and the button's visibility is left as it was.
                    if (!StringUtils.isHaveStringValue(dtaString)) {
                        return;
                    }

                    forwardTypeEntities = forwardListResponse.forwardTypeEntities;
                    SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(HTOAApplication.getContext());
                    String notSeen = sharePreferenceUtil.getStringValue(introduceType, "");

                    // Shows the note automatically only while nothing is stored under
                    // introduceType; the dialog receives the same key.
                    if ("".equals(notSeen)) {
                        CommonSelectDialog.alertShowDialogForIntroduce(VacationActivity.this, introduceType, dtaString, null);
                    }
                    // Kept for the floating button's click handler.
                    introduceString = dtaString;
                } else {
                    if (dragImageView != null) {
                        dragImageView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ForwardListResponse> call, Throwable throwable) {
                if (dragImageView != null) {
                    dragImageView.setVisibility(View.GONE);
                }
                UmengTrackWrap.onEvent("出差getIntroduce()" + throwable.getMessage());
            }
        });
    }
    /**
     * Note entries from the last reply with a value; getIntroduce(String) matches their code
     * against the leave type name.
     */
    private List<ForwardListResponse.ForwardTypeEntity> forwardTypeEntities = new ArrayList<>();
    /**
     * Guards the one-time build of the floating button.
     */
    private boolean isFristUse = true;
    private int[] currentLocation;
    private int statusBarHeight;
    private ImageView dragImageView;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The first gain of focus is the earliest point at which noViewIv has a window position,
        // so the floating button is built here rather than in onCreate.
        if (hasFocus && isFristUse) {
            isFristUse = false;
    
            currentLocation = new int[2];
            // Window coordinates include the status bar, so the top offset given to the drag view
            // has the visible frame's top, the status-bar height, taken off.
            vacationViewHolder.noViewIv.getLocationInWindow(currentLocation);
            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
            dragImageView = new ImageView(this);
            dragImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            dragImageView.setImageResource(R.mipmap.img_assistant);
            // Tapping the button shows the last fetched note text.
            dragImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonSelectDialog.alertShowDialogForIntroduce(
                            VacationActivity.this, introduceType, introduceString, null);
                }
            });
    
            final SonnyJackDragView dragView = new SonnyJackDragView.Builder()
                                                       .setActivity(this)
                                                       .setDefaultLeft(currentLocation[0])
                                                       .setDefaultTop(currentLocation[1] - statusBarHeight)
                                                       .setNeedNearEdge(false)
                                                       .setSize(DensityUtil.dip2px(this, 60))
                                                       .setView(dragImageView).build();
            // Hidden until getIntroduce finds a non-empty note.
            dragImageView.setVisibility(View.GONE);
    
            // Snapping to the screen edge is left off for the first second and then turned on.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dragView.setNeedNearEdge(true);
                }
            }, 1000);
    
            // First note fetch; because onResume skips its first call, this is the only fetch at
            // start-up.
            getIntroduce();
        }
    }
    /**
     * Shows the note whose code equals the given type name, stopping at the first match, and hides
     * the note view when nothing matches or the list is empty.
     */
    private void getIntroduce(String msg) {
        boolean isShow = false;
        for (int i = 0; i < forwardTypeEntities.size(); i++) {
            if (msg.equals(forwardTypeEntities.get(i).code)) {
                isShow = true;
                vacationViewHolder.introduceContentTv.setVisibility(View.VISIBLE);
                vacationViewHolder.introduceContentTv.setText(forwardTypeEntities.get(i).value);
                break;
            }
        }
        if (!isShow) {
            vacationViewHolder.introduceContentTv.setVisibility(View.GONE);
        }
    }
    
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Dispatches on the event's type string: camera and album requests, the row picked in
        // OptionsActivity, and the name picked on the attendance-group search screen.
        if (eventBusMsg.getTypeStr().equals("GO_OUT_OPEN_CAMERA")) {
            openCamera();
        } else if (eventBusMsg.getTypeStr().equals("GO_OUT_OPEN_PHONE_ALBUM")) {
            openPhotoAlbum();
        } else if (eventBusMsg.getTypeStr().equals("OPTION_ACTION")) {
            // Changing the type clears both dates and halves, so a range chosen under one type's
            // rules is never kept for another.
            startAmOrPm = -1;
            endAmOrPm = -1;
            beginTime = -1;
            endTime = -1;
            vacationViewHolder.startTimeTv.setText("请选择");
            vacationViewHolder.stopTimeTv.setText("请选择");
            // Row index picked in OptionsActivity, in the order of vacationEnumList.
            int options1 = ((OptionEntity) eventBusMsg.getObject()).position;
            if (vacationEnumList != null && options1 < vacationEnumList.size()) {
                TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(vacationViewHolder.vacationTypeTv, vacationEnumList.get(options1).getMsg());
                getIntroduce(vacationEnumList.get(options1).getMsg());
                selectVacationEnum = vacationEnumList.get(options1);
            }
            
            // Back to normal mode first; code 8 then shows the marriage rows and code 12 turns
            // lactation mode on.
            lactationAction(false);
            if (vacationEnumList.get(options1).getVacationCode() == 8) {
                vacationViewHolder.registrationDateRl.setVisibility(View.VISIBLE);
                vacationViewHolder.marryTv.setVisibility(View.VISIBLE);
            } else if (vacationEnumList.get(options1).getVacationCode() == 12) {
                vacationViewHolder.attendanceGroupRl.setVisibility(View.VISIBLE);
                vacationViewHolder.tipsTv.setVisibility(View.GONE);
                vacationViewHolder.registrationDateRl.setVisibility(View.GONE);
                // INVISIBLE rather than GONE, so marryTv keeps taking up its space in the layout.
                vacationViewHolder.marryTv.setVisibility(View.INVISIBLE);
                lactationAction(true);
            } else {
                vacationViewHolder.registrationDateRl.setVisibility(View.GONE);
                vacationViewHolder.marryTv.setVisibility(View.INVISIBLE);
            }
            
        }else if (eventBusMsg.getTypeStr().equals("GET_SEARCH_VALUE")){
            // Name chosen on the search screen; the first attendance group with an equal name
            // becomes current, and no match keeps the previous group.
            String name = eventBusMsg.getMsgInfo();
            if (idAndNames != null){
                for (AttendanceGroupListResponse.IdAndName idAndName : idAndNames){
                    if (idAndName.name.equals(name)){
                        currentAttendanceGroup = idAndName;
                        vacationViewHolder.attendanceGroupTv.setText(idAndName.name);
                        break;
                    }
                }
            }
        }
    }
    
    /**
     * Switches between lactation mode and the normal layout. Lactation mode shows the
     * attendance-group and baby rows, fixes the total at 365 and disables editing of the total and
     * of the end date, which selectTime fills in; normal mode hides those rows and enables both
     * fields again.
     */
    private void lactationAction(boolean islactation) {
        if (islactation) {
            vacationViewHolder.attendanceGroupRl.setVisibility(View.VISIBLE);
            vacationViewHolder.tipsTv.setVisibility(View.GONE);
            vacationViewHolder.babyBorthLl.setVisibility(View.VISIBLE);
            vacationViewHolder.startTitletv.setText("开始时间");
            vacationViewHolder.babyBorthTv.setVisibility(View.VISIBLE);
            vacationViewHolder.totalTimeTv.setText("365");
            vacationViewHolder.totalTimeTv.setEnabled(false);
            // Clears the end field only when it is empty or holds the 请选择 ("please select")
            // placeholder, so an end date already computed stays.
            if (!TextViewUtil.isHaveValueForTextView(vacationViewHolder.stopTimeTv) || "请选择".equals(vacationViewHolder.stopTimeTv.getText().toString())) {
                vacationViewHolder.stopTimeTv.setText("");
            }
            vacationViewHolder.stopTimeTv.setEnabled(false);
        } else {
            vacationViewHolder.startTitletv.setText("开始时间");
            vacationViewHolder.babyBorthTv.setVisibility(View.GONE);
            vacationViewHolder.attendanceGroupRl.setVisibility(View.GONE);
            vacationViewHolder.tipsTv.setVisibility(View.VISIBLE);
            vacationViewHolder.babyBorthLl.setVisibility(View.GONE);
            // Puts the placeholder back when the end field is empty.
            if (!TextViewUtil.isHaveValueForTextView(vacationViewHolder.stopTimeTv)) {
                vacationViewHolder.stopTimeTv.setText("请选择");
            }
            vacationViewHolder.totalTimeTv.setEnabled(true);
            vacationViewHolder.stopTimeTv.setEnabled(true);
        }
    }
    
    @Override
    protected VacationPresenter initPresenter() {
        vacationPresenter = new VacationPresenter(this);
        return vacationPresenter;
    }
    
    @Override
    protected BaseViewHolder initViewBean(View view) {
        // Called by the base activity with the inflated layout; the holder is kept for the rest of
        // the class.
        vacationViewHolder = new VacationViewHolder(view);
        return vacationViewHolder;
    }
    
    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_vacation;
    }
    
    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.getBackImageView().setImageResource(R.drawable.blue_back);
        // The right title text is the submit button. It checks, in order, type, start date and
        // half, end date and half, a total that is a non-zero multiple of 0.5, the attendance
        // group for code 12, the registration date for code 8 and a non-blank reason; the first
        // failure shows a toast and stops, and only a full pass reaches showDialog.
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word)).
                setMidtText("请假").
                setRightText("提交").
                setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectVacationEnum == null) {
                            ToastAlert.showShort("请选择请假类型");
                            return;
                        }
                        if (beginTime == -1) {
                            ToastAlert.showShort("请选择开始时间");
                            return;
                        }
                        if (startAmOrPm == -1) {
                            ToastAlert.showShort("请选择开始时间段");
                            return;
                        }
                        if (endTime == -1) {
                            ToastAlert.showShort("请选择结束时间");
                            return;
                        }
                        if (endAmOrPm == -1) {
                            ToastAlert.showShort("请选择结束时间段");
                            return;
                        }
                        if (TextUtils.isEmpty(vacationViewHolder.totalTimeTv.getText().toString())) {
                            ToastAlert.showShort("合计时间不能为空");
                            return;
                        }
                        try {
                            // Text that is not a number, such as "1.2.3", throws and is reported
                            // as a format error.
                            double totalDay = Double.parseDouble(vacationViewHolder.totalTimeTv.getText().toString());
                            if (totalDay == 0) {
                                ToastAlert.showShort("合计天数请输入0.5的倍数");
                                return;
                            }
                            // Doubling turns valid halves into whole numbers: 1.5 gives 3 and
                            // passes, 1.3 gives 2.6 and is rejected.
                            if (!NumUtils.isInteger(totalDay * 2)) {
                                ToastAlert.showShort("合计天数请输入0.5的倍数");
                                return;
                            }
                        } catch (Exception exception) {
                            ToastAlert.showShort("合计时间格式有误");
                            return;
                        }
                        // The 请选择 placeholder counts as no group chosen; the same test applies to
                        // the registration date below.
                        if (selectVacationEnum.getVacationCode() == 12 &&
                            (!TextViewUtil.isHaveValueForTextView(vacationViewHolder.attendanceGroupTv) ||
                             "请选择".equals(vacationViewHolder.attendanceGroupTv.getText().toString()))) {
                            ToastAlert.showShort("请选择考勤组");
                            return;
                        }
                        if (selectVacationEnum.getVacationCode() == 8 &&
                            (!TextViewUtil.isHaveValueForTextView(vacationViewHolder.registrationDateTv) ||
                             "请选择".equals(vacationViewHolder.registrationDateTv.getText().toString()))) {
                            ToastAlert.showShort("请选择结婚登记日期");
                            return;
                        }
                        // isBlank also rejects a reason made only of spaces.
                        if (TextUtils.isEmpty(vacationViewHolder.reasonEt.getText().toString()) || org.apache.commons.lang3.StringUtils.isBlank(vacationViewHolder.reasonEt.getText().toString())) {
                            ToastAlert.showShort("请填写请假事由");
                            return;
                        }
                        showDialog();
                    }
                });
    }
    
    /**
     * 选择日期
     */
    private void selectTime(final TextView timeTv, final boolean isStartTime, long startDate) {
        // Both branches open the same date-and-half dialog. In each callback the day is cut to
        // midnight, the half is stored as 0 or 1, and for lactation leave choosing the start also
        // fixes the end. A range is valid when the end day is later, or the same day unless the
        // start is afternoon and the end morning. This branch runs once the side already has a
        // date, and a rejected pick here also clears the stored date and half.
        if (startDate != -1) {
            TimeDialog.Callback callbackdialog = new TimeDialog.Callback() {
                @Override
                public void timeChosen(Calendar calendar, String currentChosenTime) {
                    // Cutting to midnight makes two picks on one day compare equal and keeps the
                    // day difference whole.
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    Date date = calendar.getTime();
                    if (isStartTime) {
                        if ("上午".equals(currentChosenTime)) {
                            startAmOrPm = 0;
                        } else {
                            startAmOrPm = 1;
                        }
                        // Lactation: the end is set 364 days (31449600000 ms) after the start. A
                        // morning start ends that day in the afternoon, and an afternoon start
                        // ends the next morning, 365 days later. Both spans count as 365 days, the
                        // total lactationAction fixes.
                        if (selectVacationEnum != null && selectVacationEnum.getVacationCode() == 12) {
                            String stringDate = "上午";
                            if (startAmOrPm == 0) {
                                endTime = date.getTime() + 31449600000L;
                                endAmOrPm = 1;
                                stringDate = "下午";
                            } else {
                                endTime = date.getTime() + 31449600000L + 86400000L;
                                endAmOrPm = 0;
                            }
                            TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(vacationViewHolder.stopTimeTv, format.format(endTime) + " " + stringDate);
                        }
                        // Rejects when an end exists and lies on an earlier day, or on the same
                        // day with an afternoon start and a morning end. Example: both on one date
                        // with start 1 and end 0 fails, while start 0 and end 1 passes.
                        if (endTime != -1 && endTime <= date.getTime() && (date.getTime() != endTime || (endAmOrPm != -1 && startAmOrPm != -1 && startAmOrPm > endAmOrPm))) {
                            startAmOrPm = -1;
                            beginTime = -1;
                            ToastAlert.showShort("开始时间必须早于结束时间，请重新选择");
                            TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(timeTv, "请选择");
                            // Recomputes with the cleared start, which empties the total while it
                            // is editable.
                            dateOfCalculationAction(beginTime, startAmOrPm, endTime, endAmOrPm);
                            return;
                        }
                        beginTime = date.getTime();
                        TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(timeTv, format.format(date) + " " + currentChosenTime);
                    } else {
                        if ("上午".equals(currentChosenTime)) {
                            endAmOrPm = 0;
                        } else {
                            endAmOrPm = 1;
                        }
                        // The end is accepted when no start exists, when it falls on a later day,
                        // or on the same day unless the start half is afternoon and the end half
                        // morning.
                        if (beginTime == -1 || date.getTime() > beginTime || (date.getTime() == beginTime && !(endAmOrPm != -1 && startAmOrPm != -1 && startAmOrPm > endAmOrPm))) {
                            endTime = date.getTime();
                            TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(timeTv, format.format(date) + " " + currentChosenTime);
                        } else {
                            endAmOrPm = -1;
                            endTime = -1;
                            ToastAlert.showShort("结束时间必须晚于开始时间，请重新选择");
                            TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(timeTv, "请选择");
                            dateOfCalculationAction(beginTime, startAmOrPm, endTime, endAmOrPm);
                            return;
                        }
                    }
                    // Each accepted pick refreshes the total.
                    dateOfCalculationAction(beginTime, startAmOrPm, endTime, endAmOrPm);
                }
            };
    
            // Passes the stored date and the half of the side being edited to the dialog.
            TimeDialog timeDialog = new TimeDialog(mContext, callbackdialog, 1, startDate, isStartTime ? startAmOrPm : endAmOrPm);
            timeDialog.show();
        } else {
            TimeDialog.Callback callbackdialog = new TimeDialog.Callback() {
                @Override
                public void timeChosen(Calendar calendar, String currentChosenTime) {
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    Date date = calendar.getTime();
                    if (isStartTime) {
                        if ("上午".equals(currentChosenTime)) {
                            startAmOrPm = 0;
                        } else {
                            startAmOrPm = 1;
                        }
                        if (selectVacationEnum != null && selectVacationEnum.getVacationCode() == 12) {
                            String stringDate = "上午";
                            if (startAmOrPm == 0) {
                                endTime = date.getTime() + 31449600000L;
                                endAmOrPm = 1;
                                stringDate = "下午";
                            } else {
                                endTime = date.getTime() + 31449600000L + 86400000L;
                                endAmOrPm = 0;
                            }
                            TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(vacationViewHolder.stopTimeTv, format.format(endTime) + " " + stringDate);
                        }
                        // The same rule as the other branch, written as the accepting condition.
                        if (endTime == -1 || endTime > date.getTime() || (date.getTime() == endTime && !(endAmOrPm != -1 && startAmOrPm != -1 && startAmOrPm > endAmOrPm))) {
                            beginTime = date.getTime();
                            TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(timeTv, format.format(date) + " " + currentChosenTime);
                        } else {
                            ToastAlert.showShort("开始时间必须早于结束时间，请重新选择");
                            TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(timeTv, "请选择");
                            dateOfCalculationAction(beginTime, startAmOrPm, endTime, endAmOrPm);
                            return;
                        }
                    } else {
                        if ("上午".equals(currentChosenTime)) {
                            endAmOrPm = 0;
                        } else {
                            endAmOrPm = 1;
                        }
                        if (beginTime == -1 || date.getTime() > beginTime || (date.getTime() == beginTime && !(endAmOrPm != -1 && startAmOrPm != -1 && startAmOrPm > endAmOrPm))) {
                            endTime = date.getTime();
                            TextViewSetColorAndContentUtils.setContentAndColorFF5C5E63(timeTv, format.format(date) + " " + currentChosenTime);
                        } else {
                            ToastAlert.showShort("结束时间必须晚于开始时间，请重新选择");
                            TextViewSetColorAndContentUtils.setContentAndColorFFC1C2C5(timeTv, "请选择");
                            dateOfCalculationAction(beginTime, startAmOrPm, endTime, endAmOrPm);
                            return;
                        }
                    }
                    dateOfCalculationAction(beginTime, startAmOrPm, endTime, endAmOrPm);
                }
            };
    
            // No starting date here, since this side has not been picked yet.
            TimeDialog timeDialog = new TimeDialog(mContext, callbackdialog, 1, null, isStartTime ? startAmOrPm : endAmOrPm);
            timeDialog.show();
        }
    }
    
    /**
     * Loads the attendance groups through the EHR service behind a loading dialog. Success appends
     * each name to groupList for the search screen and keeps the objects in idAndNames for mapping
     * a chosen name back to its id; failure shows the server message.
     */
    public synchronized void attendanceGroupsList() {
        if (ServiceFactory.getInstance().getiNewEhrService() == null) {
            return;
        }
        showLoadingDialog();
        Call call = ServiceFactory.getInstance().getiNewEhrService().attendanceGroupsList();
        ServiceFactory.getInstance().httpINewEhrRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call call) {
                AttendanceGroupListResponse attendanceGroupListResponse = (AttendanceGroupListResponse) baseResponse;
                if (attendanceGroupListResponse != null && attendanceGroupListResponse.idAndName != null) {
                    for (AttendanceGroupListResponse.IdAndName idAndName : attendanceGroupListResponse.idAndName) {
                        // Appends to groupList; the only call is the one in initControl.
                        groupList.add(idAndName.name);
                    }
                    idAndNames = attendanceGroupListResponse.idAndName;
                }
                dismissLoadingDialog();
            }
            
            @Override
            public void onFailure(NetError netError, Call call) {
                ToastAlert.showShortForNewOa(netError.getmServerMessage());
                dismissLoadingDialog();
            }
        });
        
    }
    
    /**
     * Fills the total only while its field is enabled, so lactation mode keeps its fixed 365.
     * Whole days between the two midnights are counted; differing halves add one day for a morning
     * start (Monday morning to Wednesday afternoon: 2 + 1 = 3) and none for an afternoon start
     * (Monday afternoon to Tuesday morning: 1), and equal halves add 0.5 (Monday morning to Monday
     * morning: 0.5). Any unset part clears the total.
     */
    private void dateOfCalculationAction(long beginTime, long startAmOrPm, long endTime, long endAmOrPm) {
        if (vacationViewHolder.totalTimeTv.isEnabled()) {
            if (beginTime != -1 && startAmOrPm != -1 && endTime != -1 && endAmOrPm != -1) {
                // The long division runs before the string conversion, so the day count is always
                // whole.
                double timeDays = Double.parseDouble((endTime - beginTime) / 86400000L + "");
                if (startAmOrPm != endAmOrPm) {
                    if (startAmOrPm == 0) {
                        vacationViewHolder.totalTimeTv.setText((timeDays + 1) + "");
                    } else {
                        // This case prints without a decimal part, such as "1", while the other
                        // cases print doubles such as "3.0".
                        vacationViewHolder.totalTimeTv.setText((int) (timeDays) + "");
                    }
                } else {
                    vacationViewHolder.totalTimeTv.setText((timeDays + 0.5) + "");
                }
            } else {
                vacationViewHolder.totalTimeTv.setText(null);
            }
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results use tempFile written by the camera app; album results take the URI from
        // the returned intent. Either way the real file path is appended to the pictures, and a
        // cancelled or empty result leaves them unchanged.
        Uri uri = null;
        if (requestCode == REQUEST_CAPTURE) {
            if (resultCode == Activity.RESULT_OK && tempFile != null) {
                uri = Uri.fromFile(tempFile);
            }
            if (uri == null) {
                return;
            }
            String realPathFromURI = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
            // Appends to the list returned by the adapter and passes it back through
            // rechangePicInfo to refresh the thumbnails.
            pathList = this.leaveAdapter.getPicInfoList();
            pathList.add(realPathFromURI);
            leaveAdapter.rechangePicInfo(pathList);
        } else if (requestCode == REQUEST_PICK) {
            if (resultCode == Activity.RESULT_OK) {
                uri = data.getData();
            }
            if (uri == null) {
                return;
            }
            String realPathFromURI = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
            pathList = this.leaveAdapter.getPicInfoList();
            pathList.add(realPathFromURI);
            leaveAdapter.rechangePicInfo(pathList);
        }
    }
    
    @Override
    public void callBackTime(double time) {
        // Presenter callback with a computed total; it overwrites whatever the user typed.
        vacationViewHolder.totalTimeTv.setText(time + "");
    }
    
    @Override
    public void callBackTimeFailure(String errorMsg) {
        // Shows the presenter's error about the total in an alert.
        AlertDialogUtils.showAlertDialog(VacationActivity.this, errorMsg);
    }
    
    @Override
    public void commitSuccess() {
        // After a successful submit: when editing, posts a refresh event carrying the application
        // id plus the re-edit success event and opens HomeActivity; in every case it passes the
        // submitted range to CalendarProviderManager.deleteEventAction and closes the form.
        dismissLoadingDialog();
        UmengTrack.onEvent("main_vocation_apply");

        ToastAlert.showShort("申请成功");
        if (applyDetailCellEntity != null){
            ApprovalEventBusEntity eventBusEntity = new ApprovalEventBusEntity(applyDetailCellEntity.id,0);
            EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_REEDIT_OPERATE",eventBusEntity));
            EventBus.getDefault().post(new EventBusEntity("NEWREDIT_COMMINT_SUCCESS",null));
            startActivityWithOutExtras(HomeActivity.class);
        }
        CalendarProviderManager.deleteEventAction(this,beginTime, startAmOrPm, endTime, endAmOrPm);
        finish();
    }
    
    @Override
    public void commitFailure(String errorMsg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(VacationActivity.this, errorMsg);
    }
    
    @Override
    protected void clickComfirm() {
        // Copies the validated form into a VacationApplyRequest and sends it to the presenter.
        // picUrls is sent empty, since the picture paths go to commitApply as a separate argument.
        // The total is parsed again from the field, which the submit check has already shown to be
        // numeric.
        VacationApplyRequest vacationApplyRequest = new VacationApplyRequest();
        if (approvalId != null){
            vacationApplyRequest.applyId = approvalId;
        }
        
        vacationApplyRequest.staffId = BeanManager.getInstance().getUserInfo().userId;
        vacationApplyRequest.beginTime = beginTime;
        vacationApplyRequest.endTime = endTime;
        vacationApplyRequest.beginType = startAmOrPm;
        vacationApplyRequest.endType = endAmOrPm;
        vacationApplyRequest.picUrls = "";
        vacationApplyRequest.type = selectVacationEnum.getVacationCode();
        vacationApplyRequest.reason = vacationViewHolder.reasonEt.getText().toString().trim();
        vacationApplyRequest.totalDays = Double.parseDouble(vacationViewHolder.totalTimeTv.getText().toString());
        // Type-specific extra: the registration date text for code 8, or the attendance group's
        // name and numeric id for code 12 when one is chosen.
        if (selectVacationEnum.getVacationCode() == 8) {
            vacationApplyRequest.other = new VacationApplyRequest.Other();
            vacationApplyRequest.other.desc = vacationViewHolder.registrationDateTv.getText().toString();
        } else if (selectVacationEnum.getVacationCode() == 12 && currentAttendanceGroup != null) {
            vacationApplyRequest.other = new VacationApplyRequest.Other();
            vacationApplyRequest.other.desc = currentAttendanceGroup.name;
            vacationApplyRequest.other.value = Integer.parseInt(currentAttendanceGroup.id);
        }
        // The loading dialog is dismissed by commitSuccess or commitFailure.
        showLoadingDialog();
        vacationPresenter.commitApply(vacationApplyRequest, leaveAdapter.getPicInfoList());
    }
    
    @Override
    protected void clickCancel() {
        
    }
    
    /**
     * 模态框选择时间类型
     */
    
    private void showAmPmPicker(final TextView timeTv, final AmPmPickerUtils.IAmPmPickerListener iAmPmPickerListener) {
        AmPmPickerUtils.showTypePicker(
                AmPmPickerUtils.initTypePicker(mContext, iAmPmPickerListener)
                , timeTv);
    }
    
    private void openCamera() {
        // Creates a JPEG named by the current timestamp under the image folder of external storage
        // and asks a camera app to write into it; onActivityResult reads it back through tempFile.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uriForFile = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
        } else {
            Uri uriForFile = Uri.fromFile(tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }
    
    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        // The limit passed is six minus the pictures already attached, so with 2 attached the
        // album allows 4 more.
        BJCommonImageCropHelper.openImageMulti(this, 6 - leaveAdapter.getPicInfoList().size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> list) {
                List<String> imagePaths = new ArrayList<>();
                for (PhotoInfo photoInfo : list) {
                    imagePaths.add(photoInfo.getPhotoPath());
                }
                pathList = leaveAdapter.getPicInfoList();
                // Selected paths are appended to the adapter's list, then the list is handed back
                // to refresh the thumbnails.
                pathList.addAll(imagePaths);
                leaveAdapter.rechangePicInfo(pathList);
            }
            
            @Override
            public void onHandlerFailure(String errorMsg) {
                ToastAlert.showShort(errorMsg);
            }
        });
    }
}
