// Stand-in for WheelView of Android-PickerView (com.contrarywind): a small working replacement, members the app calls only.
package com.contrarywind.interfaces;

/** An item that gives its own text for the wheel (otherwise toString() is shown). */
public interface IPickerViewData {
    String getPickerViewText();
}
