package com.melnono.oa.ui.utils;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

/**
 * 年份选择器
 */
public class YearPickerUtils {

    /**
     * @param years 可选年份，例如 "2021"；选中后原样回调
     */
    public static OptionsPickerView initYearPicker(Context context, final List<String> years,
                                                   final YearPickerListener yearPickerListener) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (yearPickerListener != null) {
                    yearPickerListener.getSelectResult(years.get(options1));
                }
            }
        }).build();
        pvOptions.setPicker(years);
        pvOptions.setSelectOptions(0);
        return pvOptions;
    }

    public interface YearPickerListener {
        void getSelectResult(String result);
    }
}
