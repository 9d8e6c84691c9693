// Stand-in for Android-PickerView (com.bigkoo.pickerview): a small working replacement, members the app calls only.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * One wheel of options, or two linked ones (the second lists the entries for the first's
 * choice); submit reports the chosen positions (OnOptionsSelectListener).
 */
public class OptionsPickerView<T> extends BasePickerView {

    private WheelView wheel1;
    private WheelView wheel2;
    private List<? extends List<?>> items2;

    public OptionsPickerView(PickerOptions options) {
        super(options, 2);
    }

    @Override
    protected void initWheels(List<WheelView> wheels) {
        wheel1 = wheels.isEmpty() ? null : wheels.get(0);
        wheel2 = wheels.size() > 1 ? wheels.get(1) : null;
        for (int i = 2; i < wheels.size(); i++) wheels.get(i).setVisibility(View.GONE);
        if (wheel1 == null) return;
        wheel1.setCyclic(false);
        wheel1.setOnItemSelectedListener(index -> {
            showSecond(0);
            changed();
        });
        if (wheel2 != null) {
            wheel2.setCyclic(false);
            wheel2.setVisibility(View.GONE);
            wheel2.setOnItemSelectedListener(index -> changed());
        }
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null);
    }

    public void setPicker(List<T> options1Items, List<? extends List<?>> options2Items) {
        items2 = options2Items;
        if (wheel1 == null) return;
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        wheel1.setCurrentItem(0);
        if (wheel2 != null) wheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        showSecond(0);
    }

    private void showSecond(int index) {
        if (wheel2 == null || items2 == null || wheel1 == null) return;
        int first = wheel1.getCurrentItem();
        List<?> list = first < items2.size() ? items2.get(first) : null;
        wheel2.setAdapter(new ArrayWheelAdapter<>(list));
        wheel2.setCurrentItem(index);
    }

    /** Moves the first wheel to that option. */
    public void setSelectOptions(int option1) {
        if (wheel1 == null) return;
        wheel1.setCurrentItem(option1);
        showSecond(0);
    }

    private int option2() {
        return wheel2 != null && items2 != null ? wheel2.getCurrentItem() : 0;
    }

    private void changed() {
        if (options.optionsSelectChangeListener != null && wheel1 != null) {
            // As in returnData, the third position is fixed at 0 in this stub. The library reports
            // the third wheel's current position here.
            options.optionsSelectChangeListener.onOptionsSelectChanged(wheel1.getCurrentItem(), option2(), 0);
        }
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener != null && wheel1 != null) {
            // Options3 is always reported as 0 here because this stub builds at most two linked
            // wheels (see the constructor's wheel count of 2). The library's OptionsPickerView can
            // show a third linked wheel and reports that wheel's position in this argument.
            options.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(), option2(), 0, clickView);
        }
    }
}
