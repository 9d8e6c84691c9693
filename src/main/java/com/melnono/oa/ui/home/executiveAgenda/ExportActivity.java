/*
 * Shows the history of spreadsheet exports and lets the user act on each entry. On start it sets
 * up the list, creates the StaffDataService and calls refreshData. refreshData sends
 * exportSeniorAttendance an empty request and either fills ExportAdapter or shows the empty view.
 * Tapping a failed entry sends the same call with that entry's id and range to export it again,
 * then reloads. Tapping a successful entry asks for storage permission, downloads the file and
 * opens PreviewActivity on it. The header's right text clears all records through cleanRecord and
 * reloads.
 */
package com.melnono.oa.ui.home.executiveAgenda;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.permission.PermissionManager;
import com.melnono.oa.common.permission.PermissionProhibitedListener;
import com.melnono.oa.common.permission.RequestPermissionCallback;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.entity.request.ApplyRequest;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.service.impl.IObjectRequestListener;
import com.melnono.oa.manage.service.impl.download.FileDownLoadService;
import com.melnono.oa.manage.service.impl.follow.IFollowDataListener;
import com.melnono.oa.manage.service.impl.follow.StaffDataService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.executiveAgenda.excelPreview.PreviewActivity;
import com.melnono.oa.ui.home.work.WorkPresenter;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 导出历史
 */
public class ExportActivity extends BaseActivity {

    /**
     * Assigned only in initViewBean. initControl reads it right after super.onCreate, so
     * initViewBean must have run by then.
     */
    private ExportViewHolder exportViewHolder;
    private ExportAdapter exportAdapter;

    /**
     * Created in initControl after the adapter's listener is attached. The listener only uses it
     * on a row tap, and the list has no rows until the refreshData call that follows its creation
     * succeeds.
     */
    private StaffDataService staffDataService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void initControl() {

        // Both pull gestures are off, so the list reloads only through refreshData.
        exportViewHolder.smartRefreshLayout.setEnableRefresh(false);//是否开启下拉刷新功能
        exportViewHolder.smartRefreshLayout.setEnableLoadMore(false);//是否开启上拉加载功能

        exportAdapter = new ExportAdapter(new ArrayList<>(), mContext);
        exportAdapter.setClickPeopleListener(new ExportAdapter.ClickActionListener() {
            @Override
            public void reExport(FollowDataResponse.FollowDataItem followDataItem) {
                // The status is changed locally first, so the row shows the in-progress color and
                // icon before the server answers.
                followDataItem.status = "正在生成报表";
                exportAdapter.notifyDataSetChanged();
                ApplyRequest request = new ApplyRequest();
                request.id = followDataItem.id;
                // start and end hold timestamps as numeric strings, and Long.parseLong throws
                // NumberFormatException on anything else. The request receives them reformatted by
                // timeStampToYMD.
                request.start = TimeUtils.timeStampToYMD(Long.parseLong(followDataItem.start));
                request.end = TimeUtils.timeStampToYMD(Long.parseLong(followDataItem.end));
                showLoadingDialog();
                staffDataService.exportSeniorAttendance(new IFollowDataListener() {
                    @Override
                    public void success(List<FollowDataResponse.FollowDataItem> followDataItemList, Boolean isEnableLoad) {
                        dismissLoadingDialog();
                        // Reloads the whole history, so the row shows the status the server now
                        // reports instead of the local one.
                        refreshData();
                    }

                    @Override
                    public void failure(NetError netError) {
                        dismissLoadingDialog();
                        ToastAlert.showShort(netError.getmServerMessage());
                    }
                }, request);
            }

            @Override
            public void exportSucc(FollowDataResponse.FollowDataItem followDataItem) {
                // Writing the download needs the external storage write permission. doOnProhibited
                // and onDenied both show the same hint to open settings.
                PermissionManager.performWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .doOnProhibited(new PermissionProhibitedListener() {
                            @Override
                            public void onProhibited(String permission) {
                                ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                            }
                        }).perform(ExportActivity.this, new RequestPermissionCallback() {
                    @Override
                    public void onGranted() {
                        showLoadingDialog();
                        String start = TimeUtils.timeStampToYMD1(Long.parseLong(followDataItem.start));
                        String end = TimeUtils.timeStampToYMD1(Long.parseLong(followDataItem.end));
                        // The file name joins the entry id, a fixed label and the range formatted
                        // by timeStampToYMD1, and ends in .xlsx; for id 42 it starts with "42"
                        // followed by the label. "Download" is passed as the target.
                        FileDownLoadService.INSTANCE.download1( followDataItem.id + "高管日程"+ start + "-" + end + ".xlsx", followDataItem.url, "Download", new FileDownLoadService.OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess(File file) {
                                dismissLoadingDialog();
                                // Starting the preview and showing the toast are posted with
                                // runOnUiThread, because the download callbacks may arrive off the
                                // main thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //下载完成进行相关逻辑操作
                                        Intent intent = new Intent(mContext, PreviewActivity.class);
                                        // PreviewActivity receives both the local file and the
                                        // source url.
                                        intent.putExtra("file", file);
                                        intent.putExtra("url", followDataItem.url);
                                        startActivity(intent);

                                    }
                                });
                            }

                            @Override
                            public void onDownloading(int progress) {

                            }

                            @Override
                            public void onDownloadFailed() {
                                dismissLoadingDialog();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastAlert.showShort("下载失败,请退出重试");
                                    }
                                });

                            }
                        });
                    }

                    @Override
                    public void onDenied() {
                        ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                    }
                });
            }
        });
        exportViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        exportViewHolder.recyclerView.setAdapter(exportAdapter);

        staffDataService = new StaffDataService();

        refreshData();

    }

    /**
     * Sends an empty ApplyRequest to the same exportSeniorAttendance call used for re-export and
     * takes the returned list as the full history. It is called at start, after a re-export and
     * after clearing.
     */
    private void refreshData() {
        showLoadingDialog();
        staffDataService.exportSeniorAttendance(new IFollowDataListener() {
            @Override
            public void success(List<FollowDataResponse.FollowDataItem> followDataItemList, Boolean isEnableLoad) {
                dismissLoadingDialog();
                // The adapter list is replaced with the returned items, or emptied when none came back.
                if (followDataItemList != null && followDataItemList.size() > 0) {
                    exportAdapter.setFollowDataItems(followDataItemList);
                    exportViewHolder.approvalEmptyLayoutRl.setVisibility(View.GONE);
                } else {
                    exportAdapter.setFollowDataItems(new ArrayList<>());
                    exportViewHolder.approvalEmptyLayoutRl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void failure(NetError netError) {
                dismissLoadingDialog();
                // On failure the empty view is shown, while the adapter keeps whatever rows it
                // already had.
                exportViewHolder.approvalEmptyLayoutRl.setVisibility(View.VISIBLE);
                ToastAlert.showShort(netError.getmServerMessage());

            }
        }, new ApplyRequest());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        eventBusEntity.getTypeStr();

    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        exportViewHolder = new ExportViewHolder(view);
        return exportViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // Sets the screen title and a right-side action that clears the history after the user
        // confirms.
        headTitleBuilder
                .setLeftTextViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setMidtText("导出历史")
                .setRightText("清空记录")
                .setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only pressCommit sends cleanRecord. On success the list is reloaded and
                        // shows whatever the server still returns. On failure the server message
                        // is shown and the list is left as it is.
                        AlertDialogUtils.showAlertTwoBTDialog(ExportActivity.this, "确认清空记录?", new AlertDialogUtils.AlerDialogListener() {
                            @Override
                            public void pressCommit() {
                                showLoadingDialog();
                                staffDataService.cleanRecord(new IObjectRequestListener() {
                                    @Override
                                    public void requestSuccess(Object response) {
                                        dismissLoadingDialog();
                                        refreshData();
                                    }

                                    @Override
                                    public void requestFailure(NetError netError) {
                                        dismissLoadingDialog();
                                        ToastAlert.showShort(netError.getmServerMessage());
                                    }
                                });

                            }

                            @Override
                            public void pressCancel() {

                            }
                        });
                    }
                });
    }

    @Override
    protected WorkPresenter initPresenter() {
        return null;
    }

    @Override
    protected int setLayoutResouceID() {
        // The layout in which ExportViewHolder looks up the list, refresh and empty-view ids.
        return R.layout.actovity_export_excel;
    }
}
