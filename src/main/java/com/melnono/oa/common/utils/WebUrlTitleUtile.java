/*
 * Fetches a page over HTTP on a new thread and pulls the text of its first title element out with
 * a regular expression. The result goes to the listener on that same background thread.
 */
package com.melnono.oa.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 取网页的标题（&lt;title&gt;）
 */
public class WebUrlTitleUtile {

    /**
     * CASE_INSENSITIVE also matches TITLE, DOTALL lets a title span lines, and the reluctant group
     * stops at the first closing tag.
     */
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    public interface WebUrlTitleUtileListener {
        /**
         * 在后台线程回调，取不到时为 null
         */
        void getTitle(String title);
    }

    public static void getWebTitle(final String url, final WebUrlTitleUtileListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String title = null;
                // A new client is built per call, and try-with-resources closes the response and
                // its body; an invalid URL makes the request builder throw, which the catch turns
                // into a null title.
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        // The whole body is read into memory as one string before matching.
                        Matcher matcher = TITLE.matcher(response.body().string());
                        if (matcher.find()) {
                            title = matcher.group(1).trim();
                        }
                    }
                } catch (Exception e) {
                    title = null;
                }
                // Called exactly once per request, with null on an unsuccessful response, a
                // missing title or any exception; callers must switch threads before touching
                // views.
                listener.getTitle(title);
            }
        }).start();
    }
}
