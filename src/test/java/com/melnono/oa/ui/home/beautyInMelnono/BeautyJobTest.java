/*
 * Tests the staff photo post screens against the fake server: the post list with liking, a post's
 * details with commenting and replying, and the publish screen with a text post and an empty one.
 * Each test answers the paths its screen reads, logs in, and starts the screen with Ui.start. It
 * then checks both the view texts and the request bodies the server recorded.
 */
package com.melnono.oa.ui.home.beautyInMelnono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The staff photo posts (work bench entry 239): the posts, liking one, publishing one, commenting in a post's details. */
@RunWith(RobolectricTestRunner.class)
public class BeautyJobTest {

    public OaServerRule server = new OaServerRule();
    @Rule
    public RuleChain rules = RuleChain.outerRule(server).around(Ui.dumpOnFailure(server));

    @Test
    public void aPostIsListedAndLikingItAddsTheUserToItsLikes() throws Exception {
        // One post, id 31, with no likes or comments, so the like that follows is its first.
        server.answer("newoa/post/postList.m", "{\"code\":0,\"data\":{\"details\":[{\"id\":31,\"content\":\"今天的校园很美\","
                + "\"postTime\":" + System.currentTimeMillis() + ",\"userId\":\"10002\",\"roleName\":\"北京分校\","
                + "\"likes\":[],\"comments\":[],\"likeNum\":0,\"commentNum\":0}],\"myLikes\":[],\"likeNum\":0,\"commentNum\":0}}");
        server.login();
        MainActivity posts = Ui.start(MainActivity.class);
        Ui.waitText(posts, "今天的校园很美");

        // With a single post in the list, findViewById reaches that post's like button.
        Ui.press(posts.findViewById(R.id.dianzan_ll));

        // Ui.body reads the first like request, which must carry postId 31.
        assertTrue(Ui.body(server, "newoa/post/like.m").contains("\"postId\":31"));
        Ui.waitText(posts, "张三"); // the like shows the user's name
    }

    @Test
    public void inAPostsDetailsTheUserCommentsOnThePostAndRepliesToAComment() throws Exception {
        long now = System.currentTimeMillis();
        server.answer("newoa/post/detail.m", "{\"code\":0,\"data\":{\"id\":31,\"content\":\"今天的校园很美\",\"postTime\":" + now
                + ",\"userId\":\"10002\",\"roleName\":\"北京分校\",\"likeNum\":0,\"commentNum\":1,\"comments\":[{\"id\":501,"
                + "\"postId\":31,\"userId\":\"10003\",\"userName\":\"王五\",\"content\":\"真漂亮\",\"commentTime\":" + now + "}]}}");
        server.answer("newoa/post/likeList.m", "{\"code\":0,\"data\":[],\"pageDto\":{\"count\":0}}");
        server.login();
        // as the post list's clickDetails opens it
        PostDetailsActivity details = Ui.start(new Intent(Ui.intent(PostDetailsActivity.class)).putExtra("postId", 31L));
        Ui.waitText(details, "今天的校园很美");
        EditText say = details.findViewById(R.id.main_say_et);

        Ui.press(details.findViewById(R.id.pinglun_ll)); // 评论 under the post
        // The comment input area must become visible once a comment is started.
        assertEquals(View.VISIBLE, details.findViewById(R.id.view_hide_soft_ll).getVisibility());
        say.setText("确实很美");
        Ui.press(details.findViewById(R.id.send_btn));
        String comment = server.waitForRequest("newoa/post/comment.m");
        // A comment on the post itself carries no pid, unlike the reply below.
        assertTrue(comment, comment.contains("\"postId\":31") && comment.contains("确实很美") && !comment.contains("\"pid\""));

        // The comment row reads name, full-width colon, then content. Pressing it starts a reply
        // to 王五 rather than a new comment on the post.
        Ui.press(details, "王五：真漂亮"); // another person's comment: a reply
        assertEquals(View.VISIBLE, details.findViewById(R.id.view_hide_soft_ll).getVisibility());
        say.setText("谢谢");
        Ui.press(details.findViewById(R.id.send_btn));
        // Waits for the second comment request, since the first one is already recorded.
        OaServerRule.waitFor(() -> {
            try {
                return Ui.bodies(server, "newoa/post/comment.m").size() == 2;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        String reply = Ui.bodies(server, "newoa/post/comment.m").get(1);
        // The reply carries pid 501 and replyUserId 10003, the id and the author of the pressed
        // comment.
        assertTrue(reply, reply.contains("\"pid\":501") && reply.contains("\"replyUserId\":10003") && reply.contains("谢谢"));
    }

    @Test
    public void aTextPostIsPublished() throws Exception {
        server.login();
        BeautyPostActivity post = Ui.start(BeautyPostActivity.class); // as the list's post button opens it for staff

        ((EditText) post.findViewById(R.id.post_et)).setText("分享一张晨会照片");
        Ui.press(post, "发布");

        // After a successful publish the screen shows the toast and finishes.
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
        // Null means no addPost request was recorded at all: the empty text is refused before
        // anything is sent.
        assertNull(Ui.body(server, "newoa/post/addPost.m"));
    }
}
