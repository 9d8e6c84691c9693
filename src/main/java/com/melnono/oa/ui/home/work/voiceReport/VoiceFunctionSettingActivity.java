/*
 * Lets the user pick one of three voice-broadcast modes and open the voicer picker. initIntent
 * builds the three choices locally with keys "1", "2" and "3", the same codes as the "voiceStyle"
 * preference, and marks the stored one as selected. initAdapter hands them to a single-choice
 * NewOaSelectAdapter. A pick writes "voiceStyle" and uploads both voice preferences with
 * updateVoiceAction. onCreate must call initIntent before initView and initAdapter, because those
 * read the title, the choice list, needValue and the selection mode it sets. onResume relabels the
 * voicer row from "voicerKey" each time the screen returns.
 */
package com.melnono.oa.ui.home.work.voiceReport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiahulian.common.cache.sp.SharePreferenceUtil;
import com.melnono.oa.HTOAApplication;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.SharedPreferencesUtil;
import com.melnono.oa.manage.entity.entity.newoa.NewOaSealCase;
import com.melnono.oa.manage.entity.request.VacationApplyRequest;
import com.melnono.oa.manage.service.impl.IObjectRequestListener;
import com.melnono.oa.manage.service.impl.approve.ApproveStatisticService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply.NewOaSelectAdapter;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VoiceFunctionSettingActivity extends BaseActivity {
    private Intent getIntent;
    private NewOaSealCase newOaSealCase;
    private NewOaSelectAdapter newOaSelectAdapter;
    private List<NewOaSealCase> newOaSealCases = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView commonTitleUiLeftTitle;
    private ImageView commonTitleUiBackImageview;
    private TextView commonTitleUiMidTitle;
    /**
     * Stays -1 until initIntent sets it to 0; initAdapter treats 0 as single-choice mode.
     */
    private int whitchBeSelected = -1;
    private boolean isSingle = false;
    private boolean needValue = false;
    private String title = "用印事由";
    private boolean onePageSecondSelect = false;
    private LinkedHashMap<Integer, Boolean> linkedHashMap;
    private TextView copyPlaceholder4, selectVoiceTv;
    ApproveStatisticService approveStatisticService;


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
        return R.layout.activity_voice_function_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any non-empty value hides the new-feature dot in MsgNoticeActivity, so opening this
        // screen once is enough.
        SharedPreferencesUtil.getNewIntance().saveString("voiceGuide", "233333");
        initIntent();
        initView();
        initAdapter();

    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }


    private void initAdapter() {
        // initIntent always sets 0 before this runs, so the adapter is built in single-choice
        // mode.
        if (whitchBeSelected == 0) {
            isSingle = true;
        } else {
            isSingle = false;
        }
        newOaSelectAdapter = new NewOaSelectAdapter(this, isSingle, newOaSealCase);
        newOaSelectAdapter.setNeedValue(needValue);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(newOaSelectAdapter);
        newOaSelectAdapter.setOnListener(new NewOaSelectAdapter.OnListener() {
            @Override
            public void OnListenerForSingle(int whitchBeSelected) {
                SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(HTOAApplication.getContext());
                // Adds one to the value the adapter reports, so a reported 0 becomes "1" (auto)
                // and 2 becomes "3" (off). This matches the valuekey order in which initIntent
                // adds the entries. The new style is saved before updateVoiceAction runs, because
                // that method reads it back from preferences.
                sharePreferenceUtil.putString("voiceStyle", (whitchBeSelected + 1) + "");
                updateVoiceAction();
            }

            @Override
            public void OnListenerForMultiple(LinkedHashMap<Integer, Boolean> whitchBeSelected) {

            }
        });
        // In single-choice mode this confirm button is hidden, since each pick is applied at once
        // through the listener above.
        TextView rightTitle = (TextView) findViewById(R.id.common_title_ui_right_title);
        if (!isSingle) {
            rightTitle.setVisibility(View.VISIBLE);
            rightTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (linkedHashMap != null && linkedHashMap.size() > 0) {
                        EventBus.getDefault().post(new EventBusEntity("SEAL_CASE", linkedHashMap));
                        finish();
                    } else {
                        if (title == null) {
                            ToastAlert.showShort("请选择用印事由");
                        } else {
                            ToastAlert.showShort("请选择" + title);
                        }
                    }
                }
            });
        } else {
            rightTitle.setVisibility(View.INVISIBLE);
        }

        RelativeLayout selectRl = (RelativeLayout) findViewById(R.id.select_rl);
        selectRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returning from the voicer picker triggers onResume, which refreshes the voicer
                // label.
                startActivityWithOutExtras(VoicerSettingActivity.class);
            }
        });


    }

    private void initIntent() {
        getIntent = getIntent();
        newOaSealCase = new NewOaSealCase();

        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
        newOaSealCaseEntity.valueshow = "自动播放";
        newOaSealCaseEntity.valuekey = "1";

        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity2 = new NewOaSealCase.NewOaSealCaseEntity();
        newOaSealCaseEntity2.valueshow = "手动播放";
        newOaSealCaseEntity2.valuekey = "2";

        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity3 = new NewOaSealCase.NewOaSealCaseEntity();
        newOaSealCaseEntity3.valueshow = "关闭";
        newOaSealCaseEntity3.valuekey = "3";

        SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(HTOAApplication.getContext());
        // With nothing stored, the default "2" preselects manual playback. A stored value outside
        // "1" to "3" leaves no entry selected.
        String voiceStyle = sharePreferenceUtil.getStringValue("voiceStyle", "2");
        switch (voiceStyle) {
            case "1"://自动
                newOaSealCaseEntity.isSelect = true;
                break;
            case "3"://关闭
                newOaSealCaseEntity3.isSelect = true;
                break;
            case "2"://手动
                newOaSealCaseEntity2.isSelect = true;
                break;
        }

        // needValue is passed to the adapter in initAdapter, so it must be set before that runs.
        needValue = true;
        newOaSealCase.list = new ArrayList<>();
        newOaSealCase.list.add(newOaSealCaseEntity);
        newOaSealCase.list.add(newOaSealCaseEntity2);
        newOaSealCase.list.add(newOaSealCaseEntity3);

        whitchBeSelected = 0;
        title = "语音播报功能";
    }

    /**
     * Creates the service on first use, because onCreate does not create it here. The rest mirrors
     * the upload in MsgNoticeActivity: "1" sends 1, "2" sends 2, "3" sends 0, and the voicer key
     * defaults to 5.
     */
    private void updateVoiceAction() {
        if (approveStatisticService == null) {
            approveStatisticService = new ApproveStatisticService();
        }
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
        // Integer.parseInt throws NumberFormatException if the stored voicer key is not a decimal
        // integer string.
        request.voiceId = Integer.parseInt(voicerKey);
        // Nothing happens on success. On failure only the server message is shown, and the
        // preference already written stays changed locally.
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


    private void initView() {
        selectVoiceTv = (TextView) findViewById(R.id.select_voice_tv);
        recyclerView = (RecyclerView) findViewById(R.id.apply_rc);

        commonTitleUiBackImageview = (ImageView) findViewById(R.id.common_title_ui_back_imageview);
        commonTitleUiLeftTitle = (TextView) findViewById(R.id.common_title_ui_left_title);
        commonTitleUiLeftTitle.setText("返回");

        commonTitleUiMidTitle = (TextView) findViewById(R.id.common_title_ui_mid_title);

        if (title != null && !title.equals("")) {
            commonTitleUiMidTitle.setText(title);
        } else {
            // Fallback header text used only when title is null or empty; initIntent sets a title
            // before this runs.
            commonTitleUiMidTitle.setText("用印事由");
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

    }

    @Override
    protected void onResume() {
        // Reads "voicerKey" each time the screen resumes, so a choice made in
        // VoicerSettingActivity appears on return. With nothing stored, the default "5" is shown.
        // Keys outside "1" to "5" leave the label as it was.
        SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(HTOAApplication.getContext());
        String voicerKey = sharePreferenceUtil.getStringValue("voicerKey", "5");
        switch (voicerKey) {
            case "1":
                selectVoiceTv.setText("小燕");
                break;
            case "2":
                selectVoiceTv.setText("许久");
                break;
            case "3":
                selectVoiceTv.setText("小萍");
                break;
            case "4":
                selectVoiceTv.setText("小婧");
                break;
            case "5":
                selectVoiceTv.setText("许小宝");
                break;
        }
        super.onResume();
    }
}
