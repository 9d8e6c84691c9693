/*
 * Checks the personnel dynamics screen. queryNodeIds.json supplies the departments, and the first
 * one's id goes into queryDepartment.json. That answer fills the head counts and one row per
 * position in insert_ll. Positions beyond four are held behind the more_ll expander; pressing it
 * adds the rest and changes its label to 收起. With four or fewer positions all are listed and the
 * expander is hidden.
 */
package com.melnono.oa.ui.home.im.imNewDemand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Personnel dynamics (the HR account's menu): a department's head count, with positions folded after four. */
@RunWith(RobolectricTestRunner.class)
public class PersonnelDynamicsJobTest {

    public OaServerRule server = new OaServerRule();
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

    @Test
    public void theFirstDepartmentsFiguresAreShownAndMorePositionsUnfold() throws Exception {
        // Two departments are answered; the department request is expected to name only the first,
        // nodeId 7.
        server.answer("ehr/menu/queryNodeIds.json", "{\"code\":0,\"data\":[{\"id\":7,\"name\":\"研发中心\",\"level\":2},{\"id\":8,\"name\":\"市场部\",\"level\":2}]}");
        server.answer("ehr/menu/queryDepartment.json", "{\"code\":0,\"data\":{\"allPeople\":12,\"malePeople\":7,\"feMalePeople\":5,"
                + "\"formalPeople\":10,\"practicePeople\":2,\"entryPeople\":1,\"leavePeople\":0,\"positionList\":["
                + "{\"name\":\"工程师\",\"count\":5},{\"name\":\"测试\",\"count\":2},{\"name\":\"产品\",\"count\":2},"
                + "{\"name\":\"设计\",\"count\":1},{\"name\":\"运维\",\"count\":1},{\"name\":\"经理\",\"count\":1}]}}");
        server.login();

        PersonnelDynamicsActivity screen = Ui.start(PersonnelDynamicsActivity.class);

        Ui.waitText(screen, "研发中心");
        // The test treats people_num_tv reading 12 as the sign that the department answer has been
        // applied, so the following figures and rows are asserted without further waiting.
        OaServerRule.waitFor(() -> "12".equals(((TextView) screen.findViewById(R.id.people_num_tv)).getText().toString()));
        assertEquals("7人", ((TextView) screen.findViewById(R.id.man_count_tv)).getText().toString());
        ViewGroup positions = screen.findViewById(R.id.insert_ll);
        // Six positions are answered but four are shown, so the fifth, 运维, must be absent until
        // the list is expanded.
        assertEquals(4, positions.getChildCount());
        assertNull(Ui.find(positions, "运维"));
        assertTrue(Ui.body(server, "ehr/menu/queryDepartment.json").contains("\"nodeId\":7"));

        Ui.press(screen.findViewById(R.id.more_ll));

        // Expanding appends the remaining two rows: 4 shown plus 2 held back gives 6.
        assertEquals(6, positions.getChildCount());
        assertEquals("收起", ((TextView) screen.findViewById(R.id.more_tv)).getText().toString());
    }

    @Test
    public void aDepartmentWithFourOrFewerPositionsShowsThemAllWithoutTheExpander() throws Exception {
        server.answer("ehr/menu/queryNodeIds.json", "{\"code\":0,\"data\":[{\"id\":31,\"name\":\"财务共享中心\",\"level\":3}]}");
        server.answer("ehr/menu/queryDepartment.json", "{\"code\":0,\"data\":{\"allPeople\":4,\"malePeople\":1,\"feMalePeople\":3,"
                + "\"formalPeople\":4,\"practicePeople\":0,\"entryPeople\":0,\"leavePeople\":1,\"positionList\":["
                + "{\"name\":\"会计\",\"count\":3},{\"name\":\"出纳\",\"count\":1}]}}");
        server.login();

        PersonnelDynamicsActivity screen = Ui.start(PersonnelDynamicsActivity.class);

        OaServerRule.waitFor(() -> "4".equals(((TextView) screen.findViewById(R.id.people_num_tv)).getText().toString()));
        ViewGroup positions = screen.findViewById(R.id.insert_ll);
        // Two positions answered give exactly two rows, in the answered order.
        OaServerRule.waitFor(() -> positions.getChildCount() == 2);
        assertNotNull(Ui.find(positions.getChildAt(0), "会计"));
        assertNotNull(Ui.find(positions.getChildAt(1), "出纳"));
        // At four or fewer positions the expander is GONE, not just collapsed.
        assertEquals(View.GONE, screen.findViewById(R.id.more_ll).getVisibility());
    }
}
