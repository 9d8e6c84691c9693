/*
 * Shows a dropdown popup under the layout passed in, in one of two modes chosen by an int type.
 * The constructor stores the anchor and context and fills a fixed list of four people-count
 * labels. popupWindowType then inflates the content for that mode and shows a new focusable popup
 * centred under the anchor.
 */
package com.melnono.oa.ui.view.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf.DropDownAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义下拉框主pop
 */

public class DropDownBoxPop {

    /**
     * Replaced by a new window on each popupWindowType call.
     */
    private PopupWindow mPopupWindow;
    private LinearLayout ll_drop;
    private Context mContext;
    /**
     * Filled once by initData; type 1 hands it to DropDownAdapter as the list rows.
     */
    private List<String> numPeople = new ArrayList<>();

    public DropDownBoxPop(LinearLayout ll_drop, Context mContext) {
        this.ll_drop = ll_drop;
        this.mContext = mContext;
        initData();
    }

    private void initData() {
        // Reassigns rather than appends, so the list holds exactly these four labels.
        numPeople = new ArrayList<>();
        numPeople.add("小于5人");
        numPeople.add("6-20人");
        numPeople.add("21-50人");
        numPeople.add("50人以上");

    }

    /**
     * type=1时选择下拉项的pop
     * type=2时选择可选项的pop
     * @param type
     * @return
     */
    private View getPopupWindowContentView(int type) {

        //装配pop布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_dropdown, null);
        ListView ll_datashow = view.findViewById(R.id.ll_datashow);
        LinearLayout ll_menu = view.findViewById(R.id.ll_menu);
        TextView tv_reset = view.findViewById(R.id.tv_reset);
        TextView tv_ensure = view.findViewById(R.id.tv_ensure);


        // Type 1 shows the list and hides the menu, and type 2 does the reverse; any other value
        // leaves both as the layout declares them.
        switch (type) {
            case 1:
                ll_datashow.setVisibility(View.VISIBLE);
                ll_menu.setVisibility(View.GONE);
                DropDownAdapter dropDownAdapter = new DropDownAdapter(mContext, numPeople, true);
                ll_datashow.setAdapter(dropDownAdapter);
                break;
            case 2:
                ll_datashow.setVisibility(View.GONE);
                ll_menu.setVisibility(View.VISIBLE);


                break;
            default:
                break;
        }

        return view;
    }

    /**
     * Each call inflates fresh content and builds a new window, so nothing from an earlier call is
     * reused.
     */
    public void popupWindowType(int type) {

        View contentView = getPopupWindowContentView(type);


        mPopupWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the content's natural
        // width, not the MATCH_PARENT window width.
        contentView.measure(0, 0);//可获取测量宽高
        int width_pop = contentView.getMeasuredWidth();

        // Centres that width under the anchor. For example, an anchor of 600px and content of
        // 400px give 300 - 200 = 100px. The offset is negative when the content is wider, and
        // integer division drops odd halves.
        int xMovePx = ll_drop.getWidth() / 2 - width_pop / 2;
        int yMovePx = 0;


        mPopupWindow.showAsDropDown(ll_drop, xMovePx, yMovePx);


    }

}
