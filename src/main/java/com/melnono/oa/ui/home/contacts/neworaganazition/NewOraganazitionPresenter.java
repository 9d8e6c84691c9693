/*
 * Presenter bound to the IAddFriendsView contract; it only passes the given activity to
 * BasePresenter and adds no requests of its own.
 */
package com.melnono.oa.ui.home.contacts.neworaganazition;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

/**
 * 新增好友
 */
public class NewOraganazitionPresenter extends BasePresenter<INewOraganazitionsContracts.IAddFriendsView> {
    public NewOraganazitionPresenter(Activity context) {
        super(context);
    }
}
