/*
 * Shows a pick list of either branch schools or seal-owning companies, chosen by the isSchool
 * extra, and hands the picked entry back over EventBus. On create it reads the intent extras and
 * asks the presenter for first-level departments or companies. On success it copies the names into
 * strings, which backs both the adapter and the search screen. A SELECT_SCHOOL_NAME event carrying
 * a name is matched to the first loaded entity with that name, reposted as DEPARTMENT_ENTITY or
 * COMPANY_ENTITY, and the screen closes.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.NewOaFirstLevelDepartmentEntity;
import com.melnono.oa.manage.entity.entity.newoa.NewOaCompanyReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaFirstLevelDepartmentReApply;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchForNewOaSchoolActivity;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.BranchSchoolListViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BranchSchoolListActivity extends BaseActivity<INewOaBranchSchoolListContract.INewOaBranchSchoolListContractView, NewOaBranchSchoolListPresenter> implements INewOaBranchSchoolListContract.INewOaBranchSchoolListContractView {

    public BranchSchoolListViewHolder branchSchoolListViewHolder;
    public BranchSchoolAdapter branchSchoolAdapter;
    /**
     * Names shown in the list; the same list object is given to the adapter and passed to the
     * search screen, and each success callback appends to it.
     */
    private ArrayList<String> strings = new ArrayList<>();
    private boolean isSchool;//true: 所属分校 否则 所属公司
    /**
     * Sent as isHead in the department request; stays -1 unless isSchool is true, then takes the
     * whitchBeSelected extra with 1 as the default.
     */
    private int styleValue = -1;
    /**
     * Department list from the last success callback; handleEventBus searches it to turn a picked
     * name back into an entity.
     */
    private List<NewOaFirstLevelDepartmentEntity> newOaSealCase;
    private List<ApproveNewOaCompanyListResponse.NewOaCompanyInfo> newOaCompanyInfos;
    private boolean needValue;// 是否需要回值
    private String selectedBranchSchoolName;

    private NewOaBranchSchoolListPresenter newOaBranchSchoolListPresenter;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so the flags are already set during base-class
        // setup; initControl comes after because it uses the view holder and presenter, which are
        // only assigned in initViewBean and initPresenter.
        getValueIntent();
        super.onCreate(savedInstanceState);
        initControl();
    }

    //获取跳转的intent中的参数
    private void getValueIntent() {
        isSchool = (intent = getIntent()).getBooleanExtra("isSchool", false);
        if (isSchool) {
            styleValue = intent.getIntExtra("whitchBeSelected", 1);
        }
        needValue = intent.getBooleanExtra("needValue", false);
        selectedBranchSchoolName = intent.getStringExtra("selectedBranchSchoolName");
    }

    private void initControl() {
        if (isSchool) {
            branchSchoolListViewHolder.researchTipTv.setText("请输入分校名字搜索");
        } else {
            branchSchoolListViewHolder.researchTipTv.setText("请搜索选择");
        }

        showLoadingDialog();

        if (isSchool) {
            NewOaFirstLevelDepartmentReApply newOaFirstLevelDepartmentReApply = new NewOaFirstLevelDepartmentReApply();
            newOaFirstLevelDepartmentReApply.isHead = styleValue;
            newOaBranchSchoolListPresenter.getFirstLevelDepartments(newOaFirstLevelDepartmentReApply);
        } else {
            NewOaCompanyReApply newOaCompanyListReApply = new NewOaCompanyReApply();
            // An empty company name with page 1 and a page size of 1000 asks for the company list
            // in one call.
            newOaCompanyListReApply.companyName = "";
            newOaCompanyListReApply.pageDto.pageNum = 1;
            newOaCompanyListReApply.pageDto.pageSize = 1000;
            newOaBranchSchoolListPresenter.getCompanyListData(newOaCompanyListReApply);
        }

        // The search screen gets whatever names are loaded when it is tapped; before a success
        // callback the list is empty.
        branchSchoolListViewHolder.researchTipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BranchSchoolListActivity.this, ContactResearchForNewOaSchoolActivity.class);
                intent.putExtra("parentpage", "BranchSchoolListActivity");
                intent.putStringArrayListExtra("BranchSchoolList", strings);
                if (isSchool) {
                    intent.putExtra("title", "具体分校");
                } else {
                    intent.putExtra("title", "印章所属公司");
                }
                intent.putExtra("isSchool", isSchool);
                startActivity(intent);
            }
        });
    }

    /**
     * Only SELECT_SCHOOL_NAME is handled. A department with a null isDel counts as 1, the same
     * filter used when building the list, so only listed entries can match, and the first equal
     * name wins. finish runs even when nothing matches, in which case no entity event is posted.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        String typeStr = eventBusMsg.getTypeStr();
        if (typeStr.equals("SELECT_SCHOOL_NAME")) {
            String msgInfo = eventBusMsg.getMsgInfo();
            if (isSchool) {
                for (NewOaFirstLevelDepartmentEntity departmentEntity : newOaSealCase) {
                    if (departmentEntity.isDel == null) {
                        departmentEntity.isDel = 1;
                    }
                    if (departmentEntity.isDel == 1) {
                        if (departmentEntity.nodeName.equals(msgInfo)) {
                            EventBus.getDefault().post(new EventBusEntity("DEPARTMENT_ENTITY", departmentEntity));
                            break;
                        }
                    }
                }
            } else {
                for (ApproveNewOaCompanyListResponse.NewOaCompanyInfo companyInfo : newOaCompanyInfos) {
                    if (companyInfo.companyName.equals(msgInfo)) {
                        EventBus.getDefault().post(new EventBusEntity("COMPANY_ENTITY", companyInfo));
                        break;
                    }
                }
            }
            finish();
        }
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_branch_name_list;
    }

    @Override
    protected NewOaBranchSchoolListPresenter initPresenter() {
        newOaBranchSchoolListPresenter = new NewOaBranchSchoolListPresenter(this);
        return newOaBranchSchoolListPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        branchSchoolListViewHolder = new BranchSchoolListViewHolder(view);
        return branchSchoolListViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        if (isSchool) {
            builder.setLeftText("返回").setMidtText("具体分校");
        } else {
            builder.setLeftText("返回").setMidtText("印章所属公司");
        }
    }

    /**
     * A null isDel is written back as 1 on the entity itself, and only isDel equal to 1 is listed;
     * for example, entities with isDel null, 1 and 0 give two rows.
     */
    @Override
    public void getFirstLevelDepartmentDataSuccess(List<NewOaFirstLevelDepartmentEntity> newOaSealCase) {
        dismissLoadingDialog();
        this.newOaSealCase = newOaSealCase;

        for (NewOaFirstLevelDepartmentEntity departmentEntity : newOaSealCase) {
            if (departmentEntity.isDel == null) {
                departmentEntity.isDel = 1;
            }
            if (departmentEntity.isDel == 1) {
                strings.add(departmentEntity.nodeName);
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        branchSchoolAdapter = new BranchSchoolAdapter(this, strings);
        branchSchoolListViewHolder.recycleview.setLayoutManager(linearLayoutManager);
        branchSchoolListViewHolder.recycleview.setAdapter(branchSchoolAdapter);

        // Only this department path passes needValue and the preselected name to the adapter, so
        // the company list never shows a check mark.
        if (needValue) {
            branchSchoolAdapter.setNeedValue(needValue);
            branchSchoolAdapter.setSelectedBranchSchoolName(selectedBranchSchoolName);
        }
    }

    /**
     * A failed load only closes the loading dialog and shows the message; no adapter is set on the
     * list.
     */
    @Override
    public void getFirstLevelDepartmentDataFailure(String msg) {
        dismissLoadingDialog();
        ToastAlert.showLong(this, msg);
    }

    @Override
    public void getCompanyListDataSuccess(List<ApproveNewOaCompanyListResponse.NewOaCompanyInfo> newOaCompanyInfo) {
        dismissLoadingDialog();
        this.newOaCompanyInfos = newOaCompanyInfo;
        for (ApproveNewOaCompanyListResponse.NewOaCompanyInfo departmentEntity : newOaCompanyInfo) {
            strings.add(departmentEntity.companyName);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        branchSchoolAdapter = new BranchSchoolAdapter(this, strings);
        branchSchoolListViewHolder.recycleview.setLayoutManager(linearLayoutManager);
        branchSchoolListViewHolder.recycleview.setAdapter(branchSchoolAdapter);
    }

    @Override
    public void getCompanyListDataFailure(String msg) {
        dismissLoadingDialog();
        ToastAlert.showLong(this, msg);
    }
}
