// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imkit;

import android.view.View;
import android.view.ViewGroup;

/** What the conversation input reports to its conversation screen. */
public interface IExtensionClickListener {
    void onSendToggleClick(View v, String text);

    void onEmoticonToggleClick(View v, ViewGroup extensionBoard);

    void onMenuClick(int root, int sub);

    /** One of the plugins of the "+" board: RongExtension.PLUGIN_IMAGE, PLUGIN_FILE or PLUGIN_LOCATION. */
    void onPluginClick(View v, int plugin);

    /** "@" was typed. */
    void onMentionTyped();
}
