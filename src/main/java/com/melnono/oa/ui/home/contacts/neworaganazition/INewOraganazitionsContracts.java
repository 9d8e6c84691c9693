/*
 * Empty view and presenter contracts that tie NewOraganazitionActivity to its presenter type.
 */
package com.melnono.oa.ui.home.contacts.neworaganazition;

public interface INewOraganazitionsContracts {

    public interface IAddFriendsView {

    }

    public interface IAddFriendsPresenter {

    }
}
