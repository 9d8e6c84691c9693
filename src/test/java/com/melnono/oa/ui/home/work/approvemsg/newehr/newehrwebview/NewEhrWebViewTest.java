package com.melnono.oa.ui.home.work.approvemsg.newehr.newehrwebview;

import static com.melnono.oa.OaServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.ui.home.work.approvemsg.Approvals;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrRedAndWhiteGifts.RedAndWhiteGiftsActivity;
import com.melnono.oa.ui.home.work.vacation.VacationActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** The New-EHR H5 pages: the page gets the user's token, and its JS bridge opens the native forms. */
@RunWith(RobolectricTestRunner.class)
public class NewEhrWebViewTest {

    @Rule
    public OaServerRule server = new OaServerRule();
    @Rule
    public Approvals.OpenScreens screens = new Approvals.OpenScreens();

    @Before
    public void login() {
        server.login();
    }

    private static ShadowWebView web(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview));
    }

    private static void pageLoaded(Activity activity) {
        WebView view = activity.findViewById(R.id.webview);
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void pendingHrPageOpensWithTheUsersToken() {
        // as the approval centre's 人事流程新 opens it for the pending list
        NewOaWebViewNewEhrActivity activity = screens.open(NewOaWebViewNewEhrActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewOaWebViewNewEhrActivity.class).putExtra("value", 2));

        String url = web(activity).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/newehr/ehr-app/#/awaitHumanApply?listType=2"));
        pageLoaded(activity);
        String js = web(activity).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("getEhrToken('") && js.contains("t-10001") && js.contains("10001"));
    }

    @Test
    public void bridgeEditsALeaveInTheNativeForm() {
        NewOaWebViewNewEhrActivity activity = screens.open(NewOaWebViewNewEhrActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewOaWebViewNewEhrActivity.class).putExtra("value", 1));
        NewEhrJavaScriptinterface bridge = (NewEhrJavaScriptinterface) web(activity).getJavascriptInterface("htoa");

        bridge.EditMangerLeave("{\"applyType\":20,\"id\":88,\"content\":" + Approvals.quote("{\"type\":11,\"reason\":\"照顾家人\"}") + "}");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(VacationActivity.class.getName(), edit.getComponent().getClassName());
        ApplyDetailCellEntity leave = (ApplyDetailCellEntity) edit.getSerializableExtra("value");
        assertEquals(88L, leave.id);
        assertTrue(leave.content, leave.content.contains("照顾家人"));
    }

    @Test
    public void bridgeEditsAGiftApplicationAndClosesThePage() {
        NewOaWebViewNewEhrActivity activity = screens.open(NewOaWebViewNewEhrActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewOaWebViewNewEhrActivity.class).putExtra("value", 1));
        NewEhrJavaScriptinterface bridge = (NewEhrJavaScriptinterface) web(activity).getJavascriptInterface("htoa");

        bridge.EditMangerLeave("{\"applyType\":19,\"content\":" + Approvals.quote("{\"giftTypeId\":2,\"amount\":800}") + "}");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(RedAndWhiteGiftsActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(((ApplyDetailCellEntity) edit.getSerializableExtra("value")).content.contains("800"));

        bridge.closePage();
        waitFor(activity::isFinishing);
    }

    @Test
    public void workbenchLinkOpensItsOwnPageWithTheToken() {
        // as a work-bench entry with an H5 address opens it
        NewOaWebViewNewEhrJiaSuActivity activity = screens.open(NewOaWebViewNewEhrJiaSuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewOaWebViewNewEhrJiaSuActivity.class)
                        .putExtra("useOtherUrl", true).putExtra("useOtherUrlStr", "http://127.0.0.1:8302/newehr/ehr-app/#/salary"));

        assertEquals("http://127.0.0.1:8302/newehr/ehr-app/#/salary", web(activity).getLastLoadedUrl());
        pageLoaded(activity);
        assertTrue(web(activity).getLastEvaluatedJavascript().contains("t-10001"));
    }

    @Test
    public void uploadPopupClosedWithoutAButtonAnswersThePageOnce() {
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        };
        for (Class<? extends Activity> screen : List.<Class<? extends Activity>>of(NewOaWebViewNewEhrActivity.class, NewOaWebViewNewEhrJiaSuActivity.class)) {
            Activity activity = screens.open(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("value", 1));
            WebView view = activity.findViewById(R.id.webview);
            WebChromeClient client = shadowOf(view).getWebChromeClient();

            // the page's file input opens 拍照上传 / 从相册中选择; the user taps outside it
            List<Uri[]> answers = new ArrayList<>();
            client.onShowFileChooser(view, answers::add, params);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
            assertEquals(screen.getSimpleName(), 1, answers.size());
            assertEquals(screen.getSimpleName(), 0, answers.get(0).length);

            // the Cancel button still answers once, not again when the popup closes
            List<Uri[]> cancelled = new ArrayList<>();
            client.onShowFileChooser(view, cancelled::add, params);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_camera_pop_cancel).performClick();
            assertEquals(screen.getSimpleName(), 1, cancelled.size());
        }
    }
}
