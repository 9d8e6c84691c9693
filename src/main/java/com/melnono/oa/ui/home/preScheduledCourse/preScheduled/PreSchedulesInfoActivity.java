/*
 * Screen where the user fills in morning and afternoon choices for a run of seven date strings
 * passed under the intent extra "value". On creation it asks PaiKeService for holidays and worked
 * weekends in that range and builds default rows from them. It then fetches previously saved
 * entries and lays them over the defaults before giving the rows to PreSchedulesAdapter. Tapping a
 * half opens PaikeSelectActivity and remembers the tapped label and row; the choice comes back as
 * a PAIKE_VALUE event that updates that row. The header's submit button makes the adapter validate
 * the rows, and after a confirmation dialog the service saves the request, PAIKE_VALUE3 is posted
 * and the screen closes.
 */
package com.melnono.oa.ui.home.preScheduledCourse.preScheduled;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.emoji.getData.IObjectRequestListener;
import com.melnono.oa.ui.home.me.realsetting.IRealSettingContract;
import com.melnono.oa.ui.home.me.realsetting.RealSettinPresenter;
import com.melnono.oa.ui.home.preScheduledCourse.ApplyTypeEntity;
import com.melnono.oa.ui.home.preScheduledCourse.IPaikeInfoRequestListener;
import com.melnono.oa.ui.home.preScheduledCourse.PaiKeApply;
import com.melnono.oa.ui.home.preScheduledCourse.PaiKeApplyVacationListResponse;
import com.melnono.oa.ui.home.preScheduledCourse.PaiKeService;
import com.melnono.oa.ui.home.preScheduledCourse.select.ISubGroupRequestListener;
import com.melnono.oa.ui.home.preScheduledCourse.select.PaikeSelectActivity;
import com.melnono.oa.ui.home.preScheduledCourse.select.PaikeSelectEntity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PreSchedulesInfoActivity extends BaseActivity<IRealSettingContract.IRealSettingView, RealSettinPresenter> {

    private PreSchedulesViewHolder preSchedulesViewHolder;
    public PreSchedulesAdapter preSchedulesAdapter;
    public List<String> weekDays;
    /**
     * The label tapped most recently. handleEventBus writes the chosen text into it directly.
     */
    private View view;
    /**
     * Row index of the most recent tap. handleEventBus uses it to find the entity to update, so
     * only the latest tap is remembered.
     */
    private int position = 0;
    /**
     * Scratch holder for the chosen value inside handleEventBus.
     */
    private String stringValue = "";
    /**
     * Created in initControl and used for the holiday query, the saved-entry query and the save
     * call made from the submit dialog.
     */
    private PaiKeService paiKeService;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_pre_scheduled_add;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        preSchedulesViewHolder = new PreSchedulesViewHolder(view);
        return preSchedulesViewHolder;
    }

    @Override
    protected RealSettinPresenter initPresenter() {
        // No presenter is used; this screen calls PaiKeService directly.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The list needs at least seven dates. Indices 0 and 6 bound the query range, and
        // positions 0 to 4 get weekday defaults while 5 and 6 get weekend defaults.
        weekDays = getIntent().getStringArrayListExtra("value");
        super.onCreate(savedInstanceState);
        initControl();

    }

    private void initControl() {
        preSchedulesAdapter = new PreSchedulesAdapter(this);
        preSchedulesAdapter.setWeeksDay(weekDays);
        preSchedulesAdapter.setClickListener(new PreSchedulesAdapter.ClickListener() {
            @Override
            public void clickItem(View view, int position) {
                // The label's current text goes to the chooser as the preselected value, and the
                // half name the adapter stored under tag_position goes as the title. The answer
                // returns through the event bus, not as an activity result.
                Intent intent = new Intent(mContext, PaikeSelectActivity.class);
                intent.putExtra("selectedValue", ((TextView) view).getText().toString());
                intent.putExtra("titleName", (String) view.getTag(R.id.tag_position));
                intent.putExtra("noTrueButton", true);
                mContext.startActivity(intent);
                // Saved only after the chooser starts. A second tap before an answer arrives
                // replaces both values, and the answer then goes to the newer tap.
                PreSchedulesInfoActivity.this.view = view;
                PreSchedulesInfoActivity.this.position = position;
            }

            @Override
            public void fillInData(final PaiKeApply paiKeApply) {
                // Reached only when the adapter found every required remark. Nothing is saved
                // unless the user confirms.
                AlertDialogUtils.showAlertTwoBTDialog((AppCompatActivity) mContext, "提交预考勤信息", new AlertDialogUtils.AlerDialogListener() {
                    @Override
                    public void pressCommit() {
                        showLoadingDialog();
                        paiKeService.save(new IObjectRequestListener() {
                            @Override
                            public void requestSuccess(String s) {
                                dismissLoadingDialog();

                                ToastAlert.showShort("提交成功");

                                // Posts PAIKE_VALUE3 with no payload on the default bus before
                                // closing. handleEventBus in this class ignores that type.
                                EventBusEntity entity = new EventBusEntity("PAIKE_VALUE3", null);
                                EventBus.getDefault().post(entity);
                                finish();
                            }

                            @Override
                            public void requestFailure(NetError error) {
                                dismissLoadingDialog();
                                ToastAlert.showShort(error.getmServerMessage());
                            }
                        }, paiKeApply);
                    }

                    @Override
                    public void pressCancel() {

                    }
                });

            }
        });
        preSchedulesViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        preSchedulesViewHolder.recyclerView.setAdapter(preSchedulesAdapter);

        // Created after the adapter is wired but before the submit listener can fire, which it
        // needs for the save call.
        paiKeService = new PaiKeService();
        try {
            PaiKeApply paiKeApply = new PaiKeApply();
            showLoadingDialog();
            // The query range runs from the first to the seventh date. Any exception here or
            // before the call is only logged by the outer catch.
            paiKeApply.startTime = TimeUtils.dateToStamp(weekDays.get(0));
            paiKeApply.endTime = TimeUtils.dateToStamp(weekDays.get(6));
            // The two queries are chained. Saved entries are requested only from this success
            // callback, so the default rows exist before saved values are laid over them.
            paiKeService.vacationCheck(new IPaikeInfoRequestListener() {
                @Override
                public void requestSuccess(PaiKeApplyVacationListResponse response) {
                    dismissLoadingDialog();
                    // Both maps act as sets of timestamps. A day counts as listed only if the
                    // server value equals the dateToStamp result computed for its date string
                    // below.
                    final Map<Long, Integer> vacationMap = new HashMap<>();
                    final Map<Long, Integer> workWeekendMap = new HashMap<>();
                    if (response.data != null) {
                        if (response.data.vacations != null) {
                            for (Long vacation : response.data.vacations) {
                                vacationMap.put(vacation, 1);
                            }
                        }

                        if (response.data.workWeekends != null) {
                            for (Long workWeekend : response.data.workWeekends) {
                                workWeekendMap.put(workWeekend, 1);
                            }
                        }

                    }


                    // Built from the dates, not from the response, so there is one row per
                    // successfully parsed date even when the response carries no data.
                    final List<PreSchedulesInfoEntity> preSchedulesInfoEntities = new ArrayList<>();
                    for (int i = 0, length = weekDays.size(); i < length; i++) {
                        try {
                            PreSchedulesInfoEntity preSchedulesInfoEntity = new PreSchedulesInfoEntity();
                            long timestamp = TimeUtils.dateToStamp(weekDays.get(i));

                            // Positions 0 to 4 default to 坐班可授课 unless their timestamp is a
                            // holiday, and positions 5 and 6 default to 休息可授课 unless listed as a
                            // worked weekend. For example, a sixth date found in workWeekends
                            // gives both halves 坐班可授课.
                            if (i < 5) {
                                //周一到周五
                                if (vacationMap.get(timestamp) != null) {
                                    preSchedulesInfoEntity.shangwu = "休息可授课";
                                    preSchedulesInfoEntity.xiawu = "休息可授课";
                                } else {
                                    preSchedulesInfoEntity.shangwu = "坐班可授课";
                                    preSchedulesInfoEntity.xiawu = "坐班可授课";
                                }
                            } else {
                                //周六周日
                                if (workWeekendMap.get(timestamp) != null) {
                                    preSchedulesInfoEntity.shangwu = "坐班可授课";
                                    preSchedulesInfoEntity.xiawu = "坐班可授课";
                                } else {
                                    preSchedulesInfoEntity.shangwu = "休息可授课";
                                    preSchedulesInfoEntity.xiawu = "休息可授课";
                                }
                            }

                            // This local variable hides the weekDays field, which is why the label
                            // below reaches the date list through PreSchedulesInfoActivity.this.
                            String weekDays = "";
                            // Positions 0 to 6 become 1 to 7 and pick a weekday character. Any
                            // later position leaves the suffix empty.
                            switch (i + 1) {
                                case 1:
                                    weekDays = "一";
                                    break;
                                case 2:
                                    weekDays = "二";
                                    break;
                                case 3:
                                    weekDays = "三";
                                    break;
                                case 4:
                                    weekDays = "四";
                                    break;
                                case 5:
                                    weekDays = "五";
                                    break;
                                case 6:
                                    weekDays = "六";
                                    break;
                                case 7:
                                    weekDays = "日";
                                    break;
                            }
                            preSchedulesInfoEntity.shijian = "填写日期：" + PreSchedulesInfoActivity.this.weekDays.get(i) + " 星期" + weekDays;
                            // Keeps the raw date string; it is the key matched against the saved
                            // entries below.
                            preSchedulesInfoEntity.shijianValue = PreSchedulesInfoActivity.this.weekDays.get(i);
                            preSchedulesInfoEntities.add(preSchedulesInfoEntity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    showLoadingDialog();
                    paiKeService.applyList(new ISubGroupRequestListener() {
                        @Override
                        public void requestSuccess(List<ApplyTypeEntity> applyTypeEntities) {
                            dismissLoadingDialog();
                            // Saved entries are keyed by timeStampToYMD of their date. A row picks
                            // up an entry only when that text equals its own shijianValue exactly.
                            final Map<String, ApplyTypeEntity> applyTypeEntityMap = new HashMap<>();

                            for (ApplyTypeEntity applyTypeEntity : applyTypeEntities) {
                                applyTypeEntityMap.put(TimeUtils.timeStampToYMD(applyTypeEntity.date), applyTypeEntity);
                            }

                            for (PreSchedulesInfoEntity preSchedulesInfoEntity : preSchedulesInfoEntities) {
                                ApplyTypeEntity applyTypeEntity = applyTypeEntityMap.get(preSchedulesInfoEntity.shijianValue);

                                // Days with no saved entry keep their defaults. For each half
                                // present in a saved entry, the saved choice replaces the default,
                                // its id is kept for the next submit, and the remark editor and
                                // text come back when needApprove is 1.
                                if (applyTypeEntity != null) {
                                    if (applyTypeEntity.morning != null) {
                                        preSchedulesInfoEntity.morningId = applyTypeEntity.morning.id;
                                        preSchedulesInfoEntity.shangwu = applyTypeEntity.morning.applyType;


                                        if (applyTypeEntity.morning.needApprove == 1) {
                                            preSchedulesInfoEntity.showEditTextSW = true;
                                            preSchedulesInfoEntity.shangWuBz = applyTypeEntity.morning.remark;
                                        } else {
                                            preSchedulesInfoEntity.showEditTextSW = false;
                                        }


                                    }

                                    if (applyTypeEntity.afternoon != null) {
                                        preSchedulesInfoEntity.afternoonId = applyTypeEntity.afternoon.id;
                                        preSchedulesInfoEntity.xiawu = applyTypeEntity.afternoon.applyType;

                                        if (applyTypeEntity.afternoon.needApprove == 1) {
                                            preSchedulesInfoEntity.showEditTextXW = true;
                                            preSchedulesInfoEntity.xiaWuBz = applyTypeEntity.afternoon.remark;
                                        } else {
                                            preSchedulesInfoEntity.showEditTextXW = false;
                                        }


                                    }
                                }

                            }

                            // Passes this list itself, so later changes through
                            // getPreSchedulesInfoEntities act on these same objects.
                            preSchedulesAdapter.setPreSchedulesInfoEntities(preSchedulesInfoEntities);
                        }

                        @Override
                        public void requestFailure(NetError error) {
                            dismissLoadingDialog();
                            ToastAlert.showShort(error.getmServerMessage());
                        }
                    }, paiKeApply);


                }

                @Override
                public void requestFailure(NetError error) {
                    dismissLoadingDialog();
                    ToastAlert.showShort(error.getmServerMessage());
                }
            }, paiKeApply);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void handleEventBus(EventBusEntity busEntity) {
        // Only PAIKE_VALUE is handled; any other type, including PAIKE_VALUE3, is ignored.
        if (busEntity.getTypeStr().equals("PAIKE_VALUE")) {
            PaikeSelectEntity paikeSelectEntity = (PaikeSelectEntity) busEntity.getObject();
            stringValue = paikeSelectEntity.value;
            // The row comes from the last clickItem. Its clickType, set by the adapter, picks the
            // half, and the chosen entry's needApprove shows or hides that half's remark editor.
            PreSchedulesInfoEntity preSchedulesInfoEntity = preSchedulesAdapter.getPreSchedulesInfoEntities().get(position);
            switch (preSchedulesInfoEntity.clickType) {
                case 0:

                    if (paikeSelectEntity.needApprove == 1) {
                        preSchedulesInfoEntity.showEditTextSW = true;
                    } else {
                        preSchedulesInfoEntity.showEditTextSW = false;
                    }
                    preSchedulesInfoEntity.shangwu = stringValue;
                    break;
                case 1:
                    if (paikeSelectEntity.needApprove == 1) {
                        preSchedulesInfoEntity.showEditTextXW = true;
                    } else {
                        preSchedulesInfoEntity.showEditTextXW = false;
                    }
                    preSchedulesInfoEntity.xiawu = stringValue;
                    break;
            }
            stringValue = paikeSelectEntity.value;
            ((TextView) view).setText(stringValue);
            // Redraws every row so the remark editor appears or disappears to match the new flags.
            preSchedulesAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void setHeadTitle(HeadTitleBuilder mHeadTitleBuilder) {
        // Both the back text and the back image go through backAction's confirmation instead of
        // closing directly.
        mHeadTitleBuilder.setLeftText("返回").setLeftTextViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backAction();

            }
        }).setMidtText("预考勤填报");

        mHeadTitleBuilder.setBackImageViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backAction();
            }
        });

        mHeadTitleBuilder.setRightText("提交").setRightTextViewViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs in the adapter, which calls fillInData on the listener set in
                // initControl only when no remark is missing.
                preSchedulesAdapter.fillInData();
            }
        });


    }


    private void backAction() {
        // The prompt appears on every back press, whether or not anything was changed; only
        // confirming closes the screen.
        AlertDialogUtils.showAlertTwoBTDialog((AppCompatActivity) mContext, "编辑内容未填报,是否放弃?", new AlertDialogUtils.AlerDialogListener() {
            @Override
            public void pressCommit() {
                PreSchedulesInfoActivity.this.finish();
            }

            @Override
            public void pressCancel() {

            }
        });

    }

}
