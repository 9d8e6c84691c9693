/*
 * Checks that each entry on the reimbursement type screen starts the right form. Both travel
 * entries start UrbanTransportActivity and differ only by their type and travelDetails extras.
 * open clicks one entry and takes the intent that click started.
 */
package com.melnono.oa.ui.home.work.reimbursement.reimbursementtype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.work.Windows;
import com.melnono.oa.ui.home.work.reimbursement.borrowapply.BorrowApplyActivity;
import com.melnono.oa.ui.home.work.reimbursement.refundapply.RefundApplyActivity;
import com.melnono.oa.ui.home.work.reimbursement.reimbursementapply.ReimbursementApplyActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.UrbanTransportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choose a reimbursement type (申请): WB code 7 opens ReimbursementTypeActivity; each kind opens its form. */
@RunWith(RobolectricTestRunner.class)
public class ReimbursementTypeJobTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    @Test
    public void eachKindOpensItsForm() {
        // Logs in before the screen is built, so it opens as a signed-in user.
        server.login();
        ReimbursementTypeActivity screen = Robolectric.buildActivity(ReimbursementTypeActivity.class).setup().get();

        assertEquals(ReimbursementApplyActivity.class.getName(), open(screen, R.id.reimbursement_costing_type_ll).getComponent().getClassName());
        assertEquals(BorrowApplyActivity.class.getName(), open(screen, R.id.reimbursement_borrow_type_ll).getComponent().getClassName());
        assertEquals(RefundApplyActivity.class.getName(), open(screen, R.id.reimbursement_refund_type_ll).getComponent().getClassName());
        Intent trip = open(screen, R.id.reimbursement_trip_type_ll);
        assertEquals(UrbanTransportActivity.class.getName(), trip.getComponent().getClassName());
        // The same activity is told apart by extras: the staff-travel entry sends type 5 with
        // travelDetails true.
        assertEquals("staff travel", 5, trip.getIntExtra("type", 0));
        assertTrue(trip.getBooleanExtra("travelDetails", false));
        Intent local = open(screen, R.id.reimbursement_city_traffic_type_ll);
        assertEquals("local transport", 6, local.getIntExtra("type", 0));
        // The local-transport entry sends type 6 with travelDetails false; a missing extra would
        // read as the defaults 0 and false.
        assertFalse(local.getBooleanExtra("travelDetails", false));
    }

    private static Intent open(ReimbursementTypeActivity screen, int entry) {
        Windows.clickId(entry);
        // getNextStartedActivity removes the intent it returns, so each call sees only the intent
        // its own click started.
        return shadowOf(screen).getNextStartedActivity();
    }
}
