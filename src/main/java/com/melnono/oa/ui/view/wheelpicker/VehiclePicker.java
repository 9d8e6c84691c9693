/*
 * Builds a one-column dialog wheel picker over the messages of VehicleEnum values and returns the
 * enum the user confirms to a listener. Wheel positions line up with the enum list because labels
 * are added in list order. The custom layout's header label is refreshed on every scroll, and its
 * OK button is what fires the select callback and closes the dialog. Callbacks share the picker
 * and header label through fields that each call overwrites.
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
import com.melnono.oa.ui.home.work.travelschedule.VehicleEnum;

import java.util.ArrayList;
import java.util.List;

public class VehiclePicker {

    /**
     * Assigned by build() so the OK button handler can reach the picker after this method returns.
     */
    private OptionsPickerView pvNoLinkOptions;
    /**
     * Stays null until the custom layout is inflated; the change listener guards for that.
     */
    private TextView mOptionText;


    public interface VehiclePickerListener {
        void getSelectResult(VehicleEnum vehicleEnum);
    }

    /**
     * Caller must show the returned picker itself. An empty list fails at the header setup, which
     * reads element 0.
     */
    public OptionsPickerView initVehiclePicker(final Context context, final List<VehicleEnum> vehicleEnumList, final VehiclePickerListener vehiclePickerListener) {

        final List<String> vehicles = new ArrayList<>();
        for (VehicleEnum vehicleEnum : vehicleEnumList) {
            vehicles.add(vehicleEnum.getMsg());
        }

        pvNoLinkOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                //返回的分别是三个级别的选中位置
                VehicleEnum vehicleEnum = vehicleEnumList.get(options1);
                // Without a listener, confirming does nothing beyond closing the dialog.
                if (vehiclePickerListener != null) {
                    vehiclePickerListener.getSelectResult(vehicleEnum);
                }

            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int option1, int option2, int option3) {
                        if (mOptionText != null) {
                            // Keeps the header text in step with the wheel index, e.g. index 1
                            // shows the second vehicle's message.
                            mOptionText.setText(vehicleEnumList.get(option1).getMsg());
                        }

                    }
                }).isDialog(true)
                .setLayoutRes(R.layout.options_pick_view, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.btn_ok);


                        ImageView iVLogo = (ImageView) v.findViewById(R.id.icon_option);

                        iVLogo.setImageResource(R.drawable.icon_travel);//给选择器添加标签图片
                        mOptionText = (TextView) v.findViewById(R.id.text_option);
                        // Start the header on the first entry, the same row selected by
                        // setSelectOptions(0).
                        mOptionText.setText(vehicleEnumList.get(0).getMsg());

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Fires onOptionsSelect with the current wheel index before the
                                // dialog is dismissed.
                                pvNoLinkOptions.returnData();
                                pvNoLinkOptions.dismiss();
                            }
                        });
                    }
                })
                .build();
        pvNoLinkOptions.setPicker(vehicles);
        pvNoLinkOptions.setSelectOptions(0);
        // Valid because the picker was built in dialog mode; 0.6 sets how dark the backdrop
        // becomes.
        pvNoLinkOptions.getDialog().getWindow().setDimAmount(0.6f);

        return pvNoLinkOptions;
    }


}
