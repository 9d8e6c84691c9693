/*
 * Sets up the same screen as AchievementsEditActivity, with the same layout, view holder and
 * VacationPresenter, but fills the one-column list from AchievementSelectAdapter and hides the
 * draggable viewLl. Presenter failures are shown in an alert dialog, and a commit failure also
 * closes the loading dialog first.
 */
package com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrAchievements;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrAchievements.viewHolder.AchievementsEditViewHolder;
import com.melnono.oa.ui.home.work.vacation.IVacationContract;
import com.melnono.oa.ui.home.work.vacation.VacationPresenter;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

public class AchievementsSelectActivity extends BaseActivity<IVacationContract.IVacationView,VacationPresenter>
        implements IVacationContract.IVacationView{

    private VacationPresenter vacationPresenter;

    private AchievementsEditViewHolder achievementsEditViewHolder;

    private AchievementSelectAdapter achievementSelectAdapter;


    @Override
    protected int setLayoutResouceID() {
        // Shares the edit screen's layout, which is why AchievementsEditViewHolder is reused here.
        return R.layout.activity_achievements_edit;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initControl depends on achievementsEditViewHolder having been assigned by initViewBean
        // before this call.
        initControl();
    }

    @Override
    protected VacationPresenter initPresenter() {
        vacationPresenter = new VacationPresenter(this);
        return vacationPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        achievementsEditViewHolder = new  AchievementsEditViewHolder(contentView);
        return achievementsEditViewHolder;
    }

    @Override
    protected void clickCancel() {

    }

    @Override
    protected void clickComfirm() {

    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.getBackImageView().setImageResource(R.drawable.blue_back);
        builder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("绩效填报")
                .setRightText("提交")
                .setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
    }

    @Override
    public void callBackTime(double time) {

    }

    @Override
    public void callBackTimeFailure(String errorMsg) {
        AlertDialogUtils.showAlertDialog(this,errorMsg);
    }

    @Override
    public void commitSuccess() {

    }

    @Override
    public void commitFailure(String errorMsg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this,errorMsg);
    }

    private void initControl(){

        achievementSelectAdapter = new AchievementSelectAdapter(this);
        // A GridLayoutManager with a span count of 1 lays the rows out as a single column.
        achievementsEditViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        achievementsEditViewHolder.recyclerView.setAdapter(achievementSelectAdapter);

        // GONE removes viewLl from the layout, so this screen has none of the drag-and-dialog
        // behavior, which is wired up only in AchievementsEditActivity.
        achievementsEditViewHolder.viewLl.setVisibility(View.GONE);

    }

}
