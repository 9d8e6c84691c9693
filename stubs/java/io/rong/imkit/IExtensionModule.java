// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imkit;

import java.util.List;

import io.rong.imkit.emoticon.IEmoticonTab;

/** Adds tabs to the emoticon board of the conversation input. */
public interface IExtensionModule {
    List<IEmoticonTab> getEmoticonTabs();
}
