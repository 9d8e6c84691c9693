/*
 * Lets the user write, reload and submit a daily, weekly or monthly report, or edit an existing
 * one. The screen reads its title, report type and optional log id from the launching Intent. It
 * binds views through WriteLogEditViewHolder and hands the editable list to WriteLogAdapter. The
 * adapter calls back through SubmitListener for submit, one-key load, detail loading, focus and
 * keyboard requests. Each of those callbacks calls LogService and pushes the result back into the
 * adapter. The detail lookup sets logId, and logId together with logIdForEdit decides whether a
 * submit calls add or mod. A successful detail then triggers a leader lookup, and recipients
 * picked elsewhere arrive later through the "GET_SELECT_PEOPLE" EventBus message.
 */
package com.melnono.oa.ui.home.logDemand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.logDemand.services.ILogFristNumberListener;
import com.melnono.oa.ui.home.logDemand.services.ILogFristObjectListener;
import com.melnono.oa.ui.home.logDemand.services.LogFristApply;
import com.melnono.oa.ui.home.logDemand.services.LogFristDataNumberResponse;
import com.melnono.oa.ui.home.logDemand.services.LogFristDataObjectResponse;
import com.melnono.oa.ui.home.logDemand.services.LogService;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.AdministrativePresentationApplyPresenter;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the loading dialog before each LogService call, and each callback shown dismisses it on
 * both its success and failure paths.
 */
public class WriteLogActivity extends BaseActivity {
    private WriteLogEditViewHolder writeLogEditViewHolder;
    private Intent intent;
    private String title = "";
    private int type;

    private LogService logService;
    private WriteLogAdapter writeLogAdapter;
    /**
     * Id returned by the latest detail lookup; null when that lookup returned no id or failed. A
     * non-null value makes a new-log submit call mod instead of add.
     */
    private Long logId = null;
    /**
     * Id passed in the "logId" extra. getLongExtra substitutes -1 when the extra is absent, so
     * after getIntentData it is -1, not null, for a new log.
     */
    private Long logIdForEdit = null;
    /**
     * Ensures that only the first showDetail call looks the record up by logIdForEdit.
     */
    private boolean isFristInto = true;

    /**
     * Detail response loaded on first entry in edit mode; it is assigned only in that branch.
     */
    private LogFristDataObjectResponse editLogFristDataObjectResponse;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_write_log;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Intent fields are read before super.onCreate, so title and type are already set when
        // the base class starts building the screen.
        getIntentData();
        super.onCreate(savedInstanceState);
        // initControl dereferences writeLogEditViewHolder, which is assigned only in initViewBean,
        // so it must run after that hook.
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        title = intent.getStringExtra("title");
        // Launchers pass 1, 2 or 3; -1 means the extra was missing.
        type = intent.getIntExtra("type", -1);
        logIdForEdit = intent.getLongExtra("logId",-1);
    }

    private void initControl() {
        // Only type 1 hides the one-key load button, so any other value, including the
        // missing-extra -1, shows it.
        if (type != 1) {
            writeLogEditViewHolder.onekeyLoadTv.setVisibility(View.VISIBLE);
        } else {
            writeLogEditViewHolder.onekeyLoadTv.setVisibility(View.GONE);
        }
        writeLogEditViewHolder.ivleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleAction();

        logService = new LogService();
        // The adapter receives the same type, so it can shape its rows for the report kind.
        writeLogAdapter = new WriteLogAdapter(this, type);

        // The Long is unboxed and compared numerically with -1, so any id passed in the Intent
        // puts the adapter in edit mode.
        if (logIdForEdit != -1){
            writeLogAdapter.setForEdit(true);
        }else {
            writeLogAdapter.setForEdit(false);

        }

        writeLogAdapter.setSubmitListener(new WriteLogAdapter.SubmitListener() {
            @Override
            public void submitData(LogFristApply logFristApply) {
                // Nothing is sent unless the user confirms; pressCancel just closes the dialog.
                AlertDialogUtils.showAlertTwoBTDialog(WriteLogActivity.this, "确认提交?", new AlertDialogUtils.AlerDialogListener() {
                    @Override
                    public void pressCommit() {
                        showLoadingDialog();
                        //说明是单纯的修改日志
                        if (logIdForEdit != null && logIdForEdit != -1){
                            // Builds a fresh request carrying the edit id and only the four list
                            // fields; no other field of the adapter's request is copied across.
                            LogFristApply logFristApply1 = new LogFristApply(mContext);
                            logFristApply1.id = logIdForEdit;
                            logFristApply1.weeklyPlanList = logFristApply.weeklyPlanList;
                            logFristApply1.weeklyPlanListNo = logFristApply.weeklyPlanListNo;
                            logFristApply1.weeklyPlanListDb = logFristApply.weeklyPlanListDb;
                            logFristApply1.weeklyReports = logFristApply.weeklyReports;

                            logService.mod(new ILogFristNumberListener() {
                                @Override
                                public void getLogFristDataNumberSuccess(LogFristDataNumberResponse logFristDataNumberResponse) {
                                    // The server reports success as data == 1; any other value
                                    // leaves the screen open with the failure dialog so the user
                                    // can complete the form.
                                    if (logFristDataNumberResponse.data == 1) {
                                        // Tells other screens to reload their log lists before
                                        // this one closes.
                                        EventBus.getDefault().post(new EventBusEntity("REFRESH_MY_LOG", null));
                                        ToastAlert.showShort("提交成功");
                                        finish();
                                    } else {
                                        AlertDialogUtils.showAlertDialogTwoLine(WriteLogActivity.this, "提交失败", "请完整填写日志后再次进行提交！");
                                    }
                                    // Runs after finish() on success too, so the dialog never
                                    // outlives the activity.
                                    dismissLoadingDialog();
                                }

                                @Override
                                public void getLogFristDataObjectFailure(String msg) {
                                    dismissLoadingDialog();
                                    AlertDialogUtils.showAlertDialogTwoLine(WriteLogActivity.this, "提交失败", "请完整填写日志后再次进行提交！");
                                }
                            },logFristApply1);

                        }else {
                            //新生成的日志
                            if (logId == null) {
                                // No record id is known, so the adapter's request is sent
                                // unchanged as a new log.
                                logService.add(new ILogFristNumberListener() {
                                    @Override
                                    public void getLogFristDataNumberSuccess(LogFristDataNumberResponse logFristDataNumberResponse) {
                                        if (logFristDataNumberResponse.data == 1) {
                                            EventBus.getDefault().post(new EventBusEntity("REFRESH_MY_LOG", null));
                                            ToastAlert.showShort("提交成功");
                                            finish();
                                        } else {
                                            AlertDialogUtils.showAlertDialogTwoLine(WriteLogActivity.this, "提交失败", "请完整填写日志后再次进行提交！");
                                        }
                                        dismissLoadingDialog();
                                    }

                                    @Override
                                    public void getLogFristDataObjectFailure(String msg) {
                                        dismissLoadingDialog();
                                        AlertDialogUtils.showAlertDialogTwoLine(WriteLogActivity.this, "提交失败", "请完整填写日志后再次进行提交！");
                                    }
                                }, logFristApply);
                            } else {
                                // The detail lookup found an existing record, so this submit
                                // updates that record, using the same four copied lists as the
                                // edit branch.
                                LogFristApply logFristApply1 = new LogFristApply(mContext);
                                logFristApply1.id = logId;
                                logFristApply1.weeklyPlanList = logFristApply.weeklyPlanList;
                                logFristApply1.weeklyPlanListNo = logFristApply.weeklyPlanListNo;
                                logFristApply1.weeklyPlanListDb = logFristApply.weeklyPlanListDb;
                                logFristApply1.weeklyReports = logFristApply.weeklyReports;
                                logService.mod(new ILogFristNumberListener() {
                                    @Override
                                    public void getLogFristDataNumberSuccess(LogFristDataNumberResponse logFristDataNumberResponse) {
                                        if (logFristDataNumberResponse.data == 1) {
                                            EventBus.getDefault().post(new EventBusEntity("REFRESH_MY_LOG", null));
                                            ToastAlert.showShort("提交成功");
                                            finish();
                                        } else {
                                            AlertDialogUtils.showAlertDialogTwoLine(WriteLogActivity.this, "提交失败", "请完整填写日志后再次进行提交！");
                                        }
                                        dismissLoadingDialog();
                                    }

                                    @Override
                                    public void getLogFristDataObjectFailure(String msg) {
                                        dismissLoadingDialog();
                                        AlertDialogUtils.showAlertDialogTwoLine(WriteLogActivity.this, "提交失败", "请完整填写日志后再次进行提交！");
                                    }
                                }, logFristApply1);
                            }
                        }
                    }


                    @Override
                    public void pressCancel() {

                    }
                });
            }

            @Override
            public void onekeyLoad(LogFristApply logFristApply) {
                showLoadingDialog();
                // Asks the server for content to prefill the list, based on the adapter's current
                // request.
                logService.getWeeklyPlan(new ILogFristObjectListener() {
                    @Override
                    public void getLogFristDataObjectSuccess(LogFristDataObjectResponse logFristDataObjectResponse) {
                        dismissLoadingDialog();
                        writeLogAdapter.refreshListData(logFristDataObjectResponse);
                    }

                    @Override
                    public void getLogFristDataObjectFailure(String msg) {
                        // 日报/周报生成自日报，月报生成自周报
                        String sourceName = "日报";
                        // Types 1 and 2 keep "日报", type 3 switches to "周报" and any other type gets
                        // an empty name. For example, type 3 yields a message naming 周报 twice.
                        if (type != 1 && type != 2) {
                            if (type != 3) {
                                sourceName = "";
                            } else {
                                sourceName = "周报";
                            }
                        }
                        AlertDialogUtils.showAlertDialogTwoLine(WriteLogActivity.this, "生成失败", "未检测到" + sourceName + "信息,请先填写" + sourceName + "后再次尝试生成!");
                        // Passes an empty response to the adapter, so a failed load does not leave
                        // earlier rows on screen.
                        LogFristDataObjectResponse logFristDataObjectResponse = new LogFristDataObjectResponse();
                        writeLogAdapter.refreshListData(logFristDataObjectResponse);
                        dismissLoadingDialog();
                    }
                }, logFristApply);
            }

            @Override
            public void addItem() {
                // Moves focus to the input field; showSoft can then open the keyboard on the
                // focused view.
                writeLogEditViewHolder.input_et.requestFocus();
            }

            @Override
            public void showDetail(LogFristApply logFristApply) {
                showLoadingDialog();
                //当第一次进入的时候，并且是编辑进入的
                if (isFristInto && logIdForEdit != -1) {

                    // The first entry in edit mode looks the record up by the id from the Intent,
                    // not by the adapter's request.
                    LogFristApply logFristApply1 = new LogFristApply(WriteLogActivity.this,false);
                    logFristApply1.id = logIdForEdit;
                    // The flag is cleared before the request starts, so later calls take the
                    // adapter-driven branch even if this lookup fails.
                    isFristInto = false;
                    logService.detail(new ILogFristObjectListener() {
                        @Override
                        public void getLogFristDataObjectSuccess(LogFristDataObjectResponse logFristDataObjectResponse) {
                            // A returned id marks the report as already saved. It sets logId and
                            // the adapter's jusEdit flag, and a null id clears both.
                            if (logFristDataObjectResponse.id != null) {
                                logId = logFristDataObjectResponse.id;
                                writeLogAdapter.setJusEdit(true);
                            } else {
                                logId = null;
                                writeLogAdapter.setJusEdit(false);
                            }
                            // This response is stored only on first entry; the later-lookup branch
                            // below does not keep it.
                            editLogFristDataObjectResponse = logFristDataObjectResponse;
                            dismissLoadingDialog();
                            writeLogAdapter.refreshListData(logFristDataObjectResponse);
                            if (logFristDataObjectResponse != null) {
                                // The report's recipients are passed on, so the leader lookup can
                                // combine them with the leader data.
                                getReportObject(logFristDataObjectResponse.weeklyReports);
                            }
                        }

                        @Override
                        public void getLogFristDataObjectFailure(String msg) {
                            // On failure the screen falls back to new-log state: no id, empty
                            // list, and recipients passed as null.
                            logId = null;
                            writeLogAdapter.setJusEdit(false);
                            LogFristDataObjectResponse logFristDataObjectResponse = new LogFristDataObjectResponse();
                            writeLogAdapter.refreshListData(logFristDataObjectResponse);
                            dismissLoadingDialog();
                            getReportObject(null);
                        }
                    }, logFristApply1);
                } else {
                    // Every later lookup, and any lookup when no edit id was given, uses the
                    // adapter's request. It updates logId the same way but does not store the
                    // response.
                    logService.detail(new ILogFristObjectListener() {
                        @Override
                        public void getLogFristDataObjectSuccess(LogFristDataObjectResponse logFristDataObjectResponse) {
                            if (logFristDataObjectResponse.id != null) {
                                logId = logFristDataObjectResponse.id;
                                writeLogAdapter.setJusEdit(true);
                            } else {
                                logId = null;
                                writeLogAdapter.setJusEdit(false);
                            }
                            dismissLoadingDialog();
                            writeLogAdapter.refreshListData(logFristDataObjectResponse);
                            if (logFristDataObjectResponse != null) {
                                getReportObject(logFristDataObjectResponse.weeklyReports);
                            }
                        }

                        @Override
                        public void getLogFristDataObjectFailure(String msg) {
                            logId = null;
                            writeLogAdapter.setJusEdit(false);
                            LogFristDataObjectResponse logFristDataObjectResponse = new LogFristDataObjectResponse();
                            writeLogAdapter.refreshListData(logFristDataObjectResponse);
                            dismissLoadingDialog();
                            getReportObject(null);
                        }
                    }, logFristApply);
                }

            }

            @Override
            public void showSoft() {
                // Asks for the keyboard only when the service and a focused view both exist;
                // otherwise nothing happens.
                InputMethodManager imm = (InputMethodManager) WriteLogActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                View focused = WriteLogActivity.this.getCurrentFocus();
                if (imm != null && focused != null) {
                    imm.showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });

        // The list sits in a refresh layout, but pull-to-refresh and load-more are both disabled,
        // so content changes only through the callbacks above.
        writeLogEditViewHolder.refreshLayout.setEnableRefresh(false);
        writeLogEditViewHolder.refreshLayout.setEnableLoadMore(false);
        writeLogEditViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        writeLogEditViewHolder.recyclerView.setAdapter(writeLogAdapter);
        //      添加一条默认数据
        writeLogAdapter.setInitDate();


        // Both footer buttons delegate to the adapter instead of calling LogService directly.
        writeLogEditViewHolder.submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                writeLogAdapter.clickSubmit();
            }
        });
        writeLogEditViewHolder.onekeyLoadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                writeLogAdapter.oneKeyLoad();
            }
        });
    }

    private void titleAction() {
        writeLogEditViewHolder.tvTitle.setText(title);
        writeLogEditViewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon opens HomeActivity instead of only finishing this screen.
                startActivityWithOutExtras(HomeActivity.class);
            }
        });
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Only "GET_SELECT_PEOPLE" is handled; any other message type is ignored.
        if (eventBusMsg.getTypeStr().equals("GET_SELECT_PEOPLE")) {
            // Unchecked cast: the message object must be a list of WeeklyReport, or a
            // ClassCastException is thrown here.
            List<LogFristApply.WeeklyReport> list = (List<LogFristApply.WeeklyReport>) eventBusMsg.getObject();
            getReportObject1(list);
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        writeLogEditViewHolder = new WriteLogEditViewHolder(view);
        return writeLogEditViewHolder;
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        // No presenter is used; all server work goes through LogService.
        return null;
    }

    /**
     * Requests the leader data with a fresh request, then hands it to the adapter together with
     * the given recipients. The recipients may be null when the detail lookup failed.
     */
    private void getReportObject(List<LogFristApply.WeeklyReport> weeklyReports) {
        showLoadingDialog();
        LogFristApply logFristApply = new LogFristApply(this);
        logService.leader(new ILogFristObjectListener() {
            @Override
            public void getLogFristDataObjectSuccess(LogFristDataObjectResponse logFristDataObjectResponse) {
                dismissLoadingDialog();
                // The adapter receives the leader response and the report's saved recipients in
                // one call.
                writeLogAdapter.setLeaderInfo(logFristDataObjectResponse, weeklyReports);
            }

            @Override
            public void getLogFristDataObjectFailure(String msg) {
                dismissLoadingDialog();
                // On failure only the server message is shown as a toast; the adapter's leader
                // info is left unchanged.
                ToastAlert.showShort(msg);
            }
        }, logFristApply);
    }


    /**
     * Applies recipients chosen on another screen straight to the adapter, with no server call.
     */
    private void getReportObject1(List<LogFristApply.WeeklyReport> weeklyReports) {
        writeLogAdapter.setLeaderInfo1(weeklyReports);
    }

}
