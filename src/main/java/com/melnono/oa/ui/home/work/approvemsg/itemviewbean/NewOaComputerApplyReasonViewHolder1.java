/*
 * Same fields and touch handling as NewOaComputerApplyReasonViewHolder: an EditText with title,
 * word-count, divider, red-star and spacer views, and the root view kept in totalView. The
 * EditText's touch listener asks the parent not to intercept events until the finger lifts, so a
 * scrolling container does not steal gestures aimed at the field.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOaComputerApplyReasonViewHolder1 extends BaseViewHolder {
    public EditText computerAppyTaskEt;
    public TextView reasonAmountTv;
    public TextView reasonTitleTv;
    public View lineView;
    public TextView redstarTv;
    public View topHighView;
    public View totalView;
    /**
     * Starts at 0 and is neither read nor changed in this class, so callers decide what it means.
     */
    public int type = 0;

    public NewOaComputerApplyReasonViewHolder1(View itemView) {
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
                // Returning false lets the EditText still process the event itself, with only the
                // parent's interception changed.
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
