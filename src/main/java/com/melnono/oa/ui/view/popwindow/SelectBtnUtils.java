/*
 * Shows a bottom-anchored popup with one button per entry of a caller's list, plus a last button,
 * and reports which choice was tapped back through a callback. Each public method first checks its
 * input and inflates a layout. It then hides every choice button and reveals and labels one button
 * per list entry in list order. Next it builds a dimmed, focusable CustomPopWindow around the view
 * and shows it. One click listener, shared by all buttons of that popup, closes it and maps the
 * tapped button's id back to the list position it was labelled from. SelectListener receives
 * position and label, while Listener receives the label only.
 */
package com.melnono.oa.ui.view.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.AttendanceRepairEntity;

import java.util.List;

/**
 * Holds only static methods and keeps no fields, so each popup's state lives only in the local
 * variables captured by its click listener.
 */
public class SelectBtnUtils {

    /**
     * Labels up to ten buttons with the strings in nameList, in order, and calls selectListener
     * with the zero-based position and string of the tapped one. The popup is not shown at all,
     * and nothing is called back, when the list is null, empty or longer than ten, or when context
     * or selectListener is null.
     */
    public static void showSelectPage(List<String> nameList,
                                      Context context, final SelectListener selectListener) {
        // This guard keeps every later nameList.get(i) in range. With 1 to 10 entries, only
        // buttons whose index is below the size are made visible, so only those can be tapped.
        if (nameList==null || nameList.size() <= 0 || nameList.size() > 10 || context == null || selectListener == null) {
            return;
        }
        // The view is inflated with no parent and with attachToRoot false, because the popup
        // window built below becomes its container.
        View contentview = LayoutInflater.from(context).inflate(
                R.layout.popwindow_select_head_icon, null, false);
        // The size decides which of the ten choice buttons are revealed below.
        final int size = nameList.size();
        // The variable names are offset from the ids: btn_popwindow_2 holds popwindow_1_btn (list
        // index 0), btn_1 holds popwindow_2_btn (index 1), and so on up to btn_9 for
        // popwindow_10_btn (index 9). Every choice button starts GONE, so unused slots take no
        // space in the popup.
        final Button btn_popwindow_2 = (Button) contentview.findViewById(R.id.popwindow_1_btn);
        btn_popwindow_2.setVisibility(View.GONE);
        final Button btn_1 = (Button) contentview.findViewById(R.id.popwindow_2_btn);
        btn_1.setVisibility(View.GONE);
        final Button btn_2 = (Button) contentview.findViewById(R.id.popwindow_3_btn);
        btn_2.setVisibility(View.GONE);
        final Button btn_3 = (Button) contentview.findViewById(R.id.popwindow_4_btn);
        btn_3.setVisibility(View.GONE);
        final Button btn_4 = (Button) contentview.findViewById(R.id.popwindow_5_btn);
        btn_4.setVisibility(View.GONE);
        final Button btn_5 = (Button) contentview.findViewById(R.id.popwindow_6_btn);
        btn_5.setVisibility(View.GONE);
        final Button btn_6 = (Button) contentview.findViewById(R.id.popwindow_7_btn);
        btn_6.setVisibility(View.GONE);
        final Button btn_7 = (Button) contentview.findViewById(R.id.popwindow_8_btn);
        btn_7.setVisibility(View.GONE);
        final Button btn_8 = (Button) contentview.findViewById(R.id.popwindow_9_btn);
        btn_8.setVisibility(View.GONE);
        final Button btn_9 = (Button) contentview.findViewById(R.id.popwindow_10_btn);
        btn_9.setVisibility(View.GONE);
        // The last button is looked up but not hidden or relabelled here, so it always shows with
        // the text from the layout.
        final Button btn_cancel = (Button) contentview.findViewById(R.id.btn_camera_pop_cancel);

        // Each check is independent, so the top-down order does not change the result: a button is
        // revealed exactly when its index is below size. For example, size 3 passes only the
        // checks for 3, 2 and 1. That shows popwindow_1_btn to popwindow_3_btn labelled with
        // entries 0, 1 and 2, and leaves the other seven GONE.
        if (size >= 10){
            btn_9.setVisibility(View.VISIBLE);
            btn_9.setText(nameList.get(9));
        }
        if (size >= 9){
            btn_8.setVisibility(View.VISIBLE);
            btn_8.setText(nameList.get(8));
        }
        if (size >= 8){
            btn_7.setVisibility(View.VISIBLE);
            btn_7.setText(nameList.get(7));
        }
        if (size >= 7) {
            btn_6.setVisibility(View.VISIBLE);
            btn_6.setText(nameList.get(6));
        }

        if (size >= 6) {
            btn_5.setVisibility(View.VISIBLE);
            btn_5.setText(nameList.get(5));
        }

        if (size >= 5) {
            btn_4.setVisibility(View.VISIBLE);
            btn_4.setText(nameList.get(4));
        }

        if (size >= 4){
            btn_3.setVisibility(View.VISIBLE);
            btn_3.setText(nameList.get(3));
        }
        if (size >= 3){
            btn_2.setVisibility(View.VISIBLE);
            btn_2.setText(nameList.get(2));
        }
        if (size >= 2){
            btn_1.setVisibility(View.VISIBLE);
            btn_1.setText(nameList.get(1));
        }
        if (size >= 1) {
            btn_popwindow_2.setVisibility(View.VISIBLE);
            btn_popwindow_2.setText(nameList.get(0));
        }

        // The popup wraps contentview, takes focus, closes on a touch outside it and darkens what
        // is behind it with a background alpha of 0.4.
        final CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentview)
                .setFocusable(true).enableBackgroundDark(true)
                .setBgDarkAlpha(0.4f)
                .setOutsideTouchable(true)
                .create();

        // The popup is placed at the bottom of the screen, centred horizontally.
        customPopWindow.showAtLocation(contentview,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 10000);

        // One listener instance serves every button. It closes the popup before branching on the
        // clicked view's id, so the popup is already closing when the callback runs. Buttons left
        // GONE receive no clicks, so a choice case only runs for an index below size.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customPopWindow != null){
                    customPopWindow.dissmiss();
                }
                // Each choice case passes a fixed index for its id together with the entry read
                // from nameList at tap time. For example, popwindow_4_btn gives (3,
                // nameList.get(3)). The list is read by reference when the button is tapped, not
                // when the popup is built.
                switch (v.getId()){
                    case R.id.popwindow_1_btn:
                        selectListener.getSelectResult(0,nameList.get(0));
                        break;
                    case R.id.popwindow_2_btn:
                        selectListener.getSelectResult(1,nameList.get(1));
                        break;
                    case R.id.popwindow_3_btn:
                        selectListener.getSelectResult(2,nameList.get(2));
                        break;
                    case R.id.popwindow_4_btn:
                        selectListener.getSelectResult(3,nameList.get(3));
                        break;
                    case R.id.popwindow_5_btn:
                        selectListener.getSelectResult(4,nameList.get(4));
                        break;
                    case R.id.popwindow_6_btn:
                        selectListener.getSelectResult(5,nameList.get(5));
                        break;
                    case R.id.popwindow_7_btn:
                        selectListener.getSelectResult(6,nameList.get(6));
                        break;
                    case R.id.popwindow_8_btn:
                        selectListener.getSelectResult(7,nameList.get(7));
                        break;
                    case R.id.popwindow_9_btn:
                        selectListener.getSelectResult(8,nameList.get(8));
                        break;
                    case R.id.popwindow_10_btn:
                        selectListener.getSelectResult(9,nameList.get(9));
                        break;
                    // The last button delivers no result to selectListener. It only closes the
                    // popup.
                    case R.id.btn_camera_pop_cancel:
                        if (customPopWindow != null){
                            customPopWindow.dissmiss();
                        }
                        break;
                }
            }
        };

        //遍历所有的按钮设置点击监听
        btn_popwindow_2.setOnClickListener(onClickListener);
        btn_1.setOnClickListener(onClickListener);
        btn_2.setOnClickListener(onClickListener);
        btn_3.setOnClickListener(onClickListener);
        btn_4.setOnClickListener(onClickListener);
        btn_5.setOnClickListener(onClickListener);
        btn_6.setOnClickListener(onClickListener);
        btn_7.setOnClickListener(onClickListener);
        btn_8.setOnClickListener(onClickListener);
        btn_9.setOnClickListener(onClickListener);
        // The last button shares the same listener, and its case in the switch above does no more
        // than close the popup.
        btn_cancel.setOnClickListener(onClickListener);
    }

    /**
     * Follows the same flow and limits as showSelectPage, except that the last button's text is
     * replaced with lastButtonName. Tapping it still sends no result and only closes the popup.
     */
    public static void showSelectPage1(List<String> nameList,
                                      Context context, final SelectListener selectListener,String lastButtonName) {
        if (nameList==null || nameList.size() <= 0 || nameList.size() > 10 || context == null || selectListener == null) {
            return;
        }
        View contentview = LayoutInflater.from(context).inflate(
                R.layout.popwindow_select_head_icon, null, false);
        final int size = nameList.size();
        final Button btn_popwindow_2 = (Button) contentview.findViewById(R.id.popwindow_1_btn);
        btn_popwindow_2.setVisibility(View.GONE);
        final Button btn_1 = (Button) contentview.findViewById(R.id.popwindow_2_btn);
        btn_1.setVisibility(View.GONE);
        final Button btn_2 = (Button) contentview.findViewById(R.id.popwindow_3_btn);
        btn_2.setVisibility(View.GONE);
        final Button btn_3 = (Button) contentview.findViewById(R.id.popwindow_4_btn);
        btn_3.setVisibility(View.GONE);
        final Button btn_4 = (Button) contentview.findViewById(R.id.popwindow_5_btn);
        btn_4.setVisibility(View.GONE);
        final Button btn_5 = (Button) contentview.findViewById(R.id.popwindow_6_btn);
        btn_5.setVisibility(View.GONE);
        final Button btn_6 = (Button) contentview.findViewById(R.id.popwindow_7_btn);
        btn_6.setVisibility(View.GONE);
        final Button btn_7 = (Button) contentview.findViewById(R.id.popwindow_8_btn);
        btn_7.setVisibility(View.GONE);
        final Button btn_8 = (Button) contentview.findViewById(R.id.popwindow_9_btn);
        btn_8.setVisibility(View.GONE);
        final Button btn_9 = (Button) contentview.findViewById(R.id.popwindow_10_btn);
        btn_9.setVisibility(View.GONE);
        final Button btn_cancel = (Button) contentview.findViewById(R.id.btn_camera_pop_cancel);
        // lastButtonName only changes the label. The button keeps its id, so it keeps the
        // close-only behaviour in the switch below.
        btn_cancel.setText(lastButtonName);

        // The same reveal rule applies here: a button is shown and labelled only when its index is
        // below size.
        if (size >= 10){
            btn_9.setVisibility(View.VISIBLE);
            btn_9.setText(nameList.get(9));
        }
        if (size >= 9){
            btn_8.setVisibility(View.VISIBLE);
            btn_8.setText(nameList.get(8));
        }
        if (size >= 8){
            btn_7.setVisibility(View.VISIBLE);
            btn_7.setText(nameList.get(7));
        }
        if (size >= 7) {
            btn_6.setVisibility(View.VISIBLE);
            btn_6.setText(nameList.get(6));
        }

        if (size >= 6) {
            btn_5.setVisibility(View.VISIBLE);
            btn_5.setText(nameList.get(5));
        }

        if (size >= 5) {
            btn_4.setVisibility(View.VISIBLE);
            btn_4.setText(nameList.get(4));
        }

        if (size >= 4){
            btn_3.setVisibility(View.VISIBLE);
            btn_3.setText(nameList.get(3));
        }
        if (size >= 3){
            btn_2.setVisibility(View.VISIBLE);
            btn_2.setText(nameList.get(2));
        }
        if (size >= 2){
            btn_1.setVisibility(View.VISIBLE);
            btn_1.setText(nameList.get(1));
        }
        if (size >= 1) {
            btn_popwindow_2.setVisibility(View.VISIBLE);
            btn_popwindow_2.setText(nameList.get(0));
        }

        // The popup settings are the same as in showSelectPage: focusable, closed by an outside
        // touch and dimmed to 0.4.
        final CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentview)
                .setFocusable(true).enableBackgroundDark(true)
                .setBgDarkAlpha(0.4f)
                .setOutsideTouchable(true)
                .create();

        customPopWindow.showAtLocation(contentview,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 10000);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customPopWindow != null){
                    customPopWindow.dissmiss();
                }
                // The id-to-index mapping matches showSelectPage, so a tapped choice reports its
                // position and the string it was labelled with.
                switch (v.getId()){
                    case R.id.popwindow_1_btn:
                        selectListener.getSelectResult(0,nameList.get(0));
                        break;
                    case R.id.popwindow_2_btn:
                        selectListener.getSelectResult(1,nameList.get(1));
                        break;
                    case R.id.popwindow_3_btn:
                        selectListener.getSelectResult(2,nameList.get(2));
                        break;
                    case R.id.popwindow_4_btn:
                        selectListener.getSelectResult(3,nameList.get(3));
                        break;
                    case R.id.popwindow_5_btn:
                        selectListener.getSelectResult(4,nameList.get(4));
                        break;
                    case R.id.popwindow_6_btn:
                        selectListener.getSelectResult(5,nameList.get(5));
                        break;
                    case R.id.popwindow_7_btn:
                        selectListener.getSelectResult(6,nameList.get(6));
                        break;
                    case R.id.popwindow_8_btn:
                        selectListener.getSelectResult(7,nameList.get(7));
                        break;
                    case R.id.popwindow_9_btn:
                        selectListener.getSelectResult(8,nameList.get(8));
                        break;
                    case R.id.popwindow_10_btn:
                        selectListener.getSelectResult(9,nameList.get(9));
                        break;
                    case R.id.btn_camera_pop_cancel:
                        if (customPopWindow != null){
                            customPopWindow.dissmiss();
                        }
                        break;
                }
            }
        };

        //遍历所有的按钮设置点击监听
        btn_popwindow_2.setOnClickListener(onClickListener);
        btn_1.setOnClickListener(onClickListener);
        btn_2.setOnClickListener(onClickListener);
        btn_3.setOnClickListener(onClickListener);
        btn_4.setOnClickListener(onClickListener);
        btn_5.setOnClickListener(onClickListener);
        btn_6.setOnClickListener(onClickListener);
        btn_7.setOnClickListener(onClickListener);
        btn_8.setOnClickListener(onClickListener);
        btn_9.setOnClickListener(onClickListener);
        btn_cancel.setOnClickListener(onClickListener);
    }

    /**
     * Works like showSelectPage1 but takes AttendanceRepairEntity items. Each button shows the
     * item's name field, and the callback receives that name with its index rather than the entity
     * itself. It inflates popwindow_select_head_icon1 instead, so that layout must hold the same
     * eleven ids, or findViewById returns null and the following setVisibility call fails.
     */
    public static void showSelectPage2(List<AttendanceRepairEntity> nameList,
                                       Context context, final SelectListener selectListener,String lastButtonName) {
        if (nameList==null || nameList.size() <= 0 || nameList.size() > 10 || context == null || selectListener == null) {
            return;
        }
        View contentview = LayoutInflater.from(context).inflate(
                R.layout.popwindow_select_head_icon1, null, false);
        final int size = nameList.size();
        final Button btn_popwindow_2 = (Button) contentview.findViewById(R.id.popwindow_1_btn);
        btn_popwindow_2.setVisibility(View.GONE);
        final Button btn_1 = (Button) contentview.findViewById(R.id.popwindow_2_btn);
        btn_1.setVisibility(View.GONE);
        final Button btn_2 = (Button) contentview.findViewById(R.id.popwindow_3_btn);
        btn_2.setVisibility(View.GONE);
        final Button btn_3 = (Button) contentview.findViewById(R.id.popwindow_4_btn);
        btn_3.setVisibility(View.GONE);
        final Button btn_4 = (Button) contentview.findViewById(R.id.popwindow_5_btn);
        btn_4.setVisibility(View.GONE);
        final Button btn_5 = (Button) contentview.findViewById(R.id.popwindow_6_btn);
        btn_5.setVisibility(View.GONE);
        final Button btn_6 = (Button) contentview.findViewById(R.id.popwindow_7_btn);
        btn_6.setVisibility(View.GONE);
        final Button btn_7 = (Button) contentview.findViewById(R.id.popwindow_8_btn);
        btn_7.setVisibility(View.GONE);
        final Button btn_8 = (Button) contentview.findViewById(R.id.popwindow_9_btn);
        btn_8.setVisibility(View.GONE);
        final Button btn_9 = (Button) contentview.findViewById(R.id.popwindow_10_btn);
        btn_9.setVisibility(View.GONE);
        final Button btn_cancel = (Button) contentview.findViewById(R.id.btn_camera_pop_cancel);
        // The last button is relabelled as in showSelectPage1 and still only closes the popup.
        btn_cancel.setText(lastButtonName);

        // Button labels come from each entity's name field. For a list of four items, only items 0
        // to 3 are shown, labelled with their names.
        if (size >= 10){
            btn_9.setVisibility(View.VISIBLE);
            btn_9.setText(nameList.get(9).name);
        }
        if (size >= 9){
            btn_8.setVisibility(View.VISIBLE);
            btn_8.setText(nameList.get(8).name);
        }
        if (size >= 8){
            btn_7.setVisibility(View.VISIBLE);
            btn_7.setText(nameList.get(7).name);
        }
        if (size >= 7) {
            btn_6.setVisibility(View.VISIBLE);
            btn_6.setText(nameList.get(6).name);
        }

        if (size >= 6) {
            btn_5.setVisibility(View.VISIBLE);
            btn_5.setText(nameList.get(5).name);
        }

        if (size >= 5) {
            btn_4.setVisibility(View.VISIBLE);
            btn_4.setText(nameList.get(4).name);
        }

        if (size >= 4){
            btn_3.setVisibility(View.VISIBLE);
            btn_3.setText(nameList.get(3).name);
        }
        if (size >= 3){
            btn_2.setVisibility(View.VISIBLE);
            btn_2.setText(nameList.get(2).name);
        }
        if (size >= 2){
            btn_1.setVisibility(View.VISIBLE);
            btn_1.setText(nameList.get(1).name);
        }
        if (size >= 1) {
            btn_popwindow_2.setVisibility(View.VISIBLE);
            btn_popwindow_2.setText(nameList.get(0).name);
        }

        // The popup is built and shown with the same settings as the string variants.
        final CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentview)
                .setFocusable(true).enableBackgroundDark(true)
                .setBgDarkAlpha(0.4f)
                .setOutsideTouchable(true)
                .create();

        customPopWindow.showAtLocation(contentview,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 10000);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customPopWindow != null){
                    customPopWindow.dissmiss();
                }
                // The callback gets the entity's name read at tap time, along with the index. A
                // caller that needs the whole entity can fetch it from its own list using that
                // index.
                switch (v.getId()){
                    case R.id.popwindow_1_btn:
                        selectListener.getSelectResult(0,nameList.get(0).name);
                        break;
                    case R.id.popwindow_2_btn:
                        selectListener.getSelectResult(1,nameList.get(1).name);
                        break;
                    case R.id.popwindow_3_btn:
                        selectListener.getSelectResult(2,nameList.get(2).name);
                        break;
                    case R.id.popwindow_4_btn:
                        selectListener.getSelectResult(3,nameList.get(3).name);
                        break;
                    case R.id.popwindow_5_btn:
                        selectListener.getSelectResult(4,nameList.get(4).name);
                        break;
                    case R.id.popwindow_6_btn:
                        selectListener.getSelectResult(5,nameList.get(5).name);
                        break;
                    case R.id.popwindow_7_btn:
                        selectListener.getSelectResult(6,nameList.get(6).name);
                        break;
                    case R.id.popwindow_8_btn:
                        selectListener.getSelectResult(7,nameList.get(7).name);
                        break;
                    case R.id.popwindow_9_btn:
                        selectListener.getSelectResult(8,nameList.get(8).name);
                        break;
                    case R.id.popwindow_10_btn:
                        selectListener.getSelectResult(9,nameList.get(9).name);
                        break;
                    case R.id.btn_camera_pop_cancel:
                        if (customPopWindow != null){
                            customPopWindow.dissmiss();
                        }
                        break;
                }
            }
        };

        //遍历所有的按钮设置点击监听
        btn_popwindow_2.setOnClickListener(onClickListener);
        btn_1.setOnClickListener(onClickListener);
        btn_2.setOnClickListener(onClickListener);
        btn_3.setOnClickListener(onClickListener);
        btn_4.setOnClickListener(onClickListener);
        btn_5.setOnClickListener(onClickListener);
        btn_6.setOnClickListener(onClickListener);
        btn_7.setOnClickListener(onClickListener);
        btn_8.setOnClickListener(onClickListener);
        btn_9.setOnClickListener(onClickListener);
        btn_cancel.setOnClickListener(onClickListener);
    }

    //不添加序号的按钮
    public static void showSelectPageNoIndex(List<String> nameList,
                                       Context context, final Listener selectListener) {
        if (nameList==null || nameList.size() <= 0 || nameList.size() > 5 || context == null || selectListener == null) {
            return;
        }
        View contentview = LayoutInflater.from(context).inflate(
                R.layout.popwindow_select_head_icon, null, false);
        // The size decides how many of the first five buttons are revealed.
        final int size = nameList.size();
        final Button btn_popwindow_2 = (Button) contentview.findViewById(R.id.popwindow_1_btn);
        btn_popwindow_2.setVisibility(View.GONE);
        final Button btn_1 = (Button) contentview.findViewById(R.id.popwindow_2_btn);
        btn_1.setVisibility(View.GONE);
        final Button btn_2 = (Button) contentview.findViewById(R.id.popwindow_3_btn);
        btn_2.setVisibility(View.GONE);
        final Button btn_3 = (Button) contentview.findViewById(R.id.popwindow_4_btn);
        btn_3.setVisibility(View.GONE);
        final Button btn_4 = (Button) contentview.findViewById(R.id.popwindow_5_btn);
        btn_4.setVisibility(View.GONE);
        final Button btn_cancel = (Button) contentview.findViewById(R.id.btn_camera_pop_cancel);

        // The reveal rule matches the other variants with a ceiling of five. For example, size 2
        // shows only popwindow_1_btn and popwindow_2_btn, labelled with entries 0 and 1.
        if (size >= 5) {
            btn_4.setVisibility(View.VISIBLE);
            btn_4.setText(nameList.get(4));
        }

        if (size >= 4){
            btn_3.setVisibility(View.VISIBLE);
            btn_3.setText(nameList.get(3));
        }
        if (size >= 3){
            btn_2.setVisibility(View.VISIBLE);
            btn_2.setText(nameList.get(2));
        }
        if (size >= 2){
            btn_1.setVisibility(View.VISIBLE);
            btn_1.setText(nameList.get(1));
        }
        if (size >= 1) {
            btn_popwindow_2.setVisibility(View.VISIBLE);
            btn_popwindow_2.setText(nameList.get(0));
        }

        // The popup is built and placed as in showSelectPage.
        final CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentview)
                .setFocusable(true).enableBackgroundDark(true)
                .setBgDarkAlpha(0.4f)
                .setOutsideTouchable(true)
                .create();

        customPopWindow.showAtLocation(contentview,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 10000);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customPopWindow != null){
                    customPopWindow.dissmiss();
                }
                // Each case sends just the string at the button's fixed list position, for example
                // popwindow_3_btn sends nameList.get(2). The last button sends nothing.
                switch (v.getId()){
                    case R.id.popwindow_1_btn:
                        selectListener.getSelectResult(nameList.get(0));
                        break;
                    case R.id.popwindow_2_btn:
                        selectListener.getSelectResult(nameList.get(1));
                        break;
                    case R.id.popwindow_3_btn:
                        selectListener.getSelectResult(nameList.get(2));
                        break;
                    case R.id.popwindow_4_btn:
                        selectListener.getSelectResult(nameList.get(3));
                        break;
                    case R.id.popwindow_5_btn:
                        selectListener.getSelectResult(nameList.get(4));
                        break;
                    case R.id.btn_camera_pop_cancel:
                        if (customPopWindow != null){
                            customPopWindow.dissmiss();
                        }
                        break;
                }
            }
        };

        //遍历所有的按钮设置点击监听
        btn_popwindow_2.setOnClickListener(onClickListener);
        btn_1.setOnClickListener(onClickListener);
        btn_2.setOnClickListener(onClickListener);
        btn_3.setOnClickListener(onClickListener);
        btn_4.setOnClickListener(onClickListener);
        // The last button is wired to the same listener, where its case only closes the popup.
        btn_cancel.setOnClickListener(onClickListener);
    }

    /**
     * The callback for showSelectPage, showSelectPage1 and showSelectPage2. It receives the
     * zero-based list position of the tapped choice and the text that choice was labelled with.
     * The last button never triggers it.
     */
    public interface SelectListener{

        //每个按钮返回index和名字，最后一个按钮是取消
        void getSelectResult(int index,String name);

    }

    /**
     * The callback for showSelectPageNoIndex. It receives only the chosen string and no position.
     */
    public interface Listener{

        //每个按钮返回选择的名字
        void getSelectResult(String name);

    }

}
