package com.melnono.oa.ui.home.me.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile (Me tab > avatar): the server's details and the personal signature. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {

    public OaServerRule server = new OaServerRule();
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

    @Test
    public void theProfileShowsTheServersDetailsAndTheSignatureIsChanged() throws Exception {
        server.answer("ehr/staff/info.json", "{\"code\":0,\"data\":{\"userId\":10001,\"name\":\"张三\",\"staffNo\":\"A0001\","
                + "\"mobile\":\"13900000001\",\"email\":\"zhangsan@example.com\",\"buName\":\"研发中心\",\"workPlace\":\"北京\",\"personalSignature\":\"认真工作\"}}");
        server.login();
        SettingActivity profile = Ui.start(SettingActivity.class);

        Ui.waitText(profile, "13900000001");
        Ui.waitText(profile, "A0001");
        Ui.waitText(profile, "北京");
        Ui.waitText(profile, "认真工作");
        Ui.press(profile.findViewById(R.id.click_personal_sig_iv));
        PersonalSignatureActivty signature = Ui.start(Ui.next(profile));
        EditText text = signature.findViewById(R.id.personal_signature_et);
        assertEquals("认真工作", text.getText().toString());
        text.setText("认真工作，快乐生活");
        Ui.press(signature.findViewById(R.id.sumit_tv));

        OaServerRule.waitFor(signature::isFinishing);
        assertTrue(Ui.body(server, "ehr/staff/updatStaff.json").contains("认真工作，快乐生活"));
    }

    @Test
    public void aSignatureWithAnEmojiIsRefused() throws Exception {
        server.login();
        PersonalSignatureActivty signature = Ui.start(PersonalSignatureActivty.class);

        ((EditText) signature.findViewById(R.id.personal_signature_et)).setText("开心\uD83D\uDE00");
        Ui.press(signature.findViewById(R.id.sumit_tv));

        Ui.waitToast("个性签名不支持表情符");
        assertNull(Ui.body(server, "ehr/staff/updatStaff.json"));
    }
}
