// Stand-in for Banner 1.4 (com.youth.banner): a small working replacement, members the app calls only.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    /** position counts from 1. */
    void OnBannerClick(int position);
}
