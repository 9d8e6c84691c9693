/*
 * Drives New-OA application forms under Robolectric against a scripted server to check the rules
 * they all share. Each test scripts the server's answers first, then opens a form through the
 * Forms rule and types, clicks and submits. Afterwards it reads the recorded request bodies, the
 * last toast and whether the activity is finishing. The sent-back detail answer is used in both
 * copy mode (2) and view mode (3). In copy mode its header and data become a new application
 * without an id. In view mode they are re-submitted or cancelled with the same id and process.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.ui.home.work.approvemsg.newoa.campusBus.CampusBusApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.networkLinkApply.NetworkLinkApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaH5Entity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.zhenTiShouJi.ZhenTiShouJiActivity;

import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.entity.entity.HomeUiApplicationEntity;
import com.melnono.oa.manage.utils.ClickToOtherActivityUtils;
import com.melnono.oa.ui.home.work.approvemsg.newoa.campusBusV2.CampusBusApplyV2Activity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaJavaScriptinterface;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaWebViewActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rules every New-OA form rests on: required fields stop a submit, server errors reach the
 * user, and the three modes the H5 page opens a form in (1 new, 2 copy, 3 view and re-submit or
 * cancel an application sent back).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Forms.TALL)
public class NewOaRulesTest {

    /**
     * Order 0 makes the server rule the outer one, so the server exists before any form opens and
     * is still there after the form rule ends.
     */
    @Rule(order = 0)
    public OaServerRule server = new OaServerRule();
    /**
     * The forms rule is built on this test's server, so answers it scripts and bodies it reads
     * back all go through that one server.
     */
    @Rule(order = 1)
    public Forms forms = new Forms(server);

    /** A network link application sent back to its applicant: its header, its flow, its data. */
    private static final String SENT_BACK = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"applicationId\":\"77\",\"appliCode\":\"AC-77\","
            + "\"application\":{\"id\":77,\"processid\":\"900\",\"title\":\"网络链接申请-张三\",\"appliCode\":\"AC-77\"},"
            + "\"applyDetailRespDto\":{\"processId\":900,\"approveNodes\":["
            + "{\"name\":\"发起\",\"taskStatus\":1,\"defKey\":\"start\",\"endTimeStr\":\"2024-05-01 10:00\",\"taskStatusStr\":\"已提交\"},"
            + "{\"name\":\"主管审批\",\"taskStatus\":2,\"defKey\":\"leader\",\"taskStatusStr\":\"驳回\"}]},"
            + "\"data\":{\"reason\":\"新开教室\",\"num\":\"2\"}}}";

    /**
     * Builds a form's start intent. For example, mode(2, "AC-77") opens a copy that asks getDetail
     * for AC-77, while mode(3, ...) opens the sent-back view with its re-edit bar.
     */
    private static Intent mode(int orderStatus, String appliCode) {
        return new Intent().putExtra("orderStatus", orderStatus).putExtra("appliCode", appliCode);
    }

    /**
     * Only the plate number is filled, so the use reason is the first missing required field. Its
     * toast must appear before any request, and the form must stay open.
     */
    @Test
    public void aRequiredFieldLeftEmptyStopsTheSubmit() throws Exception {
        CampusBusApplyActivity form = forms.open(CampusBusApplyActivity.class);
        Forms.type(form, "公车车牌号码", "京A12345");
        forms.submit(form);

        assertEquals("请输入用车事由", Forms.toast());
        // A null here means the draft endpoint was never called, which shows the required-field
        // check ran before the network call and not after it.
        assertNull(server.request("newoa/branchUseCar/sumbitOfSaveDarft.m"));
        assertFalse(form.isFinishing());
    }

    /**
     * A non-zero code on submit must give the generic retry toast rather than the server's msg. It
     * must also end the chain: the form keeps running and no message is sent.
     */
    @Test
    public void aServerErrorOnSubmitIsShownAndTheFormStaysOpen() throws Exception {
        forms.answer("publicApply/submitOfZeroDraft.m", "{\"code\":30001,\"msg\":\"流程未配置\"}");
        NetworkLinkApplyActivity form = forms.open(NetworkLinkApplyActivity.class);
        Forms.type(form, "申请原因", "新开教室");
        Forms.type(form, R.id.count_et, "3");
        forms.submit(form);

        assertNotNull(server.request("newoa/publicApply/submitOfZeroDraft.m"));
        assertEquals("提交失败，请重试", Forms.toast());
        assertFalse(form.isFinishing());
        // The message send is the step that follows a successful submit, as the re-submit test
        // shows, so its absence proves the failure stopped the chain there.
        assertNull(server.request("newoa/message/send.m"));
    }

    @Test
    public void aServerErrorOnTheUserInfoShowsItsMessageInsteadOfTheForm() throws Exception {
        forms.answer("useSealBusinessApply/initPage.m", "{\"code\":40001,\"msg\":\"未找到您的人事信息\"}");
        CampusBusApplyActivity form = forms.open(CampusBusApplyActivity.class);

        assertEquals("未找到您的人事信息", Forms.toast());
        assertTrue(form.findViewById(R.id.approval_net_error_tips_tv).isShown());
        assertNotNull(Screens.withText(form, "未找到您的人事信息"));
        assertFalse(form.findViewById(R.id.apply_rc).isShown());
        assertFalse(form.findViewById(R.id.common_title_ui_right_title).isShown());
    }

    /**
     * In copy mode the detail is asked for by appliCode and by this form's type, and its data
     * fills the fields. The re-edit bar stays gone and the submit goes to the new-application
     * endpoint.
     */
    @Test
    public void copyLoadsTheApplicationIntoANewOne() throws Exception {
        forms.answer("publicApply/getDetail.m", SENT_BACK);
        forms.answerSubmit("publicApply/submitOfZeroDraft.m");
        NetworkLinkApplyActivity form = forms.open(NetworkLinkApplyActivity.class, mode(2, "AC-77"));

        JSONObject asked = forms.body("newoa/publicApply/getDetail.m");
        assertEquals("AC-77", asked.getString("appliCode"));
        assertEquals("network_link_apply", asked.getString("type"));
        assertEquals("新开教室", Forms.editOf(form, "申请原因").getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.reedit_ll).getVisibility());

        forms.submit(form);
        JSONObject body = forms.submitted(form, "publicApply/submitOfZeroDraft.m");
        // The num of 2 comes straight from the detail's data, untouched by the user. The header
        // has no id, so the server gets a new application rather than an update of 77.
        assertEquals("2", body.getJSONObject("data").getString("num"));
        assertFalse(body.getJSONObject("applicationAddReq").has("id"));
    }

    /**
     * In view mode the title becomes the flow title, the header shows no submit, and the re-edit
     * bar and approval nodes appear. Re-submitting sends the stored header back with only num
     * changed.
     */
    @Test
    public void aSentBackApplicationIsShownAndReSubmitted() throws Exception {
        forms.answer("publicApply/getDetail.m", SENT_BACK);
        forms.answer("publicApply/reSubmit.m", "{\"code\":0,\"msg\":\"ok\",\"data\":{}}");
        NetworkLinkApplyActivity form = forms.open(NetworkLinkApplyActivity.class, mode(3, "AC-77"));

        assertEquals("流程详情", ((android.widget.TextView) form.findViewById(R.id.common_title_ui_mid_title)).getText().toString());
        assertNull("no 提交 in the header", Screens.withText(form, "提交"));
        assertTrue(form.findViewById(R.id.reedit_ll).isShown());
        assertNotNull("the flow so far is shown", Screens.withText(form, "已提交"));

        Forms.type(form, R.id.count_et, "4");
        Forms.click(form, R.id.resubmit_tv);
        // Every check below reads something produced after the click, so pending work has to run
        // first.
        forms.settle();

        JSONObject header = forms.body("newoa/publicApply/reSubmit.m").getJSONObject("applicationAddReq");
        // The id, processid and title are passed back exactly as the detail gave them; only the
        // data part carries the edit.
        assertEquals(77, header.getLong("id"));
        assertEquals("900", header.getString("processid"));
        assertEquals("网络链接申请-张三", header.getString("title"));
        assertEquals("4", forms.body("newoa/publicApply/reSubmit.m").getJSONObject("data").getString("num"));
        assertEquals("提交成功", Forms.toast());
        assertEquals("77", forms.body("newoa/message/send.m").getString("applicationId"));
        // The event posted for the H5 page must carry the application's appliCode, so the page can
        // reopen that application.
        assertEquals("AC-77", ((NewOaH5Entity) forms.events.last("STAMP_APPLY_GOTO_H5").getObject()).appliCode);
        assertTrue(form.isFinishing());
    }

    /**
     * The first dialog is closed with the keep-it option and must send nothing. Only the second,
     * confirmed one calls opWork.
     */
    @Test
    public void cancellingASentBackApplicationAsksFirst() throws Exception {
        forms.answer("publicApply/getDetail.m", SENT_BACK);
        NetworkLinkApplyActivity form = forms.open(NetworkLinkApplyActivity.class, mode(3, "AC-77"));

        Forms.click(form, R.id.cancel_tv);
        Forms.clickInDialog("暂不取消");
        assertNull(server.request("newoa/publicApply/opWork.m"));

        Forms.click(form, R.id.cancel_tv);
        assertNotNull(Forms.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定要取消申请吗？"));
        Forms.clickInDialog("确定取消");
        forms.settle();

        JSONObject cancel = forms.body("newoa/publicApply/opWork.m");
        // opBtn 4 is the value this cancel sends. approver is the defKey of the node whose
        // taskStatus is 2 (leader), and processId goes as the string 900 even though the detail
        // has it as a number.
        assertEquals(4, cancel.getInt("opBtn"));
        assertEquals(77, cancel.getLong("applicationId"));
        assertEquals("900", cancel.getString("processId"));
        assertEquals("leader", cancel.getString("approver"));
        assertEquals("取消申请成功", Forms.toast());
        assertTrue(form.isFinishing());
    }

    /**
     * CommonUtilsForNewOa: once a copied application is in the form, the list runs to its last row
     * and back, so on a phone-sized screen the rows below the fold are bound and submitted too.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aCopiedLongFormIsSubmittedWholeOnASmallScreen() throws Exception {
        // This form's copy mode is keyed by applicationId, not appliCode, and its detail holds
        // enough rows to overrun a 360x640 dp screen.
        forms.answer("realTopicCollection/detail.m", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"applicationId\":\"88\","
                + "\"application\":{\"id\":88,\"processid\":\"901\",\"title\":\"真题收集-张三\",\"appliCode\":\"AC-88\"},"
                + "\"apply\":{\"type\":\"2\",\"govTitle\":\"2025年省考公告\",\"url\":\"https://gov.example.com/n\","
                + "\"examMsg\":\"行测、申论\",\"examTopicType\":\"单选\",\"writtenDate\":\"4102444800000\","
                + "\"num\":\"300\",\"topicNum\":\"120\",\"money\":\"500\"}}}");
        forms.answerSubmit("realTopicCollection/start.m");
        ZhenTiShouJiActivity form = forms.open(ZhenTiShouJiActivity.class,
                new Intent().putExtra("orderStatus", 2).putExtra("applicationId", "88"));
        RecyclerView list = form.findViewById(R.id.apply_rc);
        // This checks the precondition: if the whole form fit on screen, the later checks would
        // not show that off-screen rows were bound.
        assertTrue("the form is longer than the screen", list.canScrollVertically(-1) || list.canScrollVertically(1));
        // the run to the last row and back ends at the top
        OaServerRule.waitFor(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !list.canScrollVertically(-1));

        forms.submit(form);
        JSONObject body = forms.submitted(form, "realTopicCollection/start.m");
        // money and topicNum are expected to sit in rows below the fold, so they reach the body
        // only if the scroll bound those rows.
        assertEquals("500", Forms.value(body, "money"));
        assertEquals("120", Forms.value(body, "topicNum"));
    }

    /** The screen the H5 page (through its bridge) or the work bench started last. */
    private static Intent started(android.app.Activity page) {
        // Each getNextStartedActivity call takes one intent off the queue. Draining the queue and
        // keeping the newest means each call sees only what started since the previous call, and
        // the assert fails if nothing started at all.
        Intent last = null;
        for (Intent i = shadowOf(page).getNextStartedActivity(); i != null; i = shadowOf(page).getNextStartedActivity()) {
            last = i;
        }
        assertNotNull("no screen started", last);
        return last;
    }

    /**
     * The New-OA H5 page starts a native form when its page calls the bridge: a new form, a sent
     * back one to view (mode 3) or one to copy (mode 2), each with the application's code.
     */
    @Test
    public void theH5PageOpensTheFormsItsBridgeNames() throws Exception {
        NewOaWebViewActivity page = forms.open(NewOaWebViewActivity.class,
                new Intent().putExtra("url", BaseConfig.INSTANCE.getmNewOaUrl() + "/app/dist/index.html"));
        // The bridge is called directly, as the page's script would call it, with this page as its
        // activity and null as its second argument.
        NewOaJavaScriptinterface bridge = new NewOaJavaScriptinterface(page, null);

        bridge.CampusBus();
        Intent create = started(page);
        assertEquals(CampusBusApplyActivity.class.getName(), create.getComponent().getClassName());
        // Because the default is 1, this also passes when a new form carries no orderStatus extra
        // at all.
        assertEquals(1, create.getIntExtra("orderStatus", 1));

        bridge.CampusBusDetail("{\"appliCode\":\"AC-77\"}");
        Intent view = started(page);
        assertEquals(CampusBusApplyActivity.class.getName(), view.getComponent().getClassName());
        // With a default of 0, mode 3 has to be present in the extras explicitly.
        assertEquals(3, view.getIntExtra("orderStatus", 0));
        assertEquals("AC-77", view.getStringExtra("appliCode"));

        bridge.copyBranchUseCar("{\"appliCode\":\"AC-78\"}");
        Intent copy = started(page);
        assertEquals(2, copy.getIntExtra("orderStatus", 0));
        assertEquals("AC-78", copy.getStringExtra("appliCode"));

        // a work bench entry whose url is a bridge name starts the same form while the page is open
        HomeUiApplicationEntity entry = new HomeUiApplicationEntity();
        entry.url = "branch_use_car_v3";
        new ClickToOtherActivityUtils(page).clickToActivity(entry);
        // Runs the main looper's pending tasks, so a start posted there is recorded before
        // started() reads the queue.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent v3 = started(page);
        assertEquals(CampusBusApplyV2Activity.class.getName(), v3.getComponent().getClassName());
        // The v3 entry opens the V2 activity and tells it apart by the isV3 flag, not by a
        // separate class.
        assertTrue(v3.getBooleanExtra("isV3", false));
    }
}
