/*
 * Builds a one-column options picker of payment methods and shows it. initGatheringPicker shows
 * each type's getMsg in list order, so the index the picker reports maps back to the same
 * BorrowApplyPaymentType. A null context or an empty list gives null instead of a picker, and
 * showPicker then does nothing.
 */
package com.melnono.oa.ui.utils;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melnono.oa.ui.home.work.reimbursement.borrowapply.BorrowApplyPaymentType;

import java.util.ArrayList;
import java.util.List;

/**
 * 收付款方式选择器
 */
public class GatheringPickerUtils {

    /**
     * 列表为空时返回 null
     */
    public static OptionsPickerView initGatheringPicker(Context context, final List<BorrowApplyPaymentType> paymentTypes,
                                                        final GatheringPickerListener gatheringPickerListener) {
        if (context == null || paymentTypes == null || paymentTypes.size() == 0) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (BorrowApplyPaymentType paymentType : paymentTypes) {
            // Names keep the source order and size, so row i always belongs to paymentTypes
            // element i, even when names repeat.
            names.add(paymentType.getMsg());
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (gatheringPickerListener != null) {
                    // Only the first column exists, and options1 indexes the captured list, so the
                    // caller must not change that list while the picker can still report a choice.
                    gatheringPickerListener.getSelectResult(paymentTypes.get(options1));
                }
            }
        }).build();
        pvOptions.setPicker(names);
        // The picker opens on the first payment type.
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

    public interface GatheringPickerListener {
        void getSelectResult(BorrowApplyPaymentType borrowApplyPaymentType);
    }
}
