/*
 * Shows a full-width drop-down filter panel with three stacked department lists, each driven by
 * its own Shaixuan1Adapter created in the constructor. Callers push data per level through
 * updateData, read each list's current pick through the getLevelNSelected methods, and learn about
 * taps through DialogListener.clickLevel, which carries the level number 1, 2 or 3. Opening and
 * closing also report to that listener. The listener may be set any time after construction,
 * because every callback checks it for null first.
 */
package com.melnono.oa.ui.home.beautyInMelnono.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.ui.home.beautyInMelnono.adapters.Shaixuan1Adapter;
import com.melnono.oa.ui.home.work.checkin.response.DeptmentResponse;

import java.util.List;

public class BeautyHomePopupview extends PopupWindow {
    private View conentView;
    private Activity context;
    private DialogListener dialogListener;
    private RecyclerView level_1, level_2, level_3;
    private Shaixuan1Adapter achievementEditAdapter1, achievementEditAdapter2, achievementEditAdapter3;

    public BeautyHomePopupview(final Activity context1) {
        this.context = context1;
        LayoutInflater inflater = (LayoutInflater) context1
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.beauty_home_popupview, null);
        setContentView(conentView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Left non-focusable, unlike the chat menu popup, so the host activity keeps key input
        // while the panel is open.
        setFocusable(false);
        setOutsideTouchable(true);
        update();
        setAnimationStyle(R.style.AnimationPreview1);
        View clickView = conentView.findViewById(R.id.click_view);
        level_1 = conentView.findViewById(R.id.level_1);
        level_2 = conentView.findViewById(R.id.level_2);
        level_3 = conentView.findViewById(R.id.level_3);
        // Every list gets its adapter here, so the getters and updateData never see a null adapter
        // once construction finishes.
        initDepartmentAdapter(1, level_1);
        initDepartmentAdapter(2, level_2);
        initDepartmentAdapter(3, level_3);

        // Closing goes through the overridden dismiss, so the window alpha is reset and
        // dismissDialog still fires.
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Builds the adapter for one level, stores it in the matching field and attaches it to the
     * given list; any other level does nothing. Each department tap is forwarded with a fixed
     * level, e.g. tapping department 42 named Sales in the second list becomes clickLevel(2, 42,
     * "Sales").
     */
    private void initDepartmentAdapter(int level, RecyclerView recyclerView) {

        switch (level) {
            case 1:
                achievementEditAdapter1 = new Shaixuan1Adapter(context, level);
                achievementEditAdapter1.setDeptmentListener(new Shaixuan1Adapter.DeptmentListener() {

                    @Override
                    public void clickDeptment(Long deptId, String name) {
                        if (dialogListener != null) {
                            dialogListener.clickLevel(1, deptId, name);
                        }
                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(achievementEditAdapter1);
                break;
            case 2:
                achievementEditAdapter2 = new Shaixuan1Adapter(context, level);
                achievementEditAdapter2.setDeptmentListener(new Shaixuan1Adapter.DeptmentListener() {

                    @Override
                    public void clickDeptment(Long deptId, String name) {
                        if (dialogListener != null) {
                            dialogListener.clickLevel(2, deptId, name);
                        }

                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(achievementEditAdapter2);
                break;
            case 3:
                achievementEditAdapter3 = new Shaixuan1Adapter(context, level);
                achievementEditAdapter3.setDeptmentListener(new Shaixuan1Adapter.DeptmentListener() {
                    @Override
                    public void clickDeptment(Long deptId, String name) {
                        if (dialogListener != null) {
                            dialogListener.clickLevel(3, deptId, name);
                        }

                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(achievementEditAdapter3);
                break;
        }
    }

    /**
     * Returns whatever the level 1 adapter reports as selected; the next two getters do the same
     * for levels 2 and 3.
     */
    public DeptmentResponse getLevel1Selected() {
        return achievementEditAdapter1.getBeSelectedDeptmentResponse();
    }

    public DeptmentResponse getLevel2Selected() {
        return achievementEditAdapter2.getBeSelectedDeptmentResponse();
    }

    public DeptmentResponse getLevel3Selected() {
        return achievementEditAdapter3.getBeSelectedDeptmentResponse();
    }

    public DialogListener getDialogListener() {
        return dialogListener;
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    /**
     * Replaces the list shown at the given level; a level outside 1 to 3 is silently ignored.
     */
    public void updateData(List<DeptmentResponse> deptmentResponses, int level) {
        switch (level) {
            case 1:
                achievementEditAdapter1.setDepartmentEntities(deptmentResponses);
                break;
            case 2:
                achievementEditAdapter2.setDepartmentEntities(deptmentResponses);
                break;
            case 3:
                achievementEditAdapter3.setDepartmentEntities(deptmentResponses);
                break;
        }
    }

    /**
     * 重写dismiss  方便外部监听窗口消失事件
     */
    @Override
    public void dismiss() {
        // 在dismiss中恢复透明度
        try {
            // The try block keeps a failure to reach the window attributes from skipping the
            // listener callback and the real dismiss below.
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha = 1f;
            context.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener hears about the close before the popup itself is removed.
        if (dialogListener != null) {
            dialogListener.dismissDialog();
        }
        super.dismiss();
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View view) {

        // Anchors the panel directly under the view with no horizontal shift and a vertical offset
        // of 0 dp converted to pixels.
        showAsDropDown(view, 0, DensityUtil.dip2px(context, 0f));

        if (dialogListener != null) {
            dialogListener.showDialog();
        }
    }

    public interface DialogListener {
        void clickLevel(int level, Long deptmentId, String deptmentName);

        void showDialog();

        void dismissDialog();
    }
}
