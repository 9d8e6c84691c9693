/*
 * Binds a list row built around an EditText, plus title, word-count, divider, red-star and spacer
 * views. The constructor keeps the root view in totalView and then binds the rest in initView. The
 * EditText's touch listener stops scrolling parents from taking over gestures while a finger is on
 * the field.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOaComputerApplyReasonViewHolder extends BaseViewHolder {
    public EditText computerAppyTaskEt;
    public TextView reasonAmountTv;
    public TextView reasonTitleTv;
    public View lineView;
    public TextView redstarTv;
    public View topHighView;
    public View totalView;
    /**
     * Starts at 0, and nothing in this class reads or changes it, so its meaning is set by the
     * code that fills the holder.
     */
    public int type = 0;

    public NewOaComputerApplyReasonViewHolder(View itemView) {
        super(itemView);
        totalView = itemView;
        initView();
    }

    private void initView() {
        computerAppyTaskEt = (EditText) $$(R.id.computer_appy_task_et);
        computerAppyTaskEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);//通知父布局不要拦截子布局的触摸事件
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {//如果接触时间到达了ACTION_UP事件
                    v.getParent().requestDisallowInterceptTouchEvent(false);//通知父布局接触子布局的事件
                }
                // Returning false leaves the event unconsumed, so the EditText's own touch
                // handling still runs after the parent has been told not to intercept.
                return false;
            }
        });
        reasonAmountTv = (TextView) $$(R.id.reason_wordaccount_tv);
        reasonTitleTv = (TextView) $$(R.id.reason_title_tv);
        lineView = $$(R.id.line_view);
        redstarTv = (TextView) $$(R.id.redstar_tv);
        topHighView = $$(R.id.top_high_view);
    }
}
