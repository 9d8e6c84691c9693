/*
 * Builds the JSON answers the stub server returns for EHR approvals, and the intents the list
 * screens send, so tests can open detail screens directly. The content of a row or detail is an
 * inner JSON document sent as a string through quote. Other helpers read back from the UI and the
 * request log: dialogs held as fragments, their texts, the enclosing list row, a logged request's
 * body and the latest toast. OpenScreens records each activity a test starts and tears them all
 * down after the test.
 */
package com.melnono.oa.ui.home.work.approvemsg;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.melnono.oa.ui.home.work.approvemsg.approvalactivity.ApprovalDetailActivity;
import com.melnono.oa.manage.entity.entity.ReimbursementListContentEntity;
import com.melnono.oa.ui.home.work.approvemsg.conditionenum.HandleStatusEnum;
import com.melnono.oa.ui.home.work.approvemsg.newapprovallist.NewApprovalConditionEnum;
import com.melnono.oa.ui.home.work.reimbursement.details.detailactivity.AllReimbursementDetailActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** EHR approval answers as the server sends them, and the dialogs the approval screens open. */
public final class Approvals {

    private Approvals() {
    }

    /** A leave (type 10) of 李四 (20002) as the content of a list row or detail. */
    public static final String VACATION = "{\"staffId\":20002,\"basicInfo\":{\"chineseName\":\"李四\",\"node\":{\"name\":\"研发部\"}},"
            + "\"type\":1,\"beginTime\":\"2024-05-06 09:00:00\",\"endTime\":\"2024-05-07 18:00:00\",\"beginType\":0,\"endType\":1,"
            + "\"totalDays\":2.0,\"reason\":\"回家探亲\"}";

    /** Nodes: 李四 applied, 张三 (the logged-in user) has to approve. */
    public static final String WAITING_FOR_ME = nodes(20002, 10001);
    /** Nodes: 张三 applied, 李四 has to approve. */
    public static final String MINE = nodes(10001, 20002);

    /**
     * Two nodes: the applicant at status 0, then the approver at status 1. Names come from name(),
     * so only 10001 and one other id get their own names.
     */
    public static String nodes(long applicant, long approver) {
        return "[{\"staff\":{\"id\":" + applicant + ",\"name\":\"" + name(applicant) + "\"},\"statusEnum\":{\"value\":0,\"desc\":\"发起\"},\"role\":{\"id\":0,\"name\":\"申请人\"}},"
                + "{\"staff\":{\"id\":" + approver + ",\"name\":\"" + name(approver) + "\"},\"statusEnum\":{\"value\":1,\"desc\":\"审批中\"},\"role\":{\"id\":1,\"name\":\"直属上级\"}}]";
    }

    /**
     * Every id other than 10001 maps to the second name, so 30003 would show under it too.
     */
    private static String name(long id) {
        return id == 10001 ? "张三" : "李四";
    }

    /** One row of /apply/list.json; more fields (e.g. "readed":0) may follow in extra. */
    public static String row(long id, int type, String content, long applicant, String extra) {
        // Content goes in as a JSON string through quote, not as an object: {"a":1} becomes
        // "{\"a\":1}". A non-empty extra is appended after a comma inside the row object. Status
        // and createTime are fixed.
        return "{\"id\":" + id + ",\"approveType\":{\"id\":" + type + "},\"content\":" + quote(content)
                + ",\"operated\":{\"id\":" + applicant + ",\"name\":\"" + name(applicant) + "\"},\"statusEnum\":{\"value\":1,\"desc\":\"审批中\"},"
                + "\"createTime\":1714960000000" + (extra == null || extra.isEmpty() ? "" : "," + extra) + "}";
    }

    /** An /apply/list.json page holding the rows. */
    public static String list(String... rows) {
        // curPageCount equals the number of rows given, and no rows give an empty data array.
        return "{\"code\":0,\"msg\":\"ok\",\"pageDto\":{\"curPageCount\":" + rows.length + "},\"data\":[" + String.join(",", rows) + "]}";
    }

    /** An /apply/detail.json answer. */
    public static String detail(long id, int type, String content, long applicant, int status, String nodes) {
        // Unlike a list row, the type is a plain approveTypeId. nodes is pasted in as raw JSON, so
        // it must already be an array such as nodes() returns.
        return "{\"code\":0,\"msg\":\"ok\",\"data\":{\"id\":" + id + ",\"approveTypeId\":" + type + ",\"content\":" + quote(content)
                + ",\"operated\":{\"id\":" + applicant + ",\"name\":\"" + name(applicant) + "\"},\"statusEnum\":{\"value\":" + status + "},"
                + "\"forwardCount\":0,\"effectTime\":1714960000000,\"copies\":[],\"approveNodes\":" + nodes + "}}";
    }

    public static String quote(String text) {
        return new Gson().toJson(text);
    }

    /** The detail screen as the approval lists open it for one row. */
    public static Intent detailIntent(long id, int type, int applyReqType, String pageKey) {
        // The list entity holds the row's id and approval type, and the detail entity wraps it as
        // a one-row list. The condition marks the row as waiting to be handled.
        ApprovalListEntity entity = new ApprovalListEntity();
        entity.approvalId = id;
        entity.approvalType = type;
        ApprovalDetailEntity all = new ApprovalDetailEntity();
        all.approvalListEntityList = new ArrayList<>();
        all.approvalListEntityList.add(entity);
        ApprovalConditionEntity condition = new ApprovalConditionEntity();
        condition.setHandleStatusEnum(HandleStatusEnum.WAITHANDLE);
        // The extra keys, pageNo 2 and applyType 0 are fixed here, while applyReqType and pagekey
        // come from the caller.
        return new Intent(RuntimeEnvironment.getApplication(), ApprovalDetailActivity.class)
                .putExtra("id", id).putExtra("applyReqType", applyReqType).putExtra("applyType", 0)
                .putExtra("pagekey", pageKey).putExtra("pageNo", 2)
                .putExtra("approvalConditionEntity", condition).putExtra("approvalDetailEntity", all);
    }

    /**
     * The bill detail pager as the reimbursement approval list opens it for one pending bill (my
     * colleague 李四 submitted it, the task is mine).
     */
    public static Intent billIntent(int receiptType, int receiptId, String typeDesc) {
        ReimbursementListContentEntity bill = new ReimbursementListContentEntity();
        bill.receiptId = receiptId;
        bill.receiptType = receiptType;
        bill.receiptTypeDesc = typeDesc;
        // Process and task ids derive from the receipt id: receipt 7 gives p7 and p7-t1.
        bill.processInstanceId = "p" + receiptId;
        bill.processAndTask = "p" + receiptId + "-t1";
        bill.taskId = 9L;
        bill.submittedBy = 20002L;
        bill.submittedName = "李四";
        bill.currentNode = "财务审核";
        ArrayList<ReimbursementListContentEntity> bills = new ArrayList<>();
        bills.add(bill);
        // The condition extra is looked up for the waiting-to-handle status. The one bill goes
        // both as currentvalue and as the single-element value list.
        return new Intent(RuntimeEnvironment.getApplication(), AllReimbursementDetailActivity.class)
                .putExtra("conditionValue", new NewApprovalConditionEnum().getReimConditionById(HandleStatusEnum.WAITHANDLE))
                .putExtra("pageNo", 2).putExtra("userId", 0L).putExtra("currentvalue", bill)
                .putExtra("isFromByMe", false).putExtra("value", bills);
    }

    /** The view of the open dialog holding this id, or null. */
    public static View dialog(FragmentActivity activity, int id) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only fragments in the activity's own support fragment manager are searched, so
            // dialogs shown as plain windows are not found. The dialog's root view is returned,
            // not the view carrying the id.
            if (f instanceof DialogFragment && f.isAdded() && f.getView() != null && f.getView().findViewById(id) != null) {
                return f.getView();
            }
        }
        return null;
    }

    /** The texts of every open dialog. */
    public static List<String> dialogTexts(FragmentActivity activity) {
        List<String> out = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded() && f.getView() != null) collect(f.getView(), out);
        }
        return out;
    }

    /** The list row (child of a RecyclerView) holding the view. */
    public static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // The loop above stops once the parent is a RecyclerView, so the result is the list's
        // direct child that contains the view.
        return view;
    }

    /** The body the app sent in a logged request line (see OaServerRule.request), or null. */
    public static String body(String requestLine) {
        if (requestLine == null) return null;
        // A log line is a JSON object. Its body member is read as a string, and a missing or
        // JSON-null body gives null.
        JsonElement body = JsonParser.parseString(requestLine).getAsJsonObject().get("body");
        return body == null || body.isJsonNull() ? null : body.getAsString();
    }

    /**
     * Screens opened by a test, destroyed after it, so that their EventBus subscribers do not act
     * on the next test's events.
     */
    public static class OpenScreens extends ExternalResource {
        /**
         * Controllers kept in start order; after() destroys them in that same order.
         */
        private final List<ActivityController<?>> opened = new ArrayList<>();

        public <T extends Activity> T open(Class<T> type, Intent intent) {
            return start(type, intent).get();
        }

        public <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
            // setup() takes the activity through create, start and resume before it is recorded.
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            opened.add(controller);
            return controller;
        }

        @Override
        protected void after() {
            for (ActivityController<?> controller : opened) {
                try {
                    // A screen the test already closed throws here, which is ignored.
                    controller.pause().stop().destroy();
                } catch (RuntimeException ignored) {
                    // already gone
                }
            }
        }
    }

    /** Clicks the ancestor of the view that has this id (the part of a row that takes the tap). */
    public static void tap(View view, int id) {
        while (view.getId() != id) view = (View) view.getParent();
        // The climb starts at the view itself. performClick runs without the tap spacing that
        // Windows.tap adds.
        view.performClick();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void collect(View view, List<String> out) {
        // Invisible subtrees are skipped. Texts are trimmed and blank ones dropped, with a
        // parent's text before its children's.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
