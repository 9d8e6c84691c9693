/*
 * Shows the message-reminder settings screen: a voice-broadcast row that opens
 * VoiceFunctionSettingActivity and a clock-in row that opens DaKaNoticeActivity. On every resume
 * it fetches the server's voice settings through ApproveStatisticService.voiceList. A server
 * voiceId of "0" makes it upload the local settings with updateVoiceAction; any other value
 * overwrites the local "voiceStyle" and "voicerKey" preferences. In both cases the row label is
 * then read back from those preferences. It also shows a dot until the "voiceGuide" preference is
 * set, and reads the clock-in reminder state through StaffDataService.
 */
package com.melnono.oa.ui.home.work.voiceReport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baijiahulian.common.cache.sp.SharePreferenceUtil;
import com.melnono.oa.HTOAApplication;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.common.utils.SharedPreferencesUtil;
import com.melnono.oa.manage.entity.request.VacationApplyRequest;
import com.melnono.oa.manage.entity.response.DutyDayHistoryResponse;
import com.melnono.oa.manage.service.impl.IDutyDayContentRequestListener;
import com.melnono.oa.manage.service.impl.IObjectRequestListener;
import com.melnono.oa.manage.service.impl.approve.ApproveStatisticService;
import com.melnono.oa.manage.service.impl.checkIn.IListVisObjListener;
import com.melnono.oa.manage.service.impl.follow.StaffDataService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.daka.DaKaNoticeActivity;
import com.melnono.oa.ui.home.work.checkin.response.VisitObjResponse;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

public class MsgNoticeActivity extends BaseActivity {

    private Intent getIntent;
    private TextView commonTitleUiLeftTitle;
    private ImageView commonTitleUiBackImageview;
    private TextView commonTitleUiMidTitle;
    /**
     * Set by initIntent, which onCreate calls before initView so the title is ready when the
     * header is filled in.
     */
    private String title = "";
    private ApproveStatisticService approveStatisticService;
    private TextView selectVoiceTv, voiceDotTv;
    private RelativeLayout selectRl;
    private StaffDataService staffDataService;
    private RelativeLayout daka_rl;
    private TextView daka_tv;

    @Override
    protected void setHeadTitle(HeadTitleBuilder headBuilder) {

    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        return null;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_msg_notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        staffDataService = new StaffDataService();
        initView();
        // Created after onCreate's other steps but before onResume, which is the first code that
        // uses it.
        approveStatisticService = new ApproveStatisticService();


    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    /**
     * Builds the upload from local preferences, which use "1" auto, "2" manual and "3" off, while
     * the request uses 1, 2 and 0. For example, a stored "3" is sent as voiceType 0. With nothing
     * stored, the defaults send voiceType 2 with voiceId 5. A style outside these three leaves
     * voiceType unset.
     */
    private void updateVoiceAction() {
        VacationApplyRequest request = new VacationApplyRequest();
        SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(HTOAApplication.getContext());
        String voiceStyle = sharePreferenceUtil.getStringValue("voiceStyle", "2");
        String voicerKey = sharePreferenceUtil.getStringValue("voicerKey", "5");
        switch (voiceStyle) {
            case "1"://自动
                request.voiceType = 1;
                break;
            case "2"://手动
                request.voiceType = 2;
                break;
            case "3"://关闭
                request.voiceType = 0;
                break;
            default:
                break;
        }
        // Integer.parseInt requires the stored voicer key to be a decimal integer string; anything
        // else throws NumberFormatException before the request is sent.
        request.voiceId = Integer.parseInt(voicerKey);
        // The success callback does nothing, so a failed upload only shows the server message and
        // the local preferences stay as they were.
        approveStatisticService.voiceUpdate(new IObjectRequestListener() {
            @Override
            public void requestSuccess(Object result) {

            }

            @Override
            public void requestFailure(NetError error) {
                ToastAlert.showShort(error.getmServerMessage());
            }
        }, request);
    }


    private void initIntent() {
        getIntent = getIntent();
        title = "消息提醒";
    }

    private void initView() {
        selectVoiceTv = (TextView) findViewById(R.id.select_voice_tv);
        voiceDotTv = (TextView) findViewById(R.id.voice_dot_tv);
        selectRl = (RelativeLayout) findViewById(R.id.select_rl);
        commonTitleUiBackImageview = (ImageView) findViewById(R.id.common_title_ui_back_imageview);
        commonTitleUiLeftTitle = (TextView) findViewById(R.id.common_title_ui_left_title);
        commonTitleUiLeftTitle.setText("返回");

        commonTitleUiMidTitle = (TextView) findViewById(R.id.common_title_ui_mid_title);

        if (title != null && !title.equals("")) {
            commonTitleUiMidTitle.setText(title);
        } else {
            commonTitleUiMidTitle.setText("");
        }
        commonTitleUiLeftTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitleUiBackImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        selectRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityWithOutExtras(VoiceFunctionSettingActivity.class);
                //友盟
                UmengTrack.onEvent("语音播报功能");
            }
        });

        daka_rl = findViewById(R.id.daka_rl);
        daka_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityWithOutExtras(DaKaNoticeActivity.class);
            }
        });
        daka_tv = findViewById(R.id.daka_tv);
    }

    /**
     * Only the first entry of the returned list is used. An empty or null list leaves daka_tv
     * showing whatever text it had. The loading dialog is dismissed on both success and failure.
     */
    private void getHistoryData() {
        showLoadingDialog();
        staffDataService.showHistory(new IDutyDayContentRequestListener() {
            @Override
            public void requestSuccess(List<DutyDayHistoryResponse.DutyDayContentEntity> dutyDayContentEntityList) {
                dismissLoadingDialog();
                if (dutyDayContentEntityList != null && dutyDayContentEntityList.size() > 0) {
                    DutyDayHistoryResponse.DutyDayContentEntity dutyDayContentEntity = dutyDayContentEntityList.get(0);
                    // Either reminder being non-zero counts as on; for example, clockInRemind 0
                    // and clockOutRemind 1 shows "开启".
                    if (dutyDayContentEntity.clockInRemind != 0 || dutyDayContentEntity.clockOutRemind != 0) {
                        daka_tv.setText("开启");
                    } else {
                        daka_tv.setText("关闭");
                    }
                }
            }

            @Override
            public void requestFailure(NetError error) {
                dismissLoadingDialog();
                ToastAlert.showShort(error.getmServerMessage());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        showLoadingDialog();
        // The server result decides what the voice row shows, so it is fetched again on every
        // return to this screen. That picks up changes made in VoiceFunctionSettingActivity.
        approveStatisticService.voiceList(new IListVisObjListener() {
            @Override
            public void visObjListSuccess(VisitObjResponse response) {
                // Only the first element of response.data is read. A null response or empty data
                // only shows a toast, and the label keeps its previous text.
                if (response != null && response.data != null && response.data.size() > 0) {
                    VisitObjResponse visitObjResponse = response.data.get(0);
                    SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(HTOAApplication
                            .getContext());
                    if ("0".equals(visitObjResponse.voiceId)) {//服务端未设置时，上传本地设置
                        updateVoiceAction();
                    } else {
                        // Maps the server type back to the local codes: "0" becomes "3", while "1"
                        // and "2" are kept. An unrecognised type leaves voiceStyle untouched, but
                        // the voicer key below is still overwritten.
                        switch (visitObjResponse.voiceType) {
                            case "1"://自动
                                sharePreferenceUtil
                                        .putString("voiceStyle", "1");
                                break;
                            case "0": //关闭
                                sharePreferenceUtil
                                        .putString("voiceStyle", "3");
                                break;
                            case "2"://手动
                                sharePreferenceUtil
                                        .putString("voiceStyle", "2");
                                break;
                        }
                        sharePreferenceUtil.putString("voicerKey", visitObjResponse.voiceId);
                    }

                    // Reads the preference rather than the response, so it covers both branches
                    // above. After an upload it shows the local value; after a sync it shows the
                    // server value.
                    switch (sharePreferenceUtil.getStringValue("voiceStyle", "2")) {
                        case "1"://自动
                            selectVoiceTv.setText("自动播放");
                            break;
                        case "3"://关闭
                            selectVoiceTv.setText("关闭");
                            break;
                        case "2"://手动
                            selectVoiceTv.setText("手动播放");
                            break;
                        default:
                            break;
                    }
                } else {
                    ToastAlert.showShort("获取语音消息数据失败");
                }
                dismissLoadingDialog();
            }

            @Override
            public void visObjListFailure(String error) {
                ToastAlert.showShort(error);
                dismissLoadingDialog();

            }
        });


        // VoiceFunctionSettingActivity writes a non-empty "voiceGuide" in its onCreate, so the dot
        // stays visible only until that screen has been opened once.
        String voiceGuide = SharedPreferencesUtil.getNewIntance().readString("voiceGuide");
        if (voiceGuide == null || "".equals(voiceGuide)) {
            voiceDotTv.setVisibility(View.VISIBLE);
        } else {
            voiceDotTv.setVisibility(View.INVISIBLE);
        }
        // Runs after voiceList has been started, so the two requests are in flight together. Each
        // request dismisses the loading dialog in its own callbacks.
        getHistoryData();
    }

}
