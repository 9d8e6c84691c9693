package com.melnono.oa.ui.home.work.approvemsg.newoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.work.Windows;
import com.melnono.oa.ui.home.work.approvemsg.newoa.HeBeiZhuSuBuTie.HeBeiZhuSuBuTieActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.chanPinZengZhi.ChanPingZengZhiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.dangJianJingFei.DangJianJingFeiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.guangDongShouJiHaoShenQing.GuangDongShouJiHaoActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.shanDongYouHui.ShanDongYouHuiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.shiChangJianZhiFei.ShiChangJianZhiFeiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.tianJinEnterpriseManagement.businessLoanAndPettyCashApplication.BusinessLoanAndPettyCashApplicationApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.tianJinEnterpriseManagement.expenseReimbursement.ExpenseReimbursementApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.huayanBaoXiaoJieKuan.HuaYanBaoXiaoJieKuanApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.huayanBaoXiaoJieKuanV3.HuaYanBaoXiaoJieKuanApplyV3Activity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.labourUnion.LabourUnionApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.teShuYingJi.TeShuYingJiShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.virtualcurrencyapply.VirtualCurrencyApplyActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The money forms: funds, fees, advances, loans, reimbursements, coins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Forms.TALL)
public class FinanceFormsTest {

    @Rule(order = 0)
    public OaServerRule server = new OaServerRule();
    @Rule(order = 1)
    public Forms forms = new Forms(server);

    @Test
    public void partyFunds() throws Exception {
        forms.answerSubmit("partyFundsOut/start.m");
        DangJianJingFeiActivity form = forms.open(DangJianJingFeiActivity.class);
        Forms.type(form, R.id.sqjeEt, "800");
        Forms.type(form, "党经费支出原因", "党员活动");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "partyFundsOut/start.m");
        assertEquals("party_funds_out", Forms.value(body, "appliType"));
        assertEquals("800", body.getJSONObject("partyFundsOut").getString("money"));
        assertEquals("党员活动", body.getJSONObject("partyFundsOut").getString("reason"));
    }

    @Test
    public void tradeUnionFunding() throws Exception {
        forms.answerSubmit("unionMoneyApplication/start.m");
        LabourUnionApplyActivity form = forms.open(LabourUnionApplyActivity.class);
        Forms.type(form, R.id.ghzzqc_et, "北京分公司工会");
        Forms.date(form, R.id.time_tv);
        Forms.click(form, R.id.fee_type_tv);
        forms.choose(form, "春节");
        Forms.type(form, R.id.sqrs_et, "10");
        Forms.type(form, R.id.xjfze_et, "5000");
        Forms.type(form, "经费支出项目介绍", "春节慰问");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "unionMoneyApplication/start.m");
        assertEquals("union_use_funds", Forms.value(body, "appliType"));
        JSONObject union = body.getJSONObject("unionMoneyApplication");
        assertEquals("1", union.getString("moneyType"));
        assertEquals("10", union.getString("applicationNumber"));
        assertEquals(2800.0, Double.parseDouble(union.getString("appliMoney")), 0.001);
    }

    @Test
    public void huayanFeeExpense() throws Exception {
        forms.answerSubmit("hyFeeExpApply/submit.m");
        HuaYanBaoXiaoJieKuanApplyActivity form = forms.open(HuaYanBaoXiaoJieKuanApplyActivity.class);
        Forms.type(form, R.id.zhaiyao_et, "导师课酬");
        Forms.date(form, R.id.actual_time_tv);
        Forms.type(form, R.id.money_et, "500");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "hyFeeExpApply/submit.m");
        assertEquals("hy_fee_exp_apply", Forms.value(body, "appliType"));
        assertEquals("500", body.getJSONObject("apply").getString("payAmount"));
    }

    @Test
    public void huayanFeeExpenseV3() throws Exception {
        forms.answerSubmit("hyFeeExpApply/submit.m");
        HuaYanBaoXiaoJieKuanApplyV3Activity form = forms.open(HuaYanBaoXiaoJieKuanApplyV3Activity.class);
        Forms.date(form, R.id.actual_time_tv);
        Forms.type(form, R.id.money_et, "650");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "hyFeeExpApply/submit.m");
        assertEquals("hy_fee_exp_apply_v3", Forms.value(body, "appliType"));
        assertEquals("650", body.getJSONObject("apply").getString("payAmount"));
    }

    @Test
    public void costInAdvanceV2() throws Exception {
        forms.answerSubmit("costInAdvanceV2/submit.m");
        com.melnono.oa.ui.home.work.approvemsg.newoa.shiQianShenQingV2.ShiQianShenQingActivity form =
                forms.open(com.melnono.oa.ui.home.work.approvemsg.newoa.shiQianShenQingV2.ShiQianShenQingActivity.class);
        Forms.click(form, R.id.cpsssyb_tv);
        forms.choose(form, "其他");
        Forms.type(form, "申请事由", "采购教材");
        Forms.type(form, R.id.sqjeEt, "1000");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "costInAdvanceV2/submit.m");
        assertEquals("cost_in_advance_v2", Forms.value(body, "appliType"));
        assertEquals("1", body.getJSONObject("apply").getString("typeValuekey"));
        assertEquals("1000", body.getJSONObject("apply").getString("applyNum"));
    }

    @Test
    public void costInAdvanceV3() throws Exception {
        forms.answerSubmit("costInAdvanceV3/submit.m");
        com.melnono.oa.ui.home.work.approvemsg.newoa.shiQianShenQingV3.ShiQianShenQingActivity form =
                forms.open(com.melnono.oa.ui.home.work.approvemsg.newoa.shiQianShenQingV3.ShiQianShenQingActivity.class);
        Forms.click(form, R.id.cpsssyb_tv);
        forms.choose(form, "地市费用");
        Forms.type(form, "申请事由", "场地押金");
        Forms.type(form, R.id.sqjeEt, "2000");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "costInAdvanceV3/submit.m");
        assertEquals("cost_in_advance_v3", Forms.value(body, "appliType"));
        assertEquals("地市费用", body.getJSONObject("apply").getString("typeValueshow"));
        assertEquals("2000", body.getJSONObject("apply").getString("applyNum"));
    }

    @Test
    public void specialContingencyFunds() throws Exception {
        forms.answerSubmit("specialFundsApply/start.m");
        TeShuYingJiShenQingActivity form = forms.open(TeShuYingJiShenQingActivity.class);
        Forms.type(form, "支出原因", "慰问");
        Forms.date(form, R.id.zcrq_tv);
        Forms.click(form, R.id.btn0Ll);
        Forms.type(form, R.id.zcrs_et, "5");
        Forms.type(form, R.id.jehj_et, "600");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "specialFundsApply/start.m");
        assertEquals("礼品", body.getJSONObject("apply").getString("expendTypeName"));
        assertEquals("600", body.getJSONObject("apply").getString("totalMoney"));
    }

    @Test
    public void virtualCoins() throws Exception {
        forms.answerSubmit("virtualCoinsApply/submitOrZeroDarft.m");
        VirtualCurrencyApplyActivity form = forms.open(VirtualCurrencyApplyActivity.class);
        Forms.type(form, "申请事由", "直播抽奖");
        Forms.click(form, R.id.btn1Ll);
        Forms.type(form, R.id.sqzhEt, "live01");
        Forms.type(form, R.id.sqjeEt, "100");
        forms.submit(form);

        JSONObject virtua = forms.submitted(form, "virtualCoinsApply/submitOrZeroDarft.m").getJSONObject("virtua");
        assertEquals(2, virtua.getInt("applyPlatform"));
        assertEquals("live01", virtua.getString("applyAccounts"));
        assertEquals("100", virtua.getString("applyAmount"));
    }

    @Test
    public void virtualCoinsV2AsksTheUse() throws Exception {
        forms.answerSubmit("virtualCoinsApplyV2/submitOrZeroDarft.m");
        VirtualCurrencyApplyActivity form = forms.open(VirtualCurrencyApplyActivity.class, new Intent().putExtra("isV2", true));
        Forms.type(form, "申请事由", "直播抽奖");
        Forms.click(form, R.id.btn0Ll);
        Forms.type(form, R.id.sqzhEt, "live01");
        Forms.type(form, R.id.sqjeEt, "100");
        forms.submit(form);
        assertEquals("请选择用途", Forms.toast());

        Forms.click(form, R.id.btn3Ll);
        forms.submit(form);
        JSONObject virtua = forms.submitted(form, "virtualCoinsApplyV2/submitOrZeroDarft.m").getJSONObject("virtua");
        assertEquals(1, virtua.getInt("applyPlatform"));
        assertEquals(2, virtua.getInt("useType"));
    }

    /** Tianjin's departments come from the enum list tianjin_project. */
    private void fillTianjinCost(android.app.Activity form) {
        Forms.click(form, R.id.expense_department_tv);
        forms.choose(form, "天津项目部");
        Forms.type(form, R.id.cost_type_et, "差旅");
        Forms.type(form, R.id.cost_name_et, "火车票");
        Forms.date(form, R.id.actual_occurrence_time_tv);
        Forms.date(form, R.id.estimated_reimbursement_time_tv);
        Forms.type(form, R.id.cost_amount_et, "120");
    }

    private static final String TIANJIN_PROJECTS = "{\"code\":0,\"msg\":\"ok\",\"data\":["
            + "{\"key\":\"tianjin_project\",\"valuekey\":\"TJ1\",\"valueshow\":\"天津项目部\"}]}";

    @Test
    public void businessBorrowAndReserve() throws Exception {
        forms.answer("tEnumInfo/queryListByKey.m", TIANJIN_PROJECTS);
        forms.answerSubmit("tianjinBorrowMoney/start.m");
        BusinessLoanAndPettyCashApplicationApplyActivity form = forms.open(BusinessLoanAndPettyCashApplicationApplyActivity.class);
        fillTianjinCost(form);
        forms.submit(form);

        JSONObject body = forms.submitted(form, "tianjinBorrowMoney/start.m");
        assertEquals("tianjin_borrow_money", Forms.value(body, "appliType"));
        assertEquals("TJ1", body.getJSONObject("apply").getString("moneyDeptId"));
        assertEquals("火车票", body.getJSONArray("details").getJSONObject(0).getString("name"));
        assertEquals("tianjin_project", forms.body("newoa/tEnumInfo/queryListByKey.m").getString("key"));
    }

    @Test
    public void businessBorrowTotalIsTheExactSum() throws Exception {
        forms.answer("tEnumInfo/queryListByKey.m", TIANJIN_PROJECTS);
        forms.answerSubmit("tianjinBorrowMoney/start.m");
        BusinessLoanAndPettyCashApplicationApplyActivity form = forms.open(BusinessLoanAndPettyCashApplicationApplyActivity.class);
        fillTianjinCost(form);
        Forms.type(form, R.id.cost_amount_et, "0.2");
        Forms.clickNear(form, R.id.cost_amount_et, R.id.copy_iv);
        Forms.type(form, R.id.cost_amount_et, "0.1");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "tianjinBorrowMoney/start.m");
        assertEquals("0.3", body.getJSONObject("apply").getString("totalMoney"));
    }

    /** Submitted on a phone-sized screen, before the total row below the fold was ever shown. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void costExpenseWithTheTotalRowNeverShown() throws Exception {
        forms.answer("tEnumInfo/queryListByKey.m", TIANJIN_PROJECTS);
        forms.answerSubmit("tianjinCostExp/start.m");
        ExpenseReimbursementApplyActivity form = forms.open(ExpenseReimbursementApplyActivity.class);
        fillTianjinCost(form);
        assertNull("the total row is below the fold", Forms.find(form.getWindow().getDecorView(), "费用金额合计(元）"));
        forms.submit(form);

        JSONObject body = forms.submitted(form, "tianjinCostExp/start.m");
        assertEquals("120", body.getJSONObject("apply").getString("totalMoney"));
    }

    @Test
    public void costExpense() throws Exception {
        forms.answer("tEnumInfo/queryListByKey.m", TIANJIN_PROJECTS);
        forms.answerSubmit("tianjinCostExp/start.m");
        ExpenseReimbursementApplyActivity form = forms.open(ExpenseReimbursementApplyActivity.class);
        fillTianjinCost(form);
        forms.submit(form);

        JSONObject body = forms.submitted(form, "tianjinCostExp/start.m");
        assertEquals("tianjin_cost_exp", Forms.value(body, "appliType"));
        assertEquals("差旅", body.getJSONObject("apply").getString("moneyType"));
        assertEquals("120", body.getJSONArray("details").getJSONObject(0).getString("money"));
    }

    @Test
    public void valueAddedProduct() throws Exception {
        forms.answerSubmit("productIncrement/start.m");
        ChanPingZengZhiActivity form = forms.open(ChanPingZengZhiActivity.class);
        Forms.click(form, R.id.cpsssyb_tv);
        forms.choose(form, "公职事业部");
        Forms.click(form, R.id.btn0Ll);
        Forms.type(form, R.id.wzmc_et, "讲义");
        Forms.type(form, R.id.gg_et, "A4");
        Forms.type(form, R.id.gys_et, "印刷厂");
        Forms.type(form, R.id.dj_et, "10");
        Forms.type(form, R.id.sl_et, "30");
        Forms.type(form, R.id.bh_et, "GK01");
        Forms.type(form, R.id.xs_et, "20");
        Forms.type(form, R.id.xf_et, "0");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "productIncrement/start.m");
        assertEquals("公职事业部", body.getJSONObject("apply").getString("businessDeptmentName"));
        assertEquals("报班赠送", body.getJSONObject("apply").getString("appliTypeName"));
        assertEquals("讲义", body.getJSONArray("list").getJSONObject(0).getString("name"));
    }

    @Test
    public void teacherAccommodation() throws Exception {
        forms.answerSubmit("teacherHotelSubsidyAppli/start.m");
        HeBeiZhuSuBuTieActivity form = forms.open(HeBeiZhuSuBuTieActivity.class);
        Forms.type(form, R.id.skbh_et, "GK01");
        Forms.date(form, R.id.skkssj_tv);
        Forms.date(form, R.id.skjssj_tv);
        Forms.type(form, R.id.bjshfb_et, "石家庄分部");
        Forms.click(form, R.id.sqr_select_iv);
        Forms.click(form, R.id.btn1Ll);
        Forms.type(form, R.id.sqbtts_et, "3");
        Forms.type(form, R.id.sqbtje_et, "300");
        Forms.type(form, "未住宿原因", "家在本地");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "teacherHotelSubsidyAppli/start.m");
        JSONObject subsidy = body.getJSONObject("subsidyAppli");
        assertEquals("GK01", subsidy.getString("classNo"));
        assertEquals(2, subsidy.getInt("isStay"));
        assertEquals("300", subsidy.getString("money"));
    }

    @Test
    public void mobilePhone() throws Exception {
        forms.answerSubmit("guandongMobileNumber/start.m");
        GuangDongShouJiHaoActivity form = forms.open(GuangDongShouJiHaoActivity.class);
        Forms.click(form, R.id.btn0Ll);
        Forms.click(form, R.id.btn2Ll);
        Forms.type(form, "申请理由", "新员工入职");
        Forms.type(form, "办理地址", "广州天河");
        Forms.click(form, R.id.select_sqr_rl);
        Forms.pickPerson(form, 10003, "王五", "A0003");
        Forms.click(form, R.id.tc_tv);
        forms.choose(form, "10元副卡：流量不限量+不能电话+不能发短信");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "guandongMobileNumber/start.m");
        assertEquals("地市", body.getJSONObject("apply").getString("deptmentTypeName"));
        JSONObject detail = body.getJSONArray("detailList").getJSONObject(0);
        assertEquals("王五", detail.getString("userName"));
        assertEquals(1, detail.getInt("packageId"));
    }

    @Test
    public void preferential() throws Exception {
        forms.answerSubmit("shandongPreferential/submitOfZeroDraft.m");
        ShanDongYouHuiActivity form = forms.open(ShanDongYouHuiActivity.class);
        Forms.click(form, R.id.select_click_tv);
        forms.choose(form, "教师事业部");
        Forms.date(form, R.id.yhkssj_tv);
        Forms.date(form, R.id.yhjssj_tv);
        Forms.type(form, R.id.yhsyfbfw_et, "济南各分部");
        Forms.type(form, R.id.yhje_et, "200");
        Forms.type(form, R.id.sqyy_et, "老学员续报");
        Forms.type(form, R.id.yhnr_et, "学费减免");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "shandongPreferential/submitOfZeroDraft.m");
        assertEquals("shandong_preferential", Forms.value(body, "appliType"));
        assertEquals("教师事业部", body.getJSONObject("data").getString("businesValueshow"));
        assertEquals("200", body.getJSONObject("data").getJSONArray("detailList").getJSONObject(0).getString("money"));
    }

    /** Submitted on a phone-sized screen, before the attachment row below the fold was ever shown. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void preferentialWithTheAttachmentRowNeverShown() throws Exception {
        forms.answerSubmit("shandongPreferential/submitOfZeroDraft.m");
        ShanDongYouHuiActivity form = forms.open(ShanDongYouHuiActivity.class);
        Forms.click(form, R.id.select_click_tv);
        forms.choose(form, "教师事业部");
        Forms.date(form, R.id.yhkssj_tv);
        Forms.date(form, R.id.yhjssj_tv);
        Forms.type(form, R.id.yhsyfbfw_et, "济南各分部");
        Forms.type(form, R.id.yhje_et, "200");
        Forms.type(form, R.id.sqyy_et, "老学员续报");
        Forms.type(form, R.id.yhnr_et, "学费减免");
        assertNull("the attachment row is below the fold", Forms.find(form.getWindow().getDecorView(), "附件"));
        forms.submit(form);

        JSONObject body = forms.submitted(form, "shandongPreferential/submitOfZeroDraft.m");
        assertEquals("200", body.getJSONObject("data").getJSONArray("detailList").getJSONObject(0).getString("money"));
    }

    @Test
    public void jobExpensesNeedTheirVouchers() throws Exception {
        forms.answerSubmit("zongzuojobExpenses/submit.m");
        ShiChangJianZhiFeiActivity form = forms.open(ShiChangJianZhiFeiActivity.class);
        Forms.type(form, R.id.bxmx_et, "兼职招生3人");
        Forms.type(form, R.id.bxje_et, "1500");
        forms.submit(form);
        assertEquals("请上传附件", Forms.toast());

        forms.addPicture(form, "附件（申请单,兼职明细）");
        forms.submit(form);
        JSONObject body = forms.submitted(form, "zongzuojobExpenses/submit.m");
        assertEquals("shandong_zongzuo_job_expenses", Forms.value(body, "appliType"));
        assertEquals("1500", Forms.value(body, "expAcount"));
        assertEquals("http://files.example.com/1.jpg", Forms.value(body, "url"));
    }

    @Test
    public void aHotelNameTypedBeforeTheRowIsBoundAgainIsSent() throws Exception {
        forms.answerSubmit("teacherHotelSubsidyAppli/start.m");
        HeBeiZhuSuBuTieActivity form = forms.open(HeBeiZhuSuBuTieActivity.class);
        Forms.type(form, R.id.skbh_et, "GK01");
        Forms.date(form, R.id.skkssj_tv);
        Forms.date(form, R.id.skjssj_tv);
        Forms.type(form, R.id.bjshfb_et, "石家庄分部");
        Forms.click(form, R.id.sqr_select_iv);
        Forms.click(form, R.id.btn0Ll);
        Forms.type(form, R.id.bjjjzbh_et, "如家酒店");
        // the row is bound again, as after scrolling it out of sight and back
        ((RecyclerView) form.findViewById(R.id.apply_rc)).getAdapter().notifyDataSetChanged();
        forms.settle();
        Forms.type(form, R.id.sqbtts_et, "3");
        Forms.type(form, R.id.sqbtje_et, "300");
        Forms.type(form, "未住宿原因", "无");
        forms.submit(form);

        JSONObject subsidy = forms.submitted(form, "teacherHotelSubsidyAppli/start.m").getJSONObject("subsidyAppli");
        assertEquals(1, subsidy.getInt("isStay"));
        assertEquals("如家酒店", subsidy.getString("hotelName"));
    }

    @Test
    public void aFailedPictureUploadClosesTheLoadingDialog() throws Exception {
        DangJianJingFeiActivity form = forms.open(DangJianJingFeiActivity.class);
        Forms.type(form, R.id.sqjeEt, "800");
        Forms.type(form, "党经费支出原因", "党员活动");
        forms.addPicture(form, "附件");
        server.answer("ehr/upload/commonUpload.json", "{\"code\":500,\"msg\":\"上传失败\"}");
        forms.submit(form);

        assertEquals("上传图片失败", Forms.toast());
        assertNull("the loading dialog is still up", Windows.byId(R.id.imageview));
        assertFalse(form.isFinishing());
    }

    @Test
    public void aFailedPictureUploadOfTheCostInAdvanceV3IsReported() throws Exception {
        com.melnono.oa.ui.home.work.approvemsg.newoa.shiQianShenQingV3.ShiQianShenQingActivity form =
                forms.open(com.melnono.oa.ui.home.work.approvemsg.newoa.shiQianShenQingV3.ShiQianShenQingActivity.class);
        Forms.click(form, R.id.cpsssyb_tv);
        forms.choose(form, "地市费用");
        Forms.type(form, "申请事由", "场地押金");
        Forms.type(form, R.id.sqjeEt, "2000");
        forms.addPicture(form, "附件");
        server.answer("ehr/upload/commonUpload.json", "{\"code\":500,\"msg\":\"上传失败\"}");
        forms.submit(form);

        assertEquals("图片上传失败，请重试", Forms.toast());
        assertNull("the loading dialog is still up", Windows.byId(R.id.imageview));
        assertNull(server.request("newoa/costInAdvanceV3/submit.m"));
    }

    @Test
    public void aDeletedDetailNoLongerCountsInTheTotal() throws Exception {
        forms.answerSubmit("productIncrement/start.m");
        ChanPingZengZhiActivity form = forms.open(ChanPingZengZhiActivity.class);
        Forms.click(form, R.id.cpsssyb_tv);
        forms.choose(form, "公职事业部");
        Forms.click(form, R.id.btn0Ll);
        Forms.type(form, R.id.wzmc_et, "讲义");
        Forms.type(form, R.id.gg_et, "A4");
        Forms.type(form, R.id.gys_et, "印刷厂");
        Forms.type(form, R.id.dj_et, "10");
        Forms.type(form, R.id.sl_et, "30");
        Forms.type(form, R.id.bh_et, "GK01");
        Forms.type(form, R.id.xs_et, "20");
        Forms.type(form, R.id.xf_et, "0");
        Forms.clickNear(form, R.id.wzmc_et, R.id.copy_iv);
        Forms.clickNear(form, R.id.wzmc_et, R.id.delete_iv);
        Forms.pickInPopup("确定");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "productIncrement/start.m");
        assertEquals(1, body.getJSONArray("list").length());
        assertEquals("300", body.getJSONObject("apply").getString("totalMoney"));
    }

    @Test
    public void theUnionFundBalanceIsSentInCents() throws Exception {
        forms.answerSubmit("unionMoneyApplication/start.m");
        LabourUnionApplyActivity form = forms.open(LabourUnionApplyActivity.class);
        Forms.type(form, R.id.ghzzqc_et, "北京分公司工会");
        Forms.date(form, R.id.time_tv);
        Forms.click(form, R.id.fee_type_tv);
        forms.choose(form, "春节");
        Forms.type(form, R.id.sqrs_et, "3");
        Forms.type(form, R.id.xjfze_et, "1000.1");
        Forms.type(form, "经费支出项目介绍", "春节慰问");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "unionMoneyApplication/start.m");
        assertEquals("160.1", body.getJSONObject("unionMoneyApplication").getString("moneyYue"));
    }
}
