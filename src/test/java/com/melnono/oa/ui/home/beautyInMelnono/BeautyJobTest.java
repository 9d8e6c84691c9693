package com.melnono.oa.ui.home.beautyInMelnono;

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

/** The staff photo posts (work bench entry 239): the posts, liking one, publishing one. */
@RunWith(RobolectricTestRunner.class)
public class BeautyJobTest {

    public OaServerRule server = new OaServerRule();
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

    @Test
    public void aPostIsListedAndLikingItAddsTheUserToItsLikes() throws Exception {
        server.answer("newoa/post/postList.m", "{\"code\":0,\"data\":{\"details\":[{\"id\":31,\"content\":\"今天的校园很美\","
                + "\"postTime\":" + System.currentTimeMillis() + ",\"userId\":\"10002\",\"roleName\":\"北京分校\","
                + "\"likes\":[],\"comments\":[],\"likeNum\":0,\"commentNum\":0}],\"myLikes\":[],\"likeNum\":0,\"commentNum\":0}}");
        server.login();
        MainActivity posts = Ui.start(MainActivity.class);
        Ui.waitText(posts, "今天的校园很美");

        Ui.press(posts.findViewById(R.id.dianzan_ll));

        assertTrue(Ui.body(server, "newoa/post/like.m").contains("\"postId\":31"));
        Ui.waitText(posts, "张三"); // the like shows the user's name
    }

    @Test
    public void aTextPostIsPublished() throws Exception {
        server.login();
        BeautyPostActivity post = Ui.start(BeautyPostActivity.class); // as the list's post button opens it for staff

        ((EditText) post.findViewById(R.id.post_et)).setText("分享一张晨会照片");
        Ui.press(post, "发布");

        Ui.waitToast("发布成功");
        assertTrue(post.isFinishing());
        assertTrue(Ui.body(server, "newoa/post/addPost.m").contains("分享一张晨会照片"));
    }

    @Test
    public void anEmptyPostIsRefused() throws Exception {
        server.login();
        BeautyPostActivity post = Ui.start(BeautyPostActivity.class);

        Ui.press(post, "发布");

        Ui.waitToast("内容不能为空");
        assertNull(Ui.body(server, "newoa/post/addPost.m"));
    }
}
