// Stand-in for Android-PickerView (com.bigkoo.pickerview): a small working replacement, members the app calls only.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
