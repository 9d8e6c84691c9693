/*
 * Static helpers the IM tests share. connect logs the current user into the chat client and waits
 * until the client reports user 10001. openChat starts a conversation the way the app does and
 * returns the ConversationActivity the intent resolves to. list and clickRow find a ListView
 * inside a view tree and click the row that shows a given text. clickRow lays the list out itself,
 * so rows can be found without a real window.
 */
package com.melnono.oa.ui.home.im;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.manage.rongcloud.IMTokenProvider;
import com.melnono.oa.ui.home.Ui;
import com.melnono.oa.ui.home.im.conversation.ConversationActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/** Connects the logged-in user 10001 to the IM stand-in as the home screen does after login. */
public final class Im {

    /**
     * Private, so the class is used only through its static methods.
     */
    private Im() {
    }

    /**
     * The info answer must be registered before the connect call, so any token lookup that call
     * makes finds user 10001 with token "10001".
     */
    public static void connect(OaServerRule server) throws IOException {
        Ui.answerHome(server);
        server.answer("im/user/info.m", "{\"code\":0,\"data\":{\"token\":\"10001\",\"id\":10001,\"name\":\"张三\"}}");
        // Grants the storage, camera and audio permissions up front so permission checks pass
        // inside the Robolectric application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        IMTokenProvider.getInstance().connectRongCloudServiceByToken(RuntimeEnvironment.getApplication());
        // Connecting is asynchronous; the helper returns only after the client's current user id
        // is "10001", so callers can send and insert messages right away.
        OaServerRule.waitFor(() -> "10001".equals(RongIMClient.getInstance().getCurrentUserId()));
    }

    /** Opens the chat as the app's callers do (RongIM.startConversation), through the manifest's intent filter. */
    public static ConversationActivity openChat(Conversation.ConversationType type, String targetId, String title) {
        RongIM.getInstance().startConversation(RuntimeEnvironment.getApplication(), type, targetId, title);
        // startConversation sends an implicit intent; the shadow application records it, and this
        // takes it off the started-activity queue.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ResolveInfo screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // Resolving through the package manager checks that the manifest's intent filter really
        // routes the chat intent to ConversationActivity. On any other target the AssertionError
        // message prints the resolved info, or null if nothing matched.
        if (screen == null || !ConversationActivity.class.getName().equals(screen.activityInfo.name)) {
            throw new AssertionError("the chat intent opens " + screen);
        }
        // Makes the intent explicit with the resolved class name so Ui.start can build that
        // activity directly.
        intent.setClassName(RuntimeEnvironment.getApplication(), screen.activityInfo.name);
        return Ui.start(intent);
    }

    /** The first list view under the view. */
    public static ListView list(View view) {
        // Depth-first and in child order: the view itself wins, then each child's subtree is
        // searched fully before the next child, and null comes back when the tree holds no
        // ListView.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = list(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the row of the list that shows this text. */
    public static void clickRow(ListView list, String text) {
        // Rows may appear only after data loads, so this polls; the row is computed again below
        // because the lambda's result is not kept.
        OaServerRule.waitFor(() -> rowOf(list, text) >= 0);
        int row = rowOf(list, text);
        // getChildAt takes an index among the laid-out children, while performItemClick takes the
        // adapter position. With the first visible position at 3 and the row at 5, child 2 is
        // clicked with position 5 and that position's item id.
        list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, list.getItemIdAtPosition(row));
    }

    /**
     * Returns the adapter position of the first laid-out row containing the text, or -1 when no
     * child shows it.
     */
    private static int rowOf(ListView list, String text) {
        // Measures and lays out at an exact 1080 by 1920 on every call, so the list creates child
        // rows for the current adapter data even though no window draws it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Ui.find(list.getChildAt(i), text) != null) return list.getFirstVisiblePosition() + i;
        }
        return -1;
    }
}
