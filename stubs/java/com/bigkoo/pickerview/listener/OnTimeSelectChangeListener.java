// Stand-in for Android-PickerView (com.bigkoo.pickerview): a small working replacement, members the app calls only.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
