package com.example.module_employees_world.ui.nmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alrerio.www.module_main.NeiXunEntry;
import com.google.android.material.tabs.TabLayout;
import com.example.module_employees_world.R;
import com.example.module_employees_world.activity.detail.PostsDetailActivity;
import com.example.module_employees_world.activity.send.EditPostsActivity;
import com.example.module_employees_world.shoot.ShootInfoActivity;
import com.melnono.oa.OaServerRule;
import com.melnono.oa.Screens;
import com.melnono.oa.ShownDialogs;
import com.melnono.oa.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The staff community's home: the guide page, a channel's posts, opening a post, the publish menu; banned users are told. */
@RunWith(RobolectricTestRunner.class)
public class NMainActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    private NMainActivity open() throws Exception {
        server.answer("neixun/api/app/discuss/guide.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"title\":\"欢迎\",\"img\":\"\","
                + "\"link\":\"\",\"content\":\"\",\"show_type\":1,\"show_data\":1200}}");
        server.answer("neixun/api/app/discuss/tabs.json", "{\"status\":200,\"msg\":\"ok\",\"data\":["
                + "{\"id\":21,\"name\":\"员工天地\",\"can_publish\":1,\"un_read\":0}]}");
        server.answer("neixun/api/app/discuss/list.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"current_page\":1,\"total\":1,"
                + "\"list\":[{\"id\":88,\"type\":1,\"que_type\":1,\"title\":\"食堂新菜单\",\"user_name\":\"李四\",\"department_name\":\"行政部\","
                + "\"created_at\":\"2024-05-01 12:00\",\"like_count\":2,\"comment_count\":1,\"read_count\":30,\"is_read\":\"1\","
                + "\"like_names\":[],\"content_img\":[]}]}}");
        Intent started = NeiXunEntry.enter(server, NMainActivity.class, "21");
        return Robolectric.buildActivity(NMainActivity.class, started).setup().get();
    }

    @Test
    public void aChannelsPostsShowAndAPostOpens() throws Exception {
        NMainActivity community = open();
        assertNotNull(Ui.waitForText(community, "1200"));
        assertNotNull(Screens.withText(community, "访问量："));
        OaServerRule.waitFor(() -> community.findViewById(R.id.relave_loding).getVisibility() == View.GONE);

        Ui.tapText(community, "食堂新菜单");

        Intent post = shadowOf(community).getNextStartedActivity();
        assertEquals(PostsDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("88", post.getStringExtra("question_id"));
        String request = server.request("neixun/api/app/discuss/list");
        assertTrue(request, request.contains("group_id=21") && request.contains("bearer r-10001"));
    }

    @Test
    public void thePublishMenuLeadsToWritingAPostOrShootingAVideo() throws Exception {
        NMainActivity community = open();
        Ui.waitForText(community, "食堂新菜单");
        OaServerRule.waitFor(() -> community.findViewById(R.id.relave_loding).getVisibility() == View.GONE);

        community.findViewById(R.id.mIvSendTopic).performClick();
        OaServerRule.waitFor(() -> ShownDialogs.withText("图文") != null);
        ShownDialogs.withText("图文").performClick();
        Intent write = shadowOf(community).getNextStartedActivity();
        assertEquals(EditPostsActivity.class.getName(), write.getComponent().getClassName());
        assertEquals(1, write.getIntExtra("type", 0));

        community.findViewById(R.id.mIvSendTopic).performClick();
        OaServerRule.waitFor(() -> ShownDialogs.withText("视频") != null);
        ShownDialogs.withText("视频").performClick();
        assertEquals(ShootInfoActivity.class.getName(), shadowOf(community).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBranchScopeAsksForRulesWithoutTheDepartmentTabChosenBefore() throws Exception {
        server.answer("neixun/api/app/discuss/tabs.json", "{\"status\":200,\"msg\":\"ok\",\"data\":["
                + "{\"id\":-5,\"name\":\"制度\",\"can_publish\":0,\"un_read\":0}]}");
        server.answer("neixun/api/app/rules/departList.json", "{\"status\":200,\"msg\":\"ok\",\"data\":["
                + "{\"id\":\"3\",\"name\":\"行政部\"},{\"id\":\"5\",\"name\":\"财务部\"}]}");
        NMainActivity community = Robolectric.buildActivity(NMainActivity.class, NeiXunEntry.enter(server, NMainActivity.class, "-5")).setup().get();
        Ui.waitForText(community, "财务部");
        ((TabLayout) community.findViewById(R.id.tb_rules)).getTabAt(1).select();
        OaServerRule.waitFor(() -> lastRulesRequest().contains("dept_id=5"));

        community.findViewById(R.id.image_choose).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.text_fenxiao).performClick();

        OaServerRule.waitFor(() -> lastRulesRequest().contains("scope=2"));
        assertTrue(lastRulesRequest(), lastRulesRequest().contains("dept_id=0"));
    }

    private String lastRulesRequest() {
        String last = "";
        try {
            for (String line : server.requests()) {
                if (line.contains("\"path\":\"/neixun/api/app/rules/list\"")) last = line;
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return last;
    }

    @Test
    public void aBannedUserIsTold() throws Exception {
        server.answer("neixun/api/app/discuss/isBanned.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"id\":1,\"is_banned\":1}}");
        open();
        OaServerRule.waitFor(() -> ShadowToast.showedToast("你已被禁言"));
    }
}
