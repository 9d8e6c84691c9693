/*
 * Shows the classes attached to a reimbursement in a list. When opened with enableSelect, it lets
 * the user tick classes one by one or all at once and send the result back. The list arrives as
 * the serializable extra value and is handed by reference to ReimbursementClassAdapter. The
 * activity and the adapter both change the isSelect flags on those same entities. Row taps call
 * back into the activity to keep the select-all icon in step, and the save button posts the whole
 * list on EventBus before finishing.
 */
package com.melnono.oa.ui.home.work.reimbursement.reimbursementapply.reimbursementclass;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.ClassDataEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReimbursementClassActivity extends BaseActivity<IReimbursementClassContract.IReimbursementClassView, ReimbursementClassPresenter> implements IReimbursementClassContract.IReimbursementClassView {
    private ReimbursementClassPresenter reimbursementClassPresenter;
    private ReimbursementClassViewHolder reimbursementClassViewHolder;
    private ReimbursementClassAdapter reimbursementClassAdapter;
    private List<ClassDataEntity> classDataEntityList;
    private boolean enableSelect=false;
    /**
     * Mirrors whether every entry has isSelect set; it starts true, and initControl clears it when
     * an entry is unselected or the list is empty.
     */
    private boolean isAllSelect=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so enableSelect and the list are already set for
        // any hook the base class calls from its onCreate, such as setHeadTitle, which branches on
        // enableSelect. A missing list becomes an empty one so the loops below never see null.
        classDataEntityList= (List<ClassDataEntity>) getIntent().getSerializableExtra("value");
        enableSelect=getIntent().getBooleanExtra("enableSelect",false);
        if (classDataEntityList==null){
            classDataEntityList=new ArrayList<>();
        }
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it dereferences reimbursementClassViewHolder, which is
        // only assigned in initViewBean.
        initControl();
    }
    private void initControl() {
        // In select mode the select-all row is shown and its icon is set from the current flags.
        // For example, three entries with the second unselected leave isAllSelect false and show
        // the empty circle.
        if (enableSelect) {
            reimbursementClassViewHolder.allSelectLl.setVisibility(View.VISIBLE);
            for (ClassDataEntity classDataEntity : classDataEntityList) {
                if (!classDataEntity.isSelect) {
                    isAllSelect = false;
                    break;
                }
            }
            // An empty list hides the row again and forces isAllSelect false, since the loop above
            // would leave it at its initial true.
            if (classDataEntityList.size()==0){
                isAllSelect=false;
                reimbursementClassViewHolder.allSelectLl.setVisibility(View.GONE);
            }
            if (isAllSelect) {
                reimbursementClassViewHolder.allSelectIv.setBackgroundResource(R.drawable.selected_people);
            } else {
                reimbursementClassViewHolder.allSelectIv.setBackgroundResource(R.drawable.unselect_circle);
            }
        }else {
            reimbursementClassViewHolder.allSelectLl.setVisibility(View.GONE);
        }

        reimbursementClassAdapter = new ReimbursementClassAdapter(this,enableSelect);
        reimbursementClassViewHolder.reimbursementRv.setLayoutManager(new LinearLayoutManager(this));
        reimbursementClassViewHolder.reimbursementRv.setAdapter(reimbursementClassAdapter);
        // The adapter keeps this same list object, so its per-row toggles write straight into the
        // entities the activity inspects here and on save.
        reimbursementClassAdapter.setData(classDataEntityList);
        reimbursementClassAdapter.setClickListener(new ReimbursementClassAdapter.ClickListener() {
            @Override
            public void click() {
                // Recomputes the select-all state from scratch after each row toggle. Ticking the
                // last unticked row turns the select-all icon on, and unticking any row turns it
                // off.
                boolean isSelect=true;
                for (ClassDataEntity classDataEntity : classDataEntityList) {
                    if (!classDataEntity.isSelect) {
                        isSelect = false;
                        break;
                    }
                }
                isAllSelect=isSelect;
                if (isSelect) {
                    reimbursementClassViewHolder.allSelectIv.setBackgroundResource(R.drawable.selected_people);
                } else {
                    reimbursementClassViewHolder.allSelectIv.setBackgroundResource(R.drawable.unselect_circle);
                }
            }
        });
        reimbursementClassViewHolder.allSelectLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the select-all state and copies it onto every entry; notifyDataSetChanged
                // makes the adapter rebind all rows so their icons follow the new flags.
                isAllSelect=!isAllSelect;
                if (isAllSelect) {
                    reimbursementClassViewHolder.allSelectIv.setBackgroundResource(R.drawable.selected_people);
                } else {
                    reimbursementClassViewHolder.allSelectIv.setBackgroundResource(R.drawable.unselect_circle);
                }
                for (ClassDataEntity classDataEntity : classDataEntityList) {
                    classDataEntity.isSelect=isAllSelect;
                }
                reimbursementClassAdapter.notifyDataSetChanged();
            }
        });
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
        // Only select mode gets a save button; otherwise the header has just the back text and the
        // title.
        if (enableSelect){
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("报销班级")
                    .setRightText("保存")
                    .setRightTextViewViewListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Save is refused with a toast while no entry is selected. Otherwise
                            // the whole list, with selected and unselected entries alike, is
                            // posted under SELECT_CLASSINFO_OF_REIMBURSEMENT and the screen
                            // closes, so the receiver gets unselected entries too.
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
        }else {
            headTitleBuilder.setLeftText("返回")
                    .setMidtText("报销班级");
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }
}
