/*
 * Shared step for the reimbursement form tests: it takes the intent the form just started, builds
 * the expense-detail list from it, and waits for that list's expense-name query. It then fills one
 * detail and confirms. Confirming must finish the list, which is how the details return to the
 * form. The wait counts the fake server's recorded requests for the name query, taken before and
 * after the list is built.
 */
package com.melnono.oa.ui.home.work.reimbursement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.Ui;
import com.melnono.oa.ui.home.work.Windows;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail.ExpenseDetailActivity;

import org.robolectric.Robolectric;

/** The expense-detail list (ExpenseDetailActivity) the reimbursement forms open for their amounts. */
public final class ExpenseDetails {

    /**
     * Holds only static helpers; never instantiated.
     */
    private ExpenseDetails() {
    }

    /**
     * Opens the list the form just started, adds one detail with this expense name and amount, and
     * confirms (确定): the list hands the details back to the form and closes.
     */
    public static void add(OaServerRule server, Activity form, String name, String amount) throws Exception {
        // The form must have started the expense-detail list; anything else fails here before the
        // list is built.
        Intent open = Ui.next(form);
        assertEquals(ExpenseDetailActivity.class.getName(), open.getComponent().getClassName());
        // Counted before the list is built, so the wait below sees this list's own query and not
        // one sent earlier.
        int asked = names(server);
        ExpenseDetailActivity details = Robolectric.buildActivity(ExpenseDetailActivity.class, open).setup().get();
        // a name is offered once the names' answer is handled
        OaServerRule.waitFor(() -> names(server) > asked);
        // A recorded request does not mean its answer has been handled yet; settling lets the
        // names reach the list before one is chosen.
        server.settle();
        RecyclerView list = details.findViewById(R.id.recycleview);
        // the list opens with one empty detail; with none, the footer adds one
        if (list.getAdapter().getItemCount() == 1) {
            Windows.click(Windows.row(list, 0).findViewById(R.id.footer_ll));
        }
        // Only the first detail is filled; both the open-with-one-row case and the footer case
        // leave it at index 0.
        int row = 0;
        Windows.click(Windows.row(list, row).findViewById(R.id.expense_name_tv));
        Windows.chooseOption(details, name);
        Windows.type(Windows.row(list, row).findViewById(R.id.payment_sum_et), amount);
        // If 确定 doesn't close the list, the message gives the latest toast and the texts on
        // screen, which usually name the missing field.
        Windows.click("确定");
        assertTrue("the detail list stays open: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " " + Windows.texts(),
                details.isFinishing());
    }

    /**
     * Counts the recorded lines mentioning the name query; the checked exception from requests()
     * is rethrown as an AssertionError, so the method can be called inside the wait's lambda.
     */
    private static int names(OaServerRule server) {
        try {
            return (int) server.requests().stream().filter(l -> l.contains("/sys/expenseTypeDetail/query.m")).count();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
