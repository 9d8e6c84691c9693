/*
 * Drives the IT application screens end to end under Robolectric: the second-level domain form,
 * the account and data maintenance forms in both versions, and the online video copy form. Each
 * test answers the form's paths on the rule-held server, opens the activity, fills it through the
 * Forms helpers, submits and checks the JSON body the form posted. fillMaintenance fills the rows
 * that the four maintenance forms share. Two tests open a saved application through orderStatus
 * and applicationId and check that a saved attachment and a retyped description survive a resubmit
 * and a rebind.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.work.approvemsg.newoa.secondDomain.SecondDomainApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.wangXiaoShiPinKaoBei.WangXiaoShiPinKaoBeiShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.xinXiQuanXian.XinXiXiQuanXianShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.xinXiQuanXianV2.XinXiXiQuanXianShenQingV2Activity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.xinXiXiTongShuJuWeiHu.XinXiXiTongShuJuWeiHuShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.xinXiXiTongShuJuWeiHuV2.XinXiXiTongShuJuWeiHuShenQingV2Activity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The IT forms: second-level domain, system accounts and data maintenance, video copies. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Forms.TALL)
public class SystemFormsTest {

    /**
     * The server rule is the outer one (order 0), so the Forms rule built on it runs inside it.
     */
    @Rule(order = 0)
    public OaServerRule server = new OaServerRule();
    @Rule(order = 1)
    public Forms forms = new Forms(server);

    @Test
    public void secondLevelDomain() throws Exception {
        forms.answerSubmit("secondDomain/start.m");
        SecondDomainApplyActivity form = forms.open(SecondDomainApplyActivity.class);
        // The domain name row is found by id, and the purpose row by its label text.
        Forms.type(form, R.id.shenqingmingzi_et, "kaoshi");
        Forms.type(form, "二级域名用途及其后期的发展规划", "考试报名专题站");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "secondDomain/start.m");
        assertEquals("second_level_domain", Forms.value(body, "appliType"));
        // publicData.data is a JSON string held inside the body, so it is parsed a second time to
        // reach name and remark.
        JSONObject data = new JSONObject(body.getJSONObject("publicData").getString("data"));
        assertEquals("kaoshi", data.getString("name"));
        assertEquals("考试报名专题站", data.getString("remark"));
    }

    /**
     * A sent-back domain application resubmitted on a phone-sized screen, before its attachment row
     * below the fold was ever shown, keeps its saved file.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aResubmissionKeepsTheSavedFileOfAnAttachmentRowNeverShown() throws Exception {
        // The saved attachment is itself a JSON array held in a string, which is why its quotes
        // are escaped twice.
        forms.answer("publicApply/getDetail.m", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"application\":{\"id\":79,"
                + "\"processid\":\"902\",\"title\":\"二级域名申请-张三\",\"appliCode\":\"AC-79\","
                + "\"attachment\":\"[{\\\"url\\\":\\\"http://files.example.com/9.jpg\\\",\\\"name\\\":\\\"规划.jpg\\\"}]\"},"
                + "\"data\":{\"name\":\"kaoshi\",\"remark\":\"考试报名专题站\"}}}");
        // The resubmit goes to operate.m, which needs only a success reply.
        forms.answer("secondDomain/operate.m", "{\"code\":0,\"msg\":\"ok\",\"data\":{}}");
        // Opened with orderStatus 3 and applicationId 79, the form loads the application that
        // getDetail serves above.
        SecondDomainApplyActivity form = forms.open(SecondDomainApplyActivity.class,
                new Intent().putExtra("orderStatus", 3).putExtra("applicationId", "79"));
        // On the 360x640dp screen the row labelled 附件 is not laid out, so its views are never
        // bound before the resubmit.
        assertNull("the attachment row is below the fold", Forms.find(form.getWindow().getDecorView(), "附件"));

        Forms.click(form, R.id.resubmit_tv);
        // settle lets the resubmit request finish, so that its body can be read.
        forms.settle();

        JSONObject application = forms.body("newoa/secondDomain/operate.m").getJSONObject("application");
        assertEquals(79, application.getLong("id"));
        // The attachment is posted back as a JSON string, parsed here to compare the saved file's
        // url and name with those from getDetail.
        JSONObject file = new JSONArray(application.getString("attachment")).getJSONObject(0);
        assertEquals("http://files.example.com/9.jpg", file.getString("url"));
        assertEquals("规划.jpg", file.getString("name"));
    }

    /** Picks the system, the wished completion day and the reason, the parts both account forms share. */
    private void fillMaintenance(android.app.Activity form, String system) {
        Forms.click(form, R.id.sjszxt_tv);
        forms.choose(form, system);
        // No day is given, unlike the dates in the seal forms.
        Forms.date(form, R.id.xwwcrq_tv);
        Forms.type(form, R.id.sjwhyy_et, "新员工入职");
    }

    @Test
    public void systemAccounts() throws Exception {
        forms.answerSubmit("infomSysAccountsMaintain/submit.m");
        XinXiXiQuanXianShenQingActivity form = forms.open(XinXiXiQuanXianShenQingActivity.class);
        fillMaintenance(form, "财务系统");
        Forms.type(form, "帐号/权限维护需求描述", "开通报销权限");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "infomSysAccountsMaintain/submit.m");
        assertEquals("infom_sys_accounts_maintain", Forms.value(body, "appliType"));
        // dataInValueshow carries the label of the system chosen in fillMaintenance.
        assertEquals("财务系统", Forms.value(body, "dataInValueshow"));
        assertEquals("开通报销权限", Forms.value(body, "maintainDescribe"));
    }

    @Test
    public void systemAccountsV2() throws Exception {
        forms.answerSubmit("infomSysAccountsMaintainV2/start.m");
        XinXiXiQuanXianShenQingV2Activity form = forms.open(XinXiXiQuanXianShenQingV2Activity.class);
        fillMaintenance(form, "新OA");
        Forms.type(form, "帐号/权限维护需求描述", "开通审批权限");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "infomSysAccountsMaintainV2/start.m");
        assertEquals("infom_sys_accounts_maintain_v2", Forms.value(body, "appliType"));
        assertEquals("新OA", Forms.value(body, "dataInValueshow"));
    }

    /** A copied account application keeps the description typed over the copied one when its rows are bound again. */
    @Test
    public void aCopiedAccountApplicationKeepsTheTypedDescriptionOnRebind() throws Exception {
        // The detail holds maintainDescribe 开通审批权限, which the test then types over.
        forms.answer("infomSysAccountsMaintainV2/detail.m", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"application\":{\"id\":81,"
                + "\"processid\":\"903\",\"appliCode\":\"AC-81\"},\"data\":{\"maintainDescribe\":\"开通审批权限\"}}}");
        forms.answerSubmit("infomSysAccountsMaintainV2/start.m");
        // orderStatus 2 and applicationId 81 open the form from that detail.
        XinXiXiQuanXianShenQingV2Activity form = forms.open(XinXiXiQuanXianShenQingV2Activity.class,
                new Intent().putExtra("orderStatus", 2).putExtra("applicationId", "81"));
        fillMaintenance(form, "新OA");
        Forms.type(form, "帐号/权限维护需求描述", "开通报销权限");
        ((RecyclerView) form.findViewById(R.id.apply_rc)).getAdapter().notifyDataSetChanged();
        // The notifyDataSetChanged above rebinds every row of apply_rc, and settle lets it run
        // before submit, so the assertion checks the text after the rebind and not the detail's
        // 开通审批权限.
        forms.settle();
        forms.submit(form);

        JSONObject body = forms.submitted(form, "infomSysAccountsMaintainV2/start.m");
        assertEquals("开通报销权限", Forms.value(body, "maintainDescribe"));
    }

    @Test
    public void systemData() throws Exception {
        forms.answerSubmit("infomSysDataMaintain/submit.m");
        XinXiXiTongShuJuWeiHuShenQingActivity form = forms.open(XinXiXiTongShuJuWeiHuShenQingActivity.class);
        fillMaintenance(form, "师资系统");
        Forms.type(form, "数据维护需求描述", "修正课酬");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "infomSysDataMaintain/submit.m");
        assertEquals("infom_sys_data_maintain", Forms.value(body, "appliType"));
        assertEquals("修正课酬", Forms.value(body, "maintainDescribe"));
        // maintainReason is the reason fillMaintenance types into sjwhyy_et.
        assertEquals("新员工入职", Forms.value(body, "maintainReason"));
    }

    @Test
    public void systemDataV2() throws Exception {
        forms.answerSubmit("infomSysDataMaintainV2/submit.m");
        XinXiXiTongShuJuWeiHuShenQingV2Activity form = forms.open(XinXiXiTongShuJuWeiHuShenQingV2Activity.class);
        fillMaintenance(form, "财务系统");
        Forms.type(form, "数据维护需求描述", "合并科目");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "infomSysDataMaintainV2/submit.m");
        assertEquals("infom_sys_data_maintain_v2", Forms.value(body, "appliType"));
        assertEquals("财务系统", Forms.value(body, "dataInValueshow"));
    }

    @Test
    public void onlineVideoCopy() throws Exception {
        // A single enum entry for the project list, with label 公考网校 and valuekey W1.
        forms.answer("tEnumInfo/queryListByKey.m", "{\"code\":0,\"msg\":\"ok\",\"data\":["
                + "{\"key\":\"wx_class_book_inside\",\"valuekey\":\"W1\",\"valueshow\":\"公考网校\"}]}");
        forms.answerSubmit("OnlineVideoCopy/sumbitOfSaveDarft.m");
        WangXiaoShiPinKaoBeiShenQingActivity form = forms.open(WangXiaoShiPinKaoBeiShenQingActivity.class);
        Forms.click(form, R.id.spshwxxm_tv);
        forms.choose(form, "公考网校");
        Forms.type(form, R.id.spgs_et, "12");
        Forms.type(form, "拷贝原因/用途", "线下面授");
        Forms.type(form, "视频清单", "行测第1-12讲");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "OnlineVideoCopy/sumbitOfSaveDarft.m");
        assertEquals("online_video_copy", Forms.value(body, "appliType"));
        // The project is posted by its valuekey W1, not by the label that was chosen.
        assertEquals("W1", Forms.value(body, "projectValue"));
        assertEquals("行测第1-12讲", Forms.value(body, "videoList"));
    }
}
