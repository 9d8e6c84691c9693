/*
 * Shows one approval record and forwards it to chosen colleagues with a remark. onCreate styles
 * the window and loads the layout, then initViews binds the views and calls setData, which picks
 * row labels by the integer "type" extra and fills the values from fixed extra keys. Tapping the
 * choose button opens the staff picker with request code 1, and onActivityResult replaces mList
 * with the returned people and rebinds the horizontal list. The send button builds the request
 * from mList and the remark; on success it posts an EventBus event and finishes.
 */
package com.melnono.oa.ui.home.work.approvemsg.item;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.im.response.ForwardListResponse;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.view.inputview.TransmitInputView;
import com.melnono.oa.ui.view.popwindow.SelectBtnUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 审批转发页面
 */
public class ApprovalTransmitActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout ll_back;
    private TextView tv_type;
    private TextView tv_back;
    private TextView tv_title;
    private TextView tv_choose;
    private TextView tv_transmit;
    private TextView tv_transmit_amount;
    private EditText et_transmit_content;
    private TextView transpondTypeTv;
    /**
     * Set to the launching intent in setData; the choose-person branch of onClick declares a local
     * with the same name that hides this field inside that case.
     */
    private Intent intent;
    private TextView tv_time;
    private RecyclerView rv_person;
    private MultiChoicePersonAdapter adapter;
    /**
     * Recipients shared between the picker result and the send button; starts as an empty list and
     * is replaced wholesale in onActivityResult, where it becomes null if the result carries no
     * "result" extra, which is why the send path checks for null.
     */
    private List<FollowDataResponse.FollowDataItem> mList = new ArrayList<>();
    private TransmitInputView transmit_input;
    /**
     * Only source of forward-type options; the type picker returns without showing anything while
     * this is null or holds no entries.
     */
    private ForwardListResponse forwardListResponse;
    /**
     * Latest remark text, written only by the text-watcher callback registered in initViews.
     */
    private String mComment;
    private ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window is styled before setContentView so the layout is inflated into a
        // non-fullscreen window with visible system bars and the fixed status-bar color.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        getWindow().setStatusBarColor(Color.parseColor("#FFDBD9DB"));
        // Must run before initViews, since every findViewById there looks up ids in this layout.
        setContentView(R.layout.approval_transmit);
        initViews();
    }

    /**
     * Optional detail rows; setData shows the task and status rows only for some types and hides
     * the meal-allowance row for others.
     */
    private LinearLayout ll_jbrw;
    private LinearLayout ll_jbzcb;
    private LinearLayout ll_clzt;

    /**
     * Generic key/value slots whose field names do not fix their meaning: setData relabels each
     * pair per approval type, so the same slot can hold a date, an amount or a status.
     */
    private TextView tv_ksrq_key, tv_ksrq_value, tv_jsrq_key, tv_jsrq_value,
            tv_jbzsc_key, tv_jbzsc_value, tv_jbzcb_key, tv_jbzcb_value,
            tv_jbrw_key, tv_jbrw_value, tv_clzt_key, tv_clzt_value;

    /**
     * Scratch list of recipient ids, cleared and rebuilt on every send so repeated taps never
     * accumulate duplicates.
     */
    private List<Long> userIdList = new ArrayList<>();

    private void initViews() {
        iv_back = findViewById(R.id.common_title_ui_back_imageview);
        ll_back = findViewById(R.id.ll_back);
        tv_type = findViewById(R.id.tv_type);
        tv_time = findViewById(R.id.tv_time);
        tv_back = findViewById(R.id.common_title_ui_left_title);
        tv_title = findViewById(R.id.common_title_ui_mid_title);
        tv_choose = findViewById(R.id.tv_choose);
        et_transmit_content = findViewById(R.id.et_transmit_content);
        transpondTypeTv = findViewById(R.id.transpond_type_tv);
        tv_transmit_amount = findViewById(R.id.tv_transmit_amount);
        tv_transmit = findViewById(R.id.tv_transmit);
        rv_person = findViewById(R.id.rv_person);
        transmit_input = findViewById(R.id.transmit_input);

        tv_ksrq_key = findViewById(R.id.tv_ksrq_key);
        tv_ksrq_value = findViewById(R.id.tv_ksrq_value);
        tv_jsrq_key = findViewById(R.id.tv_jsrq_key);
        tv_jsrq_value = findViewById(R.id.tv_jsrq_value);
        tv_jbzsc_key = findViewById(R.id.tv_jbzsc_key);
        tv_jbzsc_value = findViewById(R.id.tv_jbzsc_value);
        tv_jbzcb_key = findViewById(R.id.tv_jbzcb_key);
        tv_jbzcb_value = findViewById(R.id.tv_jbzcb_value);
        tv_jbrw_key = findViewById(R.id.tv_jbrw_key);
        tv_jbrw_value = findViewById(R.id.tv_jbrw_value);
        tv_clzt_key = findViewById(R.id.tv_clzt_key);
        tv_clzt_value = findViewById(R.id.tv_clzt_value);

        ll_jbrw = findViewById(R.id.ll_jbrw);
        ll_clzt = findViewById(R.id.ll_clzt);
        ll_jbzcb = findViewById(R.id.ll_jbzcb);

        // Called only after all lookups above, because setData writes directly into these views
        // and a missing reference would throw.
        setData();

        ll_back.setOnClickListener(this);
        tv_choose.setOnClickListener(this);
        tv_transmit.setOnClickListener(this);
        transpondTypeTv.setOnClickListener(this);

        // init is called before setListener, so the input view is set up before its listeners are
        // attached.
        transmit_input.init();
        transmit_input.setListener();

        // Stores every edit into mComment through the callback; the send button reads the EditText
        // directly rather than this field.
        TextWatcherUtils.setListener(et_transmit_content, 200, new TextWatcherUtils.ITextWatcherListener() {
            @Override
            public void listenerEdit(SpannableStringBuilder editable, String resultStr) {
                mComment = resultStr;
            }
        });

        // Pushes an existing remark into the input view only when mComment already holds text at
        // this point.
        if (!TextUtils.isEmpty(mComment)) {
            transmit_input.setComment(mComment);
        }



    }

    private void setData() {

        // Every value comes from string extras whose keys are fixed slot names; a missing key
        // yields null and the TextView shows empty text.
        intent = getIntent();
        tv_time.setText(intent.getStringExtra("time"));
        tv_type.setText(intent.getStringExtra("approval_type"));
        // "type" defaults to 0 and no branch handles 0 or unknown values, so those leave the
        // layout's own labels and visibility. For example, type 9 relabels the slots as location,
        // start, end and reason, then puts the status in the task row.
        if (intent.getIntExtra("type", 0) == 12) {

            // This type uses all six pairs, so both optional rows are made visible and the status
            // lands in the last row.
            ll_jbrw.setVisibility(View.VISIBLE);
            ll_clzt.setVisibility(View.VISIBLE);

            tv_ksrq_key.setText("开始日期");
            tv_ksrq_value.setText(intent.getStringExtra("ksrq"));
            tv_jsrq_key.setText("结束日期");
            tv_jsrq_value.setText(intent.getStringExtra("jsrq"));
            tv_jbzsc_key.setText("加班总时长/时");
            tv_jbzsc_value.setText(intent.getStringExtra("jbzsc"));
            tv_jbzcb_key.setText("加班总餐补/个");
            tv_jbzcb_value.setText(intent.getStringExtra("jbzcb"));
            tv_jbrw_key.setText("加班任务");
            tv_jbrw_value.setText(intent.getStringExtra("jbrw"));
            tv_clzt_key.setText("处理状态");
            tv_clzt_value.setText(intent.getStringExtra("clzt"));
            // The status value is highlighted with the same fixed color in every branch, always on
            // whichever slot is the last one used.
            tv_clzt_value.setTextColor(Color.parseColor("#FFBA6D"));
        } else if (intent.getIntExtra("type", 0) == 1) {
            // Only three pairs are used here, so the meal-allowance row is hidden and the status
            // sits in the third slot.
            ll_jbzcb.setVisibility(View.GONE);

            tv_ksrq_key.setText("组织架构");
            tv_ksrq_value.setText(intent.getStringExtra("ksrq"));
            tv_jsrq_key.setText("工资");
            tv_jsrq_value.setText(intent.getStringExtra("jsrq"));
            tv_jbzsc_key.setText("处理状态");
            tv_jbzsc_value.setText(intent.getStringExtra("jbzsc"));
            tv_jbzsc_value.setTextColor(Color.parseColor("#FFBA6D"));
        } else if (intent.getIntExtra("type", 0) == 2) {
            tv_ksrq_key.setText("薪酬组");
            tv_ksrq_value.setText(intent.getStringExtra("ksrq"));
            tv_jsrq_key.setText("月份");
            tv_jsrq_value.setText(intent.getStringExtra("jsrq"));
            tv_jbzsc_key.setText("实发金额");
            tv_jbzsc_value.setText(intent.getStringExtra("jbzsc"));

            // Four pairs are used; the fourth slot carries the status, and the optional task and
            // status rows keep their layout visibility.
            tv_jbzcb_key.setText("处理状态");
            tv_jbzcb_value.setText(intent.getStringExtra("jbzcb"));
            tv_jbzcb_value.setTextColor(Color.parseColor("#FFBA6D"));

        } else if (intent.getIntExtra("type", 0) == 3) {
            tv_ksrq_key.setText("组织架构");
            tv_ksrq_value.setText(intent.getStringExtra("ksrq"));
            tv_jsrq_key.setText("转正生效日期");
            tv_jsrq_value.setText(intent.getStringExtra("jsrq"));
            tv_jbzsc_key.setText("转正申请信息");
            tv_jbzsc_value.setText(intent.getStringExtra("jbzsc"));
            tv_jbzcb_key.setText("处理状态");
            tv_jbzcb_value.setText(intent.getStringExtra("jbzcb"));
            tv_jbzcb_value.setTextColor(Color.parseColor("#FFBA6D"));
        } else if (intent.getIntExtra("type", 0) == 4) {
            tv_ksrq_key.setText("组织架构");
            tv_ksrq_value.setText(intent.getStringExtra("ksrq"));
            tv_jsrq_key.setText("变动原因");
            tv_jsrq_value.setText(intent.getStringExtra("jsrq"));
            tv_jbzsc_key.setText("生效日期");
            tv_jbzsc_value.setText(intent.getStringExtra("jbzsc"));

            tv_jbzcb_key.setText("处理状态");
            tv_jbzcb_value.setText(intent.getStringExtra("jbzcb"));
            tv_jbzcb_value.setTextColor(Color.parseColor("#FFBA6D"));

        } else if (intent.getIntExtra("type", 0) == 5) {
            tv_ksrq_key.setText("组织架构");
            tv_ksrq_value.setText(intent.getStringExtra("ksrq"));
            tv_jsrq_key.setText("离职时间");
            tv_jsrq_value.setText(intent.getStringExtra("jsrq"));
            tv_jbzsc_key.setText("离职详情信息");
            tv_jbzsc_value.setText(intent.getStringExtra("jbzsc"));

            tv_jbzcb_key.setText("处理状态");
            tv_jbzcb_value.setText(intent.getStringExtra("jbzcb"));
            tv_jbzcb_value.setTextColor(Color.parseColor("#FFBA6D"));

        } else if (intent.getIntExtra("type", 0) == 6) {

            tv_ksrq_key.setText("组织架构");
            tv_ksrq_value.setText(intent.getStringExtra("ksrq"));
            tv_jsrq_key.setText("合同类型");
            tv_jsrq_value.setText(intent.getStringExtra("jsrq"));
            tv_jbzsc_key.setText("续签理由");
            tv_jbzsc_value.setText(intent.getStringExtra("jbzsc"));
            tv_jbzcb_key.setText("处理状态");
            tv_jbzcb_value.setText(intent.getStringExtra("jbzcb"));
            tv_jbzcb_value.setTextColor(Color.parseColor("#FFBA6D"));

        } else if (intent.getIntExtra("type", 0) == 7) {
            // Like type 1, only three slots are filled, so the fourth row is removed and the third
            // holds the status.
            ll_jbzcb.setVisibility(View.GONE);
            tv_ksrq_key.setText("组织架构");
            tv_ksrq_value.setText(intent.getStringExtra("ksrq"));
            tv_jsrq_key.setText("工作目标");
            tv_jsrq_value.setText(intent.getStringExtra("jsrq"));
            tv_jbzsc_key.setText("处理状态");
            tv_jbzsc_value.setText(intent.getStringExtra("jbzsc"));
            tv_jbzsc_value.setTextColor(Color.parseColor("#FFBA6D"));
        } else if (intent.getIntExtra("type", 0) == 8) {
            tv_ksrq_key.setText("组织架构");
            tv_ksrq_value.setText(intent.getStringExtra("ksrq"));
            tv_jsrq_key.setText("变动原因");
            tv_jsrq_value.setText(intent.getStringExtra("jsrq"));
            tv_jbzsc_key.setText("生效日期");
            tv_jbzsc_value.setText(intent.getStringExtra("jbzsc"));

            tv_jbzcb_key.setText("处理状态");
            tv_jbzcb_value.setText(intent.getStringExtra("jbzcb"));
            tv_jbzcb_value.setTextColor(Color.parseColor("#FFBA6D"));

        } else if (intent.getIntExtra("type", 0) == 9) {
            // Five pairs are needed, so the task row is shown to hold the status while the last
            // optional row stays as laid out.
            ll_jbrw.setVisibility(View.VISIBLE);

            tv_ksrq_key.setText("出差地点");
            tv_ksrq_value.setText(intent.getStringExtra("ksrq"));
            tv_jsrq_key.setText("开始时间");
            tv_jsrq_value.setText(intent.getStringExtra("jsrq"));
            tv_jbzsc_key.setText("结束时间");
            tv_jbzsc_value.setText(intent.getStringExtra("jbzsc"));
            tv_jbzcb_key.setText("出差事由");
            tv_jbzcb_value.setText(intent.getStringExtra("jbzcb"));

            tv_jbrw_key.setText("处理状态");
            tv_jbrw_value.setText(intent.getStringExtra("jbrw"));
            tv_jbrw_value.setTextColor(Color.parseColor("#FFBA6D"));
        } else if (intent.getIntExtra("type", 0) == 10) {
            ll_jbrw.setVisibility(View.VISIBLE);

            tv_ksrq_key.setText("请假类型");
            tv_ksrq_value.setText(intent.getStringExtra("ksrq"));
            tv_jsrq_key.setText("开始时间");
            tv_jsrq_value.setText(intent.getStringExtra("jsrq"));
            tv_jbzsc_key.setText("结束时间");
            tv_jbzsc_value.setText(intent.getStringExtra("jbzsc"));
            tv_jbzcb_key.setText("请假事由");
            tv_jbzcb_value.setText(intent.getStringExtra("jbzcb"));

            tv_jbrw_key.setText("处理状态");
            tv_jbrw_value.setText(intent.getStringExtra("jbrw"));
            tv_jbrw_value.setTextColor(Color.parseColor("#FFBA6D"));
        } else if (intent.getIntExtra("type", 0) == 11) {

            tv_ksrq_key.setText("开始时间");
            tv_ksrq_value.setText(intent.getStringExtra("ksrq"));
            tv_jsrq_key.setText("结束时间");
            tv_jsrq_value.setText(intent.getStringExtra("jsrq"));
            tv_jbzsc_key.setText("外出事由");
            tv_jbzsc_value.setText(intent.getStringExtra("jbzsc"));
            tv_jbzcb_key.setText("处理状态");
            tv_jbzcb_value.setText(intent.getStringExtra("jbzcb"));
            tv_jbzcb_value.setTextColor(Color.parseColor("#FFBA6D"));
        } else if (intent.getIntExtra("type", 0) == 13) {

            // Three pairs again: the meal-allowance row is hidden so no empty row remains under
            // the status.
            ll_jbzcb.setVisibility(View.GONE);
            tv_ksrq_key.setText("考勤修复时间");
            tv_ksrq_value.setText(intent.getStringExtra("ksrq"));
            tv_jsrq_key.setText("考勤修复说明");
            tv_jsrq_value.setText(intent.getStringExtra("jsrq"));

            tv_jbzsc_key.setText("处理状态");
            tv_jbzsc_value.setText(intent.getStringExtra("jbzsc"));
            tv_jbzsc_value.setTextColor(Color.parseColor("#FFBA6D"));

        } else if (intent.getIntExtra("type", 0) == 14) {
            tv_ksrq_key.setText("薪酬组");
            tv_ksrq_value.setText(intent.getStringExtra("ksrq"));
            tv_jsrq_key.setText("年份");
            tv_jsrq_value.setText(intent.getStringExtra("jsrq"));
            tv_jbzsc_key.setText("实发金额");
            tv_jbzsc_value.setText(intent.getStringExtra("jbzsc"));

            tv_jbzcb_key.setText("处理状态");
            tv_jbzcb_value.setText(intent.getStringExtra("jbzcb"));
            tv_jbzcb_value.setTextColor(Color.parseColor("#FFBA6D"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                //返回
                finish();
                break;
            case R.id.transpond_type_tv:
                //转发类型
                if (forwardListResponse == null || forwardListResponse.forwardTypeEntities == null || forwardListResponse.forwardTypeEntities.size() == 0){
                    return;
                }
                List<ForwardListResponse.ForwardTypeEntity> forwardTypeEntities = forwardListResponse.forwardTypeEntities;
                List<String> list = new ArrayList<>();

                // Kept parallel to list: both receive the same entries in the same order, skipping
                // those with isDel other than 0, so the picker's index maps straight back to its
                // entity.
                final List<ForwardListResponse.ForwardTypeEntity> tempForwardTypeEntity = new ArrayList<>();
                for (ForwardListResponse.ForwardTypeEntity entity:forwardTypeEntities){
                    if (entity.isDel == 0){
                        list.add(entity.value);
                        tempForwardTypeEntity.add(entity);
                    }

                }
                SelectBtnUtils.showSelectPage(list, this, new SelectBtnUtils.SelectListener() {
                    @Override
                    public void getSelectResult(int index, String text) {
                        // index refers to the filtered list, so it must be looked up in
                        // tempForwardTypeEntity, not in the unfiltered forwardTypeEntities.
                        ForwardListResponse.ForwardTypeEntity forwardTypeEntity = tempForwardTypeEntity.get(index);
                        // The chosen entity is kept as the view's tag while the visible text shows
                        // its value.
                        transpondTypeTv.setTag(forwardTypeEntity);
                        transpondTypeTv.setText(forwardTypeEntity.value);
                    }
                });
                break;
            case R.id.tv_choose:
                //选择人
                Intent intent = new Intent(this, NewSelectStaffActivity.class);
                intent.putExtra("head_title", "选择转发人");
                intent.putExtra("people", 6);
                // Passes the current selection to the picker; the cast relies on mList holding a
                // serializable list, which the initial ArrayList satisfies.
                intent.putExtra("selected", (Serializable) mList);
                intent.putExtra("hideName", true);
                intent.putExtra("from", "ApprovalTransmitActivity");
                intent.putExtra("is_multiple_choice", true);

                // Request code 1 must match the check in onActivityResult, or the picked people
                // are ignored.
                startActivityForResult(intent, 1);
                break;

            case R.id.tv_transmit:
                //转发
                if ("".equals(et_transmit_content.getEditableText().toString().trim())) {
                    ToastAlert.showShort("请填写发送内容");
                } else {
                    // Ids are collected in the order of mList, so the request lists recipients as
                    // they appear on screen.
                    userIdList.clear();
                    if (mList != null && mList.size() > 0) {
                        for (int i = 0; i < mList.size(); i++) {
                            userIdList.add(mList.get(i).userId);
                        }
                        // toArray with a zero-length array allocates a new array of the exact
                        // size; three picked users give a Long array of length three.
                        Long[] emptyArray = new Long[0];
                        Long[] longs = userIdList.toArray(emptyArray);
                        ApprovalForwardRequest request = new ApprovalForwardRequest();
                        // The approval id comes from the "id" extra and becomes 0 if the launcher
                        // did not supply it.
                        request.applyId = getIntent().getLongExtra("id", 0);
                        request.remark = et_transmit_content.getText().toString();
                        // The recipient user ids are sent in the request's approveTypeId field.
                        request.approveTypeId = longs;
                        ServiceFactory.getInstance().dispatch().approvalForward(request).enqueue(new Callback<DispatchResponse>() {
                            @Override
                            public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                                DispatchResponse body = response.body();
                                // Retrofit returns a null body for responses without a usable
                                // body, so this shows the generic failure toast and stops before
                                // reading code.
                                if (body == null) {
                                    ToastAlert.showShort("请求失败了~");
                                    return;
                                }
                                // Any non-zero code is a server-side rejection whose message is
                                // shown in a dialog, and the screen stays open so the user can
                                // retry.
                                if (body.code != 0) {
                                    AlertDialogUtils.showAlertDialog(ApprovalTransmitActivity.this, body.msg);
                                } else {
                                    ToastAlert.showShort("转发成功");
                                    // Listeners identify this event by the exact string key, so
                                    // the spelling must stay identical on both sides.
                                    EventBus.getDefault().post(new EventBusEntity("FORWORD_SUCCESS", null));
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(Call<DispatchResponse> call, Throwable t) {
                                // Network or conversion errors end here with the same toast as a
                                // null body, leaving the screen open.
                                ToastAlert.showShort("请求失败了~");
                            }
                        });
                    } else {
                        // Reached when nothing was picked or mList became null from an empty
                        // picker result.
                        ToastAlert.showShort("请选择被转发人");
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 1 from the staff picker are handled; cancelled results
        // leave the previous selection untouched.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // Replaces the whole selection rather than merging, so the picker's result is the
                // full recipient list.
                mList = (List<FollowDataResponse.FollowDataItem>) data.getSerializableExtra("result");
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_person.setLayoutManager(linearLayoutManager);
                // A new adapter and layout manager are created on each result, so the horizontal
                // list always reflects the latest mList.
                adapter = new MultiChoicePersonAdapter(this, mList);
                rv_person.setAdapter(adapter);
            }
        }
    }
}
