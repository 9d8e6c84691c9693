/*
 * Collects an overtime application in one RecyclerView form: a head entity with overall start and
 * end times, a list of per-period rows, and a bottom entity with totals, task text and pictures.
 * Tapping the title bar's right button validates the form, and the presenter submits it. When an
 * ApplyDetailCellEntity arrives under the "value" extra, the first onResume parses its JSON
 * content, prefills the form and keeps its id as applyId for the request. Local pictures are
 * uploaded before the request is sent. Camera and album picks are appended to the form adapter's
 * picture adapter. A draggable helper icon, built on first window focus, shows introduction text
 * fetched from a config service.
 */
package com.melnono.oa.ui.home.work.newworkovertime;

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
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiahulian.common.cache.sp.SharePreferenceUtil;
import com.baijiahulian.common.cropperv2.BJCommonImageCropHelper;
import com.baijiahulian.common.cropperv2.ThemeConfig;
import com.baijiahulian.common.cropperv2.model.PhotoInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melnono.oa.HTOAApplication;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.common.umeng.UmengTrackWrap;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.LastNewOvertimeApplyCellEntity;
import com.melnono.oa.manage.entity.entity.WorkOverTimeEntity;
import com.melnono.oa.manage.entity.entity.WorkOverTimeEntity.WorkOverTimeMore;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.im.response.ForwardListResponse;
import com.melnono.oa.manage.entity.request.LastNewOvertimeApplyRequest;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalEventBusEntity;
import com.melnono.oa.ui.home.work.approvemsg.item.ApprovalForwardRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter2;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply.NewOaEngravingStampApplyPresenter;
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
 * 新加班页面
 */
public class NewWorkOverTimeActivity extends BaseActivity<INewWorkOverTimeContrack.NewWorkOverTimeView, NewWorkOverTimePresenter> implements INewWorkOverTimeContrack.NewWorkOverTimeView {

    /**
     * Created in initPresenter and passed to the form adapter, so rows and the activity share one
     * presenter.
     */
    private NewWorkOverTimePresenter newWorkOverTimePresenter;
    /**
     * Set in initViewBean. initControl reads its recyclerView and onWindowFocusChanged reads its
     * noViewIv, so both depend on initViewBean having run.
     */
    private NewWorkOverTimeViewHolder newWorkOverTimeViewHolder;
    /**
     * Owns the form's head, row and bottom entities and the picture adapter. Validation, request
     * building and prefilling all read or write through it.
     */
    private NewWorkOverTimeAdapter newWorkOverTimeAdapter;
    private LinearLayoutManager linearLayoutManager;
    //驳回数据的申请申请id
    private Long applyId;
    /**
     * The rejected application passed in the "value" extra. A non-null value switches the screen
     * to re-edit mode: the form is prefilled and success posts refresh events.
     */
    private ApplyDetailCellEntity applyDetailCellEntity;

    /**
     * Guards the prefill so formatWorkOverTimeDate runs only on the first onResume, and not again
     * on later resumes where it would overwrite the user's edits.
     */
    private boolean isUser=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Read before super.onCreate, so the entity is already set for anything the base class
        // does during creation.
        applyDetailCellEntity = (ApplyDetailCellEntity) getIntent().getSerializableExtra("value");

        // initControl runs after this call and uses newWorkOverTimeViewHolder and
        // newWorkOverTimePresenter, which are filled only when initViewBean and initPresenter have
        // already run.
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void initControl() {
        // Horizontal scrolling is allowed only while isEnableScroll is true, which is its field
        // default.
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return isEnableScroll;
            }
        };
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        // The decor view is handed to the adapter together with the presenter, so the form rows
        // can work with the whole window.
        newWorkOverTimeAdapter = new NewWorkOverTimeAdapter(this, newWorkOverTimePresenter, getWindow().getDecorView());
        newWorkOverTimeViewHolder.recyclerView.setLayoutManager(linearLayoutManager);
        newWorkOverTimeViewHolder.recyclerView.setAdapter(newWorkOverTimeAdapter);
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_newworkovertime;
    }

    @Override
    protected NewWorkOverTimePresenter initPresenter() {
        newWorkOverTimePresenter = new NewWorkOverTimePresenter(this);
        return newWorkOverTimePresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View activityRootView) {
        newWorkOverTimeViewHolder = new NewWorkOverTimeViewHolder(activityRootView);
        return newWorkOverTimeViewHolder;
    }

    @Override
    protected void onResume() {
        //默认赋值
        super.onResume();
        // The prefill runs here rather than in onCreate because it needs the adapter that
        // initControl has already created. Afterwards isUser blocks it for every later resume.
        if(!isUser&&applyDetailCellEntity!=null){
            isUser=true;
            formatWorkOverTimeDate(applyDetailCellEntity);
        }
        // On the first resume the intro fetch is skipped because onWindowFocusChanged calls
        // getIntroduce once the helper icon exists. Each later resume fetches the intro again.
        if (!isFrist)
            getIntroduce();
        isFrist=false;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder hb) {
        hb.getBackImageView().setImageResource(R.drawable.blue_back);
        hb.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("加班")
                .setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in form order: head times, then each row, then the task. The first
                // missing field shows a toast and stops, so only one problem is reported per tap.
                HeadWorkOverTimeEntity headWorkOverTimeEntity = newWorkOverTimeAdapter.getHeadNewWorkOverTimeEntity();
                // A null head entity skips both time checks instead of failing them.
                if (headWorkOverTimeEntity != null && headWorkOverTimeEntity.beginTime == null) {
                    ToastAlert.showShort("请选择开始时间");
                    return;
                }
                if (headWorkOverTimeEntity != null && headWorkOverTimeEntity.endTime == null) {
                    ToastAlert.showShort("请选择结束时间");
                    return;
                }

                // Each row is checked for type, start, end, duration and meal count, in that
                // order. The toast names the row by its itemTitle, for example
                // "请选择<itemTitle>的加班类型".
                List<MidWorkOverTimeEntity> midWorkOverTimeEntities = newWorkOverTimeAdapter.getMidWorkOverTimeEntities();
                if (midWorkOverTimeEntities != null && midWorkOverTimeEntities.size() > 0) {
                    for (int i = 0; i < midWorkOverTimeEntities.size(); i++) {
                        MidWorkOverTimeEntity midWorkOverTimeEntity = midWorkOverTimeEntities.get(i);
                        if (midWorkOverTimeEntity != null) {
                            if (null != midWorkOverTimeEntity && midWorkOverTimeEntity.workoverType == null) {
                                ToastAlert.showShort("请选择" + midWorkOverTimeEntity.itemTitle + "的加班类型");
                                return;
                            }
                            if (null != midWorkOverTimeEntity && midWorkOverTimeEntity.workoverbeginTime == null) {
                                ToastAlert.showShort("请选择" + midWorkOverTimeEntity.itemTitle + "的开始时间");
                                return;
                            }
                            if (null != midWorkOverTimeEntity && midWorkOverTimeEntity.workoverendTime == null) {
                                ToastAlert.showShort("请选择" + midWorkOverTimeEntity.itemTitle + "的结束时间");
                                return;
                            }
                            if (null != midWorkOverTimeEntity && midWorkOverTimeEntity.workOverTime == null) {
                                ToastAlert.showShort("请输入" + midWorkOverTimeEntity.itemTitle + "的加班时长");
                                return;
                            }
                            if (null != midWorkOverTimeEntity && midWorkOverTimeEntity.mealAmount == null) {
                                ToastAlert.showShort("请输入" + midWorkOverTimeEntity.itemTitle + "的餐补个数");
                                return;
                            }
                        }
                    }
                }

                BottomWorkOverTimeEntity bottomWorkOverTimeEntity = newWorkOverTimeAdapter.getBottomNewWorkOverTimeEntity();
                // TextUtils.isEmpty treats both null and "" as a missing task.
                if (null != bottomWorkOverTimeEntity && TextUtils.isEmpty(bottomWorkOverTimeEntity.task)) {
                    ToastAlert.showShort("请输入加班任务");
                    return;
                }
                // Reached only when every check above passes.
                showDialog();
            }
        });
    }

    @Override
    protected void clickComfirm() {
        // The loading dialog is dismissed in commitApplySuccess and commitApplyFailure, or when the
        // upload fails.
        this.showLoadingDialog();
        // The picture adapter lives inside the form adapter. If it is null or has no pictures, the
        // request goes straight to commitApply without an upload step.
        NewOaAddPicAdapter2 newOaComputerAddPicAdapter = newWorkOverTimeAdapter.getNewOaComputerAddPicAdapter();
        if (null != newOaComputerAddPicAdapter && newOaComputerAddPicAdapter.getPicInfoList().size() > 0) {
            // getPicList builds name/url records from the picture paths. With no history, each
            // name comes from the last path segment. The result is stored on the adapter so the
            // upload callback can read the same list back.
            newWorkOverTimeAdapter.setGetPicInfos(getPicList(newOaComputerAddPicAdapter, null));
            new NewOaEngravingStampApplyPresenter(this).loadAndRequestForUpdatePics(newWorkOverTimeAdapter.getGetPicInfos(),new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                        @Override
                        public void uploadImageSuccess() {
                            // Runs only after the upload succeeds, so the URLs read below are the
                            // ones in the list handed to loadAndRequestForUpdatePics.
                            LastNewOvertimeApplyRequest stationSignetApplyRequest = getLastNewOverTimeApply();
                            if (newWorkOverTimeAdapter != null &&
                                    newWorkOverTimeAdapter.getGetPicInfos() != null) {
                                List<NewOaEngravingStampReApply.PicInfo> getPicInfos = newWorkOverTimeAdapter.getGetPicInfos();
                                int size = getPicInfos.size();
                                // Joins the URLs with commas. For example, URLs a, b and c give
                                // images = "a,b,c". The first entry assigns and the rest append,
                                // so no leading comma appears.
                                for (int i = 0; i < size; i++) {
                                    NewOaEngravingStampReApply.PicInfo picInfo = getPicInfos.get(i);
                                    if (i == 0) {
                                        stationSignetApplyRequest.images = picInfo.url;
                                    } else {
                                        stationSignetApplyRequest.images += "," + picInfo.url;
                                    }
                                }
                            }
                            newWorkOverTimePresenter.commitApply(stationSignetApplyRequest);
                        }

                        @Override
                        public void uploadImageFailure() {
                            // On upload failure nothing is submitted, and the dialog is closed
                            // here because commitApply is never reached.
                            dismissLoadingDialog();
                            ToastAlert.showShortForNewOa("上传图片失败,请重新提交");
                        }
                    }
            );
        } else {
            newWorkOverTimePresenter.commitApply(getLastNewOverTimeApply());
        }
    }

    /**
     * Backs the override in initControl. Nothing shown in this class changes it from true.
     */
    private boolean isEnableScroll = true;

    @Override
    public void commitApplySuccess() {
        this.dismissLoadingDialog();
        UmengTrack.onEvent("main_overtime_apply");
        ToastAlert.showShort("申请成功");
        // Only a re-edited application posts these two events, with the original id and 0 wrapped
        // in ApprovalEventBusEntity, so that other listening screens can refresh. A new
        // application posts nothing.
        if (applyDetailCellEntity != null) {
            ApprovalEventBusEntity value = new ApprovalEventBusEntity(applyDetailCellEntity.id, 0);
            EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_REEDIT_OPERATE", value));
            EventBus.getDefault().post(new EventBusEntity("NEWREDIT_COMMINT_SUCCESS", null));
        }
        // Finishes this screen first, then opens HomeActivity.
        finish();
        startActivityWithOutExtras(HomeActivity.class);
    }

    @Override
    public void commitApplyFailure(String result) {
        this.dismissLoadingDialog();
        // The presenter's failure text is shown as is, and the form keeps its data so the user can
        // resubmit.
        AlertDialogUtils.showAlertDialog(this, result);
    }

    @Override
    public void calculateFailure(String result) {
        AlertDialogUtils.showAlertDialog(this, result);
    }

    @Override
    public void calculateTimeAndMealSuccess() {
        // After a successful calculation, the adapter recomputes its total hours and meal count
        // from the rows.
        if (newWorkOverTimeAdapter != null)
            //计算成功。。。
            newWorkOverTimeAdapter.calculateTotalTimeAndMeals();
    }

    /**
     * Turns each picture path into a PicInfo with url set to the path. The name comes from history
     * when the exact URL is present there, otherwise from the last "/" segment, for example
     * "/sdcard/image/123.jpg" gives "123.jpg". clickComfirm passes null history, so the fallback
     * always applies there.
     */
    private List<NewOaEngravingStampReApply.PicInfo> getPicList(NewOaAddPicAdapter2 mPicAdapter, List<NewOaEngravingStampReApply.PicInfo> history) {
        List<String> picInfoList = mPicAdapter.getPicInfoList();
        List<NewOaEngravingStampReApply.PicInfo> getPicInfos = new ArrayList<>();
        int size = picInfoList.size();
        Map<String, String> historyMap = new HashMap<>();
        if (history != null) {
            for (NewOaEngravingStampReApply.PicInfo picInfo : history) {
                historyMap.put(picInfo.url, picInfo.name);
            }
        }

        for (String s : picInfoList) {
            NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
            String[] split = s.split("/");
            if (split.length > 0) {
                if (historyMap.get(s) != null) {
                    picInfo.name = historyMap.get(s);
                } else {
                    picInfo.name = split[split.length - 1];
                }
            }
            picInfo.url = s;
            getPicInfos.add(picInfo);
        }

        // Only paths without "http" are size-checked, since those are local files. The limit is 10
        // * 1024 * 1024 = 10485760 bytes.
        List<Integer> markMoreList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String file = picInfoList.get(i);
            if (!file.contains("http")) {
                final boolean moreThanManyBits = FileUtil.isMoreThanManyBits(file, 10 * 1024 * 1024L);
                if (moreThanManyBits) {
                    markMoreList.add(i);
                }
            }
        }

        // The warning lists zero-based positions joined by "、". For example, oversized first and
        // third pictures give "图片0、2超过了10MB". It only warns: those pictures stay in the returned
        // list.
        int markMoreListSize = markMoreList.size();
        if (markMoreListSize > 0) {
            String markStr = "";
            for (int i = 0; i < markMoreListSize; i++) {
                if (i == 0) {
                    markStr = "" + markMoreList.get(i);
                } else {
                    markStr = markStr + "、" + markMoreList.get(i);
                }
            }
            ToastAlert.showLong(mContext, "图片" + markStr + "超过了10MB");
        }
        return getPicInfos;
    }

    /**
     * Copies the validated form into the request. It assumes the head and bottom entities and the
     * row list are non-null, which holds for the state the submit checks leave behind.
     */
    private LastNewOvertimeApplyRequest getLastNewOverTimeApply() {

        HeadWorkOverTimeEntity headWorkOverTimeEntity = newWorkOverTimeAdapter.getHeadNewWorkOverTimeEntity();
        List<MidWorkOverTimeEntity> midWorkOverTimeEntities = newWorkOverTimeAdapter.getMidWorkOverTimeEntities();
        BottomWorkOverTimeEntity bottomWorkOverTimeEntity = newWorkOverTimeAdapter.getBottomNewWorkOverTimeEntity();

        LastNewOvertimeApplyRequest lastNewOvertimeApplyRequest = new LastNewOvertimeApplyRequest();
        lastNewOvertimeApplyRequest.beginTime = headWorkOverTimeEntity.beginTime;
        lastNewOvertimeApplyRequest.endTime = headWorkOverTimeEntity.endTime;
        // Totals are taken from the bottom entity as the adapter computed them, not re-summed from
        // the rows.
        lastNewOvertimeApplyRequest.mealCount = bottomWorkOverTimeEntity.totalMealAmount;
        lastNewOvertimeApplyRequest.workTask = bottomWorkOverTimeEntity.task;
        lastNewOvertimeApplyRequest.totalTime = bottomWorkOverTimeEntity.totalWorkOverTime;
        List<LastNewOvertimeApplyCellEntity> lastNewOvertimeApplyCellEntities = new ArrayList<>();
        for (int i = 0; i < midWorkOverTimeEntities.size(); i++) {
            LastNewOvertimeApplyCellEntity lastNewOvertimeApplyCellEntity = new LastNewOvertimeApplyCellEntity();
            MidWorkOverTimeEntity midWorkOverTimeEntity = midWorkOverTimeEntities.get(i);
            // Null rows are skipped, so the request's row list can be shorter than the form's row
            // list.
            if (midWorkOverTimeEntity != null) {
                lastNewOvertimeApplyCellEntity.mealCount = midWorkOverTimeEntity.mealAmount;
                lastNewOvertimeApplyCellEntity.type = midWorkOverTimeEntity.workoverType;
                lastNewOvertimeApplyCellEntity.totalTime = midWorkOverTimeEntity.workOverTime;
                lastNewOvertimeApplyCellEntity.beginTime = midWorkOverTimeEntity.workoverbeginTime;
                lastNewOvertimeApplyCellEntity.endTime = midWorkOverTimeEntity.workoverendTime;
                lastNewOvertimeApplyCellEntities.add(lastNewOvertimeApplyCellEntity);
            }
        }
        // Null for a new application. formatWorkOverTimeDate sets it for a re-edit, so the same
        // builder serves both cases.
        lastNewOvertimeApplyRequest.applyId = applyId;
        lastNewOvertimeApplyRequest.overtimeApplyCellEntities = lastNewOvertimeApplyCellEntities;
        return lastNewOvertimeApplyRequest;
    }

    /**
     * Parses data.content as JSON, with dates in the pattern "yyyy-MM-dd HH:mm:ss". It then
     * mutates the adapter's head and bottom entities in place, replaces the rows and refreshes the
     * list. When a stored overall value is missing, it is derived from the rows.
     */
    private void formatWorkOverTimeDate(ApplyDetailCellEntity data) {
        WorkOverTimeEntity workOverTimeEntity;
        try {
            if (data != null) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                // A null parse result leaves the form untouched and applyId unset.
                workOverTimeEntity = gson.fromJson(data.content, WorkOverTimeEntity.class);
                if (workOverTimeEntity == null) return;
                applyId = data.id;
                HeadWorkOverTimeEntity headWorkOverTimeEntity = newWorkOverTimeAdapter.getHeadNewWorkOverTimeEntity();
                List<MidWorkOverTimeEntity> midWorkOverTimeEntities = new ArrayList<>();
                BottomWorkOverTimeEntity bottomWorkOverTimeEntity = newWorkOverTimeAdapter.getBottomNewWorkOverTimeEntity();
                //没有总开始时间时，找出最早的那个加班开始时间
                if (workOverTimeEntity.beginTime == null) {
                    if (workOverTimeEntity.more != null && workOverTimeEntity.more.size() != 0) {
                        // x1 starts at 0 and means "nothing found yet". For example, row begins at
                        // 13:00 and 09:00 give 09:00. If no row has a begin time, x1 stays 0 and 0
                        // is stored.
                        long x1 = 0;
                        for (int i = 0; i < workOverTimeEntity.more.size(); i++) {
                            WorkOverTimeMore workOverTimeMore = workOverTimeEntity.more.get(i);
                            if (workOverTimeMore != null && workOverTimeMore.beginTime != null) {
                                if (x1 == 0) {
                                    x1 = workOverTimeMore.beginTime.getTime();
                                } else {
                                    if (workOverTimeMore.beginTime.getTime() < x1)
                                        x1 = workOverTimeMore.beginTime.getTime();
                                }
                            }
                        }
                        headWorkOverTimeEntity.beginTime = x1;
                    } else {
                        headWorkOverTimeEntity.beginTime = null;
                    }
                } else {
                    headWorkOverTimeEntity.beginTime = workOverTimeEntity.beginTime.getTime();
                }
                //没有总结束时间时，取最晚的那个加班结束时间
                long x2;
                if (workOverTimeEntity.endTime == null) {
                    if (workOverTimeEntity.more != null && workOverTimeEntity.more.size() != 0) {
                        // As with x1, 0 means "nothing found yet", so the value stored is 0 when
                        // no row has an end time.
                        x2 = 0;
                        // x2 holds the latest end time, e.g. rows 09:00–11:00 and 13:00–15:00
                        // give 15:00.
                        for (int i = 0; i < workOverTimeEntity.more.size(); i++) {
                            WorkOverTimeMore workOverTimeMore = workOverTimeEntity.more.get(i);
                            if (workOverTimeMore != null && workOverTimeMore.endTime != null) {
                                if (x2 == 0) {
                                    x2 = workOverTimeMore.endTime.getTime();
                                } else {
                                    if (workOverTimeMore.endTime.getTime() > x2) {
                                        x2 = workOverTimeMore.endTime.getTime();
                                    }
                                }
                            }
                        }
                        headWorkOverTimeEntity.endTime = x2;
                    } else {
                        headWorkOverTimeEntity.endTime = null;
                    }
                } else {
                    headWorkOverTimeEntity.endTime = workOverTimeEntity.endTime.getTime();
                }

                // With no stored total, the row durations are summed. For example, 2.0 and 1.5
                // give 3.5. An empty or absent row list stores null, so the total field shows no
                // value.
                if (workOverTimeEntity.totalTime == null) {
                    if (workOverTimeEntity.more != null && workOverTimeEntity.more.size() != 0) {
                        double totalTime = 0;
                        for (int i = 0; i < workOverTimeEntity.more.size(); i++) {
                            WorkOverTimeMore workOverTimeMore = workOverTimeEntity.more.get(i);
                            if (workOverTimeMore != null)
                                totalTime += workOverTimeMore.totalTime;
                        }
                        bottomWorkOverTimeEntity.totalWorkOverTime = totalTime;
                    } else {
                        bottomWorkOverTimeEntity.totalWorkOverTime = null;
                    }
                } else {
                    bottomWorkOverTimeEntity.totalWorkOverTime = workOverTimeEntity.totalTime;
                }


                // With no stored meal count, the rows' counts are summed. For example, 1 and 2
                // give 3. An empty or absent row list stores null.
                if (workOverTimeEntity.mealCount == null) {
                    if (workOverTimeEntity.more != null && workOverTimeEntity.more.size() != 0) {
                        int mealCount = 0;
                        for (int i = 0; i < workOverTimeEntity.more.size(); i++) {
                            WorkOverTimeMore workOverTimeMore = workOverTimeEntity.more.get(i);
                            if (workOverTimeMore != null)
                                mealCount += workOverTimeMore.mealCount;
                        }
                        bottomWorkOverTimeEntity.totalMealAmount = mealCount;
                    } else {
                        bottomWorkOverTimeEntity.totalMealAmount = null;
                    }
                } else {
                    bottomWorkOverTimeEntity.totalMealAmount = workOverTimeEntity.mealCount;
                }


                bottomWorkOverTimeEntity.task = workOverTimeEntity.workTask;

                // Each non-null row becomes a form row. Its title is the begin time formatted with
                // the adapter's format, so prefilled rows are labelled the same way as rows the
                // adapter builds.
                if (workOverTimeEntity.more != null) {
                    for (int i = 0; i < workOverTimeEntity.more.size(); i++) {
                        MidWorkOverTimeEntity midWorkOverTimeEntity = new MidWorkOverTimeEntity();
                        WorkOverTimeMore workOverTimeMore = workOverTimeEntity.more.get(i);
                        if (workOverTimeMore != null) {
                            midWorkOverTimeEntity.mealAmount = workOverTimeMore.mealCount;
                            midWorkOverTimeEntity.workoverType = workOverTimeMore.type;
                            midWorkOverTimeEntity.workoverbeginTime = workOverTimeMore.beginTime.getTime();
                            midWorkOverTimeEntity.workoverendTime = workOverTimeMore.endTime.getTime();
                            midWorkOverTimeEntity.workOverTime = workOverTimeMore.totalTime;
                            midWorkOverTimeEntity.itemTitle = newWorkOverTimeAdapter.format.format(midWorkOverTimeEntity.workoverbeginTime);
                            midWorkOverTimeEntity.itemDateTime = workOverTimeMore.beginTime.getTime();
                            midWorkOverTimeEntities.add(midWorkOverTimeEntity);
                        }
                    }
                }
                //设置图片
                if (StringUtils.isHaveStringValue(workOverTimeEntity.images)) {
                    String images = workOverTimeEntity.images;
                    String[] imageArray = images.split(",");
                    newWorkOverTimeAdapter.setImgs(imageArray);
                }
                // Rows are replaced as a whole rather than merged. notifyDataSetChanged then
                // redraws the head and bottom as well, since those were mutated in place.
                newWorkOverTimeAdapter.setMidWorkOverTimeEntities(midWorkOverTimeEntities);
                newWorkOverTimeAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set on first focus from the top of the visible display frame. It is subtracted from the
     * window y of noViewIv to place the helper icon.
     */
    private int statusBarHeight;
    private int[] currentLocation;
    private String introduceString1;
    /**
     * Created on first focus, so it is null until then. getIntroduce checks for null before
     * changing its visibility.
     */
    private ImageView dragImageView;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs once, on the first gain of focus, when the layout is done and getLocationInWindow
        // returns real coordinates for noViewIv.
        if (hasFocus && isFristUse) {
            isFristUse = false;
            currentLocation = new int[2];
            newWorkOverTimeViewHolder.noViewIv.getLocationInWindow(currentLocation);
            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
            dragImageView = new ImageView(this);
            dragImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            dragImageView.setImageResource(R.mipmap.img_assistant);
            dragImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click shows the intro text cached by the latest successful getIntroduce,
                    // not a fresh fetch.
                    CommonSelectDialog.alertShowDialogForIntroduce(NewWorkOverTimeActivity.this, introduceType, introduceString, introduceString1);
                }
            });
            // The icon starts where noViewIv sits, with the top of the visible frame removed from
            // its y. It is 60 dp, converted to pixels, on each side, and edge snapping starts
            // turned off.
            final SonnyJackDragView sonnyJackDragView = new SonnyJackDragView.Builder()
                    .setActivity(this)
                    .setDefaultLeft(currentLocation[0])
                    .setDefaultTop(currentLocation[1] - statusBarHeight)
                    .setNeedNearEdge(false)
                    .setSize(DensityUtil.dip2px(this, 60))
                    .setView(dragImageView).build();
            // Hidden until getIntroduce finds non-empty text, so the icon never appears for an
            // empty intro.
            dragImageView.setVisibility(View.GONE);
                        /*防止页面刚开的时候是否吸附的问题，做手动设置*/
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sonnyJackDragView.setNeedNearEdge(true);
                }
            }, 1000);

            // This is the first intro fetch. onResume skipped it through isFrist, because
            // dragImageView did not exist yet.
            getIntroduce();
        }
    }

    /**
     * Used both as the config name requested from the server and as the shared-preferences key
     * checked before the dialog pops up.
     */
    private String introduceType = "加班";
    private String introduceString = "";
    /**
     * Limits the setup in onWindowFocusChanged to the first focus gain.
     */
    private boolean isFristUse = true;

    /**
     * Package-private flag, true only until the first onResume finishes.
     */
    boolean isFrist = true;

    //获取助手介绍信息
    private void getIntroduce() {
        // Asks the config list for entries named introduceType. Entry 0 holds the main text and
        // entry 1, if present, holds the secondary text.
        ApprovalForwardRequest approvalForwardRequest = new ApprovalForwardRequest();
        approvalForwardRequest.name = introduceType;
        ServiceFactory.getInstance().dispatch().oaConfList(approvalForwardRequest).enqueue(new Callback<ForwardListResponse>() {
            @Override
            public void onResponse(Call<ForwardListResponse> call, Response<ForwardListResponse> response) {
                // body() is null for a non-success HTTP response, and that case hides the icon
                // through the else branch.
                ForwardListResponse forwardListResponse = response.body();
                if (null != forwardListResponse && null != forwardListResponse.forwardTypeEntities
                        && forwardListResponse.forwardTypeEntities.size() > 0) {
                    String introduceValue = forwardListResponse.forwardTypeEntities.get(0).value;
                    if (null != dragImageView && StringUtils.isHaveStringValue(introduceValue))
                        dragImageView.setVisibility(View.VISIBLE);
                    // An empty main text ends here, leaving introduceString and the icon as they
                    // were.
                    if (!StringUtils.isHaveStringValue(introduceValue)) return;
                    if (forwardListResponse.forwardTypeEntities.size() > 1)
                        introduceString1 = forwardListResponse.forwardTypeEntities.get(1).value;
                    SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(HTOAApplication.getContext());
                    String showDate = sharePreferenceUtil.getStringValue(introduceType, "");
                    // The dialog pops up by itself only while the preference stored under
                    // introduceType is still "". Once that key holds a value, the text is reached
                    // only through the icon.
                    if ("".equals(showDate))
                        CommonSelectDialog.alertShowDialogForIntroduce(NewWorkOverTimeActivity.this, introduceType, introduceValue, introduceString1);
                    introduceString = introduceValue;
                    if (null != dragImageView)
                        dragImageView.setVisibility(View.VISIBLE);
                } else {
                    if (null != dragImageView)
                        dragImageView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ForwardListResponse> call, Throwable t) {
                if (null != dragImageView)
                    dragImageView.setVisibility(View.GONE);
                // The failure message is sent to the analytics wrapper with a fixed prefix.
                UmengTrackWrap.onEvent("出差getIntroduce()" + t.getMessage());
            }
        });
    }


    /**
     * Request codes that onActivityResult uses to tell camera results from picked images.
     */
    private static final int REQUEST_CAPTURE = 1010;
    private static final int REQUEST_PICK = 1011;

    /**
     * The camera writes its output here. onActivityResult reads the file back, so the field must
     * keep its value until the result arrives.
     */
    private File tempFile;
    private NewOaAddPicAdapter2 newOaComputerAddPicAdapter;
    /**
     * Scratch reference to the picture adapter's path list, filled and passed back on each add.
     */
    private List<String> pathList = new ArrayList<>();

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        // Each branch refreshes the cached picture adapter first, because openPhotoAlbum and
        // onActivityResult append to newOaComputerAddPicAdapter.
        if (eventBusEntity.getTypeStr().equals("GO_OUT_OPEN_CAMERA")) {//拍照
            getNewOaComputerAddPicAdapter();
            openCamera();
        } else if (eventBusEntity.getTypeStr().equals("GO_OUT_OPEN_PHONE_ALBUM")) {//从相册中选择
            getNewOaComputerAddPicAdapter();
            openPhotoAlbum();
        }
    }

    private void getNewOaComputerAddPicAdapter() {
        newOaComputerAddPicAdapter = newWorkOverTimeAdapter.getNewOaComputerAddPicAdapter();
    }

    private void openCamera() {
        // Names the file by the current time in milliseconds, for example "1700000000000.jpg", in
        // the /image/ folder on external storage.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Android 7.0 on, the camera app gets a content URI from FileProvider together with
        // write permission instead of a file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//7.0及以上
            Uri uri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);//（在AndroidManifest中的android:authorities值）
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        // The picker is capped at 6 minus the current count. For example, 2 pictures already
        // present allow 4 more, keeping the total at six.
        BJCommonImageCropHelper.openImageMulti(this, (6 - newOaComputerAddPicAdapter.getPicInfoList().size()), builder.build(),
                new BJCommonImageCropHelper.OnHandlerResultCallback() {
                    @Override
                    public void onHandlerSuccess(List<PhotoInfo> resultList) {
                        List<String> photoPaths = new ArrayList<>();
                        for (PhotoInfo photoInfo : resultList) {
                            photoPaths.add(photoInfo.getPhotoPath());
                        }
                        // New paths are appended after the existing ones and the full list is
                        // passed to rechangePicInfo, so the earlier pictures keep their order.
                        pathList = newOaComputerAddPicAdapter.getPicInfoList();
                        pathList.addAll(photoPaths);
                        newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                    }

                    @Override
                    public void onHandlerFailure(String errorMsg) {
                        ToastAlert.showShort(errorMsg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches append one path to the adapter's list and push the list back. A non-OK
        // result leaves uri null and changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        if (requestCode == REQUEST_CAPTURE) {//拍照
            // Because EXTRA_OUTPUT was given, the photo is read from tempFile rather than from
            // data. A cancelled capture, or a screen recreated while the camera was open, leaves
            // uri null and returns early.
            if (resultCode == RESULT_OK && tempFile != null) {
                uri = Uri.fromFile(tempFile);
            }
            if (uri == null)
                return;
            String realFilePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
            pathList = newOaComputerAddPicAdapter.getPicInfoList();
            pathList.add(realFilePath);
            newOaComputerAddPicAdapter.rechangePicInfo(pathList);
        } else if (requestCode == REQUEST_PICK) {//选择图片
            if (resultCode == RESULT_OK) {
                // For a picked image, the URI comes from the result intent. FileUtil then resolves
                // it to a file path, as for the camera.
                uri = data.getData();
            }
            if (uri == null)
                return;
            String realFilePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
            pathList = newOaComputerAddPicAdapter.getPicInfoList();
            pathList.add(realFilePath);
            newOaComputerAddPicAdapter.rechangePicInfo(pathList);
        }
    }
}
