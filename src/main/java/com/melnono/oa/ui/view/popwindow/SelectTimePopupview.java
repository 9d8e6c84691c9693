/*
 * Shows a full-screen time picker with two cyclic wheels, hours "00" to "23" and minutes "00" to
 * "59", that start at the current time. On OK it hands the chosen hour and minute strings to a
 * listener. showPopupWindow dims the host activity's window to alpha 0.7 and shows the popup below
 * the given view, or closes it if it is already showing. The overridden dismiss restores alpha 1
 * before closing. OK, cancel and the cover view all close through dismiss, so each undoes the
 * dimming.
 */
package com.melnono.oa.ui.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.melnono.oa.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelectTimePopupview extends PopupWindow {
    private View conentView;
    private TextView cancel_tv,ok_tv;
    private PopupviewClickListener reimbursementPopupviewListener;
    private Activity context;
    /**
     * The calendar is read at construction, so the default wheel positions reflect the time the
     * popup was built, not the time it is shown.
     */
    private Calendar mCalendar = Calendar.getInstance();
    /**
     * A value of -1 means no preset, and the wheels then start at the calendar's hour and minute.
     */
    private int mHour=-1;
    private int mMin=-1;

    public SelectTimePopupview(final Activity context, PopupviewClickListener imChatListPopupviewPopupviewListener) {
        super();
        this.context = context;
        this.reimbursementPopupviewListener = imChatListPopupviewPopupviewListener;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.select_time_popupview, null);

        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.Animationfade);
        final WheelView wheelView1_hour = (WheelView) conentView.findViewById(R.id.options1);
        final WheelView wheelView2_min = (WheelView) conentView.findViewById(R.id.options2);
        View cover_view = conentView.findViewById(R.id.cover_view);

        wheelView1_hour.setCyclic(true);
        wheelView2_min.setCyclic(true);

        final List<String> hour = new ArrayList<>();
        final List<String> min = new ArrayList<>();
        // Each value is zero-padded to two digits, so 7 becomes "07" and 15 stays "15". A list
        // position equals its numeric value, so wheel index i maps directly to hour or minute i.
        for (int i=0;i<24;i++){
            hour.add((i<10?"0":"")+i);
        }
        for (int i=0;i<60;i++){
            min.add((i<10?"0":"")+i);
        }

        wheelView1_hour.setAdapter(new ArrayWheelAdapter<>(hour));
        wheelView2_min.setAdapter(new ArrayWheelAdapter<>(min));

        cancel_tv = (TextView) conentView.findViewById(R.id.cancel_tv);
        ok_tv = (TextView)conentView.findViewById(R.id.ok_tv);

        wheelView1_hour.setCurrentItem(mHour == -1 ? mCalendar.get(Calendar.HOUR_OF_DAY) : mHour);
        wheelView2_min.setCurrentItem(mMin == -1 ? mCalendar.get(Calendar.MINUTE) : mMin);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs first and restores the window alpha. The listener then gets the
                // strings at the wheels' current positions, so positions 9 and 5 give "09" and
                // "05".
                dismiss();
                if (reimbursementPopupviewListener!=null) {
                    reimbursementPopupviewListener.ok(hour.get(wheelView1_hour.getCurrentItem()), min.get(wheelView2_min.getCurrentItem()));
                }
            }
        });
        // A tap on the cover view closes the picker without calling the listener.
        cover_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    @Override
    public void dismiss() {
        // The restore is wrapped in a try, so a failure here still lets super.dismiss() close the
        // popup.
        try {
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha = 1f;
            context.getWindow().setAttributes(lp);
        }catch (Exception e){
            e.printStackTrace();
        }
        super.dismiss();
    }

    public void showPopupWindow(View parent) {
        // Each call toggles the popup: a call while it is showing closes it instead.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            try {
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 0.7f;
                context.getWindow().setAttributes(lp);
            }catch (Exception e){
                e.printStackTrace();
            }
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * ok receives the zero-padded strings taken from the wheel lists, never raw numbers.
     */
    public interface PopupviewClickListener {
        void ok(String hour,String min);
        void cancel();
    }
}
