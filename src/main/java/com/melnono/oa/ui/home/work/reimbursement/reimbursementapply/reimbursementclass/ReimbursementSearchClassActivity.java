/*
 * Lets the user search classes by keyword for a reimbursement and save a selection, reusing the
 * class-list layout with the select-all row hidden. The intent supplies an initial list and a
 * ReimbursementApplyRequest whose time range and lecture and part-time flags scope each search.
 * ReimbursementSearchClassAdapter reports keywords through KeyWordListener. The activity then asks
 * ReimbursementApplyPresenter for matches and pushes the results back into the adapter. Save
 * checks classDataEntityList and posts it on EventBus.
 */
package com.melnono.oa.ui.home.work.reimbursement.reimbursementapply.reimbursementclass;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.ClassDataEntity;
import com.melnono.oa.manage.entity.request.ReimbursementApplyRequest;
import com.melnono.oa.manage.service.impl.reimbursement.reimbursementapply.IGetClassDataListener;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.reimbursementapply.ReimbursementApplyPresenter;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReimbursementSearchClassActivity extends BaseActivity<IReimbursementClassContract.IReimbursementClassView, ReimbursementClassPresenter> implements IReimbursementClassContract.IReimbursementClassView {
    private ReimbursementClassPresenter reimbursementClassPresenter;
    private ReimbursementClassViewHolder reimbursementClassViewHolder;
    /**
     * Holds the intent's value list or an empty list; it is what the save button counts and posts,
     * while search results are handed to the adapter through refreshData and not assigned here.
     */
    private List<ClassDataEntity> classDataEntityList;
    private boolean enableSelect=false;
    private boolean isAllSelect=true;
    private ReimbursementSearchClassAdapter reimbursementSearchClassAdapter;
    /**
     * May be null when the extra is missing; in that case a non-empty keyword starts no search.
     */
    private ReimbursementApplyRequest reimbursementApplyRequest;
    private ReimbursementApplyPresenter reimbursementApplyPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read after super.onCreate here; setHeadTitle does not depend on them when the
        // header is built, since classDataEntityList is only read when save is tapped.
        super.onCreate(savedInstanceState);
        classDataEntityList= (List<ClassDataEntity>) getIntent().getSerializableExtra("value");
        enableSelect=getIntent().getBooleanExtra("enableSelect",false);
        reimbursementApplyRequest= (ReimbursementApplyRequest) getIntent().getSerializableExtra("reimbursementApplyRequest");
        if (classDataEntityList==null){
            classDataEntityList=new ArrayList<>();
        }
        // initControl needs reimbursementClassViewHolder, which is assigned in initViewBean, so it
        // must follow super.onCreate.
        initControl();
    }
    private void initControl() {
        // A presenter from the apply screen performs the keyword search; this screen's own
        // ReimbursementClassPresenter takes no part in it.
        reimbursementApplyPresenter=new ReimbursementApplyPresenter(this);
        // Search results are picked one by one, so the select-all row from the shared layout stays
        // hidden.
        reimbursementClassViewHolder.allSelectLl.setVisibility(View.GONE);
        if (classDataEntityList==null) {
            reimbursementSearchClassAdapter = new ReimbursementSearchClassAdapter(this, null);
        }else {
            reimbursementSearchClassAdapter = new ReimbursementSearchClassAdapter(this, classDataEntityList);
        }
        reimbursementSearchClassAdapter.setKeyWordListener(new ReimbursementSearchClassAdapter.KeyWordListener() {
            @Override
            public void getKeyWord(String keyWord, boolean isShow) {
                // isShow lets the adapter choose whether a keyword change shows the loading
                // dialog; both search callbacks and the empty-keyword branch dismiss it.
                if (isShow){
                    showLoadingDialog();
                }
                // A non-empty keyword runs a search bounded by the request's beginTime, endTime,
                // isLecture and isPartTime; an empty keyword clears the results with an empty list
                // instead of searching.
                if (!"".equals(keyWord)) {
                    if (reimbursementApplyRequest != null) {
                        reimbursementApplyPresenter.getSearchClass(reimbursementApplyRequest.beginTime,
                                reimbursementApplyRequest.endTime,
                                reimbursementApplyRequest.isLecture,
                                reimbursementApplyRequest.isPartTime,
                                keyWord, new IGetClassDataListener() {
                                    @Override
                                    public void getClassDataSuccess(List<ClassDataEntity> classDataEntityList1) {
                                        // Success replaces the adapter's rows with the returned
                                        // list; failure keeps the current rows and shows the
                                        // message in a toast.
                                        dismissLoadingDialog();
                                        reimbursementSearchClassAdapter.refreshData(classDataEntityList1);
                                    }

                                    @Override
                                    public void getClassDataFailure(String failureMsg) {
                                        dismissLoadingDialog();
                                        ToastAlert.showShortForNewOa(failureMsg);
                                    }
                                });
                    }
                }else {
                    dismissLoadingDialog();
                    reimbursementSearchClassAdapter.refreshData(new ArrayList<>());
                }
            }
        });
        reimbursementClassViewHolder.reimbursementRv.setLayoutManager(new LinearLayoutManager(this));
        reimbursementClassViewHolder.reimbursementRv.setAdapter(reimbursementSearchClassAdapter);
    }

    @Override
    protected ReimbursementClassPresenter initPresenter() {
        reimbursementClassPresenter=new ReimbursementClassPresenter(this);
        return reimbursementClassPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        reimbursementClassViewHolder=new ReimbursementClassViewHolder(view);
        return reimbursementClassViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_reimbursementclass;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setLeftText("返回")
                .setMidtText("报销班级")
                .setRightText("保存")
                .setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same rule as the plain class screen: with no selected entry in
                        // classDataEntityList a toast asks for a class and the screen stays open;
                        // otherwise that list is posted under SELECT_CLASSINFO_OF_REIMBURSEMENT
                        // and the activity finishes.
                        int selectNum=0;
                        for (ClassDataEntity classDataEntity : classDataEntityList) {
                            if (classDataEntity.isSelect){
                                selectNum++;
                            }
                        }
                        if (selectNum==0){
                            ToastAlert.showShortForNewOa("请选择报销班级");
                            return;
                        }
                        EventBus.getDefault().post(new EventBusEntity("SELECT_CLASSINFO_OF_REIMBURSEMENT",classDataEntityList));
                        finish();
                    }
                });

    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }
}
