// Stand-in for SmartTable (com.bin.david.form): a small working replacement, members the app calls only.
package com.bin.david.form.data.format.bg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** Paints the background of an area of the table (the paint is set to fill). */
public interface IBackgroundFormat {
    void drawBackground(Canvas c, Rect rect, Paint paint);
}
