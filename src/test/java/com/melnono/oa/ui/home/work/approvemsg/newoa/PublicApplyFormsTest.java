/*
 * Checks, form by form, that each application screen using the shared publicApply submit endpoint
 * sends its fields under the expected data keys and tags its header with its own appliType. Every
 * test gets a success answer for the submit in @Before, which runs inside the rules, so the server
 * already exists. A test opens a form, fills the required fields by label or view id, and submits.
 * The submitted helper then checks the header's appliType and user name before returning the data
 * object. Two tests run on a phone-sized screen to show that rows never scrolled into view still
 * reach the body. The rental tests share one fill routine across two versions of the form.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.work.approvemsg.newoa.TingKeZhengShouJu.TingKeZhengShouJuShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.AdministrativePresentationApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.faPiaoShouJuTingKeZheng.FaPiaoShouJuTingKeZhengShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.gongHuiXinXiBianGeng.GongHuiXinXiBianGengActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.heBeiChePiao.HeBeiChePiaoApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.guangZhouJiaoShiChuZu.GuangZhouFenXiaoChuZuActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.heBeiKaiBan.HeBeiKaiBanActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.waiZuShenQing.WaiZuShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.liuChengXinZengYouHuaTingYong.LiuChengXinZengYouHuaTingYongActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.networkLinkApply.NetworkLinkApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.niaoNingSpecialApply.NiaoNingSpecialApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.serviceMatters.ServiceMattersApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.shanDongPrincipal.ShanDongPrincipalApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.specialCaseDescription.SpecialCaseDescriptionApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.teacherScheduling.HeBeiTeacherSchedulingApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.wangZhanQuanXian.WangZhanQuanXianActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The forms submitted through the shared /publicApply service (submitOfZeroDraft, getDetail,
 * reSubmit, opWork), each with its own appliType.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Forms.TALL)
public class PublicApplyFormsTest {

    /**
     * A single path is used for every form here: it is answered before each test and read back
     * after each submit.
     */
    private static final String SUBMIT = "publicApply/submitOfZeroDraft.m";

    /**
     * Rules with a lower order wrap those with a higher one, so the server outlives the forms rule
     * built on it.
     */
    @Rule(order = 0)
    public OaServerRule server = new OaServerRule();
    @Rule(order = 1)
    public Forms forms = new Forms(server);

    /**
     * Runs after both rules are in place. It answers the submit for every test, including those
     * that never reach it.
     */
    @Before
    public void answerSubmit() throws Exception {
        forms.answerSubmit(SUBMIT);
    }

    /** The data part of the submitted body, after checking the screen's success and the appliType. */
    private JSONObject submitted(android.app.Activity form, String appliType) throws Exception {
        // Only the one submit request is read. No test types a user name, so the expected
        // applicant name must come from what the form loads by itself.
        JSONObject body = forms.submitted(form, SUBMIT);
        assertEquals(appliType, body.getJSONObject("applicationAddReq").getString("appliType"));
        assertEquals("张三", body.getJSONObject("applicationAddReq").getString("userName"));
        return body.getJSONObject("data");
    }

    /**
     * btn0Ll is the first option. The body sends it as paperType 1, an integer, next to the typed
     * content.
     */
    @Test
    public void schoolAdministration() throws Exception {
        AdministrativePresentationApplyActivity form = forms.open(AdministrativePresentationApplyActivity.class);
        Forms.click(form, R.id.btn0Ll);
        Forms.type(form, "申请内容或情况说明", "打印招生简章");
        forms.submit(form);

        JSONObject data = submitted(form, "school_administration");
        // Compared with getInt: the option index starts at 0 on screen but at 1 in the body.
        assertEquals(1, data.getInt("paperType"));
        assertEquals("打印招生简章", data.getString("paperContent"));
    }

    /**
     * The union name is found by view id and the two text areas by their labels. Each goes out
     * under its own key.
     */
    @Test
    public void unionInformationChange() throws Exception {
        GongHuiXinXiBianGengActivity form = forms.open(GongHuiXinXiBianGengActivity.class);
        Forms.type(form, R.id.shenqingmingzi_et, "北京分公司工会");
        Forms.type(form, "原信息情况及变更后情况说明", "主席由李四改为王五");
        Forms.type(form, "变更原由", "换届");
        forms.submit(form);

        JSONObject data = submitted(form, "union_information_change");
        assertEquals("北京分公司工会", data.getString("unionName"));
        assertEquals("主席由李四改为王五", data.getString("changeContent"));
        assertEquals("换届", data.getString("changeReason"));
    }

    /**
     * The count is typed into count_et and read back as the string "3", so the form sends num as
     * text, not as a number.
     */
    @Test
    public void networkLink() throws Exception {
        NetworkLinkApplyActivity form = forms.open(NetworkLinkApplyActivity.class);
        Forms.type(form, "申请原因", "新开教室");
        Forms.type(form, R.id.count_et, "3");
        forms.submit(form);

        JSONObject data = submitted(form, "network_link_apply");
        assertEquals("新开教室", data.getString("reason"));
        assertEquals("3", data.getString("num"));
    }

    /**
     * On a 360x640 dp screen the attachment row is never laid out. The submit must still go
     * through, which shows the data does not depend on that row having been bound.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void networkLinkWithTheAttachmentAndRemarkRowsNeverShown() throws Exception {
        NetworkLinkApplyActivity form = forms.open(NetworkLinkApplyActivity.class);
        Forms.type(form, "申请原因", "新开教室");
        Forms.type(form, R.id.count_et, "3");
        // This guards the setup: if the attachment row were visible, the test would not cover rows
        // that were never shown.
        assertNull("the attachment row is below the fold", Forms.find(form.getWindow().getDecorView(), "附件"));
        forms.submit(form);

        assertEquals("3", submitted(form, "network_link_apply").getString("num"));
    }

    /**
     * The amount typed into sqjeEt goes out under the key total, as a string.
     */
    @Test
    public void liaoningSpecialSituation() throws Exception {
        NiaoNingSpecialApplyActivity form = forms.open(NiaoNingSpecialApplyActivity.class);
        Forms.type(form, "特殊情况说明", "暴雨停课");
        Forms.type(form, R.id.sqjeEt, "300");
        forms.submit(form);

        JSONObject data = submitted(form, "liaoning_special_situation");
        assertEquals("暴雨停课", data.getString("caseReason"));
        assertEquals("300", data.getString("total"));
    }

    /**
     * btn1Ll, the second option, is sent as upType 2.
     */
    @Test
    public void serviceMatters() throws Exception {
        ServiceMattersApplyActivity form = forms.open(ServiceMattersApplyActivity.class);
        Forms.click(form, R.id.btn1Ll);
        Forms.type(form, "提报说明", "更换门禁");
        forms.submit(form);

        JSONObject data = submitted(form, "service_matters_apply");
        assertEquals(2, data.getInt("upType"));
        assertEquals("更换门禁", data.getString("content"));
    }

    /**
     * A copied service matters application submitted on a phone-sized screen, before its attachment
     * and remark rows below the fold were ever shown, keeps the saved file and remark.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aCopiedServiceMattersKeepsTheSavedFileAndRemarkOfRowsNeverShown() throws Exception {
        // Inside application the attachment is a JSON string holding an array, not a nested array.
        // The msg sits next to it in the header, not in data.
        forms.answer("publicApply/getDetail.m", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"application\":{\"id\":81,"
                + "\"appliCode\":\"AC-81\",\"msg\":\"尽快处理\","
                + "\"attachment\":\"[{\\\"url\\\":\\\"http://files.example.com/9.jpg\\\",\\\"name\\\":\\\"门禁.jpg\\\"}]\"},"
                + "\"data\":{\"upType\":2,\"content\":\"更换门禁\"}}}");
        // Copy mode here is keyed by appliCode, which makes the form load the detail above before
        // anything is shown.
        ServiceMattersApplyActivity form = forms.open(ServiceMattersApplyActivity.class,
                new Intent().putExtra("orderStatus", 2).putExtra("appliCode", "AC-81"));
        assertNull("the attachment row is below the fold", Forms.find(form.getWindow().getDecorView(), "附件"));
        forms.submit(form);

        JSONObject body = forms.submitted(form, SUBMIT);
        // The saved remark is expected in the header's msg, even though its row was never drawn on
        // this screen.
        assertEquals("尽快处理", body.getJSONObject("applicationAddReq").getString("msg"));
        // The attachment is read as a string and then parsed. The form must send it back in the
        // same encoded-string shape it was given, with url and name kept.
        JSONObject file = new JSONArray(body.getJSONObject("applicationAddReq").getString("attachment")).getJSONObject(0);
        assertEquals("http://files.example.com/9.jpg", file.getString("url"));
        assertEquals("门禁.jpg", file.getString("name"));
    }

    /**
     * A single required text area; its text goes out as content.
     */
    @Test
    public void shandongPrincipal() throws Exception {
        ShanDongPrincipalApplyActivity form = forms.open(ShanDongPrincipalApplyActivity.class);
        Forms.type(form, "情况详细说明", "聘任新校长");
        forms.submit(form);

        assertEquals("聘任新校长", submitted(form, "shandong_principal_approval").getString("content"));
    }

    /**
     * The reason text goes out as reasonContent. The appliType ends in onlycharge, unlike this
     * test's name.
     */
    @Test
    public void specialSituation() throws Exception {
        SpecialCaseDescriptionApplyActivity form = forms.open(SpecialCaseDescriptionApplyActivity.class);
        Forms.type(form, "申请原因及细项说明", "学员退费");
        forms.submit(form);

        assertEquals("学员退费", submitted(form, "special_instructions_onlycharge").getString("reasonContent"));
    }

    /**
     * All six fields are filled so the required checks pass. Only the teacher and the place are
     * compared, as teacherName and teachAddr.
     */
    @Test
    public void hebeiTeacherScheduling() throws Exception {
        HeBeiTeacherSchedulingApplyActivity form = forms.open(HeBeiTeacherSchedulingApplyActivity.class);
        Forms.type(form, R.id.teacher_name_et, "李老师");
        Forms.type(form, R.id.class_et, "公考一班");
        Forms.type(form, R.id.sub_school_et, "石家庄分校");
        Forms.type(form, R.id.dept_et, "河北分部");
        Forms.date(form, R.id.time_tv);
        Forms.type(form, R.id.place_et, "301教室");
        forms.submit(form);

        JSONObject data = submitted(form, "hebei_paike_apply");
        assertEquals("李老师", data.getString("teacherName"));
        assertEquals("301教室", data.getString("teachAddr"));
    }

    /**
     * Two groups of three fields are filled. The 45 from yscpyje_et goes to loseAccount and the 40
     * from tdfpje_et goes to replaceAccount.
     */
    @Test
    public void hebeiLostTicket() throws Exception {
        HeBeiChePiaoApplyActivity form = forms.open(HeBeiChePiaoApplyActivity.class);
        Forms.type(form, R.id.yscpcfd_et, "石家庄");
        Forms.type(form, R.id.yscpddd_et, "保定");
        Forms.type(form, R.id.yscpyje_et, "45");
        Forms.type(form, R.id.tdfpcfd_et, "石家庄");
        Forms.type(form, R.id.tdfpddd_et, "保定");
        Forms.type(form, R.id.tdfpje_et, "40");
        forms.submit(form);

        JSONObject data = submitted(form, "hebei_lose_ticket");
        assertEquals("45", data.getString("loseAccount"));
        assertEquals("40", data.getString("replaceAccount"));
    }

    /**
     * btn0Ll puts an entry with valuekey "1" at the head of typeList. personId 10001 reaches the
     * body even though no person is picked, unlike the invoice form below.
     */
    @Test
    public void attendanceAgentReceipt() throws Exception {
        TingKeZhengShouJuShenQingActivity form = forms.open(TingKeZhengShouJuShenQingActivity.class);
        Forms.click(form, R.id.btn0Ll);
        Forms.type(form, R.id.sql_et, "20");
        Forms.type(form, "备注", "面授班用");
        Forms.click(form, R.id.sqr_select_iv);
        Forms.type(form, R.id.sjh_et, "13800000000");
        Forms.type(form, R.id.yjdz_et, "北京市海淀区");
        forms.submit(form);

        JSONObject data = submitted(form, "attendance_agent_receipt");
        assertEquals("1", data.getJSONArray("typeList").getJSONObject(0).getString("valuekey"));
        assertEquals("20", data.getString("applyNum"));
        // The person id is compared as a string, although pickPerson in the other forms takes it
        // as a number.
        assertEquals("10001", data.getString("personId"));
    }

    /**
     * btn2Ll, the third option, is sent as the integer typevaluekey 3. The person picked through
     * select_sqr_rl passes its name and code through unchanged.
     */
    @Test
    public void invoiceReceiptCertificates() throws Exception {
        FaPiaoShouJuTingKeZhengShenQingActivity form = forms.open(FaPiaoShouJuTingKeZhengShenQingActivity.class);
        Forms.click(form, R.id.btn2Ll);
        Forms.type(form, R.id.sql_et, "5");
        Forms.type(form, "备注", "考试用");
        Forms.click(form, R.id.select_sqr_rl);
        Forms.pickPerson(form, 10002, "李四", "A0002");
        Forms.type(form, R.id.sjh_et, "13900000000");
        Forms.type(form, R.id.yjdz_et, "石家庄市");
        forms.submit(form);

        JSONObject data = submitted(form, "invoice_receipt_attendace");
        assertEquals(3, data.getInt("typevaluekey"));
        assertEquals("李四", data.getString("personName"));
        assertEquals("A0002", data.getString("personCode"));
    }

    /**
     * btn0Ll shows the description field for adding a flow. Its option goes into typeList as
     * valuekey "1", as a string.
     */
    @Test
    public void flowOptimization() throws Exception {
        LiuChengXinZengYouHuaTingYongActivity form = forms.open(LiuChengXinZengYouHuaTingYongActivity.class);
        Forms.click(form, R.id.btn0Ll);
        Forms.type(form, "流程新增需求描述", "新增用章流程");
        forms.submit(form);

        JSONObject data = submitted(form, "flow_optimization");
        assertEquals("新增用章流程", data.getString("addContent"));
        assertEquals("1", data.getJSONArray("typeList").getJSONObject(0).getString("valuekey"));
    }

    /**
     * The isV2 extra alone switches the appliType to flow_optimization_v2. btn2Ll brings up the
     * field whose text is sent as stopContent.
     */
    @Test
    public void flowOptimizationV2() throws Exception {
        LiuChengXinZengYouHuaTingYongActivity form = forms.open(LiuChengXinZengYouHuaTingYongActivity.class,
                new Intent().putExtra("isV2", true));
        Forms.click(form, R.id.btn2Ll);
        Forms.type(form, "流程停用需求描述", "停用旧报销流程");
        forms.submit(form);

        assertEquals("停用旧报销流程", submitted(form, "flow_optimization_v2").getString("stopContent"));
    }

    /**
     * These fields go into the first entry of a detailList array, not straight into data.
     */
    @Test
    public void websiteAccess() throws Exception {
        WangZhanQuanXianActivity form = forms.open(WangZhanQuanXianActivity.class);
        Forms.type(form, R.id.wzmc_et, "题库");
        Forms.type(form, R.id.wzwz_et, "https://tiku.example.com");
        Forms.type(form, R.id.sqly_et, "教研需要");
        forms.submit(form);

        JSONObject detail = submitted(form, "website_access_application").getJSONArray("detailList").getJSONObject(0);
        assertEquals("题库", detail.getString("webName"));
        assertEquals("教研需要", detail.getString("reason"));
    }

    /**
     * Every required field is filled, with two option groups clicked. The start and end pickers
     * are given 15 and 20. allSum takes the 3000 from zyzfy_et, not the 59400 typed just before
     * it.
     */
    @Test
    public void hebeiOpenClass() throws Exception {
        HeBeiKaiBanActivity form = forms.open(HeBeiKaiBanActivity.class);
        Forms.type(form, R.id.bxjjd_et, "笔试班 一阶段");
        Forms.click(form, R.id.btn1Ll);
        Forms.date(form, R.id.skkssj_tv, 15);
        Forms.date(form, R.id.skjssj_tv, 20);
        Forms.type(form, R.id.bjjjzbh_et, "HB2501");
        Forms.date(form, R.id.bsrq_tv);
        Forms.date(form, R.id.msrq_tv);
        Forms.type(form, R.id.xbjrs_et, "25");
        Forms.type(form, R.id.skcs_et, "保定");
        Forms.type(form, R.id.skkm_et, "申论");
        Forms.type(form, R.id.yjrs_et, "30");
        Forms.click(form, R.id.btn2Ll);
        Forms.type(form, R.id.xf_et, "1980");
        Forms.type(form, R.id.sjszxf_et, "50000");
        Forms.type(form, R.id.zywcdts_et, "5");
        Forms.type(form, R.id.yjshzfy_et, "59400");
        Forms.type(form, R.id.zyzfy_et, "3000");
        Forms.type(form, "老学员/学员基础情况", "老学员10人");
        Forms.type(form, "其他特殊要求(学科、学段)", "无");
        Forms.type(form, "公告链接", "https://gov.example.com/hb");
        forms.submit(form);

        // Only three keys are checked. They show that the class id, city and total are not swapped
        // with nearby fields.
        JSONObject data = submitted(form, "hebei_open_class");
        assertEquals("HB2501", data.getString("classIdNum"));
        assertEquals("保定", data.getString("cityName"));
        assertEquals("3000", data.getString("allSum"));
    }

    /**
     * btn0Ll picks the first kind of space, and the start and end pickers are given 15 and 16. The
     * class number and unit price go out as classNum and price.
     */
    @Test
    public void rentedSpace() throws Exception {
        WaiZuShenQingActivity form = forms.open(WaiZuShenQingActivity.class);
        Forms.click(form, R.id.btn0Ll);
        Forms.type(form, R.id.banhao_et, "GK2501");
        Forms.date(form, R.id.skkssj_tv, 15);
        Forms.date(form, R.id.skjssj_tv, 16);
        Forms.type(form, R.id.xbjrs_et, "40");
        Forms.type(form, R.id.yjbjrs_et, "60");
        Forms.type(form, R.id.wzcdrnrs_et, "100");
        Forms.type(form, R.id.hysdj_et, "800");
        Forms.type(form, "申请事由", "教室不足");
        forms.submit(form);

        JSONObject data = submitted(form, "field_external");
        assertEquals("GK2501", data.getString("classNum"));
        assertEquals("800", data.getString("price"));
    }

    /** One lessor row (its handler picked from the staff list) and one lessee row. */
    private void fillRental(android.app.Activity form) {
        // Both rental activities are filled through this method, so they have to share these view
        // ids. Every field here is filled so their required checks pass.
        Forms.type(form, R.id.zljsmc_et, "301教室");
        Forms.type(form, R.id.zljsmj_et, "80");
        Forms.type(form, R.id.krnrs_et, "60");
        Forms.click(form, R.id.select_sqr_rl);
        Forms.pickPerson(form, 10002, "李四", "A0002");
        Forms.type(form, R.id.skfs_et, "对公转账");
        Forms.type(form, R.id.gsgrmc_et, "某教育公司");
        Forms.type(form, R.id.jbr_et, "王经理");
        Forms.type(form, R.id.sj_et, "13600000000");
        Forms.date(form, R.id.zlkssj_tv, 15);
        Forms.date(form, R.id.zljssj_tv, 16);
        Forms.type(form, R.id.zlts_et, "2");
        Forms.type(form, R.id.zlzfy_et, "1600");
    }

    /**
     * The lessor row, with its picked handler name, ends up in outList. The lessee row, with its
     * total, ends up in coList.
     */
    @Test
    public void classroomRental() throws Exception {
        GuangZhouFenXiaoChuZuActivity form = forms.open(GuangZhouFenXiaoChuZuActivity.class);
        fillRental(form);
        forms.submit(form);

        JSONObject data = submitted(form, "guandong_classroom_rental");
        assertEquals("李四", data.getJSONArray("outList").getJSONObject(0).getString("paName"));
        assertEquals("1600", data.getJSONArray("coList").getJSONObject(0).getString("paySum"));
    }

    /**
     * The V2 body is read through Forms.value instead of fixed outList and coList paths. The same
     * fill gives the room name and the lessee company.
     */
    @Test
    public void classroomRentalV2() throws Exception {
        com.melnono.oa.ui.home.work.approvemsg.newoa.jiaoShiChuZu.JiaoShiChuZuActivity form =
                forms.open(com.melnono.oa.ui.home.work.approvemsg.newoa.jiaoShiChuZu.JiaoShiChuZuActivity.class);
        fillRental(form);
        forms.submit(form);

        JSONObject data = submitted(form, "guandong_classroom_rental_v2");
        assertEquals("301教室", Forms.value(data, "roName"));
        assertEquals("某教育公司", Forms.value(data, "comName"));
    }

    /**
     * Typing 1.5 over the 2 entered by fillRental checks that a fractional day count is accepted
     * and sent exactly as typed in coList's payDay.
     */
    @Test
    public void aRentalOfOneAndAHalfDaysIsSubmitted() throws Exception {
        GuangZhouFenXiaoChuZuActivity form = forms.open(GuangZhouFenXiaoChuZuActivity.class);
        fillRental(form);
        Forms.type(form, R.id.zlts_et, "1.5");
        forms.submit(form);

        JSONObject data = submitted(form, "guandong_classroom_rental");
        assertEquals("1.5", data.getJSONArray("coList").getJSONObject(0).getString("payDay"));
    }
}
