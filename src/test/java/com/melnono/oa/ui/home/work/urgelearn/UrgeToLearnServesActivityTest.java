/*
 * Sets the page address, opens UrgeToLearnServesActivity and checks that its WebView loads that
 * address. It then plays the page-load callbacks by hand and checks that the page is handed the
 * user through a setUserInfo javascript call carrying the login token.
 */
package com.melnono.oa.ui.home.work.urgelearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Urge-to-learn (work bench appId 211): the H5 page and the user it is handed once loaded. */
@RunWith(RobolectricTestRunner.class)
public class UrgeToLearnServesActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    /**
     * Depth-first search for the first WebView at or under the given view; returns null if there
     * is none.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void thePageGetsTheUserOnceLoaded() throws Exception {
        server.login();
        String url = "http://h5.example/duxue/index.html?staffNo=A0001&userId=10001";
        // The address must be set before the activity is built, because the load is already
        // checked right after setup.
        UrgeToLearnServesActivity.Companion.setUrl(url);   // as Companion.start(context, url) does
        UrgeToLearnServesActivity screen = Robolectric.buildActivity(UrgeToLearnServesActivity.class).setup().get();
        WebView page = find(screen.findViewById(R.id.mWebView));
        ShadowWebView shadow = shadowOf(page);
        assertEquals(url, shadow.getLastLoadedUrl());

        // Robolectric's WebView does not load pages, so the client's start and finish callbacks
        // are called directly. Finishing makes the screen load the setUserInfo script, which then
        // shows as the last loaded URL.
        shadow.getWebViewClient().onPageStarted(page, url, null);
        shadow.getWebViewClient().onPageFinished(page, url);
        String js = shadow.getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:setUserInfo('") && js.contains("\"token\":\"t-10001\""));
    }
}
