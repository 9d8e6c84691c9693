/*
 * Shows a spreadsheet file from the starting intent as a SmartTable and lets the user share it.
 * onCreate reads the file to JSON on a worker thread, then builds and styles the table on the UI
 * thread, or closes the screen when reading or parsing fails. The header's right image opens a
 * DialogShare whose mail action, once confirmed, sends the intent's url to the user's email, and
 * whose other action opens a staff picker. On a SEND_ADD_METTING_REQUEST_OK event, handleEventBus
 * sends the file to each listed user or group and shows one result toast after all sends finish.
 */
package com.melnono.oa.ui.home.executiveAgenda.excelPreview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.MapTableData;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.request.ApplyRequest;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.service.impl.IObjectRequestListener;
import com.melnono.oa.manage.service.impl.follow.StaffDataService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.FileMessage;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public class PreviewActivity extends BaseActivity {

    /**
     * Both come from the starting intent: file is parsed into the table and sent in shares, url is
     * what the email request carries.
     */
    private File file;
    private String url;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_excel_preview;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        return null;
    }


    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setLeftTextViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        })
                .setMidtText("高管日程")
                .setRightImage(R.drawable.export_share)
                .setRightImageViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An anonymous subclass fills in both actions; the dialog cancels itself
                        // after either one runs.
                        new DialogShare(PreviewActivity.this) {
                            @Override
                            public void btnPickByMail() {
                                // Only pressCommit sends anything; cancelling the confirm dialog
                                // does nothing.
                                AlertDialogUtils.showAlertTwoBTDialog4(PreviewActivity.this, new AlertDialogUtils.AlerDialogListener2() {
                                    @Override
                                    public void pressCommit(String s) {
                                        showLoadingDialog();

                                        ApplyRequest applyRequest = new ApplyRequest();
                                        // The mail goes to the logged-in user's own email, with
                                        // the url from the intent.
                                        applyRequest.address = BeanManager.getInstance().getUserInfo().email;
                                        applyRequest.url = url;
                                        // The loading dialog shown above is dismissed in both
                                        // callbacks, and a failure shows the server's message.
                                        staffDataService.sendEmail(new IObjectRequestListener() {
                                            @Override
                                            public void requestSuccess(Object o) {
                                                dismissLoadingDialog();
                                                ToastAlert.showShort("邮件发送成功");
                                            }

                                            @Override
                                            public void requestFailure(NetError error) {
                                                dismissLoadingDialog();
                                                ToastAlert.showShort(error.getmServerMessage());
                                            }
                                        }, applyRequest);
                                    }

                                    @Override
                                    public void pressCancel() {

                                    }
                                });
                            }

                            @Override
                            public void btnPickByTvTd() {
                                // These extras configure the picker and must match the keys it
                                // reads; it is started without asking for a result, so the chosen
                                // people are not received here.
                                Intent intent = new Intent(PreviewActivity.this.mContext, NewSelectStaffActivity.class);
                                intent.putExtra("head_title", "选择被分享人");
                                intent.putExtra("is_multiple_choice", true);
                                intent.putExtra("will_send_add_metting_message", true);
                                intent.putExtra("isViewMyGroup", false);
                                intent.putExtra("people", 100000);
                                PreviewActivity.this.mContext.startActivity(intent);
                            }
                        }.show();
                    }
                });
    }

    /**
     * Looked up only after the file has been read and the result accepted.
     */
    private SmartTable table;
    private StaffDataService staffDataService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate, before the header's share dialog can be opened and use it for the
        // email request.
        staffDataService = new StaffDataService();

        // Cast from the serializable extra; it is read on the worker thread and later sent as a
        // file message.
        file = (File) getIntent().getSerializableExtra("file");
        url = getIntent().getStringExtra("url");

        showLoadingDialog();

        // Reading the workbook runs off the main thread; every view change, including dismissing
        // the loading dialog and finishing, is posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only FileNotFoundException is caught, and it ends the screen with a
                    // download-failure toast.
                    String json = ExcelUtils.readExcelWithJson(file);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            // When StringUtils.isHaveStringValue rejects the result, the screen
                            // shows a parse-failure toast and closes.
                            if (StringUtils.isHaveStringValue(json)) {
                                table = findViewById(R.id.table);
                                // JsonHelper turns the JSON into a list of maps, which is shown
                                // with an empty table title.
                                MapTableData data = MapTableData.create("",
                                        JsonHelper.jsonToMapList(json));
                                table.setTableData(data);

                                BaseCellBackgroundFormat backgroundFormat = new BaseCellBackgroundFormat<CellInfo>() {
                                    @Override
                                    public int getTextColor(CellInfo cellInfo) {
                                        return ContextCompat.getColor(PreviewActivity.this, R.color.black);
                                    }

                                    @Override
                                    public int getBackGroundColor(CellInfo cellInfo) {
                                        // 0 is the ARGB value with zero alpha, i.e. fully
                                        // transparent.
                                        return 0;
                                    }
                                };

                                FontStyle fontStyle = new FontStyle(PreviewActivity.this, 16, ContextCompat.getColor(PreviewActivity.this, R.color.black));

                                // Styling goes onto the same table's config after setTableData:
                                // black content text, the peru column-title background and the
                                // 16-size black title font.
                                table.getConfig().setContentCellBackgroundFormat(backgroundFormat)
                                        .setColumnTitleBackground(new BaseBackgroundFormat(getResources().getColor(R.color.peru)))
                                        .setColumnTitleStyle(fontStyle);
                            } else {
                                ToastAlert.showShort("解析失败,请退出重试");
                                finish();
                            }
                        }
                    });
                } catch (FileNotFoundException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            ToastAlert.showShort("下载失败,请退出重试");
                            finish();
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Only events of this type are handled; any other type is ignored.
        if ("SEND_ADD_METTING_REQUEST_OK".equals(eventBusMsg.getTypeStr())) {
            // The event object is cast to the list of chosen items; each item is either a group or
            // a single user.
            List<FollowDataResponse.FollowDataItem> list = (List<FollowDataResponse.FollowDataItem>) eventBusMsg.getObject();
            showLoadingDialog();
            // One-element arrays let the anonymous callbacks below change shared state: pending
            // starts at the number of recipients and failed records any unsuccessful send.
            final int[] pending = {list.size()};
            final boolean[] failed = {false};

            for (FollowDataResponse.FollowDataItem item : list) {
                // The target id is the group id for group items and the user id otherwise, turned
                // into a string by concatenation.
                String id = "";
                if (item.isGroupData) {
                    id += item.groupId;
                } else {
                    id += item.userId;
                }

                FileMessage msg = FileMessage.obtain(Uri.parse("file://" + file.getAbsolutePath()));
                // 文件名只保留从“高”开始的部分
                String[] strings = msg.getName().split("高");
                // Example: a name a高b.xlsx splits into a and b.xlsx and becomes 高b.xlsx; with a
                // second 高, as in x高y高z, only 高y is kept.
                msg.setName("高" + strings[1]);

                // The conversation type follows isGroupData, GROUP or PRIVATE, matching the id
                // chosen above.
                io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(id, item.isGroupData ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE, msg);

                // Each send reports its result. The toast shows once every send has finished.
                RongIM.getInstance().sendMediaMessage(message, "xlsx", "文件分享", new IRongCallback.ISendMediaMessageCallback() {
                    // Cancel and error both count as a failed send and success as a good one;
                    // progress and attach events are ignored and do not count.
                    @Override
                    public void onProgress(io.rong.imlib.model.Message m, int progress) {
                    }

                    @Override
                    public void onCanceled(io.rong.imlib.model.Message m) {
                        onShareSendDone(pending, failed, false);
                    }

                    @Override
                    public void onAttached(io.rong.imlib.model.Message m) {
                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message m) {
                        onShareSendDone(pending, failed, true);
                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message m, RongIMClient.ErrorCode errorCode) {
                        onShareSendDone(pending, failed, false);
                    }
                });
            }

            // With no recipients no callback ever runs, so the loading dialog is closed and
            // success shown here directly.
            if (list.isEmpty()) {
                dismissLoadingDialog();
                ToastAlert.showShort("发送成功");
            }
        }
    }

    /**
     * Each finished send decrements pending, and any failure sets failed for good; the call that
     * brings pending to zero closes the loading dialog and shows one toast. Example: three sends
     * where the second errors leave pending at 2, 1, 0, and the last call shows the failure toast.
     */
    private void onShareSendDone(int[] pending, boolean[] failed, boolean ok) {
        if (!ok) {
            failed[0] = true;
        }
        if (--pending[0] == 0) {
            dismissLoadingDialog();
            ToastAlert.showShort(failed[0] ? "发送失败" : "发送成功");
        }
    }
}
