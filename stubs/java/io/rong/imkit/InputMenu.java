// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imkit;

/** An entry of the menu bar a conversation can show in place of the input. */
public class InputMenu {
    public String title;
}
