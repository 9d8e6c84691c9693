/*
 * Builds a one-column wheel picker shown as a dialog, listing the message of each VacationEnum,
 * and hands the confirmed enum to a caller-supplied listener. Labels are collected in the same
 * order as the enum list, so a wheel index maps straight back to the enum at that index. A custom
 * layout supplies a header label that follows the wheel while it scrolls, plus an OK button that
 * pushes the current position through the select listener and closes the dialog. The picker and
 * header label live in fields shared by these callbacks, and each call replaces them.
 */
package com.melnono.oa.ui.view.wheelpicker;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.work.vacation.VacationEnum;

import java.util.ArrayList;
import java.util.List;

public class VacationPicker {

    /**
     * Read by the OK button's click handler, so it must hold the built picker before the dialog
     * can be shown.
     */
    private OptionsPickerView pvNoLinkOptions;
    /**
     * Null until customLayout runs, which is why the change listener checks it first.
     */
    private TextView mOptionText;


    public interface VacationPickerListener {
        void getSelectResult(VacationEnum vacationEnum);
    }

    /**
     * Returns the picker without showing it. The list must be non-empty, because customLayout
     * reads index 0; a null listener is allowed.
     */
    public OptionsPickerView initVehiclePicker(final Context context, final List<VacationEnum> vacationEnums,
                                               final VacationPickerListener vacationPickerListener) {

        final List<String> vacationTypes = new ArrayList<>();
        for (VacationEnum vacationEnum : vacationEnums) {
            vacationTypes.add(vacationEnum.getMsg());
        }

        pvNoLinkOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                //返回的分别是三个级别的选中位置
                VacationEnum vacationEnum = vacationEnums.get(options1);
                // With no listener the confirmed choice is simply dropped.
                if (vacationPickerListener != null) {
                    vacationPickerListener.getSelectResult(vacationEnum);
                }

            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int option1, int option2, int option3) {
                        if (mOptionText != null) {
                            // Scrolling to index 2 shows the third enum's message in the header.
                            mOptionText.setText(vacationEnums.get(option1).getMsg());
                        }

                    }
                }).isDialog(true)
                .setLayoutRes(R.layout.options_pick_view, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.btn_ok);


                        ImageView iVLogo = (ImageView) v.findViewById(R.id.icon_option);

                        iVLogo.setImageResource(R.drawable.icon_vacation);//给选择器添加标签图片
                        mOptionText = (TextView) v.findViewById(R.id.text_option);
                        // Matches setSelectOptions(0) below so header and wheel agree on first
                        // display.
                        mOptionText.setText(vacationEnums.get(0).getMsg());

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheel's current index to the
                                // OnOptionsSelectListener above, the only route to
                                // getSelectResult; it runs before dismiss.
                                pvNoLinkOptions.returnData();
                                pvNoLinkOptions.dismiss();
                            }
                        });
                    }
                })
                .build();
        // A single list gives one wheel, so option2 and options3 in the callbacks carry nothing
        // useful.
        pvNoLinkOptions.setPicker(vacationTypes);
        pvNoLinkOptions.setSelectOptions(0);
        // getDialog is available because isDialog(true) was set; 0.6 dims the screen behind the
        // dialog.
        pvNoLinkOptions.getDialog().getWindow().setDimAmount(0.6f);

        return pvNoLinkOptions;
    }


}
