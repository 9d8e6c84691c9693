package com.melnono.oa.ui.utils;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melnono.oa.ui.home.work.workovertime.WorkOverTimeTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 加班类型选择器
 */
public class WorkOverTimeTypePickerUtils {

    /**
     * 列表为空时返回 null
     */
    public static OptionsPickerView initTypePicker(Context context, final List<WorkOverTimeTypeEnum> typeEnums,
                                                   final WorkOverTimePickerListener workOverTimePickerListener) {
        if (context == null || typeEnums == null || typeEnums.size() == 0) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (WorkOverTimeTypeEnum typeEnum : typeEnums) {
            names.add(typeEnum.getMsg());
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (workOverTimePickerListener != null) {
                    workOverTimePickerListener.getSelectResult(typeEnums.get(options1));
                }
            }
        }).build();
        pvOptions.setPicker(names);
        pvOptions.setSelectOptions(0);
        return pvOptions;
    }

    /**
     * 选择器为 null 时不显示；view 为 null 时用无参的 show
     */
    public static void showTypePicker(OptionsPickerView optionsPickerView, View v) {
        if (optionsPickerView == null) {
            return;
        }
        if (v != null) {
            optionsPickerView.show(v);
        } else {
            optionsPickerView.show();
        }
    }

    public interface WorkOverTimePickerListener {
        void getSelectResult(WorkOverTimeTypeEnum workOverTimeTypeEnum);
    }
}
