// Stand-in for SmartTable (com.bin.david.form): a small working replacement, members the app calls only.
package com.bin.david.form.data.format.bg;

/**
 * Colours each content cell: getBackGroundColor gives its fill (0 for none) and getTextColor the
 * colour of its text (0 keeps the content style's colour).
 */
public abstract class BaseCellBackgroundFormat<T> {

    public abstract int getBackGroundColor(T t);

    public abstract int getTextColor(T t);
}
