/*
 * Non-modal prompt anchored near a view that shows a caption and offers two actions. setData fills
 * the caption and the url, and the enter action starts VideoListActivity with that url and then
 * closes. The close action clears the static IS_SHOW_DIALOG flag and records in shared
 * preferences, per user, that the prompt was closed. Unlike the sibling menus, showing does not
 * dim the window, though dismiss still resets alpha to 1.
 */
package com.melnono.oa.ui.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.R;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.ui.home.work.video.VideoListActivity;

public class RobotPopupview extends PopupWindow {

    private View conentView;
    private Activity context;

    /**
     * Static, so it is shared by all instances; the close action sets it to false.
     */
    public static boolean IS_SHOW_DIALOG=true;

    private IMChatListPopupviewPopupviewListener reimbursementPopupviewListener;
    public interface IMChatListPopupviewPopupviewListener{

    }

    /**
     * Empty until setData is called; enter passes whatever value is held at click time.
     */
    private String url = "";

    public RobotPopupview(final Activity context, IMChatListPopupviewPopupviewListener imChatListPopupviewPopupviewListener) {
        this.context = context;
        this.reimbursementPopupviewListener=imChatListPopupviewPopupviewListener;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.robot_popupview, null);

        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽/高
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 弹出窗体不获取焦点，外部不可点击关闭
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.WindowStyle);

        ((TextView) conentView.findViewById(R.id.enter_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接进入视频列表分享记录
                Intent intent = new Intent(context, VideoListActivity.class);
                intent.putExtra("url",url);
                intent.putExtra("pageSign", 30);
                // Starts the activity with the stored Activity as context, then dismisses the
                // prompt.
                context.startActivity(intent);
                dismiss();
            }
        });
        ((ImageView) conentView.findViewById(R.id.close_iv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RobotPopupview.IS_SHOW_DIALOG=false;
                // Reads the stored tips type for the current user, defaulting to an empty string.
                String tipsType = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("showDialogTipsType" + BeanManager.getInstance().getUserInfo().userId, "");
                // The key appends that type to the per-user prefix. For example, userId 42 and
                // stored type A give the key showDialogTipsType42A with the value isClose; with
                // nothing stored, the key is showDialogTipsType42.
                CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("showDialogTipsType" + BeanManager.getInstance().getUserInfo().userId+tipsType, "isClose");
                dismiss();
            }
        });


    }

    /**
     * Resets alpha to 1 even though showing never lowers it; exceptions are printed and the base
     * dismiss still runs.
     */
    @Override
    public void dismiss(){
        try {
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha = 1f; //0.0-1.0
            context.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.dismiss();
    }

    /**
     * Call this before the enter tap so the intent carries the intended url.
     */
    public void setData(String name,String URL){
        ((TextView) conentView.findViewById(R.id.content_tv)).setText(name);
        url = URL;
    }

    public void showPopupWindow(final View view){
        if (!this.isShowing()) {
            // Shifts the popup left by dip2px(context, 10) with zero vertical offset; a call while
            // showing dismisses it instead.
            showAsDropDown(view,  -DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 0));
        } else {
            this.dismiss();
        }
    }

}
