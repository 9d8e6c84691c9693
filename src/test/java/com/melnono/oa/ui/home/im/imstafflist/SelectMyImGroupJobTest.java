package com.melnono.oa.ui.home.im.imstafflist;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;

/** The picker's "my groups" list: the groups picked before are marked, and a pick adds to them. */
@RunWith(RobolectricTestRunner.class)
public class SelectMyImGroupJobTest {

    public OaServerRule server = new OaServerRule();
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

    @Test
    public void groupsPickedStayPickedWhenTheScreenComesBack() throws Exception {
        server.answer("im/group/getUserGroupList.m", "{\"code\":0,\"data\":["
                + "{\"groupId\":501,\"groupName\":\"财务组\"},{\"groupId\":502,\"groupName\":\"项目组\"}]}");
        server.login();
        Intent intent = Ui.intent(SelectMyImGroupActivity.class)
                .putExtra("IMStaffListEnum", IMStaffListEnum.SELECT_MY_IMGROUP)
                .putExtra("selectedIds", new ArrayList<>(Collections.singletonList(501L)));
        ActivityController<SelectMyImGroupActivity> screen = Robolectric.buildActivity(SelectMyImGroupActivity.class, intent).setup();
        Ui.waitText(screen.get(), "确定(1)");
        Ui.press(screen.get(), "项目组");
        Ui.waitText(screen.get(), "确定(2)");

        screen.pause().stop().restart().start().resume();
        server.settle();

        assertEquals("确定(2)", ((TextView) screen.get().findViewById(R.id.determine_tv)).getText().toString());
    }
}
