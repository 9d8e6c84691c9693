/*
 * Opens community post 88 with canned detail, comment-list and login answers, then checks the
 * shown counts, liking, and commenting through CommentDialogActivity. Each test registers its own
 * isBanned, comment or like answer before open adds the shared ones and builds the activity, so
 * every answer is in place before the activity runs. Commenting goes from the isBanned check to
 * the started dialog, then send, then the comment request. A banned answer stops it before any
 * dialog starts.
 */
package com.example.module_employees_world.activity.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alrerio.www.module_main.NeiXunEntry;
import com.example.module_employees_world.R;
import com.example.module_employees_world.ui.CommentDialogActivity;
import com.melnono.oa.OaServerRule;
import com.melnono.oa.Screens;
import com.melnono.oa.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A community post: its content and comments, liking it, writing a comment; banned users and empty comments are refused. */
@RunWith(RobolectricTestRunner.class)
public class PostsDetailActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    private PostsDetailActivity open() throws Exception {
        // Post 88 has like_count 2, comment_count 1 and read_count 30. The read count should show
        // as "30人浏览", and like_count is the base the like test adds one to.
        server.answer("neixun/api/app/discuss/detail.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"question_info\":{\"id\":88,"
                + "\"type\":1,\"title\":\"食堂新菜单\",\"content\":\"<p>本周新增川菜</p>\",\"user_name\":\"李四\",\"department_name\":\"行政部\","
                + "\"group_name\":\"员工天地\",\"created_at\":\"2024-05-01 12:00\",\"like_count\":2,\"comment_count\":1,\"read_count\":30,"
                + "\"content_img\":[],\"like_avatars\":[\"a.png\"]},\"info\":[]}}");
        // total 1 with one top-level comment feeds the "全部评论 1" header and the "不错" row.
        server.answer("neixun/api/app/discuss/commentList.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"total\":1,\"list\":[{\"id\":501,"
                + "\"question_id\":88,\"user_name\":\"王五\",\"department_name\":\"研发部\",\"content\":\"不错\",\"created_at\":\"2024-05-01 13:00\","
                + "\"like_count\":0,\"like_names\":[],\"count\":0,\"parent\":[]}]}}");
        // the user as the server sends it, with a photo (a like puts it first among the post's likers)
        server.answer("ehr/login.json", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"userId\":10001,\"token\":\"t-10001\","
                + "\"name\":\"张三\",\"userName\":\"zhangsan\",\"avatar\":\"b.png\"}}");
        // The post id travels as a string extra, and the started comment intent must carry the
        // same string "88".
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), PostsDetailActivity.class).putExtra("question_id", "88");
        return Robolectric.buildActivity(PostsDetailActivity.class, NeiXunEntry.enter(server, detail, "21")).setup().get();
    }

    @Test
    public void readAPostAndItsCommentsThenCommentOnIt() throws Exception {
        server.answer("neixun/api/app/discuss/isBanned.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"id\":1,\"is_banned\":0}}");
        server.answer("neixun/api/app/discuss/comment.json", "{\"status\":200,\"msg\":\"ok\"}");
        PostsDetailActivity post = open();

        Ui.waitForText(post, "食堂新菜单");
        assertNotNull(Screens.withText(post, "30人浏览"));
        assertNotNull(Screens.withText(post, "全部评论 1"));
        Ui.waitForText(post, "不错");

        // With is_banned 0 the button starts CommentDialogActivity; the wait covers the isBanned
        // round trip that comes first.
        post.findViewById(R.id.tv_post_comment).performClick();
        OaServerRule.waitFor(() -> shadowOf(post).peekNextStartedActivity() != null);
        Intent toComment = shadowOf(post).getNextStartedActivity();
        assertEquals(CommentDialogActivity.class.getName(), toComment.getComponent().getClassName());
        assertEquals("88", toComment.getStringExtra("question_id"));

        CommentDialogActivity comment = Robolectric.buildActivity(CommentDialogActivity.class, toComment).setup().get();
        Ui.first(comment, EditText.class).setText("支持");
        Ui.tapText(comment, "发送");

        OaServerRule.waitFor(comment::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        String sent = server.request("neixun/api/app/discuss/comment");
        // comment_id=0 is what goes out when commenting from the post's own button.
        assertTrue(sent, sent.contains("question_id=88") && sent.contains("comment_id=0"));
    }

    @Test
    public void likingAddsOne() throws Exception {
        server.answer("neixun/api/app/discuss/like.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"resultType\":2}}");
        PostsDetailActivity post = open();
        Ui.waitForText(post, "食堂新菜单");

        post.findViewById(R.id.ll_zan_num).performClick();

        // With resultType 2 answered, the count goes from the detail's 2 to 3.
        Ui.waitForText(post, "3");
        assertTrue(server.request("neixun/api/app/discuss/like").contains("question_id=88"));
    }

    @Test
    public void aBannedUserCantCommentAndAnEmptyCommentIsNotSent() throws Exception {
        server.answer("neixun/api/app/discuss/isBanned.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"id\":1,\"is_banned\":1}}");
        PostsDetailActivity post = open();
        Ui.waitForText(post, "食堂新菜单");
        post.findViewById(R.id.tv_post_comment).performClick();
        // is_banned 1 makes the button toast instead of starting the dialog, so no activity is
        // queued.
        OaServerRule.waitFor(() -> "你已被禁言".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(post).peekNextStartedActivity());

        // Because the banned path started nothing, the dialog is built directly with the extras
        // the post would pass, to test its empty-text guard alone.
        Intent toComment = new Intent(RuntimeEnvironment.getApplication(), CommentDialogActivity.class)
                .putExtra("question_id", "88").putExtra("comment_id", "0");
        CommentDialogActivity comment = Robolectric.buildActivity(CommentDialogActivity.class, toComment).setup().get();
        Ui.tapText(comment, "发送");
        // Nothing was typed, so sending stops at the toast and no comment request is recorded.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertNull(server.request("neixun/api/app/discuss/comment"));
    }
}
