// Stand-in for FinestWebView and its utils (com.thefinestartist): a small working replacement, members the app calls only.
package com.thefinestartist.finestwebview;

import android.content.Context;
import android.content.Intent;

/** new FinestWebView.Builder(context)...show(url) opens the URL in FinestWebViewActivity. */
public class FinestWebView {

    static final String EXTRA_URL = "url";
    static final String EXTRA_TITLE_DEFAULT = "titleDefault";
    static final String EXTRA_UPDATE_TITLE = "updateTitleFromHtml";
    static final String EXTRA_ICON_COLOR_RES = "iconDefaultColorRes";

    public static class Builder {

        private final Context context;
        private String titleDefault = "";
        private boolean updateTitleFromHtml = true;
        private int iconDefaultColorRes;

        public Builder(Context context) {
            this.context = context;
        }

        /** The title shown until (or instead of) the page's own. */
        public Builder titleDefault(String title) {
            titleDefault = title;
            return this;
        }

        /** Show the page's title once it is known. */
        public Builder updateTitleFromHtml(boolean update) {
            updateTitleFromHtml = update;
            return this;
        }

        /** Colour resource of the title bar's icons (the back arrow). */
        public Builder iconDefaultColorRes(int colorRes) {
            iconDefaultColorRes = colorRes;
            return this;
        }

        /** The title bar here always stays in place, so no scroll flags apply. */
        public Builder toolbarScrollFlags(int flags) {
            return this;
        }

        public void show(String url) {
            Intent intent = new Intent(context, FinestWebViewActivity.class)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_TITLE_DEFAULT, titleDefault)
                    .putExtra(EXTRA_UPDATE_TITLE, updateTitleFromHtml)
                    .putExtra(EXTRA_ICON_COLOR_RES, iconDefaultColorRes);
            if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
