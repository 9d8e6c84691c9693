/*
 * Lets the user pick one of five fixed voice packs for spoken reports and plays a sample of the
 * chosen one. onCreate first builds the option list and reads the stored voicer key to preselect
 * an entry. It then binds the title bar and wires a single-choice NewOaSelectAdapter. Tapping a
 * row starts a background thread that sets the voicer, speaks the sample text and sends the
 * current voice settings to the server. Leaving the screen stops any speech still in progress.
 */
package com.melnono.oa.ui.home.work.voiceReport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiahulian.common.cache.sp.SharePreferenceUtil;
import com.melnono.oa.HTOAApplication;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.newoa.NewOaSealCase;
import com.melnono.oa.manage.entity.request.VacationApplyRequest;
import com.melnono.oa.manage.service.impl.IObjectRequestListener;
import com.melnono.oa.manage.service.impl.approve.ApproveStatisticService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply.NewOaSelectAdapter;
import com.melnono.oa.ui.utils.TextToVoiceUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置语音包
 **/
public class VoicerSettingActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private ImageView commonTitleUiBackImageview;
    private TextView commonTitleUiLeftTitle;
    private TextView commonTitleUiMidTitle;
    private TextView copyPlaceholder4;
    private NewOaSealCase newOaSealCase;
    private NewOaSelectAdapter newOaSelectAdapter;
    private List<NewOaSealCase> newOaSealCases = new ArrayList<>();
    private int whitchBeSelected = -1;
    private boolean isSingle = false;
    private LinkedHashMap<Integer, Boolean> linkedHashMap;
    private Intent getIntent;
    private boolean needValue = false;
    /**
     * Default heading, which initIntent replaces with "语音包" before initView reads it for the
     * middle title.
     */
    private String title = "用印事由";
    ApproveStatisticService approveStatisticService;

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
        return R.layout.activity_voicer_setting;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: initIntent sets title and needValue and builds the option list, and
        // initView and initAdapter read all three.
        initIntent();
        initView();
        initAdapter();

    }

    private void initAdapter() {
        whitchBeSelected = 0;

        // Single-choice mode is fixed here, so the adapter reports taps through
        // OnListenerForSingle and the submit button below ends up hidden.
        isSingle = true;
        newOaSelectAdapter = new NewOaSelectAdapter(this, isSingle, newOaSealCase);
        newOaSelectAdapter.setNeedValue(needValue);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(newOaSelectAdapter);
        newOaSelectAdapter.setOnListener(new NewOaSelectAdapter.OnListener() {
            @Override
            public void OnListenerForMultiple(LinkedHashMap<Integer, Boolean> whitchBeSelected) {
            }

            @Override
            public void OnListenerForSingle(int position) {

                // The work runs off the UI thread. The adapter position starts at 0 while the
                // voicer keys start at 1, so tapping the third row (position 2) sets voicer 3, the
                // "小萍" entry.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //点击事件触发的操作
                        textToVoiceUtils.setVoicer(position + 1);
                        textToVoiceUtils.sendVoice(textToVoiceUtils.getVoicer(), textToVoiceUtils.getVoicerText(), VoicerSettingActivity.this);
                        // Runs after the sample has been requested. The request it sends takes the
                        // voicer from the stored voicerKey preference, not from position.
                        updateVoiceAction(); //更新语音包

                    }
                }).start();
            }
        });
        TextView submit = (TextView) findViewById(R.id.common_title_ui_right_title);
        // isSingle is already true here, so the button is made invisible. The other path would
        // require at least one checked entry, then post the checked map as a SEAL_CASE event and
        // close the screen.
        if (isSingle == false) {
            submit.setVisibility(View.VISIBLE);
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (linkedHashMap == null || linkedHashMap.size() <= 0) {
                        if (title == null) {
                            ToastAlert.showShort("请选择用印事由");
                        } else {
                            ToastAlert.showShort("请选择" + title);
                        }
                    } else {
                        EventBus.getDefault().post(new EventBusEntity("SEAL_CASE", linkedHashMap));
                        finish();
                    }
                }

            });
        } else {
            submit.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }
    /**
     * Initialized together with the instance, so it exists before onCreate wires the listener that
     * uses it, even though it is declared after that code.
     */
    private TextToVoiceUtils textToVoiceUtils = new TextToVoiceUtils();

    @Override
    protected void onDestroy() {
        if (textToVoiceUtils != null) {
            // Stops speech that is still playing so it does not go on after the screen is gone.
            textToVoiceUtils.stopSpecking();
        }
        super.onDestroy();
    }

    private boolean onePageSecondSelect = false;

    private void initIntent() {
        getIntent = getIntent();
        // The five options are fixed, and each valuekey equals the entry's place in the list plus
        // one, which keeps row index + 1 equal to the key.
        newOaSealCase = new NewOaSealCase();
        NewOaSealCase.NewOaSealCaseEntity xiaonan = new NewOaSealCase.NewOaSealCaseEntity();
        xiaonan.valueshow = "小燕";
        xiaonan.valuekey = "1";
        NewOaSealCase.NewOaSealCaseEntity xiaorong = new NewOaSealCase.NewOaSealCaseEntity();
        xiaorong.valueshow = "许久";
        xiaorong.valuekey = "2";
        NewOaSealCase.NewOaSealCaseEntity xiaoqian = new NewOaSealCase.NewOaSealCaseEntity();
        xiaoqian.valueshow = "小萍";
        xiaoqian.valuekey = "3";
        NewOaSealCase.NewOaSealCaseEntity kaoyan = new NewOaSealCase.NewOaSealCaseEntity();
        kaoyan.valueshow = "小婧";
        kaoyan.valuekey = "4";
        NewOaSealCase.NewOaSealCaseEntity other = new NewOaSealCase.NewOaSealCaseEntity();
        other.valueshow = "许小宝";
        other.valuekey = "5";
        // With nothing stored, the default "5" preselects the last entry; a stored key outside "1"
        // to "5" leaves no entry preselected.
        String voicerKey = new SharePreferenceUtil(HTOAApplication.getContext()).getStringValue("voicerKey", "5");
        switch (voicerKey) {
            case "1":
                xiaonan.isSelect = true;
                break;
            case "2":
                xiaorong.isSelect = true;
                break;
            case "3":
                xiaoqian.isSelect = true;
                break;
            case "4":
                kaoyan.isSelect = true;
                break;
            case "5":
                other.isSelect = true;
                break;
            default:
                break;
        }

        // Passed to the adapter through setNeedValue in initAdapter, so it must be set before that
        // call.
        needValue = true;
        newOaSealCase.list = new ArrayList<>();
        newOaSealCase.list.add(xiaonan);
        newOaSealCase.list.add(xiaorong);
        newOaSealCase.list.add(xiaoqian);
        newOaSealCase.list.add(kaoyan);
        newOaSealCase.list.add(other);
        whitchBeSelected = 0;
        title = "语音包";
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.apply_rc);
        commonTitleUiBackImageview = (ImageView) findViewById(R.id.common_title_ui_back_imageview);
        commonTitleUiLeftTitle = (TextView) findViewById(R.id.common_title_ui_left_title);
        commonTitleUiLeftTitle.setText("返回");
        commonTitleUiMidTitle = (TextView) findViewById(R.id.common_title_ui_mid_title);
        // Falls back to the old heading only if title is null or empty, which initIntent prevents
        // on this screen.
        if (title == null || title.equals("")) {
            commonTitleUiMidTitle.setText("用印事由");
        } else {
            commonTitleUiMidTitle.setText(title);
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

    //语音设置
    private void updateVoiceAction() {
        // The service is created on first use and reused for later taps.
        if (approveStatisticService == null) {
            approveStatisticService = new ApproveStatisticService();
        }
        VacationApplyRequest vacationApplyRequest = new VacationApplyRequest();

        SharePreferenceUtil shared = new SharePreferenceUtil(HTOAApplication.getContext());
        String voiceStyle = shared.getStringValue("voiceStyle", "2");
        String voicerKey = shared.getStringValue("voicerKey", "5");
        // Maps the stored style to the request's voiceType: "1" gives 1, "2" (the default) gives 2
        // and "3" gives 0. Any other value leaves voiceType untouched by this switch.
        switch (voiceStyle) {
            case "1":
                vacationApplyRequest.voiceType = 1;

                break;
            case "2":
                vacationApplyRequest.voiceType = 2;
                break;
            case "3":
                vacationApplyRequest.voiceType = 0;
                break;
            default:
                break;
        }
        // parseInt throws NumberFormatException if the stored key is not a number; with no stored
        // key it sends 5.
        vacationApplyRequest.voiceId = Integer.parseInt(voicerKey);

        // Success is ignored, and a failure only shows the server message as a toast.
        approveStatisticService.voiceUpdate(new IObjectRequestListener() {
            @Override
            public void requestSuccess(Object object) {


            }

            @Override
            public void requestFailure(NetError error) {
                ToastAlert.showShort(error.getmServerMessage());
            }
        }, vacationApplyRequest);
    }
}
