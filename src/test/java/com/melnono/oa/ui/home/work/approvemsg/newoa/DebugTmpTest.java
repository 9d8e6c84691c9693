package com.melnono.oa.ui.home.work.approvemsg.newoa;

import android.app.Activity;
import android.content.Intent;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.Screens;
import com.melnono.oa.ui.home.work.approvemsg.newoa.xinXiQuanXian.XinXiXiQuanXianShenQingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Forms.TALL)
public class DebugTmpTest {
    @Rule(order = 0)
    public OaServerRule server = new OaServerRule();
    @Rule(order = 1)
    public Forms forms = new Forms(server);

    @Test
    public void debug() throws Exception {
        XinXiXiQuanXianShenQingActivity form = forms.open(XinXiXiQuanXianShenQingActivity.class);
        Forms.click(form, R.id.sjszxt_tv);
        Intent i = shadowOf(form).peekNextStartedActivity();
        System.out.println("DEBUG intent " + i + " extras " + (i == null ? null : i.getExtras().keySet()));
        Activity list = forms.next(form);
        System.out.println("DEBUG list " + list + " texts " + Screens.texts(list));
    }
}
