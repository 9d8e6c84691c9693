// Stand-in for SmartTable (com.bin.david.form): a small working replacement, members the app calls only.
package com.bin.david.form.data;

/** One content cell: its row object, text, row and column. */
public class CellInfo<T> {

    public T data;
    public String value;
    public int row;
    public int col;
    public String columnName;
}
