package com.melnono.oa.ui.home.work.approvemsg.material;

import static com.melnono.oa.OaServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.work.approvemsg.Approvals;
import com.melnono.oa.ui.home.work.approvemsg.material.webview.MaterialWebViewActivity;
import com.melnono.oa.ui.home.work.video.JavaScriptinterface;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;

/** Material (goods) approvals: the list, and the H5 detail with its token and JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class MaterialApprovalTest {

    @Rule
    public OaServerRule server = new OaServerRule();
    @Rule
    public Approvals.OpenScreens screens = new Approvals.OpenScreens();

    private static final String ROW = "{\"appliId\":31,\"title\":\"办公用品申领\",\"titleContent\":\"办公用品申领\",\"originatorName\":\"李四\","
            + "\"applyTime\":1714960000000,\"appliCode\":\"WZ2024001\",\"applyStatus\":{\"id\":2,\"name\":\"审批中\"},"
            + "\"processKey\":\"%s\",\"currentTaskUsers\":[{\"chineseName\":\"张三\"}]}";

    @Before
    public void login() throws Exception {
        server.login();
        server.answer("material/apply/processlist.m", "{\"code\":0,\"data\":[{\"workflowName\":\"办公用品申领\",\"id\":1,\"isApp\":1,"
                + "\"workflowKey\":\"office_supply\"},{\"workflowName\":\"固定资产\",\"id\":2,\"isApp\":0,\"workflowKey\":\"asset\"}]}");
    }

    private MaterialApprovalListActivity openPending(String processKey) throws Exception {
        server.answer("material/apply/list.m", "{\"code\":0,\"data\":[" + String.format(ROW, processKey) + "]}");
        // as the approval centre's 物资管理 opens it for the pending list
        MaterialApprovalListActivity activity = screens.open(MaterialApprovalListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MaterialApprovalListActivity.class).putExtra("value", 2).putExtra("isEhr", true));
        waitFor(() -> Screens.withText(activity, "李四-办公用品申领") != null);
        return activity;
    }

    @Test
    public void pendingMaterialListOpensTheH5Detail() throws Exception {
        MaterialApprovalListActivity activity = openPending("office_supply");
        String request = Approvals.body(server.request("material/apply/list.m"));
        assertTrue(request, request.contains("\"applyReqType\":0") && request.contains("\"pageNum\":1"));
        assertTrue(Screens.texts(activity).contains("WZ2024001"));
        assertTrue(Screens.texts(activity).contains("张三"));

        activity.findViewById(R.id.approval_list_item_rl).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MaterialWebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url").endsWith("/material/app/dist/index.html"));
    }

    @Test
    public void aHandlerSentWithAnEmptyGenderIsListed() throws Exception {
        // the server sends genderEnum as an empty string, as its samples show
        server.answer("material/apply/list.m", "{\"code\":0,\"data\":[" + String.format(ROW, "office_supply")
                .replace("{\"chineseName\":\"张三\"}", "{\"chineseName\":\"张三\",\"staffId\":9,\"genderEnum\":\"\"}") + "]}");
        MaterialApprovalListActivity activity = screens.open(MaterialApprovalListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MaterialApprovalListActivity.class).putExtra("value", 2).putExtra("isEhr", true));
        waitFor(() -> Screens.withText(activity, "张三") != null);
        assertTrue(Screens.texts(activity).contains("李四-办公用品申领"));
    }

    @Test
    public void workflowsNotOnMobileStayClosed() throws Exception {
        MaterialApprovalListActivity activity = openPending("asset");
        // the workflows, which tell that asset is PC-only, load beside the rows: wait for them too
        server.waitForRequest("material/apply/processlist.m");
        server.settle();

        activity.findViewById(R.id.approval_list_item_rl).performClick();
        // the Umeng SDK's start-up toast (no asms library) may come first: wait for the screen's
        waitFor(() -> Approvals.toast() != null && Approvals.toast().startsWith("该节点暂不支持移动端操作"));
        assertTrue(Approvals.toast(), Approvals.toast().startsWith("该节点暂不支持移动端操作"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void h5DetailGetsTheTokenAndPicksAReceiver() throws Exception {
        MaterialApprovalListActivity list = openPending("office_supply");
        list.findViewById(R.id.approval_list_item_rl).performClick();
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        MaterialWebViewActivity activity = screens.open(MaterialWebViewActivity.class, shadowOf(list).getNextStartedActivity());
        WebView view = webView(activity.getWindow().getDecorView());
        ShadowWebView web = shadowOf(view);
        assertTrue(web.getLastLoadedUrl().endsWith("/material/app/dist/index.html"));

        web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());
        String js = web.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("getTokenInfo('") && js.contains("t-10001") && js.contains("WZ2024001"));

        ((JavaScriptinterface) web.getJavascriptInterface("htoa")).Forward("{}");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewSelectStaffActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<FollowDataResponse.FollowDataItem> chosen = new ArrayList<>();
        FollowDataResponse.FollowDataItem item = new FollowDataResponse.FollowDataItem();
        item.userId = 30003L;
        item.name = "王五";
        chosen.add(item);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("result", chosen));
        js = web.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("getReceiver('") && js.contains("王五"));
    }
}
