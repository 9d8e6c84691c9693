/*
 * Shows the user's benefits as a table of label and value cells. On creation it requests
 * benefitsList from ApproveStatisticService. Each returned entry is converted into a
 * StaffPayRollDetailItemEntity, with name as desc and value with "|||" turned into line breaks.
 * setTable then adds a title cell and a value cell per entry into the GridLayout held by
 * MyWelfareViewHolder. If the request fails, a dialog asks the user to contact HR; confirming
 * closes this screen and opens SalaryLoginActivity with isFromFuli set. No presenter is created,
 * so all data flows straight from the service callback into the grid.
 */
package com.melnono.oa.ui.home.executiveAgenda;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.baijiayun.livecore.utils.DisplayUtils;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.StaffPayRollDetailItemEntity;
import com.melnono.oa.manage.service.impl.approve.ApproveStatisticService;
import com.melnono.oa.manage.service.impl.checkIn.IListVisObjListener;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.me.salary.SalaryLoginActivity;
import com.melnono.oa.ui.home.me.salary.salarydetail.ISalaryDetailContract;
import com.melnono.oa.ui.home.me.salary.salarydetail.SalaryDetailPresenter;
import com.melnono.oa.ui.home.work.checkin.response.VisitObjResponse;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyWelfareActivity extends BaseActivity<ISalaryDetailContract.ISalaryDetailView, SalaryDetailPresenter> {
    private MyWelfareViewHolder myWelfareViewHolder;
    private ApproveStatisticService approveStatisticService;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_my_welfare;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void initControl() {
        // The loading dialog shown here is dismissed in both the success and the failure callback.
        showLoadingDialog();
        approveStatisticService = new ApproveStatisticService();
        approveStatisticService.benefitsList(new IListVisObjListener() {
            @Override
            public void visObjListSuccess(VisitObjResponse visitObjResponse) {
                // A null or empty data list builds no table and shows no dialog; the loading
                // dialog is still dismissed afterwards.
                if (visitObjResponse.data != null && visitObjResponse.data.size() > 0) {
                    ArrayList<StaffPayRollDetailItemEntity> welfareEntityList = new ArrayList<>();
                    for (VisitObjResponse visObjData : visitObjResponse.data) {
                        StaffPayRollDetailItemEntity welfareEntity = new StaffPayRollDetailItemEntity();
                        welfareEntity.desc = visObjData.name;
                        // The "|||" separator inside a value becomes a newline, so "A|||B" shows
                        // as two lines in one cell.
                        if (visObjData.value.contains("|||")){
                           visObjData.value = visObjData.value.replace("|||","\n");
                        }
                        welfareEntity.value = visObjData.value;
                        welfareEntityList.add(welfareEntity);
                    }
                    if (welfareEntityList.size() > 0) {
                        setTable(myWelfareViewHolder.welfareGl, welfareEntityList);
                    } else {
                        AlertDialogUtils.showAlertDialog1(MyWelfareActivity.this, "未获取福利,请联系HR!", new AlertDialogUtils.AlerDialogListener() {
                            @Override
                            public void pressCommit() {
                                // On confirm this screen finishes and SalaryLoginActivity is
                                // started with isFromFuli set to true.
                                MyWelfareActivity.this.finish();
                                Intent intent = new Intent(MyWelfareActivity.this.mContext, SalaryLoginActivity.class);
                                intent.putExtra("isFromFuli", true);
                                MyWelfareActivity.this.mContext.startActivity(intent);
                            }

                            @Override
                            public void pressCancel() {

                            }
                        });
                    }

                }
                dismissLoadingDialog();
            }

            @Override
            public void visObjListFailure(String errorMsg) {
                dismissLoadingDialog();
                // Any request failure shows the same contact-HR dialog with the same confirm
                // action.
                AlertDialogUtils.showAlertDialog1(MyWelfareActivity.this, "未获取福利,请联系HR!", new AlertDialogUtils.AlerDialogListener() {
                    @Override
                    public void pressCommit() {
                        MyWelfareActivity.this.finish();
                        Intent intent = new Intent(MyWelfareActivity.this.mContext, SalaryLoginActivity.class);
                        intent.putExtra("isFromFuli", true);
                        MyWelfareActivity.this.mContext.startActivity(intent);
                    }

                    @Override
                    public void pressCancel() {

                    }
                });
            }
        });
    }


    /// 设置表格
    private void setTable(GridLayout gridLayout, List<StaffPayRollDetailItemEntity> tableItemList) {
        // A missing grid or list leaves the table untouched.
        if (gridLayout == null || tableItemList == null) {
            return;
        }

        // 格式化控件
        DecimalFormat myformat1 = new DecimalFormat("0.0000");

        // 格式化控件
        DecimalFormat myformat2 = new DecimalFormat("0.00");

        //添加文本控件
        for (int i = 0; i < tableItemList.size(); i++) {
            String value = tableItemList.get(i).value;

            TextView titleTextView = getTableCell(tableItemList.get(i).desc, true);
            TextView textView = getTableCell(value, false);

            //设置边框
            int margin = DisplayUtils.dip2px(this, 0.5F);

            GridLayout.LayoutParams titleLayoutParams = new GridLayout.LayoutParams();
            // Width 0 with column weights 135.5 and 210 splits the row width by weight. The title
            // cell gets 135.5/345.5, about 39%, and the value cell about 61%.
            titleLayoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 135.5F);
            // Row weight 1 on both cells lets rows share any spare height equally.
            titleLayoutParams.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1F);
            titleLayoutParams.width = 0;
            titleLayoutParams.setMargins(margin, margin, margin, margin);

            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            layoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 210F);
            layoutParams.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1F);
            layoutParams.width = 0;
            layoutParams.setMargins(margin, margin, margin, margin);

            //设置padding
            int padding = 10;
            titleTextView.setPadding(padding, padding, padding, padding);
            textView.setPadding(padding, padding, padding, padding);

            //添加到布局
            gridLayout.addView(titleTextView, titleLayoutParams);
            gridLayout.addView(textView, layoutParams);

        }
    }

    private TextView getTableCell(String content, boolean titleFlag) {
        // Inflated with no parent, so the cell gets its layout params from setTable when it is
        // added to the grid.
        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.salary_item, null, false);
        textView.setText(content);
        // Title cells use grey text on a light background; value cells use dark text on white.
        if (titleFlag) {
            textView.setTextColor(Color.parseColor("#8f9296"));
            textView.setBackgroundColor(Color.parseColor("#f8f9fb"));
        } else {
            textView.setTextColor(Color.parseColor("#373D46"));
            textView.setBackgroundColor(getResources().getColor(R.color.white));
        }

        return textView;

    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        myWelfareViewHolder = new MyWelfareViewHolder(rootView);
        return myWelfareViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setLeftText(mContext.getResources().getString(R.string.back_word)).
                setMidtText("我的福利");
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected SalaryDetailPresenter initPresenter() {
        // No presenter is used; data comes straight from ApproveStatisticService.
        return null;
    }
}
