/*
 * Small helpers for the post list. One builds the long-press menu and routes its items to listener
 * callbacks by the clicked position. The others fade a view in, read the status-bar height and
 * convert dp to pixels. The menu switches between "翻译" and "隐藏翻译" according to the row's
 * translation state.
 */
package com.melnono.oa.ui.home.beautyInMelnono.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.view.Menu;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.melnono.oa.ui.home.beautyInMelnono.enums.TranslationState;
import com.melnono.oa.ui.home.beautyInMelnono.interfaces.OnItemClickPopupMenuListener;

/**
 * 帖子列表用到的小工具：长按菜单、渐显动画、状态栏高度、dp 换算
 */
public class Utils {

    /**
     * The item ids link each added menu entry to its switch case, so every id must be distinct.
     */
    private static final int MENU_COPY = 1;
    private static final int MENU_COLLECTION = 2;
    private static final int MENU_TRANSLATION = 3;
    private static final int MENU_HIDE_TRANSLATION = 4;

    /**
     * 长按文字弹出的菜单：复制、收藏，以及翻译（已显示译文时为“隐藏翻译”）。复制把文字放进剪贴板
     */
    public static void showPopupMenu(final Context context, final OnItemClickPopupMenuListener listener, final int position,
                                     final View view, TranslationState translationState) {
        PopupMenu popupMenu = new PopupMenu(context, view);
        Menu menu = popupMenu.getMenu();
        menu.add(Menu.NONE, MENU_COPY, 0, "复制");
        menu.add(Menu.NONE, MENU_COLLECTION, 1, "收藏");
        // Only END offers hiding; START and any other state offer translation.
        if (translationState == TranslationState.END) {
            menu.add(Menu.NONE, MENU_HIDE_TRANSLATION, 2, "隐藏翻译");
        } else {
            menu.add(Menu.NONE, MENU_TRANSLATION, 2, "翻译");
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case MENU_COPY:
                    // Text is copied only when the pressed view is a TextView, and a missing
                    // clipboard service is skipped. onItemClickCopy is called either way.
                    if (view instanceof TextView) {
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        if (clipboard != null) {
                            clipboard.setPrimaryClip(ClipData.newPlainText("content", ((TextView) view).getText()));
                        }
                    }
                    listener.onItemClickCopy(position);
                    // Returning true marks the click as handled. Unknown ids return false.
                    return true;
                case MENU_COLLECTION:
                    listener.onItemClickCollection(position);
                    return true;
                case MENU_TRANSLATION:
                    listener.onItemClickTranslation(position);
                    return true;
                case MENU_HIDE_TRANSLATION:
                    listener.onItemClickHideTranslation(position);
                    return true;
                default:
                    return false;
            }
        });
        popupMenu.show();
    }

    /**
     * needStartAnimate 为 true 时控件 0.3 秒内渐显
     */
    public static void startAlphaAnimation(View view, boolean needStartAnimate) {
        if (!needStartAnimate) {
            return;
        }
        // Fades from fully transparent to opaque over 300 ms. When needStartAnimate is false, any
        // animation already set on the view is left as it is.
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    /**
     * 状态栏高度（像素）
     */
    public static int calcStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, and then the height is
        // reported as 0.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static int dp2px(float dp) {
        // Uses the system display density, not a Context's. It rounds like
        // BeautySpaceItemDecoration: 8dp at density 2.75 gives 22.5, which truncates to 22.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
