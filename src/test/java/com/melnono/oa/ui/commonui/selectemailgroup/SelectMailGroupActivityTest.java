/*
 * Robolectric tests for SelectMailGroupActivity. open logs in, stubs the fuzzy mail search with
 * one group and starts the picker with a CreateMeetingRequest that already holds one mail. Typing
 * in the search field sends a query, tapping a result adds that group, and the result view hands
 * the whole list back. The tests also remove a group and check that adding the same mail twice
 * gives a toast instead.
 */
package com.melnono.oa.ui.commonui.selectemailgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Ui;
import com.melnono.oa.manage.entity.entity.MeetingEntity;
import com.melnono.oa.manage.entity.request.CreateMeetingRequest;
import com.melnono.oa.manage.entity.response.MailFuzzyQueryResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Choosing the mail groups a video meeting is sent to: search, add, no duplicates, hand back. */
@RunWith(RobolectricTestRunner.class)
public class SelectMailGroupActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    private SelectMailGroupActivity open() throws Exception {
        server.login();
        // Every fuzzy query gets this same single group answer, whatever text is typed.
        server.answer("ehr/mail/fuzzyQuery.json", "{\"code\":0,\"msg\":\"ok\",\"data\":["
                + "{\"mail\":\"dev-group@example.com\",\"name\":\"研发组\",\"type\":1,\"id\":7}]}");
        CreateMeetingRequest meeting = new CreateMeetingRequest();
        MeetingEntity.MailEntity already = new MeetingEntity.MailEntity();
        already.id = 3L;
        already.mail = "zhangsan@example.com";
        already.name = "张三";
        meeting.mails = new ArrayList<>();
        // Because one mail is already set, the list handed back starts with this entry and new
        // groups follow it.
        meeting.mails.add(already);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectMailGroupActivity.class).putExtra("value", meeting);
        return Robolectric.buildActivity(SelectMailGroupActivity.class, intent).setup().get();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void searchAddAndHandBackTheGroups() throws Exception {
        SelectMailGroupActivity picker = open();

        ((EditText) picker.findViewById(R.id.contact_research_edittext)).setText("dev");
        Ui.tapText(picker, "研发组");
        Ui.waitForText(picker, "dev-group@example.com");
        // select_mailgroup_result_tv returns RESULT_OK with the chosen list under "result".
        picker.findViewById(R.id.select_mailgroup_result_tv).performClick();

        assertTrue(server.request("ehr/mail/fuzzyQuery.json").contains("\\\"query\\\":\\\"dev\\\""));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<MailFuzzyQueryResponse.MailFuzzyQueryEntity> groups = (List<MailFuzzyQueryResponse.MailFuzzyQueryEntity>)
                shadowOf(picker).getResultIntent().getSerializableExtra("result");
        assertEquals(2, groups.size());
        // The added group comes after the existing mail, so it sits at index 1 of the 2 entries.
        assertEquals("dev-group@example.com", groups.get(1).mail);
    }

    @Test
    public void aGroupCanBeRemovedAndIsAddedOnlyOnce() throws Exception {
        SelectMailGroupActivity picker = open();
        EditText search = picker.findViewById(R.id.contact_research_edittext);
        search.setText("dev");
        Ui.tapText(picker, "研发组");
        // The parent of the mail text is the chosen row, and that row holds the delete icon.
        android.view.View row = (android.view.View) Ui.waitForText(picker, "dev-group@example.com").getParent();
        row.findViewById(R.id.delete_mailgroup_icon_iv).performClick();
        // The removal must show on screen before the group is searched for again.
        OaServerRule.waitFor(() -> com.melnono.oa.Screens.withText(picker, "dev-group@example.com") == null);

        // A different query each time, and the stub answers each one with the same group. After a
        // removal the group can be added again, and adding it a second time gives the 您已添加该邮箱
        // toast.
        search.setText("deve");
        Ui.tapText(picker, "研发组");
        Ui.waitForText(picker, "dev-group@example.com");
        search.setText("devel");
        Ui.tapText(picker, "研发组");
        assertEquals("您已添加该邮箱", ShadowToast.getTextOfLatestToast());
    }
}
