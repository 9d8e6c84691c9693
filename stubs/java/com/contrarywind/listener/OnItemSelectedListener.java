// Stand-in for WheelView of Android-PickerView (com.contrarywind): a small working replacement, members the app calls only.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
