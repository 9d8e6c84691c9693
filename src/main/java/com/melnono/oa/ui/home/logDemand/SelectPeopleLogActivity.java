/*
 * Lets a user manage one of two people lists, chosen by the isObject extra: the recipients of a
 * weekly report, which are edited locally and handed back, or the user's agents, which are kept on
 * the server. In report mode the weeklyReports list passed in the Intent is the only source of
 * rows. Deletions here and additions from the search screen change that list in place, and the
 * confirm button posts it as a "GET_SELECT_PEOPLE" event before closing. In agent mode each add or
 * delete goes through LogService, and on success the whole list is fetched again. onResume
 * rebuilds the rows each time the screen comes back to the foreground.
 */
package com.melnono.oa.ui.home.logDemand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchForLogActivity;
import com.melnono.oa.ui.home.im.imstafflist.IMSelectStaffListAdapter;
import com.melnono.oa.ui.home.im.imstafflist.IMStaffListEnum;
import com.melnono.oa.ui.home.im.imstafflist.IMStaffListPresenter;
import com.melnono.oa.ui.home.logDemand.services.ILogFristArrayListener;
import com.melnono.oa.ui.home.logDemand.services.IObjectListener;
import com.melnono.oa.ui.home.logDemand.services.LogFristApply;
import com.melnono.oa.ui.home.logDemand.services.LogFristDataObjectResponse;
import com.melnono.oa.ui.home.logDemand.services.LogService;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.ObjectDataResponse;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectPeopleLogActivity extends BaseActivity {
    private LogPersonSelectHolder logPersonSelectHolder;
    private IMSelectStaffListAdapter imStaffListAdapter;
    private LogService logService;
    private String titleName = "";
    //是否是查看汇报对象，
    private boolean isObject = false;

    private boolean isForEdit = false;

    /**
     * Starts empty but is replaced in onCreate by the Intent extra. That extra is null when the
     * caller sends no weeklyReports, as the agent entry in SettingActivity does.
     */
    private List<LogFristApply.WeeklyReport> weeklyReports = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so titleName and isObject already hold their
        // final values if the base setup reads them, for example through setHeadTitle.
        Intent intent = getIntent();
        titleName = intent.getStringExtra("titleName");
        isObject = intent.getBooleanExtra("isObject", false);
        isForEdit = intent.getBooleanExtra("isForEdit", false);
        weeklyReports = (List<LogFristApply.WeeklyReport>) intent.getSerializableExtra("weeklyReports");
        super.onCreate(savedInstanceState);
        // initControl dereferences logPersonSelectHolder, which only initViewBean assigns, so it
        // has to follow super.onCreate.
        initControl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both branches set the same search hint. Agent mode reloads from the server, while report
        // mode only re-renders the local list.
        if (!isObject) {
            logPersonSelectHolder.contactResearchEdittext.setHint("请输入员工姓名/工号/邮箱前缀");
            getAgentList();
        } else {
            getReportList();
            logPersonSelectHolder.contactResearchEdittext.setHint("请输入员工姓名/工号/邮箱前缀");
        }
    }

    private void initControl() {
        // Only report mode shows the confirm button, because only there is the selection returned
        // to the caller instead of being saved on the server.
        if (isObject) {
            logPersonSelectHolder.determineTv.setVisibility(View.VISIBLE);
            logPersonSelectHolder.determineTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list itself travels in the event, so a subscriber to GET_SELECT_PEOPLE
                    // receives weeklyReports with every removal and addition made on this screen.
                    EventBus.getDefault().post(new EventBusEntity("GET_SELECT_PEOPLE", weeklyReports));
                    finish();
                }
            });
        } else {
            logPersonSelectHolder.determineTv.setVisibility(View.GONE);
        }

        logService = new LogService();
        logPersonSelectHolder.friendEmptyLl.setVisibility(View.GONE);
        logPersonSelectHolder.titleTv.setText(titleName);
        imStaffListAdapter = new IMSelectStaffListAdapter(SelectPeopleLogActivity.this, IMStaffListEnum.LOG_SELECT_PERSON);
        imStaffListAdapter.setObject(isObject);
        // Both modes send row deletion through a confirmation dialog. Report mode then edits the
        // local list, and agent mode asks the server.
        imStaffListAdapter.setDeleteAgentClickListener(new IMSelectStaffListAdapter.DeleteAgentClickListener() {
            @Override
            public void deletePersion(Long userId) {

                if (isObject) {
                    AlertDialogUtils.showAlertTwoBTDialog(SelectPeopleLogActivity.this, "确定删除该汇报对象吗?", new AlertDialogUtils.AlerDialogListener() {
                        @Override
                        public void pressCommit() {
                            for (LogFristApply.WeeklyReport weeklyReport : weeklyReports) {
                                // userId is turned into text because reportId is stored as a
                                // string, so for userId 1024 the loop looks for reportId "1024".
                                // Only the first match is removed. The break stops the for-each
                                // before its iterator moves over the changed list.
                                if (("" + userId).equals(weeklyReport.reportId)) {
                                    weeklyReports.remove(weeklyReport);
                                    break;
                                }
                            }
                            // Re-renders so the removed row disappears; if it was the last one,
                            // the empty message appears instead.
                            getReportList();
                        }

                        @Override
                        public void pressCancel() {

                        }
                    });
                } else {
                    AlertDialogUtils.showAlertTwoBTDialog(SelectPeopleLogActivity.this, "此操作将会撤回该成员的代理人权限", new AlertDialogUtils.AlerDialogListener() {
                        @Override
                        public void pressCommit() {
                            // The agent list is refreshed only after the server confirms, inside
                            // the success callback of delAgent.
                            delAgent(userId);
                        }

                        @Override
                        public void pressCancel() {

                        }
                    });
                }

            }
        });
        logPersonSelectHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        logPersonSelectHolder.recyclerView.setAdapter(imStaffListAdapter);
        // Paging and pull-to-refresh are both off; the rows reload only in onResume and after each
        // add or delete.
        logPersonSelectHolder.smartRefreshLayout.setEnableLoadMore(false);
        logPersonSelectHolder.smartRefreshLayout.setEnableRefresh(false);

        logPersonSelectHolder.closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        logPersonSelectHolder.searchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen receives the current mode and a matching title. handleEventBus
                // is where a POXY_MAN event carrying a FollowDataItem becomes an agent or a report
                // recipient.
                Intent intent = new Intent(SelectPeopleLogActivity.this, ContactResearchForLogActivity.class);
                intent.putExtra("parentpage", "OrganizationStructure");
                intent.putExtra("opts", "addFriend");
                intent.putExtra("isObject", isObject);
                if (isObject) {
                    intent.putExtra("title", "汇报对象");
                } else {
                    intent.putExtra("title", "指定代理人");
                }
                startActivity(intent);
            }
        });

    }

    private void getReportList() {


        // A null list, as when no weeklyReports extra was sent, returns early and leaves the rows
        // and the empty message as they were.
        if (weeklyReports == null) {
            return;
        }
        //汇报对象
        if (weeklyReports != null && weeklyReports.size() > 0) {

            List<LogPersonEntity> logPersonEntities = new ArrayList<>();
            for (int i = 0, size = weeklyReports.size(); i < size; i++) {
                LogFristApply.WeeklyReport weeklyReport = weeklyReports.get(i);
                LogPersonEntity logPersonEntity = new LogPersonEntity();
                logPersonEntity.name = weeklyReport.reportName;
                logPersonEntity.icon = weeklyReport.reportPhoto;
                // reportId must hold a decimal number within long range, or parseLong throws
                // NumberFormatException. For example, "1024" becomes the row id 1024L.
                logPersonEntity.id = Long.parseLong(weeklyReport.reportId);
                logPersonEntity.code = weeklyReport.reportCode;
                logPersonEntity.canDelete = weeklyReport.canDelete;
                logPersonEntities.add(logPersonEntity);
            }
            // The adapter's items are replaced as a whole on every render rather than patched.
            imStaffListAdapter.setLogPersonalItems(logPersonEntities);
            logPersonSelectHolder.friendEmptyLl.setVisibility(View.GONE);


        } else {
            logPersonSelectHolder.friendEmptyTv.setText("暂无汇报对象");
            // An empty list is still pushed to the adapter so that rows from the previous render
            // do not linger under the empty message.
            imStaffListAdapter.setLogPersonalItems(new ArrayList<LogPersonEntity>());
            logPersonSelectHolder.friendEmptyLl.setVisibility(View.VISIBLE);
        }

    }


    private void getAgentList() {
        // Both callbacks dismiss the loading dialog, so either outcome of the request closes it.
        showLoadingDialog();
        logService.getAgentInfoList(new ILogFristArrayListener() {
            @Override
            public void getLogFristDataArraySuccess(List<LogFristDataObjectResponse> logFristDataArrayResponses) {

                dismissLoadingDialog();

                if (logFristDataArrayResponses != null && logFristDataArrayResponses.size() > 0) {

                    List<LogPersonEntity> logPersonEntities = new ArrayList<>();
                    for (int i = 0, size = logFristDataArrayResponses.size(); i < size; i++) {

                        LogFristDataObjectResponse logFristDataObjectResponse = logFristDataArrayResponses.get(i);
                        LogPersonEntity logPersonEntity = new LogPersonEntity();
                        logPersonEntity.name = logFristDataObjectResponse.agentName;
                        logPersonEntity.icon = logFristDataObjectResponse.agentImage;
                        logPersonEntity.code = logFristDataObjectResponse.agentCode;
                        logPersonEntity.id = logFristDataObjectResponse.id;
                        logPersonEntities.add(logPersonEntity);


                    }
                    imStaffListAdapter.setLogPersonalItems(logPersonEntities);
                    logPersonSelectHolder.friendEmptyLl.setVisibility(View.GONE);


                } else {
                    logPersonSelectHolder.friendEmptyTv.setText("暂无代理人");
                    imStaffListAdapter.setLogPersonalItems(new ArrayList<LogPersonEntity>());
                    logPersonSelectHolder.friendEmptyLl.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void getLogFristDataArrayFailure(String response) {
                dismissLoadingDialog();
                // On failure the server's message fills the empty-state text, but the adapter
                // keeps whatever rows it showed before.
                logPersonSelectHolder.friendEmptyTv.setText(response);
                logPersonSelectHolder.friendEmptyLl.setVisibility(View.VISIBLE);
            }
        });
    }

    private void delAgent(long id) {
        showLoadingDialog();
        // The request object carries only the agent's id for this call.
        LogFristApply logFristApply = new LogFristApply(SelectPeopleLogActivity.this);
        logFristApply.id = id;
        showLoadingDialog();
        logService.delAgent(new ILogFristArrayListener() {
            @Override
            public void getLogFristDataArraySuccess(List<LogFristDataObjectResponse> logFristDataArrayResponses) {
                dismissLoadingDialog();
                // On success the full agent list is fetched again rather than removing the row
                // locally.
                getAgentList();
            }

            @Override
            public void getLogFristDataArrayFailure(String response) {
                dismissLoadingDialog();
                ToastAlert.showShort(response);
            }
        }, logFristApply);

    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Only POXY_MAN events are handled, and any other type is ignored. getTypeStr must not
        // return null here, or equals throws.
        if (eventBusMsg.getTypeStr().equals("POXY_MAN")) {
            FollowDataResponse.FollowDataItem poxyFriendsDatas = (FollowDataResponse.FollowDataItem) eventBusMsg.getObject();
            // In agent mode the picked person is added on the server first, and the list is
            // reloaded only when that succeeds.
            if (!isObject) {

                LogFristApply logFristApply = new LogFristApply(SelectPeopleLogActivity.this);
                // The user id is sent as text, so 57 becomes "57".
                logFristApply.userId = poxyFriendsDatas.userId + "";
                showLoadingDialog();
                logService.addAgent(new IObjectListener() {
                    @Override
                    public void getObjectDataResponseSuccess(ObjectDataResponse objectDataResponse) {

                        dismissLoadingDialog();

                        getAgentList();
                    }

                    @Override
                    public void getObjectDataResponseFailure(String response) {
                        dismissLoadingDialog();
                        ToastAlert.showShort(response);
                    }
                }, logFristApply);

            } else {
                // Report mode deduplicates by id, so picking userId 57 when a reportId "57"
                // already exists changes nothing. The loop checks every entry instead of stopping
                // at the first match.
                boolean isExist = false;

                for (LogFristApply.WeeklyReport weeklyReport : weeklyReports) {
                    if (weeklyReport.reportId.equals(poxyFriendsDatas.userId + "")) {
                        isExist = true;
                    }
                }
                if (!isExist) {
                    LogFristApply.WeeklyReport weeklyReport = new LogFristApply.WeeklyReport();
                    weeklyReport.reportId = poxyFriendsDatas.userId + "";
                    weeklyReport.reportCode = poxyFriendsDatas.staffNo;
                    weeklyReport.reportPhoto = poxyFriendsDatas.avatar;
                    weeklyReport.reportName = poxyFriendsDatas.name;
                    // New recipients go to the end of weeklyReports and show at the bottom after
                    // the re-render. They leave this screen only when the confirm button posts the
                    // list.
                    weeklyReports.add(weeklyReport);
                    getReportList();
                }
            }

        }
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_select_people_log;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        logPersonSelectHolder = new LogPersonSelectHolder(rootView);
        return logPersonSelectHolder;
    }

    @Override
    protected IMStaffListPresenter initPresenter() {
        // No presenter is used; all data access goes directly through LogService.
        return null;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        // Only report mode puts a right-hand text action in the header; agent mode gets back text
        // and the title alone.
        if (isObject) {
            builder.setLeftText(getResources().getString(R.string.back_word))
                    .setMidtText(titleName)
                    .setRightText("确定")
                    .setRightTextViewViewListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastAlert.showShort("22");
                        }
                    })
            ;
        } else {
            builder.setLeftText(getResources().getString(R.string.back_word))
                    .setMidtText(titleName)
            ;
        }

    }
}
