/*
 * Builds single-column expense-type pickers with the bigkoo pickerview library, laid out as
 * bottom, full-width dialogs. The four-argument overload only resolves the default name into the
 * static sDefaultStr and then delegates to the three-argument overload. The three-argument
 * overload always builds the custom layout with the ok button and a live label. It preselects the
 * entry matching sDefaultStr and otherwise falls back to index 0. Confirmed choices reach
 * ExpenseTypePickerListener, and showPicker displays a built picker.
 */
package com.melnono.oa.ui.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.melnono.oa.manage.entity.entity.ExpenseTypeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 费用类型选择器
 */

public class ExpenseTypePickerUtils {
    /**
     * Picker built most recently; the ok-button handler reads it through this static field.
     */
    private static OptionsPickerView pvNoLinkOptions;
    /**
     * Label inside the custom layout, updated as the wheel moves.
     */
    private static TextView sOptionText;
    /**
     * Pending default name shared between the two overloads; it is cleared to null after a
     * successful match.
     */
    private static String sDefaultStr;

    public static OptionsPickerView initExpenseTypePicker(Context context,
                                                          final List<ExpenseTypeEntity> delayReimbursementApplyTypeEnums,
                                                          final ExpenseTypePickerListener expenseTypePickerListenere,
                                                          String defaultStr) {
        if (context == null || delayReimbursementApplyTypeEnums == null || delayReimbursementApplyTypeEnums.size() == 0) {
            return null;
        }

        // "请选择" is replaced by the first entity's name, so for [X, Y] the label shows X and index
        // 0 is selected; any other value is stored unchanged.
        if("请选择".equals(defaultStr)) {
            if(delayReimbursementApplyTypeEnums.get(0) != null) {
                sDefaultStr = delayReimbursementApplyTypeEnums.get(0).name;
            }
        } else {
            sDefaultStr = defaultStr;
        }

        return initExpenseTypePicker(context,delayReimbursementApplyTypeEnums,expenseTypePickerListenere);
    }

    /**
     * When called directly, this overload uses whatever sDefaultStr currently holds. After an
     * earlier match that is null, so the label starts empty and the wheel starts at 0.
     */
    public static OptionsPickerView initExpenseTypePicker(Context context,
                                                          final List<ExpenseTypeEntity> delayReimbursementApplyTypeEnums,
                                                          final ExpenseTypePickerListener expenseTypePickerListenere) {
        if (context == null || delayReimbursementApplyTypeEnums == null || delayReimbursementApplyTypeEnums.size() == 0) {
            return null;
        }

        // Names are added in list order, so a wheel index is also an index into the entity list.
        List<String> codeStrs = new ArrayList<>();
        for (ExpenseTypeEntity entity : delayReimbursementApplyTypeEnums) {
            codeStrs.add(entity.name);
        }

        //选项选择器
        pvNoLinkOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                ExpenseTypeEntity entity = delayReimbursementApplyTypeEnums.get(options1);
                if (expenseTypePickerListenere != null) {
                    expenseTypePickerListenere.getSelectResult(entity);
                }
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        if (sOptionText != null) {
                            sOptionText.setText(delayReimbursementApplyTypeEnums.get(options1).name);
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
                        // Shows the default name before the position search below clears
                        // sDefaultStr.
                        sOptionText.setText(sDefaultStr);
                        btnSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData triggers onOptionsSelect with the current selection
                                // before the dialog is dismissed.
                                pvNoLinkOptions.returnData();
                                pvNoLinkOptions.dismiss();
                            }
                        });
                    }
                })
                .build();
        pvNoLinkOptions.setPicker(codeStrs);
        // Linear search by name; the first equal name wins. For example, [X, Y, Y] with "Y"
        // preselects index 1.
        int defaultPos = 0;
        if (sDefaultStr != null) {
            for (int tmpPos = 0; tmpPos < delayReimbursementApplyTypeEnums.size(); tmpPos++) {
                if (sDefaultStr.equals(delayReimbursementApplyTypeEnums.get(tmpPos).name)) {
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

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvNoLinkOptions.getDialogContainerLayout().setLayoutParams(params);

            // Dims the background to 60 percent behind the picker.
            pvNoLinkOptions.getDialog().getWindow().setDimAmount(0.6f);

            //同样，一句话获取屏幕尺寸
            Display mDisplay = mDialog.getWindow().getWindowManager().getDefaultDisplay();
            //获取dialog布局的参数
            WindowManager.LayoutParams dialogParams = mDialog.getWindow().getAttributes();
            // Makes the dialog window as wide as the default display.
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
        // Does nothing for the null returned on empty input; otherwise it uses show(View) when a
        // view is given.
        if (pvCustomLunar == null) {
            return;
        }
        if (view != null) {
            pvCustomLunar.show(view);
        } else {
            pvCustomLunar.show();
        }
    }

    /**
     * Callback with the entity chosen when the user confirms.
     */
    public interface ExpenseTypePickerListener {
        void getSelectResult(ExpenseTypeEntity entity);
    }
}
