/*
 * Builds single-column expense-name pickers with the bigkoo pickerview library. Each picker is
 * shown as a dialog pinned to the bottom of the screen and spanning its full width. Three static
 * fields are shared between the builder callbacks and later user actions: the picker just built,
 * the label in the custom layout and the pending default name. A caller first builds a picker with
 * one of the two initExpenseNamePicker overloads, then passes it to showPicker. When the user
 * confirms, the listener receives the chosen ExpenseDetailNameEntity. The four-argument version
 * adds a custom layout with a live label and a preselected default. The three-argument version
 * uses the library's layout and always starts at the first item.
 */
package com.melnono.oa.ui.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.ExpenseDetailNameEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 费用名称选择器
 */

public class ExpenseNamePickerUtils {
    /**
     * Holds the picker built most recently; the ok-button handler in the custom layout reads this
     * field, not a local variable.
     */
    private static OptionsPickerView pvNoLinkOptions;
    /**
     * The text_option label in the custom layout, rewritten on every wheel change; only the
     * four-argument builder assigns it.
     */
    private static TextView sOptionText;
    /**
     * Name to preselect. It is read both by the custom layout's label and by the position search,
     * and is cleared to null once the search finds it.
     */
    private static String sDefaultStr;

    /**
     * 带默认选中项和自定义布局的选择器
     * @param context
     * @param expenseNameEntityList
     * @param expenseNamePickerListener
     * @param defaultStr
     * @return
     */
    public static OptionsPickerView initExpenseNamePicker(Context context,
                                                          final List<ExpenseDetailNameEntity> expenseNameEntityList,
                                                          final ExpenseNamePickerListener expenseNamePickerListener,
                                                          String defaultStr) {
        // A null context or an empty or null list yields null, which showPicker accepts and
        // ignores.
        if (context == null || expenseNameEntityList == null || expenseNameEntityList.size() == 0) {
            return null;
        }

        // The placeholder "请选择" maps to the first entity's name, so the label and wheel start on
        // item 0. Any other value is used as given. For example, with the list [A, B], passing "B"
        // preselects index 1.
        if("请选择".equals(defaultStr)) {
            if(expenseNameEntityList.get(0) != null) {
                sDefaultStr = expenseNameEntityList.get(0).name;
            }
        } else {
            sDefaultStr = defaultStr;
        }

        // Names are collected in list order, so a wheel position is also the index into
        // expenseNameEntityList.
        List<String> codeStrs = new ArrayList<>();
        for (ExpenseDetailNameEntity entity : expenseNameEntityList) {
            codeStrs.add(entity.name);
        }

        //选项选择器
        pvNoLinkOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                ExpenseDetailNameEntity entity = expenseNameEntityList.get(options1);
                if (expenseNamePickerListener != null) {
                    expenseNamePickerListener.getSelectResult(entity);
                }
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        if (sOptionText != null) {
                            // Keeps the label in step with the wheel while it scrolls, before any
                            // confirmation.
                            sOptionText.setText(expenseNameEntityList.get(options1).name);
                        }
                    }
                })
                .isDialog(true) //是否显示为对话框样式
                .setLayoutRes(R.layout.options_pick_view, new CustomListener() {    // 自定义布局
                    // 自定义布局中的控件初始化及事件处理
                    @Override
                    public void customLayout(final View v) {
                        TextView btnSubmit = (TextView) v.findViewById(R.id.btn_ok);
                        ImageView iconOption = (ImageView) v.findViewById(R.id.icon_option);
                        sOptionText = (TextView) v.findViewById(R.id.text_option);
                        iconOption.setImageResource(R.drawable.icon_money);
                        sOptionText.setText(sDefaultStr);
                        btnSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData fires onOptionsSelect with the current wheel
                                // position; the picker is dismissed only afterwards.
                                pvNoLinkOptions.returnData();
                                pvNoLinkOptions.dismiss();
                            }
                        });
                    }
                })
                .build();
        pvNoLinkOptions.setPicker(codeStrs);
        // If no name matches, the wheel stays at 0. For example, with [A, B] and "Z", A is
        // preselected, and sDefaultStr keeps "Z" because only a match clears it.
        int defaultPos = 0;
        if (sDefaultStr != null) {
            for (int tmpPos = 0; tmpPos < expenseNameEntityList.size(); tmpPos++) {
                if (sDefaultStr.equals(expenseNameEntityList.get(tmpPos).name)) {
                    defaultPos = tmpPos;
                    sDefaultStr = null;
                    break;
                }
            }

        }
        pvNoLinkOptions.setSelectOptions(defaultPos);
        //设置位置
        Dialog mDialog = pvNoLinkOptions.getDialog();

        if (mDialog != null) {

            // Anchors the picker content to the bottom of the dialog with no side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvNoLinkOptions.getDialogContainerLayout().setLayoutParams(params);

            // Dims the screen behind the dialog to 60 percent.
            pvNoLinkOptions.getDialog().getWindow().setDimAmount(0.6f);

            //同样，一句话获取屏幕尺寸
            Display mDisplay = mDialog.getWindow().getWindowManager().getDefaultDisplay();
            //获取dialog布局的参数
            WindowManager.LayoutParams dialogParams = mDialog.getWindow().getAttributes();
            // The dialog width is set to the default display's width in pixels.
            dialogParams.width = mDisplay.getWidth();
            //注意:获取参数之后一定要设置.否则没用
            mDialog.getWindow().setAttributes(dialogParams);

        }

        return pvNoLinkOptions;
    }

    /**
     * 默认选中第一项的选择器
     *
     * @param context
     * @param expenseTypeEnums
     * @param expenseNamePickerListener
     * @return
     */
    public static OptionsPickerView initExpenseNamePicker(Context context,
                                                          final List<ExpenseDetailNameEntity> expenseTypeEnums,
                                                          final ExpenseNamePickerListener expenseNamePickerListener) {
        // Same guard as the four-argument version; sDefaultStr is neither read nor changed here.
        if (context == null || expenseTypeEnums == null || expenseTypeEnums.size() == 0) {
            return null;
        }

        List<String> codeStrs = new ArrayList<>();
        for (ExpenseDetailNameEntity entity : expenseTypeEnums) {
            codeStrs.add(entity.name);
        }

        //选项选择器
        pvNoLinkOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                ExpenseDetailNameEntity entity = expenseTypeEnums.get(options1);
                if (expenseNamePickerListener != null) {
                    expenseNamePickerListener.getSelectResult(entity);
                }
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        if (sOptionText != null) {
                            sOptionText.setText(expenseTypeEnums.get(options1).name);
                        }
                    }
                })
                .isDialog(true) //是否显示为对话框样式
                .build();
        pvNoLinkOptions.setPicker(codeStrs);
        // This version always preselects the first item.
        pvNoLinkOptions.setSelectOptions(0);
        //设置位置
        Dialog mDialog = pvNoLinkOptions.getDialog();

        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvNoLinkOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();

            if (dialogWindow != null) {

                // Switches to the slide animation style and docks the window at the bottom.
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式

                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示

            }

            //同样，一句话获取屏幕尺寸
            Display mDisplay = mDialog.getWindow().getWindowManager().getDefaultDisplay();
            //获取dialog布局的参数
            WindowManager.LayoutParams dialogParams = mDialog.getWindow().getAttributes();
            dialogParams.width = mDisplay.getWidth();
            //注意:获取参数之后一定要设置.否则没用
            mDialog.getWindow().setAttributes(dialogParams);

        }

        return pvNoLinkOptions;
    }

    /**
     * 展示选择器
     */
    public static void showPicker(OptionsPickerView pvCustomLunar, View view) {
        // Accepts the null that the init methods return for empty input, so callers need no check
        // of their own.
        if (pvCustomLunar == null) {
            return;
        }
        // A non-null view goes to the library's show(View) overload; otherwise the plain show() is
        // used.
        if (view != null) {
            pvCustomLunar.show(view);
        } else {
            pvCustomLunar.show();
        }
    }

    /**
     * Receives the entity the user confirmed.
     */
    public interface ExpenseNamePickerListener {
        void getSelectResult(ExpenseDetailNameEntity entity);
    }
}
