package com.melnono.oa.ui.home.me.approvalproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.Ui;
import com.melnono.oa.ui.home.me.approvalproxy.createapprovalproxy.CreateApprovalProxyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Approval proxy (Me tab): delegating approval types to a colleague. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalProxyJobTest {

    public OaServerRule server = new OaServerRule();
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

    private CreateApprovalProxyActivity openCreate() throws Exception {
        server.answer("ehr/approveAgent/agentType.json", "{\"code\":0,\"data\":[{\"id\":1,\"name\":\"请假审批\",\"available\":1},"
                + "{\"id\":2,\"name\":\"加班审批\",\"available\":1}]}");
        server.login();
        ApprovalProxyActivity proxies = Ui.start(ApprovalProxyActivity.class);
        Ui.press(proxies.findViewById(R.id.common_title_ui_right_imageview)); // +
        Intent create = Ui.next(proxies);
        assertEquals(CreateApprovalProxyActivity.class.getName(), create.getComponent().getClassName());
        return Ui.start(create);
    }

    /** Picks the proxy as the staff picker returns it. */
    private static void pickProxy(CreateApprovalProxyActivity create, long userId, String name) {
        Ui.press(create.findViewById(R.id.proxy_tv));
        Intent picker = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(NewSelectStaffActivity.class.getName(), picker.getComponent().getClassName());
        FollowDataResponse.FollowDataItem person = new FollowDataResponse.FollowDataItem();
        person.userId = userId;
        person.name = name;
        person.staffNo = "A0002";
        ArrayList<FollowDataResponse.FollowDataItem> result = new ArrayList<>();
        result.add(person);
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result", result));
    }

    @Test
    public void aProxyIsCreatedForTheChosenPersonAndTypes() throws Exception {
        CreateApprovalProxyActivity create = openCreate();

        pickProxy(create, 10002L, "李四");
        Ui.waitText(create, "李四");
        Ui.press(create, "请假审批");
        Ui.press(create, "提交");

        OaServerRule.waitFor(create::isFinishing);
        String request = Ui.body(server, "ehr/approveAgent/add.json");
        assertTrue(request, request.contains("\"agentId\":10002") && request.contains("\"approveTypeIds\":[1]"));
    }

    @Test
    public void submittingWithoutProxyAndTypeIsRefused() throws Exception {
        CreateApprovalProxyActivity create = openCreate();
        Ui.waitText(create, "请假审批");

        Ui.press(create, "提交");

        Ui.waitToast("请选择代理人和代理审批类型");
        assertNull(Ui.body(server, "ehr/approveAgent/add.json"));
    }

    @Test
    public void oneselfCannotBeTheProxy() throws Exception {
        CreateApprovalProxyActivity create = openCreate();

        pickProxy(create, 10001L, "张三");

        Ui.waitToast("代理人不能是自己");
    }

    @Test
    public void aTickedTypeTheOtherSystemCannotDelegateIsNotSubmitted() throws Exception {
        server.answer("newoa/agent/canAgent.m", "{\"code\":0,\"data\":[{\"workflowId\":11,\"workflowName\":\"请假审批\",\"canAgent\":0},"
                + "{\"workflowId\":12,\"workflowName\":\"加班审批\",\"canAgent\":1}]}");
        CreateApprovalProxyActivity create = openCreate();
        pickProxy(create, 10002L, "李四");
        Ui.press(create, "请假审批");
        Ui.press(create, "加班审批");

        Ui.press(create.findViewById(R.id.system_type_ll));
        Ui.press(Ui.find(Ui.waitPopup("新OA"), "新OA"));
        server.waitForRequest("newoa/agent/canAgent.m");
        server.settle();
        Ui.press(create, "提交");

        OaServerRule.waitFor(create::isFinishing);
        String request = Ui.body(server, "newoa/agent/addConfig.m");
        assertTrue(request, request.contains("\"ids\":[12]"));
    }

    @Test
    public void withdrawingTheLastProxyEmptiesTheList() throws Exception {
        server.answer("ehr/approveAgent/list.json", "{\"code\":0,\"data\":[{\"id\":5,\"approveType\":{\"id\":1,\"name\":\"请假审批\"},"
                + "\"agentInfo\":{\"id\":10002,\"name\":\"李四\",\"staffNo\":\"A0002\"},\"status\":{\"value\":0,\"desc\":\"生效中\"}}]}");
        server.login();
        ApprovalProxyActivity proxies = Ui.start(ApprovalProxyActivity.class);
        Ui.press(proxies, "收回");
        Dialog confirm = Ui.waitDialog("确认收回李四的【请假审批】审批代理权");
        server.answer("ehr/approveAgent/list.json", "{\"code\":0,\"data\":[]}");

        Ui.press(confirm.findViewById(R.id.tv_commit));

        server.waitForRequest("ehr/approveAgent/withdraw.json");
        server.settle();
        assertNull(Screens.find(proxies.getWindow().getDecorView(), "李四(A0002)"));
    }
}
