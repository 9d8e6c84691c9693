package com.melnono.oa.ui.home.work.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.manage.provider.NewRongYunJavaScriptinterface;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newehrwebview.NewEhrJavaScriptinterface;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaJavaScriptinterface;
import com.melnono.oa.ui.home.work.videomeetingmanage.meetingguide.PdfViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * The H5 app screens the work bench opens (VideoListActivity for the schedule, appId 17;
 * VideoListForDataStatisticsActivity for statistics, appIds 10, 19, 201-205): the page they load and
 * the login token they hand to it.
 */
@RunWith(RobolectricTestRunner.class)
public class H5AppScreensTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    private static Intent entry(Class<? extends Activity> screen, String url, int pageSign) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("url", url);
        intent.putExtra("title", "应用");
        intent.putExtra("pageSign", pageSign);
        return intent;
    }

    /** The system web view inside the screen's X5 web view. */
    private static WebView web(Activity screen) {
        return find(screen.findViewById(R.id.webview));
    }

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
    public void theStatisticsPageGetsTheTokenOnlyOnItsOwnSite() throws Exception {
        server.login();
        String url = "http://h5.example/stat/index.html?token=t-10001";
        VideoListForDataStatisticsActivity screen = Robolectric.buildActivity(VideoListForDataStatisticsActivity.class,
                entry(VideoListForDataStatisticsActivity.class, url, 19)).setup().get();
        WebView page = web(screen);
        assertNotNull(page);
        ShadowWebView shadow = shadowOf(page);
        assertEquals(url, shadow.getLastLoadedUrl());

        shadow.getWebViewClient().onPageFinished(page, "http://other.example/ad.html");
        assertNull(shadow.getLastEvaluatedJavascript());
        shadow.getWebViewClient().onPageFinished(page, "http://h5.example/stat/detail.html");
        assertEquals("setToken(\"t-10001\")", shadow.getLastEvaluatedJavascript());
    }

    @Test
    public void aBannerPageGetsTheTokenOnlyOnItsOwnSite() throws Exception {
        server.login();
        String url = "http://h5.example/banner/index.html";
        VideoListActivity screen = Robolectric.buildActivity(VideoListActivity.class, entry(VideoListActivity.class, url, 40)).setup().get();
        WebView page = web(screen);
        ShadowWebView shadow = shadowOf(page);

        shadow.getWebViewClient().onPageFinished(page, "http://other.example/ad.html");
        assertNull(shadow.getLastEvaluatedJavascript());
        shadow.getWebViewClient().onPageFinished(page, url);
        assertTrue(shadow.getLastEvaluatedJavascript(), shadow.getLastEvaluatedJavascript().contains("t-10001"));
    }

    @Test
    public void theScheduleLoadsItsPageWithoutTheTitleBar() throws Exception {
        server.login();
        String url = "http://h5.example/schedule?userId=10001";
        VideoListActivity screen = Robolectric.buildActivity(VideoListActivity.class, entry(VideoListActivity.class, url, 20)).setup().get();
        WebView page = web(screen);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertEquals(View.GONE, screen.findViewById(R.id.common_title_ui_rl).getVisibility());
    }

    @Test
    public void backLeavesAPageWithoutHistory() throws Exception {
        server.login();
        String url = "http://h5.example/schedule?userId=10001";
        VideoListActivity screen = Robolectric.buildActivity(VideoListActivity.class, entry(VideoListActivity.class, url, 20)).setup().get();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPdfLinkOpensThePdfViewer() throws Exception {
        server.login();
        String url = "http://h5.example/files/guide.pdf";
        VideoListActivity screen = Robolectric.buildActivity(VideoListActivity.class, entry(VideoListActivity.class, url, 6)).setup().get();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("url"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theStatisticsPageOpensOtherSitesOutside() throws Exception {
        server.login();
        String url = "http://h5.example/stat/index.html";
        VideoListForDataStatisticsActivity screen = Robolectric.buildActivity(VideoListForDataStatisticsActivity.class,
                entry(VideoListForDataStatisticsActivity.class, url, 19)).setup().get();
        WebView page = web(screen);
        ShadowWebView shadow = shadowOf(page);

        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, "http://other.example/ad.html"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("http://other.example/ad.html", next.getDataString());
        assertEquals(url, shadow.getLastLoadedUrl());
        shadow.getWebViewClient().shouldOverrideUrlLoading(page, "https://h5.example/stat/detail.html");
        assertEquals("https://h5.example/stat/detail.html", shadow.getLastLoadedUrl());
    }

    @Test
    public void aPageTitleFromAnyBridgeNamesTheScreenAndKeepsItsPage() throws Exception {
        server.login();
        String url = "http://h5.example/banner/index.html";
        VideoListActivity screen = Robolectric.buildActivity(VideoListActivity.class, entry(VideoListActivity.class, url, 40)).setup().get();

        new NewEhrJavaScriptinterface(screen, null).setPageTitle("请假详情");
        new NewOaJavaScriptinterface(screen, null).setPageTitle("流程详情");
        new NewRongYunJavaScriptinterface(screen, null).setPageTitle("消息详情");
        new JavaScriptinterface(screen, null).setPageTitle("日程");
        server.settle();
        assertEquals(url, shadowOf(web(screen)).getLastLoadedUrl());
        assertEquals("日程", ((TextView) screen.findViewById(R.id.common_title_ui_mid_title)).getText().toString());
    }
}
