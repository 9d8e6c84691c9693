/*
 * Covers the list of quick approval remarks and the editor screen that adds or updates one.
 * answerRemarks sets what the list endpoint returns, and tests change that answer before an action
 * so the list reloaded afterwards shows the new state. The list opens the editor with a type
 * extra, 0 when adding; the editor checks the text, posts to add or update, and finishes. The
 * list's add entry is refused once five remarks exist.
 */
package com.melnono.oa.ui.home.me.approvalremark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.Ui;
import com.melnono.oa.ui.home.me.approvalremark.remarkeditor.RemarkEditorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Quick approval remarks (Me tab): the list, adding, editing, deleting, the limit of five. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalRemarkJobTest {

    public OaServerRule server = new OaServerRule();
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

    /**
     * Builds the list answer with ids numbered 1, 2, … in argument order and the names inserted as
     * given. For example, ("A", "B") yields [{"id":1,"name":"A"},{"id":2,"name":"B"}], and no
     * arguments yield an empty data array.
     */
    private void answerRemarks(String... names) throws Exception {
        StringBuilder json = new StringBuilder("{\"code\":0,\"data\":[");
        for (int i = 0; i < names.length; i++) {
            json.append(i == 0 ? "" : ",").append("{\"id\":").append(i + 1).append(",\"name\":\"").append(names[i]).append("\"}");
        }
        server.answer("ehr/approveRemark/list.json", json.append("]}").toString());
    }

    @Test
    public void aNewRemarkIsAddedAndTheListReloads() throws Exception {
        answerRemarks("同意");
        server.login();
        ApprovalRemarkActivity remarks = Ui.start(ApprovalRemarkActivity.class);
        Ui.waitText(remarks, "同意");

        Ui.press(remarks, "+ 添加常用审批意见");
        Intent add = Ui.next(remarks);
        assertEquals(0, add.getIntExtra("type", -1));
        RemarkEditorActivity editor = Ui.start(add);
        ((EditText) editor.findViewById(R.id.approval_remark)).setText("请按流程执行");
        // The answer is changed before submitting, so the reload the list does after the editor
        // closes returns both remarks.
        answerRemarks("同意", "请按流程执行");
        Ui.press(editor, "提交");

        // Waiting for the editor to finish makes sure the add request is done before its body is
        // read and before the list is checked.
        OaServerRule.waitFor(editor::isFinishing);
        assertTrue(Ui.body(server, "ehr/approveRemark/add.json").contains("请按流程执行"));
        Ui.waitText(remarks, "请按流程执行");
    }

    @Test
    public void anEmptyRemarkIsNotSubmitted() throws Exception {
        server.login();
        // The editor is opened directly with type 0, the adding mode the list uses, so no list
        // request is needed.
        RemarkEditorActivity editor = Ui.start(Ui.intent(RemarkEditorActivity.class).putExtra("type", 0));

        Ui.press(editor, "提交");

        Ui.waitToast("请输入审批意见");
        assertNull(Ui.body(server, "ehr/approveRemark/add.json"));
    }

    @Test
    public void noMoreThanFiveRemarks() throws Exception {
        // Exactly five remarks. Waiting for the fifth confirms the list was loaded, since the
        // limit check counts what the list holds.
        answerRemarks("一", "二", "三", "四", "五");
        server.login();
        ApprovalRemarkActivity remarks = Ui.start(ApprovalRemarkActivity.class);
        Ui.waitText(remarks, "五");

        Ui.press(remarks, "+ 添加常用审批意见");

        Ui.waitToast("最多添加5个审批意见");
    }

    @Test
    public void aRemarkIsEditedInPlace() throws Exception {
        answerRemarks("同意");
        server.login();
        ApprovalRemarkActivity remarks = Ui.start(ApprovalRemarkActivity.class);

        // Tapping an existing remark opens the editor in edit mode, whose title is awaited before
        // typing.
        Ui.press(remarks, "同意");
        Intent edit = Ui.next(remarks);
        RemarkEditorActivity editor = Ui.start(edit);
        Ui.waitText(editor, "编辑常用审批意见");
        ((EditText) editor.findViewById(R.id.approval_remark)).setText("同意，辛苦");
        Ui.press(editor, "提交");

        OaServerRule.waitFor(editor::isFinishing);
        String request = Ui.body(server, "ehr/approveRemark/update.json");
        // The update must carry id 1, which answerRemarks gave the first remark, together with the
        // new text.
        assertTrue(request, request.contains("\"id\":1") && request.contains("同意，辛苦"));
    }

    @Test
    public void aRemarkIsDeleted() throws Exception {
        answerRemarks("同意");
        server.login();
        ApprovalRemarkActivity remarks = Ui.start(ApprovalRemarkActivity.class);
        Ui.waitText(remarks, "同意");

        // The list is answered empty before deleting, so the reload after the delete shows the
        // empty-list text.
        answerRemarks();
        Ui.press(remarks.findViewById(R.id.delete_remark));

        // waitForRequest returns the delete body, which must name id 1.
        assertTrue(server.waitForRequest("ehr/approveRemark/del.json").contains("\"id\":1"));
        Ui.waitText(remarks, "暂无常用审批意见");
    }
}
