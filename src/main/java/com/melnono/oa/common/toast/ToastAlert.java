package com.melnono.oa.common.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.melnono.oa.manage.bean.BeanManager;

/**
 * 吐司提示
 */
public class ToastAlert {

    public static void showShort(String msg) {
        Toast.makeText(BeanManager.getInstance().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 新OA页面的提示，居中显示
     */
    public static void showShortForNewOa(String msg) {
        Toast toast = Toast.makeText(BeanManager.getInstance().getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 按指定毫秒数显示
     */
    public static void show(Context context, String msg, int duration) {
        GenericToast.showMyToast(Toast.makeText(context, msg, Toast.LENGTH_LONG), duration);
    }
}
