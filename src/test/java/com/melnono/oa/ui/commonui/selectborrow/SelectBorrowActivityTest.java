/*
 * Robolectric tests for SelectBorrowActivity. A Receiver on the default EventBus records the
 * QueryLoanUserEntity that the picker posts, and it is unregistered after each test. The first
 * test passes one loan and checks how its row is shown, then taps the row and checks the posted
 * loan and that the picker finishes. The second starts the activity with no list and expects the
 * empty notice.
 */
package com.melnono.oa.ui.commonui.selectborrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.Ui;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.QueryLoanUserEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Picking the loan a refund pays back: the loans handed over are listed, a tap hands one back. */
@RunWith(RobolectricTestRunner.class)
public class SelectBorrowActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    /**
     * Keeps only events typed "SEARCH_BORROW_ACTION" and holds the last matching loan.
     */
    public static class Receiver {
        public QueryLoanUserEntity picked;

        @Subscribe
        public void on(EventBusEntity event) {
            if ("SEARCH_BORROW_ACTION".equals(event.getTypeStr())) picked = (QueryLoanUserEntity) event.getObject();
        }
    }

    private final Receiver receiver = new Receiver();

    @After
    public void unregister() {
        // Unregisters from the process-wide default bus so this receiver does not get events in
        // later tests; the empty-list test never registers, hence the check.
        if (EventBus.getDefault().isRegistered(receiver)) EventBus.getDefault().unregister(receiver);
    }

    @Test
    public void tappingALoanHandsItBack() throws Exception {
        server.login();
        EventBus.getDefault().register(receiver);
        QueryLoanUserEntity loan = new QueryLoanUserEntity();
        loan.number = "JK2024001";
        loan.submittedName = "张三";
        loan.staffNo = "A0001";
        // A paymentAmount of 1200.5 is expected to show as "¥1,200.50", with a grouping comma and
        // two decimals.
        loan.paymentAmount = 1200.5;
        ArrayList<QueryLoanUserEntity> loans = new ArrayList<>();
        loans.add(loan);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectBorrowActivity.class).putExtra("list", loans);
        SelectBorrowActivity picker = Robolectric.buildActivity(SelectBorrowActivity.class, intent).setup().get();

        Ui.waitForText(picker, "JK2024001");
        // submittedName and staffNo are shown joined by a slash.
        assertNotNull(Screens.withText(picker, "张三/A0001"));
        assertNotNull(Screens.withText(picker, "¥1,200.50"));
        // tapText clicks the row's clickable ancestor, not the text view, and that click posts the
        // loan.
        Ui.tapText(picker, "JK2024001");

        assertEquals("JK2024001", receiver.picked.number);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void withoutLoansTheEmptyNoticeShows() throws Exception {
        server.login();
        // With no "list" extra the picker shows its empty notice.
        SelectBorrowActivity picker = Robolectric.buildActivity(SelectBorrowActivity.class).setup().get();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.empty_notice_rl).getVisibility());
    }
}
