/*
 * Opens ApprovalDetailActivity once per HR application type through show(). show() answers the
 * detail for application 601 from applicant 20002, waits for one value from the content, then
 * checks the title, the approve and reject buttons, and that the request named 601. Most content
 * starts with the shared BASIC member, followed by a comma and the type's own fields. Some tests
 * feed partial content, such as no grade, no basicInfo or missing overtime segments, and the page
 * must still open.
 */
package com.melnono.oa.ui.home.work.approvemsg.approvalactivity;

import static com.melnono.oa.OaServerRule.waitFor;
import static org.junit.Assert.assertTrue;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.Screens;
import com.melnono.oa.ui.home.work.approvemsg.Approvals;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Each kind of HR application opens in the approval detail with its own page: it asks the server
 * for the application and shows its content and the approve bar to the approver.
 */
@RunWith(RobolectricTestRunner.class)
public class EhrApplyDetailTypesTest {

    @Rule
    public OaServerRule server = new OaServerRule();
    @Rule
    public Approvals.OpenScreens screens = new Approvals.OpenScreens();

    /** The applicant as the server describes a staff member inside an application. */
    private static final String BASIC = "\"basicInfo\":{\"id\":20002,\"chineseName\":\"李四\",\"staffNo\":\"A0002\","
            + "\"node\":{\"id\":5,\"name\":\"研发部\"},\"businessUnit\":{\"id\":1,\"name\":\"教育事业部\"},"
            + "\"position\":{\"id\":2,\"name\":\"讲师\"},\"positionTypeEnum\":{\"value\":1,\"desc\":\"专业岗\"},"
            + "\"grade\":{\"id\":3,\"gradeLevel\":5,\"gradeLevelStr\":\"P5\",\"name\":\"P5\"},"
            + "\"entryDate\":\"2023-01-01 00:00:00\",\"joinDate\":\"2023-04-01 00:00:00\","
            + "\"company\":{\"id\":1,\"name\":\"总公司\"},\"sexEnum\":{\"value\":1,\"desc\":\"男\"},\"leaders\":[{\"id\":30003,\"name\":\"王五\"}],\"workPlace\":\"北京\"}";

    @Before
    public void login() {
        server.login();
    }

    /** Opens application 601 of the type as the pending list does and returns what it shows. */
    private List<String> show(int type, String content, String title, String shown) throws Exception {
        // The same type number goes into both the detail body and the intent. Applicant 20002 with
        // WAITING_FOR_ME places the viewer as approver, which is why "同意" and "驳回" are expected.
        server.answer("ehr/apply/detail.json", Approvals.detail(601, type, content, 20002, 1, Approvals.WAITING_FOR_ME));
        ApprovalDetailActivity activity = screens.open(ApprovalDetailActivity.class,
                Approvals.detailIntent(601, type, 3, "approveByMeFragment"));
        // the title comes with the answer; the rows only after the list's next layout
        waitFor(() -> Screens.withText(activity, shown) != null);
        // Read after the wait so the returned list also holds the content rows that callers check
        // further.
        List<String> texts = Screens.texts(activity);
        assertTrue(texts.toString(), texts.contains(title));
        assertTrue(texts.toString(), texts.contains("同意") && texts.contains("驳回"));
        // The request check comes last, after the screen is known to have loaded.
        String request = Approvals.body(server.request("ehr/apply/detail.json"));
        assertTrue(request, request.contains("\"id\":601"));
        return texts;
    }

    @Test
    public void entry() throws Exception {
        // The content names the new hire 王小明, yet the expected title is "李四的入职申请", so the title
        // follows the applicant passed to Approvals.detail.
        show(1, "{\"chineseName\":\"王小明\",\"idNo\":\"110101199001011234\",\"mobile\":\"13800000000\","
                + "\"entryDate\":\"2024-06-01 00:00:00\",\"position\":{\"id\":2,\"name\":\"讲师\"},\"node\":{\"id\":5,\"name\":\"研发部\"},"
                + "\"workPlace\":\"北京\",\"contractPeriodEnum\":{\"value\":3,\"desc\":\"三年\"},"
                + "\"highestEducationEnum\":{\"value\":2,\"desc\":\"本科\"}}", "李四的入职申请", "王小明");
    }

    @Test
    public void monthSalaryCheck() throws Exception {
        // This type's title carries no person's name.
        show(2, "{\"salaryGroupId\":8,\"salaryGroupName\":\"北京讲师组\",\"number\":12,\"month\":\"2024-05\","
                + "\"trueSalaryTotal\":12345600,\"shouldPayTotal\":13000000,\"remark\":\"五月工资\"}", "月度工资审核", "北京讲师组");
    }

    @Test
    public void regularisation() throws Exception {
        // The awaited text "讲师" comes from the position inside BASIC.
        show(3, "{" + BASIC + ",\"joinApply\":\"试用期表现良好\",\"joinDate\":\"2024-07-01 00:00:00\"}", "李四的转正申请", "讲师");
    }

    @Test
    public void staffChange() throws Exception {
        // Old and new info are sent side by side; only the reason text is awaited.
        show(4, "{" + BASIC + ",\"adjustReason\":\"业务调整\",\"effectTime\":\"2024-07-01 00:00:00\","
                + "\"oldInfo\":{\"businessUnit\":{\"id\":1,\"name\":\"教育事业部\"},\"node\":{\"id\":5,\"name\":\"研发部\"},\"position\":{\"id\":2,\"name\":\"讲师\"},"
                + "\"grade\":{\"gradeLevelStr\":\"P5\"},\"workPlace\":\"北京\"},"
                + "\"newInfo\":{\"businessUnit\":{\"id\":9,\"name\":\"职业事业部\"},\"node\":{\"id\":6,\"name\":\"教研部\"},\"position\":{\"id\":3,\"name\":\"教研员\"},"
                + "\"grade\":{\"gradeLevelStr\":\"P6\"},\"workPlace\":\"上海\"}}", "李四的人事调整申请", "业务调整");
    }

    @Test
    public void quit() throws Exception {
        show(5, "{" + BASIC + ",\"lastWorkDate\":\"2024-07-31 00:00:00\",\"leaveTypeEnum\":{\"value\":1,\"desc\":\"主动离职\"},"
                + "\"reason\":\"个人发展\"}", "李四的离职申请", "个人发展");
    }

    @Test
    public void quitOfStaffWithoutGrade() throws Exception {
        // Removes the grade member from BASIC by exact string replace, so this test depends on
        // that text in BASIC staying the same.
        show(5, "{" + BASIC.replace("\"grade\":{\"id\":3,\"gradeLevel\":5,\"gradeLevelStr\":\"P5\",\"name\":\"P5\"},", "")
                + ",\"lastWorkDate\":\"2024-07-31 00:00:00\",\"reason\":\"个人发展\"}", "李四的离职申请", "个人发展");
    }

    @Test
    public void contractRenewal() throws Exception {
        show(6, "{" + BASIC + ",\"contractTypeEnum\":{\"value\":1,\"desc\":\"劳动合同\"},\"contractPeriodEnum\":{\"value\":3,\"desc\":\"三年\"},"
                + "\"contractBeginTime\":\"2024-08-01 00:00:00\",\"contractEndTime\":\"2027-07-31 00:00:00\","
                + "\"signCompany\":{\"id\":1,\"name\":\"总公司\"},\"reason\":\"表现优秀\"}", "李四的合同续签申请", "表现优秀");
    }

    @Test
    public void contractRenewalOfContentWithoutBasicInfo() throws Exception {
        // Content with no basicInfo at all must still give 李四's title.
        show(6, "{\"contractBeginTime\":\"2024-08-01 00:00:00\",\"reason\":\"表现优秀\"}", "李四的合同续签申请", "表现优秀");
    }

    @Test
    public void probationTarget() throws Exception {
        show(7, "{" + BASIC + ",\"probationTarget\":\"完成三门课程开发\"}", "李四的试用期工作目标申请", "完成三门课程开发");
    }

    @Test
    public void salaryChange() throws Exception {
        show(8, "{" + BASIC + ",\"adjustReason\":\"晋升调薪\",\"effectTime\":\"2024-07-01 00:00:00\","
                + "\"oldInfo\":{\"position\":{\"id\":2,\"name\":\"讲师\"},\"grade\":{\"gradeLevelStr\":\"P5\"},\"salaryTypeEnum\":{\"value\":1,\"desc\":\"月薪\"},\"baseSalary\":800000},"
                + "\"newInfo\":{\"position\":{\"id\":3,\"name\":\"高级讲师\"},\"grade\":{\"gradeLevelStr\":\"P6\"},\"salaryTypeEnum\":{\"value\":1,\"desc\":\"月薪\"},\"baseSalary\":1000000}}",
                "李四的岗位薪酬调整申请", "晋升调薪");
    }

    @Test
    public void salaryChangeShowsTheExcellentPerformancePay() throws Exception {
        // The expected row "￥1000.00 -> ￥1500.00" from 100000 and 150000 shows the values divided
        // by 100, with old and new joined by an arrow; meritPay is the same 50000 on both sides.
        show(8, "{" + BASIC + ",\"adjustReason\":\"绩效调整\",\"oldInfo\":{\"excellentPerformanceSalary\":100000,\"meritPay\":50000},"
                + "\"newInfo\":{\"excellentPerformanceSalary\":150000,\"meritPay\":50000}}", "李四的岗位薪酬调整申请", "￥1000.00 -> ￥1500.00");
    }

    @Test
    public void businessTrip() throws Exception {
        // The trip carries one travel schedule with its own times; the reason is the awaited text.
        show(9, "{" + BASIC + ",\"beginTime\":\"2024-05-06 09:00:00\",\"endTime\":\"2024-05-08 18:00:00\",\"beginType\":0,\"endType\":1,"
                + "\"totalDays\":3.0,\"reason\":\"客户培训\",\"travelSchedules\":[{\"source\":\"北京\",\"destination\":\"上海\",\"vehicle\":\"高铁\","
                + "\"beginTime\":\"2024-05-06 09:00:00\",\"endTime\":\"2024-05-08 18:00:00\",\"beginType\":0,\"endType\":1}]}",
                "李四的出差申请", "客户培训");
    }

    @Test
    public void goingOut() throws Exception {
        show(11, "{" + BASIC + ",\"beginTime\":\"2024-05-06 14:00:00\",\"endTime\":\"2024-05-06 17:00:00\",\"totalTime\":3.0,"
                + "\"reason\":\"拜访学校\"}", "李四的外出申请", "拜访学校");
    }

    @Test
    public void overtime() throws Exception {
        // "more" is an empty array here, and the next test leaves it out altogether.
        show(12, "{" + BASIC + ",\"beginTime\":\"2024-05-11 09:00:00\",\"endTime\":\"2024-05-11 18:00:00\",\"totalTime\":8.0,"
                + "\"mealCount\":1,\"type\":2,\"more\":[],\"workTask\":\"准备公开课\"}", "李四的加班申请", "准备公开课");
    }

    @Test
    public void overtimeWithoutSegments() throws Exception {
        show(12, "{" + BASIC + ",\"beginTime\":\"2024-05-11 09:00:00\",\"endTime\":\"2024-05-11 18:00:00\",\"totalTime\":8.0,"
                + "\"type\":2,\"workTask\":\"准备公开课\"}", "李四的加班申请", "准备公开课");
    }

    @Test
    public void attendanceRepair() throws Exception {
        show(13, "{" + BASIC + ",\"deferredAttendanceType\":1,\"signTime\":\"2024-05-06 09:00:00\",\"reason\":\"忘记打卡\"}",
                "李四的考勤修复申请", "忘记打卡");
    }

    @Test
    public void yearBonus() throws Exception {
        // The returned texts must also include the remark "年终奖".
        List<String> texts = show(14, "{\"year\":2023,\"salaryGroup\":{\"id\":8,\"name\":\"北京讲师组\"},\"number\":12,"
                + "\"shouldPayTotal\":120000.0,\"realPayTotal\":118000.0,\"remark\":\"年终奖\"}", "年终奖审核", "北京讲师组");
        assertTrue(texts.toString(), texts.contains("年终奖"));
    }
}
