// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imkit.manager;

/** Told the unread count of the conversation types it watches, when registered and whenever it changes. */
public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
