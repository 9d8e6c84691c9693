/*
 * Lets the user choose the company and second-level budget unit that expenses are charged to, then
 * reports that choice through EventBus. On create it reads a title and an optional earlier unit
 * from the intent, then queries the current user's companies and units and fills the fields: it
 * prefers the earlier choice and falls back to the first entry or the response's defaults. Tapping
 * the unit or company field opens NewOaSingleAndMultipleSelectActivity with that list, and the
 * picked index returns as a SHIYEBU_HUOQU event routed by whitchBeClick. Confirm posts
 * SWICTH_COMPANY with the chosen ids and closes.
 */
package com.melnono.oa.ui.home.work.reimbursement.switchSelect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.TextViewUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.newoa.NewOaSealCase;
import com.melnono.oa.manage.entity.request.LoanDetailRequest;
import com.melnono.oa.manage.entity.response.QueryByStaffIdResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply.NewOaSingleAndMultipleSelectActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 切换报销公司
 */

public class SwitchSelectActivity extends BaseActivity {

    private SwitchSelectViewHolder switchSelectViewHolder;
    private Intent getInten;
    private String title = "";//顶部标题
    /**
     * Null until the staff query succeeds; both click handlers and handleEventBus check for null
     * before using it, and so does companyList.
     */
    private List<QueryByStaffIdResponse.SecondaryUnit> secondaryUnitList;//二级预算单位列表
    private List<QueryByStaffIdResponse.IdAndName> companyList;//公司列表
    /**
     * Used once, to match the first query result, and then set to null.
     */
    private QueryByStaffIdResponse.SecondaryUnit secondaryUnit;//上一界面选择的二级预算单位
    /**
     * Sent on confirm only when companyList is null or empty, in place of a list entry's id.
     */
    private long companyId;//所选人的公司Id
    private long secondUnitId;//所选人的二级预算单位Id

    /**
     * -1-初始；0-二级预算单位；1-报销公司
     */
    private int whitchBeClick = -1;//哪个字段被点击

    /**
     * Index into companyList and the entry pre-marked when the company picker opens; -1 after a
     * unit change means no entry is marked.
     */
    private int currentCompany;//当前选中公司下标
    /**
     * Index into secondaryUnitList, starting at 0 and set by the query match or by the unit picker
     * result.
     */
    private int currentSecondUnit;//当前选中二级预算单位下标

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_switch_select;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title and the earlier unit are read before super.onCreate, so they are already set
        // if the base setup calls setHeadTitle, which uses title.
        getInten = getIntent();
        title = getInten.getStringExtra("title");
        secondaryUnit = (QueryByStaffIdResponse.SecondaryUnit) getIntent().getSerializableExtra("secondaryUnit");
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it uses switchSelectViewHolder, which initViewBean
        // assigns.
        initControl();
    }


    private void initControl() {
        // The query starts before the listeners are set; until it succeeds both lists are null and
        // tapping either field does nothing.
        queryByStaffId();
        //二级预算单位
        switchSelectViewHolder.secondUnitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != secondaryUnitList && secondaryUnitList.size() > 0) {
                    Intent intent = new Intent(SwitchSelectActivity.this, NewOaSingleAndMultipleSelectActivity.class);
                    Bundle bundle = new Bundle();
                    NewOaSealCase newOaSealCase = new NewOaSealCase();
                    newOaSealCase.list = new ArrayList<>();
                    // Each unit becomes a picker entry with its id as a string key and its name
                    // for display, and the entry at currentSecondUnit is pre-marked; for example,
                    // currentSecondUnit 2 marks the third entry.
                    int index = 0;
                    for (QueryByStaffIdResponse.SecondaryUnit secondaryUnit : secondaryUnitList) {
                        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
                        newOaSealCaseEntity.valuekey = secondaryUnit.id + "";
                        newOaSealCaseEntity.valueshow = secondaryUnit.name;
                        if (index == currentSecondUnit) {
                            newOaSealCaseEntity.isSelect = true;
                        }
                        newOaSealCase.list.add(newOaSealCaseEntity);
                        index++;
                    }
                    bundle.putSerializable("newOaSealCase", newOaSealCase);
                    intent.putExtras(bundle);
                    intent.putExtra("whitchBeSelected", 0);
                    intent.putExtra("needValue", true);
                    intent.putExtra("title", "费用归属二级预算单位");
                    startActivity(intent);
                    // Set only after the picker has started, so the next SHIYEBU_HUOQU event is
                    // applied to the unit field.
                    whitchBeClick = 0;
                }
            }
        });

        //报销公司
        switchSelectViewHolder.companyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same list-to-entry conversion as for units, with company ids as keys and the
                // current company pre-marked.
                if (null != companyList && companyList.size() > 0) {
                    Intent intent = new Intent(SwitchSelectActivity.this, NewOaSingleAndMultipleSelectActivity.class);
                    Bundle bundle = new Bundle();
                    NewOaSealCase newOaSealCase = new NewOaSealCase();
                    newOaSealCase.list = new ArrayList<>();
                    int index = 0;
                    for (QueryByStaffIdResponse.IdAndName idAndName : companyList) {
                        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
                        newOaSealCaseEntity.valuekey = idAndName.id + "";
                        newOaSealCaseEntity.valueshow = idAndName.name;
                        if (index == currentCompany) {
                            newOaSealCaseEntity.isSelect = true;
                        }
                        newOaSealCase.list.add(newOaSealCaseEntity);
                        index++;
                    }
                    bundle.putSerializable("newOaSealCase", newOaSealCase);
                    intent.putExtras(bundle);
                    intent.putExtra("whitchBeSelected", 0);
                    intent.putExtra("needValue", true);
                    intent.putExtra("title", "报销公司");
                    startActivity(intent);
                    // Marks the company field as the target of the next picker event.
                    whitchBeClick = 1;
                }
            }
        });
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Only SHIYEBU_HUOQU events are handled, and their getSmgTypeSign value is taken as the
        // picked row's index in whichever list whitchBeClick names.
        if (eventBusMsg.getTypeStr().equals("SHIYEBU_HUOQU")) {
            int index = eventBusMsg.getSmgTypeSign();
            if (whitchBeClick == 0) {
                if (null != secondaryUnitList) {
                    currentSecondUnit = index;
                    // Picking a unit refreshes the first-level unit, unit and department fields
                    // from that unit's own data, using its deptName rather than the query's dept.
                    switchSelectViewHolder.secondUnitTv.setText(secondaryUnitList.get(currentSecondUnit).name);
                    QueryByStaffIdResponse.SecondaryUnit secondaryUnit = secondaryUnitList.get(currentSecondUnit);
                    switchSelectViewHolder.firstUnitTv.setText(secondaryUnit.primaryBudgetUnitName);
                    switchSelectViewHolder.secondUnitTv.setText(secondaryUnit.name);
                    switchSelectViewHolder.deptmentTv.setText(secondaryUnit.deptName);
                    //切换二级预算单位后，清空下面的公司字段
                    currentCompany = -1;
                    // A new unit resets the company: with currentCompany at -1 no entry is
                    // pre-marked in the next company picker, and the field shows the hint until a
                    // company is picked.
                    switchSelectViewHolder.companyTv.setText("");
                    switchSelectViewHolder.companyTv.setHint("请选择");
                }
            }
            // whitchBeClick is not reset after handling, so a later event that arrives without a
            // new tap goes to the same field again.
            if (whitchBeClick == 1 && null != companyList) {
                currentCompany = index;
                switchSelectViewHolder.companyTv.setText(companyList.get(currentCompany).name);
            }
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View currentView) {
        switchSelectViewHolder = new SwitchSelectViewHolder(currentView);
        return switchSelectViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.getBackImageView().setImageResource(R.drawable.blue_back);
        builder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText(title)
                .setRightText("确定")
                .setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirm goes ahead only when TextViewUtil reports that companyTv has a
                        // value.
                        if (!TextViewUtil.isHaveValueForTextView(switchSelectViewHolder.companyTv)) {
                            ToastAlert.showShort("请选择报销公司");
                        } else {
                            long Ids = companyId;  //公司列表为空时取用接口返回的公司ID
                            long unitIds = 0;//二级预算单位列表为空时为0
                            // Ids come from the chosen list entries when those lists have entries;
                            // for example, with an empty companyList and an empty unit list, the
                            // event carries the response's companyId and unit id 0.
                            if (companyList != null && companyList.size() != 0) {
                                Ids = companyList.get(currentCompany).id;
                            }
                            if (secondaryUnitList != null && secondaryUnitList.size() != 0) {
                                unitIds = secondaryUnitList.get(currentSecondUnit).id;
                            }
                            // A new SecondaryUnit is used only as a carrier, with just companyId
                            // and id set before it is posted as SWICTH_COMPANY.
                            QueryByStaffIdResponse.SecondaryUnit secondaryUnit = new QueryByStaffIdResponse.SecondaryUnit();
                            secondaryUnit.companyId = Ids;
                            secondaryUnit.id = unitIds;
                            EventBus.getDefault().post(new EventBusEntity("SWICTH_COMPANY", secondaryUnit));
                            // The toast after finish still reads the company name from companyTv.
                            finish();
                            ToastAlert.showShort("已切换至\"" + switchSelectViewHolder.companyTv.getText().toString() + "\",可以开始报销啦!");
                        }
                    }
                });
    }

    /**
     * Fetches the current user's company and budget-unit options, keyed by the user id from
     * BeanManager, behind a loading dialog that both callbacks dismiss.
     */
    public void queryByStaffId() {
        LoanDetailRequest loanDetailRequest = new LoanDetailRequest();
        loanDetailRequest.staffId = BeanManager.getInstance().getUserInfo().userId;
        showLoadingDialog();
        Call call = ServiceFactory.getInstance().getiReimburseService().queryByStaffId(loanDetailRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                dismissLoadingDialog();
                // The response is cast to QueryByStaffIdResponse, and its two lists are kept for
                // the pickers and for confirm.
                final QueryByStaffIdResponse.DataEntity entity = ((QueryByStaffIdResponse) response).data;

                companyList = entity.companyList;
                secondaryUnitList = entity.secondaryUnitList;

                // With an earlier unit from the intent, its id and companyId are matched against
                // the lists; without one, the first entries are used.
                if (secondaryUnit != null) {
                    boolean isEquals = false;
                    if (null != secondaryUnitList && secondaryUnitList.size() > 0) {//二级预算单位存在并且数量大于0
                        int index = 0;
                        for (QueryByStaffIdResponse.SecondaryUnit secondaryUnit : secondaryUnitList) {
                            // Matches on unit id. For example, with units 7, 9 and 12 and an
                            // earlier id of 9, the loop stops at index 1 and currentSecondUnit
                            // becomes 1; an earlier id of 5 matches nothing and falls back to
                            // index 0.
                            if (SwitchSelectActivity.this.secondaryUnit.id == secondaryUnit.id) {
                                isEquals = true;

                                switchSelectViewHolder.firstUnitTv.setText(secondaryUnit.primaryBudgetUnitName);
                                switchSelectViewHolder.secondUnitTv.setText(secondaryUnit.name);

                                // The department shown here comes from the response's dept, not
                                // from the matched unit.
                                if (entity.dept != null) {
                                    switchSelectViewHolder.deptmentTv.setText(entity.dept.name);
                                }
                                currentSecondUnit = index;
                                break;
                            }
                            index++;
                        }
                        if (!isEquals) {
                            QueryByStaffIdResponse.SecondaryUnit secondaryUnit = secondaryUnitList.get(0);
                            switchSelectViewHolder.firstUnitTv.setText(secondaryUnit.primaryBudgetUnitName);
                            switchSelectViewHolder.secondUnitTv.setText(secondaryUnit.name);
                            if (entity.dept != null) {
                                switchSelectViewHolder.deptmentTv.setText(entity.dept.name);
                            }
                            currentSecondUnit = 0;
                        }

                    } else {
                        //如果数量为null 或者小于1,取默认数据填充
                        secondUnitId = entity.secondLevelBudgetUnit.id;
                        // With no unit list, the response's default first- and second-level units
                        // are shown and currentSecondUnit is left as it was.
                        switchSelectViewHolder.firstUnitTv.setText(entity.firstLevelBudgetUnit.name);
                        switchSelectViewHolder.secondUnitTv.setText(entity.secondLevelBudgetUnit.name);
                        if (entity.dept != null) {
                            switchSelectViewHolder.deptmentTv.setText(entity.dept.name);
                        }
                    }

                    if (null != companyList && companyList.size() > 0) {

                        isEquals = false;
                        int index = 0;
                        for (QueryByStaffIdResponse.IdAndName idAndName : companyList) {
                            // The company is matched by the earlier unit's companyId, with the
                            // same fallback to the first entry.
                            if (idAndName.id == SwitchSelectActivity.this.secondaryUnit.companyId) {
                                isEquals = true;
                                switchSelectViewHolder.companyTv.setText(idAndName.name);
                                currentCompany = index;
                                break;
                            }
                            index++;
                        }
                        if (!isEquals) {
                            QueryByStaffIdResponse.IdAndName idAndName = companyList.get(0);
                            switchSelectViewHolder.companyTv.setText(idAndName.name);
                            currentCompany = 0;
                        }

                    } else {
                        // With no company list, the response's company id is kept so confirm can
                        // send it.
                        companyId = entity.companyId;
                        switchSelectViewHolder.companyTv.setText(entity.companyName);
                    }
                    // Cleared so that any later response fills the fields from the first entries.
                    secondaryUnit = null;
                } else {//无差别处理直接填充第一个
                    // Same filling without an earlier choice; any exception thrown inside is
                    // caught and ignored, so the fields keep whatever was set before it.
                    try {
                        if (null != secondaryUnitList && secondaryUnitList.size() > 0) {
                            QueryByStaffIdResponse.SecondaryUnit secondaryUnit = secondaryUnitList.get(0);
                            switchSelectViewHolder.firstUnitTv.setText(secondaryUnit.primaryBudgetUnitName);
                            switchSelectViewHolder.secondUnitTv.setText(secondaryUnit.name);
                            if (entity.dept != null) {
                                switchSelectViewHolder.deptmentTv.setText(entity.dept.name);
                            }
                            currentSecondUnit = 0;
                        } else {
                            //如果数量为null 或者小于1,取默认数据填充
                            secondUnitId = entity.secondLevelBudgetUnit.id;
                            switchSelectViewHolder.firstUnitTv.setText(entity.firstLevelBudgetUnit.name);
                            switchSelectViewHolder.secondUnitTv.setText(entity.secondLevelBudgetUnit.name);
                            if (entity.dept != null) {
                                switchSelectViewHolder.deptmentTv.setText(entity.dept.name);
                            }
                        }

                        if (null != companyList && companyList.size() > 0) {
                            QueryByStaffIdResponse.IdAndName idAndName = companyList.get(0);
                            switchSelectViewHolder.companyTv.setText(idAndName.name);
                            currentCompany = 0;
                        } else {
                            companyId = entity.companyId;
                            switchSelectViewHolder.companyTv.setText(entity.companyName);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                dismissLoadingDialog();
                // On failure the server message is shown and the lists stay as they were, null on
                // the first call, so the field taps do nothing.
                ToastAlert.showShortForNewOa(error.getmServerMessage());
            }
        });
    }
}
