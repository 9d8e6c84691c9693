/*
 * Fills in branch and teaching application forms one at a time and checks what each submits. A
 * test first stubs the submit endpoint, then opens the form through the Forms rule. It types,
 * clicks and picks as a user would, submits, and reads back the recorded request body, asserting
 * the appliType and a few mapped fields. The server rule is ordered outside Forms because Forms is
 * built on it. The class-wide tall qualifier keeps rows laid out, while the phone-sized test shows
 * that a row never scrolled into view still lets the submit through.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.work.approvemsg.newoa.fenXiaoHuoDongYongShu.FenXiaoHuoDongYongShuActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.fenXiaoWangLuoGuangGao.FenXiaoWangLuoGuangGaoActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.gongsiZhengJianShiYongShenQing.GongSiZhengJianShiYongShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.heBeiShiChangShuJuXinZeng.ShiChangShuJuXinZengActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.jiaoShiChuZu210220.JiaoShiChuZuActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.mingPianShenQing.MingPianShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.shuangShi.ShuangShiSheBeiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.smallClassApply.SmallClassApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.waiDanShiJian.YuanGongWaiPaiShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.zhenTiShouJi.ZhenTiShouJiActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The branch and teaching forms: classes, books, rooms, equipment, qualifications, business cards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Forms.TALL)
public class BranchFormsTest {

    /**
     * order 0 makes this rule wrap the Forms rule, so the server is ready before Forms, which is
     * constructed with it, starts using it.
     */
    @Rule(order = 0)
    public OaServerRule server = new OaServerRule();
    @Rule(order = 1)
    public Forms forms = new Forms(server);

    @Test
    public void schoolAdministrationV2() throws Exception {
        // The submit answer is stubbed before the form opens, so the recorded request is the one
        // the assertions read back.
        forms.answerSubmit("schoolAdministrationV2/start.m");
        com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApplyV2.AdministrativePresentationApplyActivity form =
                forms.open(com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApplyV2.AdministrativePresentationApplyActivity.class);
        // btn1Ll is the option that the body must report as paperType 2. That value is read as a
        // Number because it arrives as a JSON number, not a string.
        Forms.click(form, R.id.btn1Ll);
        // A row without an id is found by its label text and typed into.
        Forms.type(form, "申请内容或情况说明", "打印试卷");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "schoolAdministrationV2/start.m");
        assertEquals("school_administration_v2", Forms.value(body, "appliType"));
        assertEquals(2, ((Number) Forms.value(body, "paperType")).intValue());
        assertEquals("打印试卷", Forms.value(body, "paperContent"));
    }

    @Test
    public void businessCard() throws Exception {
        forms.answerSubmit("publicApply/submitOfZeroDraft.m");
        MingPianShenQingActivity form = forms.open(MingPianShenQingActivity.class);
        // Only the applicant icon is tapped here; no person is picked by hand.
        Forms.click(form, R.id.sqr_select_iv);
        Forms.type(form, R.id.xmdywb_et, "Zhang San");
        Forms.type(form, R.id.zw_et, "讲师");
        Forms.type(form, R.id.zwdywb_et, "Lecturer");
        Forms.type(form, R.id.sl_et, "2");
        Forms.type(form, R.id.bgdh_et, "010-12345678");
        Forms.type(form, R.id.sj_et, "13800000000");
        Forms.type(form, R.id.email_et, "zhangsan@example.com");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "publicApply/submitOfZeroDraft.m");
        assertEquals("business_card_apply", Forms.value(body, "appliType"));
        assertEquals("Lecturer", Forms.value(body, "englishPosition"));
        // The count typed as 2 is sent as a string, not a number.
        assertEquals("2", Forms.value(body, "num"));
    }

    @Test
    public void branchActivityBooks() throws Exception {
        forms.answerSubmit("branchesUseBook/submitOfZeroDraft.m");
        FenXiaoHuoDongYongShuActivity form = forms.open(FenXiaoHuoDongYongShuActivity.class);
        Forms.click(form, R.id.xgsyb_tv);
        // choose picks the named entry in the list opened by the click just before it.
        forms.choose(form, "总部职能");
        Forms.type(form, R.id.computer_appy_task_et, "开学活动赠书");
        // Start and end use the default day. Forms that need the end after the start are given
        // days 15 and 16 instead.
        Forms.date(form, R.id.hdyssykssj_tv);
        Forms.date(form, R.id.hdyssyjssj_tv);
        Forms.type(form, R.id.tsmc_et, "申论教材");
        Forms.type(form, R.id.txm_et, "9787000000000");
        Forms.type(form, R.id.dj_et, "50");
        Forms.type(form, R.id.dgsl_et, "10");
        Forms.type(form, R.id.zk_et, "8");
        Forms.click(form, R.id.sqr_select_iv);
        Forms.type(form, R.id.shrdz_et, "北京市海淀区");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "branchesUseBook/submitOfZeroDraft.m");
        assertEquals("branches_use_book_v3", Forms.value(body, "appliType"));
        assertEquals("申论教材", Forms.value(body, "bookName"));
        // The collector's name comes from the applicant pick, since no field for it is typed.
        assertEquals("张三", Forms.value(body, "collectUsername"));
    }

    @Test
    public void smallClass() throws Exception {
        forms.answerSubmit("littleClassOpen/submitOfZeroDraft.m");
        SmallClassApplyActivity form = forms.open(SmallClassApplyActivity.class);
        Forms.type(form, R.id.small_class_name_et, "申论小班第1课");
        Forms.date(form, R.id.start_time_tv);
        Forms.date(form, R.id.end_time_tv);
        Forms.type(form, R.id.small_class_students_count_et, "8");
        Forms.type(form, R.id.describe_et, "每周六上午");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "littleClassOpen/submitOfZeroDraft.m");
        assertEquals("little_class_open", Forms.value(body, "appliType"));
        assertEquals("申论小班第1课", Forms.value(body, "classDetailName"));
        assertEquals("8", Forms.value(body, "studentNum"));
    }

    @Test
    public void realQuestionCollectionBonus() throws Exception {
        forms.answerSubmit("realTopicCollection/start.m");
        ZhenTiShouJiActivity form = forms.open(ZhenTiShouJiActivity.class);
        Forms.click(form, R.id.select_click_tv1);
        // The exam category is chosen from a list. The typed title and question count follow as
        // govTitle and topicNum.
        forms.choose(form, "省考");
        Forms.type(form, R.id.shenqingmingzi_et, "2025年省考公告");
        Forms.type(form, "公告政府官方链接", "https://gov.example.com/notice");
        Forms.type(form, "本类别考试内容", "行测、申论");
        Forms.type(form, "考试真题题目类型", "单选");
        Forms.date(form, R.id.bsrq_tv);
        Forms.type(form, R.id.ggblbzkrs_et, "300");
        Forms.type(form, R.id.sjdtmsl_et, "120");
        Forms.type(form, R.id.sqjlje_et, "500");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "realTopicCollection/start.m");
        assertEquals("real_topic_collection", Forms.value(body, "appliType"));
        assertEquals("2025年省考公告", Forms.value(body, "govTitle"));
        assertEquals("120", Forms.value(body, "topicNum"));
    }

    @Test
    public void expatriateTraining() throws Exception {
        forms.answerSubmit("employeeAssignmentTrain/submitOfZeroDraft.m");
        YuanGongWaiPaiShenQingActivity form = forms.open(YuanGongWaiPaiShenQingActivity.class);
        Forms.date(form, R.id.zzsj_tv);
        Forms.date(form, R.id.pxsj_tv);
        Forms.type(form, R.id.pxys_et, "3000");
        Forms.type(form, "培训内容", "教学法");
        Forms.type(form, R.id.wdwmc_et, "某培训机构");
        Forms.type(form, R.id.xm_et, "赵六");
        Forms.type(form, R.id.zw_et, "经理");
        Forms.type(form, R.id.szbm_et, "培训部");
        Forms.type(form, R.id.sj_et, "13700000000");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "employeeAssignmentTrain/submitOfZeroDraft.m");
        assertEquals("employee_assignment_train", Forms.value(body, "appliType"));
        assertEquals("3000", Forms.value(body, "cultivateBudget"));
        assertEquals("某培训机构", Forms.value(body, "companyName"));
    }

    /** The market activity form: type, channel and exam come from enum lists (one answer serves the three keys). */
    @Test
    public void marketDataAdd() throws Exception {
        // One enum answer serves all three list keys, so the same single entry is chosen for type,
        // channel and exam.
        forms.answer("tEnumInfo/queryListByKey.m", "{\"code\":0,\"msg\":\"ok\",\"data\":["
                + "{\"valuekey\":\"K1\",\"valueshow\":\"讲座\"}]}");
        forms.answerSubmit("hbNewMarketData/start.m");
        ShiChangShuJuXinZengActivity form = forms.open(ShiChangShuJuXinZengActivity.class);
        Forms.click(form, R.id.hdlx_tv);
        forms.choose(form, "讲座");
        Forms.click(form, R.id.hdqd_tv);
        forms.choose(form, "讲座");
        Forms.click(form, R.id.ksxm_tv);
        forms.choose(form, "讲座");
        // Days 15 and 16 keep the end after the start.
        Forms.date(form, R.id.hdkssj_tv, 15);
        Forms.date(form, R.id.hdjssj_tv, 16);
        Forms.type(form, R.id.dd_et, "石家庄");
        Forms.type(form, R.id.hdmbz_et, "100");
        Forms.click(form, R.id.sqr_select_iv);
        Forms.type(form, R.id.ygxmssfb_et, "李四 石家庄分部");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "hbNewMarketData/start.m");
        assertEquals("hb_market_data_add", Forms.value(body, "appliType"));
        // actType is sent as JSON array text, while examName carries the plain entry.
        assertEquals("[\"讲座\"]", Forms.value(body, "actType"));
        assertEquals("讲座", Forms.value(body, "examName"));
        assertEquals("石家庄", Forms.value(body, "address"));
        assertEquals("100", Forms.value(body, "targetNum"));
    }

    @Test
    public void branchPrintAds() throws Exception {
        forms.answerSubmit("branchAdvertisementPrint/start.m");
        FenXiaoWangLuoGuangGaoActivity form = forms.open(FenXiaoWangLuoGuangGaoActivity.class);
        Forms.click(form, R.id.btn0Ll);
        Forms.type(form, "设计要求", "招生海报A3");
        Forms.type(form, "备注", "周五前");
        // The picture is added to the attachment row by its label. The returned file URL is what
        // must turn up in files.
        forms.addPicture(form, "附件");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "branchAdvertisementPrint/start.m");
        assertEquals("branch_advertisement_print", Forms.value(body, "appliType"));
        assertEquals("平面广告", Forms.value(body, "typeName"));
        // the uploaded files go as a JSON text
        JSONArray files = new JSONArray((String) Forms.value(body, "files"));
        assertEquals("http://files.example.com/1.jpg", files.getJSONObject(0).getString("url"));
    }

    @Test
    public void classroomRentalV3() throws Exception {
        forms.answerSubmit("areaTempRent/submit.m");
        JiaoShiChuZuActivity form = forms.open(JiaoShiChuZuActivity.class);
        Forms.click(form, R.id.select_czlx_tv);
        // The rental type comes from a popup rather than a list screen.
        Forms.pickInPopup("教室");
        Forms.type(form, R.id.room_name_et, "301教室");
        Forms.type(form, R.id.room_measure_et, "80");
        Forms.type(form, R.id.man_count_et, "60");
        Forms.type(form, R.id.dj_et, "500");
        Forms.type(form, R.id.sl_et, "2");
        Forms.click(form, R.id.select_sqr_rl);
        // Picks a person other than the logged-in user, given by id, name and code.
        Forms.pickPerson(form, 10002, "李四", "A0002");
        Forms.type(form, R.id.skfs_et, "对公转账");
        // btn1Ll switches the renter to the company details typed next, which end up in renters.
        Forms.click(form, R.id.btn1Ll);
        Forms.type(form, R.id.gsgrmc_et, "某教育公司");
        Forms.type(form, R.id.jbr_et, "王经理");
        Forms.type(form, R.id.sj_et, "13600000000");
        // Days 15 and 16 keep the lease end after its start.
        Forms.date(form, R.id.zlkssj_tv, 15);
        Forms.date(form, R.id.zljssj_tv, 16);
        Forms.type(form, R.id.zlts_et, "2");
        Forms.type(form, R.id.zlzfy_et, "1000");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "areaTempRent/submit.m");
        assertEquals("guandong_classroom_rental_v3", Forms.value(body, "appliType"));
        assertEquals("301教室", Forms.value(body, "areaName"));
        // renters is a JSON array, and its first entry carries the company name typed above.
        assertEquals("某教育公司", ((JSONArray) Forms.value(body, "renters")).getJSONObject(0).getString("name"));
    }

    @Test
    public void companyDocuments() throws Exception {
        forms.answerSubmit("companyDocumentUse/submitOfZeroDraft.m");
        GongSiZhengJianShiYongShenQingActivity form = forms.open(GongSiZhengJianShiYongShenQingActivity.class);
        Forms.click(form, R.id.btn0Ll);
        Forms.click(form, R.id.btn3Ll);
        Forms.click(form, R.id.btn6Ll);
        // Several rows reuse the same button ids, so clickNear presses the btn1Ll next to the
        // mailing label.
        Forms.clickNear(form, "是否需要邮寄", R.id.btn1Ll);
        Forms.type(form, "使用事由", "投标");
        Forms.click(form, R.id.zjshgs_tv);
        // searchCompany picks the company whose code C01 must reach companyCode.
        forms.searchCompany(form, "北京分公司", "C01");
        Forms.type(form, R.id.zjlx_et, "营业执照");
        Forms.type(form, R.id.zjxz_et, "复印件");
        Forms.type(form, R.id.number_count_et, "2");
        Forms.date(form, R.id.syrq_tv);
        forms.submit(form);

        JSONObject body = forms.submitted(form, "companyDocumentUse/submitOfZeroDraft.m");
        assertEquals("company_documents_use", Forms.value(body, "appliType"));
        assertEquals("营业执照", Forms.value(body, "certificatesType"));
        assertEquals("C01", Forms.value(body, "companyCode"));
    }

    @Test
    public void doubleTeacherEquipment() throws Exception {
        forms.answerSubmit("dtOpenEquipment/submitOfZeroDraft.m");
        ShuangShiSheBeiActivity form = forms.open(ShuangShiSheBeiActivity.class);
        Forms.type(form, R.id.dq_et, "华北");
        Forms.type(form, R.id.xq_et, "石家庄校区");
        // btn0Ll makes one of the row's choices before the applicant icon is tapped.
        Forms.click(form, R.id.btn0Ll);
        Forms.click(form, R.id.sqr_select_iv);
        Forms.type(form, R.id.htsbbm_et, "双师一体机");
        Forms.type(form, R.id.sbh_et, "SS-0001");
        Forms.date(form, R.id.ktrq_tv);
        Forms.type(form, R.id.sjsydz_et, "石家庄校区302");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "dtOpenEquipment/submitOfZeroDraft.m");
        assertEquals("double_equipment", Forms.value(body, "appliType"));
        assertEquals("SS-0001", Forms.value(body, "equipmentNum"));
        assertEquals("石家庄校区", Forms.value(body, "campusName"));
    }

    /** Submitted on a phone-sized screen, before the remark row below the fold was ever shown. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void doubleTeacherEquipmentWithTheRemarkRowNeverShown() throws Exception {
        forms.answerSubmit("dtOpenEquipment/submitOfZeroDraft.m");
        // Same input as the test above, but on a phone-sized screen that overrides the class's
        // tall qualifier.
        ShuangShiSheBeiActivity form = forms.open(ShuangShiSheBeiActivity.class);
        Forms.type(form, R.id.dq_et, "华北");
        Forms.type(form, R.id.xq_et, "石家庄校区");
        Forms.click(form, R.id.btn0Ll);
        Forms.click(form, R.id.sqr_select_iv);
        Forms.type(form, R.id.htsbbm_et, "双师一体机");
        Forms.type(form, R.id.sbh_et, "SS-0001");
        Forms.date(form, R.id.ktrq_tv);
        Forms.type(form, R.id.sjsydz_et, "石家庄校区302");
        // Guards the premise: if the remark label were in the view tree, the test would no longer
        // show that a never-bound row leaves the submit intact.
        assertNull("the remark row is below the fold", Forms.find(form.getWindow().getDecorView(), "备注"));
        forms.submit(form);

        // The device number typed above must still arrive as equipmentNum.
        assertEquals("SS-0001", Forms.value(forms.submitted(form, "dtOpenEquipment/submitOfZeroDraft.m"), "equipmentNum"));
    }

    @Test
    public void aLeadingDotTypedIntoTheRentalUnitPriceBecomesZeroDot() throws Exception {
        // No submit answer is stubbed because nothing is submitted. Only the unit price input is
        // exercised.
        JiaoShiChuZuActivity form = forms.open(JiaoShiChuZuActivity.class);
        Forms.click(form, R.id.select_czlx_tv);
        Forms.pickInPopup("教室");
        Forms.type(form, R.id.sl_et, "2");

        // A lone dot must leave the field reading 0., so the entry always starts with a digit.
        assertEquals("0.", Forms.type(form, R.id.dj_et, ".").getText().toString());
    }
}
