// Stand-in for FinestWebView and its utils (com.thefinestartist): a small working replacement, members the app calls only.
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** new FinestWebView.Builder(context)...show(url) opens the URL in FinestWebViewActivity. */
public class FinestWebView {

    static final String EXTRA_URL = "url";
    static final String EXTRA_TITLE_DEFAULT = "titleDefault";
    static final String EXTRA_UPDATE_TITLE = "updateTitleFromHtml";
    static final String EXTRA_ICON_COLOR_RES = "iconDefaultColorRes";
    static final String EXTRA_TITLE_SIZE_RES = "titleSizeRes";
    static final String EXTRA_TITLE_COLOR_RES = "titleColorRes";
    static final String EXTRA_TOOLBAR_COLOR_RES = "toolbarColorRes";
    static final String EXTRA_STATUS_BAR_COLOR_RES = "statusBarColorRes";
    static final String EXTRA_JAVASCRIPT = "webViewJavaScriptEnabled";
    static final String EXTRA_PROGRESS_HEIGHT = "progressBarHeight";
    static final String EXTRA_PROGRESS_COLOR_RES = "progressBarColorRes";
    static final String EXTRA_BACK_PRESS_TO_CLOSE = "backPressToClose";
    static final String EXTRA_SHOW_URL = "showUrl";
    static final String EXTRA_ANIMATIONS = "animations";

    public static class Builder {

        private final Context context;
        private final Intent intent;
        private int[] animations;

        public Builder(Context context) {
            this.context = context;
            intent = new Intent(context, FinestWebViewActivity.class);
        }

        /** The title shown until (or instead of) the page's own. */
        public Builder titleDefault(String title) {
            intent.putExtra(EXTRA_TITLE_DEFAULT, title);
            return this;
        }

        /** Show the page's title once it is known. */
        public Builder updateTitleFromHtml(boolean update) {
            intent.putExtra(EXTRA_UPDATE_TITLE, update);
            return this;
        }

        /** The title bar here always stays in place, so no scroll flags apply. */
        public Builder toolbarScrollFlags(int flags) {
            // The flags are ignored here, while the real library applies them to its toolbar so
            // that it scrolls away with the page.
            return this;
        }

        /** Colour resource of the title bar's icons (the back arrow). */
        public Builder iconDefaultColorRes(int colorRes) {
            intent.putExtra(EXTRA_ICON_COLOR_RES, colorRes);
            return this;
        }

        /** The title bar here has no menu, so there is no menu icon to show. */
        public Builder showIconMenu(boolean show) {
            // The argument is ignored here, while the real library's title bar can show a menu
            // icon that opens actions such as refresh and share.
            return this;
        }

        public Builder titleSizeRes(int dimenRes) {
            intent.putExtra(EXTRA_TITLE_SIZE_RES, dimenRes);
            return this;
        }

        public Builder titleColorRes(int colorRes) {
            intent.putExtra(EXTRA_TITLE_COLOR_RES, colorRes);
            return this;
        }

        public Builder toolbarColorRes(int colorRes) {
            intent.putExtra(EXTRA_TOOLBAR_COLOR_RES, colorRes);
            return this;
        }

        public Builder statusBarColorRes(int colorRes) {
            intent.putExtra(EXTRA_STATUS_BAR_COLOR_RES, colorRes);
            return this;
        }

        public Builder webViewJavaScriptEnabled(boolean enabled) {
            intent.putExtra(EXTRA_JAVASCRIPT, enabled);
            return this;
        }

        /** Height in pixels of the loading bar under the title bar. */
        public Builder progressBarHeight(int height) {
            intent.putExtra(EXTRA_PROGRESS_HEIGHT, height);
            return this;
        }

        public Builder progressBarColorRes(int colorRes) {
            intent.putExtra(EXTRA_PROGRESS_COLOR_RES, colorRes);
            return this;
        }

        /** true: back closes the screen at once; false: back first goes back in the page's history. */
        public Builder backPressToClose(boolean close) {
            intent.putExtra(EXTRA_BACK_PRESS_TO_CLOSE, close);
            return this;
        }

        /** Show the page's address under its title. */
        public Builder showUrl(boolean show) {
            intent.putExtra(EXTRA_SHOW_URL, show);
            return this;
        }

        /** Transitions: opening (enter, exit) and closing (enter, exit). */
        public Builder setCustomAnimations(int openEnter, int openExit, int closeEnter, int closeExit) {
            animations = new int[]{openEnter, openExit, closeEnter, closeExit};
            intent.putExtra(EXTRA_ANIMATIONS, animations);
            return this;
        }

        public void show(String url) {
            intent.putExtra(EXTRA_URL, url);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (animations != null && context instanceof Activity) {
                ((Activity) context).overridePendingTransition(animations[0], animations[1]);
            }
        }
    }
}
