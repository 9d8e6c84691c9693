/*
 * Declares fields for a popup view, a window and a context, plus a package-private callback that
 * takes a place id. It has no constructor or methods, so it builds and shows nothing.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf.pop;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

//进房 没用
public class RoomPop {
    private View contentView;
    private PopupWindow popupWindow;
    private Context context;
    interface CallBack{
        void selectPlaceId(String place_id);
    }
}
