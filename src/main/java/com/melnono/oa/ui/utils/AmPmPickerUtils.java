/*
 * Builds and shows a single-column picker over a two-entry static list, and reports the chosen
 * index and its text to a caller-supplied listener. Callers create the view once with
 * initTypePicker, then pass it to showTypePicker whenever it should appear.
 */
package com.melnono.oa.ui.utils;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class AmPmPickerUtils {

    /**
     * Shared by every picker built here, so 0 and 1 are the only valid selections.
     */
    static private List<String> amOrPmList = new ArrayList<>();

    static {
        amOrPmList.add("上午");
        amOrPmList.add("下午");
    }

    public static OptionsPickerView initTypePicker(Context context, final IAmPmPickerListener iAmPmPickerListener) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (iAmPmPickerListener != null) {
                    // options1 indexes straight into the same list given to setPicker, so the
                    // reported text matches the row that was shown.
                    iAmPmPickerListener.getSelectResult(options1, amOrPmList.get(options1));
                }
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {

            }
        }).build();


        pvOptions.setPicker(amOrPmList);
        // Preselects the first entry each time a picker is built.
        pvOptions.setSelectOptions(0);

        return pvOptions;
    }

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

    public interface IAmPmPickerListener {
        void getSelectResult(int mPosition, String type);
    }
}
