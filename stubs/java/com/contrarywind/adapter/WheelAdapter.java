// Stand-in for WheelView of Android-PickerView (com.contrarywind): a small working replacement, members the app calls only.
package com.contrarywind.adapter;

/** The items a WheelView shows. */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
