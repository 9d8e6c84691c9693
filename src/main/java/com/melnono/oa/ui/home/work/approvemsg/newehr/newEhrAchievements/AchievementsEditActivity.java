/*
 * Shows a one-column list from AchievementEditAdapter with a floating view, viewLl, that the user
 * can drag up and down and tap to open a notes dialog. On the first window focus the activity
 * reads where noViewLl sits and how tall the status bar is, then parks viewLl at that spot, which
 * also becomes the lowest top it may take. dispatchTouchEvent then moves viewLl on each qualifying
 * move event and marks the gesture as a drag, so the click listener skips the dialog. Presenter
 * failures are shown in an alert dialog.
 */
package com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrAchievements;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.ApplyDetailHelper;
import com.melnono.oa.ui.home.work.approvemsg.IApplyDetailDialog1Listener;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrAchievements.viewHolder.AchievementsEditViewHolder;
import com.melnono.oa.ui.home.work.vacation.IVacationContract;
import com.melnono.oa.ui.home.work.vacation.VacationPresenter;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.phone.PhoneUtils;

public class AchievementsEditActivity extends BaseActivity<IVacationContract.IVacationView,VacationPresenter> implements IVacationContract.IVacationView{

    private VacationPresenter vacationPresenter;

    private AchievementsEditViewHolder achievementsEditViewHolder;

    private AchievementEditAdapter achievementEditAdapter;

    /**
     * Guards the one-time measurement in onWindowFocusChanged, since focus comes back each time
     * the user returns to this screen.
     */
    private boolean isFristUse = true;
    /**
     * Window position of noViewLl as {x, y}; stays null until the first focus, and
     * dispatchTouchEvent reads it on every move event.
     */
    private int[] currentLocation;
    private int statusBarHeight;//状态栏的高度
    private int phoneHeight;//手机屏幕高度
    private boolean isDrag = false;//是否是拖拽右下角的按钮

    /**
     * 70dp in pixels, the bottom clearance kept for viewLl when it is dragged low.
     */
    private int dp70 ;

    //按钮初始位置的Y坐标：
    private int fristLocationY = 0;

    /**
     * 移动时的触摸坐标
     */
    private float  x2 ;
    private float  y2 ;

    /**
     * 存储起始的位置
     */
    private float  x1 ;
    private float  y1 ;

    @Override
    protected int setLayoutResouceID() {
        // The same layout is used by AchievementsSelectActivity, which hides viewLl.
        return R.layout.activity_achievements_edit;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initControl reads achievementsEditViewHolder, which is assigned only in initViewBean, so
        // that must have run before this call.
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
                .setMidtText("业绩考核绩效填报")
                .setRightText("提交")
                .setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
        // Unlike callBackTimeFailure, a commit failure also closes the loading dialog before
        // showing the error.
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this,errorMsg);
    }

    private void initControl(){

        achievementEditAdapter = new AchievementEditAdapter(this);
        achievementsEditViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        achievementsEditViewHolder.recyclerView.setAdapter(achievementEditAdapter);

        dp70 = PhoneUtils.newInstance().dip2px(this,70f);
        phoneHeight = PhoneUtils.newInstance().getPhoneHeight(this);

        achievementsEditViewHolder.viewLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click fires after ACTION_UP, so isDrag is still true when the same gesture
                // moved the view; a plain tap leaves it false from ACTION_DOWN.
                if (isDrag) {
                    return;
                }
                new ApplyDetailHelper().showAddNotesDialog(AchievementsEditActivity.this, new IApplyDetailDialog1Listener() {
                    @Override
                    public void clickApplyComfirmBtn(String reason, int type) {
                        // The confirm callback only toasts the entered text and the int type
                        // handed back by the dialog.
                        ToastAlert.showShortForNewOa("内容:"+reason+"  位置:"+type);
                    }
                },1,"测试测试测试");
            }
        });

    }

    /**
     * Places the view by margins, so its layout params must be RelativeLayout.LayoutParams or the
     * cast throws. Example: with fristLocationY 1500, y 1638 is clamped to 1500 while y 900 is
     * kept, so the view never goes below where it started.
     */
    public void setLayout(View view ,int x , int y){
        int left = x ;
        // 不允许超过初始位置
        int top = y > fristLocationY ? fristLocationY : y;
        //下面这些初始化需要在onWindowFocusChanged调用之后才能获取到高度
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.leftMargin = left;
        params.topMargin = top;
        view.setLayoutParams(params);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        /**
         *这个判断需要主要，不然再回退页面之后，回重新被调用：
         */
        if (hasFocus && isFristUse ){
            isFristUse = false;
            currentLocation = new int[2];
            achievementsEditViewHolder.noViewLl.getLocationInWindow(currentLocation);

            Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            //状态栏高度
            statusBarHeight = rect.top;

            // Window y of noViewLl minus the status bar gives a top margin; for example, y 1572
            // with a 72px bar gives fristLocationY 1500.
            fristLocationY = currentLocation[1] - statusBarHeight ;

            // Parks viewLl at noViewLl's position; this first top is also the clamp limit that
            // setLayout applies to every later move.
            setLayout(achievementsEditViewHolder.viewLl,currentLocation[0] , fristLocationY);

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Each new gesture starts as a non-drag.
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            isDrag = false;
            x1 = ev.getX();
            y1 = ev.getY();
        }

        if(ev.getAction() == MotionEvent.ACTION_MOVE) {
            x2 = ev.getX();
            y2 = ev.getY();
            int[] location = new int[2];
            achievementsEditViewHolder.viewLl.getLocationInWindow(location);

            /**
             * 只在这个位置区域内才拖动按钮：
             */
            if (x2 >= currentLocation[0] && y2 >= statusBarHeight) {
                // Keeps the view's bottom 70dp above the screen height: with phoneHeight 1920,
                // dp70 210 and a 72px bar, y2 1800 gives 1920-210-72 = 1638, while y2 1000 gives
                // 928; setLayout then clamps either value to fristLocationY.
                int top = (int) y2 + dp70 >= phoneHeight ? phoneHeight - dp70 - statusBarHeight: (int) y2 - statusBarHeight;
                isDrag = true;
                setLayout(achievementsEditViewHolder.viewLl,currentLocation[0] , top);

                // Returning false skips super.dispatchTouchEvent, so child views, including the
                // list, do not get this move event while the view is dragged.
                return false;
            }
        }



        if(ev.getAction() == MotionEvent.ACTION_UP ) {

            // Clears isDrag two seconds after the finger lifts, on the thread this Handler was
            // created on; the next ACTION_DOWN clears it anyway.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isDrag = false;
                }
            },2000);

            Log.i("AchievementsEdit","sssssssll离开了lllll==" );
        }

        return super.dispatchTouchEvent(ev);
    }
}
