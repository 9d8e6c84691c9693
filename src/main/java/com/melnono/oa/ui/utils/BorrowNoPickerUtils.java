/*
 * Builds a one-column options picker that lists loan numbers, and shows it. initBorrowNoPicker
 * maps each entity to its number in list order, so the index the picker reports points back at the
 * same entity. It returns null for a null context or an empty list, and showPicker accepts that
 * null and does nothing.
 */
package com.melnono.oa.ui.utils;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melnono.oa.manage.entity.entity.QueryLoanUserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 借款单号选择器
 */
public class BorrowNoPickerUtils {

    /**
     * 每行显示借款单号；列表为空时返回 null
     */
    public static OptionsPickerView initBorrowNoPicker(Context context, final List<QueryLoanUserEntity> queryLoanUserEntities,
                                                       final BorrowNoPickerListener borrowNoPickerListener) {
        if (context == null || queryLoanUserEntities == null || queryLoanUserEntities.size() == 0) {
            return null;
        }
        List<String> numbers = new ArrayList<>();
        for (QueryLoanUserEntity entity : queryLoanUserEntities) {
            // The numbers list keeps the source order and size, so row i always shows entity i's
            // number, even when numbers repeat.
            numbers.add(entity.number);
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (borrowNoPickerListener != null) {
                    // Only the first column is used, and options1 indexes the captured list, so
                    // that list must not change while the picker is open.
                    borrowNoPickerListener.getSelectResult(queryLoanUserEntities.get(options1));
                }
            }
        }).build();
        pvOptions.setPicker(numbers);
        // The picker opens on the first entry.
        pvOptions.setSelectOptions(0);
        return pvOptions;
    }

    /**
     * 选择器为 null 时不显示；view 为 null 时用无参的 show
     */
    public static void showPicker(OptionsPickerView optionsPickerView, View v) {
        if (optionsPickerView == null) {
            return;
        }
        if (v != null) {
            // With a view, it calls the library's show(View) overload, which receives the view
            // that opened the picker.
            optionsPickerView.show(v);
        } else {
            optionsPickerView.show();
        }
    }

    public interface BorrowNoPickerListener {
        void getSelectResult(QueryLoanUserEntity queryLoanUserEntity);
    }
}
