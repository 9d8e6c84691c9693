package com.melnono.oa.ui.home.work.approvemsg.newoa;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.work.approvemsg.newoa.fenXiaoHuoDongYongShu.FenXiaoHuoDongYongShuActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.heBeiShiChangShuJuXinZeng.ShiChangShuJuXinZengActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.mingPianShenQing.MingPianShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.smallClassApply.SmallClassApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.waiDanShiJian.YuanGongWaiPaiShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.zhenTiShouJi.ZhenTiShouJiActivity;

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

    @Rule(order = 0)
    public OaServerRule server = new OaServerRule();
    @Rule(order = 1)
    public Forms forms = new Forms(server);

    @Test
    public void schoolAdministrationV2() throws Exception {
        forms.answerSubmit("schoolAdministrationV2/start.m");
        com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApplyV2.AdministrativePresentationApplyActivity form =
                forms.open(com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApplyV2.AdministrativePresentationApplyActivity.class);
        Forms.click(form, R.id.btn1Ll);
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
        assertEquals("2", Forms.value(body, "num"));
    }

    /** The book form: the department, the use, the dates and one book the user receives. */
    private void fillBooks(android.app.Activity form) {
        Forms.click(form, R.id.xgsyb_tv);
        forms.choose(form, "总部职能");
        Forms.type(form, R.id.computer_appy_task_et, "开学活动赠书");
        Forms.date(form, R.id.hdyssykssj_tv);
        Forms.date(form, R.id.hdyssyjssj_tv);
        Forms.type(form, R.id.tsmc_et, "申论教材");
        Forms.type(form, R.id.txm_et, "9787000000000");
        Forms.type(form, R.id.dj_et, "50");
        Forms.type(form, R.id.dgsl_et, "10");
        Forms.type(form, R.id.zk_et, "8");
        Forms.click(form, R.id.sqr_select_iv);
        Forms.type(form, R.id.shrdz_et, "北京市海淀区");
    }

    @Test
    public void branchActivityBooks() throws Exception {
        forms.answerSubmit("branchesUseBook/submitOfZeroDraft.m");
        FenXiaoHuoDongYongShuActivity form = forms.open(FenXiaoHuoDongYongShuActivity.class);
        fillBooks(form);
        forms.submit(form);

        JSONObject body = forms.submitted(form, "branchesUseBook/submitOfZeroDraft.m");
        assertEquals("branches_use_book_v3", Forms.value(body, "appliType"));
        assertEquals("申论教材", Forms.value(body, "bookName"));
        assertEquals("zhangsan", Forms.value(body, "collectUsername"));
    }

    @Test
    public void branchActivityBooksV2() throws Exception {
        forms.answerSubmit("branchesUseBookV2/submitOfZeroDraft.m");
        FenXiaoHuoDongYongShuActivity form = forms.open(FenXiaoHuoDongYongShuActivity.class, new Intent().putExtra("version", "v2"));
        fillBooks(form);
        forms.submit(form);

        JSONObject body = forms.submitted(form, "branchesUseBookV2/submitOfZeroDraft.m");
        assertEquals("branches_use_book_v2", Forms.value(body, "appliType"));
        assertEquals("10", Forms.value(body, "num"));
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

    /**
     * The market activity form: type, channel and exam come from three enum lists (one answer
     * serves the three keys here) and one activity the user leads, from the 15th to the 16th.
     */
    private ShiChangShuJuXinZengActivity fillMarketData(Intent intent) throws Exception {
        forms.answer("tEnumInfo/queryListByKey.m", "{\"code\":0,\"msg\":\"ok\",\"data\":["
                + "{\"valuekey\":\"K1\",\"valueshow\":\"讲座\"}]}");
        ShiChangShuJuXinZengActivity form = forms.open(ShiChangShuJuXinZengActivity.class, intent);
        Forms.click(form, R.id.hdlx_tv);
        forms.choose(form, "讲座");
        Forms.click(form, R.id.hdqd_tv);
        forms.choose(form, "讲座");
        Forms.click(form, R.id.ksxm_tv);
        forms.choose(form, "讲座");
        Forms.date(form, R.id.hdkssj_tv, 15);
        Forms.date(form, R.id.hdjssj_tv, 16);
        Forms.type(form, R.id.dd_et, "石家庄");
        Forms.type(form, R.id.hdmbz_et, "100");
        Forms.click(form, R.id.sqr_select_iv);
        Forms.type(form, R.id.ygxmssfb_et, "李四 石家庄分部");
        return form;
    }

    @Test
    public void marketDataAdd() throws Exception {
        forms.answerSubmit("hbNewMarketData/start.m");
        ShiChangShuJuXinZengActivity form = fillMarketData(new Intent());
        forms.submit(form);

        JSONObject body = forms.submitted(form, "hbNewMarketData/start.m");
        assertEquals("hb_market_data_add", Forms.value(body, "appliType"));
        assertEquals("K1", Forms.value(body, "actType"));
        assertEquals("石家庄", Forms.value(body, "address"));
        assertEquals("100", Forms.value(body, "targetNum"));
    }

    @Test
    public void marketDataAddV2() throws Exception {
        forms.answerSubmit("hbNewMarketDataV2/start.m");
        ShiChangShuJuXinZengActivity form = fillMarketData(new Intent().putExtra("isV2", true));
        forms.submit(form);

        JSONObject body = forms.submitted(form, "hbNewMarketDataV2/start.m");
        assertEquals("hb_market_data_add_v2", Forms.value(body, "appliType"));
        assertEquals("讲座", Forms.value(body, "examName"));
    }
}
