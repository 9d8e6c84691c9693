/*
 * Declares empty presenter and view interfaces that tie PersonMoreInfoPresenter and
 * PersonMoreInfoActivity to one contract.
 */
package com.melnono.oa.ui.home.contacts.personinfo;

public interface IPersonMoreInfoContract {

    interface IPersonMoreInfoPresenter {

    }

    interface IPersonMoreInfoView {

    }
}
