/*
 * Follows the salary slip flow. SalaryLoginActivity checks the password with validatePwd and, on
 * success, starts the month picker and finishes. The month picker queries payrollDetail for the
 * chosen month and starts the detail screen, which formats the amounts. Each started intent is
 * checked and then launched by hand to reach the next screen. The failure and validation cases
 * check that the screen stays and nothing is sent.
 */
package com.melnono.oa.ui.home.me.salary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.Ui;
import com.melnono.oa.ui.home.me.salary.salarydetail.SalaryDetailActivity;
import com.melnono.oa.ui.home.me.salary.salaryselect.SalarySelectMonthActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The salary slip: the password, the month, the slip. */
@RunWith(RobolectricTestRunner.class)
public class SalaryJobTest {

    public OaServerRule server = new OaServerRule();
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

    @Test
    public void afterThePasswordLastMonthsSlipIsShown() throws Exception {
        // Amounts arrive as strings in hundredths: 800000 must show as ¥8000.00 and 750000 as
        // ¥7500.00.
        server.answer("ehr/staff/payrollDetail.json", "{\"code\":0,\"data\":{\"basicSalary\":["
                + "{\"type\":3,\"value\":\"800000\",\"desc\":\"基本工资\",\"percent\":100,\"mark\":0}],"
                + "\"summarySalary\":[{\"type\":3,\"value\":\"750000\",\"desc\":\"实发工资\",\"percent\":100,\"mark\":1}]}}");
        server.login();
        SalaryLoginActivity login = Ui.start(SalaryLoginActivity.class);

        ((EditText) login.findViewById(R.id.inputpassword_et)).setText("secret");
        Ui.press(login.findViewById(R.id.next_step_btn));

        Intent months = Ui.next(login);
        assertEquals(SalarySelectMonthActivity.class.getName(), months.getComponent().getClassName());
        String check = Ui.body(server, "ehr/login/validatePwd.json");
        // The password must not appear as typed in the body of the check request.
        assertFalse(check, check.contains("secret"));
        assertTrue(login.isFinishing());

        SalarySelectMonthActivity select = Ui.start(months);
        // Searching without choosing a month uses the picker's default, which the test expects to
        // be the previous month.
        Ui.press(select.findViewById(R.id.search_tv));
        Intent slip = Ui.next(select);
        assertEquals(SalaryDetailActivity.class.getName(), slip.getComponent().getClassName());
        // Calendar.add rolls the year, so in January the expected value is the previous year*100 +
        // 12. MONTH counts from 0, hence the +1.
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        int yearMonth = lastMonth.get(Calendar.YEAR) * 100 + lastMonth.get(Calendar.MONTH) + 1;
        assertTrue(Ui.body(server, "ehr/staff/payrollDetail.json").contains("\"month\":" + yearMonth));

        SalaryDetailActivity detail = Ui.start(slip);
        Ui.waitText(detail, "基本工资");
        Ui.waitText(detail, "¥8000.00");
        Ui.waitText(detail, "¥7500.00");
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() throws Exception {
        // Code 2001 with msg: the screen shows msg in a dialog and stays open.
        server.answer("ehr/login/validatePwd.json", "{\"code\":2001,\"msg\":\"密码错误\"}");
        server.login();
        SalaryLoginActivity login = Ui.start(SalaryLoginActivity.class);

        ((EditText) login.findViewById(R.id.inputpassword_et)).setText("wrong");
        Ui.press(login.findViewById(R.id.next_step_btn));

        Ui.waitDialog("密码错误");
        assertFalse(login.isFinishing());
    }

    @Test
    public void theNextStepIsDisabledWhileThePasswordIsEmpty() throws Exception {
        server.login();
        SalaryLoginActivity login = Ui.start(SalaryLoginActivity.class);

        // The next-step button follows the text: disabled when empty, enabled with one character,
        // and disabled again when cleared. No check request is sent along the way.
        assertFalse(login.findViewById(R.id.next_step_btn).isEnabled());
        ((EditText) login.findViewById(R.id.inputpassword_et)).setText("x");
        assertTrue(login.findViewById(R.id.next_step_btn).isEnabled());
        ((EditText) login.findViewById(R.id.inputpassword_et)).setText("");
        assertFalse(login.findViewById(R.id.next_step_btn).isEnabled());
        assertNull(Ui.body(server, "ehr/login/validatePwd.json"));
    }
}
