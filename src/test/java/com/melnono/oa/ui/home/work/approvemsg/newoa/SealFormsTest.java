/*
 * Drives the seal, invoice and computer-subsidy application screens end to end under Robolectric.
 * Each test has the rule-held server answer the form's start and submit paths, opens the activity
 * and fills it through the Forms helpers as a user would. It then submits and reads back the JSON
 * body the form posted, to check where each field went. The server rule is applied outside the
 * Forms rule, and sealInit registers SEAL_INIT before every test, so a test adds only the replies
 * its own form needs. The fill helpers are shared by form versions that have the same rows, and
 * copyFileWithNoCount covers the copy icon of the file rows.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import android.content.Intent;
import android.view.View;

import com.melnono.oa.ui.home.work.approvemsg.newoa.newoacomputersubsidyapply.NewOaComputerSubsidyApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoacomputersubsidycancelapply.NewOaComputerSubsidyCancelApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply.NewOaEngravingStampApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply.NewOaOfficialBusinessStampApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoareplaceinvoiceapply.NewOaReplaceInvoiceApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply.NewOaOutSideStampApplyActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The seal forms: business seal use, seal takeaway, personal seal, seal engraving, substitute invoice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Forms.TALL)
public class SealFormsTest {

    /** The seal forms' start data: the user, the companies the user belongs to and claims at, the seals on hand. */
    static final String SEAL_INIT = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"userInfoDto\":" + Forms.USER_INFO + ","
            + "\"userBelong\":{\"id\":1,\"companyCode\":\"C01\",\"companyName\":\"北京分公司\"},"
            + "\"headCompony\":{\"id\":2,\"companyCode\":\"C00\",\"companyName\":\"总公司\"},\"deptType\":1,"
            + "\"expCompony\":{\"id\":3,\"companyCode\":\"C02\",\"companyName\":\"北京报销公司\"},"
            + "\"sealList\":[{\"id\":1,\"valuekey\":\"11\",\"valueshow\":\"公章\"}],"
            + "\"sealListF\":[{\"id\":2,\"valuekey\":\"21\",\"valueshow\":\"财务专用章\"}]}}";

    /**
     * Order 0 makes the server the outer rule, so it is up before the Forms rule built on it and
     * is torn down after it.
     */
    @Rule(order = 0)
    public OaServerRule server = new OaServerRule();
    @Rule(order = 1)
    public Forms forms = new Forms(server);

    @Before
    public void sealInit() throws Exception {
        // This runs for every test after both rules are in place, even for forms that never call
        // this path; a test whose form needs other start data registers that path in its own body.
        forms.answer("useSealBusinessApply/initPage.m", SEAL_INIT);
    }

    @Test
    public void businessSeal() throws Exception {
        forms.answerSubmit("useSealBusinessApply/submitApply.m");
        NewOaOfficialBusinessStampApplyActivity form = forms.open(NewOaOfficialBusinessStampApplyActivity.class);
        Forms.type(form, R.id.stamp_use_case_et, "签署场地合同");
        // The seal popup offers the entries of SEAL_INIT's lists; "公章" is the single entry of
        // sealList.
        Forms.click(form, R.id.stamp_type_tv);
        Forms.pickInPopup("公章");
        Forms.type(form, R.id.file_title_et, "场地租赁合同");
        Forms.type(form, R.id.number_et, "2");
        // The picture goes into the list view of the file row, found by id on the form.
        forms.addPicture(form, form.findViewById(R.id.recycleview));
        forms.submit(form);

        JSONObject body = forms.submitted(form, "useSealBusinessApply/submitApply.m");
        assertEquals("签署场地合同", Forms.value(body, "reason"));
        // Seal rows are posted as an array, and the one seal row carries companyName 北京分公司,
        // userBelong's name in SEAL_INIT, because this test never picks a company.
        JSONObject seal = body.getJSONArray("sealDetails").getJSONObject(0);
        assertEquals("北京分公司", seal.getString("companyName"));
        assertEquals("公章", seal.getString("sealName"));
        // seafFiles is the key the file rows are posted under, and each file carries its pictures
        // in attachmentList.
        JSONObject file = body.getJSONArray("seafFiles").getJSONObject(0);
        assertEquals("场地租赁合同", file.getString("fileTitle"));
        assertEquals("http://files.example.com/1.jpg", file.getJSONArray("attachmentList").getJSONObject(0).getString("url"));
    }

    @Test
    public void sealTakeaway() throws Exception {
        forms.answerSubmit("sealTakeawayApply/submitApplyForm.m");
        NewOaOutSideStampApplyActivity form = forms.open(NewOaOutSideStampApplyActivity.class);
        Forms.click(form, R.id.select_stamp_type);
        // The category picked here is what the body carries as sealCategory 1, checked below.
        Forms.pickInPopup("非财务章/人名章");
        Forms.click(form, R.id.select_company_case_tv);
        // The company is found by its name, and its code C01 is what the body carries as
        // companyCode.
        forms.searchCompany(form, "北京分公司", "C01");
        Forms.click(form, R.id.stamp_type_tv);
        Forms.pickInPopup("公章");
        // The seal goes out on day 15 and comes back on day 16, so the return day falls after the
        // leave day.
        Forms.date(form, R.id.outside_time_tv, 15);
        Forms.date(form, R.id.time_to_return_tv, 16);
        Forms.type(form, R.id.input_things_et, "外出签约");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "sealTakeawayApply/submitApplyForm.m");
        // Forms.value returns an Object, and a JSON number may come back as any Number subtype, so
        // it is compared through intValue.
        assertEquals(1, ((Number) Forms.value(body, "sealCategory")).intValue());
        assertEquals("C01", Forms.value(body, "companyCode"));
        assertEquals("外出签约", Forms.value(body, "takeawayReason"));
    }

    @Test
    public void substituteInvoice() throws Exception {
        forms.answerSubmit("substituteInvoice/submit.m");
        // The form reads the status extra; CREATE_FOR_COMMIT is the state this test opens it in.
        NewOaReplaceInvoiceApplyActivity form = forms.open(NewOaReplaceInvoiceApplyActivity.class,
                new Intent().putExtra("status", "CREATE_FOR_COMMIT"));
        // Rows with no id of their own are found by their label text.
        Forms.type(form, "实际发生事项", "出差住宿");
        Forms.pastDate(form, R.id.select_time_tv);
        // The amount is typed as the text "380" and posted as a number, so below it is compared as
        // 380.0 within 0.001.
        Forms.type(form, R.id.money_et, "380");
        Forms.type(form, R.id.invoice_type_et, "餐饮发票");
        Forms.type(form, "替代原因", "酒店未开票");
        forms.submit(form);

        // The invoice fields sit in a nested substituteInvoiceAddReq object, not at the top level
        // of the body.
        JSONObject invoice = forms.submitted(form, "substituteInvoice/submit.m").getJSONObject("substituteInvoiceAddReq");
        assertEquals("出差住宿", invoice.getString("happenMatter"));
        assertEquals(380.0, invoice.getDouble("happenAmount"), 0.001);
        assertEquals("酒店未开票", invoice.getString("reason"));
    }

    @Test
    public void computerSubsidy() throws Exception {
        forms.answerSubmit("selfProvidedPcSubsidiesApply/submitApplyForm.m");
        // The form reads orderStatus from the intent, and 1 is the value both computer-subsidy
        // tests pass.
        NewOaComputerSubsidyApplyActivity form = forms.open(NewOaComputerSubsidyApplyActivity.class,
                new Intent().putExtra("orderStatus", 1));
        Forms.type(form, R.id.brand_et, "联想");
        Forms.type(form, R.id.model_et, "T14");
        Forms.type(form, R.id.configure_et, "i5/16G/512G");
        // Standard B is clicked by its text, and the body below carries it as appliStandard 2.
        Forms.click(form, "B");
        Forms.type(form, R.id.computer_appy_task_et, "自带电脑办公");
        // The cast selects the View overload of addPicture, because a bare null would also fit the
        // overload that takes a String label, used in fillEngraving.
        forms.addPicture(form, (View) null);
        forms.submit(form);

        JSONObject body = forms.submitted(form, "selfProvidedPcSubsidiesApply/submitApplyForm.m");
        JSONObject pc = body.getJSONObject("selfProvidedPcSubsidiesApply");
        assertEquals("联想", pc.getString("selfPcInfoBrand"));
        assertEquals(2, pc.getInt("appliStandard"));
        assertEquals("i5/16G/512G", pc.getString("selfPcInfoConfig"));
    }

    /**
     * The business seal rows of v2/v3: the use, a non-financial seal (the company is the user's
     * own), one file with its version and a photo, and no mailing.
     */
    private void fillBusinessSeal(android.app.Activity form) throws Exception {
        Forms.type(form, R.id.stamp_use_case_et, "签署场地合同");
        // The v2 and v3 screens ask for the seal category before the seal, a step the v1 test has
        // no need of.
        Forms.click(form, R.id.stamp_type);
        Forms.pickInPopup("非财务章/人名章");
        Forms.click(form, R.id.stamp_type_tv);
        Forms.pickInPopup("公章");
        Forms.type(form, R.id.file_title_et, "场地租赁合同");
        Forms.type(form, R.id.number_et, "2");
        // btn0Ll is looked up next to the file title, so the tap lands on this file row and not on
        // another row's button with the same id.
        Forms.clickNear(form, R.id.file_title_et, R.id.btn0Ll);
        forms.addPicture(form, form.findViewById(R.id.recycleview));
        Forms.clickNear(form, "是否需要邮寄", R.id.btn1Ll);
    }

    @Test
    public void businessSealV2() throws Exception {
        // v2 posts to the useSealBusinessApplyV2 zero-draft path; v3 below posts to the same path
        // and differs only in appliType.
        forms.answerSubmit("useSealBusinessApplyV2/submitOfZeroDraft.m");
        // The v2 and v3 activities share the simple name that the import already binds to the v1
        // class, so they are written in full.
        com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply_v2.NewOaOfficialBusinessStampApplyActivity form =
                forms.open(com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply_v2.NewOaOfficialBusinessStampApplyActivity.class);
        fillBusinessSeal(form);
        forms.submit(form);

        JSONObject body = forms.submitted(form, "useSealBusinessApplyV2/submitOfZeroDraft.m");
        // appliType is the field that tells the versions apart on the shared submit path.
        assertEquals("business_use_seal_v2", Forms.value(body, "appliType"));
        assertEquals("公章", Forms.value(body, "sealName"));
        assertEquals("场地租赁合同", Forms.value(body, "fileTitle"));
    }

    @Test
    public void businessSealV3() throws Exception {
        forms.answerSubmit("useSealBusinessApplyV2/submitOfZeroDraft.m");
        com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply_v3.NewOaOfficialBusinessStampApplyActivity form =
                forms.open(com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply_v3.NewOaOfficialBusinessStampApplyActivity.class);
        fillBusinessSeal(form);
        forms.submit(form);

        JSONObject body = forms.submitted(form, "useSealBusinessApplyV2/submitOfZeroDraft.m");
        assertEquals("use_seal_business_v3", Forms.value(body, "appliType"));
        // The company name again comes from SEAL_INIT's userBelong, since fillBusinessSeal never
        // picks a company.
        assertEquals("北京分公司", Forms.value(body, "companyName"));
    }

    @Test
    public void computerSubsidyCancel() throws Exception {
        // This start data sets cancelStandard to B and names AC-10 as the related application.
        forms.answer("selfProvidedPcCancel/initApplication.m", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"cancelStandard\":\"B\","
                + "\"aboutApplicode\":\"AC-10\",\"userInfoDto\":" + Forms.USER_INFO + "}}");
        forms.answerSubmit("selfProvidedPcCancel/submitApplyForm.m");
        NewOaComputerSubsidyCancelApplyActivity form = forms.open(NewOaComputerSubsidyCancelApplyActivity.class,
                new Intent().putExtra("orderStatus", 1));
        // The click on btn0Ll takes precedence over the start data, because the body below carries
        // cancelStandard "1" and not B.
        Forms.click(form, R.id.btn0Ll);
        Forms.type(form, R.id.computer_appy_task_et, "离职交还电脑");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "selfProvidedPcCancel/submitApplyForm.m");
        assertEquals("离职交还电脑", Forms.value(body, "cancelReason"));
        assertEquals("1", Forms.value(body, "cancelStandard"));
    }

    /** The takeaway rows of v2/v3: a non-financial seal of the user's company, out on the 15th, back on the 16th. */
    private void fillTakeaway(android.app.Activity form) throws Exception {
        Forms.click(form, R.id.select_stamp_type);
        Forms.pickInPopup("非财务章/人名章");
        Forms.click(form, R.id.select_company_case_tv);
        forms.searchCompany(form, "北京分公司", "C01");
        Forms.click(form, R.id.stamp_type_tv);
        Forms.pickInPopup("公章");
        Forms.date(form, R.id.outside_time_tv, 15);
        Forms.date(form, R.id.time_to_return_tv, 16);
        Forms.type(form, R.id.input_things_et, "外出签约");
    }

    @Test
    public void sealTakeawayV2() throws Exception {
        // Both takeaway versions post to sealTakeawayApplyV2/submit.m, and the two tests tell them
        // apart by appliType.
        forms.answerSubmit("sealTakeawayApplyV2/submit.m");
        com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply_v2.NewOaOutSideStampApplyActivity form =
                forms.open(com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply_v2.NewOaOutSideStampApplyActivity.class);
        fillTakeaway(form);
        forms.submit(form);

        JSONObject body = forms.submitted(form, "sealTakeawayApplyV2/submit.m");
        assertEquals("seal_takeaway_apply_v2", Forms.value(body, "appliType"));
        assertEquals("外出签约", Forms.value(body, "takeawayReason"));
    }

    @Test
    public void sealTakeawayV3() throws Exception {
        forms.answerSubmit("sealTakeawayApplyV2/submit.m");
        com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply_v3.NewOaOutSideStampApplyActivity form =
                forms.open(com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply_v3.NewOaOutSideStampApplyActivity.class);
        fillTakeaway(form);
        forms.submit(form);

        JSONObject body = forms.submitted(form, "sealTakeawayApplyV2/submit.m");
        assertEquals("seal_takeaway_apply_v3", Forms.value(body, "appliType"));
        assertEquals("C01", Forms.value(body, "companyCode"));
    }

    /** The personal seal rows: the use picked from the server's list, one file with its version and a photo. */
    private void fillPersonalSeal(android.app.Activity form) throws Exception {
        Forms.click(form, R.id.select_seal_case_tv);
        // forms.choose picks the case by the label that SEAL_CASES serves for
        // personalUseSeal/init.m.
        forms.choose(form, "签署劳动合同");
        Forms.type(form, R.id.file_title_et, "劳动合同");
        Forms.type(form, R.id.number_et, "1");
        Forms.clickNear(form, R.id.file_title_et, R.id.btn0Ll);
        forms.addPicture(form, form.findViewById(R.id.recycleview));
    }

    /**
     * A single seal_case entry whose label is the one fillPersonalSeal chooses.
     */
    private static final String SEAL_CASES = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"seal_case\":["
            + "{\"id\":1,\"key\":\"seal_case\",\"valuekey\":\"1\",\"valueshow\":\"签署劳动合同\"}]}}";

    @Test
    public void personalSeal() throws Exception {
        forms.answer("personalUseSeal/init.m", SEAL_CASES);
        forms.answerSubmit("personalUseSeal/start.m");
        com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply.NewOaPersonalUseSealApplyActivity form =
                forms.open(com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply.NewOaPersonalUseSealApplyActivity.class);
        fillPersonalSeal(form);
        forms.submit(form);

        JSONObject body = forms.submitted(form, "personalUseSeal/start.m");
        // The chosen case is posted inside caseList, with its label under name.
        assertEquals("签署劳动合同", body.getJSONArray("caseList").getJSONObject(0).getString("name"));
        assertEquals("劳动合同", Forms.value(body, "fileTitle"));
    }

    @Test
    public void personalSealV2() throws Exception {
        forms.answer("personalUseSeal/init.m", SEAL_CASES);
        forms.answerSubmit("personalUseSeal/start.m");
        com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply_v2.NewOaPersonalUseSealApplyActivity form =
                forms.open(com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply_v2.NewOaPersonalUseSealApplyActivity.class);
        fillPersonalSeal(form);
        // Only the v2 screen has the mailing question, so it is answered here and not in
        // fillPersonalSeal.
        Forms.clickNear(form, "是否需要邮寄", R.id.btn1Ll);
        forms.submit(form);

        JSONObject body = forms.submitted(form, "personalUseSeal/start.m");
        // company and expCompany match userBelong and expCompony in SEAL_INIT, which sealInit
        // serves for every test; SEAL_CASES holds no companies.
        assertEquals("北京分公司", Forms.value(body, "company"));
        assertEquals("北京报销公司", Forms.value(body, "expCompany"));
        assertEquals("劳动合同", Forms.value(body, "fileTitle"));
    }

    /** The engraving start data: the user, the user's company, the seals and the reasons to engrave. */
    private static final String ENGRAVING_INIT = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"userInfoDto\":" + Forms.USER_INFO + ","
            + "\"userBelong\":{\"id\":1,\"companyCode\":\"C01\",\"companyName\":\"北京分公司\"},"
            + "\"sealList\":[{\"id\":1,\"valuekey\":\"11\",\"valueshow\":\"公章\"}],"
            + "\"engravingReason\":[{\"id\":3,\"valuekey\":\"1\",\"valueshow\":\"新刻制\"}]}}";

    /** One new seal to engrave (its company searched) and the signed note. */
    private void fillEngraving(android.app.Activity form) throws Exception {
        // The company is searched for by name, and the body below carries its code C01 as
        // subCompanyCode.
        Forms.click(form, R.id.where_from_tv);
        forms.searchCompany(form, "北京分公司", "C01");
        Forms.click(form, R.id.stamp_type_tv);
        Forms.pickInPopup("公章");
        Forms.click(form, R.id.engraving_reson_tv);
        Forms.pickInPopup("新刻制");
        Forms.type(form, R.id.number_count_et, "1");
        // The text in this row is what the body posts as content.
        Forms.type(form, R.id.stamp_use_case_et, "北京分公司合同专用章");
        Forms.type(form, R.id.number_et, "1");
        // The signed note is attached to the row that carries this label, not to a list view found
        // by id.
        forms.addPicture(form, "一级部门负责人签字说明文件");
    }

    @Test
    public void sealEngraving() throws Exception {
        forms.answer("sealEngravingAppli/initPage.m", ENGRAVING_INIT);
        forms.answerSubmit("sealEngravingAppli/submitApplyForm.m");
        NewOaEngravingStampApplyActivity form = forms.open(NewOaEngravingStampApplyActivity.class);
        fillEngraving(form);
        forms.submit(form);

        JSONObject body = forms.submittedWithoutToast(form, "sealEngravingAppli/submitApplyForm.m");
        assertEquals("北京分公司合同专用章", Forms.value(body, "content"));
        assertEquals("C01", Forms.value(body, "subCompanyCode"));
    }

    @Test
    public void sealEngravingV2() throws Exception {
        forms.answer("sealEngravingAppli/initPage.m", ENGRAVING_INIT);
        // v2 uses the same start path as v1 but posts to the shared publicApply zero-draft path.
        forms.answerSubmit("publicApply/submitOfZeroDraft.m");
        com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply_v2.NewOaEngravingStampApplyActivity form =
                forms.open(com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply_v2.NewOaEngravingStampApplyActivity.class);
        fillEngraving(form);
        forms.submit(form);

        JSONObject body = forms.submittedWithoutToast(form, "publicApply/submitOfZeroDraft.m");
        assertEquals("seal_engraving_appli_my_v2", Forms.value(body, "appliType"));
        assertEquals("北京分公司合同专用章", Forms.value(body, "content"));
    }

    @Test
    public void copyingAFileRowWhoseCountWasClearedAddsTheCopy() throws Exception {
        // No submit path is registered here; only the screen state after the copy is checked.
        copyFileWithNoCount(forms.open(com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply_v2.NewOaOfficialBusinessStampApplyActivity.class));
    }

    @Test
    public void submittingTheComputerSubsidyCancelWithoutItsStartDataSendsNothing() throws Exception {
        // A reply with code 1 is a failed start, so the form holds no start data when it is
        // submitted.
        forms.answer("selfProvidedPcCancel/initApplication.m", "{\"code\":1,\"msg\":\"系统繁忙\"}");
        NewOaComputerSubsidyCancelApplyActivity form = forms.open(NewOaComputerSubsidyCancelApplyActivity.class,
                new Intent().putExtra("orderStatus", 1));
        Forms.click(form, R.id.btn0Ll);
        Forms.type(form, R.id.computer_appy_task_et, "离职交还电脑");
        forms.submit(form);

        // server.request takes the path with its newoa/ prefix, unlike the forms helpers; null
        // means the submit path was never called.
        assertNull(server.request("newoa/selfProvidedPcCancel/submitApplyForm.m"));
    }

    /** Clears the count of the form's file row and taps its copy icon; the copy comes with the title and no count. */
    private void copyFileWithNoCount(android.app.Activity form) {
        Forms.type(form, R.id.file_title_et, "劳动合同");
        // The empty string clears whatever count the row holds, so the copied row carries no
        // count.
        Forms.type(form, R.id.number_et, "");
        // copy_iv is taken next to the title, so the copy icon of this file row is the one tapped.
        Forms.clickNear(form, R.id.file_title_et, R.id.copy_iv);

        java.util.ArrayList<View> titles = new java.util.ArrayList<>();
        // findViewsWithText collects each view whose text contains the title, ignoring case, so 2
        // is the original title plus the copy's title, and a copy dropped for its empty count
        // would leave 1.
        form.getWindow().getDecorView().findViewsWithText(titles, "劳动合同", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, titles.size());
    }

    @Test
    public void aPersonalSealFileCopiedWithItsCountClearedIsCopied() throws Exception {
        // The personal seal tests serve SEAL_CASES on its init path here as well, even though no
        // case is picked.
        forms.answer("personalUseSeal/init.m", SEAL_CASES);
        copyFileWithNoCount(forms.open(com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply.NewOaPersonalUseSealApplyActivity.class));
    }

    @Test
    public void aPersonalSealV2FileCopiedWithItsCountClearedIsCopied() throws Exception {
        forms.answer("personalUseSeal/init.m", SEAL_CASES);
        copyFileWithNoCount(forms.open(com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply_v2.NewOaPersonalUseSealApplyActivity.class));
    }
}
