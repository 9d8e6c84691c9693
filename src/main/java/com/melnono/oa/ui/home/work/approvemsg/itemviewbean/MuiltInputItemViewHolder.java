/*
 * Holder for a multi-purpose form row whose layout carries several sections: an amount field, a
 * count field, two click-to-select rows, a name field, a read-only text line, a long text field
 * with a count label, and a two-choice pair of round toggles. All of them are bound in the
 * constructor. Showing or hiding sections is left to the code that uses the holder. Only the
 * toggle pair has behaviour: a tap records the choice, repaints both toggles through setSelected,
 * then passes the 0 or 1 index to an optional listener.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 多输入框
 *
 *
 */
public class MuiltInputItemViewHolder extends BaseViewHolder {

    public EditText jeEt;
    public TextView jeTitle, countTitleTv;

    public TextView shenqingmingzi_tv;


    public LinearLayout countLl;
    public EditText countEt;
    public ImageView btn0, btn1;
    public LinearLayout btn0Ll, btn1Ll;
    public LinearLayout selectLl;

    public TextView selecttv0, selecttv1,select_click_tv1,select_title_click_tv1;

    /**
     * Holds 1 for the first toggle, 2 for the second, and -1 until one is tapped or preset. These
     * values differ from the 0 or 1 index that setSelected takes and the listener receives.
     */
    public int whitchBeSelected = -1;
    public LinearLayout textview_ll;

    public TextView textview_title_tv,textview_tv,textview_redstar;

    public LinearLayout moneyLl, inputLl, shenqingmingzi_ll, select_click_ll, select_click_ll1;
    public EditText computerAppyTaskEt, shenqingmingzi_et;
    public TextView selectTitleTv, redstarTv, reasonAmountTv, reasonTitleTv,
            select_title_click_tv, select_click_tv;
    public View high_view, lineView, totalView, line1, line2, line3;

    /**
     * Optional; when it is null the toggles still repaint, and the null check only skips the
     * callback.
     */
    public OnItemClickListener onItemClickListener;


    public MuiltInputItemViewHolder(View itemView) {
        super(itemView);

        initView();
    }

    /**
     * Can be set any time after construction, because the click handlers read this field when
     * tapped, not when they are created.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void initView() {

        jeEt = $$(R.id.sqjeEt);
        jeTitle = $$(R.id.title_tv);
        moneyLl = $$(R.id.money_ll);
        high_view = $$(R.id.high_view);

        countLl = $$(R.id.count_ll);
        countTitleTv = $$(R.id.count_title_tv);
        countEt = $$(R.id.count_et);


        select_click_ll1 = $$(R.id.select_click_ll1);
        select_title_click_tv1 = $$(R.id.select_title_click_tv1);
        select_click_tv1 = $$(R.id.select_click_tv1);


        line1 = $$(R.id.line_1);
        line2 = $$(R.id.line_2);
        line3 = $$(R.id.line_3);

        shenqingmingzi_tv = $$(R.id.shenqingmingzi_tv);

        selectLl = $$(R.id.select_ll);
        selectTitleTv = $$(R.id.select_title_tv);
        selecttv0 = $$(R.id.selecttv0);
        selecttv1 = $$(R.id.selecttv1);

        btn0Ll = $$(R.id.btn0Ll);
        btn1Ll = $$(R.id.btn1Ll);

        btn0 = $$(R.id.btn0);
        btn1 = $$(R.id.btn1);

        shenqingmingzi_ll = $$(R.id.shenqingmingzi_ll);
        shenqingmingzi_et = $$(R.id.shenqingmingzi_et);

        select_click_ll = $$(R.id.select_click_ll);
        select_title_click_tv = $$(R.id.select_title_click_tv);
        select_click_tv = $$(R.id.select_click_tv);

        computerAppyTaskEt = $$(R.id.computer_appy_task_et);

        reasonAmountTv = $$(R.id.reason_wordaccount_tv);
        reasonTitleTv = $$(R.id.reason_title_tv);
        lineView = $$(R.id.line_view);
        redstarTv = $$(R.id.redstar_tv);
        inputLl = $$(R.id.input_ll);

        textview_ll = $$(R.id.textview_ll);

        textview_title_tv = $$(R.id.textview_title_tv);
        textview_tv = $$(R.id.textview_tv);
        textview_redstar = $$(R.id.textview_redstar);



        btn0Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called after setSelected, so getWhitchBeSelected already returns
                // 1 when clickItem(0) runs.
                whitchBeSelected = 1;
                setSelected(0, true);
                if (onItemClickListener!=null){
                    onItemClickListener.clickItem(0);
                }
            }
        });

        btn1Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whitchBeSelected = 2;
                setSelected(1, true);
                if (onItemClickListener!=null){
                    onItemClickListener.clickItem(1);
                }
            }
        });


    }

    /**
     * Index 0 stores 1 and paints the first toggle selected, and index 1 stores 2 and paints the
     * second. Any other index leaves both the value and the icons alone. selectAble false disables
     * only the two toggle rows, not the text fields, and this class never enables them again.
     */
    public void setSelected(int whitchSelected, boolean selectAble) {

        switch (whitchSelected) {
            case 0:
                whitchBeSelected = 1;
                btn0.setBackgroundResource(R.drawable.selected_people);
                btn1.setBackgroundResource(R.drawable.unselected_circle);
                break;
            case 1:
                whitchBeSelected = 2;
                btn0.setBackgroundResource(R.drawable.unselected_circle);
                btn1.setBackgroundResource(R.drawable.selected_people);

                break;
        }

        if (!selectAble) {
            btn0Ll.setClickable(false);
            btn1Ll.setClickable(false);
        }
    }

    /**
     * Returns 1, 2 or -1, and for 1 or 2, subtracting one gives the index used by setSelected and
     * the listener.
     */
    public int getWhitchBeSelected() {
        return whitchBeSelected;
    }


    /**
     * Receives 0 for the first toggle and 1 for the second, and it is called only from taps, never
     * from setSelected.
     */
    public interface OnItemClickListener{
        public void clickItem(int type);
    }
}
