/*
 * Two int constants, 0 and 1, naming row kinds for the news list.
 */
package com.melnono.oa.ui.home.news;

public class NewsRecycleViewItemType {
    public static final int MESSAGE_APPROVE = 0;
    public static final int MESSAGE_SNJ = 1;
}
