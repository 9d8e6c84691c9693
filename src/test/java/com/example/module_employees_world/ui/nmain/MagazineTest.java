/*
 * Drives the community screen on its magazine channel against canned server answers, then follows
 * taps into the article, comment and past-issue screens. Each test writes the JSON files the
 * server answers from before building the activity, because the screen asks for them while it
 * starts. open() supplies the tab list and one issue holding one article, and returns only once
 * the issue title shows and the loading overlay is gone. Intents the screens start are read from
 * the shadow activity and built into the next activity by hand. The requests the server logged are
 * then checked for the ids the app sent.
 */
package com.example.module_employees_world.ui.nmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrerio.www.module_main.NeiXunEntry;
import com.example.module_employees_world.R;
import com.melnono.oa.OaServerRule;
import com.melnono.oa.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The community's magazine tab (内刊, channel -4): an issue with its articles, an article's page, liking it, its comments, and the past issues. */
@RunWith(RobolectricTestRunner.class)
public class MagazineTest {

    /**
     * Each test gets its own rule, so answers written in one test are absent from the next.
     */
    @Rule
    public OaServerRule server = new OaServerRule();

    /**
     * Both answers must be in place before the activity is set up, since it asks for the tabs and
     * the issue while starting; the tab id -4 matches the channel the entry intent names.
     */
    private NMainActivity open() throws Exception {
        server.answer("neixun/api/app/discuss/tabs.json", "{\"status\":200,\"msg\":\"ok\",\"data\":["
                + "{\"id\":-4,\"name\":\"内刊\",\"can_publish\":0,\"un_read\":0}]}");
        // Issue 7 with one category holding article 70, with like_count 1 and article_like false;
        // the like test below expects the count to become 2.
        server.answer("neixun/api/app/discuss/magazine.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"magazine_info\":{\"id\":7,"
                + "\"title\":\"第七期 春季刊\",\"date\":\"2024-04\",\"previous_id\":6,\"next_id\":0},\"article_list\":["
                + "{\"category_name\":\"卷首语\",\"article_list\":[{\"id\":70,\"magazine_id\":7,\"title\":\"新学期寄语\",\"content\":\"春天来了\","
                + "\"category_name\":\"卷首语\",\"like_count\":1,\"comment_count\":2,\"read_count\":10,\"article_like\":false}]}]}}");
        // The entry intent opens the screen on channel "-4", the only tab answered above.
        NMainActivity community = Robolectric.buildActivity(NMainActivity.class, NeiXunEntry.enter(server, NMainActivity.class, "-4")).setup().get();
        // The title shows only once the issue answer has been delivered on the main looper.
        Ui.waitForText(community, "第七期 春季刊");
        // Also waiting for the loading view to hide means later taps and assertions run on a
        // screen that has finished loading.
        OaServerRule.waitFor(() -> community.findViewById(R.id.relave_loding).getVisibility() == View.GONE);
        return community;
    }

    /**
     * Opens article 70, likes it and opens its comments, checking each screen change and the
     * parameters the like and comment requests carried.
     */
    @Test
    public void anArticleOfTheIssueOpensIsLikedAndShowsItsComments() throws Exception {
        server.answer("neixun/api/app/discuss/magazine/like.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{}}");
        // One page holding a single comment, whose text the comment screen must show.
        server.answer("neixun/api/app/discuss/magazine/comment.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"current_page\":1,"
                + "\"per_page\":10,\"total\":1,\"data\":[{\"id\":1,\"avatar\":\"\",\"comment_face\":\"\",\"content\":\"写得好\","
                + "\"created_at\":\"2024-04-02 09:00\",\"user_id\":10003,\"user_name\":\"王五\"}]}}");
        NMainActivity community = open();

        Ui.tapText(community, "新学期寄语");
        // The tap does not start the article screen; the shadow records the intent, which is then
        // built into an ArticleDetailActivity so its extras reach that screen.
        Intent toArticle = shadowOf(community).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), toArticle.getComponent().getClassName());
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class, toArticle).setup().get();

        article.findViewById(R.id.ll_zan_num).performClick();
        // Polls until the bottom count reads 2, one more than the like_count of 1 in the issue
        // answer.
        OaServerRule.waitFor(() -> "2".equals(((TextView) article.findViewById(R.id.tv_bottom_zan_num)).getText().toString()));
        String like = server.request("neixun/api/app/discuss/magazine/like");
        // The logged request must name issue 7, article 70 and type=set; the whole line is the
        // assertion message, so a failure shows what was sent.
        assertTrue(like, like.contains("magazine_id=7") && like.contains("article_id=70") && like.contains("type=set"));

        // The comment count row leads to the comment screen, built the same way from its recorded
        // intent.
        article.findViewById(R.id.ll_comment_num).performClick();
        Intent toComments = shadowOf(article).getNextStartedActivity();
        assertEquals(ArticleCommentActivity.class.getName(), toComments.getComponent().getClassName());
        ArticleCommentActivity comments = Robolectric.buildActivity(ArticleCommentActivity.class, toComments).setup().get();
        Ui.waitForText(comments, "写得好");
        String asked = server.request("neixun/api/app/discuss/magazine/comment");
        // The comment request must carry the same issue and article ids, which reached the comment
        // screen only through the two intents.
        assertTrue(asked, asked.contains("magazine_id=7") && asked.contains("article_id=70"));
    }

    /**
     * Reads the second of two articles, switches to a previous issue with a single article, and
     * checks that pausing the screen then leaves the new issue's article shown.
     */
    @Test
    public void anArticleReadNearTheEndOfAnIssueThenAShorterIssueStillPauses() throws Exception {
        server.answer("neixun/api/app/discuss/tabs.json", "{\"status\":200,\"msg\":\"ok\",\"data\":["
                + "{\"id\":-4,\"name\":\"内刊\",\"can_publish\":0,\"un_read\":0}]}");
        // A second article, id 71, in the same category makes this issue longer than the one
        // loaded later.
        server.answer("neixun/api/app/discuss/magazine.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"magazine_info\":{\"id\":7,"
                + "\"title\":\"第七期 春季刊\",\"date\":\"2024-04\",\"previous_id\":6,\"next_id\":0},\"article_list\":["
                + "{\"category_name\":\"卷首语\",\"article_list\":[{\"id\":70,\"magazine_id\":7,\"title\":\"新学期寄语\",\"content\":\"春天来了\","
                + "\"category_name\":\"卷首语\",\"like_count\":1,\"comment_count\":2,\"read_count\":10,\"article_like\":false},"
                + "{\"id\":71,\"magazine_id\":7,\"title\":\"食堂新气象\",\"content\":\"新菜\","
                + "\"category_name\":\"卷首语\",\"like_count\":0,\"comment_count\":0,\"read_count\":3,\"article_like\":false}]}]}}");
        // The controller is kept so this activity can be paused and resumed later in the test.
        ActivityController<NMainActivity> screen = Robolectric.buildActivity(NMainActivity.class, NeiXunEntry.enter(server, NMainActivity.class, "-4")).setup();
        NMainActivity community = screen.get();
        // waitForText returns the title's view; walking up its parents finds the list, which is
        // scrolled so the second article's row is laid out and can be tapped.
        View list = Ui.waitForText(community, "新学期寄语");
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        ((RecyclerView) list).scrollToPosition(2);

        // the second article is read, then the reader comes back
        Ui.tapText(community, "食堂新气象");
        // Pausing and resuming stands for returning from the article; the started intent is never
        // built here.
        screen.pause().resume();
        // the previous issue has a single article
        server.answer("neixun/api/app/discuss/magazine.json", "{\"status\":200,\"msg\":\"ok\",\"data\":{\"magazine_info\":{\"id\":6,"
                + "\"title\":\"第六期 冬季刊\",\"date\":\"2024-01\",\"previous_id\":0,\"next_id\":7},\"article_list\":["
                + "{\"category_name\":\"卷首语\",\"article_list\":[{\"id\":60,\"magazine_id\":6,\"title\":\"新年寄语\",\"content\":\"冬天\","
                + "\"category_name\":\"卷首语\",\"like_count\":0,\"comment_count\":0,\"read_count\":5,\"article_like\":false}]}]}}");
        ((RecyclerView) list).scrollToPosition(0);
        // The issue answer now holds issue 6, so this tap loads it; the list was scrolled back to
        // the top first so the tapped text is laid out.
        Ui.tapText(community, "上一期");
        Ui.waitForText(community, "新年寄语");

        screen.pause();
        // isShown is true only if the view and every ancestor are visible and attached, so the
        // single article must still be on screen after the pause.
        assertTrue(Ui.waitForText(community, "新年寄语").isShown());
    }

    /**
     * Opens the past-issue list, picks issue 5, and checks that the list closes and the community
     * asks the server for that issue.
     */
    @Test
    public void aPastIssuePickedFromTheListIsShown() throws Exception {
        // The list answer holds one past issue, id 5, whose title the test taps.
        server.answer("neixun/api/app/discuss/magazine/more.json", "{\"status\":200,\"msg\":\"ok\",\"data\":["
                + "{\"id\":5,\"title\":\"第五期 冬季刊\",\"date\":\"2023-12\"}]}");
        NMainActivity community = open();

        Ui.tapText(community, "往期");
        Intent toList = shadowOf(community).getNextStartedActivity();
        assertEquals(ManaListActivity.class.getName(), toList.getComponent().getClassName());
        ManaListActivity list = Robolectric.buildActivity(ManaListActivity.class, toList).setup().get();
        Ui.waitForText(list, "管理优化报");

        Ui.tapText(list, "第五期 冬季刊");
        // Picking an issue finishes the list screen at once, before any request is checked.
        assertTrue(list.isFinishing());
        OaServerRule.waitFor(() -> {
            try {
                // The closing quote after magazine means the logged path ends there, which rules
                // out /magazine/more and the like; requests() throws IOException, which a
                // BooleanSupplier cannot, hence the wrapping.
                return server.requests().stream().anyMatch(r -> r.contains("/api/app/discuss/magazine\"") && r.contains("magazine_id=5"));
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }
}
